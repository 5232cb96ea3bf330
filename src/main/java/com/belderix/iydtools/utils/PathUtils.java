package com.belderix.iydtools.utils;

import com.belderix.iydtools.app.IydBaseApplication;

/** The app's folders in its own storage; each path ends with a separator. */
public class PathUtils {

    private static String dir(String name) {
        return IydBaseApplication.getInstance().getFilesDir().getPath() + "/" + name + "/";
    }

    /** The one skin folder: the themes copied into it are the skins the engine loads. */
    public static String getSkinDir() {
        return dir("skin");
    }

    public static String getThemeDir() {
        return getSkinDir();
    }

    public static String getRecommendDir() {
        return dir("recommend");
    }

    public static String getCoverDir() {
        return dir("cover");
    }

    public static String getHtmlDir() {
        return dir("html");
    }

    public static String getIconDir() {
        return dir("icon");
    }

    public static String getBookDir() {
        return dir("books");
    }
}
