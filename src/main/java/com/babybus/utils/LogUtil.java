/*
 * Writes an exception's text and stack trace to the error log under one fixed tag.
 */
package com.babybus.utils;

import android.util.Log;

public class LogUtil {

    public static void e(Exception e) {
        Log.e("LogUtil", e.toString(), e);
    }
}
