/*
 * Runs the app end to end under Robolectric with native graphics: each test signs a new user in
 * through AppDriver, opens the home grid, picks an ability, and feeds it a PNG the test draws,
 * either through the gallery picker's result callback or through the camera view's listeners. It
 * then asserts what the result screen shows and what the server's user_works/list holds. The
 * helpers share the token field: home sets it and works reads it, so home must run first in a
 * test. The picker and the camera are reached through library internals by reflection, since
 * neither runs for real here.
 */
package com.example.administrator.picturetransliteration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.example.administrator.picturetransliteration.ui.camera.CameraActivity;
import com.example.administrator.picturetransliteration.ui.camera.CameraCardActivity;
import com.example.administrator.picturetransliteration.ui.camera.RotateActivity;
import com.example.administrator.picturetransliteration.ui.function.CardResultActivity;
import com.example.administrator.picturetransliteration.ui.function.DetectObjectActivity;
import com.example.administrator.picturetransliteration.ui.function.ImageToTextActivity;
import com.example.administrator.picturetransliteration.ui.function.PhotoTranslationActivity;
import com.example.administrator.picturetransliteration.ui.function.QuestionCheckingActivity;
import com.example.administrator.picturetransliteration.ui.function.QuicklyResultActivity;
import com.example.administrator.picturetransliteration.ui.function.ResultActivity;
import com.example.administrator.picturetransliteration.ui.function.TestPaperActivity;
import com.example.administrator.picturetransliteration.ui.image.CropImageActivity;
import com.example.administrator.picturetransliteration.ui.main.MainActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.UpVipActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Pictures the test draws, picked in the camera screen, to each result. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest extends AppTest {

    /** The grid's first part is tapped by its line under the name, which nothing else shows. */
    private static final String PICTURE_TO_TEXT = "拍照或选图，提取图中文字";

    /**
     * Set by home from AppDriver.newUser and sent by works; it stays null until home has run.
     */
    private String token;

    /** Signs a new user in and opens the home grid; a VIP as the server grants it to a test. */
    private void home(String mobile, boolean vip) throws Exception {
        token = AppDriver.newUser(mobile, "secret1");
        // The grant goes to the server before the app starts, so the app reads the user's VIP
        // state from its first request.
        if (vip) AppDriver.server().grantVip(mobile);
        AppDriver.signedIn(token);
        // Grants the permissions through the Robolectric shadow of the application, so the app's
        // camera and storage permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.launch();
        // Waits up to 8000 ms for the home screen, then lets queued work run 1500 ms more before
        // the tests tap the grid.
        app.waitFor(MainActivity.class, 8000);
        app.idle(1500);
    }

    /** Black text on white, large enough to be read; one line per argument. */
    private static String draw(String name, String... lines) throws Exception {
        // Height grows with the line count as 120 + 110 per line. Two lines give 900x340; one line
        // gives 900x230; no lines, as in draw("blank"), give a blank 900x120 white picture.
        Bitmap bmp = Bitmap.createBitmap(900, 120 + 110 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        // Baselines fall at 120 + 110*i from x = 50. For two lines they are 120 and 230, so every
        // line fits inside the height computed above.
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], 50, 120 + 110 * i, paint);
        // Goes into the app's files directory; drawing the same name twice overwrites the earlier
        // file.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless and ignores the quality argument, so the recognised text comes from
            // exactly the pixels drawn.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    /** Each test is a new run of the app, but the picker's double-tap guard is a static of the process. */
    private static void newRunOfThePicker() throws Exception {
        // lastClickTime is static, so setLong takes null as its target; setting it to 0 makes the
        // guard treat the next tap as a first tap.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** Taps the gallery icon and answers the picker as it does when the user chose these files. */
    private void pick(String... paths) throws Exception {
        // Must come before the gallery tap, or a pick soon after an earlier one could be taken as
        // a double tap.
        newRunOfThePicker();
        app.clickId(R.id.iv_camera_image);
        // Builds one LocalMedia per path, setting both path and realPath. shownPath later reads
        // realPath back from the picture list.
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setRealPath(path);
            media.setMimeType("image/png");
            chosen.add(media);
        }
        // Calls the result listener that the app's gallery tap registered in the selector config,
        // which is how the picker delivers a choice. It depends on that tap having set
        // onResultCallListener.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
        Activity picker = app.top();
        // Finishes the top screen only when it belongs to the picker library's package, so an app
        // screen on top is left alone.
        if (picker.getClass().getName().startsWith("com.luck.picture")) picker.finish();  // as it closes after answering
        app.idle(500);
    }

    /** Taps the shutter; the camera is a device, so the shot comes back as the camera library hands it on, holding the drawn picture. */
    @SuppressWarnings("unchecked")
    private void shoot(String path) throws Exception {
        // Looks the CameraView up before the shutter tap, while the camera screen is still on top.
        CameraView camera = app.top().findViewById(R.id.camera);
        app.clickId(R.id.iv_camera_snap);
        // PictureResult.Stub's no-argument constructor is not public, so it is opened by
        // reflection; its data field then holds the drawn file's raw bytes.
        Constructor<PictureResult.Stub> stubOf = PictureResult.Stub.class.getDeclaredConstructor();
        stubOf.setAccessible(true);
        PictureResult.Stub stub = stubOf.newInstance();
        stub.data = Files.readAllBytes(new File(path).toPath());
        // PictureResult is built from the stub through a non-public constructor as well.
        Constructor<PictureResult> resultOf = PictureResult.class.getDeclaredConstructor(PictureResult.Stub.class);
        resultOf.setAccessible(true);
        Field listeners = CameraView.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        // Iterates a copy of the listener list, so a listener that changes the list inside
        // onPictureTaken cannot break the loop. Each listener gets its own PictureResult over the
        // same stub.
        for (CameraListener l : new ArrayList<>((List<CameraListener>) listeners.get(camera))) {
            l.onPictureTaken(resultOf.newInstance(stub));
        }
        app.idle(500);
    }

    /** From the home grid: the ability, the picture (picked from the gallery or shot), then "开始识别". */
    private void recognise(String ability, boolean gallery, String path) throws Exception {
        app.click(ability);
        app.waitFor(CameraActivity.class, 3000);
        // A dialog on the camera screen is closed with its close icon before the picture is given.
        if (app.dialog() != null) app.clickId(R.id.iv_close);  // the example shown on a first visit
        if (gallery) {
            pick(path);
        } else {
            shoot(path);
        }
        // Both the gallery and the shutter route lead to ImageToTextActivity, where the button
        // starts recognition; callers wait for the result screen themselves.
        app.waitFor(ImageToTextActivity.class, 3000);
        app.click("开始识别");
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView.
     */
    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private JsonArray works() throws Exception {
        // Posts the token from home and returns the data array. Each user here is new, so element
        // 0 is the work the test just saved.
        return AppDriver.post("user_works/list", "token", token).getAsJsonArray("data");
    }

    @Test
    public void pictureToTextRecognisesAndSaves() throws Exception {
        home("13910000001", false);
        recognise(PICTURE_TO_TEXT, true, draw("text", "HELLO WORLD", "Picture to text"));
        ResultActivity result = app.waitFor(ResultActivity.class, 20000);
        // The two drawn lines come back joined by a single newline.
        assertEquals("HELLO WORLD\nPicture to text", text(result, R.id.et_result));
        app.clickId(R.id.tv_baocun);
        app.idle(1000);
        JsonObject work = works().get(0).getAsJsonObject();
        assertEquals("HELLO WORLD\nPicture to text", work.get("result").getAsString());
        // The stored picture is a URL under the server's files/ path, so saving also uploaded the
        // picture.
        assertTrue(work.get("imgs").getAsString().startsWith(AppDriver.server().url() + "files/"));
    }

    @Test
    public void photoTranslationShowsOriginalAndTranslation() throws Exception {
        home("13910000002", false);
        recognise("拍照翻译", false, draw("translate", "GOOD MORNING"));
        PhotoTranslationActivity screen = app.waitFor(PhotoTranslationActivity.class, 5000);
        // Lets recognition and translation run for 8000 ms before the two text views are read.
        app.idle(8000);
        assertEquals("GOOD MORNING", text(screen, R.id.tv_original));
        assertEquals("[zh] GOOD MORNING", text(screen, R.id.tv_translated));
    }

    @Test
    public void arithmeticCheckMarksTheWrongAnswer() throws Exception {
        home("13910000003", true);
        recognise("拍照速算", false, draw("sums", "12+7=19", "8-3=6", "6x4=24"));
        app.waitFor(QuicklyResultActivity.class, 20000);
        app.idle(500);
        List<String> texts = app.texts();
        // Failure messages print the whole list of screen texts, so a mismatch shows what the
        // screen held.
        assertTrue(texts.toString(), texts.containsAll(List.of("12+7=19", "正确", "8-3=6", "错误", "6x4=24")));
        // The mark must come directly after the wrong sum in on-screen order, which ties it to
        // that row. indexOf finds the first match, and only one row is wrong.
        assertEquals(texts.indexOf("8-3=6") + 1, texts.indexOf("错误"));
    }

    @Test
    public void theSampleDocumentShownOnAFirstVisitIsChecked() throws Exception {
        home("13910000010", true);
        app.click("拍照速算");
        app.waitFor(CameraActivity.class, 3000);
        // Uses the screen's sample picture instead of a drawn one; its rows include the same wrong
        // sum, 8-3=6.
        app.clickId(R.id.tv_example);
        app.waitFor(ImageToTextActivity.class, 3000);
        app.click("开始识别");
        app.waitFor(QuicklyResultActivity.class, 20000);
        app.idle(500);
        assertEquals(app.texts().indexOf("8-3=6") + 1, app.texts().indexOf("错误"));
    }

    @Test
    public void questionSearchAnswersTheSumOfItsSample() throws Exception {
        home("13910000004", true);
        app.click("拍照搜题");
        app.waitFor(CameraActivity.class, 3000);
        app.clickId(R.id.tv_example);
        app.waitFor(ImageToTextActivity.class, 3000);
        app.click("开始识别");
        QuestionCheckingActivity screen = app.waitFor(QuestionCheckingActivity.class, 20000);
        // The sample holds the question 25+17=, so the expected answer is 42.
        assertEquals("25+17=", text(screen, R.id.tv_question_content));
        assertEquals("42", text(screen, R.id.tv_question_answer));
    }

    @Test
    public void objectRecognitionListsWhatIsOnThePicture() throws Exception {
        home("13910000005", true);
        recognise("拍物识别", false, draw("object", "STOP"));
        app.waitFor(DetectObjectActivity.class, 20000);
        app.idle(500);
        // The recognised object appears as the first numbered entry, whatever text follows it on
        // the line.
        assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.startsWith("1. STOP")));
    }

    @Test
    public void testPaperRecognisesItsText() throws Exception {
        home("13910000006", true);
        recognise("拍试卷", false, draw("paper", "EXAM PAPER"));
        app.waitFor(TestPaperActivity.class, 10000);
        // The test paper screen needs a second tap before text recognition runs.
        app.click("识别文字");
        ResultActivity result = app.waitFor(ResultActivity.class, 20000);
        assertEquals("EXAM PAPER", text(result, R.id.et_result));
        app.clickId(R.id.tv_baocun);
        app.idle(1000);
        // Saving from this route stores the work with type 2, not with the picture-to-text type.
        assertEquals("saved as a test paper", 2, works().get(0).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void cardScanUploadsBothSides() throws Exception {
        home("13910000007", true);
        app.click("身份证等证件正反面扫描");
        app.waitFor(CameraCardActivity.class, 3000);
        // Confirms the default card type, which has two sides to pick.
        app.clickId(R.id.tv_sure);  // the first card type: an ID card, two sides
        // An unreadable first pick is refused with a toast, and the screen still takes the next
        // pick.
        pick(unreadable().getPath());
        assertEquals("没有识别出来，请重新扫描", ShadowToast.getTextOfLatestToast());
        // Front, then back; after the second side the card result screen opens.
        pick(draw("front", "FRONT"));
        pick(draw("back", "BACK"));
        CardResultActivity screen = app.waitFor(CardResultActivity.class, 10000);
        // One picture view per side.
        assertEquals(2, ((android.view.ViewGroup) screen.findViewById(R.id.ll_card_pictures)).getChildCount());
        app.idle(500);
        JsonObject work = works().get(0).getAsJsonObject();
        assertEquals(6, work.get("type").getAsInt());
        // The stored imgs field is a comma-separated list holding both uploaded sides.
        assertEquals(2, work.get("imgs").getAsString().split(",").length);
    }

    @Test
    public void cardScanRefusedToAFreeUserLeavesWhenTheVipPageIsLeftUnpaid() throws Exception {
        home("13910000011", false);
        app.click("身份证等证件正反面扫描");
        app.waitFor(CameraCardActivity.class, 3000);
        app.click("户口本");  // a card type whose id is also a free ability's
        app.clickId(R.id.tv_sure);
        pick(draw("household", "HOUSEHOLD"));
        app.waitFor(UpVipActivity.class, 3000);
        // Leaves the VIP page unpaid; this brings up an offer dialog, which iv_close then
        // declines.
        app.top().onBackPressed();
        app.idle(300);
        app.clickId(R.id.iv_close);  // the offer on leaving, declined
        // Resumes whatever is now on top, so the assertion sees the screen the user returns to.
        app.resumeTop();
        assertTrue("back home, not at the VIP page again: " + app.top(), app.top() instanceof MainActivity);
    }

    /** The system's part: hands the finished screen's result back to the screen that asked for it. */
    private void returnResult(Activity from, Activity to) {
        // Robolectric matches the finished screen's intent to the request that `to` started, then
        // runs to's onActivityResult with the result code and data that `from` set.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        app.idle(300);
    }

    @SuppressWarnings("unchecked")
    private static String shownPath(ImageToTextActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_picture_list);
        // Reads realPath of the list's first item; this throws if the list is empty.
        return ((BaseQuickAdapter<LocalMedia, ?>) list.getAdapter()).getData().get(0).getRealPath();
    }

    @Test
    public void rotateAndCropReplaceThePicture() throws Exception {
        home("13910000010", false);
        app.click(PICTURE_TO_TEXT);
        app.waitFor(CameraActivity.class, 3000);
        String drawn = draw("turn", "TURN ME");
        pick(drawn);
        ImageToTextActivity screen = app.waitFor(ImageToTextActivity.class, 3000);
        app.click("旋转");
        RotateActivity rotate = app.waitFor(RotateActivity.class, 3000);
        app.idle(1000);
        ((SeekBar) rotate.findViewById(R.id.rotate_bar)).setProgress(90);
        app.clickId(R.id.tv_sure);
        app.idle(1500);
        // The finished rotate screen's result must be handed back by hand before the list shows
        // the new file.
        returnResult(rotate, screen);
        String rotated = shownPath(screen);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds fills only outWidth and outHeight, without decoding the pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(rotated, size);
        // The one-line picture is 900x230, wider than tall; after a 90-degree turn it should read
        // as 230x900, so height exceeds width.
        assertTrue("turned upright: " + size.outWidth + "x" + size.outHeight, size.outHeight > size.outWidth);

        app.click("裁剪");
        CropImageActivity crop = app.waitFor(CropImageActivity.class, 3000);
        app.idle(1000);
        // Confirms the crop with its default frame.
        app.clickId(R.id.tv_sure);
        returnResult(crop, screen);
        String cropped = shownPath(screen);
        // The crop must write a different, non-empty file, replacing the rotated one in the list.
        assertTrue(cropped, !cropped.equals(rotated) && new File(cropped).length() > 0);
    }

    @Test
    public void paidAbilityIsRefusedToAFreeUser() throws Exception {
        home("13910000008", false);
        // This ability is refused for the free user before any result screen opens.
        recognise("拍下手写文字，转成可编辑文本", true, draw("hand", "HAND"));
        assertTrue(ShadowToast.showedToast("请先购买VIP"));
        app.waitFor(UpVipActivity.class, 3000);
    }

    private static File unreadable() throws Exception {
        File broken = new File(RuntimeEnvironment.getApplication().getFilesDir(), "broken.png");
        // The name ends in .png but the bytes are plain text, so decoding the file fails.
        Files.write(broken.toPath(), "not a picture".getBytes());
        return broken;
    }

    @Test
    public void unreadablePictureShowsTheFailureAndABlankOneAnEmptyResult() throws Exception {
        home("13910000009", false);
        recognise(PICTURE_TO_TEXT, true, unreadable().getPath());
        // Waits 6000 ms for recognition to fail and for its toast to appear.
        app.idle(6000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("识别失败"));
        app.click("旋转");  // nothing to turn: 确定 closes the screen
        RotateActivity rotate = app.waitFor(RotateActivity.class, 3000);
        app.idle(1000);
        ((SeekBar) rotate.findViewById(R.id.rotate_bar)).setProgress(90);
        app.clickId(R.id.tv_sure);
        app.idle(500);
        // With no picture to turn, the rotate screen finishes on the confirm tap.
        assertTrue(rotate.isFinishing());

        // Restarts the app; the same user's token is still signed in, so the home grid opens
        // without signing in again.
        app.close();
        app.launch();
        app.waitFor(MainActivity.class, 8000);
        app.idle(1000);
        // draw with no lines gives a blank white picture, which is recognised as empty text.
        recognise(PICTURE_TO_TEXT, true, draw("blank"));
        ResultActivity result = app.waitFor(ResultActivity.class, 20000);
        assertEquals("", text(result, R.id.et_result));
        // Proofreading an empty result is refused with a toast.
        app.clickId(R.id.tv_jiaodui);
        assertEquals("未识别出结果", ShadowToast.getTextOfLatestToast());
    }
}
