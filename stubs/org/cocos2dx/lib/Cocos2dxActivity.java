// Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: a plain Activity with
// no GL view and no native game library.
package org.cocos2dx.lib;

import android.app.Activity;
import android.view.WindowManager;

public abstract class Cocos2dxActivity extends Activity {

    public void setKeepScreenOn(boolean keepOn) {
        if (keepOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
