/*
 * Lists the first-level invited users. onCreateView inflates the layout, binds rv_list, reads the
 * IncomeDetailsBean argument set by InviteActivity and then builds the list, so that argument must
 * be present before the view is created. updateData keeps only users whose level is 1 and appends
 * them to the list given to the adapter. It installs a placeholder empty view when the adapter
 * ends up with no data.
 */
package com.example.administrator.picturetransliteration.ui.promotion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.RecyclerUtils;
import com.example.administrator.picturetransliteration.db.bean.IncomeDetailsBean;
import com.example.administrator.picturetransliteration.db.bean.TuiGuangUserBean;
import com.example.administrator.picturetransliteration.ui.BaseFragment;
import com.example.administrator.picturetransliteration.ui.promotion.adapter.InviteOneAdapter;

import java.util.ArrayList;
import java.util.List;

/*一级邀请*/
public class InviteOneFragment extends BaseFragment {
	@BindView(R.id.rv_list)
	public RecyclerView rv_list;
	Activity activity;
	InviteOneAdapter adapter;
	List<TuiGuangUserBean> list=new ArrayList<>();
	IncomeDetailsBean incomeDetailsBean;
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Stored here because initView runs inside onCreateView, after attach. It needs a context
		// for the layout manager, the adapter and the empty view.
		activity = (Activity) context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_invite_one, container, false);
		ButterKnife.bind(this, view);
		isDataInitiated = false;
		incomeDetailsBean= (IncomeDetailsBean) getArguments().getSerializable("IncomeDetailsBean");
		initView();
		return view;
	}
	
	private void initView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
		rv_list.setLayoutManager(layoutManager);
		// The adapter must exist before updateData runs, because updateData reads the adapter's
		// data to decide whether to show the empty view.
		adapter=new InviteOneAdapter(activity,list);
		rv_list.setAdapter(adapter);
		updateData(incomeDetailsBean.appTuiGuangUserVOList);
	}
	
	@Override
	public void initData() {
	
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	public void updateData(List<TuiGuangUserBean> users) {//更新
		// users must not be null. Matches are appended and the list is never cleared, so a second
		// call with the same users adds them again. E.g. users at levels 1, 2, 1 add two rows.
		for (TuiGuangUserBean bean : users) {
			if (bean.level==1) {
				list.add(bean);
			}
		}
		//列表空布局
		if (adapter.getData().size()==0){
			// When nothing matched, the empty layout built by RecyclerUtils is shown. Enabling
			// header-with-empty lets a header stay visible next to it.
			adapter.setHeaderWithEmptyEnable(true);
			adapter.setEmptyView(RecyclerUtils.getEmpty_view(activity, rv_list, 0, R.drawable.icon_placeholder_null));
		}
	}
	
	public void initRequest(int state) {
	
	}
}
