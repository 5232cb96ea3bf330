package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Stand-in for Weibo's sign-in SDK (a sign-in service outside this project): called members only.
 * authorize starts the Weibo app's authorize screen for a result; its answer carries uid,
 * access_token, refresh_token and expires_in, or error.
 */
public class SsoHandler {

    public static final int REQUEST_AUTHORIZE = 32973;

    private final Activity activity;

    private final AuthInfo authInfo;

    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        Intent intent = new Intent("com.sina.weibo.action.AUTHORIZE").setPackage("com.sina.weibo")
                .putExtra("appKey", authInfo.getAppKey()).putExtra("redirectUri", authInfo.getRedirectUrl())
                .putExtra("scope", authInfo.getScope());
        activity.startActivityForResult(intent, REQUEST_AUTHORIZE);
    }

    /** Hands the Weibo app's answer to the listener that authorize was given. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_AUTHORIZE || listener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra("error")) {
            listener.onWeiboException(new WeiboException(data.getStringExtra("error")));
        } else {
            listener.onComplete(data.getExtras());
        }
    }
}
