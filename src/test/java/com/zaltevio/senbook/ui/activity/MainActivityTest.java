/*
 * Robolectric tests of MainActivity, each starting from cleared settings. They check that the
 * bottom bar and the pager follow each other both ways, that one back press warns and a second
 * calls System.exit(0), that starting counts the open and refreshes or drops the login, that a
 * login result stores its token, and that the interstitial ad appears only with the switch on for
 * a non-VIP user.
 */
package com.zaltevio.senbook.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zaltevio.senbook.R;
import com.zaltevio.senbook.Support;
import com.zaltevio.senbook.util.ResponseUtils;
import com.zsxf.framework.request.RequestGetUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/**
 * Jobs 2 to 5: the main screen's pages, back to exit, what it does on start, login results and
 * the interstitial ad.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Support.reset();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void barAndPagerStayInStep() {
        MainActivity main = start();
        BottomNavigationView bnv = main.findViewById(R.id.bnv);
        ViewPager2 pager = main.findViewById(R.id.pager);
        int[] items = {R.id.item_home, R.id.item_find, R.id.item_my};
        // Pages are visited as 2, 1, 0 so every step changes the current page.
        for (int page : new int[]{2, 1, 0}) {
            bnv.setSelectedItemId(items[page]);
            assertEquals(page, pager.getCurrentItem());
        }
        // The reverse direction: moving the pager must select the matching bar item.
        for (int page : new int[]{1, 2, 0}) {
            pager.setCurrentItem(page);
            assertEquals(items[page], bnv.getSelectedItemId());
        }
        // The two helpers must move the bar as well as the pager.
        main.show2Fragment();
        assertEquals(R.id.item_find, bnv.getSelectedItemId());
        main.show3Fragment();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.id.item_my, bnv.getSelectedItemId());
    }

    @Test
    public void backOnceWarnsTwiceExits() {
        MainActivity main = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed and only shows the warning toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // A security manager that throws on checkExit turns System.exit into an exception the test
        // can catch; the empty checkPermission lets every other check, including resetting the
        // manager, pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reaching this line means the second back did not exit.
            fail("second back within 2 s should exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The manager is removed in finally so later tests can exit normally.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void startCountsDeviceAndRefreshesLogin() {
        // A token issued for "reader" is accepted by the server; the type "1" set here must be
        // replaced by the server's answer, so isVipUser ends false.
        ResponseUtils.setUserToken(RequestGetUserInfo.issueToken("reader"));
        ResponseUtils.setUserType("1");
        start();
        Support.until(() -> "reader".equals(ResponseUtils.getUserName()));
        assertFalse(ResponseUtils.isVipUser());
        // reset cleared settings, so one start must count exactly 1 and store a device number.
        assertEquals(1, SPUtils.getInstance().getInt("open_count"));
        assertFalse(SPUtils.getInstance().getString("device_no").isEmpty());
    }

    @Test
    public void startWithUnknownTokenLogsOut() {
        // A token the server never issued makes the refresh log the user out.
        ResponseUtils.setUserToken("not-issued");
        start();
        Support.until(() -> !ResponseUtils.isLogin());
    }

    @Test
    public void loginResultStoresTokenAndFetchesUser() {
        MainActivity main = start();
        // Request code 2457 with no resultKey extra must leave the user logged out; with a token
        // the token is stored and the user fetched.
        main.onActivityResult(2457, MainActivity.RESULT_OK, new android.content.Intent());
        assertFalse(ResponseUtils.isLogin());
        String token = RequestGetUserInfo.issueToken("reader");
        main.onActivityResult(2457, MainActivity.RESULT_OK, new android.content.Intent().putExtra("resultKey", token));
        assertEquals(token, ResponseUtils.getUserToken());
        Support.until(() -> "reader".equals(ResponseUtils.getUserName()));
    }

    @Test
    public void showAdOnlyWithSwitchOnForNonVip() {
        // With the switch off, the test waits for the content to show, then 100 ms more, and no ad
        // may appear.
        SPUtils.getInstance().put("ad_open_flag", false);
        MainActivity main = start();
        View root = main.getWindow().getDecorView();
        Support.until(() -> main.findViewById(R.id.llContent).getVisibility() == View.VISIBLE);
        Support.idleFor(100);
        assertNull(Support.ad(root));

        SPUtils.getInstance().put("ad_open_flag", true);
        // Switch on but user type "1" still shows no ad.
        ResponseUtils.setUserType("1");
        main.showAd();
        Support.idleFor(100);
        assertNull(Support.ad(root));

        // Type "0" makes the ad appear; tapping it removes it.
        ResponseUtils.setUserType("0");
        main.showAd();
        Support.until(() -> Support.ad(root) != null);
        Support.ad(root).performClick();
        assertNull(Support.ad(root));
    }
}
