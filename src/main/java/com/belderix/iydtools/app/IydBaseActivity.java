/*
 * Fills mApp, mEvent and mHandler from the application in onCreate, so subclasses must call
 * super.onCreate before using them. onDestroy unregisters the screen from the bus and dismisses
 * the dialog. One ProgressDialog is made on first use and reused for every later show.
 */
package com.belderix.iydtools.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import de.greenrobot.event.EventBus;

/**
 * Base of the app's screens: registers the screen's onEvent methods on the app's bus while it
 * lives, and shows a loading dialog.
 */
public class IydBaseActivity extends Activity {

    protected IydBaseApplication mApp;

    protected EventBus mEvent;

    protected Handler mHandler;

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = (IydBaseApplication) getApplication();
        mEvent = mApp.getEventBus();
        mHandler = mApp.getMainHandler();
        // EventBus refuses to register an object that has no onEvent method, so each subclass
        // needs at least one.
        mEvent.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from holding, and calling into, a destroyed screen.
        mEvent.unregister(this);
        // Dismissing here keeps a dialog that is still showing from outliving its screen's window.
        dismissLoadingDialog();
        super.onDestroy();
    }

    public void showLoadingDialog(String message, boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.setMessage(message);
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
