package com.example.administrator.picturetransliteration;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.google.gson.JsonParser;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Drives the app as Android would under Robolectric: starts the stand-in server once per JVM,
 * launches the manifest's launcher activity, runs the main looper with real time passing for the
 * network threads, follows each activity that the app starts, and reads or taps what is shown.
 */
public class AppDriver {

    /**
     * Controllers in start order, so the last is the newest. It may already be finishing; top()
     * skips those.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Intents the app sent to other apps (installer, dialer, browser, choosers), in order. */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * Static so that every test class in the JVM shares one server and one set of base URL
     * properties.
     */
    private static StubServer server;

    /** Starts the stand-in server (once per JVM) and points the app's base URLs at it. */
    public static StubServer server() {
        // The properties must be set before the app reads its base URLs, which is why AppTest
        // calls this in @BeforeClass. Port 0 lets the system pick a free port, and url() carries
        // it.
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("app.baseUrl", server.url());
            System.setProperty("feedback.baseUrl", server.url());
            System.setProperty("app.samplesUrl", server.url());
            System.setProperty("app.docmindUrl", server.url());
        }
        return server;
    }

    /** Posts a form to the stand-in server as another client would; returns the answer's JSON. */
    public static JsonObject post(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        // keyValues alternate key, value. For example ("mobile", "139", "code", "123456") gives
        // "mobile=139&code=123456". An odd count throws on the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(keyValues[i], "UTF-8")).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server().url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        // An error status is read from the error stream, so its JSON body still parses instead of
        // getInputStream throwing.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Registers a user with an SMS code read from the gateway's outbox; returns a login token. */
    public static String newUser(String mobile, String password) throws Exception {
        post("sms_code/sendRegisterSmsCode", "mobile", mobile);
        // Keeps the first six-digit run when no digit comes before it: "code 123456 valid" gives
        // "123456". With no six-digit run, the whole text is returned unchanged.
        String code = server().lastSms(mobile).replaceAll("\\D*(\\d{6}).*", "$1");
        post("user/register", "mobile", mobile, "code", code, "password", password);
        return post("user/login", "mobile", mobile, "password", password).getAsJsonObject("data").get("token").getAsString();
    }

    /**
     * Stores a login as the app does after signing in, past the privacy dialog and the guide. The
     * privacy policy is accepted as ConfirmXyDialog accepts it: the flags stored, then the SDKs started.
     */
    public static void signedIn(String token) {
        // Same order as the dialog: both flags are stored before initSDK runs, and the token is
        // stored last.
        ValueUtils.setPrefsInt("isPrivacy", 1);
        ValueUtils.setPrefsLong("initSDK", 1);
        PhoneApplication.getInstance().initSDK();
        ValueUtils.setPrefsInt("firstEnter", 1);
        ValueUtils.setPrefsString("token", token);
    }

    /** Ends every activity this driver started, so that nothing outlives the test (EventBus). */
    public void close() {
        // Ends them newest first. One the app already destroyed throws, and is skipped.
        for (int k = stack.size() - 1; k >= 0; k--) {
            try {
                stack.get(k).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the app
            }
        }
        stack.clear();
    }

    /**
     * Launches the activity that the manifest marks MAIN / LAUNCHER, as the home screen does. The
     * system binds a service that the manifest declares: each is created and its binder registered.
     */
    public Activity launch() {
        Application application = RuntimeEnvironment.getApplication();
        try {
            // GET_SERVICES fills info.services, which is null when the manifest declares none.
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_SERVICES);
            for (ServiceInfo service : info.services == null ? new ServiceInfo[0] : info.services) {
                Service created = Robolectric.setupService(Class.forName(service.name).asSubclass(Service.class));
                ComponentName name = new ComponentName(application, service.name);
                // A bindService call from the app is then answered with this binder.
                shadowOf(application).setComponentNameAndServiceForBindService(name, created.onBind(new Intent().setComponent(name)));
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // One JVM holds both the app's process and FileDownloader's ":filedownloader" process, and
        // the service just created took their shared message flow: give it back to the app's side,
        // as FileDownloader's launcher sets it in the app's process.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(application.getPackageName());
        // The manifest must declare a MAIN / LAUNCHER activity in this package, or launcher is
        // null.
        ResolveInfo launcher = application.getPackageManager().resolveActivity(main, 0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        return start(main);
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            // Only explicit intents reach here; follow() sends the others to outside.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible before it is
            // pushed.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for ms of app time, letting real time pass for network answers. */
    public void idle(long ms) {
        // The bound is real time, not looper time. Each round moves the looper 100 ms but takes
        // little more than 15 ms of real time, so idle(300) can move the app's clock up to about 2
        // s. The do-while always runs at least one round.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        // Runs whatever is due at the final looper time, then follows any starts it caused.
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    /** Idles until the top activity is of the given class, or fails after timeoutMs. */
    public <T extends Activity> T waitFor(Class<T> cls, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cls.isInstance(top())) {
            if (System.currentTimeMillis() > end) {
                // The failure lists the front window's texts to show what is on screen instead.
                throw new AssertionError("expected " + cls.getSimpleName() + " but the top is " + top().getClass().getSimpleName() + ": " + texts());
            }
            idle(100);
        }
        return cls.cast(top());
    }

    /** Returns to the top activity after those above it finished: it is stopped, restarted and resumed, as the system does. */
    public Activity returnToTop() {
        Activity top = top();
        for (ActivityController<? extends Activity> c : stack) {
            // Matched by identity. Pausing first lets the restart path run as it does on a device.
            if (c.get() == top) c.pause().stop().restart().start().resume();
        }
        idle(300);
        return top;
    }

    /** Starts each activity that the app asked for, the way the system would. */
    public void follow() {
        Intent next;
        while ((next = nextStarted()) != null) {
            // No component means an intent for another app. It is recorded in outside and never
            // started here.
            if (next.getComponent() == null) {
                outside.add(next);
                continue;
            }
            start(next);
        }
    }

    private Intent nextStarted() {
        // Starts made from the application are checked first, then those of each activity from the
        // top down. One intent is taken per call.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        for (int k = stack.size() - 1; i == null && k >= 0; k--) {
            i = shadowOf(stack.get(k).get()).getNextStartedActivity();
        }
        return i;
    }

    /** After screens closed (finish, back): ends them and brings the one below to the front (onResume). */
    public Activity resumeTop() {
        // Needs an activity below that is not finishing; if all are finishing, the stack empties
        // and get(-1) throws.
        while (stack.get(stack.size() - 1).get().isFinishing()) {
            stack.remove(stack.size() - 1).pause().stop().destroy();
        }
        // The pause-resume pair is what triggers onResume on the activity now on top.
        stack.get(stack.size() - 1).pause().resume();
        idle(500);
        return top();
    }

    /** The topmost activity that has not finished. */
    public Activity top() {
        for (int k = stack.size() - 1; k >= 0; k--) {
            if (!stack.get(k).get().isFinishing()) return stack.get(k).get();
        }
        // If every activity is finishing, the newest is returned anyway. An empty stack throws.
        return stack.get(stack.size() - 1).get();
    }

    /** The dialog on top, if one is showing. */
    public Dialog dialog() {
        // Dialogs stay in this list after they are dismissed, so the scan goes from the newest to
        // find one still showing.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int k = shown.size() - 1; k >= 0; k--) {
            if (shown.get(k).isShowing()) return shown.get(k);
        }
        return null;
    }

    /** The window in front: the showing dialog's, or the top activity's. */
    public View front() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** Visible texts of the window in front, in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(front(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden group hides its children, so the whole subtree is skipped.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty()) out.add(t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /**
     * -1 means no tap yet, so the first tap is not delayed.
     */
    private long lastTap = -1;

    /** A person's taps are more than a second apart: the app's double-tap guards count on it. */
    private void paceTaps() {
        long since = SystemClock.uptimeMillis() - lastTap;
        // Moves the looper clock, which SystemClock follows here. A tap 300 ms after the last
        // idles 800 ms first.
        if (lastTap >= 0 && since < 1100) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100 - since));
        lastTap = SystemClock.uptimeMillis();
    }

    /** Taps the visible view in front whose text equals text. */
    public void click(String text) {
        View v = find(front(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in " + texts());
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        paceTaps();
        if (v.isEnabled()) v.performClick();  // as on a device, a disabled view takes no tap
        idle(300);
    }

    /** Taps the shown view with the given id in the window in front. */
    public void clickId(int id) {
        // Only the first shown view with this id in layout order; repeated ids in list rows
        // resolve to the topmost.
        View v = shown(front(), id);
        if (v == null) throw new AssertionError("no view " + id + " in " + texts());
        paceTaps();
        if (v.isEnabled()) v.performClick();
        idle(300);
    }

    /** The first view with this id whose ancestors are all visible, or null. */
    public static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = shown(g.getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // Exact match after trimming, first found depth-first.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Draws the window in front into a PNG file. */
    public void screenshot(String path) throws Exception {
        View root = front();
        // A view that has not been laid out has size 0, which createBitmap rejects, hence at least
        // 1×1.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
