/*
 * Reads and writes typed values in one private SharedPreferences file, iyd_prefs, which is looked
 * up through the application instance on each call. Writes use apply, so they reach memory at once
 * and disk later, and a get right after a put already sees the new value.
 */
package com.belderix.iydtools;

import android.content.Context;
import android.content.SharedPreferences;

import com.belderix.iydtools.app.IydBaseApplication;

/** The app's preferences, keyed by SPKey. */
public class PrefsHelper {

    /**
     * Relies on IydBaseApplication.onCreate having set the instance; before that, getInstance
     * returns null and this line throws.
     */
    private static SharedPreferences prefs() {
        return IydBaseApplication.getInstance().getSharedPreferences("iyd_prefs", Context.MODE_PRIVATE);
    }

    public static boolean contains(String key) {
        return prefs().contains(key);
    }

    /**
     * A key stored with another type makes the getter throw ClassCastException.
     */
    public static int get(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void put(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
