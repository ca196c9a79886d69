/*
 * Shows an about screen with the running version name, a contact list loaded from the server, two
 * rows that fetch agreements, and an update button that appears only when the server reports a
 * newer version. onCreate sets the layout, runs the shared initial() setup, and then starts two
 * independent requests. One callback fills the adapter; the other stores versionModel and reveals
 * the button. The button's click handler reads versionModel, which is assigned in the same branch
 * that makes the button visible.
 */
package com.example.administrator.picturetransliteration.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.CallPhoneDialog;
import com.example.administrator.picturetransliteration.common.frame.dialog.DialogUtils;
import com.example.administrator.picturetransliteration.common.listener.DialogOnClickListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.model.AboutModel;
import com.example.administrator.picturetransliteration.db.model.VersionModel;
import com.example.administrator.picturetransliteration.http.CommonHttp;
import com.example.administrator.picturetransliteration.http.VipHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.me.adapter.ContactAdapter;

import java.util.ArrayList;
import java.util.List;

import model.UpdateConfig;

import update.UpdateAppUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    public TextView tv_version;
    @BindView(R.id.tv_get_version)
    public TextView tv_get_version;
    @BindView(R.id.cl_user_xy)
    public LinearLayout cl_user_xy;
    @BindView(R.id.cl_user_ys)
    public LinearLayout cl_user_ys;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    /**
     * Backing list given to the adapter when it is built; it starts empty, and the contact
     * response replaces the adapter's data through setList rather than adding to this list.
     */
    private List<AboutModel> list = new ArrayList<>();
    ContactAdapter adapter;
    /**
     * Assigned only when the version response has isVersion equal to 1, and otherwise left null.
     */
    VersionModel versionModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initial();
        initRequest();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitle("关于我们");
        // The version label combines a fixed prefix with the version name held by the application
        // instance.
        tv_version.setText("当前版本" + PhoneApplication.getInstance().getVersionName());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rv_list.setLayoutManager(linearLayoutManager);
        // The adapter wraps the still-empty list, so the screen shows no rows until the contact
        // request succeeds.
        adapter = new ContactAdapter(activity,list);
        rv_list.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        tv_get_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click asks for confirmation first. The prompt can state that a newer
                // version exists because the button only becomes visible after one is reported.
                DialogUtils.createConfirm(activity, "检测到最新版本，是否更新？", new DialogOnClickListener() {
                    @Override
                    public void sure() {
                        // This is a plain substring test, so a url starting with https also
                        // passes. A value without those four letters shows a toast instead of
                        // starting the update.
                        if(versionModel.url.contains("http")){
                            // init is called with this activity on every confirm, before
                            // getInstance is used to build the request.
                            UpdateAppUtils.init(activity);
                            UpdateConfig updateConfig = new UpdateConfig();
                            // Marks the update as not forced.
                            updateConfig.setForce(false);
                            // The download comes from versionModel.url, and
                            // versionModel.updateContent is shown as the description of the
                            // update.
                            UpdateAppUtils.getInstance().apkUrl(versionModel.url)
                                    .updateTitle("版本更新")
                                    .updateConfig(updateConfig)
                                    .updateContent(versionModel.updateContent)
                                    .update();
                        }else{
                            UIUtils.toastByText("App地址不正确");
                        }


                    }

                    @Override
                    public void cancel() {

                    }

                });
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getItem returns the row at the tapped position, cast to AboutModel. Its name and
                // contact are passed to the call dialog, which uses the app's dialog style.
                AboutModel aboutModel = (AboutModel)adapter.getItem(position);
                new CallPhoneDialog(activity, aboutModel.name, aboutModel.contact, R.style.DialogStyle).show();
            }
        });

        cl_user_ys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用户隐私协议
                CommonHttp.get().protocolGet("2",activity);
            }
        });

        cl_user_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //用户服务协议
                CommonHttp.get().protocolGet("1",activity);
            }
        });
    }

    @Override
    public void initRequest() {
        // On failure the list keeps what it already shows, which is nothing on first load.
        VipHttp.get().getAboutUsList(new HttpCallBack<List<AboutModel>>() {
            @Override
            public void onSuccess(List<AboutModel> aboutModels) {
                adapter.setList(aboutModels);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
            }
        });

        //获取最新版本
        VipHttp.get().getVersion(new HttpCallBack<VersionModel>() {
            @Override
            public void onSuccess(VersionModel model) {
                // Only isVersion equal to 1 counts as a newer version. Any other value leaves
                // versionModel null and the button's visibility unchanged.
                if(model.isVersion == 1){
                    versionModel = model;
                    tv_get_version.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


}
