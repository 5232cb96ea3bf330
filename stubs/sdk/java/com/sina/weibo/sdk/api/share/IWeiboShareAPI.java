package com.sina.weibo.sdk.api.share;

/** Stand-in for Weibo's sign-in SDK (a sign-in service outside this project): called members only. */
public interface IWeiboShareAPI {
}
