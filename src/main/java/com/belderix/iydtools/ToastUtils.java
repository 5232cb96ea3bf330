package com.belderix.iydtools;

import android.content.Context;
import android.widget.Toast;

import com.belderix.iydtools.app.IydBaseApplication;

public class ToastUtils {

    /** May be called from any thread: the toast is shown on the main thread. */
    public static void showToast(final Context context, final String message) {
        IydBaseApplication.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
