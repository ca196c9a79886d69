/*
 * Checks shared app helpers under Robolectric with native graphics, without AppDriver or the
 * server: JSON answers parsed into HttpResult, the ability and VIP check in UIUtils, the text and
 * PDF file writers, SMS code extraction, SelectAdapter and SmoothSeekBar, and MD5. Each test
 * builds a bare Activity where a Context is needed. The VIP test has to run its steps in order: it
 * stores the ability list in preferences first, then sets users on PhoneApplication.
 */
package com.example.administrator.picturetransliteration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.frame.common.MD5;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.adapter.SelectAdapter;
import com.example.administrator.picturetransliteration.common.frame.dialog.entity.SelectEntity;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.view.SmoothSeekBar;
import com.example.administrator.picturetransliteration.db.entity.UserEntity;
import com.example.administrator.picturetransliteration.ui.me.vip.UpVipActivity;
import com.google.gson.reflect.TypeToken;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The rules under every screen: answer parsing, the VIP gate, the file writers, MD5. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreRulesTest {

    /**
     * Ability list in the JSON shape the gate reads from the selectAbilityList preference. Id 1
     * has power 1 and id 2 has power 2; the test shows that id 1 passes without VIP and id 2 does
     * not.
     */
    private static final String ABILITIES = "{\"code\":0,\"data\":{\"abilityList\":["
            + "{\"id\":1,\"ability\":\"free\",\"power\":1},{\"id\":2,\"ability\":\"paid\",\"power\":2}]}}";

    @Test
    public void answersParseWithEmptyNumbersAsZeroAndWrongShapesKeepTheCode() {
        // An empty string in a numeric field (code, vipType) must parse as 0 instead of failing
        // the whole answer.
        HttpResult<UserEntity> ok = StringUtils.fromJsonToJava(
                "{\"code\":\"\",\"msg\":\"ok\",\"data\":{\"vipType\":\"\",\"nickname\":\"n\"}}",
                new TypeToken<HttpResult<UserEntity>>() {}.getType());
        assertEquals(0, ok.getCode());
        assertEquals(0, ok.getData().getVipType());
        assertEquals("n", ok.getData().getNickname());

        // Here data is an array where an object is expected; the parse must still keep code and
        // msg and leave data null.
        HttpResult<UserEntity> wrong = StringUtils.fromJsonToJava(
                "{\"code\":2002,\"msg\":\"expired\",\"data\":[1,2]}",
                new TypeToken<HttpResult<UserEntity>>() {}.getType());
        assertEquals(2002, wrong.getCode());
        assertEquals("expired", wrong.getMsg());
        assertNull(wrong.getData());
    }

    @Test
    public void vipGateLetsFreeAbilitiesThroughAndSendsOthersToBuyVip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no ability list stored yet, the gate answers false even for id 1, which the list
        // below marks as free.
        assertFalse("no ability list yet", UIUtils.isFunctionalPermissions(1, activity, false));
        ValueUtils.setPrefsString("selectAbilityList", ABILITIES);
        assertTrue(UIUtils.isFunctionalPermissions(1, activity));
        // Power 2 without VIP is refused, and the two-argument form also starts UpVipActivity,
        // read back from the activity's shadow.
        assertFalse(UIUtils.isFunctionalPermissions(2, activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpVipActivity.class.getName(), next.getComponent().getClassName());

        // A vipType 1 user with a vipTime in the past is refused, while vipType 3 passes with the
        // same date; setUserEntity is called after each change.
        UserEntity user = new UserEntity();
        user.setId(7L);
        user.setVipType(1);
        user.setVipTime("2000-01-01 00:00:00");
        PhoneApplication.getInstance().setUserEntity(user);
        assertFalse("expired timed VIP", UIUtils.isFunctionalPermissions(2, activity, false));
        user.setVipType(3);
        PhoneApplication.getInstance().setUserEntity(user);
        assertTrue("permanent VIP", UIUtils.isFunctionalPermissions(2, activity, false));
    }

    @Test
    public void textAndPdfWritersWriteWhatTheyAreGiven() throws Exception {
        // Files go to an out folder under the app's external files dir; the writers take the
        // directory and the file name separately.
        String dir = PhoneApplication.getInstance().getExternalFilesDir("").getPath() + "/out";
        FileUtils.writeTxtToFile("第一行\nline two", dir, "a.txt");
        assertEquals("第一行\nline two", new String(Files.readAllBytes(new File(dir, "a.txt").toPath()), StandardCharsets.UTF_8));
        // Sixty copies of a two-character string make a 120-character line, long enough that the
        // PDF writer must wrap it.
        String longLine = String.join("", Collections.nCopies(60, "长行"));
        FileUtils.pdfInterviewContent("第一行\nline two\n" + longLine, dir, "a.pdf");
        try (PDDocument pdf = PDDocument.load(new File(dir, "a.pdf"))) {
            String read = new PDFTextStripper().getText(pdf);
            // Text extraction puts a line break where the long line wrapped. The regex removes
            // only breaks that have one of those two characters on both sides, so the three
            // written lines compare equal.
            assertEquals("第一行\nline two\n" + longLine, read.replaceAll("(?<=[长行])\\R(?=[长行])", "").trim());
            // Three lines were written, so more than three extracted lines proves at least one
            // wrap.
            assertTrue("the long line wraps", read.split("\\R").length > 3);
        }
    }

    @Test
    public void aFiveDigitCodeIsFoundInText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The digit run is taken out of the surrounding text; both a five-digit and a four-digit
        // run come back whole.
        assertEquals("12345", StringUtils.getCode(activity, "您的验证码是12345，5分钟内有效"));
        assertEquals("6789", StringUtils.getCode(activity, "验证码6789"));
    }

    @Test
    public void selectionListsAndBarsShowWhatTheyAreLastGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(activity);
        // An adapter over an empty list, with selection -1, must lay out to zero rows.
        list.setAdapter(new SelectAdapter(-1, new ArrayList<SelectEntity>(), activity));
        // Measuring and laying out at 360 by 640 makes the ListView create its rows, so
        // getChildCount reflects the adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 640);
        assertEquals(0, list.getChildCount());

        SmoothSeekBar bar = new SmoothSeekBar(activity);
        activity.setContentView(bar);
        // A 1000 ms animation toward 200 runs for 100 ms and is then replaced by an instant move
        // to 50. After two more seconds the bar must still be at 50, so the first animation must
        // not finish later and overwrite it.
        bar.smoothProgressTo(200, 1000);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        bar.smoothProgressTo(50, 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(50, bar.getProgress());
    }

    @Test
    public void md5OfAKnownString() {
        // The expected value is the standard MD5 digest of "abc" in lowercase hex.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.GetMD5Code("abc"));
    }
}
