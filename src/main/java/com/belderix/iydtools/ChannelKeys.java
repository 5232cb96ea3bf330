package com.belderix.iydtools;

/**
 * The build's app ids at the sign-in providers. These are placeholders: a release build puts the
 * ids its providers issued here.
 */
public class ChannelKeys {

    private static final String QQ_APP_ID = "100000000";

    private static final String WEIXIN_APP_ID = "wx0000000000000000";

    private static final String WEIXIN_APP_SECRET = "00000000000000000000000000000000";

    private static final String WEIBO_APP_KEY = "1000000000";

    private static final String SINA_CALLBACK_URL = "https://api.weibo.com/oauth2/default.html";

    public static String getQqAppId() {
        return QQ_APP_ID;
    }

    public static String getWeixinAppId() {
        return WEIXIN_APP_ID;
    }

    public static String getWeixinAppSecret() {
        return WEIXIN_APP_SECRET;
    }

    public static String getSinaAppKey() {
        return WEIBO_APP_KEY;
    }

    public static String getSinaCallbackUrl() {
        return SINA_CALLBACK_URL;
    }
}
