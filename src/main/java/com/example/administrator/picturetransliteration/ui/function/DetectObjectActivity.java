/*
 * Shows the result of object detection passed in the intent. The elements are copied into one list
 * that backs both the numbered text rows and the boxes drawn on the photo, so row n and label n on
 * the picture name the same object. init fills that list before initView attaches the adapter and
 * before initData loads the first picture. Once the bitmap arrives, markBitmap draws on a mutable
 * copy, and the result replaces the image.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.db.bean.DetectElementsBean;
import com.example.administrator.picturetransliteration.db.bean.DetectObjectBean;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍物识别结果: the photo with a frame around each detected object and the list of their names
 * and scores.
 */
public class DetectObjectActivity extends BaseActivity {

    ImageView iv_detect_pic;
    TextView tv_detect_empty;
    RecyclerView rv_detect_list;

    DetectObjectBean detectObjectBean;
    String path;
    List<DetectElementsBean> elements = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_object);
        initial();
    }

    @Override
    public void init() {
        detectObjectBean = (DetectObjectBean) getIntent().getSerializableExtra("DetectObjectBean");
        path = getIntent().getStringExtra("path");
        // A missing bean or a null element list leaves the list empty, which initData then reports
        // through the empty text.
        if (detectObjectBean != null && detectObjectBean.elements != null) {
            elements.addAll(detectObjectBean.elements);
        }
    }

    @Override
    public void initView() {
        setTitle("拍物识别");
        iv_detect_pic = findViewById(R.id.iv_detect_pic);
        tv_detect_empty = findViewById(R.id.tv_detect_empty);
        rv_detect_list = findViewById(R.id.rv_detect_list);
        rv_detect_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        rv_detect_list.setAdapter(new BaseQuickAdapter<DetectElementsBean, BaseViewHolder>(R.layout.item_text, elements) {
            @Override
            protected void convert(BaseViewHolder holder, DetectElementsBean item) {
                // Scores are fractions, so 0.873 shows as 87%; the number is the row position plus
                // one, matching the label drawn on the box.
                holder.setText(R.id.tv_item_text, (holder.getAdapterPosition() + 1) + ". " + item.name
                        + "    " + Math.round(item.score * 100) + "%");
            }
        });
    }

    @Override
    public void initData() {
        tv_detect_empty.setVisibility(elements.isEmpty() ? View.VISIBLE : View.GONE);
        // Without a path only the list and the empty text are shown; a path may hold several
        // comma-separated pictures, and only the first is marked.
        if (!StringUtils.isNotEmpty(path)) return;
        Glide.with(activity).asBitmap().load(path.split(",")[0]).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                iv_detect_pic.setImageBitmap(markBitmap(resource));
            }
        });
    }

    /**
     * Boxes are [left, top, right, bottom] as fractions of the picture's width and height (the
     * bean's sample: values between 0 and 1), so they fit the loaded bitmap at any size.
     */
    public Bitmap markBitmap(Bitmap src) {
        // Copying to a mutable ARGB_8888 bitmap lets the Canvas draw on it, whatever kind of
        // bitmap Glide handed over.
        Bitmap bitmap = src.copy(Bitmap.Config.ARGB_8888, true);
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        // Line width and text size scale with the bitmap: at 1200 px wide the stroke is 6 and the
        // text 40, while the stroke floor of 2 applies below 400 px and the text floor of 24 below
        // 720 px.
        paint.setStrokeWidth(Math.max(2f, bitmap.getWidth() / 200f));
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(Math.max(24f, bitmap.getWidth() / 30f));
        for (int i = 0; i < elements.size(); i++) {
            List<Float> boxes = elements.get(i).boxes;
            // Entries without four box values are skipped but still use up their number, so the
            // labels stay in step with the list.
            if (boxes == null || boxes.size() < 4) continue;
            // For example, boxes 0.1, 0.2, 0.5, 0.6 on a 1000 by 800 bitmap give the rectangle
            // 100, 160, 500, 480.
            float left = boxes.get(0) * width;
            float top = boxes.get(1) * height;
            canvas.drawRect(left, top, boxes.get(2) * width, boxes.get(3) * height, paint);
            // The baseline sits one text height below the top edge and 4 px in, so the number is
            // drawn inside the box.
            canvas.drawText(String.valueOf(i + 1), left + 4, top + textPaint.getTextSize(), textPaint);
        }
        return bitmap;
    }
}
