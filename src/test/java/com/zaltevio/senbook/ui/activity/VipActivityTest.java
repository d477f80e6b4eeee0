/*
 * Robolectric tests of VipActivity: each opens the screen and waits for its three products, then
 * drives products, pay methods, the agreement box, sign-in and the links. The pay flags and the
 * paid-order list are static, so tearDown restores them to WX off, WX_H5 off, ALI on and an empty
 * list; otherwise one test's setup would leak into the next. Signing in only stores an issued
 * token, and answers that come from other threads are awaited with Support.until.
 */
package com.zaltevio.senbook.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zaltevio.senbook.R;
import com.zaltevio.senbook.Support;
import com.zaltevio.senbook.adapter.VipPriceAdapter;
import com.zaltevio.senbook.util.ResponseUtils;
import com.zsxf.framework.bean.SuccOrderBean;
import com.zsxf.framework.pay.InitPayConfig;
import com.zsxf.framework.request.RequestGetOrderInfo;
import com.zsxf.framework.request.RequestGetUserInfo;
import com.zsxf.framework.ui.LoginBaseActivity;
import com.zsxf.framework.ui.PayWebBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 13 and 14: the VIP screen through the billing and sign-in stand-ins, and its web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {
    /**
     * Both set by open() and read by the helpers.
     */
    private VipActivity vip;
    private VipPriceAdapter adapter;

    @Before
    public void setUp() throws Exception {
        Support.reset();
    }

    @After
    public void tearDown() {
        // Without this reset a flag set in one test would change which pay rows later tests see.
        InitPayConfig.WX_INIT_FLAG = false;
        InitPayConfig.WX_H5_INIT_FLAG = false;
        InitPayConfig.ALI_INIT_FLAG = true;
        RequestGetOrderInfo.PAID_ORDERS.clear();
    }

    private void open() {
        vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView products = vip.findViewById(R.id.rechageRecView);
        adapter = (VipPriceAdapter) products.getAdapter();
        // Products load asynchronously; three rows mean the list is complete.
        Support.until(() -> adapter.getData().size() == 3);
    }

    private String text(int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return vip.findViewById(id).getVisibility();
    }

    /**
     * The list is measured and laid out at 2000×400 so view holders exist for the tap; otherwise
     * the lookup returns null.
     */
    private void tapProduct(int position) {
        RecyclerView products = vip.findViewById(R.id.rechageRecView);
        products.measure(0, 0);
        products.layout(0, 0, 2000, 400);
        products.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void logIn() {
        // Stores a token the sign-in server accepts for that name; nothing is fetched until the
        // screen asks.
        ResponseUtils.setUserToken(RequestGetUserInfo.issueToken("13800001234"));
    }

    @Test
    public void productsLoadWithTheFirstSelected() {
        open();
        // Selection is the string "1" or "0". The first product is selected on load, its price
        // 30.0 and type are shown, and the next-price line joins the product's text with
        // R.string.price_next.
        assertEquals("1", adapter.getData().get(0).getItemSelect());
        assertEquals("0", adapter.getData().get(1).getItemSelect());
        assertEquals("30.0", text(R.id.tvCurrentPrice));
        assertEquals("/月卡", text(R.id.tvPriceType));
        assertEquals("体验结束后25元/月" + vip.getString(R.string.price_next), text(R.id.tvNext));
        // Only ALI is on by default, so the WX row is hidden and ALI is preselected.
        assertEquals(View.GONE, visibility(R.id.layoutWeixin));
        assertTrue(vip.findViewById(R.id.ivPayTypeZhifubao).isSelected());
        assertEquals(View.VISIBLE, visibility(R.id.tvFwxy));
        assertEquals(View.GONE, visibility(R.id.tvDyxy));
    }

    @Test
    public void tapSelectsAProductAndItsPayMethods() {
        // With WX on, WX is the preselected method.
        InitPayConfig.WX_INIT_FLAG = true;
        open();
        assertTrue(vip.findViewById(R.id.ivPayTypeWeixin).isSelected());
        ((CheckBox) vip.findViewById(R.id.cb)).setChecked(true);
        tapProduct(1);
        assertEquals("1", adapter.getData().get(1).getItemSelect());
        assertEquals("0", adapter.getData().get(0).getItemSelect());
        assertEquals("1.0", text(R.id.tvCurrentPrice));
        assertEquals("/连续包月", text(R.id.tvPriceType));
        assertFalse(((CheckBox) vip.findViewById(R.id.cb)).isChecked());
        // Product 1 hides the WX row even with WX on, so ALI becomes selected.
        assertEquals(View.GONE, visibility(R.id.layoutWeixin));
        assertEquals(View.VISIBLE, visibility(R.id.tvDyxy));
        assertEquals(View.VISIBLE, visibility(R.id.tvNext));
        assertTrue(vip.findViewById(R.id.ivPayTypeZhifubao).isSelected());

        // Product 2 shows the WX row and hides the next-price line; the two rows then toggle which
        // method is selected, one at a time.
        tapProduct(2);
        assertEquals(View.VISIBLE, visibility(R.id.layoutWeixin));
        assertEquals(View.GONE, visibility(R.id.tvNext));
        vip.findViewById(R.id.layoutWeixin).performClick();
        assertTrue(vip.findViewById(R.id.ivPayTypeWeixin).isSelected());
        assertFalse(vip.findViewById(R.id.ivPayTypeZhifubao).isSelected());
        vip.findViewById(R.id.layoutZhifubao).performClick();
        assertTrue(vip.findViewById(R.id.ivPayTypeZhifubao).isSelected());
    }

    @Test
    public void payNeedsTheAgreementOnceIn2500Ms() {
        open();
        vip.findViewById(R.id.btnPay).performClick();
        // Pay with the box unchecked only shows a toast.
        assertEquals("请先勾选相关协议", ShadowToast.getTextOfLatestToast());
        // After clearing toasts, a count of 0 proves a second press within 2500 ms is ignored.
        ShadowToast.reset();
        vip.findViewById(R.id.btnPay).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void payLoggedOutOpensLogin() {
        open();
        ((CheckBox) vip.findViewById(R.id.cb)).setChecked(true);
        // Logged out with the box checked, pay starts the sign-in screen for a result.
        vip.findViewById(R.id.btnPay).performClick();
        assertEquals(LoginBaseActivity.class.getName(), shadowOf(vip).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void alipayOrderStaysUnpaid() {
        logIn();
        open();
        ((CheckBox) vip.findViewById(R.id.cb)).setChecked(true);
        // An ALI order that is never paid ends with the failure toast, which comes after the order
        // answer, hence the wait.
        vip.findViewById(R.id.btnPay).performClick();
        Support.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wechatH5OrderOpensThePayPage() {
        // With only WX_H5 on, pay opens the web pay page for a result with a URL starting
        // "about:blank#".
        InitPayConfig.WX_H5_INIT_FLAG = true;
        InitPayConfig.ALI_INIT_FLAG = false;
        logIn();
        open();
        ((CheckBox) vip.findViewById(R.id.cb)).setChecked(true);
        vip.findViewById(R.id.btnPay).performClick();
        Support.until(() -> shadowOf(vip).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(vip).getNextStartedActivityForResult().intent;
        assertEquals(PayWebBaseActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith("about:blank#"));
    }

    @Test
    public void paidOrdersScrollThreeToAPage() {
        // Four paid orders give four flipper pages of three rows each.
        for (String name : new String[]{"13800000001", "13800000002", "13800000003", "13800000004"}) {
            RequestGetOrderInfo.PAID_ORDERS.add(new Gson().fromJson("{\"userName\":\"" + name + "\",\"times\":\"1分钟前\",\"name\":\"月卡\"}", SuccOrderBean.class));
        }
        open();
        ViewFlipper flipper = vip.findViewById(R.id.vfSuccOrder);
        Support.until(() -> flipper.getChildCount() == 4);
        assertEquals(View.VISIBLE, flipper.getVisibility());
        // The last page starts at the fourth order and wraps to the first and second. Names are
        // masked to the first digit, five stars and the last two digits, so "13800000004" shows as
        // "1*****04".
        ViewGroup last = (ViewGroup) flipper.getChildAt(3);
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            shown[i] = ((TextView) last.getChildAt(i).findViewById(R.id.item_content)).getText().toString();
        }
        assertEquals("1*****04   1分钟前   购买月卡", shown[0]);
        assertEquals("1*****01   1分钟前   购买月卡", shown[1]);
        assertEquals("1*****02   1分钟前   购买月卡", shown[2]);
    }

    @Test
    public void headerShowsLoginPromptThenTheUser() {
        open();
        // Logged out, the header shows the login prompt and hides the VIP tip.
        assertEquals("请点击登录", text(R.id.rechageUsername));
        assertEquals("登录体验更多", text(R.id.tvUserDesc));
        assertEquals(View.GONE, visibility(R.id.ivVipTip));

        vip.findViewById(R.id.rlLogin).performClick();
        // The header tap starts sign-in with request code 2457; feeding that result back with an
        // issued token makes the screen fetch the user and show the name, the non-member text and
        // the tip.
        assertEquals(2457, shadowOf(vip).getNextStartedActivityForResult().requestCode);
        vip.onActivityResult(2457, VipActivity.RESULT_OK, new Intent().putExtra("resultKey", RequestGetUserInfo.issueToken("13800001234")));
        Support.until(() -> "13800001234".equals(text(R.id.rechageUsername)));
        assertEquals("您还不是会员哦~", text(R.id.tvUserDesc));
        assertEquals(View.VISIBLE, visibility(R.id.ivVipTip));
    }

    @Test
    public void agreementLinksOpenTheirWebPages() {
        open();
        int[] links = {R.id.tvYhxy, R.id.tvYszc, R.id.tvFwxy, R.id.tvDyxy};
        String[] titles = {"用户协议", "隐私政策", "会员服务协议", "自动订阅协议"};
        String[] urls = {"app.protocol.url", "app.privacy.url", "app.vip.service.protocol", "app.renewal.agreement"};
        // Each link must start WebActivity with its title in "ysorxy" and the matching url extra.
        for (int i = 0; i < links.length; i++) {
            vip.findViewById(links[i]).performClick();
            Intent page = shadowOf(vip).getNextStartedActivity();
            assertEquals(titles[i], page.getStringExtra("ysorxy"));
            assertEquals(urls[i], page.getStringExtra("url"));
        }
        Intent page = new Intent().putExtra("url", "about:blank").putExtra("ysorxy", "用户协议");
        // WebActivity shows the title it was given, loads the url into the WebView that is its
        // content's first child, and finishes on back.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        assertEquals("用户协议", web.getTitle().toString());
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("about:blank", shadowOf(view).getLastLoadedUrl());
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }
}
