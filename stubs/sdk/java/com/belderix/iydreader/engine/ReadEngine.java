package com.belderix.iydreader.engine;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Stand-in for the reading and skin engine, a renderer outside this project. It renders nothing:
 * it notes the skin that a reload finds in the skin folder.
 */
public class ReadEngine {

    private static String skin;

    private static int skinLoads;

    public static void init(Context context) {
        Log.i("ReadEngine", "engine ready");
    }

    /** Loads the first skin file (*.iydthm) in skinDir, or the built-in skin when there is none. */
    public static void reloadSkin(String skinDir) {
        File[] skins = new File(skinDir).listFiles((dir, name) -> name.endsWith(".iydthm"));
        skin = skins == null || skins.length == 0 ? null : skins[0].getName();
        skinLoads++;
        Log.i("ReadEngine", "skin loaded: " + (skin == null ? "built-in" : skin));
    }

    public static String getSkin() {
        return skin;
    }

    public static int getSkinLoads() {
        return skinLoads;
    }
}
