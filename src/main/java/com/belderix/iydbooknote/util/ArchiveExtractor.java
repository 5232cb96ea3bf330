/*
 * Extracts the zip file at zipPath into destDir with one zt-zip call.
 */
package com.belderix.iydbooknote.util;

import org.zeroturnaround.zip.ZipUtil;

import java.io.File;

public class ArchiveExtractor {

    public static void unzip(String zipPath, String destDir) {
        ZipUtil.unpack(new File(zipPath), new File(destDir));
    }
}
