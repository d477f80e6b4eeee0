/*
 * Gives every caller one UUID per install: the first instance reads it from settings, or generates
 * and stores one when none is kept.
 */
package com.zaltevio.senbook.util;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import java.util.UUID;

/**
 * A UUID made once for this install and kept in settings.
 */
public class DeviceUuidFactory {
    private static DeviceUuidFactory instance;
    private final UUID uuid;

    private DeviceUuidFactory() {
        String stored = SPUtils.getInstance().getString("device_uuid");
        // SPUtils returns an empty string for a missing key, which marks a first run.
        if (stored.isEmpty()) {
            stored = UUID.randomUUID().toString();
            SPUtils.getInstance().put("device_uuid", stored);
        }
        uuid = UUID.fromString(stored);
    }

    /**
     * The context is not used; synchronized ensures only one instance is created.
     */
    public static synchronized DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUuidFactory();
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
