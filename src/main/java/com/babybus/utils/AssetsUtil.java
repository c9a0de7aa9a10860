package com.babybus.utils;

import android.content.Context;

import java.io.IOException;

public class AssetsUtil {

    /** Whether the app's assets hold a file at this path. */
    public static boolean checkFileExist(Context context, String path) {
        try {
            // Opening is the existence test; the stream is closed at once.
            context.getAssets().open(path).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
