package com.belderix.iyd.startup;

import android.content.Context;

import com.belderix.iydtools.PrefsHelper;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.utils.PathUtils;

import java.io.File;

/** Prepares the app's data at launch. */
public class AppDataInitializer {

    public void init(Context context) {
        for (String dir : new String[] {PathUtils.getSkinDir(), PathUtils.getRecommendDir(), PathUtils.getCoverDir(),
                PathUtils.getHtmlDir(), PathUtils.getIconDir(), PathUtils.getBookDir()}) {
            new File(dir).mkdirs();
        }
        // A first launch makes a new user, whom the built-in books wait for
        if (!PrefsHelper.contains(SPKey.IS_NEW_USER)) {
            PrefsHelper.put(SPKey.IS_NEW_USER, true);
        }
    }
}
