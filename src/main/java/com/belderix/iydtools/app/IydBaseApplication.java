package com.belderix.iydtools.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.belderix.iydreader.engine.ReadEngine;
import com.belderix.iydtools.net.NetManager;
import com.belderix.iydtools.utils.PathUtils;

import de.greenrobot.event.EventBus;

/**
 * Holds what the whole app shares: its one EventBus, the HTTP manager and a main-thread Handler.
 */
public class IydBaseApplication extends Application {

    private static IydBaseApplication instance;

    private EventBus mEventBus;

    private NetManager mNetManager;

    private Handler mMainHandler;

    public static IydBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mEventBus = new EventBus();
        mMainHandler = new Handler(Looper.getMainLooper());
        mNetManager = new NetManager();
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    public NetManager getNetManager() {
        return mNetManager;
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }

    /** Has the reading engine load the skin now in the skin folder. */
    public void reloadSkin() {
        ReadEngine.reloadSkin(PathUtils.getSkinDir());
    }
}
