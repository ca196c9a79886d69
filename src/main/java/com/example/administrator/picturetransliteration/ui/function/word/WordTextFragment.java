/*
 * Shows a recognised text result from the fragment arguments in a read-only editor, with the
 * source images listed beneath it, and lets the user copy, translate, export, resize or save it.
 * onCreateView binds the views first. init then copies the arguments into a UserWorkListBean,
 * initView fills the editor and the image list, and initListener attaches the change watcher last,
 * so the first setText does not count as an edit. The isSave flag ties these steps together: edits
 * set it, a successful workAdd clears it, and leftClick reads it to decide whether to offer saving
 * before the host activity finishes. jiaodui switches a proofreading mode that shows the images
 * and makes the text editable.
 */
package com.example.administrator.picturetransliteration.ui.function.word;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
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
import com.example.administrator.picturetransliteration.ui.BaseFragment;
import com.example.administrator.picturetransliteration.ui.function.TextTransActicity;
import com.example.administrator.picturetransliteration.ui.share.ShareActivity;
import com.github.chrisbanes.photoview.PhotoView;

public class WordTextFragment extends BaseFragment {
    /**
     * Host activity captured in onAttach; it is the context for Glide, intents, toasts and the
     * save request, and the target of finish().
     */
    Activity activity;
    @BindView(R.id.contentView)
    LinearLayout contentView;
    @BindView(R.id.contentScrollView)
    MyNestedScrollView contentScrollView;
    String id;
    private UserWorkListBean userWorkListBean;
    private String result;
    private String imgs;
    private String name;
    private int type;
    @BindView(R.id.et_result)
    EditText et_result;
    /**
     * True when the text has been edited since load or since the last successful save; leftClick
     * asks before leaving only while it is set.
     */
    boolean isSave = false;
    /**
     * Text size in dip for et_result; ziti() keeps it in the 13 to 21 range.
     */
    float textSize = 13.0F;
    @BindView(R.id.tv_text_size)
    TextView tv_text_size;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the fragment is attached to an Activity; the cast fails for any other Context.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_text, container, false);
        // Binding must come first, since init and initView write to the bound views.
        ButterKnife.bind(this, view);
        isDataInitiated = false;
        init();
        initView();
        initData();
        initListener();
        return view;
    }

    public void init() {
        // Arguments are expected to carry id, type, result, imgs and name; type defaults to 0 when
        // it is absent.
        Bundle bundle = getArguments();
        id = bundle.getString("id");
        type = bundle.getInt("type", 0);
        result = bundle.getString("result");
        imgs = bundle.getString("imgs");
        name = bundle.getString("name");
        // The bean gathers the arguments so that workAdd and daochu can read id and name from one
        // place.
        userWorkListBean = new UserWorkListBean();
        userWorkListBean.setId(id);
        userWorkListBean.setType(type);
        userWorkListBean.setResult(result);
        userWorkListBean.setImgs(imgs);
        userWorkListBean.setName(name);
    }

    public void initView() {
        // Starts in reading mode, with the image panel hidden and the editor not focusable, so the
        // text cannot be edited until jiaodui switches modes.
        contentScrollView.setVisibility(View.GONE);
        et_result.setFocusable(false);
        et_result.setFocusableInTouchMode(false);
        et_result.setText(result);
        // The counter shows the text length in UTF-16 chars followed by a label, and
        // afterTextChanged keeps it current.
        tv_text_size.setText(et_result.getText().toString().length() + "字数");
        if (StringUtils.isNotEmpty(imgs)) {
            // imgs is a comma-separated list, and each entry becomes its own full-width PhotoView
            // loaded by Glide, with the same drawable shown while loading and on error. For "a,b",
            // two views are appended in that order.
            String[] imgList = imgs.split(",");
            for (String img : imgList) {
                PhotoView photoView = new PhotoView(activity);
                LinearLayout.LayoutParams lp_tv2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                photoView.setLayoutParams(lp_tv2);
                Glide.with(activity).load(img).placeholder(R.drawable.home_advertisement).error(R.drawable.home_advertisement).into(photoView);
                contentView.addView(photoView);
            }
        }
    }

    public void initListener() {
        et_result.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int i, int i1, int i2) {
                // Any change at all marks the text as unsaved, even one that later restores the
                // original result.
                isSave = true;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the counter after every change, so typing or deleting keeps it in
                // step with the editor.
                tv_text_size.setText(et_result.getText().toString().length() + "字数");
                if (!isSave && !result.equals(editable.toString())) {
                    isSave = true;
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_fuzhi)
    public void fuzhi() {
        // Copies whatever is in the editor now, edits included, rather than the original result.
        StringUtils.copyText(activity, et_result.getText().toString());
    }

    @OnClick(R.id.tv_fanyi)
    public void fanyi() {
        // Hands the current editor text to the translation screen under the content extra.
        Intent intent = new Intent(activity, TextTransActicity.class);
        intent.putExtra("content", et_result.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.tv_baocun)
    public void baocun() {
        // A manual save keeps the screen open; leftClick makes the same call with isFinish set to
        // true.
        workAdd(0, false);
    }

    /**
     * The type parameter is the save mode passed to the server, while this.type is the work type
     * from the arguments. isFinish closes the screen only after the save succeeds.
     */
    public void workAdd(int type, boolean isFinish) {
        // Sends the editor's current text rather than the original result, so saved edits reach
        // the server; fromLang, name and toLang are read from the bean built in init.
        RecordHttp.get().workAdd(userWorkListBean.getId(), et_result.getText().toString(), "", imgs, userWorkListBean.getFromLang(), userWorkListBean.getName(), userWorkListBean.getToLang(), this.type, type, activity, new HttpCallBack() {
            @Override
            public void onSuccess(Object object) {
                // Clearing the flag lets a later leftClick finish without showing the save prompt.
                isSave = false;
                UIUtils.toastByText("保存成功");
                if (isFinish) {
                    activity.finish();
                }
            }

            // On a failed save the request's own toast is all; isSave stays as it was and the
            // screen stays open.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @OnClick(R.id.tv_jiaodui)
    public void jiaodui() {
        // Proofreading needs a recognised text, so an empty or null result only shows a toast and
        // leaves the mode unchanged.
        if (TextUtils.isEmpty(result)) {
            UIUtils.toastByText("未识别出结果");
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) et_result.getLayoutParams();
        // The visibility of contentView decides the current mode, so both panels are switched
        // together to keep them in step.
        if (contentView.getVisibility() == View.GONE) {
            contentView.setVisibility(View.VISIBLE);
            contentScrollView.setVisibility(View.VISIBLE);
            et_result.setBackgroundResource(R.drawable.shape_white_r10);
            // Margins are given in dp and converted to pixels for the current screen density.
            lp.topMargin = DensityUtil.dip2px(activity, 10);
            lp.leftMargin = DensityUtil.dip2px(activity, 15);
            lp.rightMargin = DensityUtil.dip2px(activity, 15);
            et_result.setFocusable(true);
            et_result.setFocusableInTouchMode(true);
            // Requesting focus puts the cursor in the editor as soon as editing is enabled.
            et_result.requestFocus();
        } else {
            contentView.setVisibility(View.GONE);
            contentScrollView.setVisibility(View.GONE);
            et_result.setBackground(null);
            lp.topMargin = 0;
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            et_result.setFocusable(false);
            et_result.setFocusableInTouchMode(false);
        }
    }

    @OnClick(R.id.tv_daochu)
    public void daochu() {
        // Export passes type 1, the current editor text and the work name as the title to
        // ShareActivity.
        Intent intent = new Intent(activity, ShareActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("result", et_result.getText().toString());
        intent.putExtra("title", userWorkListBean.getName());
        startActivity(intent);
    }

    // Cycles the text size from 13 up in steps of 4, wrapping back once above 22
    @OnClick(R.id.tv_to_text)
    public void ziti() {
        // Trace: 13 becomes 17, then 21, then 25, which is above 22 and resets to 13, so only
        // three sizes are ever used.
        textSize += 4.0F;
        if (textSize > 22.0F)
            textSize = 13.0F;
        et_result.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public void leftClick(Activity activity) {
        // Hides the keyboard before the dialog or finish so that it does not stay on screen.
        StringUtils.hideSystemKeyBoard(activity, et_result);
        // Only unsaved edits bring up the prompt; otherwise the activity closes at once.
        if (isSave) {
            SelectDialog selectDialog = new SelectDialog(activity, "您未保存，将丢失识别的结果！\n是否保存？", "保存", "不保存", R.style.DialogStyle, new OnClickListener() {
                @Override
                public void click(int op_type, Object object) {
                    // op_type 1 saves, and the screen closes once the save succeeds; any other
                    // choice just leaves.
                    if (op_type == 1) {
                        workAdd(0, true);
                    } else {
                        activity.finish();
                    }
                }
            });
            selectDialog.show();
        } else {
            activity.finish();
        }
    }

}
