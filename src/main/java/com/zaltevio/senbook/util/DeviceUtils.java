package com.zaltevio.senbook.util;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

/**
 * Usage statistics of this device: its number and how often the app was opened.
 */
public class DeviceUtils {

    public static void addDevice(Context context) {
        SPUtils sp = SPUtils.getInstance();
        sp.put("device_no", String.valueOf(DeviceUuidFactory.getInstance(context).getDeviceUuid()));
        sp.put("open_count", sp.getInt("open_count", 0) + 1);
    }
}
