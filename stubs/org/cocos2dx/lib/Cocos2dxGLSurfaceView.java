package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos2d-x engine's GL view (the engine is not rebuilt): a focusable
 * GLSurfaceView that draws nothing; queued events run later on the main looper, as the GL thread
 * would run them later.
 */
public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** The engine's renderer would draw here; this stand-in draws nothing. */
    public void setCocos2dxRenderer(Cocos2dxRenderer renderer) {
    }

    /**
     * Main looper, unlike GLSurfaceView's GL thread.
     */
    @Override
    public void queueEvent(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
