package com.sina.weibo.sdk.openapi;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for Weibo's sign-in SDK (a sign-in service outside this project): asks Weibo's user
 * server (the setting sdk.server.url) for a user's profile.
 */
public class UsersAPI {

    private final String appKey;

    private final Oauth2AccessToken token;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken token) {
        this.appKey = appKey;
        this.token = token;
    }

    /** Answers on a network thread: onComplete with the profile's JSON, or onWeiboException. */
    public void show(long uid, final RequestListener listener) {
        // The base address here is read from the sdk.server.url setting, while Weibo's SDK sends
        // this call to Weibo's own API server.
        HttpUrl url = HttpUrl.get(System.getProperty("sdk.server.url") + "/2/users/show.json").newBuilder()
                .addQueryParameter("source", appKey)
                .addQueryParameter("access_token", token.getToken())
                .addQueryParameter("uid", String.valueOf(uid)).build();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onWeiboException(new WeiboException(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (response.isSuccessful()) {
                    listener.onComplete(body);
                } else {
                    listener.onWeiboException(new WeiboException(body));
                }
            }
        });
    }
}
