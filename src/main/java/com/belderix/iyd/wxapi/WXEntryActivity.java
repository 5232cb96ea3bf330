/*
 * Hands the intent WeChat started it with to the SDK, which reports the result through onResp,
 * then closes at once. For a sign-in result it sends a broadcast carrying whether a code was
 * obtained and the code itself.
 */
package com.belderix.iyd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belderix.iydtools.ChannelKeys;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat starts this with its answer; the answer goes on to the login screen as a broadcast. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, ChannelKeys.getWeixinAppId(), false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // setPackage limits delivery to this app; a receiver must listen for exactly this
            // action string, as written.
            Intent intent = new Intent("cn.iyd.login.aciton").setPackage(getPackageName());
            intent.putExtra("isGetCodeSuccess", resp.errCode == BaseResp.ErrCode.ERR_OK);
            // The code is put whatever errCode was; isGetCodeSuccess tells the receiver whether to
            // rely on it.
            intent.putExtra("code", ((SendAuth.Resp) resp).code);
            sendBroadcast(intent);
        }
    }
}
