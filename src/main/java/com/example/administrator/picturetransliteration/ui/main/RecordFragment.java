/*
 * Shows the user's saved works as a two-column grid, filtered by a category list, with a manage
 * mode for multi-select deletion and a draggable floating advert. Categories come from JSON stored
 * in preferences, with a leading entry of id 0 added in front. Choosing a category clears the grid
 * and requests page one, and later pages arrive through load-more. Each page request remembers the
 * category it was sent for, and its result is dropped if the selection changed meanwhile. Single
 * or batch deletion goes through a confirm dialog and then reloads from page one.
 */
package com.example.administrator.picturetransliteration.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.DensityUtil;
import com.example.administrator.picturetransliteration.common.frame.common.RecyclerUtils;
import com.example.administrator.picturetransliteration.common.frame.common.RequestUtitls;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.SubPage;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.DialogUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.view.decoration.GridSpacingItemDecoration;
import com.example.administrator.picturetransliteration.common.frame.view.smartrefresh.PreRefreshLayout;
import com.example.administrator.picturetransliteration.common.listener.DialogOnClickListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.AbilityBean;
import com.example.administrator.picturetransliteration.db.bean.AdvertBean;
import com.example.administrator.picturetransliteration.db.bean.MianBean;
import com.example.administrator.picturetransliteration.db.bean.UserWorkListBean;
import com.example.administrator.picturetransliteration.db.greendao.DaoSession;
import com.example.administrator.picturetransliteration.http.RecordHttp;
import com.example.administrator.picturetransliteration.ui.BaseFragment;
import com.example.administrator.picturetransliteration.ui.main.adapter.CategoryClassAdapter;
import com.example.administrator.picturetransliteration.ui.main.adapter.CategoryContentAdapter;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class RecordFragment extends BaseFragment{
    @BindView(R.id.statusBarView) View statusBarView;

    @BindView(R.id.refreshLayout) PreRefreshLayout refreshLayout;
    @BindView(R.id.rv_category_class) RecyclerView rv_category_class;
    @BindView(R.id.rv_category_content) RecyclerView rv_category_content;
    @BindView(R.id.tv_manage) TextView tv_manage;

    @BindView(R.id.rl_Manage) RelativeLayout rl_Manage;
    @BindView(R.id.iv_select_all) ImageView iv_select_all;
    @BindView(R.id.iv_delete) ImageView iv_delete;


    @BindView(R.id.rl_floating) RelativeLayout rl_floating;
    @BindView(R.id.iv_floating) ImageView iv_floating;
    @BindView(R.id.tv_floating_title) TextView tv_floating_title;
    @BindView(R.id.iv_floating_close) ImageView iv_floating_close;

    /**
     * Set in onAttach by casting the context, so attaching this fragment to any other activity
     * type throws ClassCastException.
     */
    MainActivity activity;
    CategoryClassAdapter categoryClassAdapter;
    CategoryContentAdapter categoryContentAdapter;

    /**
     * These are the live lists behind the two adapters; the code only clears and refills them in
     * place and never reassigns them, so the adapters keep seeing the same objects.
     */
    List<AbilityBean> abilityList=new ArrayList<>();
    List<UserWorkListBean> recordList=new ArrayList<>();

    /**
     * Id of the category whose records are loaded; -1 means none, so the next
     * updateCategoryClass call always reloads.
     */
    int selectedId=-1;

    /**
     * Last page number that arrived successfully; load-more asks for current + 1, and the value
     * changes only when a page arrives.
     */
    private int current = 0;
    /**
     * Page size sent with every list request.
     */
    private int rowCount = 20;
    /**
     * True while the manage bar is shown and records can be marked for deletion.
     */
    boolean isManage=false;//管理

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity= (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        // Binding must come before anything reads statusBarView or the other views, since those
        // fields are null until here.
        ButterKnife.bind(this, view);

        // Makes the spacer exactly as tall as the system status bar, so the content starts below
        // it.
        statusBarView.getLayoutParams().height= ImmersionBar.getStatusBarHeight(this);

        // Order matters: initView creates the adapters that initListener attaches to and that
        // updateData checks for. updateData(true) then forces a first load even if the saved
        // category JSON has not changed.
        init();
        initView();
        initData();
        initListener();

        updateData(true);
        return view;
    }

    @Override
    public void initData() {

    }

    DaoSession daoSession;

    public void init() {
        daoSession= PhoneApplication.getInstance().getDaoSession();
    }

    public void initView() {
        rv_category_class.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.VERTICAL,false));
        categoryClassAdapter=new CategoryClassAdapter(abilityList,activity);
        rv_category_class.setAdapter(categoryClassAdapter);

        rv_category_content.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        rv_category_content.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(activity, 10), true));
        // Single-item deletes from the adapter pass false, so manage mode stays on afterwards; a
        // selection change only re-syncs the select-all icon.
        categoryContentAdapter=new CategoryContentAdapter(recordList,activity, new CategoryContentAdapter.deleteCallback() {
            @Override
            public void delete(String ids) {
                workDel(ids,false);
            }

            @Override
            public void select(String ids) {
                isAllSelect();
            }
        });
        rv_category_content.setAdapter(categoryContentAdapter);

        // Hands the starting page 0 and page size 20 to the shared paging helper, together with
        // the grid and the refresh layout.
        RequestUtitls.preloading(current, rowCount, rv_category_content, refreshLayout);//初始化刷新参数
    }

    public void initListener() {
        categoryClassAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AbilityBean item = (AbilityBean) adapter.getItem(position);
                // Tapping the category that is already selected does nothing, because
                // updateCategoryClass ignores an unchanged id.
                updateCategoryClass(item.id);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh clears the grid first and always restarts at page 1 for the
                // current category.
                recordList.clear();
                RequestUtitls.requestLoading(categoryContentAdapter, activity);
                initRequest(1);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the last page that arrived, so after a failed load-more the next attempt
                // asks for the same page again.
                initRequest(current + 1);
            }
        });
        tv_manage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling resets the select-all icon either way; leaving manage mode also clears
                // every record's delete mark, so no mark carries over to the next time.
                isManage=!isManage;
                if(isManage){
                    rl_Manage.setVisibility(View.VISIBLE);
                    tv_manage.setText("取消");
                }else{
                    tv_manage.setText("管理");
                    for(UserWorkListBean bean:recordList){
                        bean.setDeleteJudge(false);
                    }
                    rl_Manage.setVisibility(View.GONE);
                }
                iv_select_all.setImageResource(R.drawable.iv_record_normal2);
                categoryContentAdapter.setSelect(isManage);
                categoryContentAdapter.notifyDataSetChanged();
            }
        });
        iv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isAllSelect already updates the icon; the branches then invert the state, so a
                // tap when all are marked unmarks all, and otherwise marks all. An empty list
                // counts as all selected and just shows the unselected icon.
                if(isAllSelect()){//全选
                    for(UserWorkListBean bean:recordList){
                        bean.setDeleteJudge(false);
                    }
                    iv_select_all.setImageResource(R.drawable.iv_record_normal2);
                }else{
                    for(UserWorkListBean bean:recordList){
                        bean.setDeleteJudge(true);
                    }
                    iv_select_all.setImageResource(R.drawable.iv_record_pressed);
                }

                categoryContentAdapter.notifyDataSetChanged();
            }

        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joins the marked ids with commas in list order; for example, records 3 and 7
                // marked give 3,7. With nothing marked, no request is sent and a toast asks for a
                // selection.
                StringBuffer sb=new StringBuffer();
                for(UserWorkListBean bean:recordList){
                    if(bean.isDeleteJudge()){
                        if(sb.length()>0){
                            sb.append(",");
                        }
                        sb.append(bean.getId());
                    }
                }
                if(sb.length()>0){
                    workDel(sb.toString(),true);
                }else{
                    UIUtils.toastByText("请选择需要删除的文件");
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible to the user, page 1 of the current category is
        // requested again, without clearing the list first.
        if(isVisibleToUser){
            initRequest(1);
        }
    }

    /**
     * Last preferences JSON applied to the category list; because it starts empty, the first
     * non-empty value always counts as changed.
     */
    public String selectAbilityListOld="";
    /**
     * 切换到能力菜单
     */
    public void updateData(boolean ifRequest){
        // Does nothing before initView has created the adapter. Otherwise it rebuilds only when
        // the stored JSON is non-empty and either differs from the last one applied or ifRequest
        // is true.
        if(categoryClassAdapter!=null){
            String selectAbilityList = ValueUtils.getPrefsString("selectAbilityList");
            if(StringUtils.isNotEmpty(selectAbilityList)&&(!selectAbilityListOld.equals(selectAbilityList)||ifRequest)){
                selectAbilityListOld=selectAbilityList;
                HttpResult<MianBean> fromJsonToJava = StringUtils.fromJsonToJava(selectAbilityList, new TypeToken<HttpResult<MianBean>>() {
                }.getType());
                Map<Integer,AbilityBean> abilityBeanMap=new HashMap<>();
                for(AbilityBean bean:fromJsonToJava.getData().abilityList){
                    abilityBeanMap.put(bean.id,bean);
                }

                // Resetting selectedId makes the updateCategoryClass call below reload, even when
                // the selected id is unchanged.
                selectedId = -1;
                abilityList.clear();
                // The added first entry has id 0 and is followed by the parsed categories in their
                // original order.
                AbilityBean all=new AbilityBean();
                all.id=0;
                all.ability="全部";
                abilityList.add(all);
                abilityList.addAll(fromJsonToJava.getData().abilityList);
                categoryClassAdapter.notifyDataSetChanged();
                // Passes whatever id the adapter had selected, so the previous choice survives a
                // rebuild and is loaded again.
                updateCategoryClass(categoryClassAdapter.getSelectId());
            }
        }
    }


    /**
     * 切换能力
     */
    public void updateCategoryClass(int id){
        // Only a new id resets the grid: it marks the adapter, clears the records, shows the
        // loading state and asks for page 1. Equal ids, as on a second tap, are ignored unless
        // selectedId was reset to -1.
        if (id != selectedId) {
            categoryClassAdapter.setSelectId(id);
            categoryClassAdapter.notifyDataSetChanged();
            selectedId = id;
            recordList.clear();
            RequestUtitls.requestLoading(categoryContentAdapter, activity);
            initRequest(1);
        }
    }
    /**
     * 数据删除
     * @param ids   id
     * @param isALL  是否全部
     */
    public void workDel(String ids, boolean isALL){
        // Nothing is sent until the user confirms; cancel leaves the records and their marks as
        // they are.
        DialogUtils.createConfirm(activity, "删除历史记录将不可恢复 确定删除?", new DialogOnClickListener() {
            @Override
            public void sure() {
                RecordHttp.get().workDel(ids, activity, new HttpCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        // isALL is true only for the manage-bar delete button, so only that path
                        // leaves manage mode.
                        if(isALL){//全部
                            tv_manage.setText("管理");
                            rl_Manage.setVisibility(View.GONE);
                            isManage=false;
                            iv_select_all.setImageResource(R.drawable.iv_record_normal2);
                            categoryContentAdapter.setSelect(isManage);
                            categoryContentAdapter.notifyDataSetChanged();
                        }
                        UIUtils.toastByText("删除成功");
                        // After any successful delete, the whole list is reloaded from page 1
                        // instead of removing items locally.
                        recordList.clear();
                        RequestUtitls.requestLoading(categoryContentAdapter, activity);
                        initRequest(1);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 接受传递的类型
     */
    public void updateType(int id){
        updateCategoryClass(id);
    }

    /**
     * This parameter shadows the field; the field is set only once a page arrives, in updateData.
     * The filter uses the adapter's selected category id; a page that arrives after the user chose
     * another category is dropped.
     */
    public void initRequest(int current){
        // Captured before the call, so the response can be compared with the selection at the time
        // it arrives.
        int selectId=categoryClassAdapter.getSelectId();
        RecordHttp.get().workList(selectId, 0, "", current, rowCount, new HttpCallBack<List<UserWorkListBean>>() {
            @Override
            public void onSuccess(List<UserWorkListBean> data) {
                if(selectId==categoryClassAdapter.getSelectId())
                    updateData(data,current);
            }

            @Override
            public void onFailure(String msg) {
                RequestUtitls.requestFail(msg,recordList.size(),categoryContentAdapter,refreshLayout,activity, new RecyclerUtils.RecyclerCallbackInterFace() {
                    @Override
                    public void retry() {
                        // Retry always restarts at page 1, whatever page failed.
                        initRequest(1);
                    }
                });
            }
        });
    }

    public void updateData(List<UserWorkListBean> data,int current){
        // Records the page just received, so the next load-more asks for the one after it; merging
        // the page into recordList and updating the refresh state are left to the shared helper.
        this.current=current;
        RequestUtitls.updateData(recordList,data,current,rowCount,categoryContentAdapter,refreshLayout,activity,rv_category_content);
    }

    /**
     * Checks every record without stopping early and sets the select-all icon to match as a side
     * effect; an empty list returns true. For example, three records with one unmarked return
     * false and show the unselected icon.
     */
    public boolean isAllSelect(){
        boolean isAllSelect=true;
        for(UserWorkListBean bean:recordList){
            if(!bean.isDeleteJudge()){
                isAllSelect=false;
            }
        }
        if(isAllSelect){
            iv_select_all.setImageResource(R.drawable.iv_record_pressed);
        }else{
            iv_select_all.setImageResource(R.drawable.iv_record_normal2);
        }
        return isAllSelect;
    }

    /**
     * Last touch-down point and the total drag since touch-down, in view-local pixels. The offsets
     * are floats, so each move's fraction of a pixel is kept as it is added.
     */
    public float lastX2=0;
    public float lastY2=0;
    public float absOffsetX=0;
    public float absOffsetY=0;

    public void updateFloating(AdvertBean bean){
        rl_floating.setVisibility(View.VISIBLE);
        // Glide loads the advert image cropped to a circle; the title is set but kept hidden.
        Glide.with(activity).load(bean.imageUrl).circleCrop().into(iv_floating);
        tv_floating_title.setText(bean.title);
        tv_floating_title.setVisibility(View.GONE);
        // These listeners are reassigned on every call, so a tap opens only the latest advert's
        // link.
        iv_floating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubPage.jumpAppPage(activity,bean.isSkip,bean.linkMode,bean.linkUrl);
            }
        });
        iv_floating_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_floating.setVisibility(View.GONE);
            }
        });

        // Drag the floating view; a touch that barely moves counts as a click
        iv_floating.setOnTouchListener(new View.OnTouchListener() {
            // Returning true consumes every event, so the click listener above would never fire on
            // its own; performClick on release is its only trigger.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x=event.getX();
                float y=event.getY();
                switch (event.getAction()){
                    case MotionEvent.ACTION_MOVE:
                        // dx and dy are measured from the touch-down point in the view's own
                        // coordinates; the container's translation grows by them, and so do the
                        // running totals.
                        float dx=x-lastX2;
                        float dy=y-lastY2;
                        absOffsetX+=dx;
                        absOffsetY+=dy;
                        rl_floating.setTranslationX(rl_floating.getTranslationX()+dx);
                        rl_floating.setTranslationY(rl_floating.getTranslationY()+dy);
                        break;
                    case MotionEvent.ACTION_DOWN:
                        lastX2=x;
                        lastY2=y;
                        absOffsetX=0;
                        absOffsetY=0;
                        break;
                    case MotionEvent.ACTION_UP:
                        // The click threshold is 5dp converted to pixels, and both totals must
                        // stay strictly below it. For instance, if 5dp converts to 10px, a drag
                        // totalling 4px by 3px opens the link, while 12px sideways does not.
                        int dipValue=DensityUtil.dip2px(activity,5);
                        Timber.e("ACTION_UP"+absOffsetX+"   "+absOffsetY+"   "+dipValue);
                        if(Math.abs(absOffsetX)<dipValue&&Math.abs(absOffsetY)<dipValue){
                            v.performClick();
                        }
                        break;
                }

                return true;
            }
        });
    }
}
