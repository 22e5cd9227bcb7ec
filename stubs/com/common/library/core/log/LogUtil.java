/*
 * Stand-in for the in-house logging helper the app imports (no published library has it):
 * writes to android.util.Log and shows short toasts.
 */
package com.common.library.core.log;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class LogUtil {
    private static final String TAG = "Tumble";

    private LogUtil() {
    }

    public static void log(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            if (part instanceof Context) {
                continue;
            }
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(part);
        }
        Log.d(TAG, line.toString());
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void report(Context context, String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int resId) {
        show(context, resId);
    }
}
