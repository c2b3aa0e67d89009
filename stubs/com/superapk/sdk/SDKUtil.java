// Stand-in for the publisher's ad and promotion SDK, which is not rebuilt here: it opens the store
// page, shows a plain exit dialog and adds a placeholder banner; no ads are fetched.
package com.superapk.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.superapk.sdk.util.LogUtil;

public class SDKUtil {
    private static Activity activity;

    public static void onCreate(Activity created) {
        activity = created;
    }

    public static void onResume(Activity resumed) {
        LogUtil.i("SDK onResume");
    }

    public static void onPause(Activity paused) {
        LogUtil.i("SDK onPause");
    }

    public static void rateMe(Activity from) {
        from.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + from.getPackageName())));
    }

    public static void sendShowPromoteDialogMessage() {
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("Leave", (dialog, which) -> activity.finish())
                .setNegativeButton("Stay", null)
                .show());
    }

    public static void addBanner(Activity to, FrameLayout.LayoutParams params) {
        TextView banner = new TextView(to);
        banner.setText("AD");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(Color.rgb(0x1E, 0x3A, 0x8A));
        to.addContentView(banner, params);
    }
}
