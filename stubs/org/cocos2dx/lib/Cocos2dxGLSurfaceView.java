/*
 * Plain stand-in for the Cocos2d-x engine's GL view (the engine is not rebuilt here). It keeps its
 * own render mode, since GLSurfaceView's getter and setter need a GL thread, which is never started.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
    private static Cocos2dxGLSurfaceView sInstance = null;
    private int mRenderMode = RENDERMODE_CONTINUOUSLY;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        sInstance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return sInstance;
    }

    @Override
    public int getRenderMode() {
        return mRenderMode;
    }

    @Override
    public void setRenderMode(int renderMode) {
        mRenderMode = renderMode;
    }
}
