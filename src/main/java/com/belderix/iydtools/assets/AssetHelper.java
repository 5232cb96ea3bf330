/*
 * Copies files from the app's assets to storage and unpacks the three bundled HTML zips into the
 * HTML folder. addHtml copies a zip into its destination folder, extracts it there, then deletes
 * the copy, leaving only the extracted pages.
 */
package com.belderix.iydtools.assets;

import android.content.Context;
import android.content.res.AssetManager;

import com.belderix.iydtools.utils.FileNameUtils;
import com.belderix.iydtools.utils.PathUtils;

import org.zeroturnaround.zip.ZipUtil;
import org.zeroturnaround.zip.commons.FileUtils;
import org.zeroturnaround.zip.commons.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class AssetHelper {

    /** Copies the asset into dir (which ends with a separator) under its own file name. */
    public static void copyAssetsFile(AssetManager manager, String dir, String assetName) throws IOException {
        // mkdirs also makes any missing parent folders. Its result is ignored, so a failure only
        // shows up when the copy opens the target file.
        new File(dir).mkdirs();
        InputStream in = manager.open(assetName);
        try {
            // dir is joined to the file name directly, so without a trailing separator the name is
            // glued onto the folder's last segment.
            FileUtils.copy(in, new File(dir + FileNameUtils.getFileName(assetName)));
        } finally {
            // Runs even when the copy fails, so the asset stream is always closed.
            IOUtils.closeQuietly(in);
        }
    }

    public static void addDefaultPublicHtml(Context context) throws IOException {
        addHtml(context, "html/public.zip");
    }

    public static void addDefaultBoyHtml(Context context) throws IOException {
        addHtml(context, "html/boy.zip");
    }

    public static void addDefaultGirlHtml(Context context) throws IOException {
        addHtml(context, "html/girl.zip");
    }

    /** Copies the page bundle into the HTML folder, extracts it there and deletes the zip. */
    private static void addHtml(Context context, String zipAsset) throws IOException {
        String htmlDir = PathUtils.getHtmlDir();
        copyAssetsFile(context.getAssets(), htmlDir, zipAsset);
        File zip = new File(htmlDir + FileNameUtils.getFileName(zipAsset));
        ZipUtil.unpack(zip, new File(htmlDir));
        zip.delete();
    }
}
