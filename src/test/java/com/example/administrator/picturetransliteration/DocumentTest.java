/*
 * Runs the app's document features end to end. Each test signs up a new user on the server through
 * AppDriver, grants VIP and launches the app. It then drives the screens by text and id, downloads
 * the produced file from the result screen's url extra and reads it with PDFBox or POI. Inputs are
 * PDFs written into the device storage that the @Before method mounts and opens, or PNG pictures
 * drawn in memory. The token field set by vipSignedIn is read later for direct queries to the
 * server. One test checks ScanFileCountUtil on its own, with a Handler.
 */
package com.example.administrator.picturetransliteration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.picturetransliteration.common.frame.common.ScanFileCountUtil;
import com.example.administrator.picturetransliteration.ui.file.FilePassActivity;
import com.example.administrator.picturetransliteration.ui.file.FileSelectActivity;
import com.example.administrator.picturetransliteration.ui.function.ImageToTextActivity;
import com.example.administrator.picturetransliteration.ui.function.PdfResultActivity;
import com.example.administrator.picturetransliteration.ui.function.TransitionActivity;
import com.example.administrator.picturetransliteration.ui.function.WebResultActivity;
import com.example.administrator.picturetransliteration.ui.function.WordResultActivity;
import com.example.administrator.picturetransliteration.ui.main.MainActivity;
import com.example.administrator.picturetransliteration.ui.pdf.OfficePreviewActivity;
import com.example.administrator.picturetransliteration.ui.pdf.PicturePreviewActivity;
import com.example.administrator.picturetransliteration.ui.share.ShareActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

/** Word and table recognition from pictures, PDF → Word / Excel / PPT / pictures, document → PDF. */
public class DocumentTest extends AppTest {

    @Before
    public void deviceStorage() {
        // What the user's device gives: mounted storage, file permissions and all-files access granted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Adds an external directory named emulated alongside the mounted state; pdf() writes its
        // files under Environment.getExternalStorageDirectory().
        ShadowEnvironment.addExternalDir("emulated");
        // Grants the permissions at the application level, so the app's permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void aScanOfStorageThatCannotBeListedStillFinishes() {
        // Collects the what of every message the scanner posts to the main looper.
        List<Integer> seen = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                seen.add(msg.what);
            }
        };
        // A root that lists as null, as storage does without the right to read it.
        new ScanFileCountUtil.Builder(handler).setFilePath("/dev/null").create().scanCountFile(1);
        // Idling delivers the posted messages; the list must then be exactly [2], with nothing
        // else for a root that cannot be listed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("only the finish message", Collections.singletonList(2), seen);
    }

    @Test
    public void wordRecognitionFromAPhotoOpensTheDocumentAndItsText() throws Exception {
        // Each test uses its own mobile number because the server lives for the whole JVM, so one
        // test's registration never meets another's user.
        vipSignedIn("13920000001");
        // The picture goes in with type 7, the same type the failed-conversion test uses for its
        // blank picture.
        photoTaken(7, picture("Meeting notes", "Budget approved"));
        // Recognition runs on the server over network threads, so the wait allows up to 60 s.
        WordResultActivity result = app.waitFor(WordResultActivity.class, 60000);
        String text = ((EditText) result.findViewById(R.id.et_result)).getText().toString();
        assertTrue(text, text.contains("Budget approved"));
        // The downloaded .docx must hold both printed lines, while the on-screen text is checked
        // only for the second.
        String doc = new XWPFWordExtractor(new XWPFDocument(new ByteArrayInputStream(fetch(result.getIntent().getStringExtra("url"))))).getText();
        assertTrue(doc, doc.contains("Meeting notes") && doc.contains("Budget approved"));
    }

    @Test
    public void tableRecognitionOpensTheTableInTheOnlineEditor() throws Exception {
        vipSignedIn("13920000002");
        // Four spaces separate the columns on the picture; the editor page must then hold Paris
        // and 31 in adjacent cells of one row.
        photoTaken(4, picture("City    Rain", "Paris    31"));
        WebResultActivity web = app.waitFor(WebResultActivity.class, 60000);
        // The page is fetched from WebResultActivity's url extra and read as UTF-8 HTML.
        String page = new String(fetch(web.getIntent().getStringExtra("url")), "UTF-8");
        assertTrue(page, page.contains("<td>Paris</td><td>31</td>"));
    }

    @Test
    public void pdfToWordExcelAndPptFromTheHomeGrid() throws Exception {
        // sales.pdf and notes.pdf sit in different folders; notes.pdf is dated one minute earlier,
        // so newest-first order puts sales.pdf above it.
        File sales = pdf(new File(storage(), "Tencent/QQfile_recv/sales.pdf"), null, "Quarterly report", "Apples 120");
        File notes = pdf(new File(storage(), "Download/notes.pdf"), null, "Other notes");
        notes.setLastModified(sales.lastModified() - 60_000);
        vipSignedIn("13920000003");
        // Each pair is the grid label to tap and the format the preview must show. All three jobs
        // run with one signed-in user and return to MainActivity after each.
        String[][] jobs = {{"PDF转Word", "DOCX"}, {"PDF转Excel", "XLSX"}, {"PDF转PPT", "PPTX"}};
        for (String[] job : jobs) {
            app.click(job[0]);
            FileSelectActivity select = app.waitFor(FileSelectActivity.class, 5000);
            // tv_size shows how many PDFs were found; waiting for 2 makes sure the scan is done
            // before rows are read.
            waitForText(select, R.id.tv_size, "2");
            if (job[1].equals("DOCX")) {
                assertTrue(app.texts().indexOf("sales.pdf") < app.texts().indexOf("notes.pdf"));  // newest first
                // The sort, folder filter and search checks run only in the DOCX pass; the picker
                // is the same screen for every job.
                app.clickId(R.id.tv_sort);
                app.idle(500);
                assertTrue(app.texts().indexOf("notes.pdf") < app.texts().indexOf("sales.pdf"));
                app.click("QQ");  // files under a tencent folder
                waitForText(select, R.id.tv_size, "1");
                assertFalse(app.texts().contains("notes.pdf"));
                // Back to the full list before searching; the search for sales must then leave
                // exactly one file.
                app.click("全部");
                ((EditText) select.findViewById(R.id.et_search)).setText("sales");
                app.clickId(R.id.tv_search);
                waitForText(select, R.id.tv_size, "1");
            }
            // Picking the file and starting the conversion leads, after the server's work, to
            // OfficePreviewActivity.
            app.click("sales.pdf");
            app.click("开始转换");
            OfficePreviewActivity office = app.waitFor(OfficePreviewActivity.class, 60000);
            assertEquals("格式：" + job[1], ((TextView) office.findViewById(R.id.tv_file_format)).getText().toString());
            // Bars from officeText's cell separators become spaces, so text split across Excel
            // cells still matches. Apples and 120 are checked separately because they may land in
            // different cells.
            String content = officeText(fetch(office.getIntent().getStringExtra("url")), job[1]).replace('|', ' ');
            assertTrue(content, content.contains("Quarterly report") && content.contains("Apples") && content.contains("120"));
            if (job[1].equals("XLSX")) {  // 导出 downloads it through FileDownloader and offers it to share
                app.click("导出");
                ShareActivity share = app.waitFor(ShareActivity.class, 10000);
                // The downloaded file's path comes in the result extra; its cells must equal the
                // content fetched from the url.
                String cells = officeText(Files.readAllBytes(new File(share.getIntent().getStringExtra("result")).toPath()), "XLSX");
                assertEquals(content, cells.replace('|', ' '));
            }
            // Finishing every activity above MainActivity returns to the home grid for the next
            // job. They stay on app.stack, but AppDriver.top skips activities that are finishing.
            for (Activity a : stackAbove(MainActivity.class)) a.finish();  // back to the home screen
            app.idle(300);
        }
    }

    @Test
    public void encryptedPdfToPicturesAsksForThePassword() throws Exception {
        // The file is protected with user password s3cret, which must be typed to open it.
        pdf(new File(storage(), "Download/locked.pdf"), "s3cret", "Page one", "Page two");
        vipSignedIn("13920000004");
        app.click("PDF转图片");
        FileSelectActivity select = app.waitFor(FileSelectActivity.class, 5000);
        waitForText(select, R.id.tv_size, "1");
        app.click("locked.pdf");
        app.click("开始转换");
        // Opening the protected file sends the user to the password screen first.
        FilePassActivity pass = app.waitFor(FilePassActivity.class, 3000);
        ((EditText) pass.findViewById(R.id.et_pass)).setText("wrong");
        app.clickId(R.id.tv_submit);
        // A wrong password keeps the screen open and shows the error text in its window.
        assertTrue(app.texts().contains("密码错误，请重新输入"));
        ((EditText) pass.findViewById(R.id.et_pass)).setText("s3cret");
        app.clickId(R.id.tv_submit);
        // The right password finishes the password screen. Its result is handed back to
        // FileSelectActivity by hand through receiveResult, because AppDriver's follow only starts
        // activities.
        assertTrue(pass.isFinishing());
        shadowOf(select).receiveResult(pass.getIntent(), shadowOf(pass).getResultCode(), shadowOf(pass).getResultIntent());
        PicturePreviewActivity pictures = app.waitFor(PicturePreviewActivity.class, 60000);
        // The preview gets a comma-separated list of page picture URLs, one per PDF page; the
        // second must decode as an image wider than 100 px.
        String[] pages = pictures.getIntent().getStringExtra("path").split(",");
        assertEquals(2, pages.length);
        assertTrue(ImageIO.read(new ByteArrayInputStream(fetch(pages[1]))).getWidth() > 100);
    }

    @Test
    public void documentToPdfOpensTheGeneratedPdf() throws Exception {
        pdf(new File(storage(), "Documents/contract.pdf"), null, "Contract terms");
        vipSignedIn("13920000005");
        // No home grid entry has ability 105: its file picker is opened as the grid would open it.
        FileSelectActivity select = (FileSelectActivity) app.start(new Intent(app.top(), FileSelectActivity.class).putExtra("type", 105));
        waitForText(select, R.id.tv_size, "1");
        app.click("contract.pdf");
        app.click("开始转换");
        // The picker opened with type 105 leads to PdfResultActivity, whose url extra is the
        // generated PDF; its text must contain the source's text.
        PdfResultActivity result = app.waitFor(PdfResultActivity.class, 60000);
        try (PDDocument d = PDDocument.load(fetch(result.getIntent().getStringExtra("url")))) {
            assertTrue(new PDFTextStripper().getText(d).contains("Contract terms"));
        }
    }

    @Test
    public void failedConversionsEndThePolling() throws Exception {
        vipSignedIn("13920000006");
        // A picture without text: /q answers Failed, the waiting screen says so and closes.
        photoTaken(7, picture());
        // The waiting screen appears first. The loop then idles in 100 ms steps, at most 300 times
        // (about 30 s), until the screen finishes.
        TransitionActivity waiting = app.waitFor(TransitionActivity.class, 10000);
        for (int i = 0; i < 300 && !waiting.isFinishing(); i++) app.idle(100);
        assertTrue(waiting.isFinishing());
        // After it closes, the latest toast must carry the failure text.
        assertEquals("转换失败", ShadowToast.getTextOfLatestToast());
        for (Activity a : stackAbove(MainActivity.class)) a.finish();
        app.idle(300);
        // A PDF → Word work that fails is dropped: the polling of user_works/get ends, no result opens.
        pdf(new File(storage(), "Download/blank.pdf"), null, "");
        // blank.pdf, written just above, has one page with no text, because pdf() draws nothing
        // for an empty string.
        app.click("PDF转Word");
        FileSelectActivity select = app.waitFor(FileSelectActivity.class, 5000);
        waitForText(select, R.id.tv_size, "1");
        app.click("blank.pdf");
        app.click("开始转换");
        app.waitFor(TransitionActivity.class, 10000);
        // Eight seconds of idling let the polling run. The waiting screen must still be on top,
        // which shows that no result screen opened.
        app.idle(8000);
        assertTrue(app.top() instanceof TransitionActivity);
        // The server is queried directly with this test's token; the user's works of type 12 must
        // count 0, so the failed work was dropped.
        assertEquals(0, AppDriver.post("user_works/list", "token", token, "type", "12").get("count").getAsInt());
    }

    // ---------------------------------------------------------------- helpers

    String token;

    /**
     * Registers the user with the SMS code, grants VIP on the server and stores the login as the
     * app does. It then launches the launcher activity and waits up to 8 s for MainActivity; token
     * stays in the field for later queries.
     */
    void vipSignedIn(String mobile) throws Exception {
        token = AppDriver.newUser(mobile, "secret1");
        AppDriver.server().grantVip(mobile);
        AppDriver.signedIn(token);
        app.launch();
        app.waitFor(MainActivity.class, 8000);
        app.idle(1500);  // the user's VIP state and the ability list arrive
    }

    /** The camera's hand-off: the picture taken goes to the preview screen, where the user taps recognise. */
    void photoTaken(int type, File picture) {
        // A LocalMedia carrying only the file's real path is sent in imgPathlist, with selection
        // mode 1 and the given type.
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageToTextActivity.class)
                .putParcelableArrayListExtra("imgPathlist", list).putExtra("selectionMode", 1).putExtra("type", type);
        app.start(intent);
        // The tap on the recognise control sends the picture on; callers then wait for the result
        // screen.
        app.clickId(R.id.tv_recognize);
    }

    static File storage() {
        // The file picker's scans find the PDFs that the tests place under this directory.
        return Environment.getExternalStorageDirectory();
    }

    /** A PDF with one page per text, optionally with a user password. */
    static File pdf(File file, String password, String... pages) throws Exception {
        // Parent folders are created first, so nested paths such as Download/notes.pdf can be
        // written.
        file.getParentFile().mkdirs();
        try (PDDocument d = new PDDocument()) {
            for (String text : pages) {
                PDPage page = new PDPage();
                d.addPage(page);
                // The content stream is opened even for an empty text; the continue still leaves
                // through try-with-resources, so the stream is closed.
                try (PDPageContentStream c = new PDPageContentStream(d, page)) {
                    if (text.isEmpty()) continue;
                    c.beginText();
                    c.setFont(PDType1Font.HELVETICA, 18);
                    // Text starts 72 points from the left and 700 from the bottom of the page, in
                    // Helvetica at size 18.
                    c.newLineAtOffset(72, 700);
                    c.showText(text);
                    c.endText();
                }
            }
            // Protection is applied just before saving: the owner password is owner- followed by
            // the user password, with default access permissions.
            if (password != null) d.protect(new StandardProtectionPolicy("owner-" + password, password, new AccessPermission()));
            d.save(file);
        }
        return file;
    }

    /** A photo of printed lines (none: a blank page). */
    static File picture(String... lines) throws Exception {
        // Height is 120 plus 90 px per line, so two lines give 900 by 300 and no lines give a
        // blank 900 by 120 white image.
        BufferedImage img = new BufferedImage(900, 120 + 90 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
        // Baselines fall at 110, 200, 290 px and so on, 90 px apart, each line starting 60 px from
        // the left.
        for (int i = 0; i < lines.length; i++) g.drawString(lines[i], 60, 110 + 90 * i);
        g.dispose();
        // The image is written to a temporary PNG file, whose path is passed to the app.
        File f = File.createTempFile("photo", ".png");
        ImageIO.write(img, "png", f);
        return f;
    }

    static byte[] fetch(String url) throws Exception {
        // Reads the whole resource at the URL; the tests use it for the server's result files.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * Returns plain text: DOCX through the Word extractor, XLSX as every cell followed by a bar,
     * and any other format as the text shapes of PPTX slides joined together.
     */
    static String officeText(byte[] file, String format) throws Exception {
        if (format.equals("DOCX")) return new XWPFWordExtractor(new XWPFDocument(new ByteArrayInputStream(file))).getText();
        StringBuilder sb = new StringBuilder();
        if (format.equals("XLSX")) {
            new XSSFWorkbook(new ByteArrayInputStream(file)).forEach(sheet -> sheet.forEach(row -> row.forEach(cell -> sb.append(cell).append('|'))));  // a cell per word
        } else {
            XMLSlideShow show = new XMLSlideShow(new ByteArrayInputStream(file));
            show.getSlides().forEach(slide -> {
                for (XSLFShape shape : slide.getShapes()) if (shape instanceof XSLFTextShape) sb.append(((XSLFTextShape) shape).getText());
            });
        }
        return sb.toString();
    }

    void waitForText(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        // Idles in 100 ms steps, up to 100 times (about 10 s), until the view shows the text; the
        // final assert reports the last value seen.
        for (int i = 0; i < 100 && !view.getText().toString().equals(text); i++) app.idle(100);
        assertEquals(text, view.getText().toString());
    }

    List<Activity> stackAbove(Class<?> cls) {
        List<Activity> out = new ArrayList<>();
        // Walks app.stack from the top down and stops at the first activity of cls, which is left
        // out; if none matches, every activity is returned.
        for (int k = app.stack.size() - 1; k >= 0 && !cls.isInstance(app.stack.get(k).get()); k--) out.add(app.stack.get(k).get());
        return out;
    }
}
