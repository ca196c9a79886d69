/*
 * Turns the "fileurl" extra into a 400x400 QR bitmap with ZXingUtils and shows it in iv_pic
 * through Glide. Submit saves a newly generated QR image to a file and adds it to the gallery with
 * ImageUtils.addphoto.
 */
package com.example.administrator.picturetransliteration.ui.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ImageUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ZXingUtils;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

import java.io.File;

public class ShareScanActivity extends BaseActivity {

    String fileurl;
    private TextView tv_submit;
    private ImageView iv_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_scan);
        iv_pic = findViewById(R.id.iv_pic);
        tv_submit = findViewById(R.id.tv_submit);
        fileurl = getIntent().getStringExtra("fileurl");
        setTitle("二维码导出");
        // This bitmap is local to onCreate, which is why the click handler builds its own copy
        // instead of reusing it.
        Bitmap mBitmap = ZXingUtils.createQRImage1(fileurl, 400, 400);
        Glide.with(activity)
                .asBitmap()
                .load(mBitmap)
                .into(iv_pic);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new QR code is generated on every tap from the same fileurl at the same
                // 400x400 size as the one on screen.
                Bitmap mBitmap = ZXingUtils.createQRImage1(fileurl, 400, 400);
                // The millisecond timestamp gives each tap a distinct name, unlike the fixed
                // shareVipImage.jpg used by the share page.
                String fileName = "shareVipImage_" + System.currentTimeMillis() + ".jpg";
                //保存二维码图片并加入相册
                File resultFile = FileUtils.saveBitmap(mBitmap, fileName, false);
                // The gallery entry uses the path of the file that was just saved.
                ImageUtils.addphoto(resultFile.getPath());
                UIUtils.toastByText("二维码已保存在相册");
            }
        });
    }

}
