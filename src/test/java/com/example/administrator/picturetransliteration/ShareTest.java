/*
 * Drives the app through Robolectric to check exporting and sharing: a recognition result is
 * translated, saved as Word, Pdf, Text, Jpg or Png, or saved as the original file, and the saved
 * files are read back and compared with what went in. Each test builds a starting intent and taps
 * views by id or by visible label through the inherited app driver. It then checks files under
 * ContentValue.SDPATH or ContentValue.IMAGE_PATH, the latest toast, the clipboard or the intents
 * the app sent outward. Storage permissions and an external directory are set up before every
 * test. What the server holds is fetched through AppDriver.post, and QR pictures the app writes
 * are decoded with ZXing so their links can be compared with it.
 */
package com.example.administrator.picturetransliteration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.administrator.picturetransliteration.common.frame.common.ContentValue;
import com.example.administrator.picturetransliteration.ui.function.ResultActivity;
import com.example.administrator.picturetransliteration.ui.function.TextTransActicity;
import com.example.administrator.picturetransliteration.ui.main.MainActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.ShareInviteActivity;
import com.example.administrator.picturetransliteration.ui.share.ShareActivity;
import com.example.administrator.picturetransliteration.ui.share.ShareAppActivity;
import com.example.administrator.picturetransliteration.ui.share.ShareLinkActivity;
import com.example.administrator.picturetransliteration.ui.share.ShareMailActivity;
import com.example.administrator.picturetransliteration.ui.share.ShareScanActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

/** Translate a text, export a result, share an export, share the app. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTest {

    /**
     * Application context used to build intents and reach system services; every intent in this
     * class names an activity of this app by class.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The user lets the app write files, all files access too (ShareActivity asks first). */
    @Before
    public void storageAllowed() {
        // All three are granted because, per the note above, ShareActivity checks them before
        // writing; saving must go on to produce files rather than stop at a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Registers an external storage directory with the shadow environment so paths under it
        // can be written during the test.
        ShadowEnvironment.addExternalDir("emulated");
    }

    /** A recognition result as ImageToTextActivity opens it. */
    private Intent result(String text) {
        // type 1 marks the "result" extra as plain text; in the ShareActivity intents below, type
        // 2 carries a picture path and type 4 a document path.
        return new Intent(ctx, ResultActivity.class).putExtra("type", 1).putExtra("result", text);
    }

    private static String text(android.app.Activity a, int id) {
        // Throws ClassCastException if the view with that id is not a TextView, and
        // NullPointerException if the activity has no such view.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void translatesAResultAndExportsTheTranslation() {
        app.start(result("你好，世界"));
        app.clickId(R.id.tv_fanyi);
        TextTransActicity trans = app.waitFor(TextTransActicity.class, 3000);
        app.idle(1500);
        app.clickId(R.id.tv_translate);
        app.idle(1500);
        // The translation is shown as given: here it must be the target code in brackets followed
        // by the source text.
        assertEquals("zh → en", "[en] 你好，世界", text(trans, R.id.tv_result_translate));
        app.clickId(R.id.ll_export);
        ShareActivity share = app.waitFor(ShareActivity.class, 3000);
        // The export screen receives the translation, not the source, as its "result" extra.
        assertEquals("[en] 你好，世界", share.getIntent().getStringExtra("result"));
    }

    @Test
    public void exportsATextResultAsWordPdfAndTextUnderACleanedName() throws Exception {
        String content = "第一行 line one\n第二行";
        app.start(result(content));
        // top_rightLy on the result screen opens ShareActivity with the result text.
        app.clickId(R.id.top_rightLy);
        ShareActivity share = app.waitFor(ShareActivity.class, 3000);
        // iv_edit opens a rename dialog; its et_content is filled and then confirmed with
        // tvConfirm.
        app.clickId(R.id.iv_edit);
        ((EditText) app.dialog().findViewById(R.id.et_content)).setText("会议/记录 2024?.txt");
        app.clickId(R.id.tvConfirm);
        // Worked example: the slash, the space, the question mark and the dot are all removed from
        // the entered name while the letters and digits stay, so the typed extension is not kept
        // as one.
        assertEquals("illegal characters dropped", "会议记录2024txt", text(share, R.id.tv_file_name));
        // base is the target path without extension; each export format appends its own.
        String base = ContentValue.SDPATH + "会议记录2024txt";

        app.click("保存到手机");  // Word is chosen at first
        // The .doc is RTF text, so reading it as US-ASCII is enough; non-ASCII characters appear
        // only as escapes.
        String rtf = new String(Files.readAllBytes(new File(base + ".doc").toPath()), StandardCharsets.US_ASCII);
        String doc = Pattern.compile("\\\\u(-?\\d+)\\?").matcher(rtf.substring(rtf.indexOf("\\fs24 ") + 6))
                .replaceAll(m -> String.valueOf((char) Integer.parseInt(m.group(1)))).replace("\\par\n", "\n");
        // Every line, the last included, ends with \par, so after decoding the text is the content
        // plus a newline and the closing brace of the RTF group.
        assertEquals(content + "\n}", doc);
        app.click("Pdf");
        app.click("保存到手机");
        // PDFBox reads the PDF back; trim drops the line breaks the text stripper adds around the
        // page.
        try (PDDocument pdf = PDDocument.load(new File(base + ".pdf"))) {
            assertEquals(content, new PDFTextStripper().getText(pdf).trim());
        }
        app.click("Text");
        app.click("保存到手机");
        // The exact equality requires Text export to be UTF-8 with no trailing newline.
        assertEquals(content, new String(Files.readAllBytes(new File(base + ".txt").toPath()), StandardCharsets.UTF_8));
        // The toast reports the full path of the file saved last.
        assertEquals("文件保存地址：" + base + ".txt", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportsAPictureAsJpgPngAndPdfAndADocumentAsItIs() throws Exception {
        // A 120x80 solid blue JPEG in the cache directory is the picture to export.
        File picture = new File(ctx.getCacheDir(), "card.jpg");
        Bitmap bmp = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // type 2 with a path in "result"; "title" becomes the base file name.
        app.start(new Intent(ctx, ShareActivity.class).putExtra("type", 2).putExtra("result", picture.getPath()).putExtra("title", "卡片"));
        app.click("保存到手机");  // Jpg is chosen at first
        // The Jpg export must be a byte-for-byte copy of the source, not a re-encoding.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(new File(ContentValue.SDPATH + "卡片.jpg").toPath()));
        app.click("Png");
        app.click("保存到手机");
        BitmapFactory.Options png = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, filling outMimeType, outWidth and outHeight
        // without decoding pixels.
        png.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(ContentValue.SDPATH + "卡片.png", png);
        assertEquals("image/png 120x80", png.outMimeType + " " + png.outWidth + "x" + png.outHeight);
        app.click("Pdf");
        app.click("保存到手机");
        try (PDDocument pdf = PDDocument.load(new File(ContentValue.SDPATH + "卡片.pdf"))) {
            // Takes the first XObject of page 0 and casts it to an image; the PDF must embed the
            // picture at its own 120x80 size.
            PDImageXObject image = (PDImageXObject) pdf.getPage(0).getResources().getXObject(
                    pdf.getPage(0).getResources().getXObjectNames().iterator().next());
            assertEquals("120x80", image.getWidth() + "x" + image.getHeight());
        }

        File sheet = new File(ctx.getCacheDir(), "表格.xlsx");
        // A few bytes are enough because type 4 exports the file as it is; the check compares
        // bytes, not workbook content.
        Files.write(sheet.toPath(), new byte[]{'P', 'K', 3, 4, 1, 2});
        // A second ShareActivity in the same test; the title gives the base name and the source
        // extension is kept.
        app.start(new Intent(ctx, ShareActivity.class).putExtra("type", 4).putExtra("result", sheet.getPath()).putExtra("title", "表格"));
        app.click("保存到手机");
        assertArrayEquals(Files.readAllBytes(sheet.toPath()), Files.readAllBytes(new File(ContentValue.SDPATH + "表格.xlsx").toPath()));
    }

    @Test
    public void sharesAnExportByLinkQrCodeAndMail() throws Exception {
        // Link and QR sharing go through the server, so a user is signed in first; each test in
        // this class signs in its own new user.
        AppDriver.signedIn(AppDriver.newUser("13950000001", "secret1"));
        ShareActivity share = (ShareActivity) app.start(new Intent(ctx, ShareActivity.class)
                .putExtra("type", 1).putExtra("result", "要分享的文字").putExtra("title", "分享"));
        // Text is chosen so the shared file is the .txt, which the link, QR and mail checks below
        // rely on.
        app.click("Text");
        app.click("更多");
        app.click("链接");
        ShareLinkActivity link = app.waitFor(ShareLinkActivity.class, 5000);
        String url = text(link, R.id.tv_link);
        // Opening the link fetches the uploaded file from the server; its body must equal the
        // shared text.
        try (InputStream in = new URL(url).openStream()) {
            assertEquals("the link serves the export", "要分享的文字", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // tv_submit on the link screen puts the link on the clipboard.
        app.clickId(R.id.tv_submit);
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, cm.getPrimaryClip().getItemAt(0).getText().toString());
        // Each target screen is finished so the next tap on the share menu reaches ShareActivity
        // again.
        link.finish();

        app.click("更多");
        app.click("二维码");
        ShareScanActivity scan = app.waitFor(ShareScanActivity.class, 5000);
        app.clickId(R.id.tv_submit);
        assertEquals("二维码已保存在相册", ShadowToast.getTextOfLatestToast());
        // QR pictures are picked by their shareVipImage_ prefix, and the last listed one is
        // decoded.
        File[] saved = new File(ContentValue.IMAGE_PATH).listFiles((d, n) -> n.startsWith("shareVipImage_"));
        String scanned = decodeQr(BitmapFactory.decodeFile(saved[saved.length - 1].getPath()));
        // The QR text must be a URL under the server's files/ path ending in the percent-encoded
        // title with .txt; on failure the message shows the decoded text.
        assertTrue(scanned, scanned.startsWith(AppDriver.server().url() + "files/") && scanned.endsWith("/%E5%88%86%E4%BA%AB.txt"));
        scan.finish();

        app.click("更多");
        app.click("邮件");
        ShareMailActivity mail = app.waitFor(ShareMailActivity.class, 3000);
        ((EditText) mail.findViewById(R.id.et_mail)).setText("friend@example.org");
        app.clickId(R.id.tv_submit);
        // The last intent the app sent outside carries the mail intent itself in EXTRA_INTENT, as
        // a chooser that wraps it does.
        Intent send = app.outside.get(app.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("friend@example.org", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject is the export's file name: the title plus .txt.
        assertEquals("分享.txt", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The attachment URI is read through the content resolver and must hold the exported text.
        try (InputStream in = ctx.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertEquals("要分享的文字", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void sharesTheAppCardFromTheMeTab() throws Exception {
        AppDriver.signedIn(AppDriver.newUser("13950000002", "secret1"));
        app.launch();
        MainActivity main = app.waitFor(MainActivity.class, 8000);
        ((ViewPager) main.findViewById(R.id.MeViewPage)).setCurrentItem(2);
        app.idle(500);
        app.click("分享APP");
        ShareAppActivity share = app.waitFor(ShareAppActivity.class, 3000);
        // Gives the share texts time to arrive from the server before any tap.
        app.idle(2500);
        // Asks the server directly for the share data the screen loaded, so the screen can be
        // compared against it.
        JsonObject shown = AppDriver.post("porst/selectTuWenShare").getAsJsonObject("data");
        app.click("链接分享");
        // The link-share view must show the server's linkContent; on failure the message lists all
        // visible texts.
        assertTrue(app.texts().toString(), app.texts().contains(shown.get("linkContent").getAsString()));
        app.click("图文分享");
        app.click("QQ好友");
        // The target app is not installed, so the tap ends in a toast, yet the card picture is
        // read back from IMAGE_PATH below.
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());
        Bitmap card = BitmapFactory.decodeFile(new File(ContentValue.IMAGE_PATH, "shareVipImage.jpg").getPath());
        // The saved card is as wide as the ll_image view, so it is drawn from what is on screen.
        assertEquals("the card as shown", share.findViewById(R.id.ll_image).getWidth(), card.getWidth());
        // The QR inside the card decodes to the server's linkUrl.
        assertEquals("its QR picture from the server", shown.get("linkUrl").getAsString(), decodeQr(card));
    }

    @Test
    public void emptyTextIsNotSentAndMissingTargetAppsAreReported() throws Exception {
        // An empty "content" extra opens the translation screen with nothing to translate.
        app.start(new Intent(ctx, TextTransActicity.class).putExtra("content", ""));
        app.idle(1000);
        app.clickId(R.id.tv_translate);
        // Translating empty text stops at a toast.
        assertEquals("请输入你要翻译的文字", ShadowToast.getTextOfLatestToast());
        app.clickId(R.id.ll_export);
        // Exporting with no translation shows its own toast.
        assertEquals("翻译内容为空", ShadowToast.getTextOfLatestToast());
        // The server answers code 1 for whitespace-only text, so the refusal holds on both sides.
        assertEquals("the server refuses it too", 1, AppDriver.post("translate/textTranslation",
                "sourceLanguage", "zh", "targetLanguage", "en", "text", " ").get("code").getAsInt());

        // No target apps are installed here, so each direct share tap ends in a not-installed
        // toast.
        app.start(new Intent(ctx, ShareActivity.class).putExtra("type", 1).putExtra("result", "x"));
        app.click("微信");
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        app.click("QQ");
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appShareTapsBeforeTheShareTextsArriveWaitForThem() {
        synchronized (AppDriver.server()) {  // the server has not answered yet
            ShareAppActivity share = (ShareAppActivity) app.start(new Intent(ctx, ShareAppActivity.class));
            // All three taps happen before the share texts are loaded; only the latest toast is
            // checked, so the last tap must report loading.
            share.findViewById(R.id.ll_qqzone).performClick();
            share.findViewById(R.id.tv_link).performClick();
            share.findViewById(R.id.ll_wx).performClick();
            assertEquals("分享内容加载中", ShadowToast.getTextOfLatestToast());
        }
        // Runs once the monitor is released, so pending answers can be handled before the test
        // ends.
        app.idle(1000);
    }

    @Test
    public void picturesGoToAnInstalledQqOrDouyinAsPictures() throws Exception {
        // Registers two share targets in the shadow package manager, each accepting ACTION_SEND
        // and ACTION_SEND_MULTIPLE for any image type.
        ShadowPackageManager pm = shadowOf(ctx.getPackageManager());
        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        ComponentName douyin = new ComponentName("com.ss.android.ugc.aweme.lite", "com.ss.android.ugc.aweme.share.SystemShareActivity");
        IntentFilter pictures = new IntentFilter(Intent.ACTION_SEND, "image/*");
        pictures.addAction(Intent.ACTION_SEND_MULTIPLE);
        for (ComponentName c : new ComponentName[]{qq, douyin}) {
            pm.addActivityIfNotPresent(c);
            pm.addIntentFilterForActivity(c, pictures);
        }
        File picture = new File(ctx.getCacheDir(), "card.jpg");
        // The bitmap is left uncoloured; only its being a picture matters.
        Bitmap bmp = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        app.start(new Intent(ctx, ShareActivity.class).putExtra("type", 2).putExtra("result", picture.getPath()));
        // Jpg is the default format, so the picture goes out as a JPEG.
        app.click("QQ");  // as Jpg
        Intent sent = app.outside.get(app.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped send intent must resolve, first in the list, to the first registered
        // component.
        assertEquals(qq, ctx.getPackageManager().queryIntentActivities(sent, 0).get(0).activityInfo.getComponentName());

        AppDriver.signedIn(AppDriver.newUser("13950000003", "secret1"));
        // The invite screen with type 3 is a second way to share pictures, opened here as a
        // signed-in user.
        app.start(new Intent(ctx, ShareInviteActivity.class).putExtra("type", 3));
        app.idle(2000);
        app.clickId(R.id.ll_douyin);
        sent = app.outside.get(app.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        // Its ll_douyin tap must resolve first to the second registered component.
        assertEquals(douyin, ctx.getPackageManager().queryIntentActivities(sent, 0).get(0).activityInfo.getComponentName());
    }

    private static String decodeQr(Bitmap bmp) throws Exception {
        // One ARGB int per pixel, row by row, with a stride equal to the width.
        int[] px = new int[bmp.getWidth() * bmp.getHeight()];
        bmp.getPixels(px, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
        // ZXing's luminance source reads those ints, and HybridBinarizer turns them into black and
        // white.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), px)));
        try {
            // First tries with TRY_HARDER; if no code is found, a second decode assumes a pure
            // barcode, an unrotated code with a plain margin. Other ZXing errors reach the test.
            // Map.of needs Java 9 or later.
            return new QRCodeReader().decode(image, java.util.Map.of(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (com.google.zxing.NotFoundException e) {
            return new QRCodeReader().decode(image, java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        }
    }
}
