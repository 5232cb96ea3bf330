package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for QQ's sign-in SDK (a sign-in service outside this project): called members only.
 * login starts QQ's login screen for a result; QQ answers with access_token, openid and
 * expires_in, or with error and error_description.
 */
public class Tencent {

    public static final int REQUEST_LOGIN = 11101;

    private static Tencent instance;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    /** One instance, and so one session, for an app id. */
    public static synchronized Tencent createInstance(String appId, Context context) {
        if (instance == null || !instance.token.getAppId().equals(appId)) {
            instance = new Tencent(appId);
        }
        return instance;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent("com.tencent.open.agent.login").setPackage("com.tencent.mobileqq")
                .putExtra("client_id", token.getAppId()).putExtra("scope", scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    /** Hands QQ's answer to the login's listener; false when the result is not QQ's. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra("error")) {
            listener.onError(new UiError(data.getIntExtra("error", -1), data.getStringExtra("error_description")));
        } else {
            JSONObject response = new JSONObject();
            try {
                for (String key : new String[] {"access_token", "openid", "expires_in"}) {
                    if (data.hasExtra(key)) {
                        response.put(key, data.getStringExtra(key));
                    }
                }
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage()));
                return true;
            }
            listener.onComplete(response);
        }
        return true;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void logout(Context context) {
        token.setAccessToken(null, null);
        token.setOpenId(null);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
