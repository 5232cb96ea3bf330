/*
 * Writes each message of the sharing module to the Android info log, prefixed by its numeric
 * level.
 */
package com.belderix.iydtools.share.sharemgr;

import android.util.Log;

public class ShareLogger {

    public static void log(int level, String msg) {
        Log.i("ShareLogger", level + " " + msg);
    }
}
