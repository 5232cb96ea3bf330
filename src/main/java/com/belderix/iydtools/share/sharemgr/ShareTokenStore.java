/*
 * Writes a Weibo OAuth token's uid, access token, refresh token and expiry time under fixed keys
 * in a private preferences file; apply() commits in the background, so the call returns before the
 * write is on disk.
 */
package com.belderix.iydtools.share.sharemgr;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/** Keeps the Weibo token in the app's preferences. */
public class ShareTokenStore {

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        context.getSharedPreferences("weibo_token", Context.MODE_PRIVATE).edit()
                .putString("uid", token.getUid())
                .putString("access_token", token.getToken())
                .putString("refresh_token", token.getRefreshToken())
                .putLong("expires_in", token.getExpiresTime())
                .apply();
    }
}
