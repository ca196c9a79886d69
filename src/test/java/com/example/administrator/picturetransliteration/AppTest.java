package com.example.administrator.picturetransliteration;

import com.example.administrator.picturetransliteration.common.frame.common.ButtonUtils;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Base of the tests that run the app: the stand-in server is started before the first
 * application is created, so that the app's base URLs point at it; each test's activities are
 * ended after it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own driver and activity stack.
     */
    protected final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        AppDriver.server();
    }

    /**
     * Each test is a new run of the app, but the double-tap guards keep their last tap time in
     * statics of the process while Robolectric's clock starts again: clear them.
     */
    @Before
    public void newRun() throws Exception {
        // The field is found by the name lastClickTime and must be a static long in both classes.
        // A rename fails here with NoSuchFieldException.
        for (Class<?> guard : new Class<?>[]{ButtonUtils.class, DoubleUtils.class}) {
            Field last = guard.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        }
    }

    @After
    public void closeApp() {
        // Destroys this test's activities, so their registrations do not carry into the next test.
        app.close();
    }
}
