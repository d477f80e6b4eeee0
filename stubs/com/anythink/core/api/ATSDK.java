/*
 * Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves; ad services are not rebuilt.
 * Records the app id it was started with.
 */
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static String appId;

    public interface DeviceInfoCallback {
        void deviceInfo(String deviceInfo);
    }

    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
        Log.d("ATSDK", "init " + appId);
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        callback.deviceInfo("{\"appId\":\"" + appId + "\",\"package\":\"" + context.getPackageName() + "\"}");
    }
}
