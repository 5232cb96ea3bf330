package com.tencent.tauth;

/** Stand-in for QQ's sign-in SDK (a sign-in service outside this project): called members only. */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
