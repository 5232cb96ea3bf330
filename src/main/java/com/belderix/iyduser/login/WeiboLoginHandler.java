/*
 * Drives Weibo login through the Sina SDK. login() builds the auth info and starts SSO
 * authorization, and the hosting activity's onActivityResult passes the result to the SsoHandler.
 * The auth listener then stores the token and asks UsersAPI for the user's profile. One
 * LoginResult collects token and profile fields across these callbacks and goes to the listener on
 * each failure and once the profile is parsed. The SsoHandler exists only after login(), so
 * onActivityResult before that does nothing.
 */
package com.belderix.iyduser.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydtools.ChannelKeys;
import com.belderix.iydtools.share.sharemgr.ShareLogger;
import com.belderix.iydtools.share.sharemgr.ShareTokenStore;
import com.belderix.iydtools.share.sharemgr.StringResHelper;
import com.belderix.iydtools.utils.IydLog;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiboLoginHandler implements LoginStrategy {

    private LoginResult result = new LoginResult();

    private SsoHandler mSsoHandler;

    private Oauth2AccessToken oauthToken;

    /**
     * This scope string is passed to AuthInfo together with the app key and callback URL each time
     * login() runs.
     */
    private String mScope = "follow_app_official_microblog";

    private AuthInfo authInfo;

    private LoginListener listener;

    private Activity activity;

    public WeiboLoginHandler(Activity activity) {
        this.activity = activity;
    }

    IWeiboShareAPI shareApi;

    @Override
    public void login() {
        printLog("login()");
        // shareApi and authInfo are rebuilt on every login() call. authInfo must exist before
        // authorize(), because ssoAuthorize passes it to the new SsoHandler.
        shareApi = WeiboShareSDK.createWeiboAPI(this.activity, ChannelKeys.getSinaAppKey());

        authInfo = new AuthInfo(this.activity, ChannelKeys.getSinaAppKey(), ChannelKeys.getSinaCallbackUrl(), mScope);

        result.appId = ChannelKeys.getSinaAppKey();
        result.action = "sina.action";
        authorize();
    }

    @Override
    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        printLog("onActivityResult");
        if (mSsoHandler != null) {
            printLog("onActivityResult 1111");
            // Forwards the activity result so the SDK can invoke the auth listener created in
            // ssoAuthorize.
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    private void authorize() {
        printLog("authorize ");
        ssoAuthorize();
    }


    private void ssoAuthorize() {
        printLog("ssoAuthorize ");
        // Each attempt gets a new SsoHandler that replaces the previous one, so only the latest
        // attempt receives forwarded activity results.
        mSsoHandler = new SsoHandler(activity, authInfo);

        // This local name shadows the listener field, which is why the callbacks refer to
        // WeiboLoginHandler.this.listener.
        WeiboAuthListener listener = new WeiboAuthListener() {
            @Override
            public void onCancel() {
                printLog("ssoAuthorize onCancel");
                result.success = false;
                result.description = "onCancel";
                if(WeiboLoginHandler.this.listener != null) {
                    WeiboLoginHandler.this.listener.onLoginResult(result);
                }
            }

            @Override
            public void onComplete(Bundle values) {
                printLog("ssoAuthorize onComplete");
                System.out.println("onComplete()");
                // 从 Bundle 中解析 Token
                oauthToken = Oauth2AccessToken.parseAccessToken(values);
                // Token fields are copied only when the session is valid; otherwise they keep
                // their earlier values and requestUserInfo reports the failure. expiresIn holds
                // the long from getExpiresTime() as decimal text.
                if (oauthToken != null && oauthToken.isSessionValid()) {
                    // persist the weibo token
                    ShareTokenStore.writeAccessToken(activity, oauthToken);
                    // 保存一些信息到你的应用中，
                    result.accessToken = oauthToken.getToken();
                    result.refreshToken = oauthToken.getRefreshToken();
                    result.expiresIn = oauthToken.getExpiresTime() + "";
                    result.openId = oauthToken.getUid();
                }
                requestUserInfo();
            }

            @Override
            public void onWeiboException(WeiboException e) {
                printLog("ssoAuthorize onWeiboException");
                ShareLogger.log( 1, StringResHelper.getString( 15 ) );
                result.success = false;
                result.description = "onWeiboException";
                if(WeiboLoginHandler.this.listener != null) {
                    WeiboLoginHandler.this.listener.onLoginResult(result);
                }
            }
        };


        try {
            // If starting authorization throws, the exception is only printed and no result
            // reaches the listener.
            mSsoHandler.authorize(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestUserInfo() {
        printLog("getUserInfo");
        // Handles both a parse that returned null and a token whose session is not valid.
        if(oauthToken == null || !oauthToken.isSessionValid()) {
            printLog("getUserInfo 1111");
            result.success = false;
            result.description = "accessToken为空";
            if(listener != null) {
                listener.onLoginResult(result);
            }
            return;
        }else {
            printLog("getUserInfo 33333");
            RequestListener requestListener = new RequestListener() {
                @Override
                public void onComplete(String response) {
                    printLog("getUserInfo onComplete response="+response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // success is true as soon as the body parses as JSON. optString turns
                        // missing keys into empty strings, so a body without name still succeeds.
                        result.success = true;
                        result.description = "getUserInfo mData";
                        result.nickName = jsonObject.optString("name");
                        result.figureUrl = jsonObject.optString("profile_image_url");
                        result.location = jsonObject.optString("location");
                        result.createdAt = jsonObject.optString("created_at");

                        if (listener != null) listener.onLoginResult(result);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        result.success = false;
                        result.description = "getUserInfo JSONException";
                        if (listener != null) listener.onLoginResult(result);
                    }
                }

                @Override
                public void onWeiboException(WeiboException e) {
                    printLog("getUserInfo  onWeiboException");
                    e.printStackTrace();

                    result.success = false;
                    result.description = "getUserInfo onWeiboException";
                    if (listener != null) listener.onLoginResult(result);

                }
            };
            try {
                printLog("getUserInfo  55555 ");
                // Long.parseLong throws NumberFormatException for a non-numeric uid. The catch
                // below turns that, like any exception thrown here, into a failed result.
                new UsersAPI(activity, ChannelKeys.getSinaAppKey(), oauthToken).show(Long.parseLong(oauthToken.getUid()), requestListener);

            } catch (Exception e) {
                e.printStackTrace();
                result.success = false;
                result.description = "getUserInfo exception";
                if (listener != null) listener.onLoginResult(result);
            }

        }
    }

    @Override
    public Map<String, String> getLoginParams(LoginResult loginResult) {
        // The log line uses toString, so tokens appear masked. This handler never sets gender,
        // isVip or vipLevel, so those keys map to null here. location and createdAt are collected
        // but not sent.
        printLog("  getLoginParams data="+loginResult);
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

    private void printLog(String msg) {
        IydLog.i("WebLogin",msg);
    }

    @Override
    public  boolean isAvailable(){
        return true;
    }

}
