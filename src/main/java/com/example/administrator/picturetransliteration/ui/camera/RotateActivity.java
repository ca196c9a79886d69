/*
 * Shows one image, lets the user turn it with a seek bar and saves the turned copy as a new JPEG
 * file. The image path and a position come in the starting intent. initData hands the path to
 * loadImage. For http paths, loadImage first downloads the file with Glide, then runs
 * LoadImageTask to decode a copy sampled toward half the screen size. When decoding finishes, the
 * bitmap goes to both the zoomable image view and the rotate panel, and the bar is reset to 0.
 * Each bar change turns the panel. Confirming runs SaveRotateImageTask, which redraws the bitmap
 * at the panel's angle, writes the file and returns its path and the unchanged position to the
 * caller.
 */
package com.example.administrator.picturetransliteration.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.BitmapUtils;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.view.ImageViewTouch;
import com.example.administrator.picturetransliteration.common.view.ImageViewTouchBase;
import com.example.administrator.picturetransliteration.common.view.RotateImageView;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

import java.io.File;

/**
 * 旋转图片
 */
public class RotateActivity extends BaseActivity {

    @BindView(R.id.rotate_bar)
    public SeekBar mSeekBar;
    @BindView(R.id.rotate_panel)
    RotateImageView mRotatePanel;
    @BindView(R.id.main_image)
    ImageViewTouch mainImage;
    /**
     * Read from the starting intent and handed back unchanged in the result intent, so the caller
     * can tell which item was edited.
     */
    public int position;
    public String path;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Downsampled image that both views share; it stays null until LoadImageTask finishes, and
     * until then applyRotateImage only closes the activity.
     */
    private Bitmap mainBitmap;
    // image dimension
    private int imageWidth, imageHeight;
    /**
     * Latest load task. A new load cancels it, and AsyncTask skips onPostExecute for a cancelled
     * task, so an older, slower decode cannot replace a newer bitmap.
     */
    private LoadImageTask mLoadImageTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rotate);
        path = getIntent().getStringExtra("path");
        position = getIntent().getIntExtra("position",0);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Half the screen in each direction is the decode target for LoadImageTask. For example, a
        // 1080 x 1920 screen samples toward 540 x 960. Both sizes are set before initial(), so
        // they are ready before any load.
        this.imageWidth = metrics.widthPixels / 2;
        this.imageHeight = metrics.heightPixels / 2;
        initial();
    }

    @Override
    public void initView() {
        mSeekBar.setOnSeekBarChangeListener(new RotateAngleChange());
    }

    @Override
    public void initData() {
        loadImage(path);
    }

    public void loadImage(String imagePath){
        if (imagePath.startsWith("http")) {
            // remote images are downloaded from the activity's path
            Glide.with(activity).asFile().load(path).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    if (mLoadImageTask != null) {
                        mLoadImageTask.cancel(true);
                    }
                    mLoadImageTask = new LoadImageTask();
                    mLoadImageTask.execute(resource.getAbsolutePath());
                }
            });
        } else {
            if (mLoadImageTask != null) {
                mLoadImageTask.cancel(true);
            }
            mLoadImageTask = new LoadImageTask();
            mLoadImageTask.execute(imagePath);
        }
    }

    @Override
    public void initListener() {
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyRotateImage();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void applyRotateImage() {
        // Progress 0 and 360 both mean no net rotation, and without a loaded bitmap there is
        // nothing to turn, so the activity closes without writing a file or setting a result.
        if (mainBitmap == null || mSeekBar.getProgress() == 0 || mSeekBar.getProgress()==360) {
            finish();
        } else {
            // 保存旋转后的图片
            new SaveRotateImageTask().execute(mainBitmap);
        }
    }

    /**
     * 保存旋转后的图片
     */
    private final class SaveRotateImageTask extends
            AsyncTask<Bitmap, Void, Bitmap> {

        @Override
        protected void onCancelled() {
            super.onCancelled();

        }

        @Override
        protected void onCancelled(Bitmap result) {
            super.onCancelled(result);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            // Builds a bitmap the size of the panel's rotated bounds and fills it white. It then
            // draws the source at its own pixel size, centered and turned about the canvas center,
            // so white fills the corners the turned image leaves bare. Example: bounds of 400 x
            // 300 and a 200 x 100 bitmap give half sizes 100 and 50, a center of (200, 150) and a
            // destination of (100, 100, 300, 200).
            Paint p = new Paint();
            p.setColor(0xffffffff);
            RectF newRect = mRotatePanel.getImageNewRect();
            Bitmap temp = params[0];
            Bitmap target = Bitmap.createBitmap((int) newRect.width(),
                    (int) newRect.height(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(target);
            int btWidth = temp.getWidth() >> 1;
            int btHeight = temp.getHeight() >> 1;
            float centerX = newRect.width() / 2;
            float centerY = newRect.height() / 2;
            float left = centerX - btWidth;
            float top = centerY - btHeight;
            canvas.drawColor(0xffffffff);
            RectF rect = new RectF(left, top, left + temp.getWidth(), top
                    + temp.getHeight());
            // save and restore limit the rotation to the single drawBitmap call between them.
            canvas.save();
            canvas.rotate(mRotatePanel.getRotateAngle(), newRect.width() / 2,
                    newRect.height() / 2);
            canvas.drawBitmap(temp, new Rect(0, 0, temp.getWidth(),
                    temp.getHeight()), rect, null);
            canvas.restore();
            return target;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result == null) {
                return;
            }

            // The file name is the current time in milliseconds plus .jpg.
            File file = FileUtils.saveBitmap(result, System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent();
            intent.putExtra("path", file.getAbsolutePath());
            intent.putExtra("position", position);
            // The caller gets the new file path and the same position it passed in.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private final class RotateAngleChange implements
            SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The raw progress is used as the angle, which is why applyRotateImage treats 0 and
            // 360 alike as no turn.
            mRotatePanel.rotateImage(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    private final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            // Runs off the main thread, and BitmapUtils does the sampling toward the half-screen
            // size set in onCreate.
            return BitmapUtils.getSampledBitmap(params[0], imageWidth,
                    imageHeight);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            mainBitmap = result;
            // The bitmap and fit-to-screen mode are set before getBitmapRect is read. This way the
            // rotate panel gets the rectangle of the image as it is now shown.
            mainImage.setImageBitmap(mainBitmap);
            mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            mainImage.setVisibility(View.VISIBLE);
            mRotatePanel.addBit(mainBitmap,
                    mainImage.getBitmapRect());
            // When the value changes, moving the bar back to 0 also fires the listener, which
            // turns the panel to 0 before reset().
            mSeekBar.setProgress(0);
            mRotatePanel.reset();
            mRotatePanel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops a pending decode from delivering its bitmap into the views of a
        // destroyed activity.
        if (mLoadImageTask != null) {
            mLoadImageTask.cancel(true);
        }
    }
}
