package com.sina.weibo.sdk.exception;

/** Stand-in for Weibo's sign-in SDK (a sign-in service outside this project): called members only. */
public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
