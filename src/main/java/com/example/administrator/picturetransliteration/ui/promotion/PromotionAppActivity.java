/*
 * Shows the promotion earnings screen and opens its detail screens. Each onResume requests an
 * IncomeDetailsBean. On success, updateData fills the balance, the totals, the common-problems
 * text and the statistics of the highlighted tab, and the bean is then stored for later clicks.
 * The three tab labels switch which TuiGuangXxBean fills the statistics rows. The row clicks pass
 * either the stored bean or its balance and notice on to other activities.
 */
package com.example.administrator.picturetransliteration.ui.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.IncomeDetailsBean;
import com.example.administrator.picturetransliteration.db.bean.TuiGuangXxBean;
import com.example.administrator.picturetransliteration.http.PromotionHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.ShareInviteActivity;

/*推广APP*/
public class PromotionAppActivity extends BaseActivity {
	@BindView(R.id.iv_submit)
	ImageView iv_submit;
	@BindView(R.id.tv_balance)  //余额
			TextView tv_balance;
	@BindView(R.id.tv_receiveAllCount) //邀请好友总收入
			TextView tv_receiveAllCount;
	@BindView(R.id.tv_withdrawalMoney)//可提现金额
			TextView tv_withdrawalMoney;
	@BindView(R.id.tv_allIncome)//总收入
			TextView tv_allIncome;
	@BindView(R.id.tv_commonProblem)//常见问题
			TextView tv_commonProblem;
	@BindView(R.id.tv_all)
	TextView tv_all;
	@BindView(R.id.tv_one)
	TextView tv_one;
	@BindView(R.id.tv_two)
	TextView tv_two;
	
	@BindView(R.id.tv_receiveCount)//邀请人数
			TextView tv_receiveCount;
	@BindView(R.id.tv_consumptionNumb)//消费人数
			TextView tv_consumptionNumb;
	@BindView(R.id.tv_sumPrice)//消费总计
			TextView tv_sumPrice;
	@BindView(R.id.tv_income)//有效收益
			TextView tv_income;
	@BindView(R.id.tv_todayReceiveCount)
	TextView tv_todayReceiveCount;
	@BindView(R.id.tv_todayIncome)//今日有效收益
			TextView tv_todayIncome;
	@BindView(R.id.tv_todaySumPrice)//今日消费金额
			TextView tv_todaySumPrice;
	@BindView(R.id.tv_todayconsumptionNumb)//今日消费人数
			TextView tv_todayconsumptionNumb;
	
	
	@BindView(R.id.ll_invite)
	LinearLayout ll_invite;//已邀请
	@BindView(R.id.ll_withdrawalMoney)
	LinearLayout ll_withdrawalMoney;//已提现
	@BindView(R.id.tv_withdrawal)
	TextView tv_withdrawal;//立即提现
	@BindView(R.id.ll_allIncome)
	LinearLayout ll_allIncome;//收益总计
	
	/**
	 * Null until the first request succeeds; each later success replaces it with the newer bean.
	 */
	IncomeDetailsBean incomeDetailsBean;//数据模型
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promotion_app);
		initial();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Requesting here, rather than only on create, reloads the figures every time the user
		// comes back from the withdrawal or detail screens.
		initRequest();
	}
	
	@Override
	public void initView() {
		// Makes the shared header transparent and turns the back icon and the title text white.
		ll_head_top.setBackground(null);
		top_leftButton.setImageResource(R.drawable.icon_back_white_btn);
		setTitle("推广赚钱");
		top_content.setTextColor(activity.getResources().getColor(R.color.text_white_color));
		
		
	}
	
	@Override
	public void initListener() {
		iv_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the share screen with a type extra of 3; this screen passes no other data.
				Intent intent = new Intent(activity, ShareInviteActivity.class);
				intent.putExtra("type", 3);
				activity.startActivity(intent);
			}
		});
		
		// Each of the three tabs shows its own TuiGuangXxBean and moves the white rounded
		// background onto itself. Until the first request succeeds incomeDetailsBean is null, so a
		// click before then does nothing, as do the withdraw and record rows below.
		tv_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (incomeDetailsBean == null) return;
				updateTuiGuang(incomeDetailsBean.appTuiGuangXxVOAll);
				tv_all.setBackgroundResource(R.drawable.shape_white_r5);
				tv_one.setBackground(null);
				tv_two.setBackground(null);
			}
		});
		tv_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (incomeDetailsBean == null) return;
				updateTuiGuang(incomeDetailsBean.appTuiGuangXxVoOne);
				tv_all.setBackground(null);
				tv_one.setBackgroundResource(R.drawable.shape_white_r5);
				tv_two.setBackground(null);
			}
		});
		tv_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (incomeDetailsBean == null) return;
				updateTuiGuang(incomeDetailsBean.appTuiGuangXxVoTwo);
				tv_all.setBackground(null);
				tv_one.setBackground(null);
				tv_two.setBackgroundResource(R.drawable.shape_white_r5);
			}
		});
		tv_withdrawal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (incomeDetailsBean == null) return;
				Intent intent = new Intent(activity, WithdrawalActivity.class);
				// Only the balance and the notice text are passed here, while the three record
				// rows below pass the whole bean.
				intent.putExtra("balance",incomeDetailsBean.balance);
				intent.putExtra("withdrawalNotice",incomeDetailsBean.withdrawalNotice);
				startActivity(intent);
			}
		});
		//邀请记录
		ll_invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (incomeDetailsBean == null) return;
				Intent intent = new Intent(activity, InviteActivity.class);
				intent.putExtra("IncomeDetailsBean",incomeDetailsBean);
				startActivity(intent);
			}
		});
		//已提现
		ll_withdrawalMoney.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (incomeDetailsBean == null) return;
				Intent intent = new Intent(activity, WithdrawalEndActivity.class);
				intent.putExtra("IncomeDetailsBean",incomeDetailsBean);
				startActivity(intent);
			}
		});
		//收益总计
		ll_allIncome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (incomeDetailsBean == null) return;
				Intent intent = new Intent(activity, RevenueTotalActivity.class);
				intent.putExtra("IncomeDetailsBean",incomeDetailsBean);
				startActivity(intent);
			}
		});
	}
	
	@Override
	public void initRequest() {
		// On failure only requestFail runs, so the stored bean stays as it was and clicks keep
		// using the last loaded data.
		requestLoading();
		addHttp(PromotionHttp.get().selectIncomeDetailsById(new HttpCallBack<IncomeDetailsBean>() {
			@Override
			public void onSuccess(IncomeDetailsBean incomeDetailsBean) {
				requestSuccess();
				// The parameter shadows the field, so the field is assigned through the qualified
				// name on the next line. updateData reads only its parameter and the tab
				// backgrounds, so setting the field afterwards does not change what is shown.
				updateData(incomeDetailsBean);
				PromotionAppActivity.this.incomeDetailsBean=incomeDetailsBean;
			}
			
			@Override
			public void onFailure(String msg) {
				requestFail(msg);
			}
		}));
	}
	
	/**
	 * 更新数据
	 */
	public void updateData(IncomeDetailsBean incomeDetailsBean){
		// Money values pass through StringUtils.PriceToYuan before display. The two totals also
		// get a yuan sign, while the balance is shown without one.
		tv_balance.setText(StringUtils.PriceToYuan(incomeDetailsBean.balance));
		tv_receiveAllCount.setText(incomeDetailsBean.receiveAllCount);
		tv_withdrawalMoney.setText("¥"+StringUtils.PriceToYuan(incomeDetailsBean.withdrawalMoney));
		tv_allIncome.setText("¥"+StringUtils.PriceToYuan(incomeDetailsBean.allIncome));
		// commonProblem is parsed as HTML, so its tags become text formatting instead of visible
		// characters.
		tv_commonProblem.setText(Html.fromHtml(incomeDetailsBean.commonProblem));
		// Shows the statistics of the highlighted tab, so a reload on resume keeps the user's tab.
		updateTuiGuang(tv_one.getBackground() != null ? incomeDetailsBean.appTuiGuangXxVoOne
				: tv_two.getBackground() != null ? incomeDetailsBean.appTuiGuangXxVoTwo : incomeDetailsBean.appTuiGuangXxVOAll);
	}
	/**
	 * tuiGuangXxBean must be non-null. Every row starts with a colon, and money rows add a yuan
	 * sign after it; e.g. a receiveCount of 12 shows as ":12", and a sumPrice shows as ":¥"
	 * followed by the PriceToYuan result.
	 */
	public void updateTuiGuang(TuiGuangXxBean tuiGuangXxBean){
		tv_receiveCount.setText(":"+tuiGuangXxBean.receiveCount);
		tv_consumptionNumb.setText(":"+tuiGuangXxBean.consumptionNumb);
		tv_sumPrice.setText(":¥"+StringUtils.PriceToYuan(tuiGuangXxBean.sumPrice));
		tv_income.setText(":¥"+StringUtils.PriceToYuan(tuiGuangXxBean.income));
		
		// The second block fills today's figures in the same way: counts are shown as they are,
		// and amounts go through PriceToYuan.
		tv_todayReceiveCount.setText(":"+tuiGuangXxBean.todayReceiveCount);
		tv_todayIncome.setText(":¥"+StringUtils.PriceToYuan(tuiGuangXxBean.todayIncome));
		tv_todaySumPrice.setText(":¥"+StringUtils.PriceToYuan(tuiGuangXxBean.todaySumPrice));
		tv_todayconsumptionNumb.setText(":"+tuiGuangXxBean.todayconsumptionNumb);
	}
	
}
