package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for QQ's sign-in SDK (a sign-in service outside this project): asks QQ's user server
 * (the setting sdk.server.url) for the signed-in user's profile.
 */
public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Answers on a network thread: onComplete with the profile, or onError. */
    public void getUserInfo(final IUiListener listener) {
        // The base address here is read from the sdk.server.url setting, while QQ's SDK sends this
        // call to QQ's own open API server.
        HttpUrl url = HttpUrl.get(System.getProperty("sdk.server.url") + "/user/get_user_info").newBuilder()
                .addQueryParameter("access_token", token.getAccessToken())
                .addQueryParameter("oauth_consumer_key", token.getAppId())
                .addQueryParameter("openid", token.getOpenId()).build();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onError(new UiError(-2, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.optInt("ret", -1) == 0) {
                        listener.onComplete(json);
                    } else {
                        listener.onError(new UiError(json.optInt("ret", -1), json.optString("msg")));
                    }
                } catch (JSONException e) {
                    listener.onError(new UiError(-4, e.getMessage()));
                }
            }
        });
    }
}
