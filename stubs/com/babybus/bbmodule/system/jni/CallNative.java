package com.babybus.bbmodule.system.jni;

import android.util.Log;

/**
 * Stand-in for the Java face of the game's native library, whose body is the engine's C++: logs
 * what reaches the engine.
 */
public class CallNative {

    private static final String TAG = "CallNative";

    public static void setUserDefault(String key, String value) {
        Log.i(TAG, "setUserDefault " + key + "=" + value);
    }

    public static void postNotification(String name) {
        Log.i(TAG, "postNotification " + name);
    }
}
