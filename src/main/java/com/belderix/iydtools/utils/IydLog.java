/*
 * Thin wrappers over android.util.Log, plus two build facts read from the application's manifest:
 * the debuggable flag and the CHANNEL meta-data. Both go through appInfo(), so
 * IydBaseApplication.getInstance() must already be set when either is called.
 */
package com.belderix.iydtools.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.belderix.iydtools.app.IydBaseApplication;

/** The app's log, and the build's debug flag and distribution channel from its manifest. */
public class IydLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** android:debuggable of the manifest's application. */
    public static boolean isDebug() {
        return (appInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The manifest's meta-data CHANNEL. */
    public static String getChannelName() {
        ApplicationInfo info = appInfo();
        // metaData is null when the manifest declares no meta-data, so a missing channel gives
        // null rather than an exception.
        return info.metaData == null ? null : info.metaData.getString("CHANNEL");
    }

    private static ApplicationInfo appInfo() {
        IydBaseApplication app = IydBaseApplication.getInstance();
        try {
            // GET_META_DATA is needed here, since without it the package manager leaves metaData
            // unfilled.
            return app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the context's own info is used instead; the null check
            // in getChannelName covers the case where it has no metaData.
            return app.getApplicationInfo();
        }
    }
}
