/*
 * Keeps the user on a waiting screen while a server-side conversion keyed by docmind finishes,
 * then chains the follow-up uploads, record saves and launch of the matching result screen.
 * initRequest picks one of three flows from types and isOld. Type 5 and the new flow poll
 * PdfHttp.duhuitech until the status is Done or Failed. The old flow polls
 * FileMutateHttp.getDocument until it stops answering 300. Types 12 to 15 hand off to
 * RecordHttp.workGet. Each retry is a delayed re-entry into initRequest, which is why it starts
 * with an isFinishing check, and most completed paths open the next screen or toast an error and
 * then finish this one.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.DialogUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.listener.DialogOnClickListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.DocmindResult;
import com.example.administrator.picturetransliteration.db.eventbus.MainEvent;
import com.example.administrator.picturetransliteration.http.FileMutateHttp;
import com.example.administrator.picturetransliteration.http.FunctionHttp;
import com.example.administrator.picturetransliteration.http.MainHttp;
import com.example.administrator.picturetransliteration.http.PdfHttp;
import com.example.administrator.picturetransliteration.http.RecordHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TransitionActivity extends BaseActivity {
    /**
     * Used only as the Handler for the delayed polls; nothing in this class changes its text.
     */
    @BindView(R.id.tv_content_tip)
    TextView tv_content_tip;
    @BindView(R.id.tv_find)
    TextView tv_find;

    /**
     * Selects the flow in initRequest and is forwarded to the result screens; it is 0 when the
     * type extra is absent, and 0 takes the isOld branch.
     */
    int types = 0;
    /**
     * Conversion job key sent with every poll and with workGet; it is read once in init and never
     * changes afterwards.
     */
    String docmind = "";
    /**
     * Source image string passed unchanged to text recognition for type 7, to every workAdd call
     * and on to WordResultActivity or PdfResultActivity.
     */
    String imgs = "";
    /**
     * For types other than 5 and 12 to 15, true chooses the getDocument polling flow and false
     * chooses the duhuitech flow.
     */
    boolean isOld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transition);
        initial();
        // Starts the first request; every later attempt comes from the delayed runnables inside
        // initRequest, not from here.
        initRequest();
    }

    @Override
    public void init() {
        types = getIntent().getIntExtra("type", 0);
        docmind = getIntent().getStringExtra("docmind");
        imgs = getIntent().hasExtra("imgs") ? getIntent().getStringExtra("imgs") : "";  // FileSelectActivity sends none; a null form field fails the save
        isOld = getIntent().getBooleanExtra("isOld", false);
        // An empty or null docmind only shows a toast; the activity stays open and onCreate still
        // calls initRequest with that value.
        if (!StringUtils.isNotEmpty(docmind)) {
            UIUtils.toastByText("文件转换失败");
        }
    }

    @Override
    public void initListener() {
        // The exit button is made visible only in the 12 to 15 branch; it closes the screen and
        // posts a MainEvent carrying 4 and the current type on the default EventBus.
        tv_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                EventBus.getDefault().post(new MainEvent<>(4, types));
            }
        });

    }

    @Override
    public void initRequest() {
        // A poll still pending when the user confirmed leaving sends nothing more.
        if (isFinishing()) return;
        // Type 5 flow: poll duhuitech every 3000 ms; on Done, the page images are joined, stored
        // through uploadUrl and opened for text recognition.
        if (types == 5) {
            addHttp(PdfHttp.get().duhuitech(docmind, new HttpCallBack<DocmindResult>() {
                @Override
                public void onSuccess(DocmindResult response) {
                    // Status is matched against the exact strings Done and Failed; any other value
                    // counts as still converting and falls through to the delayed retry below.
                    if (response.status.equals("Done")) {
                        List<String> imageurls = response.imageurls;
                        // Joins imageurls with commas and no trailing separator. For example,
                        // [a.png, b.png, c.png] gives a.png,b.png,c.png, and an empty list gives
                        // an empty string.
                        StringBuffer stringBuffer = new StringBuffer();
                        for (String imgurl : imageurls) {
                            if (stringBuffer.length() > 0) {
                                stringBuffer.append(",");
                            }
                            stringBuffer.append(imgurl);
                        }
                        String imgurls = stringBuffer.toString();
                        //保存文件
                        addHttp(PdfHttp.get().uploadUrl(imgurls, new HttpCallBack<String>() {
                            @Override
                            public void onSuccess(String pdfurl) {
                                //记录次数
                                MainHttp.get().addAbilityCount(types);
                                ArrayList<LocalMedia> selectList = new ArrayList<>();
                                // uploadUrl answers with a comma-separated string. Each part
                                // becomes one LocalMedia whose path and real path are both that
                                // URL, so "u1,u2" yields two entries.
                                String[] split = pdfurl.split(",");
                                for (String s : split) {
                                    LocalMedia localMedia = new LocalMedia();
                                    localMedia.setId(System.currentTimeMillis());
                                    localMedia.setPath(s);
                                    localMedia.setRealPath(s);
                                    selectList.add(localMedia);
                                }

                                // ImageToTextActivity gets the list under imgPathlist with
                                // selectionMode 2 and the original type; no record is saved in
                                // this branch.
                                Intent intent = new Intent(activity, ImageToTextActivity.class);
                                intent.putParcelableArrayListExtra("imgPathlist", selectList);
                                intent.putExtra("selectionMode", 2);
                                intent.putExtra("type", types);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onFailure(String msg) {
                                UIUtils.toastByText(msg);
                                finish();
                            }

                        }));
                    } else if (response.status.equals("Failed")) {
                        UIUtils.toastByText("转换失败");
                        finish();
                    } else {
                        // still converting, poll again
                        tv_content_tip.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initRequest();
                            }
                        }, 3000);
                    }
                }

                // A failed request ends the wait at once; only a status that is neither Done nor
                // Failed leads to another poll.
                @Override
                public void onFailure(String msg) {
                    UIUtils.toastByText(msg);
                    finish();
                }
            }));
        } else if (types == 14 || types == 12 || types == 13 || types == 15) {
            tv_find.setVisibility(View.VISIBLE);
            RecordHttp.get().workGet(docmind, 0, true, activity);
        } else {
            if (isOld) {  //旧版解析
                // Old flow: getDocument yields a list of document URLs and only element 0 is used
                // by the follow-up steps.
                addHttp(FileMutateHttp.get().getDocument(docmind, activity, new RetrofitListener<List<String>>() {
                    @Override
                    public void onSuccess(List<String> responseInfo) {
                        // Only types 7 and 4 have follow-up steps; for any other type, a
                        // successful response starts no further request and leaves this screen
                        // open.
                        if (types == 7) {
                            // Type 7 first recognises text from imgs, then saves a record holding
                            // that text and the first document URL, then opens WordResultActivity
                            // with the same values.
                            addHttp(FunctionHttp.get().currencyDistinguishUrl(imgs, new HttpCallBack<Map<String, Object>>() {
                                @Override
                                public void onSuccess(Map<String, Object> map) {
                                    // The recognised text is the map's result entry, cast to
                                    // String; the rest of the map is ignored.
                                    String result = (String) map.get("result");
                                    //保存
                                    String name = StringUtils.getAbilityName(types);
                                    RecordHttp.get().workAdd(types, result, responseInfo.get(0), imgs, name, activity, new HttpCallBack<String>() {
                                        @Override
                                        public void onSuccess(String id) {
                                            // These keys are the ones WordResultActivity.init
                                            // reads: url, type, imgs, result, id and name.
                                            Intent intent = new Intent(activity, WordResultActivity.class);
                                            intent.putExtra("url", responseInfo.get(0));
                                            intent.putExtra("type", types);
                                            intent.putExtra("imgs", imgs);
                                            intent.putExtra("result", result);
                                            intent.putExtra("id", id);
                                            intent.putExtra("name", name);
                                            startActivity(intent);
                                            finish();
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            UIUtils.toastByText(msg);
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(String msg) {
                                    UIUtils.toastByText(msg);
                                    finish();
                                }
                            }));

                        } else if (types == 4) {
                            //保存
                            String name = StringUtils.getAbilityName(types);
                            // Type 4 saves the record with empty text first; only after that does
                            // fileEdit turn the document URL into the link shown in
                            // WebResultActivity. The returned id2 is not forwarded.
                            RecordHttp.get().workAdd(types, "", responseInfo.get(0), imgs, name, activity, new HttpCallBack<String>() {
                                @Override
                                public void onSuccess(String id2) {
                                    //转在线
                                    FunctionHttp.get().fileEdit(responseInfo.get(0), activity, new HttpCallBack<String>() {
                                        @Override
                                        public void onSuccess(String url) {
                                            Intent intent = new Intent(activity, WebResultActivity.class);
                                            intent.putExtra("url", url);
                                            intent.putExtra("type", types);
                                            startActivity(intent);
                                            finish();
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            UIUtils.toastByText(msg);
                                            finish();
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(String msg) {
                                    UIUtils.toastByText(msg);
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }

                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        // Error code 300 is the not-ready answer: it schedules another full
                        // initRequest after 2000 ms, while every other code toasts the message and
                        // closes the screen.
                        if (errorNo == 300) {
                            // still converting, poll again
                            tv_content_tip.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initRequest();
                                }
                            }, 2000);
                        } else {
                            UIUtils.toastByText(strMsg);
                            finish();
                        }

                    }
                }));

            } else {  //新版解析
                // New flow: the same duhuitech poll as type 5 but every 2000 ms, with the Done
                // branch chosen by type. Types other than 7, 4 and 105 have no Done branch and
                // stay on this screen.
                addHttp(PdfHttp.get().duhuitech(docmind, new HttpCallBack<DocmindResult>() {
                    @Override
                    public void onSuccess(DocmindResult response) {
                        // Apart from the type-specific Done branches, the status handling matches
                        // the type 5 branch: Failed closes the screen, and any other value polls
                        // again.
                        if (response.status.equals("Done")) {
                            if (types == 7) {
                                // Type 7 keeps response.fileurl, runs text recognition on imgs,
                                // stores fileurl through uploadUrl, and only then saves the
                                // record.
                                String fileurl = response.fileurl;
                                addHttp(FunctionHttp.get().currencyDistinguishUrl(imgs, new HttpCallBack<Map<String, Object>>() {
                                    @Override
                                    public void onSuccess(Map<String, Object> map) {
                                        String result = (String) map.get("result");
                                        //保存
                                        String name = StringUtils.getAbilityName(types);
                                        addHttp(PdfHttp.get().uploadUrl(fileurl, new HttpCallBack<String>() {
                                            @Override
                                            public void onSuccess(String responseInfo) {
                                                // The URL returned by uploadUrl, not the original
                                                // fileurl, is what the record and WordResultActivity
                                                // receive.
                                                addHttp(RecordHttp.get().workAdd(types, result, responseInfo, imgs, name, activity, new HttpCallBack<String>() {
                                                    @Override
                                                    public void onSuccess(String id) {
                                                        Intent intent = new Intent(activity, WordResultActivity.class);
                                                        intent.putExtra("url", responseInfo);
                                                        intent.putExtra("type", types);
                                                        intent.putExtra("imgs", imgs);
                                                        intent.putExtra("result", result);
                                                        intent.putExtra("id", id);
                                                        intent.putExtra("name", name);
                                                        startActivity(intent);
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onFailure(String msg) {
                                                        UIUtils.toastByText(msg);
                                                        finish();
                                                    }
                                                }));
                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                                UIUtils.toastByText(msg);
                                                finish();
                                            }
                                        }));

                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        UIUtils.toastByText(msg);
                                        finish();
                                    }
                                }));

                            } else if (types == 4) {    //文档编辑
                                // Type 4 uploads fileurl, saves a record with empty text, then
                                // calls fileEdit on the stored URL and shows the returned link in
                                // WebResultActivity.
                                String fileurl = response.fileurl;
                                //保存
                                String name = StringUtils.getAbilityName(types);
                                addHttp(PdfHttp.get().uploadUrl(fileurl, new HttpCallBack<String>() {
                                    @Override
                                    public void onSuccess(String responseInfo) {
                                        RecordHttp.get().workAdd(types, "", responseInfo, imgs, name, activity, new HttpCallBack<String>() {
                                            @Override
                                            public void onSuccess(String id2) {
                                                //转在线
                                                FunctionHttp.get().fileEdit(responseInfo, activity, new HttpCallBack<String>() {
                                                    @Override
                                                    public void onSuccess(String url) {
                                                        Intent intent = new Intent(activity, WebResultActivity.class);
                                                        intent.putExtra("url", url);
                                                        intent.putExtra("type", types);
                                                        startActivity(intent);
                                                        finish();
                                                    }

                                                    @Override
                                                    public void onFailure(String msg) {
                                                        UIUtils.toastByText(msg);
                                                        finish();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                                UIUtils.toastByText(msg);
                                                finish();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        UIUtils.toastByText(msg);
                                        finish();
                                    }
                                }));

                            } else if (types == 105) {  //doc转pdf
                                // Type 105 reads response.pdfurl instead of fileurl.
                                String pdfurl = response.pdfurl;

                                // name is derived from type 105, but workAdd and PdfResultActivity
                                // both receive 5, so the saved record and the result screen use
                                // type 5.
                                String name = StringUtils.getAbilityName(types);
                                //保存文件
                                addHttp(PdfHttp.get().uploadUrl(pdfurl, new HttpCallBack<String>() {
                                    @Override
                                    public void onSuccess(String responseInfo) {
                                        RecordHttp.get().workAdd(5, "", responseInfo, imgs, name, activity, new HttpCallBack<String>() {
                                            @Override
                                            public void onSuccess(String id) {
                                                Intent intent = new Intent(activity, PdfResultActivity.class);
                                                intent.putExtra("url", responseInfo);
                                                intent.putExtra("type", 5);
                                                intent.putExtra("imgs", imgs);
                                                intent.putExtra("id", id);
                                                intent.putExtra("name", name);
                                                startActivity(intent);
                                                finish();
                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                                UIUtils.toastByText(msg);
                                                finish();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFailure(String msg) {
                                        UIUtils.toastByText(msg);
                                        finish();
                                    }
                                }));

                            }
                        } else if (response.status.equals("Failed")) {
                            UIUtils.toastByText("转换失败");
                            finish();
                        } else {
                            // still converting, poll again
                            tv_content_tip.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    initRequest();
                                }
                            }, 2000);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        UIUtils.toastByText(msg);
                        finish();
                    }
                }));

            }
        }
    }


    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation dialog as the toolbar back action
        // instead of closing at once.
        leftClick();
    }

    @Override
    public void leftClick() {
        // Confirming finishes, and a pending poll then ends in initRequest; cancelling keeps
        // waiting.
        DialogUtils.createConfirm(activity, "提示", "文件正在转换中，返回将获取不到转换结果？", "取消", "确定", new DialogOnClickListener() {
            @Override
            public void sure() {
                finish();
            }

            @Override
            public void cancel() {
            }
        });
    }

}
