/*
 * Reads the app's metadata and channel at start and fits a 16:9 game area inside the landscape
 * screen, keeping it in public fields reached through the static get(). The instance registers
 * itself in onCreate, so get() returns null before then.
 */
package com.babybus.app;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.babybus.utils.LogUtil;

/** The app's shared state; the game area is the largest 16:9 rectangle centred on the screen. */
public class App extends Application {

    private static App sApp;

    public Bundle METADATA;
    public String channel;
    public boolean isFromWonderland;
    public Activity mainActivity;
    public int gameWidth;
    public int gameHight;
    public int gameLeft;
    public int gameTop;

    public static App get() {
        return sApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        try {
            METADATA = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(e);
        }
        channel = METADATA.getString("UMENG_CHANNEL");
        // The game runs in landscape: the longer side is the width.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = Math.max(dm.widthPixels, dm.heightPixels);
        int height = Math.min(dm.widthPixels, dm.heightPixels);
        // Compares width/height with 16/9 by cross-multiplying, which keeps everything in
        // integers. A 960x480 screen gives 8640 > 7680, so height is the limit: 480 high and
        // 480*16/9 = 853 wide (truncated).
        if (width * 9 > height * 16) {
            gameHight = height;
            gameWidth = height * 16 / 9;
        } else {
            gameWidth = width;
            gameHight = width * 9 / 16;
        }
        // Centring splits the spare pixels. A 960-wide screen gives (960-853)/2 = 53 on the left,
        // and an 800x600 screen gives a top of (600-450)/2 = 75.
        gameLeft = (width - gameWidth) / 2;
        gameTop = (height - gameHight) / 2;
    }
}
