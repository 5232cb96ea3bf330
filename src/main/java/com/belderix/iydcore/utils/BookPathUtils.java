package com.belderix.iydcore.utils;

import com.belderix.iydtools.utils.PathUtils;

public class BookPathUtils {

    /** The book's own folder, ending with a separator. */
    public static String getBookDir(String bookId) {
        return PathUtils.getBookDir() + bookId + "/";
    }
}
