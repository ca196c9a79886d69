/*
 * Drives the app's help-and-feedback screens end to end and checks both what the screens show and
 * what the server behind AppDriver stores. Each test signs in a new user with its own mobile
 * number, launches the app and walks from MainActivity's Me tab into the feedback screens. Seeded
 * feedback and support replies are posted straight to the server's feedback endpoints, so the app
 * meets them as if they were made elsewhere. seedFeedback keeps the new user's token in the token
 * field, and openConversation and the badge test sign in with it, so seedFeedback must run first.
 * Picture choice never runs the gallery: pick taps the add slot, checks the gallery intent and
 * feeds files drawn by picture into the PictureSelector result callback. Native graphics mode lets
 * picture draw and encode real PNG pixels.
 */
package com.example.administrator.picturetransliteration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.picturetransliteration.ui.main.MainActivity;
import com.example.administrator.picturetransliteration.ui.me.problem.FeckBackActivity;
import com.example.administrator.picturetransliteration.ui.me.problem.FeckBackAddActivity;
import com.example.administrator.picturetransliteration.ui.me.problem.FeckBackDetailActivity;
import com.example.administrator.picturetransliteration.ui.me.problem.FeckBackListActivity;
import com.example.administrator.picturetransliteration.ui.me.problem.FeckBackSuccessActivity;
import com.example.administrator.picturetransliteration.ui.me.problem.FeedBackMsgActivity;
import com.example.administrator.picturetransliteration.ui.me.problem.entity.FeedbackInfoBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Feedback from the Me tab: questions, feedback with pictures, records, replies, badge. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest extends AppTest {

    /**
     * Reads the first question of the server's problem list, taps its text on the help screen, and
     * expects the detail screen to show it with the "Q：" prefix and an answer containing the
     * expected phrase.
     */
    @Test
    public void readsAQuestionFromTheMeTab() throws Exception {
        openFeedback("13940000001");
        // The test fetches the same list the screen loads, so it clicks whatever question comes
        // first rather than a fixed string.
        JsonObject first = AppDriver.post("restApi/feedback/problemList", "appId", "138")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        app.click(first.get("issue").getAsString());
        FeckBackDetailActivity detail = app.waitFor(FeckBackDetailActivity.class, 3000);
        assertEquals("Q：" + first.get("issue").getAsString(), text(detail, R.id.tv_issue));
        assertTrue(text(detail, R.id.tv_answer), text(detail, R.id.tv_answer).contains("避免反光和阴影"));
    }

    @Test
    public void submitsFeedbackWithTwoPicturesAndFindsItInTheList() throws Exception {
        FeckBackActivity faq = openFeedback("13940000002");
        app.click("我要反馈");
        FeckBackAddActivity add = app.waitFor(FeckBackAddActivity.class, 3000);
        // Gives the add screen time to load before its type labels, such as "识别问题", are clicked.
        app.idle(800);
        app.click("识别问题");
        pick(add, picture("a.png", Color.RED), picture("b.png", Color.BLUE));
        // Two pictures plus the trailing add slot make 3 grid items. With ten pictures the grid
        // has no add slot and holds 10 items.
        assertEquals("two pictures and the add slot", 3, ((RecyclerView) add.findViewById(R.id.rv_pic)).getAdapter().getItemCount());
        // Tapping an existing picture, here position 0, opens a full-screen preview dialog instead
        // of the gallery.
        tapPicture(add, 0);
        assertNotNull("the picture shows full-screen", app.dialog());
        app.dialog().dismiss();
        ((EditText) add.findViewById(R.id.et_content)).setText("拍照后文字识别不全");
        ((EditText) add.findViewById(R.id.et_contactWay)).setText("13940000002");
        app.click("提交");
        // The upload and submit may take a while, so the wait for the success screen is up to 8 s.
        app.waitFor(FeckBackSuccessActivity.class, 8000);
        app.click("确定");
        // Confirming on the success screen resumes the same FeckBackActivity instance, so the add
        // screen has closed.
        assertEquals(faq, app.resumeTop());
        app.click("反馈记录");
        FeckBackListActivity list = app.waitFor(FeckBackListActivity.class, 3000);
        app.idle(800);
        // If the new record is missing, the assertion message prints every visible text.
        assertTrue(app.texts() + "", app.texts().contains("拍照后文字识别不全"));
        // Reads the record back from the server. The conversation's first entry holds the uploaded
        // picture URLs: two here, in the order they were picked, so the second ends with b.png.
        JsonArray urls = conversation(list, 0).get(0).getAsJsonObject().getAsJsonArray("urls");
        assertEquals(2, urls.size());
        assertTrue(urls + "", urls.get(1).getAsString().endsWith("b.png"));
    }

    @Test
    public void repliesWithAPictureAndSeesTheConversation() throws Exception {
        String feedbackId = seedFeedback("13940000003", "会员没有生效");
        // A support reply is added on the server before the app starts, so the conversation opens
        // with two lines.
        AppDriver.post("restApi/feedback/supportReply", "appId", "138", "feedbackId", feedbackId, "content", "请重新登录后再试");
        openConversation();
        assertTrue(app.texts() + "", app.texts().containsAll(java.util.Arrays.asList("会员没有生效", "请重新登录后再试")));
        FeedBackMsgActivity msg = (FeedBackMsgActivity) app.top();
        app.click("继续反馈");
        app.idle(500);
        // "继续反馈" opens an input dialog. app.front() captures that dialog's view, which holds both
        // the picture grid and the text field.
        View dialog = app.front();
        // pick is given the activity because the activity starts the gallery intent. pick itself
        // finds the grid in the front dialog.
        pick(msg, picture("c.png", Color.GREEN));
        tapPicture(dialog, 0);
        // The preview opens as another window, so the front view is no longer the input dialog.
        assertTrue("the picture shows full-screen", app.front() != dialog);
        app.dialog().dismiss();
        ((EditText) dialog.findViewById(R.id.et_content)).setText("重新登录后仍未生效");
        dialog.findViewById(R.id.tv_add).performClick();
        app.waitFor(FeckBackSuccessActivity.class, 8000);
        app.click("确定");
        assertEquals(msg, app.resumeTop());
        ListView lines = msg.findViewById(R.id.lv_list);
        // After success the same conversation screen is on top with 3 lines: the original
        // feedback, the support reply and the follow-up. Item 2, the follow-up, carries the one
        // picked picture.
        assertEquals(3, lines.getAdapter().getCount());
        assertTrue(app.texts() + "", app.texts().contains("重新登录后仍未生效"));
        assertEquals("the reply's picture", 1, ((FeedbackInfoBean) lines.getAdapter().getItem(2)).urls.size());
    }

    @Test
    public void badgeCountsAnUnreadReplyUntilItIsOpened() throws Exception {
        String feedbackId = seedFeedback("13940000004", "导出的文件打不开");
        AppDriver.post("restApi/feedback/supportReply", "appId", "138", "feedbackId", feedbackId, "content", "请更新到最新版本");
        // Signs in with the token seedFeedback stored, so the unread reply belongs to this user.
        AppDriver.signedIn(token);
        app.launch();
        MainActivity main = app.waitFor(MainActivity.class, 8000);
        app.clickId(R.id.MeView);
        app.idle(1000);
        // One unread reply shows "1" both on the Me tab badge and on the help screen's top-right
        // tip.
        assertEquals("1", text(main, R.id.tv_feedback_red_tip));
        app.clickId(R.id.ll_me_feckback);
        FeckBackActivity faq = app.waitFor(FeckBackActivity.class, 3000);
        app.idle(800);
        assertEquals("1", text(faq, R.id.top_rightText_tip));
        app.click("反馈记录");
        FeckBackListActivity list = app.waitFor(FeckBackListActivity.class, 3000);
        app.idle(800);
        // The record list marks a record that has a reply with a visible iv_feckback_reply view.
        assertTrue("reply marker", AppDriver.shown(list.getWindow().getDecorView(), R.id.iv_feckback_reply) != null);
        app.click("导出的文件打不开");
        FeedBackMsgActivity msg = app.waitFor(FeedBackMsgActivity.class, 3000);
        app.idle(800);
        // Finishing the conversation and then the record list walks back to the help screen. After
        // the conversation has been opened, the tip is GONE once the help screen resumes.
        msg.finish();
        app.resumeTop().finish();
        assertEquals(faq, app.resumeTop());
        app.idle(500);
        assertEquals(View.GONE, faq.findViewById(R.id.top_rightText_tip).getVisibility());
    }

    @Test
    public void submitRefusesMissingTypeContactOrContentWithTheCodesMessages() throws Exception {
        openFeedback("13940000005");
        app.click("我要反馈");
        FeckBackAddActivity add = app.waitFor(FeckBackAddActivity.class, 3000);
        app.idle(800);
        // Submit checks the fields in a fixed order: type, then contact, then content. Each
        // failure shows its own toast and keeps the add screen open.
        app.click("提交");
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        app.click("功能异常");
        app.click("提交");
        assertEquals("请输入手机号、微信号、QQ号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_contactWay)).setText("qq 12345");
        app.click("提交");
        assertEquals("请输入您反馈的问题内容", ShadowToast.getTextOfLatestToast());
        assertEquals(add, app.top());
    }

    @Test
    public void pictureCountStopsAtTenAndThePickerIsCappedToo() throws Exception {
        openFeedback("13940000006");
        app.click("我要反馈");
        FeckBackAddActivity add = app.waitFor(FeckBackAddActivity.class, 3000);
        app.idle(800);
        File[] ten = new File[10];
        // Builds ten distinct files, p0.png to p9.png, with a red channel of 20 * i. For example,
        // i = 9 gives rgb(180, 0, 0).
        for (int i = 0; i < 10; i++) ten[i] = picture("p" + i + ".png", Color.rgb(20 * i, 0, 0));
        SelectorConfig config = pick(add, ten);
        // The picker config the app prepared caps the selection at 10. With all ten pictures shown
        // the grid drops the add slot, giving 10 items instead of 11.
        assertEquals(10, config.maxSelectNum);
        RecyclerView grid = add.findViewById(R.id.rv_pic);
        assertEquals("no add slot beyond ten", 10, grid.getAdapter().getItemCount());
    }

    @Test
    public void unknownFeedbackIdShowsTheServersMessage() throws Exception {
        AppDriver.signedIn(AppDriver.newUser("13940000007", "secret1"));
        app.launch();
        app.waitFor(MainActivity.class, 8000);
        // Opens the conversation screen directly with a feedbackId that no record has. The screen
        // then shows the server's error text as a toast.
        app.start(new Intent(app.top(), FeedBackMsgActivity.class).putExtra("feedbackId", 987654L));
        app.idle(1000);
        assertEquals("反馈不存在", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- steps

    private String token;

    /** Signs a new user in, starts the app and opens 帮助与反馈 from the Me tab. */
    private FeckBackActivity openFeedback(String mobile) throws Exception {
        AppDriver.signedIn(AppDriver.newUser(mobile, "secret1"));
        app.launch();
        app.waitFor(MainActivity.class, 8000);
        app.clickId(R.id.MeView);
        app.clickId(R.id.ll_me_feckback);
        FeckBackActivity faq = app.waitFor(FeckBackActivity.class, 3000);
        // Gives the help screen time to load its question list from the server before a test
        // clicks in it.
        app.idle(800);
        return faq;
    }

    /** Feedback the user sent earlier (from another phone, as another client); returns its id. */
    private String seedFeedback(String mobile, String content) throws Exception {
        // Stores the token in the shared field. openConversation and the badge test sign in with
        // it afterwards.
        token = AppDriver.newUser(mobile, "secret1");
        // The feedback endpoints take a userId rather than a token, so the id is read from
        // user/info first.
        String userId = AppDriver.post("user/info", "token", token).getAsJsonObject("data").get("id").getAsString();
        AppDriver.post("restApi/feedback/feedbackAdd", "appId", "138", "userId", userId, "content", content, "contactWay", mobile);
        JsonArray list = AppDriver.post("restApi/feedback/list", "appId", "138", "userId", userId).getAsJsonArray("data");
        // The user is new, so the list holds only this feedback, and item 0 gives its id.
        return list.get(0).getAsJsonObject().get("feedbackId").getAsString();
    }

    /** From the start: Me tab, 帮助与反馈, 反馈记录, the first record. */
    private void openConversation() throws Exception {
        AppDriver.signedIn(token);
        app.launch();
        app.waitFor(MainActivity.class, 8000);
        app.clickId(R.id.MeView);
        app.clickId(R.id.ll_me_feckback);
        app.waitFor(FeckBackActivity.class, 3000);
        app.click("反馈记录");
        app.waitFor(FeckBackListActivity.class, 3000);
        app.idle(800);
        ((RecyclerView) app.top().findViewById(R.id.rv_list)).getChildAt(0).performClick();
        app.waitFor(FeedBackMsgActivity.class, 3000);
        app.idle(800);
    }

    /**
     * Taps the add slot after the pictures; the app asks for the gallery (PictureSelector), and the
     * user's choice comes back through the app's own result callback, as the gallery hands it.
     */
    private SelectorConfig pick(Activity activity, File... files) throws Exception {
        // The gallery ignores a tap within 600 ms of the last (SystemClock); Robolectric's clock
        // starts again with every test while that last time stays: clear it.
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is static, which is why setLong gets a null receiver.
        last.setAccessible(true);
        last.setLong(null, 0L);
        // Storage permissions are granted first so that the tap starts the gallery rather than a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Uses app.front() instead of the activity, because the grid may sit in a dialog, as in
        // the reply test.
        RecyclerView grid = app.front().findViewById(R.id.rv_pic);
        // The last grid child is the add slot, and its inner view with id rv_pic takes the click.
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.rv_pic).performClick();
        // getNextStartedActivity returns the Intent the activity started, so the gallery is only
        // checked and never actually run.
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.getComponent().getClassName());
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        // Starts from the config's current selection, so earlier picks stay and the new files are
        // appended after them.
        ArrayList<LocalMedia> chosen = new ArrayList<>(config.getSelectedResult());
        for (File f : files) chosen.add(LocalMedia.generateLocalMedia(activity, f.getPath()));
        // Calls the result listener the app registered with the selector. The 500 ms idle then
        // lets the grid show the new pictures.
        config.onResultCallListener.onResult(chosen);
        app.idle(500);
        return config;
    }

    private void tapPicture(Activity activity, int position) {
        tapPicture(activity.getWindow().getDecorView(), position);
    }

    private void tapPicture(View window, int position) {
        RecyclerView grid = (RecyclerView) window.findViewById(R.id.rv_pic);
        // The item's inner view shares the grid's id rv_pic. Clicking it at a picture's position
        // opens that picture's preview.
        grid.getChildAt(position).findViewById(R.id.rv_pic).performClick();
        app.idle(300);
    }

    /** A picture drawn on the phone, as the gallery would offer it. */
    private static File picture(String name, int color) throws Exception {
        // Draws a 60 x 40 bitmap filled with one colour and writes it as PNG into the app's cache
        // directory. PNG is lossless, so the quality of 100 has no effect.
        Bitmap bmp = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        new Canvas(bmp).drawColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The conversation of the list's record at position, as the server holds it. */
    private static JsonArray conversation(FeckBackListActivity list, int position) throws Exception {
        // Takes the feedbackId of the adapter item at that position and asks feedbackGetInfo for
        // the whole conversation array.
        long id = list.getAdapter().getItem(position).feedbackId;
        return AppDriver.post("restApi/feedback/feedbackGetInfo", "appId", "138", "feedbackId", String.valueOf(id)).getAsJsonArray("data");
    }

    private static String text(Activity a, int id) {
        // Throws NullPointerException when the activity has no view with that id.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
