package com.belderix.iyd.run;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * The app started under Robolectric from its manifest, beside the stand-in server, with a Phone
 * around it. The server is made before the app builds its HTTP client and started after
 * Robolectric installs its TLS provider.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    protected static StandInServer server;

    protected Phone phone;

    @BeforeClass
    public static void makeServer() throws Exception {
        server = new StandInServer();
    }

    @Before
    public void startServer() throws Exception {
        server.start();
        phone = new Phone(server);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @AfterClass
    public static void closeServer() throws Exception {
        server.close();
    }
}
