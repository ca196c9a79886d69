package com.example.administrator.picturetransliteration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Base of the tests that run the app: the stand-in server is started before the first
 * application is created, so that the app's base URLs point at it; each test's activities are
 * ended after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    protected final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    @After
    public void closeApp() {
        app.close();
    }
}
