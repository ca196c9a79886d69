/*
 * Shows recognized text so it can be proofread, exported, copied, translated, resized and saved.
 * init takes either a saved UserWorkListBean from the Intent or the type, text and image list of a
 * fresh recognition, and initData fills the text box and an image column from them. isSave tracks
 * unsaved changes, and isTemp decides whether leaving offers a draft save. workAdd sends the
 * edited text through RecordHttp and clears isSave on success. The back key and the top-left
 * button both go through leftClick, which asks about saving before closing while isSave is set.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.DensityUtil;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.SelectDialog;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.common.listener.OnClickListener;
import com.example.administrator.picturetransliteration.common.view.MyNestedScrollView;
import com.example.administrator.picturetransliteration.db.bean.UserWorkListBean;
import com.example.administrator.picturetransliteration.http.RecordHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.share.ShareActivity;
import com.github.chrisbanes.photoview.PhotoView;

public class ResultActivity extends BaseActivity {
    @BindView(R.id.et_result)
    EditText et_result;
    @BindView(R.id.contentScrollView)
    MyNestedScrollView contentScrollView;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.tv_text_size)
    TextView tv_text_size;

    private UserWorkListBean userWorkListBean;
    private String result;
    private String imgs;
    private int type;
    /**
     * True while there are changes not yet saved. It is set on entry from another screen and by
     * any text edit, and only a successful workAdd clears it.
     */
    boolean isSave = false;
    int isTemp = 0;//1：非草稿箱进入，退出时提示保存到草稿箱
    /**
     * Text size of et_result in sp, starting at 13.
     */
    float textSize = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        initial();
    }

    @Override
    public void init() {
        setTitle("识别结果");
        userWorkListBean = (UserWorkListBean) getIntent().getSerializableExtra("UserWorkListBean");
        isTemp = getIntent().getIntExtra("isTemp",0);
        // A bean in the extras means an existing record is reopened. Without one, a new bean is
        // built from the separate type, result and imgs extras.
        if (userWorkListBean != null) {
            type = userWorkListBean.getType();
            result = userWorkListBean.getResult();
            imgs = userWorkListBean.getImgs();
        } else {
            userWorkListBean = new UserWorkListBean();
            userWorkListBean.setId("");
            // A fresh result always offers the draft dialog on exit, overriding any isTemp extra.
            isTemp = 1;
            type = getIntent().getIntExtra("type", 0);
            result = getIntent().getStringExtra("result");
            imgs = getIntent().getStringExtra("imgs");
            isSave = true;//如果是从其他界面跳转进来，需要在点击back后做是否需要保存的提示
            // The record name comes from the recognition type. It is used as the save name and the
            // export title.
            userWorkListBean.setName(StringUtils.getAbilityName(type));
        }
    }

    @Override
    public void initView() {
        contentScrollView.setFillViewport(true);
        contentScrollView.setNestedScrollingEnabled(true);
        // The text starts read-only; jiaodui makes it editable.
        et_result.setFocusable(false);
        et_result.setFocusableInTouchMode(false);
        top_rightLy.setVisibility(View.VISIBLE);
        top_rightText.setText("导出");
        top_rightText.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        et_result.setText(result);
        // The counter shows the string length, so "abc" displays as "3字数".
        tv_text_size.setText(et_result.getText().toString().length()+"字数");

        if (StringUtils.isNotEmpty(imgs)) {
            // imgs is a comma-separated list of image paths. Each path gets its own full-width
            // zoomable PhotoView, with home_advertisement shown while loading and on error.
            String images[] = imgs.split(",");
            for (String imgPath : images) {
                PhotoView photoView = new PhotoView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                photoView.setLayoutParams(layoutParams);
                Glide.with(this).load(imgPath).placeholder(R.drawable.home_advertisement)
                        .error(R.drawable.home_advertisement).into(photoView);
                contentView.addView(photoView);
            }
        }
    }

    @Override
    public void initListener() {
        et_result.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This runs before every change, including text set by code while the watcher is
                // attached, so any change marks the text as unsaved.
                isSave = true;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the character counter in step with each edit.
                tv_text_size.setText(et_result.getText().toString().length()+"字数");
                if (!isSave && !result.equals(s.toString())) {
                    isSave = true;
                }
            }
        });
    }

    @Override
    protected void rightClick() {
        // Exports the current edited text, not the original result, to ShareActivity with type 1
        // and the record name as title.
        Intent intent = new Intent(activity,ShareActivity.class);
        intent.putExtra("type",1);
        intent.putExtra("result",et_result.getText().toString());
        intent.putExtra("title",userWorkListBean.getName());
        startActivity(intent);
    }

    @OnClick(R.id.tv_fuzhi)
    public void fuzhi() {
        StringUtils.copyText(activity, et_result.getText().toString());
    }

    @OnClick(R.id.tv_jiaodui)
    public void jiaodui() {
        // Proofreading is refused when recognition produced no text.
        if (TextUtils.isEmpty(result)) {
            UIUtils.toastByText("未识别出结果");
            return;
        }

        // Toggles proofreading mode. Showing the images also gives the text a card background,
        // 10/15 dp margins and focus so it can be edited; hiding them undoes each of these and
        // makes the text read-only again. The margins are changed on the existing params object.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) et_result.getLayoutParams();
        if (contentView.getVisibility() == View.GONE) {
            contentView.setVisibility(View.VISIBLE);
            contentScrollView.setVisibility(View.VISIBLE);
            et_result.setBackgroundResource(R.drawable.shape_white_r10);
            layoutParams.topMargin = DensityUtil.dip2px(activity, 10);
            layoutParams.leftMargin = DensityUtil.dip2px(activity, 15);
            layoutParams.rightMargin = DensityUtil.dip2px(activity, 15);
            et_result.setFocusable(true);
            et_result.setFocusableInTouchMode(true);
            et_result.requestFocus();
        } else {
            contentView.setVisibility(View.GONE);
            contentScrollView.setVisibility(View.GONE);
            et_result.setBackground(null);
            layoutParams.topMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            et_result.setFocusable(false);
            et_result.setFocusableInTouchMode(false);
        }
    }

    //字体大小在13、17、21之间循环切换
    @OnClick(2131297441)
    public void ziti() {
        // Sizes cycle 13, 17 and 21 sp: 21 + 4 = 25 exceeds 22 and wraps back to 13.
        textSize += 4;
        if (textSize > 22) {
            textSize = 13;
        }
        et_result.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @OnClick(R.id.tv_baocun)
    public void baocun() {
        // Saves as a normal record (isTemp 0) and keeps the screen open.
        workAdd(0,false);
    }

    @OnClick(R.id.tv_fanyi)
    public void fanyi() {
        // Opens translation with the current edited text.
        Intent intent = new Intent(activity, TextTransActicity.class);
        intent.putExtra("content", et_result.getText().toString());
        startActivity(intent);
    }

    public void workAdd(final int isTemp,final boolean isFinish) {
        // Sends the edited text together with the bean's stored id, OCR result, languages and
        // name. The isTemp parameter shadows the field and is passed as given: 1 from the draft
        // dialog, 0 otherwise.
        RecordHttp.get().workAdd(userWorkListBean.getId(),et_result.getText().toString(),
                userWorkListBean.getOcrResult(),imgs,userWorkListBean.getFromLang(),userWorkListBean.getName(),
                userWorkListBean.getToLang(),type,isTemp,
                activity,new HttpCallBack() {
                    @Override
                    public void onSuccess(Object entity) {
                        isSave = false;
                        UIUtils.toastByText("保存成功");
                        // Only saves started from the exit dialog close the screen. Closing goes
                        // back through leftClick, which now finishes at once because isSave was
                        // just cleared.
                        if (isFinish) {
                            leftClick();
                        }
                    }

                    // On failure the request's own toast is all; isSave stays true and the screen
                    // stays open, also when saving was chosen from the exit dialog.
                    @Override
                    public void onFailure(String error) {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The back key gets the same unsaved-changes check as the top-left button.
        leftClick();
    }

    @Override
    public void leftClick() {
        // Hides the keyboard before any dialog or finish, so it does not stay on screen.
        StringUtils.hideSystemKeyBoard(activity);
        if (isSave) {
            // A fresh recognition (isTemp 1) offers to save as a draft; a reopened record offers a
            // normal save.
            if (isTemp == 1) {
                new SelectDialog(activity, "您未保存，将丢失识别的结果！\n" +
                        "是否保存到草稿箱？", "保存草稿箱", "不保存草稿箱", R.style.DialogStyle, new OnClickListener() {
                    @Override
                    public void click(int index, Object entity) {
                        // Index 1 is the "save" choice; the screen then closes once the save
                        // succeeds, and stays open with the text when it fails.
                        if (index == 1) {
                            workAdd(1,true);
                        } else {
                            finish();
                        }
                    }
                }).show();
            } else {
                new SelectDialog(activity, "您未保存，将丢失识别的结果！\n" +
                        "是否保存？", "保存", "不保存", R.style.DialogStyle, new OnClickListener() {
                    @Override
                    public void click(int index, Object entity) {
                        // As in the draft dialog, index 1 saves and closes; any other choice
                        // closes without saving.
                        if (index == 1) {
                            workAdd(0,true);
                        } else {
                            finish();
                        }
                    }
                }).show();
            }
        } else {
            finish();
        }
    }
}
