// Stand-in for the interstitial ad service, which is not rebuilt here: it keeps whether an
// interstitial was loaded and logs when it would show.
package com.topgame.sdk.ad;

import android.content.Context;

import com.superapk.sdk.util.LogUtil;

public class LoopFullAd {
    private static boolean loaded;

    public static void loadingLoopInterstitialAd(Context context) {
        loaded = true;
    }

    public static void showLoopInterstitialAd() {
        LogUtil.i(loaded ? "loop interstitial shows" : "no loop interstitial loaded");
    }
}
