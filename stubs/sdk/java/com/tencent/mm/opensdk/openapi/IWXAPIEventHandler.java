package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/** Stand-in for WeChat's SDK (a sign-in service outside this project): called members only. */
public interface IWXAPIEventHandler {

    void onResp(BaseResp resp);
}
