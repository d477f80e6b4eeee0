/*
 * Checks the static helpers of ResponseUtils over the stored login state, which Support.reset
 * clears before each test. The tests cover reading the success code from a response, logging in
 * and out, the VIP expiry date and days left, the sex mapped from third-party user data, and the
 * user-data update flag. Each test sets values through ResponseUtils' own setters and reads them
 * back through its getters.
 */
package com.zaltevio.senbook.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.zaltevio.senbook.Support;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Job 15: the rules of ResponseUtils over the stored login state.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseUtilsTest {

    @Before
    public void setUp() throws Exception {
        Support.reset();
    }

    @Test
    public void isSuccessNeedsCodeZero() {
        // Only a code of "0" counts as success; another code, an empty body or text that is not
        // JSON all give false.
        assertTrue(ResponseUtils.isSuccess("{\"code\":\"0\",\"msg\":\"ok\"}"));
        assertFalse(ResponseUtils.isSuccess("{\"code\":\"401\"}"));
        assertFalse(ResponseUtils.isSuccess(""));
        assertFalse(ResponseUtils.isSuccess("<html>"));
    }

    @Test
    public void loginOutKeepsNameAndDropsVip() {
        assertFalse(ResponseUtils.isLogin());
        // A token makes the user logged in, and user type "1" makes the user VIP.
        ResponseUtils.setUserToken("token");
        ResponseUtils.setUserType("1");
        ResponseUtils.setUserName("reader");
        assertTrue(ResponseUtils.isLogin());
        assertTrue(ResponseUtils.isVipUser());

        // Logging out drops the login and VIP state but keeps the user name, and days left becomes
        // "0".
        ResponseUtils.loginOut();
        assertFalse(ResponseUtils.isLogin());
        assertFalse(ResponseUtils.isVipUser());
        assertEquals("reader", ResponseUtils.getUserName());
        assertEquals("0", ResponseUtils.getExpiresDateDays());
    }

    @Test
    public void expiryDateAndDaysLeft() {
        // The expiry date is set 10 days ahead with seconds precision, so days left reads "10" and
        // the date reads back in the shorter pattern.
        Date inTenDays = new Date(System.currentTimeMillis() + 10L * 24 * 60 * 60 * 1000);
        ResponseUtils.setExpiresDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(inTenDays));
        assertEquals("10", ResponseUtils.getExpiresDateDays());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(inTenDays), ResponseUtils.getExpiresDate("yyyy-MM-dd"));

        // A date that cannot be parsed gives an empty formatted date and "0" days left.
        ResponseUtils.setExpiresDate("soon");
        assertEquals("", ResponseUtils.getExpiresDate("yyyy-MM-dd"));
        assertEquals("0", ResponseUtils.getExpiresDateDays());
    }

    @Test
    public void thirdPartyUserSex() {
        Map<String, String> user = new HashMap<>();
        user.put("gender", "男");
        // 男 maps to "0", 女 maps to "1", and a missing gender maps to "2".
        assertEquals("0", ResponseUtils.getUserInfo(user, "qq").getSex());
        user.put("gender", "女");
        assertEquals("1", ResponseUtils.getUserInfo(user, "qq").getSex());
        user.remove("gender");
        assertEquals("2", ResponseUtils.getUserInfo(user, "qq").getSex());
    }

    @Test
    public void userDataUpdateFlag() {
        assertFalse(ResponseUtils.isUserDataUpdate());
        // Storing "1" turns the flag on, and clearUserDataUpdate turns it off again.
        ResponseUtils.setUserDataUpdate("1");
        assertTrue(ResponseUtils.isUserDataUpdate());
        ResponseUtils.clearUserDataUpdate();
        assertFalse(ResponseUtils.isUserDataUpdate());
    }
}
