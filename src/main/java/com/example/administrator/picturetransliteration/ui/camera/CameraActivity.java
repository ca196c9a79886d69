/*
 * Runs a camera screen that gathers photos, by shooting or by picking from the gallery, into list
 * and hands them to ImageToTextActivity along with the type and title from the launching intent. A
 * shot arrives in onPictureTaken, which saves the JPEG bytes under ContentValue.IMAGE_PATH and
 * appends a LocalMedia; selectionMode decides whether it is forwarded at once or held until the
 * multi button is tapped. openActivity is how gathered images leave: for type 5 it first
 * straightens each image with the HMS document skew analyzer through the chain caijian, analyzer,
 * refineImg and displaySuccess, which share input and correctedList and advance one index at a
 * time. Any failure in that chain forwards the uncorrected list instead, and startActivity
 * finishes this screen after launching the next one.
 */
package com.example.administrator.picturetransliteration.ui.camera;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.BitmapUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ContentValue;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.frame.common.StatusBarUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.DialogUtils;
import com.example.administrator.picturetransliteration.common.frame.glide.GlideEngine;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionConstants;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionHelper;
import com.example.administrator.picturetransliteration.common.frame.permission.inface.PermissionInface;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.file.FileSelectActivity;
import com.example.administrator.picturetransliteration.ui.function.ImageToTextActivity;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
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
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

//相机
public class CameraActivity extends BaseActivity {
    @BindView(R.id.camera)
    CameraView cameraView;
    @BindView(R.id.iv_camera_flash)
    ImageView iv_camera_flash;
    @BindView(R.id.tv_camera_flash)
    TextView tv_camera_flash;
    @BindView(R.id.iv_camera_pdf)
    ImageView iv_camera_pdf;
    @BindView(R.id.iv_camera_snap)
    ImageView iv_camera_snap;
    @BindView(R.id.tv_dan)
    TextView tv_dan;
    @BindView(R.id.tv_duo)
    TextView tv_duo;
    @BindView(R.id.rl_camera_multi)
    RelativeLayout rl_camera_multi;
    @BindView(R.id.tv_red_tip)
    TextView tv_red_tip;
    @BindView(R.id.ll_iamge)
    LinearLayout ll_iamge;
    @BindView(R.id.tv_shili)
    TextView tv_shili;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    /**
     * Read from the intent extra "type" (0 when absent); it picks which extra controls are shown
     * and, for 5 only, turns on skew correction before forwarding.
     */
    int type = 0;
    String title;

    /**
     * Passed to the gallery picker as its selection mode and on to ImageToTextActivity; with 1
     * each shot is forwarded right away, with 2 shots stay in list until rl_camera_multi is
     * tapped, while gallery results are forwarded in either mode.
     */
    int selectionMode = 1;// 单选
    /**
     * Images gathered so far, in capture or pick order; its size drives the tv_red_tip badge, and
     * it is what gets forwarded unless correction succeeds for every entry.
     */
    ArrayList<LocalMedia> list = new ArrayList<>();

    private boolean isShowVip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        type = getIntent().getIntExtra("type",0);
        title = getIntent().getStringExtra("title");
        // initData reads title, so the extras are read before the init calls.
        initView();
        initCamera();
        initData();
        initListener();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtils.setStatus(activity,false,statusBarView);
    }

    @Override
    public void initView() {
        // Each launch wipes and recreates the image directory, so new shots and corrected copies
        // land in an empty folder and files from earlier sessions are gone.
        FileUtils.allDelete(ContentValue.IMAGE_PATH);//清空照片路径
        FileUtils.createDirFile(ContentValue.IMAGE_PATH);

        if (type==5){
            iv_camera_pdf.setVisibility(View.VISIBLE);
            // The analyzer is built only for type 5, the only type openActivity sends through
            // correction; other types leave it null, hence the null check in onDestroy.
            MLDocumentSkewCorrectionAnalyzerSetting setting = new MLDocumentSkewCorrectionAnalyzerSetting.Factory().create();
            analyzer = MLDocumentSkewCorrectionAnalyzerFactory.getInstance().getDocumentSkewCorrectionAnalyzer(setting);
        }

        // ll_iamge is made visible only for types 1, 2, 4, 5 and 7; other types leave it as the
        // layout has it.
        if (type==2||type==5||type==1||type==7||type==4){
            ll_iamge.setVisibility(View.VISIBLE);
        }

        //查看示例之前是否显示过
        if (type==4||type==7||type==9||type==10){
            // The preference key is suffixed with type so each type keeps its own flag; it is set
            // to 1 before the dialog opens, so the example pops up by itself only the first time
            // per type, while tv_shili reopens it on demand.
            if (ValueUtils.getPrefsInt("ocumentExample"+type,0)==0){
                ValueUtils.setPrefsInt("ocumentExample"+type,1);
                DialogUtils.documentExampleDialog(activity,type);
            }
            tv_shili.setVisibility(View.VISIBLE);
        }
    }

    private void initCamera(){
        cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(PictureResult result) {
                super.onPictureTaken(result);
                Timber.e("result=================");
                // The JPEG bytes from the camera are written unchanged into IMAGE_PATH under a
                // name made of the current time in milliseconds.
                File savedPhoto = new File(ContentValue.IMAGE_PATH,
                        System.currentTimeMillis()+".jpg");
                // Try-with-resources closes the stream even if the write throws; a failed write is
                // only printed, and the entry below is still added.
                try (FileOutputStream outputStream = new FileOutputStream(savedPhoto.getPath())) {
                    outputStream.write(result.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Path and real path both point at the saved file; caijian later decodes
                // getRealPath, so it must be set.
                LocalMedia localMedia = new LocalMedia();
                localMedia.setId(System.currentTimeMillis());
                localMedia.setPath(savedPhoto.getPath());
                localMedia.setRealPath(savedPhoto.getPath());
                list.add(localMedia);

                // In single mode the shot leaves at once; openActivity may finish this activity,
                // and the lines after it still run.
                if (selectionMode==1){
                    openActivity();
                }
                // Undoes the snap click: hides the overlay shown during capture and re-enables the
                // shutter for the next shot.
                iv_bg.setVisibility(View.GONE);
                iv_camera_snap.setEnabled(true);
                updateNum();
            }
        });
    }

    @Override
    public void initData() {
        top_content.setText(title);
        updateNum();
    }

    @Override
    public void initListener() {
        tv_shili.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.documentExampleDialog(activity,type);
            }
        });
        iv_camera_snap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shutter stays disabled until onPictureTaken re-enables it, so a second tap
                // cannot start another capture while one is in progress; iv_bg covers the preview
                // meanwhile.
                iv_camera_snap.setEnabled(false);
                cameraView.takePicture();
                iv_bg.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.ll_camera_flash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles only between OFF and TORCH, the continuous light mode; any mode other
                // than OFF counts as on and is switched off, with label and icon updated to match.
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
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.iv_camera_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery opens only after file permissions are granted; a denial leaves the
                // screen unchanged.
                PermissionHelper.getInstance().hasPermission(PermissionConstants.getFileInfo(), activity, new PermissionInface() {
                    @Override
                    public void granted() {
                        // The current list is passed as preselected data, up to 50 images at 3 per
                        // row with no camera tile, so previously gathered images show as selected.
                        PictureSelector.create(activity)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setImageSpanCount(3)//图片列表每行显示个数
                                .setSelectedData(list)
                                .setMaxSelectNum(50)//最大图片选择数量
                                .isDisplayCamera(false)
                                .setSelectionMode(selectionMode)//1单选，2多选
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // The picker's result replaces list rather than adding to
                                        // it, and is forwarded immediately in either selection
                                        // mode.
                                        list.clear();
                                        list.addAll(result);
                                        openActivity();
                                        updateNum();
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
        tv_dan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tv_dan and tv_duo act as a two-way switch: the tapped one turns bold white, the
                // other normal grey, and selectionMode and rl_camera_multi visibility follow.
                tv_dan.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_dan.setTextColor(activity.getResources().getColor(R.color.white));
                tv_duo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_duo.setTextColor(Color.parseColor("#B8B8B8"));
                selectionMode = 1;
                rl_camera_multi.setVisibility(View.GONE);
            }
        });
        tv_duo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of tv_dan: mode 2 shows rl_camera_multi, the button that forwards the
                // held shots.
                tv_duo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_duo.setTextColor(activity.getResources().getColor(R.color.white));
                tv_dan.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_dan.setTextColor(Color.parseColor("#B8B8B8"));
                selectionMode = 2;
                rl_camera_multi.setVisibility(View.VISIBLE);
            }
        });
        rl_camera_multi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against forwarding an empty list; with no images a toast is shown
                // instead.
                if (list.size()>0) {
                    openActivity();
                } else {
                   UIUtils.toastByText("请添加图片");
                }
            }
        });
        iv_camera_pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the type to FileSelectActivity under request code 2; onActivityResult
                // closes this screen when that returns RESULT_OK.
                Intent intent = new Intent(activity, FileSelectActivity.class);
                intent.putExtra("type",type);
                startActivityForResult(intent,2);
            }
        });
    }

    /**
     * For type 5, builds a fresh correctedList, shows a progress dialog and hands caijian(0) to
     * PhoneApplication's executorMian; other types forward list as is.
     */
    public void openActivity(){
        if (type==5){
            // Reset on each call so a new run does not keep results from an earlier pass.
            correctedList = new ArrayList<>();
            dialog = UIUtils.createProgressDialogByText(activity,"图片处理中");
            PhoneApplication.getInstance().executorMian.execute(new Runnable() {
                @Override
                public void run() {
                    caijian(0);
                }
            });
        } else {
            startActivity(list);
        }
    }

    public void startActivity(ArrayList<LocalMedia> photos){
        // The dialog exists only after a type 5 run; dismissing it here covers both the success
        // and the fallback paths, which all end in this method.
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }

        Intent intent = new Intent(activity, ImageToTextActivity.class);
        // Extras read by ImageToTextActivity are imgPathlist, selectionMode and type.
        intent.putParcelableArrayListExtra("imgPathlist", photos);
        intent.putExtra("selectionMode",selectionMode);
        intent.putExtra("type",type);
        startActivity(intent);
        // Finishing means going back from the next screen does not return here.
        finish();
    }
    public void updateNum(){
        // Badge shows the count as text and hides at zero.
        tv_red_tip.setText(""+list.size());
        if (list.size()>0) {
            tv_red_tip.setVisibility(View.VISIBLE);
        } else {
            tv_red_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Created in initView for type 5 only; used for both detection and correction and stopped in
     * onDestroy.
     */
    private MLDocumentSkewCorrectionAnalyzer analyzer;
    /**
     * Corner input from the latest detection, written by setDetectData and read by refineImg;
     * images go through one at a time, so it holds the corners of the image currently being
     * corrected.
     */
    private MLDocumentSkewCorrectionCoordinateInput input;
    /**
     * Progress dialog for a correction run, null until openActivity handles type 5.
     */
    AlertDialog dialog ;
    // 从第i张开始逐张矫正，全部完成后跳转
    public void caijian(int i){
        // Recursion ends when i passes the last index: with 3 images, displaySuccess calls
        // caijian(1), caijian(2), then caijian(3) forwards correctedList. A file that cannot be
        // decoded abandons the run and forwards the originals.
        if (list.size()>i) {
            Bitmap bitmap = BitmapFactory.decodeFile(list.get(i).getRealPath());
            if (bitmap == null) {
                displayFailure();
                return;
            }
            Timber.e(bitmap.getWidth()+" *** "+bitmap.getHeight());
            // The frame is passed along so correction works on the same bitmap that detection
            // examined.
            MLFrame frame = MLFrame.fromBitmap(bitmap);
            analyzer(frame,i);
        } else {
            startActivity(correctedList);
        }
    }

    /**
     * Corrected copies in the same order as list; forwarded only once every entry has succeeded.
     */
    ArrayList<LocalMedia> correctedList = new ArrayList<>();

    private void analyzer(MLFrame frame,int position) {
        analyzer.asyncDocumentSkewDetect(frame)
                .addOnSuccessListener(
                        new OnSuccessListener<MLDocumentSkewDetectResult>() {
                            @Override
                            public void onSuccess(MLDocumentSkewDetectResult mlDocumentSkewDetectResult) {
                                // Result code 0 means corners were found and correction follows;
                                // codes 1 and 3 abandon the run.
                                if (mlDocumentSkewDetectResult != null) {
                                    int result = mlDocumentSkewDetectResult.getResultCode();
                                    if (result == 0) {
                                        Point leftTopPoint = mlDocumentSkewDetectResult.getLeftTopPosition();
                                        Point rightTopPoint = mlDocumentSkewDetectResult.getRightTopPosition();
                                        Point leftBottomPoint = mlDocumentSkewDetectResult.getLeftBottomPosition();
                                        Point rightBottomPoint = mlDocumentSkewDetectResult.getRightBottomPosition();
                                        // Corners are added clockwise from top-left (top-left,
                                        // top-right, bottom-right, bottom-left), an order
                                        // different from the one the four getters are called in.
                                        List<Point> pointList = new ArrayList<>();
                                        pointList.add(leftTopPoint);
                                        pointList.add(rightTopPoint);
                                        pointList.add(rightBottomPoint);
                                        pointList.add(leftBottomPoint);
                                        // Detection and correction are two async calls; the
                                        // corners travel between them through the input field.
                                        setDetectData(new MLDocumentSkewCorrectionCoordinateInput(pointList));
                                        refineImg(frame,position);
                                    } else if (result == 3) {
                                        Timber.e("Parameters error！");
                                        displayFailure();
                                    } else if (result == 1) {
                                        Timber.e("Detect failed！");
                                        displayFailure();
                                    }
                                } else {
                                    Timber.e("Detect exception！");
                                    displayFailure();
                                }
                            }
                        })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Timber.e("" + e.getMessage());
                        displayFailure();
                    }
                });
    }

    private void displaySuccess(MLDocumentSkewCorrectionResult result,int position) {
        Bitmap corrected = result.getCorrected();
        // Only a non-null corrected bitmap counts as success; a null one abandons the whole run.
        if (corrected != null) {
            Timber.e(corrected.getWidth()+" ***2 "+corrected.getHeight());
            File savedPhoto = new File(ContentValue.IMAGE_PATH,
                    System.currentTimeMillis()+".jpg");
            try {
                // Clears any file already at this timestamp name before saving.
                if (savedPhoto.exists()){
                    savedPhoto.delete();
                }
                BitmapUtils.saveBitmap(corrected,savedPhoto.getPath());
            } catch (Exception ioe) {
                ioe.printStackTrace();
            }

            // The new entry points at the corrected copy, not the original capture.
            LocalMedia localMedia = new LocalMedia();
            localMedia.setId(System.currentTimeMillis());
            localMedia.setPath(savedPhoto.getPath());
            localMedia.setRealPath(savedPhoto.getPath());
            correctedList.add(localMedia);
            // Moves to the next image only after this one is saved, keeping correctedList in the same
            // order as list.
            caijian(position+1);
        } else {
            displayFailure();
        }
    }

    /**
     * Every failure in the correction chain ends here, forwarding the uncorrected list and
     * discarding correctedList: if image 3 of 3 fails, all three originals go on.
     */
    private void displayFailure() {
        startActivity(list);
    }

    private void setDetectData(MLDocumentSkewCorrectionCoordinateInput mlDocumentSkewCorrectionCoordinateInput) {
        this.input = mlDocumentSkewCorrectionCoordinateInput;
    }

    private void refineImg(MLFrame frame,int position) {
        // Uses the input set by the preceding detection of this same frame.
        analyzer.asyncDocumentSkewCorrect(frame, input)
                .addOnSuccessListener(new OnSuccessListener<MLDocumentSkewCorrectionResult>() {
                    @Override
                    public void onSuccess(MLDocumentSkewCorrectionResult documentSkewCorrectionResult) {
                        if (documentSkewCorrectionResult != null) {
                            int result = documentSkewCorrectionResult.getResultCode();
                            // Code 0 saves the image and advances to the next index; codes 2 and 3
                            // fall back to the originals.
                            if (result == 0) {

                               displaySuccess(documentSkewCorrectionResult,position);
                            } else if (result == 3) {
                                Timber.e("Parameters error！");
                                displayFailure();
                            } else if (result == 2) {
                                Timber.e("Correct failed！");
                                displayFailure();
                            }
                        } else {
                            Timber.e("Correct exception！");
                            displayFailure();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        displayFailure();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with close in onPause so the camera is held only while the screen is in front.
        cameraView.open();

        if (isShowVip){
            // When isShowVip is set, returning to this screen rechecks access for type via
            // UIUtils.isFunctionalPermissions, forwarding if it passes and closing if not.
            if (UIUtils.isFunctionalPermissions(type,activity,false)){
                openActivity();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraView.close();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy releases the camera view; the analyzer exists only for type 5, hence the null
        // check, and an IOException from stop is only logged.
        cameraView.destroy();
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
        // requestCode 1 in mode 2 replaces list with the returned imgPathlist (empty when absent)
        // and forwards it; requestCode 2 is the FileSelectActivity launch, whose success closes
        // this screen.
        if (resultCode == RESULT_OK) {
            if (requestCode ==1){

                    if (selectionMode==2){
                        list = data.getParcelableArrayListExtra("imgPathlist");
                        if (list==null){
                            list=new ArrayList<>();
                        }
                        updateNum();
                        openActivity();
                    }

            }  else if (requestCode ==2){
                finish();
            }
        }
    }
}
