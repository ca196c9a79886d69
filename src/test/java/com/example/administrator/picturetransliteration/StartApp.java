package com.example.administrator.picturetransliteration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q test-compile exec:exec@run-app [-Dargs=agree]`. Starts the stand-in server,
 * launches the app from its launcher activity, runs its start path, prints the screen it reached
 * with its visible texts and writes target/screen.png. With "agree" it accepts the privacy dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        // JUnitCore passes no arguments to tests, so the arguments reach run() through a system
        // property.
        System.setProperty("runapp.args", String.join(" ", args));
        // Starts the server before any test so the launched app can reach it.
        AppDriver.server();
        Result r = JUnitCore.runClasses(StartApp.class);
        r.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit status is 0 only if run() passed. exit() also ends any threads still running.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        app.launch();
        app.idle(1500);
        // The privacy dialog shows only on a first run. Without "agree" it is left open and shows
        // up in the output.
        if (System.getProperty("runapp.args", "").contains("agree") && app.dialog() != null) {
            app.clickId(R.id.tv_sure);
        }
        // Long enough for the start path to reach its next screen.
        app.idle(4000);
        System.out.println("Screen: " + app.top().getClass().getSimpleName()
                + (app.dialog() != null ? " (dialog showing)" : ""));
        for (String t : app.texts()) System.out.println("  " + t);
        app.screenshot("target/screen.png");
        System.out.println("Picture: target/screen.png");
    }
}
