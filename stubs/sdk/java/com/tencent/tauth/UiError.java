package com.tencent.tauth;

/** Stand-in for QQ's sign-in SDK (a sign-in service outside this project): called members only. */
public class UiError {

    public int errorCode;

    public String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
