package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/** Stand-in for WeChat's SDK (a sign-in service outside this project): called members only. */
public interface IWXAPI {

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /** Hands WeChat's answer in intent to handler; false when the Intent is no answer. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
