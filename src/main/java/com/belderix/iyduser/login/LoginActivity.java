/*
 * Runs a third-party login behind a waiting screen and turns its result into a signed-in user.
 * onCreate reads the login type, queues a loading dialog through LoginHandler and registers
 * LoginReceiver. It then either starts a LoginStrategy at once or posts LoginStartEvent so the
 * strategy is built in onEventBackgroundThread. The strategy reports back through onLoginResult,
 * which on success sends the strategy's parameters to a user-info endpoint. A flag of 1 with a
 * non-empty loginUid updates the stored user id and posts a switch-user or finish event, and
 * onEventMainThread(LoginFinishEvent) posts LoginSuccessEvent and closes the activity.
 */
package com.belderix.iyduser.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belderix.iydcore.event.user.LoginFinishEvent;
import com.belderix.iydcore.event.user.LoginSuccessEvent;
import com.belderix.iydcore.event.user.SwitchUserEvent;
import com.belderix.iydtools.PrefsHelper;
import com.belderix.iydtools.SPKey;
import com.belderix.iydtools.ToastUtils;
import com.belderix.iydtools.app.IydBaseActivity;
import com.belderix.iydtools.app.IydBaseEvent;
import com.belderix.iydtools.net.ApiUrls;
import com.belderix.iydtools.net.HttpCallback;
import com.belderix.iydtools.net.NetworkUtils;
import com.belderix.iydtools.utils.IydLog;
import com.belderix.iyduser.R;

import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LoginListener so whichever strategy runs can hand its LoginResult back through
 * onLoginResult.
 */
public class LoginActivity extends IydBaseActivity implements LoginListener {

    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy, so the same
     * instance must be used for both calls.
     */
    private LoginReceiver loginReceiver = new LoginReceiver();
    /**
     * Created along with the activity, so its messages are handled on the thread that built it,
     * where the dialog calls run.
     */
    private LoginHandler loginHandler = new LoginHandler();
    /**
     * Set once per login type; it stays null for any type other than 100 to 104, and then
     * onActivityResult and the receiver skip forwarding.
     */
    private LoginStrategy loginStrategy;
    /**
     * Comes from the "login_type" extra; getInt gives 0 when the key is missing, and no branch
     * handles 0.
     */
    private int loginType;
    private String refCode;
    /**
     * Set when any auth result arrives (activity result, broadcast or listener), so the delayed
     * check in onResume leaves the screen open.
     */
    private boolean returnedFromAuth;
    /**
     * Records that onResume has already run once, so that only a later resume counts as coming
     * back from another app.
     */
    private boolean resumedOnce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // loginType is read first because every later branch in this method depends on it.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            loginType = b.getInt("login_type");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_waiting);
        // Message 0 queues the loading dialog; for type 102, message 1 is queued after it, so the
        // dialog is shown and then dismissed in that order.
        loginHandler.sendEmptyMessage(0);
        IntentFilter filter = new IntentFilter();
        // LoginReceiver only gets broadcasts with this action; fetchUserInfo sends the same string
        // as the "action" parameter.
        filter.addAction("cn.iyd.login.aciton");
        registerReceiver(loginReceiver, filter);

        // Type 102 logs in right away; the other types start from a background event
        if (loginType == 102) {
            loginStrategy = new WeiboLoginHandler(this);
            loginStrategy.setListener(this);
            loginStrategy.login();
            loginHandler.sendEmptyMessage(1);
        } else {
            // Handled by onEventBackgroundThread, so these strategies are created and started off
            // the main thread.
            mEvent.post(new LoginStartEvent());
        }
    }

    /**
     * Maps type 103 to WeiboLoginHandler, 100 and 104 to QqLoginHandler and 101 to
     * WeChatLoginHandler; any other value leaves loginStrategy null and the waiting screen open.
     */
    public void onEventBackgroundThread(LoginStartEvent event) {
        if (loginType == 103) {
            loginStrategy = new WeiboLoginHandler(this);
            loginStrategy.setListener(this);
            loginStrategy.login();
        } else if (loginType == 100) {
            loginStrategy = new QqLoginHandler(this);
            loginStrategy.setListener(this);
            loginStrategy.login();
        } else if (loginType == 101) {
            loginStrategy = new WeChatLoginHandler(mApp, mEvent);
            // If the strategy reports it cannot run, a toast is shown and the screen closes
            // without a login attempt.
            if (!loginStrategy.isAvailable()) {
                ToastUtils.showToast(mApp, getResources().getString(R.string.str_install_weixin));
                finish();
            } else {
                loginStrategy.setListener(this);
                loginStrategy.login();
            }
        } else if (loginType == 104) {
            loginStrategy = new QqLoginHandler(this);
            loginStrategy.setListener(this);
            loginStrategy.login();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginType == 101) {
            // Back from the WeChat app without a result: close the waiting screen
            if (resumedOnce) {
                // The 500 ms delay lets a result that arrives just after resuming set
                // returnedFromAuth before the check runs.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!LoginActivity.this.returnedFromAuth) {
                            finish();
                        }
                    }
                }, 500);
            } else {
                // The first resume follows onCreate, before any switch to another app, so it is
                // only recorded.
                resumedOnce = true;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(loginReceiver);
        try {
            // Exceptions from clearSession are caught so that super.onDestroy still runs.
            QqLoginHandler.clearSession();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Marks that a result came back, so onResume's delayed check will not close the screen;
        // loginStrategy may be null here.
        returnedFromAuth = true;
        if (loginStrategy != null) {
            loginStrategy.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Empty marker event, used only to move strategy startup from onCreate to the background
     * handler.
     */
    class LoginStartEvent extends IydBaseEvent {

    }

    class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            returnedFromAuth = true;
            if (loginStrategy != null) {
                loginStrategy.handleIntent(intent);
            }
        }

    }

    @Override
    public void onLoginResult(final LoginResult loginResult) {
        // The work moves to the UI thread because it shows and dismisses dialogs, shows toasts and
        // finishes the activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IydLog.d("xxll444", loginResult.nickName + loginResult.openId + loginResult.figureUrl + loginResult.appId);
                returnedFromAuth = true;
                LoginActivity.this.showLoadingDialog(getResources().getString(R.string.str_recharge_downloading), false);
                IydLog.i("WeiChatLogin", "handleData 1111111111111");
                if (loginResult.success) {
                    IydLog.i("WeiChatLogin", "handleData 22222222222222");
                    // On success the loading dialog stays up; the network callbacks in
                    // fetchUserInfo dismiss it.
                    fetchUserInfo(loginResult);
                } else {
                    IydLog.i("WeiChatLogin", "handleData 3333333333");
                    ToastUtils.showToast(getApplication(), getResources().getString(R.string.str_logining_faild));
                    dismissLoadingDialog();
                    finish();
                }
            }
        });
    }

    /**
     * Builds request params from the strategy, adds "action" and "ref", picks the endpoint from
     * loginResult.action and sends a GET tagged "GET_LOGIN_USERINFO".
     */
    private void fetchUserInfo(final LoginResult loginResult) {
        IydLog.i("WeiChatLogin", "getUser  111111111111");
        final Map<String, String> params = loginStrategy.getLoginParams(loginResult);
        // When the strategy returns null, the extra keys are skipped and the request is sent with
        // null params.
        if (params != null) {
            IydLog.i("WeiChatLogin", "getUser  2222222222222");
            params.put("action", "cn.iyd.login.aciton");
            params.put("ref", refCode);
        }
        if (NetworkUtils.isNetworkAvailable(mApp)) {
            IydLog.i("WeiChatLogin", "getUser  3333333333333");
            // An action of "yunos.action" selects YUNOS_LOGIN_USERINFO and any other action
            // selects LOGIN_USERINFO; loginResult.action must not be null, since equals is called
            // on it.
            final String url = loginResult.action.equals("yunos.action") ? ApiUrls.YUNOS_LOGIN_USERINFO : ApiUrls.LOGIN_USERINFO;
            if (params != null) {
                IydLog.d("xxll", "params===" + params.size());
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    IydLog.i("WeiChatLogin", "getUser  4444444444444");
                    IydLog.d("xxll", "entry.getKey()==" + entry.getKey() + "entry.getValue()==" + entry.getValue());
                }
            }
            IydLog.d("xxll", "url==" + url);
            mApp.getNetManager().get(url, LoginActivity.class, "GET_LOGIN_USERINFO", params, new HttpCallback() {
                @Override
                public void onSuccess(int statusCode, Response response, final String s) {
                    IydLog.i("WeiChatLogin", "getUser  6666666666666");
                    IydLog.d("xxll", "statusCode==" + statusCode + "s==" + s);
                    // Parsing runs on the UI thread because it dismisses the dialog and may finish
                    // the activity.
                    LoginActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            parseUserInfo(s);
                        }
                    });
                }

                // Expects a body like {"flag":1,"loginUid":"..."}; an empty body, invalid JSON or
                // a flag other than 1 all fail, and optInt gives 0 for a missing flag, so that
                // fails too.
                private void parseUserInfo(String s) {
                    IydLog.i("WeiChatLogin", "getUser  777777777777777");
                    dismissLoadingDialog();
                    if (TextUtils.isEmpty(s)) {
                        showLoginFailure();
                        return;
                    }
                    JSONObject jsonObj = null;
                    try {
                        jsonObj = new JSONObject(s);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showLoginFailure();
                        return;
                    }

                    if (jsonObj == null) {
                        showLoginFailure();
                        return;
                    }
                    int flag = jsonObj.optInt("flag");
                    if (flag == 1) {
                        // optString returns "" when the key is absent, and loginWithUserId treats
                        // that as a failed login.
                        String loginUid = jsonObj.optString("loginUid");
                        loginWithUserId(loginUid);
                    } else {
                        showLoginFailure();
                    }
                }

                // Shows the failure toast and closes the screen; callers dismiss the dialog before
                // calling it.
                private void showLoginFailure() {
                    IydLog.i("WeiChatLogin", "getUser  8888888888888888");
                    ToastUtils.showToast(getApplication(), getResources().getString(R.string.str_logining_faild));
                    finish();
                }

                @Override
                public void onFailure(int statusCode, final String error, Throwable e) {
                    IydLog.i("WeiChatLogin", "getUser  555555555555");
                    dismissLoadingDialog();
                    IydLog.d("xxll", "statusCode==" + statusCode + "error==" + error);
                    showLoginFailure();
                }
            });
        } else {
            ToastUtils.showToast(getApplication(), getResources().getString(R.string.str_neterror));
            finish();
        }
    }

    /**
     * Compares the new id with the stored USER_ID. For example, stored "A" and received "B" stores
     * "B" and posts SwitchUserEvent; receiving "A" again only sets IS_LOGIN_USER and posts
     * LoginFinishEvent.
     */
    private void loginWithUserId(String loginUid) {
        if (TextUtils.isEmpty(loginUid)) {
            ToastUtils.showToast(getApplication(), getResources().getString(R.string.str_logining_faild));
            dismissLoadingDialog();
            finish();
            return;
        }
        String oldUid = PrefsHelper.get(SPKey.USER_ID, null);
        if (!loginUid.equals(oldUid)) {
            PrefsHelper.put(SPKey.USER_ID, loginUid);
            PrefsHelper.put(SPKey.IS_LOGIN_USER, true);
            mEvent.post(new SwitchUserEvent(loginUid, true));
        } else {
            PrefsHelper.put(SPKey.IS_LOGIN_USER, true);
            mEvent.post(new LoginFinishEvent());
        }
    }

    /**
     * A cancelled event is ignored and leaves the activity open. Otherwise the stored uid (empty
     * if none) is sent with the "extraB" bundle when present, and the screen closes.
     */
    public void onEventMainThread(LoginFinishEvent event) {
        Bundle b = getIntent().getBundleExtra("extraB");
        if (event.isCancelled()) {
            return;
        }
        String uid = PrefsHelper.get(SPKey.USER_ID, "");
        if (b != null) {
            mEvent.post(new LoginSuccessEvent(uid, b));
        } else {
            mEvent.post(new LoginSuccessEvent(uid));
        }
        finish();
    }

    /**
     * What 0 shows the loading dialog and 1 dismisses it; other values do nothing.
     */
    class LoginHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                showLoadingDialog(getResources().getString(R.string.str_share_shudan_loading), false);
            } else if (1 == msg.what) {
                dismissLoadingDialog();
            }
        }

    }

}
