// Stand-in for the ad and promotion SDK's logger: logs through android.util.Log under one tag.
package com.superapk.sdk.util;

import android.util.Log;

public class LogUtil {
    public static final String TAG = "SDK";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
