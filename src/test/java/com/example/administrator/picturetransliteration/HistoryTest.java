/*
 * Exercises the history tab and the draft box. Each test signs in a new user through home, then
 * creates records either through the app's own screens or directly with RecordHttp and
 * AppDriver.post. It then checks listing, searching, deleting, paging and where opening a record
 * leads. home keeps the user's token in the token field for later server calls, so it must run
 * before them. name finds a record's on-screen title by its ability prefix plus digits. Tests that
 * open records collect ids through a HttpCallBack passed to RecordHttp.workAdd and then open each
 * record with RecordHttp.workGet.
 */
package com.example.administrator.picturetransliteration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.eventbus.MainEvent;
import com.example.administrator.picturetransliteration.http.RecordHttp;
import com.example.administrator.picturetransliteration.ui.function.CardResultActivity;
import com.example.administrator.picturetransliteration.ui.function.DetectObjectActivity;
import com.example.administrator.picturetransliteration.ui.function.PdfResultActivity;
import com.example.administrator.picturetransliteration.ui.function.PhotoTranslationActivity;
import com.example.administrator.picturetransliteration.ui.function.QuestionCheckingActivity;
import com.example.administrator.picturetransliteration.ui.function.QuicklyResultActivity;
import com.example.administrator.picturetransliteration.ui.function.ResultActivity;
import com.example.administrator.picturetransliteration.ui.function.TestPaperActivity;
import com.example.administrator.picturetransliteration.ui.function.WordResultActivity;
import com.example.administrator.picturetransliteration.ui.main.MainActivity;
import com.example.administrator.picturetransliteration.ui.me.RecordDraftActivity;
import com.example.administrator.picturetransliteration.ui.pdf.OfficePreviewActivity;
import com.example.administrator.picturetransliteration.ui.pdf.PicturePreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The history tab (RecordFragment) and the draft box (RecordDraftActivity). */
public class HistoryTest extends AppTest {

    /**
     * Set by home and used to delete a record on the server as the same user.
     */
    private String token;

    private MainActivity home(String mobile) throws Exception {
        // The assignment inside the call keeps the new user's token for later requests.
        AppDriver.signedIn(token = AppDriver.newUser(mobile, "secret1"));
        app.launch();
        MainActivity main = app.waitFor(MainActivity.class, 8000);
        // Gives the home screen time to finish loading before a test clicks in it.
        app.idle(1500);
        return main;
    }

    /** A recognition result as ImageToTextActivity opens it. */
    private ResultActivity result(Activity from, int type, String text) {
        app.start(new Intent(from, ResultActivity.class).putExtra("type", type)
                .putExtra("result", text).putExtra("imgs", "/sdcard/DCIM/a.jpg"));
        return app.waitFor(ResultActivity.class, 2000);
    }

    private String name(String ability) {
        // ability serves as a regex prefix followed by one or more digits. For example, "图片转文字"
        // matches "图片转文字3" but not "图片转文字" alone. Returns null when no visible text matches.
        return app.texts().stream().filter(t -> t.matches(ability + "\\d+")).findFirst().orElse(null);
    }

    @Test
    public void savedResultIsInTheHistoryOpensAndIsDeleted() throws Exception {
        MainActivity main = home("13960000001");
        // A saved type 2 result is listed under a name starting with "图片转文字", which the history
        // lookup below relies on.
        result(main, 2, "识别的文字");
        app.clickId(R.id.tv_baocun);
        app.idle(800);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Back returns to MainActivity, where the FileView tab holds the history list.
        app.top().onBackPressed();
        app.clickId(R.id.FileView);
        app.idle(1000);
        String name = name("图片转文字");
        app.click(name);
        ResultActivity r = app.waitFor(ResultActivity.class, 5000);
        assertEquals("识别的文字", ((EditText) r.findViewById(R.id.et_result)).getText().toString());
        r.onBackPressed();
        // Enters manage mode, selects all, deletes and confirms. The list is then empty and shows
        // the "暂无数据" placeholder.
        app.click("管理");
        app.clickId(R.id.iv_select_all);
        app.clickId(R.id.iv_delete);
        app.click("确定");
        app.idle(1000);
        assertEquals(null, name("图片转文字"));
        assertTrue(app.texts().contains("暂无数据"));
    }

    @Test
    public void draftIsFoundBySearchOpensAndIsSwipeDeleted() throws Exception {
        MainActivity main = home("13960000002");
        for (int type : new int[]{1, 2}) {
            // Leaving each result by back offers "保存草稿箱". This gives one type 1 draft named "手写识别"
            // plus digits and one type 2 draft named "图片转文字" plus digits.
            result(main, type, "草稿" + type).onBackPressed();
            app.click("保存草稿箱");
            app.idle(800);
        }
        app.clickId(R.id.MeView);
        app.click("草稿箱");
        RecordDraftActivity drafts = app.waitFor(RecordDraftActivity.class, 3000);
        app.idle(800);
        // Setting the text and sending IME_ACTION_SEARCH acts like the keyboard's search key. The
        // filter "手写" keeps only the type 1 draft.
        drafts.et_search.setText("手写");
        drafts.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.idle(800);
        assertEquals(null, name("图片转文字"));
        app.click(name("手写识别"));
        ResultActivity r = app.waitFor(ResultActivity.class, 5000);
        assertEquals("草稿1", ((EditText) r.findViewById(R.id.et_result)).getText().toString());
        r.onBackPressed();
        app.idle(800);
        // After returning, the filter still applies, so row 0 is the type 1 draft.
        View row = drafts.rv_list.getChildAt(0);
        swipeLeft(row);
        // The swipe scrolls the row to reveal its delete button, and a positive scrollX shows the
        // menu is open.
        assertTrue("menu open", row.getScrollX() > 0);
        app.clickId(R.id.btnDelete);
        app.idle(800);
        assertEquals(null, name("手写识别"));
        // Clearing the filter and searching again shows that the type 2 draft survived the delete.
        drafts.et_search.setText("");
        drafts.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.idle(800);
        assertTrue(app.texts() + "", name("图片转文字") != null);
    }

    /** Saving on leaving fails when the record was deleted meanwhile (on another device): the edited text stays on screen. */
    @Test
    public void aSaveOnLeavingThatFailsKeepsTheEditedText() throws Exception {
        MainActivity main = home("13960000005");
        // Each row is {record type, file URL, expected screen}. Type 1 needs no URL, while type 7
        // gets a .docx served by the server AppDriver talks to.
        Object[][] kinds = {{1, "", ResultActivity.class}, {7, AppDriver.server().url() + "files/doc.docx", WordResultActivity.class}};
        for (Object[] k : kinds) {
            List<String> ids = new ArrayList<>();
            // The callback receives the new record's id.
            RecordHttp.get().workAdd((Integer) k[0], "原来的字", (String) k[1], "/sdcard/DCIM/k.jpg", "记录", main, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String id) {
                    ids.add(id);
                }

                @Override
                public void onFailure(String msg) {
                }
            });
            // Polls in 100 ms steps, at most 50 times (5 s), until the id arrives.
            for (int i = 0; i < 50 && ids.isEmpty(); i++) app.idle(100);
            RecordHttp.get().workGet(ids.get(0), 0, false, main);
            Activity screen = app.waitFor((Class<? extends Activity>) k[2], 4000);
            // Deletes the record on the server while the screen still holds it, as another device
            // would.
            AppDriver.post("user_works/del", "token", token, "ids", ids.get(0));
            ((EditText) screen.findViewById(R.id.et_result)).setText("改过的字");
            // Back after an edit asks whether to save, and "保存" then tries to write to the now
            // missing record.
            screen.onBackPressed();
            app.click("保存");
            app.idle(800);
            assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
            // The failed save shows the server's "记录不存在" toast and leaves the screen open with the
            // edited text.
            assertFalse(screen.isFinishing());
            assertEquals("改过的字", ((EditText) screen.findViewById(R.id.et_result)).getText().toString());
            // Closes the screen so that the next kind's screen is the one on top.
            screen.finish();
            app.idle(200);
        }
    }

    private static void swipeLeft(View v) {
        // All four events share the down time t, and their event times step 20 ms apart. The x
        // positions run leftward at mid height: for width 1080 they are 1070, 960, then 10.
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        float[] xs = {v.getWidth() - 10, v.getWidth() - 120, 10};
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, xs[1], y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, xs[2], y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, xs[2], y, 0));
    }

    /** Rules: pages follow one another up to the end; a type filters; others' records are not listed. */
    @Test
    public void historyPagesToTheEndFiltersByTypeAndListsOnlyOwnRecords() throws Exception {
        // Adds a type 8 record for another user with that user's token. It must never appear in
        // this user's list.
        String other = AppDriver.newUser("13960000013", "secret1");
        AppDriver.post("user_works/add", "token", other, "type", "8", "name", "别人的试卷", "result", "", "imgs", "");
        MainActivity main = home("13960000003");
        // Adds 20 type 3 records and one type 8 record. The four-argument workAdd takes no
        // callback, so a 1500 ms idle lets the records reach the server.
        for (int k = 0; k < 20; k++) RecordHttp.get().workAdd(3, "", "", "/sdcard/DCIM/p" + k + ".jpg");
        RecordHttp.get().workAdd(8, "", "", "/sdcard/DCIM/paper.jpg");
        app.idle(1500);
        // The counts show MainEvent's second argument acting as the type filter: 0 lists all 21
        // own records, 3 lists the 20 type 3 records, and 8 lists the single type 8 record.
        EventBus.getDefault().post(new MainEvent<>(4, 0));
        app.idle(1500);
        RecyclerView list = main.findViewById(R.id.rv_category_content);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Paging continues to the last page, so the adapter holds every own record.
        assertEquals("page 1 and page 2", 21, adapter.getData().size());
        EventBus.getDefault().post(new MainEvent<>(4, 3));
        app.idle(1500);
        assertEquals("a full page, then nothing past the end", 20, adapter.getData().size());
        EventBus.getDefault().post(new MainEvent<>(4, 8));
        app.idle(1000);
        assertEquals(1, adapter.getData().size());
        // The type 8 record shows under a name starting with "拍试卷", and the other user's record is
        // absent.
        assertTrue(app.texts() + "", name("拍试卷") != null);
        assertFalse(app.texts().contains("别人的试卷"));
    }

    /**
     * Opening a record routes by its type to the screen of that kind of result. (Type 4 first asks
     * fileEdit/edit, the documents part's endpoint, for the page to open in WebResultActivity.)
     */
    @Test
    public void eachTypeOfRecordOpensItsResultScreen() throws Exception {
        MainActivity main = home("13960000004");
        String doc = AppDriver.server().url() + "files/doc";
        // Each row is {type, result text, file URL, expected screen}. Types 9, 10 and 11 carry the
        // smallest JSON, with empty arrays, that those screens get, and the document types point
        // at files on the server.
        Object[][] kinds = {
                {1, "手写的字", "", ResultActivity.class}, {3, "", "", PhotoTranslationActivity.class},
                {5, "", doc + ".pdf", PdfResultActivity.class},
                {6, "", "", CardResultActivity.class}, {7, "作业", doc + ".docx", WordResultActivity.class},
                {8, "", "", TestPaperActivity.class},
                {9, "{\"multi_line_info\":{\"imp_line_info\":[]},\"recog_result\":[{\"line_word_result\":[]}]}", "", QuicklyResultActivity.class},
                {10, "{\"Result\":{\"regions\":[]}}", "", QuestionCheckingActivity.class},
                {11, "{\"elements\":[]}", "", DetectObjectActivity.class},
                {12, "", doc + ".docx", OfficePreviewActivity.class}, {15, "", "", PicturePreviewActivity.class}};
        List<String> ids = new ArrayList<>();
        for (Object[] k : kinds) {
            // Each record is named "记录" plus its type, for example "记录7".
            RecordHttp.get().workAdd((Integer) k[0], (String) k[1], (String) k[2], "/sdcard/DCIM/k.jpg", "记录" + k[0], main, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String id) {
                    ids.add(id);
                }

                @Override
                public void onFailure(String msg) {
                }
            });
            // Waiting after each add keeps the callback order equal to the table order, so
            // ids.get(i) belongs to kinds[i].
            app.idle(300);
        }
        for (int i = 0; i < kinds.length; i++) {
            RecordHttp.get().workGet(ids.get(i), 0, false, main);
            // Each expected screen must appear within 4 s and is then finished, so the next record
            // opens from MainActivity.
            app.waitFor((Class<? extends Activity>) kinds[i][3], 4000).finish();
            app.idle(200);
        }
    }
}
