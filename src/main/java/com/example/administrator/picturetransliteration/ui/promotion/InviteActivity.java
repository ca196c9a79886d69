/*
 * Shows the invited users of one IncomeDetailsBean in two swipeable tabs. init reads the bean from
 * the launching intent. initView must run after init, because it copies that bean into the
 * arguments of both tab fragments, and each fragment keeps only one level of users. A page-change
 * listener then keeps only the selected tab's label bold.
 */
package com.example.administrator.picturetransliteration.ui.promotion;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.db.bean.IncomeDetailsBean;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/*邀请好友*/
public class InviteActivity extends BaseActivity {
	@BindView(R.id.tab_viewpager_class)
	SmartTabLayout tab_viewpager_class;
	@BindView(R.id.view_pager)
	ViewPager view_pager;
	private FragmentPagerItemAdapter mPagerAdapter;
	int pageInt;
	
	IncomeDetailsBean incomeDetailsBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		initial();
	}
	
	@Override
	public void init() {
		// The key must match the extra that PromotionAppActivity puts. Without that extra the bean
		// is null, and both fragments then fail when they read its user list.
		incomeDetailsBean= (IncomeDetailsBean) getIntent().getSerializableExtra("IncomeDetailsBean");
	}
	
	@Override
	public void initView() {
		setTitle("已邀请");
		FragmentPagerItems.Creator creator = FragmentPagerItems.with(activity);
		// Each fragment gets its own Bundle holding the same bean. It is stored under the key the
		// fragments read back in onCreateView.
		Bundle bundle=new Bundle();
		bundle.putSerializable("IncomeDetailsBean",incomeDetailsBean);
		creator.add("一级", InviteOneFragment.class,bundle);
		Bundle bundle1=new Bundle();
		bundle1.putSerializable("IncomeDetailsBean",incomeDetailsBean);
		creator.add("二级", InviteTwoFragment.class,bundle1);
		mPagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
		view_pager.setAdapter(mPagerAdapter);
		view_pager.setOnPageChangeListener(onPageChangeListener);
		tab_viewpager_class.setViewPager(view_pager);
		// onPageSelected runs only when the page changes, and page 0 of a fresh pager is no
		// change. So the first tab's label is bolded directly on the next line.
		view_pager.setCurrentItem(0);
		((TextView)tab_viewpager_class.getTabAt(0).findViewById(R.id.tv_tab_category)).getPaint().setFakeBoldText(true);
		
		// There are only two pages, so a limit of one keeps both fragments alive while either one
		// is shown.
		view_pager.setOffscreenPageLimit(1);
	}
	
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		}
		
		@Override
		public void onPageSelected(int position) {
			pageInt = position;
			// Clears the bold on every label except the one at position, so exactly one tab looks
			// selected; e.g. swiping to page 1 unbolds label 0 and bolds label 1.
			for (int j = 0; j < view_pager.getChildCount(); j++) {
				TextView tv_tab_category = tab_viewpager_class.getTabAt(j).findViewById(R.id.tv_tab_category);
				if (j == position) {
					tv_tab_category.getPaint().setFakeBoldText(true);
				} else {
					tv_tab_category.getPaint().setFakeBoldText(false);
				}
			}
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
		
		}
	};
}
