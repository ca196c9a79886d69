package com.example.administrator.picturetransliteration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.example.administrator.picturetransliteration.db.eventbus.MainEvent;
import com.example.administrator.picturetransliteration.ui.init.GuideActivity;
import com.example.administrator.picturetransliteration.ui.init.SplashActivity;
import com.example.administrator.picturetransliteration.ui.login.LoginMethodActivity;
import com.example.administrator.picturetransliteration.ui.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** Job 1 and the home screen (job 8): the app's start path from its launcher activity. */
public class StartTest extends AppTest {

    @Test
    public void firstRunAgreesThenGuideThenLogin() {
        app.launch();
        app.idle(500);
        assertNotNull("privacy dialog", app.dialog());
        app.clickId(R.id.tv_sure);
        GuideActivity guide = app.waitFor(GuideActivity.class, 5000);
        ((ViewPager) guide.findViewById(R.id.MeViewPage)).setCurrentItem(2);
        app.idle(300);
        app.clickId(R.id.GoText);
        app.waitFor(LoginMethodActivity.class, 3000);
    }

    @Test
    public void refusingTwiceQuits() {
        SplashActivity splash = (SplashActivity) app.launch();
        app.idle(500);
        app.clickId(R.id.tv_cancel);
        app.click("仍不同意");
        app.click("退出应用");
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedTokenOpensHomeWithServerAbilitiesAndSwitchesTabs() throws Exception {
        AppDriver.signedIn(AppDriver.newUser("13800000001", "secret1"));
        app.launch();
        MainActivity main = app.waitFor(MainActivity.class, 8000);
        app.idle(1500);
        String firstAbility = AppDriver.post("porst/selectAbilityList").getAsJsonObject("data")
                .getAsJsonArray("abilityList").get(0).getAsJsonObject().get("ability").getAsString();
        assertTrue(app.texts() + "", app.texts().contains(firstAbility));
        EventBus.getDefault().post(new MainEvent<>(4, 0));
        app.idle(500);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.MeViewPage)).getCurrentItem());
    }
}
