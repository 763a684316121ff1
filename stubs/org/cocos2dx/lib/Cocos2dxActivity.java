/*
 * Plain stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): it only
 * makes the game view through onCreateView(), shows it, and runs GL-thread work at once.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public static Context getContext() {
        return sContext;
    }

    // There is no GL thread here: the runnable runs on the caller's thread.
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
