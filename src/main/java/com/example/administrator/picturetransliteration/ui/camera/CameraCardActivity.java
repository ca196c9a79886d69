/*
 * Runs a camera screen that photographs an identity card or similar document, straightens it with
 * the HMS ML document skew analyzer, and uploads the straightened images. A card-type dialog fills
 * cardTypeEntity and type, and initRect then shapes the crop frame and decides whether one or two
 * sides are needed. A snapshot is cropped to the frame, while a gallery image is used whole.
 * Either one goes to analyzer(), which finds four corners, stores them through setDetectData and
 * calls refineImg. displaySuccess then saves the corrected bitmap into list and calls
 * openActivity, which either asks for the second side or uploads everything. Every failed step
 * ends in displayFailure, which re-enables the shutter.
 */
package com.example.administrator.picturetransliteration.ui.camera;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.BitmapUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ContentValue;
import com.example.administrator.picturetransliteration.common.frame.common.DensityUtil;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.frame.common.StatusBarUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.DialogUtils;
import com.example.administrator.picturetransliteration.common.frame.glide.GlideEngine;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionConstants;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionHelper;
import com.example.administrator.picturetransliteration.common.frame.permission.inface.PermissionInface;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.common.listener.OnClickListener;
import com.example.administrator.picturetransliteration.common.view.RectView;
import com.example.administrator.picturetransliteration.db.model.FileEntity;
import com.example.administrator.picturetransliteration.http.FileHttp;
import com.example.administrator.picturetransliteration.http.MainHttp;
import com.example.administrator.picturetransliteration.http.RecordHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.camera.entity.CardTypeEntity;
import com.example.administrator.picturetransliteration.ui.function.CardResultActivity;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerFactory;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzerSetting;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionCoordinateInput;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionResult;
import com.huawei.hms.mlsdk.dsc.MLDocumentSkewDetectResult;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraUtils;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 证件相机
 */

public class CameraCardActivity extends BaseActivity {

    @BindView(R.id.camera)
    CameraView cameraView;

    @BindView(R.id.iv_camera_flash)
    ImageView iv_camera_flash;

    @BindView(R.id.tv_camera_flash)
    TextView tv_camera_flash;

    @BindView(R.id.iv_camera_snap)
    ImageView iv_camera_snap;

    @BindView(R.id.v_rect)
    RectView rectView;

    @BindView(R.id.iv_card_bg)
    ImageView iv_card_bg;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    /**
     * Created once in initCamera and used for both corner detection and correction; onDestroy
     * stops it.
     */
    private MLDocumentSkewCorrectionAnalyzer analyzer;

    /**
     * Corner coordinates from the latest successful detection, written by setDetectData right
     * before refineImg reads them.
     */
    private MLDocumentSkewCorrectionCoordinateInput input;

    /**
     * Starts as the intent extra, but the card-type dialog overwrites it with the chosen entity's
     * id; initRect, openActivity and displaySuccess all branch on it.
     */
    int type = 0;

    String title;

    //1.单选 2.多选
    int selectionMode = 1;

    /**
     * Corrected images gathered for the current card, one per side; openActivity uploads them, an
     * upload failure clears them, and onActivityResult can replace the whole list.
     */
    ArrayList<LocalMedia> list = new ArrayList<>();

    int view_right = 0;//预览框宽度，屏幕宽度的90%

    /**
     * Set when openActivity's permission check fails, so that onResume checks again and then
     * uploads or closes the screen.
     */
    private boolean isShowVip = false;//跳转vip界面

    /**
     * Ten dp in pixels, used in onPictureTaken to widen the crop area.
     */
    int jianju = 0;

    //证件类型
    CardTypeEntity cardTypeEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_card);
        // type and title must be read before initData, which shows title and may replace type.
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        initView();
        initCamera();
        // initRect is not called here; it runs only once the dialog has supplied a cardTypeEntity.
        initData();
        initListener();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatus(activity, false, statusBarView);
    }

    @Override
    public void initView() {
        jianju = DensityUtil.dip2px(activity, 10);
        // Empties the image folder, so only images saved during this visit are there when captures
        // are written to it.
        FileUtils.allDelete(ContentValue.IMAGE_PATH);
        view_right = getResources().getDisplayMetrics().widthPixels * 90 / 100;
    }

    private void initCamera() {
        MLDocumentSkewCorrectionAnalyzerSetting setting =
                new MLDocumentSkewCorrectionAnalyzerSetting.Factory().create();
        analyzer = MLDocumentSkewCorrectionAnalyzerFactory.getInstance().getDocumentSkewCorrectionAnalyzer(setting);

        // Snapshot results arrive here; the crop and fallback below decide which bitmap is
        // analyzed.
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                super.onPictureTaken(result);
                Timber.e("result=================");
                // Named by the current time in milliseconds; any file already using that name is
                // deleted first.
                File file = new File(ContentValue.IMAGE_PATH, System.currentTimeMillis() + ".jpg");
                Bitmap bitmap = null;
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                    // Left and top move out by jianju, but width and height grow by only jianju,
                    // so the right and bottom edges stay put: with jianju 30, left 100 and width
                    // 800, the crop runs from 70 to 900, as before.
                    bitmap = BitmapUtils.saveBitMap(activity, cameraView.getWidth(), cameraView.getHeight(), file.getPath(), result.getData(), rectView.getCropLeft() - jianju, rectView.getCropTop() - jianju, rectView.getCropWidth() + jianju, rectView.getCropHeight() + jianju, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When cropping throws or returns null, the whole uncropped snapshot is decoded,
                // so detection still runs on the full frame.
                if (bitmap == null) {
                    bitmap = CameraUtils.decodeBitmap(result.getData());
                }
                analyzer(MLFrame.fromBitmap(bitmap));
            }
        });
    }

    /**
     * Needs cardTypeEntity to be set; it draws a 0x90 alpha black mask and sizes the frame to the
     * card's aspect ratio at 90% of the screen. Types 1, 2, 4 and 5 switch to two-sided capture
     * (selectionMode 2), while the other types keep the current mode. Types 3 and 6 draw guide
     * lines instead of a background bitmap.
     */
    public void initRect() {
        rectView.setMaskColor(0x90000000);
        rectView.setTopOffset(0);

        rectView.setHintTextAndTextSize(cardTypeEntity.hintText, DensityUtil.dip2px(activity, 13));
        rectView.setRatioAndPercentOfScreen(cardTypeEntity.width, cardTypeEntity.height, 0.9f);
        if (type == 1) {
            selectionMode = 2;
            rectView.setBitmap(R.drawable.ic_card_type1_bg, false, true, 11, 34);
        } else if (type == 2) {
            selectionMode = 2;
        } else if (type == 3) {
            rectView.setLine(true);
        } else if (type == 4) {
            rectView.setBitmap(R.drawable.ic_card_type4_bg, false, false, -1, 28);
            selectionMode = 2;
        } else if (type == 5) {
            rectView.setBitmap(R.drawable.ic_card_type5_bg, false, false, 0, 0);
            selectionMode = 2;
        } else if (type == 6) {
            rectView.setLine(true);
        }
    }


    @Override
    public void initData() {
        top_content.setText(title);
        // The callback receives the chosen CardTypeEntity as its object argument and then builds
        // the frame for it.
        DialogUtils.selectCardTypeDialog(activity, new OnClickListener() {
            @Override
            public void click(int position, Object object) {
                cardTypeEntity = (CardTypeEntity) object;
                type = cardTypeEntity.id;
                initRect();
            }
        });
    }

    @Override
    public void initListener() {
        iv_camera_snap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay and the disabled shutter keep one capture in flight; only
                // displaySuccess or displayFailure undo them.
                iv_bg.setVisibility(View.VISIBLE);
                iv_camera_snap.setEnabled(false);
                // The result is delivered asynchronously to the listener registered in initCamera.
                cameraView.takePictureSnapshot();
            }
        });

        findViewById(R.id.ll_camera_flash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only OFF counts as off; any other flash mode is treated as on and switched to
                // OFF.
                if (cameraView.getFlash() == Flash.OFF) {
                    cameraView.setFlash(Flash.TORCH);
                    tv_camera_flash.setText("轻触关闭");
                    iv_camera_flash.setImageResource(R.drawable.ic_camera_flash_on);
                } else {
                    cameraView.setFlash(Flash.OFF);
                    tv_camera_flash.setText("轻触点亮");
                    iv_camera_flash.setImageResource(R.drawable.ic_camera_flash_off);
                }
            }
        });
        findViewById(R.id.iv_camera_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_camera_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs file permission first; when it is denied nothing happens.
                PermissionHelper.getInstance().hasPermission(PermissionConstants.getFileInfo(), activity, new PermissionInface() {
                    @Override
                    public void granted() {
                        PictureSelector.create(activity)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setImageSpanCount(3)
                                .setMaxSelectNum(50)
                                .isDisplayCamera(false)
                                .setSelectionMode(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Each picked image is decoded at full size and analyzed
                                        // on its own, without the frame crop. An image that fails
                                        // to decode shows the failure toast and is skipped. Each
                                        // success adds to list and calls openActivity, just as a
                                        // snapshot does.
                                        for (LocalMedia media : result) {
                                            Bitmap bmp = BitmapFactory.decodeFile(media.getRealPath());
                                            if (bmp == null) {
                                                displayFailure();
                                                continue;
                                            }
                                            analyzer(MLFrame.fromBitmap(bmp));
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void denied() {
                    }
                });
            }
        });
    }

    /**
     * Uploads once the card is complete: in single mode after any capture, in two-sided mode when
     * list holds exactly two images. For example, with type 1 the first capture leaves size 1, so
     * the else branch switches the frame to the back-side prompt, and the second capture makes
     * size 2 and uploads.
     */
    public void openActivity() {
        if (selectionMode == 1 || list.size() == 2) {
            // Feature 6 must be allowed for this account; otherwise isShowVip defers the decision
            // to onResume.
            if (UIUtils.isFunctionalPermissions(6, activity)) {
                // One FileEntity per collected image, starting at progress 0 with its local path;
                // onSuccess later reads each entity's net path from these same objects.
                List<FileEntity> data = new ArrayList<>();
                for (LocalMedia localMedia : list) {
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setProgress(0);
                    fileEntity.setLocalpath(localMedia.getRealPath());
                    data.add(fileEntity);
                }
                AlertDialog dialog = UIUtils.createProgressDialogById(activity, R.string.requesting);
                FileHttp.get().uploadFile(data, 0, null, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String responseInfo) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Net paths are joined with commas, for example two sides give "p1,p2",
                        // and the result is recorded as one work entry of kind 6.
                        StringBuffer buffer = new StringBuffer();
                        for (FileEntity f : data) {
                            if (buffer.length() > 0)
                                buffer.append(",");
                            buffer.append(f.getNetpath());
                        }
                        RecordHttp.get().workAdd(6, "", "", buffer.toString());
                        // Usage is counted against the card type, while the result screen is
                        // always opened with type 6 and the local image list.
                        MainHttp.get().addAbilityCount(type);
                        Intent intent = new Intent(activity, CardResultActivity.class);
                        intent.putParcelableArrayListExtra("imgPathlist", list);
                        intent.putExtra("type", 6);
                        startActivity(intent);
                        finish();
                    }

                    // The sides collected for this upload are dropped, so the next capture
                    // starts again from the first side.
                    @Override
                    public void onFailure(String msg) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        UIUtils.toastByText(msg);
                        // Clearing list and rebuilding the frame resets the hint and background to
                        // the first side.
                        list.clear();
                        initRect();
                    }
                });
            } else {
                isShowVip = true;
            }
        } else {
            // Second-side prompts: type 1 also swaps in the back-side background, types 4 and 5
            // remove the background, and type 2 keeps its frame as it is.
            if (type == 1) {
                rectView.setHintTextAndTextSize("请将国徽面对准线框", DensityUtil.dip2px(activity, 13));
                rectView.setBitmap(R.drawable.ic_card_type1_bg2, true, true, 31, 26);
            } else if (type == 2) {
                rectView.setHintTextAndTextSize("请将个人页对准线框", DensityUtil.dip2px(activity, 13));
            } else if (type == 4) {
                rectView.setHintTextAndTextSize("请将银行卡反面对准线框", DensityUtil.dip2px(activity, 13));
                rectView.clearBitmap();
            } else if (type == 5) {
                rectView.setHintTextAndTextSize("请将驾驶证副业对准线框", DensityUtil.dip2px(activity, 13));
                rectView.clearBitmap();
            }
            // Forces the frame to redraw with the new hint and bitmap.
            rectView.invalidate();
        }
    }

    /**
     * Runs detection asynchronously; only success with code 0 continues to correction, and the
     * same frame is reused there.
     */
    private void analyzer(final MLFrame frame) {
        frame.getPreviewBitmap().getWidth();
        frame.getPreviewBitmap().getHeight();
        Task<MLDocumentSkewDetectResult> detectTask = analyzer.asyncDocumentSkewDetect(frame);

        detectTask.addOnSuccessListener(new OnSuccessListener<MLDocumentSkewDetectResult>() {
            @Override
            public void onSuccess(MLDocumentSkewDetectResult result) {
                // Processing after success.
                if (result != null) {
                    int resultCode = result.getResultCode();
                    if (resultCode == 0) {
                        // Obtain the position information.
                        Point leftTopPosition = result.getLeftTopPosition();
                        Point rightTopPosition = result.getRightTopPosition();
                        Point leftBottomPosition = result.getLeftBottomPosition();
                        Point rightBottomPosition = result.getRightBottomPosition();
                        // Refine the frame.
                        List<Point> pointList = new ArrayList<>();
                        pointList.add(leftTopPosition);
                        pointList.add(rightTopPosition);
                        pointList.add(rightBottomPosition);
                        pointList.add(leftBottomPosition);
                        // Set position information.
                        setDetectData(new MLDocumentSkewCorrectionCoordinateInput(pointList));
                        refineImg(frame);
                    } else if (resultCode == 3) {
                        // Occurring parameter error.
                        Timber.e("Parameters error！");
                        displayFailure();
                    } else if (resultCode == 1) {
                        // Detecting error.
                        Timber.e("Detect failed！");
                        displayFailure();
                    }
                } else {
                    // Detecting exception.
                    Timber.e("Detect exception！");
                    displayFailure();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Processing logic for detecting failure.
                Timber.e("" + e.getMessage());
                displayFailure();
            }
        });
    }


    /**
     * Saves the straightened bitmap as a new timestamped file, records it in list, lets
     * openActivity decide the next step, and then releases the shutter.
     */
    private void displaySuccess(MLDocumentSkewCorrectionResult result) {
        Bitmap bitmap = result.getCorrected();
        if (bitmap != null) {
            File file = new File(ContentValue.IMAGE_PATH, System.currentTimeMillis() + ".jpg");
            try {
                if (file.exists()) file.delete();
                if (type == 1) {
                    // Type 1 is resized to a fixed 316 by 200 dp, for example about 948 by 600 px
                    // at density 3; other types keep the corrected size.
                    Bitmap scalbitmap = Bitmap.createScaledBitmap(bitmap, DensityUtil.dip2px(activity, 316), DensityUtil.dip2px(activity, 200), false);
                    BitmapUtils.saveBitmap(scalbitmap, file.getPath());
                } else {
                    BitmapUtils.saveBitmap(bitmap, file.getPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Path and real path both point to the saved file, because the upload and the result
            // screen read getRealPath.
            LocalMedia media = new LocalMedia();
            media.setId(System.currentTimeMillis());
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            list.add(media);
            openActivity();
            iv_bg.setVisibility(View.GONE);
            iv_camera_snap.setEnabled(true);
        } else {
            displayFailure();
        }
    }


    /**
     * Shared end of every failed step: hides the busy overlay, re-enables the shutter and asks the
     * user to scan again.
     */
    private void displayFailure() {
        iv_bg.setVisibility(View.GONE);
        iv_camera_snap.setEnabled(true);
        Toast.makeText(getApplicationContext(), "没有识别出来，请重新扫描", Toast.LENGTH_SHORT).show();
    }


    private void setDetectData(MLDocumentSkewCorrectionCoordinateInput input) {
        this.input = input;
    }

    /**
     * Applies the stored corners to the frame; code 0 leads to displaySuccess, and codes 3 and 2,
     * a null result or an exception lead to displayFailure.
     */
    private void refineImg(final MLFrame frame) {
        // Create an async task.
        Task<MLDocumentSkewCorrectionResult> correctTask = analyzer.asyncDocumentSkewCorrect(frame, input);
        correctTask.addOnSuccessListener(new OnSuccessListener<MLDocumentSkewCorrectionResult>() {
            @Override
            public void onSuccess(MLDocumentSkewCorrectionResult result) {
                // Processing after correction success.
                if (result != null) {
                    int resultCode = result.getResultCode();
                    if (resultCode == 0) {
                        displaySuccess(result);
                    } else if (resultCode == 3) {
                        // Parameter error.
                        Timber.e("Parameters error！");
                        displayFailure();
                    } else if (resultCode == 2) {
                        // Correcting error.
                        Timber.e("Correct failed！");
                        displayFailure();
                    }
                } else {
                    // Correcting exception.
                    Timber.e("Correct exception！");
                    displayFailure();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Processing logic for correcting failure.
                displayFailure();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is reopened on every resume and closed again in onPause.
        this.cameraView.open();
        // After a deferred permission check, checks again without prompting; upload continues if
        // allowed, otherwise the screen closes.
        if (isShowVip) {
            if (UIUtils.isFunctionalPermissions(6, activity, false)) {
                openActivity();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.cameraView.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera, then stops the analyzer; a failure to stop is only logged.
        this.cameraView.destroy();
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
                Timber.e("Stop failed: " + e.getMessage());
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK) return;
        // Request 1 in two-sided mode takes the returned image list, or an empty list if none
        // comes back; request 2 closes this screen.
        if (requestCode == 1) {
            if (selectionMode == 2) {
                list = data.getParcelableArrayListExtra("imgPathlist");
                if (list == null) {
                    list = new ArrayList<>();
                }
            }
        } else if (requestCode == 2) {
            finish();
        }
    }
}
