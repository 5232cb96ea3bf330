package com.belderix.iydtools.share.sharemgr;

/**
 * The numbered messages of the sharing module. Their table is not part of this project, so a
 * message is known here by its number alone.
 */
public class StringResHelper {

    public static String getString(int id) {
        return String.valueOf(id);
    }
}
