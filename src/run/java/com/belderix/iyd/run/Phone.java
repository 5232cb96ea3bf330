package com.belderix.iyd.run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.belderix.iyd.application.IydVenusApp;
import com.belderix.iyd.wxapi.WXEntryActivity;
import com.belderix.iydcore.event.shelf.SearchResultEvent;
import com.belderix.iydcore.event.shelf.ShelfInitEvent;
import com.belderix.iydcore.newsearch.SearchData;
import com.belderix.iyduser.login.LoginActivity;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServer;

/**
 * Plays the phone around the app under Robolectric: the screens that post requests on the app's
 * bus, and the provider apps that answer a sign-in. It sees every event posted on the bus.
 */
public class Phone {

    public final IydVenusApp app = (IydVenusApp) RuntimeEnvironment.getApplication();

    public final StandInServer server;

    public final List<Object> events = new CopyOnWriteArrayList<>();

    public Phone(StandInServer server) {
        this.server = server;
        app.getEventBus().register(this);
    }

    public void onEvent(Object event) {
        events.add(event);
    }

    /** Runs the main looper until an event of that type matches, for 20 s at most. */
    public <T> T await(Class<T> type, Predicate<T> match) {
        AtomicReference<T> found = new AtomicReference<>();
        runUntil(() -> {
            events.stream().filter(type::isInstance).map(type::cast).filter(match).findFirst().ifPresent(found::set);
            return found.get() != null;
        });
        return found.get();
    }

    /** Runs the main looper, its clock going with real time, until the condition holds, for 20 s at most. */
    public void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; events: " + events);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The app's start-up: the shelf's result. */
    public ShelfInitEvent startShelf() {
        return await(ShelfInitEvent.class, e -> !e.isValid());
    }

    /** What a search screen does: posts the request and waits for the answer. */
    public List<SearchData> search(String keyword) {
        Map<String, String> form = new HashMap<>();
        form.put("keyword", keyword);
        app.getEventBus().post(new SearchResultEvent(Phone.class, form, keyword));
        return await(SearchResultEvent.class, e -> e.tag == 1).searchResults;
    }

    /** What another screen does to log in; extraB is handed on to LoginSuccessEvent. */
    public ActivityController<LoginActivity> openLogin(int loginType, Bundle extraB) {
        Intent intent = new Intent(app, LoginActivity.class).putExtra("login_type", loginType);
        if (extraB != null) {
            intent.putExtra("extraB", extraB);
        }
        return Robolectric.buildActivity(LoginActivity.class, intent).setup();
    }

    /** The provider app that the login screen started for a result. */
    public ShadowActivity.IntentForResult providerScreen(Activity activity) {
        AtomicReference<ShadowActivity.IntentForResult> started = new AtomicReference<>();
        runUntil(() -> {
            started.set(shadowOf(activity).getNextStartedActivityForResult());
            return started.get() != null;
        });
        return started.get();
    }

    /** Weibo's answer: the account signed in, or the user cancelled (account null). */
    public void answerWeibo(Activity activity, String account) {
        ShadowActivity.IntentForResult request = providerScreen(activity);
        Intent data = account == null ? null : new Intent().putExtra("uid", account)
                .putExtra("access_token", server.signIn("weibo", account))
                .putExtra("refresh_token", "refresh-" + account).putExtra("expires_in", "7200");
        shadowOf(activity).receiveResult(request.intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
    }

    /** QQ's answer: the account signed in; "" an empty answer; null the user cancelled. */
    public void answerQq(Activity activity, String account) {
        ShadowActivity.IntentForResult request = providerScreen(activity);
        Intent data = new Intent();
        if (account != null && !account.isEmpty()) {
            data.putExtra("access_token", server.signIn("qq", account)).putExtra("openid", account)
                    .putExtra("expires_in", "7776000");
        }
        shadowOf(activity).receiveResult(request.intent, account == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                data);
    }

    public void installWeixin() {
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weixin);
    }

    /** WeChat's answer, through the app's entry activity: the account's code, or none (account null). */
    public void answerWeixin(String account) {
        runUntil(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && "com.tencent.mm".equals(next.getPackage());
        });
        Intent answer = new Intent(app, WXEntryActivity.class).putExtra("command", "sendauth")
                .putExtra("errCode", account == null ? -2 : 0);
        if (account != null) {
            answer.putExtra("code", server.signIn("weixin", account));
        }
        Robolectric.buildActivity(WXEntryActivity.class, answer).create();
    }
}
