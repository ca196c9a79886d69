/*
 * Collects a feedback submission: the user picks a feedback type from a wrapping list, enters a
 * contact and the problem text, and may attach images. onCreate builds both adapters in initData,
 * wires the submit button in initListener, then loads the type list in initRequest. On submit the
 * fields are checked, any chosen images are uploaded through FileHttp, and setFeedback chains
 * three requests (user info, feedback, feedbackAdd) before opening the success screen. The image
 * list loaclpicuri is shared by the picture grid, the gallery picker's preselection and the upload
 * step, and the dialog field is opened on submit and dismissed by whichever callback ends the
 * chain.
 */
package com.example.administrator.picturetransliteration.ui.me.problem;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.glide.GlideEngine;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionConstants;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionHelper;
import com.example.administrator.picturetransliteration.common.frame.permission.dialog.PermissionsDialog;
import com.example.administrator.picturetransliteration.common.frame.permission.inface.PermissionInface;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.model.FeedBackUserInfoModel;
import com.example.administrator.picturetransliteration.db.model.FileEntity;
import com.example.administrator.picturetransliteration.http.FileHttp;
import com.example.administrator.picturetransliteration.http.VipHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.me.problem.adapter.FeckBackTypeAdapter;
import com.example.administrator.picturetransliteration.ui.me.problem.adapter.PictureListAdapter;
import com.example.administrator.picturetransliteration.ui.me.problem.entity.FeedbackTypeBean;
import com.example.administrator.picturetransliteration.ui.me.problem.http.FeedbackHttp;
import com.example.administrator.picturetransliteration.ui.me.problem.listener.OnClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zywl.yyzh2.ui.main.me.problem.utils.FeckBackUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 建议反馈
 */
public class FeckBackAddActivity extends BaseActivity {

    @BindView(R.id.tv_feckType)
    TextView tv_feckType;

    @BindView(R.id.recyger)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;//缺省页

    @BindView(R.id.sv_1)
    NestedScrollView sv_1;

    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;

    @BindView(R.id.tv_add)
    TextView tv_add;

    @BindView(R.id.et_contactWay)
    EditText et_contactWay;

    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Its selectPosition is read on submit both to block an unselected type and as the type value
     * sent by feedbackAdd.
     */
    FeckBackTypeAdapter adapter;
    /**
     * Assigned on each submit and dismissed by the upload, user-info, feedback or feedbackAdd
     * callback that ends the request chain.
     */
    AlertDialog dialog;
    /**
     * Same list instance is shown by the picture grid, preselected in the gallery and turned into
     * upload entries, so its order is the order of the uploaded picture paths.
     */
    ArrayList<LocalMedia> loaclpicuri=new ArrayList<>();//我需要的图片
    public List<FeedbackTypeBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feck_back_add);
        initData();
        initListener();
        initRefreshLayout();
        initRequest();
    }


    @Override
    public void initData() {

        adapter = new FeckBackTypeAdapter(mList,this);
        // Type entries sit side by side and wrap onto new lines when a row is full, instead of one
        // per row.
        FlexboxLayoutManager  manager= new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);//子项水平排列
        manager.setFlexWrap(FlexWrap.WRAP);//多行显示
        manager.setJustifyContent(JustifyContent.FLEX_START);//向开始的地方靠
        mRecyclerView.setLayoutManager(manager);
        setTitle("反馈问题");
        mRecyclerView.setAdapter(adapter);


        // Attached images show four per row.
        GridLayoutManager mGlm = new GridLayoutManager(activity, 4);
        rv_pic.setLayoutManager(mGlm);
        // The adapter receives imageCount and the live loaclpicuri list, so every change to that
        // list shows after notifyDataSetChanged.
        pictureListAdapter = new PictureListAdapter(activity, imageCount,loaclpicuri, new OnClickListener() {
            @Override
            public void click(int type, Object data) {
                // Type 1 carries the index of the image to remove, type 2 the picture to preview, and
                // type 3 asks to add images.
                if (type==1){
                    // Unboxing to int makes remove pick List.remove(int index) rather than
                    // remove(Object), so the entry at that position is dropped.
                    int position=(int)data;
                    loaclpicuri.remove(position);
                    pictureListAdapter.notifyDataSetChanged();
                }else if (type==2){
                    String path=((LocalMedia)data).getRealPath();
                    FeckBackUtils.INSTANCE.show_popouwindow(path,FeckBackAddActivity.this);
                }
                else if (type==3){//添加图片
                    // The gallery only opens once the file permission set is granted; on denial
                    // nothing happens.
                    PermissionHelper.getInstance().hasPermission(PermissionConstants.getFileInfo(), FeckBackAddActivity.this, new PermissionInface() {
                        @Override
                        public void granted() {
                            // Selection is capped at imageCount (10) and the current images are
                            // passed in as already selected, so earlier picks stay checked when
                            // the gallery reopens.
                            PictureSelector.create(activity)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setMaxSelectNum(imageCount)
                                    .setSelectedData(loaclpicuri)
                                    .setImageSpanCount(3)
                                    .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                                        @Override
                                        public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
                                        // Permission requests made by the picker itself are routed
                                        // through PermissionHelper with the camera permission set,
                                        // and the outcome is passed back through call.onCall with
                                        // the same permission array.
                                        PermissionHelper.getInstance().hasPermission(PermissionConstants.getCameraInfo(), fragment.getActivity(),
                                                new PermissionInface() {
                                                    @Override
                                                    public void granted() {
                                                        call.onCall(permissionArray, true);
                                                    }

                                                    @Override
                                                    public void denied() {
                                                        call.onCall(permissionArray, false);
                                                    }
                                                });
                                        }

                                        @Override
                                        public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
                                            // Lets the picker skip its request when
                                            // PermissionHelper reports the permissions as already
                                            // held.
                                            return PermissionHelper.getInstance().hasPermissions(fragment.getActivity(), permissionArray);
                                        }
                                    })
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // The result holds the whole selection, preselected
                                            // images included, so the list is replaced rather than
                                            // appended to; with 2 images kept and 1 added, result
                                            // has 3 entries and the list ends with 3, not 5.
                                            loaclpicuri.clear();
                                            loaclpicuri.addAll(result);
                                            pictureListAdapter.notifyDataSetChanged();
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

            }
        });
        rv_pic.setAdapter(pictureListAdapter);
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) rv_pic.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);//防止闪烁
    }

    @Override
    public void initListener() {
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A negative selectPosition means no feedback type has been chosen, so submission is
                // blocked before anything else is checked.
                if (adapter.selectPosition>=0){
                    // Only an empty field is rejected; text made of spaces passes.
                    if (et_contactWay.length()==0){
                        UIUtils.toastByText("请输入手机号、微信号、QQ号");
                        return;
                    }
                    if (et_content.length()==0){
                        UIUtils.toastByText("请输入您反馈的问题内容");
                        return;
                    }
                    // The dialog is opened before the upload so each later callback can close it.
                    dialog= UIUtils.createProgressDialogById(activity,R.string.requesting);
                    // One entry per selected image, in list order, starting at progress 0 with the
                    // image's real local path; setFeedback later reads getNetpath from these same
                    // objects.
                    List<FileEntity> list=new ArrayList<>();
                    for (LocalMedia localmedia:loaclpicuri){
                        FileEntity fileEntity=new FileEntity();
                        fileEntity.setProgress(0);
                        fileEntity.setLocalpath(localmedia.getRealPath());
                        list.add(fileEntity);
                    }
                    if (list.size()>0){
                        // The upload result itself is not read; the same list is handed to
                        // setFeedback.
                        FileHttp.get().uploadFile(list, 0, FeckBackAddActivity.this, new HttpCallBack() {
                            @Override
                            public void onSuccess(Object entity) {
                                setFeedback(list);
                            }
                            @Override
                            public void onFailure(String msg) {
                                // Upload failure closes the dialog and shows the message.
                                dialog.dismiss();
                                UIUtils.toastByText(msg);
                            }
                        });
                    }else {
                        // With no images the upload is skipped and setFeedback gets an empty list,
                        // so picList is sent empty.
                        setFeedback(list);
                    }
                }else {
                    UIUtils.toastByText("请选择反馈类型");
                }
            }
        });
    }

    @Override
    public void initRequest() {
        FeedbackHttp.get().feedbackTypeList(new HttpCallBack<List<FeedbackTypeBean>>() {
            @Override
            public void onSuccess(List<FeedbackTypeBean> data) {
                // An empty server answer is replaced by two built-in types with ids 1 and 2, so
                // the user always has something to choose.
                if (data.size()==0){
                    FeedbackTypeBean typeBean=new FeedbackTypeBean();
                    typeBean.backId = 1L;
                    typeBean.backName = "系统性能";
                    data.add(typeBean);

                    FeedbackTypeBean typeBean2=new FeedbackTypeBean();
                    typeBean2.backId = 2L;
                    typeBean2.backName = "操作问题";
                    data.add(typeBean2);
                }

                // The type adapter takes the loaded list in place of its current one and is
                // redrawn.
                adapter.setmList(data);
                adapter.notifyDataSetChanged();
                if (data.size() == 0) { //暂无数据
                    // The placeholder image and the form scroll view are shown exclusively of each
                    // other.
                    iv_nodata.setVisibility(View.VISIBLE);
                    sv_1.setVisibility(View.GONE);
                } else {
                    iv_nodata.setVisibility(View.GONE);
                    sv_1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure only a message is shown; the form stays as it is.
                UIUtils.toastByText(msg);
            }
        });
    }

    /**
     * Runs only after the submit checks and the optional upload, with the progress dialog already
     * open.
     */
    public void setFeedback(List<FileEntity> list){
        // Picture addresses are collected in the same order as the entries, one per uploaded
        // image.
        List<String> picList = new ArrayList<>();
        for (FileEntity fileEntity:list){
            picList.add(fileEntity.getNetpath());
        }


        // The three requests run strictly one after another, each starting in the success callback
        // of the one before, and user info fetched first is passed to both later calls.
        VipHttp.get().getFeedBackUserInfo(new HttpCallBack<FeedBackUserInfoModel>() {
            @Override
            public void onSuccess(FeedBackUserInfoModel data) {
                FeedbackHttp.get().feedback(data, FeckBackAddActivity.this, new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String entity) {
                        // Contact and content are read from the fields at this point, so edits
                        // made while the earlier requests run are what gets sent.
                        FeedbackHttp.get().feedbackAdd(adapter.selectPosition, et_contactWay.getText().toString(),et_content.getText().toString(),
                                picList,data,
                                FeckBackAddActivity.this, new HttpCallBack<String>() {
                                    @Override
                                    public void onSuccess(String entity) {
                                        dialog.dismiss();
                                        UIUtils.toastByText("提交成功");
                                        // After success the success screen opens and this screen
                                        // finishes, so going back does not return to the filled-in
                                        // form.
                                        Intent intent = new Intent(FeckBackAddActivity.this,FeckBackSuccessActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                    @Override
                                    public void onFailure(String msg) {
                                        dialog.dismiss();
                                        UIUtils.toastByText(msg);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Every failure in the chain closes the dialog and shows the server
                        // message, leaving the form filled so it can be sent again.
                        dialog.dismiss();
                        UIUtils.toastByText(msg);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                dialog.dismiss();
                UIUtils.toastByText(msg);
            }
        });
    }

    PermissionsDialog permissionsDialog;

    private void initRefreshLayout() {

    }


    private int REQUEST_IMAGE = 1;
    /**
     * Maximum number of images; shared by the picture adapter and the gallery's selection limit.
     */
    private int imageCount = 10;
    PictureListAdapter pictureListAdapter;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_IMAGE) {
            data.getStringArrayListExtra("select_result");
        }
    }
}
