package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Stand-in for WeChat's SDK (a sign-in service outside this project): the sign-in request, and
 * WeChat's answer (extras errCode and, on success, code).
 */
public class SendAuth {

    public static class Req extends BaseReq {

        public String scope;

        public String state;

        @Override
        public void toBundle(Bundle bundle) {
            bundle.putString("scope", scope);
            bundle.putString("state", state);
        }
    }

    public static class Resp extends BaseResp {

        public String code;

        public String state;

        public Resp(Bundle bundle) {
            errCode = bundle.getInt("errCode");
            code = bundle.getString("code");
            state = bundle.getString("state");
        }
    }
}
