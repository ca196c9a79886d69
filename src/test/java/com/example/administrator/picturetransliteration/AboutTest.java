/*
 * Robolectric tests that drive the app through the app helper and AppDriver. They cover the about
 * screen and its update download, recommended-app downloads including a failed one and leftover
 * partial files, the paradise link counters, the report screen, and the ad placements on the main
 * screen. Most tests sign in a new user by mobile number and start from MainActivity; others start
 * one activity directly with a crafted intent. Intents leaving the app are checked by polling
 * app.outside, and server-side state is read or changed through AppDriver.
 */
package com.example.administrator.picturetransliteration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.picturetransliteration.common.frame.common.ContentValue;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.frame.common.MD5;
import com.example.administrator.picturetransliteration.db.bean.PopularizeList;
import com.example.administrator.picturetransliteration.ui.main.MainActivity;
import com.example.administrator.picturetransliteration.ui.me.AboutActivity;
import com.example.administrator.picturetransliteration.ui.popularize.PopularizeActivity;
import com.example.administrator.picturetransliteration.ui.popularize.PopularizeDetailsActivity;
import com.example.administrator.picturetransliteration.ui.promotion.PromotionAppActivity;
import com.example.administrator.picturetransliteration.ui.report.ReportActivity;
import com.example.administrator.picturetransliteration.ui.web.WebActivity;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** About and update, recommended apps and paradise links, report, and the ad placements. */
public class AboutTest extends AppTest {

    /**
     * Signs in a new user, launches the app, waits up to 10 s for MainActivity and then lets the
     * UI settle for 800 ms; each caller passes its own mobile number.
     */
    private MainActivity home(String mobile) throws Exception {
        AppDriver.signedIn(AppDriver.newUser(mobile, "pass123456"));
        app.launch();
        MainActivity main = app.waitFor(MainActivity.class, 10000);
        app.idle(800);
        return main;
    }

    /**
     * Polls app.outside every 200 ms until an intent with the given action appears or ms has
     * passed. It returns the first match, or null on timeout, so callers either assert non-null or
     * fail when they read from the null.
     */
    private Intent sentOutside(String action, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            for (Intent i : app.outside) if (action.equals(i.getAction())) return i;
            app.idle(200);
        }
        return null;
    }

    @Test
    public void aboutShowsContactsAndDownloadsTheNewerVersion() throws Exception {
        home("13970000001");
        app.clickId(R.id.MeView);
        app.clickId(R.id.ll_me_about);
        AboutActivity about = app.waitFor(AboutActivity.class, 3000);
        app.idle(800);
        // Checks the version label and the four contact types, and that no 传真 entry is shown.
        assertTrue(app.texts().containsAll(Arrays.asList("当前版本1.0", "电话", "QQ", "微信", "邮箱")));
        assertFalse(app.texts().contains("传真"));
        app.click("电话");
        app.click("立即联系");
        // Tapping the phone entry and confirming must send a dial intent out within 500 ms,
        // carrying the configured tel URI.
        assertEquals("tel:400-800-1234", sentOutside(Intent.ACTION_DIAL, 500).getDataString());

        app.click("发现新版本，立即更新");
        app.click("确定");
        // Accepting the update must end in an install intent with the APK MIME type within 8 s.
        Intent install = sentOutside(Intent.ACTION_VIEW, 8000);
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(about.getExternalFilesDir(""), "picture-transliteration-1.1.apk");
        // APK files are ZIP archives, so a complete download starts with the bytes PK; the file
        // name carries version 1.1.
        assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2, "UTF-8"));
    }

    @Test
    public void noUpdateIsOfferedForTheSameVersion() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Makes the installed package report version 1.1 through Robolectric's package manager
        // shadow, the same version as the file downloaded in
        // aboutShowsContactsAndDownloadsTheNewerVersion.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "1.1";
        app.start(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class));
        app.idle(1000);
        assertTrue(app.texts().contains("当前版本1.1"));
        // With matching versions, the update entry tv_get_version must not be shown.
        assertNull(AppDriver.shown(app.front(), R.id.tv_get_version));
    }

    @Test
    public void aRecommendedAppIsDownloadedToAFileAndInstalled() throws Exception {
        home("13970000002");
        app.clickId(R.id.iv_main_more);
        app.waitFor(PopularizeActivity.class, 3000);
        // The list must show 录音转文字 and must not show 旧版工具.
        assertTrue(app.texts().contains("录音转文字"));
        assertFalse(app.texts().contains("旧版工具"));
        app.click("PDF转换助手");
        PopularizeDetailsActivity details = app.waitFor(PopularizeDetailsActivity.class, 3000);
        app.clickId(R.id.tv_download);
        Intent install = sentOutside(Intent.ACTION_VIEW, 8000);
        assertNotNull("install intent", install);
        // Reads the URL from the extra that the list put on the details intent, so the check
        // covers what the list passed along.
        String url = ((PopularizeList) details.getIntent().getSerializableExtra("popularize")).apkUrl;
        assertEquals(AppDriver.server().url() + "download/pdf-helper.apk", url);
        // Downloads are stored under DOWNLOAD_PATH with the MD5 of the URL as the file name.
        File apk = new File(ContentValue.DOWNLOAD_PATH + MD5.GetMD5Code(url) + ".apk");
        assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2, "UTF-8"));
    }

    @Test
    public void aFailedDownloadClosesTheProgressAndInstallsNothing() {
        PopularizeList missing = new PopularizeList();
        missing.name = "不存在的应用";
        missing.apkUrl = AppDriver.server().url() + "download/none.apk";
        // Starts the details screen directly with an item whose download is expected to fail.
        app.start(new Intent(RuntimeEnvironment.getApplication(), PopularizeDetailsActivity.class).putExtra("popularize", missing));
        app.clickId(R.id.tv_download);
        app.idle(2000);
        // After the failed download, the progress dialog must be closed, no intent may have been
        // sent out, and no file may be left at the final path.
        assertFalse("progress closed", ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(app.outside.isEmpty());
        assertFalse(new File(ContentValue.DOWNLOAD_PATH + MD5.GetMD5Code(missing.apkUrl) + ".apk").exists());
    }

    @Test
    public void aDownloadLeftFromAnEarlierTryIsReplacedByTheWholeFile() throws Exception {
        PopularizeList item = new PopularizeList();
        item.name = "PDF转换助手";
        item.apkUrl = AppDriver.server().url() + "download/pdf-helper.apk";
        byte[] whole;
        // Fetches the full file straight from the server to know the exact bytes a correct
        // download must produce.
        try (InputStream in = new URL(item.apkUrl).openStream()) {
            whole = in.readAllBytes();
        }
        // The temporary file that a ranged download resumes from; its contents and stored total
        // are preset before each round.
        File tmp = FileUtils.getRangFile(item.apkUrl);
        // A partial file that the stand-in, ignoring ranges, answers with the whole body; then a
        // whole file whose copy failed, at its stored total.
        for (byte[] left : new byte[][]{Arrays.copyOf(whole, 100), whole}) {
            Files.write(tmp.toPath(), left);
            // left == whole compares references, and only the second entry is the whole array
            // itself, because Arrays.copyOf made a new one; so the 100-byte file gets total 0 and
            // the whole file gets its length.
            FileUtils.setRangTotal(item.apkUrl, left == whole ? whole.length : 0);
            // Clears the intents of the previous round so that sentOutside sees only this round's
            // install.
            app.outside.clear();
            app.start(new Intent(RuntimeEnvironment.getApplication(), PopularizeDetailsActivity.class).putExtra("popularize", item));
            app.clickId(R.id.tv_download);
            assertNotNull("install intent", sentOutside(Intent.ACTION_VIEW, 8000));
            File apk = new File(ContentValue.DOWNLOAD_PATH + MD5.GetMD5Code(item.apkUrl) + ".apk");
            // The final file must equal the full download exactly, with the leftover bytes neither
            // kept as a prefix nor appended to.
            assertArrayEquals(whole, Files.readAllBytes(apk.toPath()));
        }
    }

    @Test
    public void aParadiseLinkIsCountedWhenShownAndClicked() throws Exception {
        home("13970000003");
        // Reads the click count of paradise entry 2 before the visit so the test can check for
        // exactly one more click.
        int clicks = paradise("2", "clickCount");
        app.clickId(R.id.MeView);
        // Waits for the paradise list on the Me tab to load.
        app.idle(3500);
        assertTrue(app.texts().containsAll(Arrays.asList("每日一读", "小游戏", "壁纸")));
        assertFalse(app.texts().contains("天气"));
        // Showing the list must have recorded at least one exposure for entry 2.
        assertTrue(paradise("2", "exposureCount") > 0);
        app.click("小游戏");
        WebActivity web = app.waitFor(WebActivity.class, 3000);
        assertEquals("https://www.example.com/paradise/games", web.getIntent().getStringExtra("url"));
        // Opening 小游戏 must pass its link to WebActivity and raise the click count by exactly one.
        assertEquals(clicks + 1, paradise("2", "clickCount"));
    }

    /**
     * Posts to porst/selectParadiseList and returns the named counter of the entry with the given
     * id from data.paradiseList; an unknown id fails the test with an AssertionError.
     */
    private static int paradise(String id, String count) throws Exception {
        for (JsonElement e : AppDriver.post("porst/selectParadiseList").getAsJsonObject("data").getAsJsonArray("paradiseList")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get(count).getAsInt();
        }
        throw new AssertionError("no paradise " + id);
    }

    @Test
    public void aReportIsSentAndConfirmed() throws Exception {
        home("13970000004");
        app.clickId(R.id.iv_main_report);
        ReportActivity report = app.waitFor(ReportActivity.class, 3000);
        app.idle(500);
        // Picks a type and then enters a description, the two things ReportActivity.submit checks
        // before sending.
        app.click("虚假广告");
        ((EditText) report.findViewById(R.id.et_report_content)).setText("首页广告夸大宣传");
        app.clickId(R.id.tv_report_submit);
        app.idle(1000);
        assertEquals("举报已提交", ShadowToast.getTextOfLatestToast());
        // An accepted report shows the confirmation toast and closes ReportActivity.
        assertTrue(report.isFinishing());
    }

    @Test
    public void anEmptyReportIsRefused() throws Exception {
        String token = AppDriver.newUser("13970000005", "pass123456");
        AppDriver.signedIn(token);
        ReportActivity report = (ReportActivity) app.start(new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class));
        app.idle(800);
        app.clickId(R.id.tv_report_submit);
        // Submitting with no type chosen is refused before the description is looked at.
        assertEquals("请选择举报类型", ShadowToast.getTextOfLatestToast());
        app.click("其他");
        ((EditText) report.findViewById(R.id.et_report_content)).setText("   ");
        // A description of only spaces trims to empty and is refused, and the screen stays open.
        app.clickId(R.id.tv_report_submit);
        assertEquals("请描述举报内容", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        // Sends the same blank content straight to report/add with type id 6 and expects code 1 in
        // the answer.
        assertEquals(1, AppDriver.post("report/add", "token", token, "reportTypeId", "6", "content", " ").get("code").getAsInt());
    }

    @Test
    public void aPlatformBannerIsShownAndItsClickJumpsWhileThirdPartyAdsFindNoFill() throws Exception {
        // Sets placements 4, 2 and 7 for this test only; the finally block sets each back to (0,
        // 0) so later tests see the default.
        AppDriver.server().placement(4, 1, 0, "{\"id\": 41, \"title\": \"推广赚钱\", \"imageUrl\": \"\", \"isSkip\": 1, \"linkMode\": 0, \"linkUrl\": \"4\", \"timeDuration\": 3000, \"showPage\": \"\"}");
        AppDriver.server().placement(2, 0, 1);
        AppDriver.server().placement(7, 0, 1);
        try {
            MainActivity main = home("13970000006");
            // Neither a dialog nor the native ad view may appear on the main screen.
            assertNull("interstitial", app.dialog());
            assertNull("native ad", AppDriver.shown(main.getWindow().getDecorView(), R.id.banner_layout_top));
            app.clickId(R.id.MeView);
            View banner = AppDriver.shown(main.getWindow().getDecorView(), R.id.cb_pic);
            assertNotNull("banner", banner);
            // The banner's first child is its page RecyclerView, and exactly one page is expected,
            // for the single entry configured above.
            RecyclerView pages = (RecyclerView) ((android.view.ViewGroup) banner).getChildAt(0);
            assertEquals(1, pages.getAdapter().getItemCount());
            // Clicking the page must open PromotionAppActivity within 3 s.
            pages.getChildAt(0).performClick();
            app.waitFor(PromotionAppActivity.class, 3000);
        } finally {
            AppDriver.server().placement(4, 0, 0);
            AppDriver.server().placement(2, 0, 0);
            AppDriver.server().placement(7, 0, 0);
        }
    }
}
