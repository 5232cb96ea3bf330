/*
 * Checks the login screen against the test server for each provider. A successful answer must
 * store the server's user id, set the login flag, and post one SwitchUserEvent and one
 * LoginFinishEvent. A cancel, a lost network, an invalid token or a missing app must close the
 * screen with a toast and store no user id. Each test opens LoginActivity through Phone and feeds
 * it the provider's answer. It then waits until the activity is finishing before asserting.
 */
package com.belderix.iyd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.belderix.iyd.run.AppRun;
import com.belderix.iydcore.event.user.LoginFinishEvent;
import com.belderix.iydcore.event.user.LoginSuccessEvent;
import com.belderix.iydcore.event.user.SwitchUserEvent;
import com.belderix.iydtools.ChannelKeys;
import com.belderix.iydtools.PrefsHelper;
import com.belderix.iydtools.SPKey;
import com.belderix.iyduser.R;
import com.belderix.iyduser.login.LoginActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppRun {

    /**
     * Counts events of the type seen on the bus so far, subclasses included.
     */
    private long count(Class<?> type) {
        return phone.events.stream().filter(type::isInstance).count();
    }

    private LoginActivity closed(ActivityController<LoginActivity> screen) {
        // Waits up to 20 s for the screen to finish; the assertions after it rely on the login
        // having run to its end.
        phone.runUntil(screen.get()::isFinishing);
        return screen.get();
    }

    /** The user id the app server gave the account is the app's, and the login events are posted. */
    private void assertLoggedIn(String type, String openId) {
        // The server keys its user ids by the login type string and the provider's id, so a null
        // here means the sign-in never reached it.
        String uid = server.userId(type, openId);
        assertNotNull(uid);
        assertEquals(uid, PrefsHelper.get(SPKey.USER_ID, (String) null));
        assertTrue(PrefsHelper.get(SPKey.IS_LOGIN_USER, false));
        assertEquals(uid, phone.await(LoginSuccessEvent.class, e -> true).uid);
        // Exactly one user switch: from no user to this account.
        assertEquals(1, count(SwitchUserEvent.class));
        assertEquals(1, count(LoginFinishEvent.class));
    }

    private void assertFailedWith(int message) {
        assertEquals(phone.app.getString(message), ShadowToast.getTextOfLatestToast());
        assertNull(PrefsHelper.get(SPKey.USER_ID, (String) null));
    }

    @Test
    public void weiboLoginMakesTheAccountTheAppsUser() {
        Bundle extra = new Bundle();
        extra.putString("from", "shelf");
        // The bundle travels as extraB and must come back in LoginSuccessEvent.extra.
        ActivityController<LoginActivity> screen = phone.openLogin(102, extra);
        phone.answerWeibo(screen.get(), "1001");
        closed(screen);
        assertLoggedIn("sina.action", "1001");
        assertEquals("shelf", phone.await(LoginSuccessEvent.class, e -> true).extra.getString("from"));
    }

    @Test
    public void theSameUserAgainGoesStraightToLoginFinish() {
        // The same account twice: the second login must post LoginSuccessEvent and
        // LoginFinishEvent again, but no second SwitchUserEvent.
        for (int i = 0; i < 2; i++) {
            ActivityController<LoginActivity> screen = phone.openLogin(103, null);
            phone.answerWeibo(screen.get(), "1002");
            closed(screen);
            // Destroyed before the next open so that only one login screen is alive at a time.
            screen.destroy();
        }
        assertEquals(1, count(SwitchUserEvent.class));
        assertEquals(2, count(LoginFinishEvent.class));
        assertEquals(2, count(LoginSuccessEvent.class));
    }

    @Test
    public void weiboCancelNoNetworkOrARefusalCloseTheScreenWithAToast() {
        ActivityController<LoginActivity> screen = phone.openLogin(102, null);
        // A null account sends RESULT_CANCELED with no data.
        phone.answerWeibo(screen.get(), null);
        closed(screen);
        assertFailedWith(R.string.str_logining_faild);

        ConnectivityManager network = (ConnectivityManager) phone.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // With no active network the login must fail with the network-error toast, even though
        // Weibo answered with a valid account.
        shadowOf(network).setActiveNetworkInfo(null);
        screen = phone.openLogin(102, null);
        phone.answerWeibo(screen.get(), "1001");
        closed(screen);
        assertFailedWith(R.string.str_neterror);

        // an answer without expires_in leaves the token invalid: the login fails before the user-info request
        shadowOf(network).setActiveNetworkInfo(connected);
        screen = phone.openLogin(102, null);
        shadowOf(screen.get()).receiveResult(phone.providerScreen(screen.get()).intent, Activity.RESULT_OK,
                new Intent().putExtra("uid", "1001").putExtra("access_token", server.signIn("weibo", "1001")));
        // Reset after the answer is delivered, so the latest toast can only come from this third
        // attempt.
        ShadowToast.reset();
        closed(screen);
        assertFailedWith(R.string.str_logining_faild);
        // None of the three failed attempts may post LoginFinishEvent.
        assertEquals(0, count(LoginFinishEvent.class));
    }

    @Test
    public void qqLoginMakesTheAccountTheAppsUserAndEndsTheQqSession() {
        ActivityController<LoginActivity> screen = phone.openLogin(100, null);
        phone.answerQq(screen.get(), "QQ0001");
        closed(screen);
        assertLoggedIn("qq.action", "QQ0001");
        // While the screen lives the QQ SDK session stays valid; destroying the screen must end
        // it.
        assertTrue(Tencent.createInstance(ChannelKeys.getQqAppId(), phone.app).isSessionValid());
        screen.destroy();
        assertFalse(Tencent.createInstance(ChannelKeys.getQqAppId(), phone.app).isSessionValid());
    }

    @Test
    public void qqEmptyAnswerOrCancelCloseTheScreenWithAToast() {
        // "" sends RESULT_OK with no token or openid, and null sends RESULT_CANCELED; both must
        // fail with the same toast.
        for (String answer : new String[] {"", null}) {
            ShadowToast.reset();
            ActivityController<LoginActivity> screen = phone.openLogin(104, null);
            phone.answerQq(screen.get(), answer);
            closed(screen);
            assertFailedWith(R.string.str_logining_faild);
        }
    }

    @Test
    public void weixinLoginMakesTheAccountTheAppsUser() {
        phone.installWeixin();
        ActivityController<LoginActivity> screen = phone.openLogin(101, null);
        // answerWeixin first waits for the screen to start an intent for the com.tencent.mm
        // package.
        phone.answerWeixin("wx-openid-1");
        closed(screen);
        assertLoggedIn("wechat.action", "wx-openid-1");
    }

    @Test
    public void withoutWeixinTheScreenAsksToInstallIt() {
        // With no WeChat package the screen must close by itself, with no answer fed in.
        closed(phone.openLogin(101, null));
        assertFailedWith(R.string.str_install_weixin);
    }

    @Test
    public void weixinWithoutACodeFailsAndBackWithoutAnAnswerCloses() {
        phone.installWeixin();
        ActivityController<LoginActivity> screen = phone.openLogin(101, null);
        // errCode -2 with no code.
        phone.answerWeixin(null);
        closed(screen);
        assertFailedWith(R.string.str_logining_faild);

        ShadowToast.reset();
        screen = phone.openLogin(101, null);
        // A pause and resume with no answer must close the screen without any toast.
        screen.pause().resume();
        closed(screen);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
