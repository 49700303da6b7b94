/*
 * Stand-in for Chaquopy's com.chaquo.python.android.AndroidPlatform, the platform handed to
 * Python.start on Android. It holds nothing here.
 */
package com.chaquo.python.android;

import android.content.Context;

import com.chaquo.python.Python;

public class AndroidPlatform extends Python.Platform {
    /**
     * The context is ignored here, unlike Chaquopy's.
     */
    public AndroidPlatform(Context context) {
    }
}
