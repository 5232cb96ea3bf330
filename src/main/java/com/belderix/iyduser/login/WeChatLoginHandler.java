/*
 * Drives WeChat login in three stages. login() sends an authorization request to the WeChat app.
 * handleIntent() receives the returned code in an intent with action cn.iyd.login.aciton and
 * exchanges it for a token over HTTP. requestUserInfo() then fetches the profile with that token.
 * Each stage writes into one shared LoginResult whose action and appId are fixed in the
 * constructor. The listener is used without null checks, so setListener must be called before
 * login() or handleIntent().
 */
package com.belderix.iyduser.login;

import android.content.Intent;
import android.text.TextUtils;

import com.belderix.iydtools.ChannelKeys;
import com.belderix.iydtools.ToastUtils;
import com.belderix.iydtools.app.IydBaseApplication;
import com.belderix.iydtools.net.HttpCallback;
import com.belderix.iydtools.utils.IydLog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatLoginHandler implements LoginStrategy {

    private IydBaseApplication application;

    private de.greenrobot.event.EventBus mEvent;

    /**
     * Neither endpoint contains a query string, so the URL builders below take their else
     * branches, which start the query with "?".
     */
    private final String accessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token";
    private final String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo";

    private LoginResult result = new LoginResult();

    private LoginListener listener;


    private IWXAPI api;

    public WeChatLoginHandler(IydBaseApplication application, de.greenrobot.event.EventBus mEvent) {
        this.application = application;
        api = WXAPIFactory.createWXAPI(this.application, ChannelKeys.getWeixinAppId(), false);
        result.action = "wechat.action";
        result.appId = ChannelKeys.getWeixinAppId();
        this.mEvent = mEvent;
    }

    @Override
    public void login() {
        // If the WeChat app is not installed, no request is sent. The listener gets a failed
        // result with no description, and a toast asks the user to install the client.
        if (!api.isWXAppInstalled()) {
            result.success = false;
            listener.onLoginResult(result);
            ToastUtils.showToast(application, "请安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope is what the later /sns/userinfo call relies on. The state
        // string is sent along with the authorization request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_get_login_code";
        api.sendReq(req);
    }

    @Override
    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public Map<String, String> getLoginParams(LoginResult loginResult) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", loginResult.action);
        params.put("app_key", loginResult.appId);
        params.put("access_token", loginResult.accessToken);
        params.put("expire_in", loginResult.expiresIn);
        params.put("refresh_token", loginResult.refreshToken);
        params.put("open_id", loginResult.openId);
        params.put("nick_name", loginResult.nickName);
        params.put("gender", loginResult.gender);
        params.put("province", loginResult.province);
        params.put("city", loginResult.city);
        params.put("country", loginResult.country);
        params.put("figure_url", loginResult.figureUrl);
        params.put("union_id",loginResult.unionId);
        return params;
    }

    private void printLog(String msg) {
        IydLog.i("WeiChatLogin",msg);
    }

    @Override
    public void handleIntent(Intent intent) {
        printLog("handleBroadcastReceiver 1111111111111");
        // A null intent is reported as a failure. An intent with any other action is ignored, and
        // no result is reported for it.
        if (intent == null) {
            printLog("handleBroadcastReceiver 22222222222222222");
            result.success = false;
            listener.onLoginResult(result);
            return;
        }

        if ("cn.iyd.login.aciton".equals(intent.getAction())) {
            printLog("handleBroadcastReceiver 3333333333333333333");
            // The code is used only when isGetCodeSuccess is true. A missing extra defaults to
            // false and ends as a failure.
            boolean isGetCodeSuccess = intent.getBooleanExtra("isGetCodeSuccess", false);
            if (isGetCodeSuccess) {
                printLog("handleBroadcastReceiver 4444444444444");
                requestAccessToken(intent.getStringExtra("code")); // 根据code获取token
            } else {
                printLog("handleBroadcastReceiver 55555555555555");
                result.success = false;
                listener.onLoginResult(result);
            }
        }
    }



    private void requestAccessToken(String authCode) {
        printLog("getAccessToken 11111111111111");
        // A null or empty code ends the chain with a failure before any network call is made.
        if (TextUtils.isEmpty(authCode)) {
            printLog("getAccessToken 2222222222222");
            result.success = false;
            listener.onLoginResult(result);
            return;
        }
        String url;
        // With accessTokenUrl as declared, the else branch runs and builds
        // access_token?appid=A&secret=S&code=C&grant_type=authorization_code from the channel's id
        // and secret and the received code.
        if (accessTokenUrl.contains("?")) {
            printLog("getAccessToken 333333333333333");
            url = accessTokenUrl
                    + "&appid="
                    + ChannelKeys.getWeixinAppId()
                    + "&secret="
                    + ChannelKeys.getWeixinAppSecret()
                    + "&code="
                    + authCode
                    + "&grant_type=authorization_code";
        } else {
            printLog("getAccessToken 444444444444444");
            url = accessTokenUrl
                    + "?appid="
                    + ChannelKeys.getWeixinAppId()
                    + "&secret="
                    + ChannelKeys.getWeixinAppSecret()
                    + "&code="
                    + authCode
                    + "&grant_type=authorization_code";
        }

        // A transport failure calls the listener straight from this callback, while a JSON error
        // below goes through the main handler.
        application.getNetManager().get(url, WeChatLoginHandler.class,"WEICHATLOGIN",null,false, new HttpCallback() {
            @Override
            public void onFailure(int statusCode, String message, Throwable throwable) {
                printLog("getAccessToken onFailure");
                result.success = false;
                listener.onLoginResult(result);
            }

            @Override
            public void onSuccess(int statusCode, Response rawResponse, String body) {
                printLog("getAccessToken onSuccess");
                try {
                    // All four keys are required. getString throws JSONException for any missing
                    // one, for example a body without access_token, and that leads to the failure
                    // report. Fields parsed before the missing key stay set.
                    JSONObject jsonObject = new JSONObject(body);
                    result.accessToken = jsonObject.getString("access_token");
                    result.expiresIn = jsonObject.getString("expires_in");
                    result.refreshToken = jsonObject.getString("refresh_token");
                    result.openId = jsonObject.getString("openid");
                    // Chaining here makes the profile request run only after accessToken and
                    // openId hold the new values that its URL embeds.
                    requestUserInfo(); // 获取AccessToken之后获取用户信息
                } catch (JSONException e) {
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            result.success = false;
                            listener.onLoginResult(result);
                        }
                    });
                }
            }
        });
    }

    private void requestUserInfo() {
        printLog("getUserInfo 11111111111111111");
        String userInfoRequestUrl;
        // With userInfoUrl as declared, the else branch gives userinfo?access_token=T&openid=O,
        // using the values stored by the token step.
        if (userInfoUrl.contains("?")) {
            userInfoRequestUrl = userInfoUrl
                    + "&access_token="
                    + result.accessToken
                    + "&openid=" + result.openId;
        } else {
            userInfoRequestUrl = userInfoUrl
                    + "?access_token="
                    + result.accessToken
                    + "&openid="
                    + result.openId;
        }

        application.getNetManager().get(userInfoRequestUrl, WeChatLoginHandler.class,"WEICHATUSERINFO",null,false, new HttpCallback() {
            @Override
            public void onFailure(int statusCode, String message, Throwable throwable) {
                printLog("getUserInfo 22222222222");
                result.success = false;
                listener.onLoginResult(result);
            }

            @Override
            public void onSuccess(int statusCode, Response rawResponse, String body) {
                printLog("getUserInfo 3333333333333333");
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // openid, nickname, sex, province, city, country and headimgurl are all
                    // required, and any missing one fails the whole login. Only unionid is
                    // optional and becomes "" when absent. The sex value is stored in gender as
                    // text.
                    result.openId = jsonObject.getString("openid");
                    result.nickName = jsonObject.getString("nickname");
                    result.gender = jsonObject.getString("sex");
                    result.province = jsonObject.getString("province");
                    result.city = jsonObject.getString("city");
                    result.country = jsonObject.getString("country");
                    result.figureUrl= jsonObject.getString("headimgurl");
                    result.unionId= jsonObject.optString("unionid");
                    printLog("getUserInfo mData=" + String.valueOf(result));
                    // success is set inside the posted Runnable, so setting it to true and calling
                    // the listener happen together on the main handler.
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            result.success = true;
                            listener.onLoginResult(result);
                        }
                    });
                } catch (JSONException e) {
                    printLog("getUserInfo xxxxxxxxxxxxx");
                    e.printStackTrace();
                    application.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            result.success = false;
                            listener.onLoginResult(result);
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean isAvailable(){
        // Uses the same installed-app check that login() makes first.
        return api.isWXAppInstalled();
    }

}
