package com.tencent.mm.opensdk.modelbase;

/** Stand-in for WeChat's SDK (a sign-in service outside this project): called members only. */
public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
}
