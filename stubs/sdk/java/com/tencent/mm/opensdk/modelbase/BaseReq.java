package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

/** Stand-in for WeChat's SDK (a sign-in service outside this project): called members only. */
public abstract class BaseReq {

    /** Puts the request into the Intent that starts WeChat. */
    public abstract void toBundle(Bundle bundle);
}
