/*
 * Lists the VIP tasks carried in by the "VipModel" intent extra and, depending on server flags,
 * shows a banner. init pulls the model and prepends a placeholder task, initView shows the list
 * through VipFreeAdapter, and initPorst chooses between a third-party ad banner and a
 * server-supplied image banner. isOpen is public because VipFreeAdapter reads it when the
 * placeholder row is tapped.
 */
package com.example.administrator.picturetransliteration.ui.me.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.advert.EasyADController;
import com.example.administrator.picturetransliteration.common.frame.common.ScreenData;
import com.example.administrator.picturetransliteration.common.frame.view.RoundAngleRelativeLayout;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.SelectPorstBean;
import com.example.administrator.picturetransliteration.db.model.VipModel;
import com.example.administrator.picturetransliteration.db.model.VipTaskModel;
import com.example.administrator.picturetransliteration.http.CommonHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.adapter.VipFreeAdapter;

import java.util.List;

public class VipFreeActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    List<VipTaskModel>list;
    VipFreeAdapter adapter;
    @BindView(R.id.rarl_round)
    RoundAngleRelativeLayout rarl_round;
    @BindView(R.id.cb_pic)
    ConvenientBanner cb_pic;
    @BindView(R.id.banner_layout)
    RelativeLayout banner_layout;
    /**
     * Set from the "isOpen" extra and defaults to false when that extra is absent.
     */
    public boolean isOpen=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_free);
        initial();
        initPorst();
    }


    @Override
    public void init() {
        isOpen=getIntent().getBooleanExtra("isOpen",false);
        // The extra must be present; a null VipModel would fail on the next line.
        VipModel vipModel=(VipModel)getIntent().getSerializableExtra("VipModel");
        list=vipModel.taskDistributionList;
        VipTaskModel taskModel=new VipTaskModel();
        taskModel.id=0;
        // The placeholder with id 0 goes first; VipFreeAdapter treats any id not above 0 as the
        // direct-open row. The insert goes into the list held by the model from the intent.
        list.add(0,taskModel);
        top_leftButton.setImageResource(R.drawable.icon_back_white_btn);
    }

    @Override
    public void initView() {
        ll_head_top.setBackground(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(linearLayoutManager);
        // Uses the list filled in init, so init must have run first.
        adapter=new VipFreeAdapter(this,list);
        rv_list.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
    public void initPorst() {
        CommonHttp.get().selectPorst(5, new HttpCallBack<SelectPorstBean>(){

            @Override
            public void onSuccess(SelectPorstBean result) {
                // isOpenTripartite takes priority: when it is 1 the image banner is not set up,
                // even if isOpenPlatform is also 1. When neither flag is 1, no banner is shown.
                if(result.isOpenTripartite==1){
                    initSplash();
                }else if (result.isOpenPlatform == 1){
                    rarl_round.setVisibility(View.VISIBLE);
                    // Reveals the rounded container and fills cb_pic from porstList.
                    new ScreenData().initBannerView(cb_pic, result.porstList, activity);
                }

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
    public void initSplash() {
        banner_layout.setVisibility(View.VISIBLE);
        EasyADController easyADController = new EasyADController(activity);
        // The layout is made visible first, then EasyADController loads a banner into it using the
        // "banner_config.json" configuration.
        easyADController.loadBanner("banner_config.json",banner_layout);
    }
}
