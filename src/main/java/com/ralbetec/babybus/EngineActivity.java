/*
 * Hosts the Cocos2d-x game inside a black LinearLayout that init builds and setRootView later
 * shows. The root holds the GL surface alone or between two image borders: left and right when
 * gameLeft is positive, otherwise top and bottom when gameTop is positive. Start and stop are
 * posted to native code as notifications. Key up and down events are passed to the Lua handler on
 * the GL thread. onDestroy clears the activity reference held by App.
 */
package com.ralbetec.babybus;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.babybus.app.App;
import com.babybus.bbmodule.system.jni.CallNative;
import com.babybus.cocos2dx.BBCocos2dxActivity;
import com.babybus.utils.AssetsUtil;
import com.babybus.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.Cocos2dxRenderer;

public class EngineActivity extends BBCocos2dxActivity {

    /**
     * Built only in init, so calling setRootView before init passes null to setContentView.
     */
    private LinearLayout mRootView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Test", "onCreate");
        // The flag is false when the intent carries no such extra.
        App.get().isFromWonderland = getIntent().getBooleanExtra("IS_FROM_WONDERLAND", false);
        CallNative.setUserDefault("BB_CHANNEL_ID", App.get().channel);
    }

    @Override
    protected void onStop() {
        //App生命周期通知
        CallNative.postNotification("APP_ON_STOP");
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //App生命周期通知
        CallNative.postNotification("APP_ON_START");
        Log.e("Test", "Call APP_ON_START");
    }

    @Override
    protected void onDestroy() {
        Log.e("Test", "onDestroy");
        cancelApp();
        super.onDestroy();
    }


    public void setRootView() {
        setContentView(mRootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requests focus for the GL view on every resume; this does nothing until
        // addSurfaceView has created the view.
        setFocus();
    }

    @Override
    public void init() {
        ViewGroup.LayoutParams viewLayout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRootView = new LinearLayout(this);
        mRootView.setLayoutParams(viewLayout);
        mRootView.setBackgroundColor(Color.BLACK);
        // gameLeft wins when both are positive: with gameLeft 100 and gameTop 50 only the left and
        // right borders are added and the layout is horizontal. With neither positive the surface
        // is the only child.
        if (App.get().gameLeft > 0) {
            mRootView.setOrientation(LinearLayout.HORIZONTAL);
            addLeft(mRootView);
        } else if (App.get().gameTop > 0) {
            mRootView.setOrientation(LinearLayout.VERTICAL);
            addTop(mRootView);
        }
        // The surface is added between the two border calls, so child order gives left, game,
        // right or top, game, bottom.
        addSurfaceView(mRootView);
        if (App.get().gameLeft > 0) {
            addRight(mRootView);
        } else if (App.get().gameTop > 0) {
            addBottom(mRootView);
        }
    }

    private void addTop(LinearLayout rootView) {
        // Both horizontal bars use gameTop as their height and gameWidth as their width.
        LinearLayout.LayoutParams viewLayout = new LinearLayout.LayoutParams(App.get().gameWidth, App.get().gameTop);

        String pic = "frame/frame_top.png";

        // Prefers the asset under "res/" when it exists and otherwise keeps the bare path. If
        // neither file exists, createBoard logs the IOException and the bar stays plain black.
        if (AssetsUtil.checkFileExist(App.get().getApplicationContext(), "res/" + pic)) {
            pic = "res/" + pic;
        }

        ImageView board = createBoard(pic, viewLayout);

        rootView.addView(board);
    }

    private void addBottom(LinearLayout rootView) {
        LinearLayout.LayoutParams viewLayout = new LinearLayout.LayoutParams(App.get().gameWidth, App.get().gameTop);

        String pic = "frame/frame_bottom.png";

        if (AssetsUtil.checkFileExist(App.get().getApplicationContext(), "res/" + pic)) {
            pic = "res/" + pic;
        }

        ImageView board = createBoard(pic, viewLayout);

        rootView.addView(board);
    }


    private void addLeft(LinearLayout rootView) {
        // Side bars are gameLeft wide and gameHight tall, matching the height of the surface.
        LinearLayout.LayoutParams viewLayout = new LinearLayout.LayoutParams(App.get().gameLeft, App.get().gameHight);
        String pic = "frame/frame_left.png";

        if (AssetsUtil.checkFileExist(App.get().getApplicationContext(), "res/" + pic)) {
            pic = "res/" + pic;
        }

        ImageView board = createBoard(pic, viewLayout);

        rootView.addView(board);
    }

    private void addRight(LinearLayout rootView) {
        LinearLayout.LayoutParams viewLayout = new LinearLayout.LayoutParams(App.get().gameLeft, App.get().gameHight);
        String pic = "frame/frame_right.png";

        if (AssetsUtil.checkFileExist(App.get().getApplicationContext(), "res/" + pic)) {
            pic = "res/" + pic;
        }

        ImageView board = createBoard(pic, viewLayout);

        rootView.addView(board);
    }

    /**
     * The black background stays visible when no bitmap loads. FIT_XY stretches the image to the
     * size fixed by the layout params. An empty path skips loading, and the board is returned in
     * every case.
     */
    private ImageView createBoard(String picPath, LinearLayout.LayoutParams viewLayout) {
        ImageView board = new ImageView(this);
        board.setBackgroundColor(Color.BLACK);
        board.setLayoutParams(viewLayout);// 通过LayoutParams来指定View的布局
        if (!TextUtils.isEmpty(picPath)) {
            board.setScaleType(ImageView.ScaleType.FIT_XY);
            try {
                InputStream is = getAssets().open(picPath);
                board.setImageBitmap(BitmapFactory.decodeStream(is));
                is.close();
            } catch (IOException e) {
                LogUtil.e(e);
            }
        }
        return board;
    }

    /**
     * Last key code seen by onKeyUp or onKeyDown; both methods share this field.
     */
    private int mKeyCode;

    @Override
    public boolean onKeyUp(final int keyCode, KeyEvent event) {
        mKeyCode = keyCode;
        // Enter is reported to the game as the D-pad center key
        if (mKeyCode == KeyEvent.KEYCODE_ENTER) {
            mKeyCode = KeyEvent.KEYCODE_DPAD_CENTER;
        }
        // Copied to a final local because the runnable runs later on the GL thread, after another
        // key may have overwritten mKeyCode. Enter (66) arrives as "GLOBAL_EVENT_KEY_UP_23".
        final int code = mKeyCode;
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("game_global_event_handler", "GLOBAL_EVENT_KEY_UP_" + code);
            }
        });
        // The superclass still receives the original key code, not the remapped one.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        mKeyCode = keyCode;
        // Enter is reported to the game as the D-pad center key
        if (mKeyCode == KeyEvent.KEYCODE_ENTER) {
            mKeyCode = KeyEvent.KEYCODE_DPAD_CENTER;
        }
        final int code = mKeyCode;
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("game_global_event_handler", "GLOBAL_EVENT_KEY_DOWN_" + code);
            }
        });
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return super.onKeyLongPress(keyCode, event);
    }

    private void addSurfaceView(LinearLayout rootView) {
        // The game area is gameWidth by gameHight, wrapped in a FrameLayout that holds the GL
        // view.
        LinearLayout.LayoutParams viewLayout = new LinearLayout.LayoutParams(App.get().gameWidth, App.get().gameHight);
        FrameLayout fl = new FrameLayout(this);
        fl.setLayoutParams(viewLayout);

        // mGLSurfaceView comes from the superclass, and onCreateView supplies it.
        mGLSurfaceView = onCreateView();
        App.get().METADATA.getBoolean("EGL_CONFIG", false);

        if (isAndroidEmulator()) {
            // On an emulator, asks for 8-bit RGBA with a 16-bit depth buffer and no stencil.
            mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        }
        mGLSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        fl.addView(mGLSurfaceView);
        rootView.addView(fl);
    }

    private void cancelApp() {
        // Runs before super.onDestroy, so App stops pointing at this activity.
        App.get().mainActivity = null;
    }

    public void setFocus() {
        if (mGLSurfaceView != null && !mGLSurfaceView.hasFocus()) {
            mGLSurfaceView.requestFocus();
        }
    }
}
