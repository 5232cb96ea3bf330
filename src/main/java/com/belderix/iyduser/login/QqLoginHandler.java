/*
 * Drives QQ login through the Tencent SDK. login() opens the QQ authorization UI, and the activity
 * result is fed back into loginListener. On success, loginListener stores the token and openid on
 * the Tencent instance, then requests the profile through userInfoListener. Every step writes into
 * one shared LoginResult, which goes to the listener on each failure and after the profile is
 * read. Each new handler also records itself in a static field, so clearSession() can log out the
 * session of the most recently built one.
 */
package com.belderix.iyduser.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.iydtools.ChannelKeys;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QqLoginHandler  implements LoginStrategy {

    private UserInfo qqUserInfo = null;

    private Tencent tencent;

    private Activity activity;

    /**
     * One result object is reused across every callback and every login attempt. Fields set by an
     * earlier step or attempt stay until they are overwritten, and the listener always receives
     * this same instance.
     */
    private LoginResult result = new LoginResult();

    private LoginListener listener;

    // The handler whose QQ session clearSession() ends
    private static QqLoginHandler current;

    /**
     * Creates the Tencent instance for the channel's QQ app id. It also makes this handler the one
     * clearSession() will log out, replacing any earlier handler.
     */
    public QqLoginHandler(Activity activity) {
        this.activity = activity;
        tencent = Tencent.createInstance(ChannelKeys.getQqAppId(), this.activity);
        current = this;
    }

    /** Logs out the QQ session that the last handler opened. */
    public static void clearSession() {
        // Clearing current after the logout makes repeated calls do nothing until another handler
        // is constructed.
        if (current != null) {
            current.tencent.logout(current.activity);
            current = null;
        }
    }

    @Override
    public void login() {
        Log.i("QQLogin", "logon1");
        // Both branches start the same SDK login with scope "all". When no valid session exists,
        // the old one is logged out first.
        if (!tencent.isSessionValid()) {

            Log.i("QQLogin", "logon2");
            tencent.logout(activity);
            tencent.login(activity, "all", loginListener);
        } else {

            Log.i("QQLogin", "logon3");

            tencent.login(activity, "all", loginListener);
        }

        // These two fields are written after the SDK flow is started, and getLoginParams later
        // sends them as type and app_key.
        result.appId = ChannelKeys.getQqAppId();
        result.action = "qq.action";
    }

    @Override
    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The hosting activity's onActivityResult must call this. The SDK parses the returned data
        // and invokes loginListener, which is how the login chain resumes.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    /**
     * Handles the authorization step. Failure paths report an unsuccessful result at once. A
     * non-empty JSON response moves on to token storage and the profile request, which then does
     * the reporting.
     */
    IUiListener loginListener = new IUiListener() {

        @Override
        public void onError(UiError e) {
            result.success = false;
            result.description = "onError";
            if(listener != null) {
                listener.onLoginResult(result);
            }
            Log.i("QQLogin", "loginListener onError "+ String.valueOf(result));
        }

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                result.success = false;
                result.description = "response为空， 登录失败";
                if(listener != null) {
                    listener.onLoginResult(result);
                }
                Log.i("QQLogin", "loginListener onComplete1 "+ String.valueOf(result));
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            Log.i("QQLogin", "loginListener jsonResponse received");
            // An empty object such as {} counts as a failed login and stops the chain before any
            // token is read.
            if (null != jsonResponse && jsonResponse.length() == 0) {
                result.success = false;
                result.description = "jsonResponse为空， 登录失败";
                if(listener != null) {
                    listener.onLoginResult(result);
                }
                Log.i("QQLogin", "loginListener onComplete2 "+ String.valueOf(result));
                return;
            }

            Log.i("QQLogin", "qq登录成功");
            // Order matters here. The token and openid must be set on the Tencent instance before
            // requestUserInfo, which builds UserInfo from getQQToken() and checks ready().
            handleTokenResponse(jsonResponse);
            requestUserInfo();
        }

        @Override
        public void onCancel() {
            result.success = false;
            result.description = "onCancel";
            if(listener != null) {
                listener.onLoginResult(result);
            }
            Log.i("QQLogin", result.description);
        }
    };


    /**
     * Handles the profile step, the last one in the chain. Only its onComplete with a non-empty
     * object sets success to true.
     */
    IUiListener userInfoListener = new IUiListener() {

        @Override
        public void onError(UiError e) {
            result.success = false;
            result.description = "onError";
            if(listener != null) {
                listener.onLoginResult(result);
            }
            Log.i("QQLogin", "UserInfoListener onError="+ String.valueOf(result));
        }

        @Override
        public void onComplete(Object response) {

            if (null == response) {
                result.success = false;
                result.description = "UserInfoListener response为空";
                if(listener != null) {
                    listener.onLoginResult(result);
                }
                Log.i("QQLogin", "UserInfoListener onComplete1="+ String.valueOf(result));
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                result.success = false;
                result.description = "UserInfoListener jsonResponse为空";
                if(listener != null) {
                    listener.onLoginResult(result);
                }
                Log.i("QQLogin", "UserInfoListener onComplete2="+ String.valueOf(result));
                return;
            }
            Log.i("QQLogin", "UserInfoListener jsonResponse="+ jsonResponse);

            result.success = true;
            result.description = "UserInfoListener 获取信息成功";
            // optString returns an empty string for a missing key, so an absent profile field
            // gives "" rather than throwing.
            result.gender = jsonResponse.optString("gender");
            result.isVip = jsonResponse.optString("vip");
            result.vipLevel = jsonResponse.optString("level");
            result.figureUrl = jsonResponse.optString("figureurl_qq_1");
            result.nickName = jsonResponse.optString("nickname");
            if(listener != null) {
                listener.onLoginResult(result);
            }
            Log.i("QQLogin", "UserInfoListener onComplete3="+ String.valueOf(result));
        }

        @Override
        public void onCancel() {
            result.success = false;
            result.description = "onCancel";
            if(listener != null) {
                listener.onLoginResult(result);
            }
            Log.i("QQLogon", "UserInfoListener onCancel="+ String.valueOf(result));
        }
    };



    /**
     * Reads access_token, openid and expires_in. getString throws for a missing key; the catch
     * prints it, fields read before the missing one stay set, and the Tencent instance is not
     * updated. The token is passed to the SDK only when all three values are non-empty.
     */
    public void handleTokenResponse(JSONObject object) {
        try {
            result.accessToken = object.getString("access_token");
            result.openId = object.getString("openid");
            result.expiresIn = object.getString("expires_in");
            if (!TextUtils.isEmpty(result.accessToken)
                    && !TextUtils.isEmpty(result.expiresIn)
                    && !TextUtils.isEmpty(result.openId)) {
                tencent.setAccessToken(result.accessToken, result.expiresIn);
                tencent.setOpenId(result.openId);
            }
            Log.i("QQLogin", "initOpenidAndToken mData = " + result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the SDK reports a valid session and its token carries an openid,
     * which handleTokenResponse supplies through setOpenId.
     */
    public boolean ready() {
        if (tencent == null) {
            return false;
        }else {
            return tencent.isSessionValid()
                    && tencent.getQQToken().getOpenId() != null;
        }
    }

    private void requestUserInfo() {
        // If the token step failed, ready() is false and the listener gets "session not ready"
        // instead of a profile request being sent.
        qqUserInfo = new UserInfo(activity, tencent.getQQToken());
        if (!ready()) {
            result.success = false;
            result.description = "session not ready";
            if(listener != null) {
                listener.onLoginResult(result);
            }
            return;
        }
        qqUserInfo.getUserInfo(userInfoListener);
    }

    @Override
    public Map<String, String> getLoginParams(LoginResult loginResult) {
        Map<String, String> params = new HashMap<>();
        params.put("type", loginResult.action);
        params.put("app_key", loginResult.appId);
        params.put("open_id", loginResult.openId);
        params.put("nick_name", loginResult.nickName);
        params.put("figure_url", loginResult.figureUrl);
        params.put("gender", loginResult.gender);
        params.put("is_vip", loginResult.isVip);
        params.put("vip_level", loginResult.vipLevel);
        params.put("access_token", loginResult.accessToken);
        params.put("expire_in", loginResult.expiresIn);
        return params;
    }

    @Override
    public boolean isAvailable(){
        return true;
    }
}
