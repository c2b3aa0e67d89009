// Stand-in for the sign-in and leaderboard service, which is not rebuilt here: with no sign-in
// service, every sign-in fails; the leaderboard is the best score submitted in this run.
package com.superapk.gpgame;

import android.app.Activity;
import android.content.Intent;

import com.superapk.sdk.util.LogUtil;

public class GameHelperApi {
    private static GameHelper.GameHelperListener listener;
    private static int bestScore;

    public static void initGameHelper(Activity activity, GameHelper.GameHelperListener signInListener) {
        listener = signInListener;
    }

    public static void onStart() {
        LogUtil.i("sign-in: no sign-in service here");
        listener.onSignInFailed();
    }

    public static void onStop() {
        LogUtil.i("GameHelper onStop");
    }

    public static void onActivityResult(int requestCode, int responseCode, Intent intent) {
        LogUtil.i("GameHelper onActivityResult " + requestCode + " " + responseCode);
    }

    public static void submitLeaderboardDefaultByInt(int score) {
        bestScore = Math.max(bestScore, score);
        LogUtil.i("leaderboard submit " + score + ", best " + bestScore);
    }

    public static void showLeaderboardById() {
        LogUtil.i("leaderboard best " + bestScore);
    }
}
