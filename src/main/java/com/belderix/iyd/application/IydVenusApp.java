/*
 * Sets up the app when its process starts: it opens the database, registers three actions on the
 * shared bus and queues a ShelfInitEvent request. The request goes through the main handler, so it
 * is posted only after onCreate has returned, when all three actions are already subscribed.
 */
package com.belderix.iyd.application;

import com.belderix.iyd.iydaction.iydbookshelf.GetSearchBookResultAction;
import com.belderix.iyd.iydaction.iydbookshelf.InitShelfAction;
import com.belderix.iyd.iydaction.iyduser.SwitchUserAction;
import com.belderix.iydcore.event.shelf.ShelfInitEvent;
import com.belderix.iyddata.data.DataManager;
import com.belderix.iydreader.engine.ReadEngine;
import com.belderix.iydtools.app.IydBaseApplication;

/** The app: opens its database, registers its actions and starts the shelf once the app runs. */
public class IydVenusApp extends IydBaseApplication {

    private DataManager mDataManager;

    @Override
    public void onCreate() {
        // Must come first: the base onCreate creates the bus and main handler that the lines below
        // use.
        super.onCreate();
        mDataManager = new DataManager(this);
        getEventBus().register(new InitShelfAction(this));
        getEventBus().register(new GetSearchBookResultAction(this));
        getEventBus().register(new SwitchUserAction(this));
        getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                getEventBus().post(new ShelfInitEvent());
            }
        });
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    public void initEngine() {
        ReadEngine.init(this);
    }
}
