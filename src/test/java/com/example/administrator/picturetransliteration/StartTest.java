/*
 * Checks the app's start path and home screen with Robolectric: the first-run privacy dialog, the
 * guide pages and login, refusing the dialog, an unknown token, SubPage's page-number routing, a
 * floating advert's drag and tap, and a home screen built from server data. Tests that need a user
 * sign one in through AppDriver before launch and read expectations back from the server with
 * AppDriver.post. The advert test changes a server placement and clears it again in a finally
 * block, so later tests see no advert.
 */
package com.example.administrator.picturetransliteration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.example.administrator.picturetransliteration.common.frame.common.SubPage;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.ui.camera.CameraActivity;
import com.example.administrator.picturetransliteration.ui.promotion.PromotionAppActivity;

import com.example.administrator.picturetransliteration.db.eventbus.MainEvent;
import com.example.administrator.picturetransliteration.ui.init.GuideActivity;
import com.example.administrator.picturetransliteration.ui.init.SplashActivity;
import com.example.administrator.picturetransliteration.ui.login.LoginMethodActivity;
import com.example.administrator.picturetransliteration.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's start path from its launcher activity, and the home screen. */
public class StartTest extends AppTest {

    @Test
    public void firstRunAgreesThenGuideThenLogin() {
        app.launch();
        app.idle(500);
        // On first run the privacy dialog is showing; tv_sure accepts it and leads to the guide.
        assertNotNull("privacy dialog", app.dialog());
        app.clickId(R.id.tv_sure);
        GuideActivity guide = app.waitFor(GuideActivity.class, 5000);
        ViewPager pager = guide.findViewById(R.id.MeViewPage);
        pager.setCurrentItem(1);
        app.idle(300);
        int icon = 0;  // the second page shows one icon slot, its third
        // ViewPager children need not be in page order, so every child is checked and the page
        // whose IconView1 is gone is the one meant; if none matches, icon stays 0 and the
        // assertion fails.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.findViewById(R.id.IconView1).getVisibility() == View.GONE)
                icon = shadowOf(((ImageView) page.findViewById(R.id.IconImg3)).getDrawable()).getCreatedFromResId();
        }
        // The shadow drawable's getCreatedFromResId tells which resource the third icon slot was
        // loaded from.
        assertEquals(R.drawable.home_guide4, icon);
        pager.setCurrentItem(2);
        app.idle(300);
        // GoText on the last guide page opens the login choice.
        app.clickId(R.id.GoText);
        app.waitFor(LoginMethodActivity.class, 3000);
    }

    @Test
    public void refusingTwiceQuits() {
        SplashActivity splash = (SplashActivity) app.launch();
        app.idle(500);
        // Refusing shows a second prompt; refusing again and choosing to quit must finish the
        // splash screen.
        app.clickId(R.id.tv_cancel);
        app.click("仍不同意");
        app.click("退出应用");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anExpiredTokenSignsOutToTheLoginScreen() {
        // The server does not know this token, so the launch must end on the login screen with the
        // stored token emptied.
        AppDriver.signedIn("no-such-token");
        app.launch();
        app.waitFor(LoginMethodActivity.class, 8000);
        assertEquals("", ValueUtils.getPrefsString("token"));
    }

    @Test
    public void subPageMapsPageNumbersToScreens() {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Camera permission is granted first so page 13 opens CameraActivity directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Worked cases: 3 opens MainActivity with page extra 2, 4 opens PromotionAppActivity, 13
        // opens CameraActivity with type extra 9, and the unknown 99 falls back to MainActivity.
        String[][] cases = {{"3", MainActivity.class.getName()}, {"4", PromotionAppActivity.class.getName()},
                {"13", CameraActivity.class.getName()}, {"99", MainActivity.class.getName()}};
        for (String[] c : cases) {
            SubPage.jumpAppPage(from, 1, 0, c[0]);
            // getNextStartedActivity takes the recorded intent off the queue, so each iteration
            // sees only its own start.
            Intent next = shadowOf(from).getNextStartedActivity();
            assertEquals(c[0], c[1], next.getComponent().getClassName());
            if (c[0].equals("3")) assertEquals(2, next.getIntExtra("page", -1));
            if (c[0].equals("13")) assertEquals(9, next.getIntExtra("type", -1));
        }
        SubPage.jumpAppPage(from, 1, 1, "example.org/a");
        assertEquals("http://example.org/a", shadowOf(from).getNextStartedActivity().getStringExtra("url"));
        SubPage.jumpAppPage(from, 0, 0, "3");
        // With a first argument of 0 nothing is started and the queue stays empty.
        assertNull("page type other than 1 opens nothing", shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void aSlowDragMovesTheFloatingAdvertAndOnlyATapOpensIt() throws Exception {
        // Placement 3 holds an advert for page 3 whose linkUrl "4" routes, by the SubPage mapping
        // checked above, to PromotionAppActivity.
        AppDriver.server().placement(3, 1, 0, "{\"id\": 31, \"title\": \"推广赚钱\", \"imageUrl\": \"\", \"isSkip\": 1, \"linkMode\": 0, \"linkUrl\": \"4\", \"timeDuration\": 0, \"showPage\": \"3\"}");
        try {
            AppDriver.signedIn(AppDriver.newUser("13800000024", "secret1"));
            MainActivity main;
            synchronized (AppDriver.server()) {  // the home screen is laid out before the placements arrive, as on a device
                main = (MainActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            }
            app.idle(1000);
            app.clickId(R.id.MeView);
            View ad = null;
            // Polls up to 50 times, 100 ms apart, until the floating advert is shown; ad stays
            // null if it never appears.
            for (int i = 0; i < 50 && ad == null; i++, app.idle(100)) ad = AppDriver.shown(main.getWindow().getDecorView(), R.id.iv_floating);
            touch(ad, MotionEvent.ACTION_DOWN, 40f);
            for (int i = 0; i < 30; i++) touch(ad, MotionEvent.ACTION_MOVE, 40.9f);  // 27px, under a pixel a step
            touch(ad, MotionEvent.ACTION_UP, 40.9f);
            app.idle(300);
            // The drag is measured on the advert's parent, within 0.1 px, and it must not open the
            // advert.
            assertEquals(27f, ((View) ad.getParent()).getTranslationX(), 0.1f);
            assertTrue("a drag is no tap", app.top() instanceof MainActivity);
            // A down and an up at the same point make a tap, which opens the promotion screen.
            touch(ad, MotionEvent.ACTION_DOWN, 40f);
            touch(ad, MotionEvent.ACTION_UP, 40f);
            app.waitFor(PromotionAppActivity.class, 3000);
        } finally {
            // Clears the placement so later tests see no advert.
            AppDriver.server().placement(3, 0, 0);
        }
    }

    private static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and y is fixed at 40, so only x varies
        // between events.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 40f, 0));
    }

    @Test
    public void storedTokenOpensHomeWithServerAbilitiesAndSwitchesTabs() throws Exception {
        AppDriver.signedIn(AppDriver.newUser("13800000001", "secret1"));
        app.launch();
        MainActivity main = app.waitFor(MainActivity.class, 8000);
        app.idle(1500);
        // The first ability name in the server's list must be among the home screen's texts.
        String firstAbility = AppDriver.post("porst/selectAbilityList").getAsJsonObject("data")
                .getAsJsonArray("abilityList").get(0).getAsJsonObject().get("ability").getAsString();
        assertTrue(app.texts() + "", app.texts().contains(firstAbility));
        // A MainEvent with 4 must switch the pager to item 1.
        EventBus.getDefault().post(new MainEvent<>(4, 0));
        app.idle(500);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.MeViewPage)).getCurrentItem());
    }
}
