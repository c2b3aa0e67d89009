// Stand-in for the sign-in and leaderboard helper, which is not rebuilt here: only the listener
// that hears the sign-in outcome.
package com.superapk.gpgame;

public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }
}
