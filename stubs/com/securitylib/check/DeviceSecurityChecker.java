/*
 * Stand-in for the in-house root detection library the app calls (no published library has it):
 * a device counts as rooted when its build is signed with test keys or an su binary or
 * Superuser.apk sits on one of the usual Android paths.
 */
package com.securitylib.check;

import android.os.Build;

import java.io.File;

public final class DeviceSecurityChecker {
    private static final String[] PATHS = {
        "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
        "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su"
    };

    private DeviceSecurityChecker() {
    }

    public static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
