/*
 * Base game activity that records itself in App as mainActivity and then calls the init and
 * setRootView hooks, in that order. Subclasses fill in the hooks and set mGLSurfaceView, which
 * runOnGLThread forwards work to.
 */
package com.babybus.cocos2dx;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.babybus.app.App;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/** Base of the game activity: registers with App, then builds (init) and shows (setRootView) its views. */
public class BBCocos2dxActivity extends Activity {

    protected Cocos2dxGLSurfaceView mGLSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before the hooks so they can already reach this activity through App.
        App.get().mainActivity = this;
        init();
        setRootView();
    }

    public void init() {
    }

    public void setRootView() {
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable runnable) {
        mGLSurfaceView.queueEvent(runnable);
    }

    public boolean isAndroidEmulator() {
        String product = Build.PRODUCT;
        return product.equals("sdk") || product.contains("_sdk") || product.contains("sdk_");
    }
}
