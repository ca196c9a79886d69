/*
 * Crops one image. initView reads the input and output Uris, an optional aspect ratio and optional
 * size limits from the intent, and loads the image into a gesture crop view that allows scaling
 * but not rotation. The crop frame stays hidden until the image listener reports a finished load,
 * then fades in. Confirm crops the bitmap, writes it as a JPEG to the output Uri and returns
 * RESULT_OK with that Uri and the aspect ratio; cancel just finishes. Failures are reported to the
 * caller through setResultException.
 */
package com.example.administrator.picturetransliteration.ui.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.view.crop.util.BitmapLoadUtils;
import com.example.administrator.picturetransliteration.common.frame.view.crop.view.GestureCropImageView;
import com.example.administrator.picturetransliteration.common.frame.view.crop.view.OverlayView;
import com.example.administrator.picturetransliteration.common.frame.view.crop.view.TransformImageView;
import com.example.administrator.picturetransliteration.common.frame.view.crop.view.UCropView;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

import java.io.OutputStream;

public class CropImageActivity extends BaseActivity {
    @BindView(R.id.cropView)
    UCropView cropView;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    /**
     * Both views come from cropView in initView and are used afterwards by the listener and the
     * crop step.
     */
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    /**
     * Destination for the cropped JPEG; it is read from the intent and returned in the result.
     */
    private Uri mOutputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        initView();
        addListener();
    }

    @Override
    public void initView() {
        mGestureCropImageView = cropView.getCropImageView();
        mOverlayView = cropView.getOverlayView();

        // Hidden until onLoadComplete, so the frame does not show over an empty view.
        mOverlayView.setVisibility(View.GONE);

        mGestureCropImageView.setScaleEnabled(true);
        mGestureCropImageView.setRotateEnabled(false);

        // Semi-transparent black covers the area outside the rectangular frame, and grid lines are
        // turned off.
        mOverlayView.setDimmedColor(Color.parseColor("#AA000000"));
        mOverlayView.setOvalDimmedLayer(false);
        mOverlayView.setShowCropFrame(true);
        mOverlayView.setShowCropGrid(false);

        Intent intent = getIntent();
        Uri inputUri = intent.getParcelableExtra("com.example.administrator.picturetransliteration.InputUri");
        mOutputUri = intent.getParcelableExtra("com.example.administrator.picturetransliteration.OutputUri");
        // Both Uris are required; if either is missing, a NullPointerException is returned as the
        // error and the screen closes.
        if (inputUri != null && mOutputUri != null) {
            try {
                mGestureCropImageView.setImageUri(inputUri);
            } catch (Exception e) {
                setResultException(e);
                finish();
            }
        } else {
            setResultException(new NullPointerException("Both input and output Uri must be specified"));
            finish();
        }

        // The aspect ratio applies only when the AspectRatioSet flag is true. For X=4 and Y=3 the
        // target ratio is 4/3, about 1.33; a non-positive side passes 0 instead.
        if (intent.getBooleanExtra("com.example.administrator.picturetransliteration.AspectRatioSet", false)) {
            float aspectRatioX = intent.getFloatExtra("com.example.administrator.picturetransliteration.AspectRatioX", 0);
            float aspectRatioY = intent.getFloatExtra("com.example.administrator.picturetransliteration.AspectRatioY", 0);
            if (aspectRatioX > 0 && aspectRatioY > 0) {
                mGestureCropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
            } else {
                mGestureCropImageView.setTargetAspectRatio(0.0F);
            }
        }

        // Size limits also need their flag and two positive values; otherwise a warning is logged
        // and no limit is set.
        if (intent.getBooleanExtra("com.example.administrator.picturetransliteration.MaxSizeSet", false)) {
            int maxSizeX = intent.getIntExtra("com.example.administrator.picturetransliteration.MaxSizeX", 0);
            int maxSizeY = intent.getIntExtra("com.example.administrator.picturetransliteration.MaxSizeY", 0);
            if (maxSizeX > 0 && maxSizeY > 0) {
                mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
                mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
            }else{
                Log.w("CropActivity", "EXTRA_MAX_SIZE_X and EXTRA_MAX_SIZE_Y must be greater than 0");
            }
        }
    }

    private TransformImageView.TransformImageListener mImageListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onScale(float currentScale) {

        }

        // Runs once the image has loaded; the views are made visible at the start of the fade so
        // that they appear with it.
        @Override
        public void onLoadComplete() {
            Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.crop_fade_in);
            fadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    cropView.setVisibility(View.VISIBLE);
                    mOverlayView.setVisibility(View.VISIBLE);
                    // Called after the views are visible, adjusting the image against the crop
                    // bounds.
                    mGestureCropImageView.setImageToWrapCropBounds();
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            cropView.startAnimation(fadeIn);
        }

        @Override
        public void onLoadFailure(Exception e) {
            setResultException(e);
            finish();
        }
    };

    private void addListener() {
        mGestureCropImageView.setTransformImageListener(mImageListener);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndSaveImage();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void cropAndSaveImage() {
        OutputStream outputStream = null;
        try {
            Bitmap croppedBitmap = mGestureCropImageView.cropImage();
            if (croppedBitmap != null) {
                outputStream = getContentResolver().openOutputStream(mOutputUri);
                // The cropped region is written at JPEG quality 85 and then recycled to free its
                // pixels, so the bitmap must not be used after this.
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
                croppedBitmap.recycle();
                // The result carries the view's current target aspect ratio alongside the Uri.
                setResultUri(mOutputUri, mGestureCropImageView.getTargetAspectRatio());
                finish();
            } else {
                setResultException(new NullPointerException("CropImageView.cropImage() returned null."));
            }
        } catch (Exception e) {
            setResultException(e);
            finish();
        } finally {
            // Runs after success and failure alike, so the stream is closed on every path.
            BitmapLoadUtils.close(outputStream);
        }
    }

    private void setResultUri(Uri uri, float resultAspectRatio) {
        setResult(RESULT_OK, new Intent()
                .putExtra("com.example.administrator.picturetransliteration.OutputUri", uri)
                .putExtra("com.example.administrator.picturetransliteration.CropAspectRatio", resultAspectRatio));
    }

    private void setResultException(Throwable throwable) {
        // Errors use result code 96 instead of RESULT_OK, and the Throwable is stored as a
        // Serializable extra under the Error key for the caller to read.
        setResult(96, new Intent().putExtra("com.example.administrator.picturetransliteration.Error", throwable));
    }
}
