package com.a3733.zyy;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * For job tests that start from the main screen: the stand-in server, the launcher with the privacy
 * tips accepted, then the main screen. The screens are destroyed after the test: else the main
 * screen's home tabs reload on a later test's login.
 */
public abstract class MainScreenTest {

    protected StubServer server;
    protected Activity main;
    private ActivityController<? extends Activity> mainScreen;
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void startMainScreen() throws Exception {
        server = StubServer.start();
        System.setProperty("api.url", server.baseUrl());
        Intent next = StartApp.launchToMainScreen();
        mainScreen = Robolectric.buildActivity(StartApp.activityClass(next), next).setup();
        main = mainScreen.get();
    }

    @After
    public void closeScreens() {
        // Null when setup failed before the main screen was built.
        if (mainScreen != null) {
            // pause, stop, destroy in lifecycle order; ActivityController needs each state before
            // the next.
            mainScreen.pause().stop().destroy();
        }
        // Screens a test opened would also keep reacting to a later test's login, so they go with
        // the main screen.
        for (ActivityController<? extends Activity> c : opened) c.pause().stop().destroy();
        System.clearProperty("api.url");
        server.stop();
    }

    /** A screen the test opened, to be destroyed with the main screen. */
    protected ActivityController<? extends Activity> track(ActivityController<? extends Activity> c) {
        opened.add(c);
        return c;
    }
}
