/*
 * Shows the result of checking a photographed sheet of quick arithmetic. init reads the
 * recognition result, image path and type from the Intent extras, and initView and initData then
 * read those fields, so init has to run first. initView lists the recognized lines in a
 * RecyclerView inside a bottom sheet. initData shows a membership banner to users who are not
 * members, then loads the photo with Glide and has markBitmap draw a tick or cross for each scored
 * line. The submit button reopens the camera screen with the same type and closes this one.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.DensityUtil;
import com.example.administrator.picturetransliteration.db.bean.ITRBean;
import com.example.administrator.picturetransliteration.db.bean.ImpLineInfo;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.camera.CameraActivity;
import com.example.administrator.picturetransliteration.ui.function.adapter.QuicklyResultAdapter;
import com.example.administrator.picturetransliteration.ui.me.vip.UpVipActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import timber.log.Timber;

/**
 * 拍照速算答案检查
 */
public class QuicklyResultActivity extends BaseActivity {
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;
    @BindView(R.id.tv_vip)
    TextView tv_vip;

    private BottomSheetBehavior behavior;
    private View bottomSheet;

    /**
     * Recognition result passed in as a Serializable extra. Its first recog_result entry supplies
     * the listed lines, and multi_line_info.imp_line_info supplies the scored lines that get
     * marked.
     */
    ITRBean iTRBean;
    String path;
    QuicklyResultAdapter adapter;

    /**
     * Passed back unchanged to the camera screen on resubmit; it is 0 when the extra is missing.
     */
    int type;

    /**
     * Icons decoded once in init and reused for every mark: answerBitmap is drawn for lines whose
     * total_score is 1, and errorBitmap for every other line.
     */
    Bitmap errorBitmap = null;
    Bitmap answerBitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickly_result);
        initial();
    }


    @Override
    public void init() {
        // initView dereferences iTRBean without a check, so this extra is required.
        iTRBean = (ITRBean) getIntent().getSerializableExtra("ITRBean");
        path = getIntent().getStringExtra("path");
        type = getIntent().getIntExtra("type",0);
        errorBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_quickly_error);
        answerBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.ic_quickly_answer);
    }

    @Override
    public void initView() {
        ll_head_top.setBackground(null);
        top_leftButton.setImageResource(R.drawable.icon_back_white_btn);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        rv_list.setLayoutManager(layoutManager);
        // The adapter gets only the first recognition result's line words, together with the full
        // list of scored lines.
        adapter = new QuicklyResultAdapter(activity,iTRBean.recog_result.get(0).line_word_result,iTRBean.multi_line_info.imp_line_info);
        rv_list.setAdapter(adapter);

        bottomSheet = findViewById(R.id.bottom_sheet);
        behavior=  BottomSheetBehavior.from(bottomSheet);
        // The peek height is heightPixels minus the status bar height minus 475 dp in pixels. For
        // example, with heightPixels 2000, a 60 px status bar and 475 dp equal to 950 px, the
        // sheet peeks 990 px.
        behavior.setPeekHeight(heightPixels-ImmersionBar.getStatusBarHeight(activity)- DensityUtil.dip2px(activity, 475.0F));
        // The callback only logs the name of each new state, and onSlide does nothing, so dragging
        // the sheet changes no other state here.
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            //状态时回调
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                String state = "null";
                switch (newState) {
                    case BottomSheetBehavior.STATE_DRAGGING:
                        state = "STATE_DRAGGING";
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        state = "STATE_SETTLING";
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        state = "STATE_EXPANDED";
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        state = "STATE_COLLAPSED";
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        state = "STATE_HIDDEN";
                        break;
                }
                Log.d("MainActivity", "newState:"+ state);
            }

            //滑动时回调
            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }

    @Override
    public void initData() {
        // Vip types 1 and 3 count as members and hide the banner. Any other type shows it, and
        // tapping it opens UpVipActivity.
        if (PhoneApplication.getInstance().getUserEntity().getVipType() == 1 || PhoneApplication.getInstance().getUserEntity().getVipType() == 3) {  //是否会员
            rl_vip.setVisibility(View.GONE);
        } else {
            rl_vip.setVisibility(View.VISIBLE);
            tv_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, UpVipActivity.class);
                    startActivity(intent);
                }
            });
        }

        // The marks are drawn in onResourceReady, so iv_pic stays empty until the photo finishes
        // loading, and no failure handler is set.
        Glide.with(activity)
                .asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Rectangle coordinates from imp_line_info are used as pixel positions in
                        // the loaded bitmap.
                        iv_pic.setImageBitmap(markBitmap(activity,resource,iTRBean.multi_line_info.imp_line_info));
                    }
        });

    }

    @Override
    public void initListener() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() after starting the camera removes this screen, so going back from the
                // camera skips this result.
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra("title","拍照速算");
                intent.putExtra("type",type);
                activity.startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void initRequest() {

    }


    /**
     * Paints a tick or cross for each scored line onto src, or onto a mutable copy when src is
     * immutable (a hardware bitmap, for example), and returns the bitmap drawn on. If drawing
     * throws, the error is only printed and that bitmap is returned with whatever marks were drawn
     * before the failure.
     */
    public Bitmap markBitmap(Activity mContext, Bitmap src, List<ImpLineInfo> implineinfos) {
        try {
            // Logs the size of the loaded bitmap.
            Timber.e(src.getWidth()+" "+src.getHeight());
            // Canvas needs a mutable bitmap, so an immutable source is replaced by a mutable
            // ARGB_8888 copy, and that copy is what gets drawn on and returned.
            if (!src.isMutable()) src = src.copy(Bitmap.Config.ARGB_8888, true);

            Canvas canvas = new Canvas(src);

            Paint paint = new Paint();
            paint.setAntiAlias(true);

            // Each icon's top-left corner goes at the right edge and top of the line's rectangle,
            // so the mark sits just right of the line. For example, right_down_point_x 300 and
            // left_up_point_y 120 put the icon's corner at (300, 120). A null list throws inside
            // the try, and the unmarked bitmap is then returned.
            for (ImpLineInfo impLineInfo: implineinfos ) {
                //打钩或者叉
                if (impLineInfo.total_score == 1){
                    canvas.drawBitmap(answerBitmap, impLineInfo.imp_line_rect.right_down_point_x, impLineInfo.imp_line_rect.left_up_point_y, paint);
                }else {
                    canvas.drawBitmap(errorBitmap, impLineInfo.imp_line_rect.right_down_point_x, impLineInfo.imp_line_rect.left_up_point_y, paint);
                }
            }


            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return src;
    }
}
