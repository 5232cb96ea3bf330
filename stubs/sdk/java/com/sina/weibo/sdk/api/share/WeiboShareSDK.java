package com.sina.weibo.sdk.api.share;

import android.content.Context;

/** Stand-in for Weibo's sign-in SDK (a sign-in service outside this project): called members only. */
public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
        };
    }
}
