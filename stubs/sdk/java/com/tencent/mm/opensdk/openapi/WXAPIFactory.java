package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Stand-in for WeChat's SDK (a sign-in service outside this project): called members only.
 * sendReq starts WeChat (package com.tencent.mm); WeChat answers by starting the app's
 * wxapi.WXEntryActivity with the extra command "sendauth" and the answer's extras.
 */
public class WXAPIFactory {

    /**
     * checkSignature is ignored in this stub, while WeChat's SDK, when it is true, checks that the
     * installed WeChat app carries WeChat's signing certificate.
     */
    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Bundle bundle = new Bundle();
                req.toBundle(bundle);
                Intent intent = new Intent("com.tencent.mm.action.SEND_REQ").setPackage("com.tencent.mm")
                        .putExtras(bundle).putExtra("appId", appId).putExtra("callerPackage", context.getPackageName())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !"sendauth".equals(intent.getStringExtra("command"))) {
                    return false;
                }
                handler.onResp(new SendAuth.Resp(intent.getExtras()));
                return true;
            }
        };
    }
}
