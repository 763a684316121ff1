/*
 * Plain stand-in for the Cocos2d-x engine's JS bridge (the engine is not rebuilt here): there is
 * no JS engine, so the script it is handed is only logged.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
