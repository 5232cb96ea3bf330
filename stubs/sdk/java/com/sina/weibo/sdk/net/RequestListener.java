package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/** Stand-in for Weibo's sign-in SDK (a sign-in service outside this project): called members only. */
public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
