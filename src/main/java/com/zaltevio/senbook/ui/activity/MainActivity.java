/*
 * Hosts the app's three main pages in a ViewPager2 with a bottom navigation bar, and keeps the two
 * in step in both directions: a tap on a nav item selects its page, and a page change selects its
 * nav item. During setup it installs the pager and bar, sets dialog styling, and starts an update
 * check; initData then reports device and login details. Back exits the app only when it is
 * pressed twice within two seconds. Activity results go to the sharing SDK first, and a login
 * result carrying a token stores it and refreshes the login state.
 */
package com.zaltevio.senbook.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.kongzue.dialog.v2.DialogSettings;
import com.zaltevio.senbook.R;
import com.zaltevio.senbook.SfApp;
import com.zaltevio.senbook.adapter.MainPager2Adapter;
import com.zaltevio.senbook.config.InitAdConfig;
import com.zaltevio.senbook.databinding.ActivityMainBinding;
import com.zaltevio.senbook.util.AdToponUtils;
import com.zaltevio.senbook.util.DeviceUtils;
import com.zaltevio.senbook.util.ResponseUtils;
import com.zaltevio.senbook.util.StatusBarUtils;
import com.umeng.socialize.UMShareAPI;
import com.web.common.activity.BaseActivity;
import com.zsxf.framework.bean.req.ReqVersion;
import com.zsxf.framework.util.UpdateChecker;

public class MainActivity extends BaseActivity {
    private ActivityMainBinding binding;
    /**
     * Time of the last back press that showed the exit prompt; 0 makes the first press always show
     * it.
     */
    private long firstTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void getBinding() {
        binding = (ActivityMainBinding) dataBinding;
    }

    @Override
    protected void initListen() {
        // Maps each nav item to its page index: home 0, find 1, my 2; any other id leaves the page
        // as it is.
        binding.bnv.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_home:
                        binding.pager.setCurrentItem(0);
                        break;
                    case R.id.item_find:
                        binding.pager.setCurrentItem(1);
                        break;
                    case R.id.item_my:
                        binding.pager.setCurrentItem(2);
                        break;
                }
                return true;
            }
        });
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reverse of the nav mapping, so the bar follows the page whenever the page
                // changes by any path.
                switch (position) {
                    case 0:
                        binding.bnv.setSelectedItemId(R.id.item_home);
                        break;
                    case 1:
                        binding.bnv.setSelectedItemId(R.id.item_find);
                        break;
                    case 2:
                        binding.bnv.setSelectedItemId(R.id.item_my);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        backgroundStatistics();
    }

    /**
     * 后台统计用户用量模块
     */
    private void backgroundStatistics() {
        // Any exception from device registration or the login update is dropped, so a failure here
        // does not stop the activity.
        runOnUiThread(() -> {
            try {
                DeviceUtils.addDevice(this);
                ResponseUtils.updateLogin();
            } catch (Exception e) {
            }
        });
    }

    @Override
    protected void initView() {
        // Publishes this activity through a static field on the application class.
        SfApp.instance = this;
        setDialogTheme();
        initPager2();
        setUpBnv();
        refreshApp();
    }

    private void setUpBnv() {
        binding.bnv.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        // A null tint list draws the nav icons in their own colours instead of a tint.
        binding.bnv.setItemIconTintList(null);
    }

    /**
     * 更新
     */
    private void refreshApp() {
        //app升级
        ReqVersion reqVersion = new ReqVersion();
        reqVersion.setAppId("smallread");
        reqVersion.setChannelNumber(SPUtils.getInstance().getString("app_channel_no", "Umeng"));
        reqVersion.setAppCode("1.0.3");
        reqVersion.setPackageName("com.zaltevio.senbook");
        UpdateChecker.getInstance(this, reqVersion).checkForUpdates();
    }

    /**
     * 设置dialog theme
     */
    private void setDialogTheme() {
        DialogSettings.use_blur = true;
        DialogSettings.style = 2;
        DialogSettings.tip_theme = 1;
        DialogSettings.dialog_theme = 0;
    }

    private void initPager2() {
        binding.pager.setAdapter(new MainPager2Adapter(this));
        // A limit of 3 keeps all three pages alive off screen, and swiping is turned off, so pages
        // change only through the nav bar or the show methods.
        binding.pager.setOffscreenPageLimit(3);
        binding.pager.setUserInputEnabled(false);
    }

    @Override
    protected void initStatusBarHeight() {
        binding.statusBarMain.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(this);
    }


    /**
     * 返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms shows the prompt and stores 10000; a press at 11500 ms
            // (1500 ms later) exits, while one at 12500 ms (2500 ms later) shows the prompt again.
            if ((System.currentTimeMillis() - firstTime) > 2000) {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
            } else
                System.exit(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sharing SDK gets every result before this activity checks the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2457) {
            try {
                if (data != null) {
                    String resultKey = data.getStringExtra("resultKey");
                    // An empty or missing key leaves the stored token and the login state as they
                    // are.
                    if (!StringUtils.isEmpty(resultKey)) {
                        ResponseUtils.setUserToken(resultKey);
                        ResponseUtils.updateLogin();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转到2fragment
     */
    public void show2Fragment() {
        // Sets both the page and the nav item, so the two match without waiting on a callback.
        binding.pager.setCurrentItem(1);
        binding.bnv.setSelectedItemId(R.id.item_find);
    }

    /**
     * 跳转到3fragment
     */
    public void show3Fragment() {
        binding.pager.setCurrentItem(2);
        binding.bnv.setSelectedItemId(R.id.item_my);
    }

    public void showAd(){
        // Ads are shown only when the ad config is switched on and the user is not a VIP.
        if (InitAdConfig.isOpenFlag() && !ResponseUtils.isVipUser()) {
            new AdToponUtils(this, this, TAG).getPlatformAd();
        }
    }

}
