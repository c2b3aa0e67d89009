/*
 * Hosts a Cocos2d-x game and connects it to an ad SDK, a looping interstitial ad and a
 * game-services helper. onCreate must run first: it stores this activity in the static fields that
 * the static helpers, such as rate, pass on to the SDK. onCreate also computes screen geometry
 * into static fields, which onResume recomputes from fresh display metrics. The lifecycle and
 * activity-result callbacks forward to the SDK and helper, and several ad and gift queries return
 * fixed values.
 */
package me.tormero.elementlegend.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.superapk.gpgame.GameHelper;
import com.superapk.gpgame.GameHelperApi;
import com.superapk.sdk.SDKUtil;
import com.superapk.sdk.util.LogUtil;
import com.topgame.sdk.ad.LoopFullAd;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity implements GameHelper.GameHelperListener {
    /**
     * Set in onCreate and never cleared, so getObj and rate see null until the first onCreate.
     */
    public static Activity activity = null;
    public static Context context = null;
    public static int Width = 0;
    public static int Height = 0;
    /**
     * Derived once in onCreate from the first display metrics; onResume reuses it rather than
     * recomputing it.
     */
    public static float scale_phone = 1.0f;
    public static int W_native = 0;
    public static int H_native = 0;
    public static int Y_paused = 0;
    public static int X_paused = 0;
    public static int Y_button = 0;
    public static int Times_Paused = 0;
    public static int Times_Win_Fail = 0;
    public static boolean flag_has_pop = false;

    /**
     * Implemented in native code; nothing in this class calls it.
     */
    public static native boolean beGuideLevel();

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Forwarded after the superclass so the game helper can handle results from its own
        // sign-in or leaderboard intents.
        GameHelperApi.onActivityResult(requestCode, responseCode, intent);
    }

    public static void rate() {
        LogUtil.i("rateMe");
        SDKUtil.rateMe(activity);
    }

    public static void MyExit() {
        LogUtil.i("ExitGame");
        SDKUtil.sendShowPromoteDialogMessage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setKeepScreenOn(true);
        activity = this;
        context = this;
        SDKUtil.onCreate(this);
        try {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            Width = dm.widthPixels;
            Height = dm.heightPixels;
            // Example with 480x1000 pixels: scale is about 1.25, W_native 600, H_native
            // (int)(600/1.475) = 406, Y_paused 125, X_paused (int)((480-600)*0.5) = -60 and
            // Y_button 531. X_paused goes negative whenever W_native is wider than the screen.
            scale_phone = (0.6f * Height) / Width;
            W_native = (int) (Width * scale_phone);
            H_native = (int) (W_native / 1.475f);
            Y_paused = (int) (Height * 0.5125f);
            Y_paused -= H_native;
            Y_paused = (int) (Height * 0.125f);
            X_paused = (int) ((Width - W_native) * 0.5f);
            Y_button = Y_paused + H_native;
            // The banner is added only when both dimensions pass these thresholds, so a 240x320
            // screen gets none.
            if (Width > 240 && Height > 320) {
                LogUtil.i("big phone");
                addBannerBottom();
            }
        } catch (Exception e) {
            LogUtil.i(e.getMessage());
        }
        // The listener is this activity, so sign-in results arrive at onSignInSucceeded and
        // onSignInFailed.
        GameHelperApi.initGameHelper(this, this);
        LoopFullAd.loadingLoopInterstitialAd(this);
    }

    /**
     * Anchors the banner full width at the bottom center of the screen.
     */
    private void addBannerBottom() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        SDKUtil.addBanner(this, lp);
    }

    /**
     * Always reports that no video is available; play_Video and show_full do nothing.
     */
    public static boolean can_PlayVideo() {
        return false;
    }

    public static void play_Video() {
    }

    public static void show_full() {
    }

    /**
     * Asks the looping interstitial to show, then returns false whether or not an ad appeared.
     */
    public boolean ad_on_paused() {
        LogUtil.i("paused show full ad");
        LoopFullAd.showLoopInterstitialAd();
        return false;
    }

    public static Object getObj() {
        return activity;
    }

    public static int get_Y_Button() {
        return Y_button;
    }

    public static boolean beGiftAvailable() {
        return false;
    }

    public static void refreshGiftAd() {
    }

    public static boolean isIconAvailable() {
        return false;
    }

    public static void iconAdClick() {
    }

    public static String leaderboard_high_levels = null;

    /**
     * The level count goes to the default leaderboard as an integer score.
     */
    public void submitLevels(int levels) {
        LogUtil.i("submit Levels : " + levels);
        GameHelperApi.submitLeaderboardDefaultByInt(levels);
    }

    public void rank() {
        LogUtil.i("rankMe");
        GameHelperApi.showLeaderboardById();
    }

    private static boolean _isShowGift = false;

    /**
     * Pads the level to three digits only below 100: chapter 2, level 5 gives "chp2_005", level 12
     * gives "chp2_012" and level 100 gives "chp2_0100".
     */
    public static String getlvStr(int chapter, int level) {
        return "chp" + chapter + "_0" + (level < 10 ? "0" : "") + level;
    }

    public static void level_start(int chapter, int level) {
        LogUtil.i("level start : " + getlvStr(chapter, level));
    }

    public static void level_win(int chapter, int level) {
        LogUtil.i("level win : " + getlvStr(chapter, level));
    }

    public static void level_fail(int chapter, int level) {
        LogUtil.i("level fail : " + getlvStr(chapter, level));
    }

    /**
     * Behaves like ad_on_paused apart from the log message: it requests an interstitial and
     * returns false.
     */
    public boolean ad_on_win_fail() {
        LogUtil.i("show full ad");
        LoopFullAd.showLoopInterstitialAd();
        return false;
    }

    public void native_hide() {
    }

    public boolean ad_on_loading() {
        return false;
    }

    public static boolean getPopOccur() {
        return false;
    }

    public void ShowPopAd_New() {
    }

    public void ShowPopAd_New_End() {
    }

    public void banner_hide() {
    }

    static final int RC_UNUSED = 5001;
    static final int RC_RESOLVE = 5000;

    @Override
    protected void onStart() {
        super.onStart();
        LogUtil.i("onStart");
        // Paired with onStop so the helper connects only while the activity is visible.
        GameHelperApi.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.i("onStop");
        GameHelperApi.onStop();
    }

    @Override
    public void onSignInFailed() {
        LogUtil.i("onSignInFailed");
    }

    @Override
    public void onSignInSucceeded() {
        LogUtil.i("onSignInSucceeded");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SDK is resumed before the geometry is recomputed, and onPause pauses it again.
        SDKUtil.onResume(this);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Width = dm.widthPixels;
        Height = dm.heightPixels;
        // Recomputes with the new width and height but the old scale_phone, so after a rotation
        // W_native is based on the ratio measured at creation.
        W_native = (int) (Width * scale_phone);
        H_native = (int) (W_native / 1.475f);
        Y_paused = (int) (0.5125f * Height);
        Y_paused -= H_native;
        Y_paused = (int) (0.125f * Height);
        X_paused = (int) ((Width - W_native) * 0.5f);
        Y_button = Y_paused + H_native;
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKUtil.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
