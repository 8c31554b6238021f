package app.device;

import app.codes.GamePrefs;

import java.util.UUID;

/**
 * The device's id: made once and kept in GamePrefs ("uid").
 */
public class DeviceInfo {

    public static String getUuid() {
        String uid = GamePrefs.getUid();
        if (uid == null) {
            uid = UUID.randomUUID().toString().replaceAll("-", "");
            GamePrefs.setUid(uid);
        }
        return uid;
    }
}
