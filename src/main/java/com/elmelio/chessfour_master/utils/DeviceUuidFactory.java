/*
 * Keeps one UUID per install: the first construction stores a UUID derived from ANDROID_ID, or a
 * random one when that is empty, and any later construction reads the stored string back, so the
 * value survives restarts.
 */
package com.elmelio.chessfour_master.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.blankj.utilcode.util.SPUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备唯一标识：由 ANDROID_ID 生成，取不到时随机生成；生成后保存，之后一直相同
 */
public class DeviceUuidFactory {

    private static final String PREFS_DEVICE_ID = "device_id";
    private static DeviceUuidFactory instance;
    private final UUID uuid;

    @SuppressLint("HardwareIds")
    private DeviceUuidFactory(Context context) {
        String id = SPUtils.getInstance().getString(PREFS_DEVICE_ID);
        if (EmptyUtils.isNotEmpty(id)) {
            // fromString throws if the stored text is not in UUID form.
            uuid = UUID.fromString(id);
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // nameUUIDFromBytes hashes the ANDROID_ID bytes, so the same id always yields the same
        // UUID; only the random fallback differs per install.
        uuid = EmptyUtils.isEmpty(androidId) ? UUID.randomUUID()
                : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        SPUtils.getInstance().put(PREFS_DEVICE_ID, uuid.toString());
    }

    /**
     * Synchronized so concurrent first calls build one instance; only the first caller's context
     * is used, and it is not kept.
     */
    public static synchronized DeviceUuidFactory getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceUuidFactory(context.getApplicationContext());
        }
        return instance;
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
