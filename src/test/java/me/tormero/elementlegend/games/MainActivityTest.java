/*
 * Robolectric tests that start the game as Android would, through the manifest's launcher activity
 * on a 1080 by 1920 screen, then check MainActivity's screen figures, banner, sign-in, store,
 * exit, leaderboard, level logging and ad calls. The SDK, sign-in and ad classes all log through
 * LogUtil under one tag, and most checks read those messages back. Each test calls launch first,
 * because it stores the controller that later lifecycle steps use.
 */
package me.tormero.elementlegend.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.superapk.sdk.util.LogUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class MainActivityTest {
    /**
     * Set by launch and used afterwards to pause, resume or stop the same activity.
     */
    private ActivityController<? extends Activity> controller;

    /** Starts the app as Android does: the launcher activity that the manifest names. */
    private MainActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Throws a NullPointerException on the next line if the manifest names no launcher
        // activity.
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, and makes it visible.
        controller = Robolectric.buildActivity(launcher, start).setup();
        // Throws ClassCastException if the launcher is not MainActivity.
        return (MainActivity) controller.get();
    }

    private static List<String> logs() {
        // Keeps only the message text, so tests match whole messages such as "GameHelper onStop".
        return ShadowLog.getLogsForTag(LogUtil.TAG).stream().map(item -> item.msg)
                .collect(Collectors.toList());
    }

    private static View banner(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Children of the content FrameLayout carry FrameLayout.LayoutParams. Only a view
            // pinned bottom-centre counts as the banner, and the method returns null when no child
            // has that gravity.
            if (((FrameLayout.LayoutParams) child.getLayoutParams()).gravity
                    == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void launchWorksOutTheLayoutAddsTheBannerAndSignsIn() throws Exception {
        MainActivity activity = launch();

        assertEquals(1080, MainActivity.Width);
        assertEquals(1920, MainActivity.Height);
        assertEquals(1152, MainActivity.W_native);
        assertEquals(781, MainActivity.H_native);
        assertEquals(-36, MainActivity.X_paused);
        assertEquals(240, MainActivity.Y_paused);
        assertEquals(1021, MainActivity.Y_button);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(banner(activity).isShown());
        // GameHelperApi.onStart always reports a failed sign-in to the listener that MainActivity
        // registered.
        assertTrue(logs().contains("onSignInFailed"));
    }

    @Test
    @Config(qualifiers = "w240dp-h320dp")
    public void smallScreenGetsNoBanner() throws Exception {
        // On a 240 by 320 screen no bottom-centre view is expected.
        assertNull(banner(launch()));
    }

    @Test
    public void resumeWorksTheFiguresOutAgainWithTheFirstScale() throws Exception {
        launch();
        RuntimeEnvironment.setQualifiers("w720dp-h1600dp");
        // Pausing and resuming makes MainActivity work out its figures again for the new size. 768
        // to 720 is the same 16 to 15 ratio as 1152 to 1080.
        controller.pause().resume();

        assertEquals(720, MainActivity.Width);
        assertEquals(768, MainActivity.W_native);
        assertEquals(720, MainActivity.Y_button);
        // SDKUtil.onPause and onResume log these two messages.
        assertTrue(logs().containsAll(List.of("SDK onPause", "SDK onResume")));
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        MainActivity activity = launch();
        MainActivity.rate();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // SDKUtil.rateMe builds this address from the activity's package name.
        assertEquals("market://details?id=me.tormero.elementlegend", store.getDataString());
    }

    private static void answerExit(int button) {
        MainActivity.MyExit();
        // Runs anything posted to the main thread, so the exit dialog exists before the latest
        // dialog is read.
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the work the click posts, so finish() has taken effect before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void exitAsksAndLeavesOnlyWhenTheyChooseTo() throws Exception {
        MainActivity activity = launch();
        // The negative button has no listener, so it only closes the dialog.
        answerExit(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        answerExit(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeaves() throws Exception {
        MainActivity activity = launch();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leaderboardShowsTheBestLevelCount() throws Exception {
        MainActivity activity = launch();
        activity.submitLevels(12);
        activity.submitLevels(7);
        activity.rank();
        // The leaderboard keeps the higher score, so the later 7 leaves the best at 12.
        assertTrue(logs().contains("leaderboard best 12"));
    }

    @Test
    public void levelEventsLogTheLevelName() throws Exception {
        launch();
        // Chapter 2, level 5 is expected as chp2_005, with the level padded to three digits.
        MainActivity.level_start(2, 5);
        MainActivity.level_win(2, 12);
        MainActivity.level_fail(3, 9);
        assertTrue(logs().containsAll(List.of(
                "level start : chp2_005", "level win : chp2_012", "level fail : chp3_009")));
    }

    @Test
    public void adMomentsAskForTheLoadedInterstitialAndAnswerFalse() throws Exception {
        MainActivity activity = launch();
        assertFalse(activity.ad_on_paused());
        assertFalse(activity.ad_on_win_fail());
        // Each call shows the interstitial once, giving 2. The message reads "shows" only if an
        // interstitial was loaded earlier.
        assertEquals(2, logs().stream().filter("loop interstitial shows"::equals).count());
    }

    @Test
    public void nativeCallsGetTheButtonFigureAndTheActivity() throws Exception {
        MainActivity activity = launch();
        assertEquals(1021, MainActivity.get_Y_Button());
        assertSame(activity, MainActivity.getObj());
    }

    @Test
    public void signInResultsAndStopReachTheHelper() throws Exception {
        MainActivity activity = launch();
        activity.onActivityResult(MainActivity.RC_RESOLVE, Activity.RESULT_OK, null);
        controller.pause().stop();
        // RESULT_OK is -1, and RC_RESOLVE is expected to be 5000.
        assertTrue(logs().containsAll(List.of("GameHelper onActivityResult 5000 -1", "GameHelper onStop")));
    }
}
