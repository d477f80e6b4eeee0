package com.zaltevio.senbook.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * The ad switch and the pay switch, both on unless a stored setting turns them off.
 */
public class InitAdConfig {

    public static boolean isOpenFlag() {
        return SPUtils.getInstance().getBoolean("ad_open_flag", true);
    }

    public static boolean isOpenPayFlag() {
        return SPUtils.getInstance().getBoolean("pay_open_flag", true);
    }
}
