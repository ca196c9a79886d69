/*
 * Shows the user's withdrawn total and their withdrawal records, both taken from the
 * IncomeDetailsBean passed as a serializable intent extra. init copies the records into list.
 * initView builds a one-column adapter over that same list. initData then writes the total and,
 * when there are no records, installs the empty placeholder, so it needs init and initView to have
 * run first. Nothing is fetched from the network here, so the screen shows only what the caller
 * put in the extra.
 */
package com.example.administrator.picturetransliteration.ui.promotion;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.RecyclerUtils;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.db.bean.IncomeDetailsBean;
import com.example.administrator.picturetransliteration.db.bean.WithdrawalRecordBean;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已提现: the withdrawn total and the withdrawal records of the "IncomeDetailsBean" extra, each with
 * its account, time, amount and state.
 */
public class WithdrawalEndActivity extends BaseActivity {

    TextView tv_withdrawal_total;
    RecyclerView rv_withdrawal_list;
    IncomeDetailsBean incomeDetailsBean;
    /**
     * Backing list handed to the adapter; it is filled once in init and not changed afterwards.
     */
    List<WithdrawalRecordBean> list = new ArrayList<>();
    BaseQuickAdapter<WithdrawalRecordBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_end);
        initial();
    }

    @Override
    public void init() {
        incomeDetailsBean = (IncomeDetailsBean) getIntent().getSerializableExtra("IncomeDetailsBean");
        // A missing extra or a null record list leaves list empty, and initData then shows the
        // placeholder view.
        if (incomeDetailsBean != null && incomeDetailsBean.withdrawalRecordsList != null) {
            list.addAll(incomeDetailsBean.withdrawalRecordsList);
        }
    }

    @Override
    public void initView() {
        setTitle("已提现");
        tv_withdrawal_total = findViewById(R.id.tv_withdrawal_total);
        rv_withdrawal_list = findViewById(R.id.rv_withdrawal_list);
        rv_withdrawal_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseQuickAdapter<WithdrawalRecordBean, BaseViewHolder>(R.layout.item_record_row, list) {
            @Override
            protected void convert(BaseViewHolder holder, WithdrawalRecordBean item) {
                String account = item.accountNumber == null ? "" : item.accountNumber;
                // payType 1 gives 微信 and any other value gives 支付宝; a null account number leaves
                // nothing after the space.
                holder.setText(R.id.tv_row_title, "提现到" + (item.payType == 1 ? "微信" : "支付宝") + " " + account);
                String time = item.createTime == null ? "" : item.createTime;
                // Only a failed record (state 3) with a non-empty reason gets that reason after
                // its time, separated by two spaces; for example, time T and reason R show as "T
                // R".
                if (item.state == 3 && StringUtils.isNotEmpty(item.reason)) {
                    time = time + "  " + item.reason;
                }
                holder.setText(R.id.tv_row_time, time);
                // Amount and state share one cell; for example, a state-2 record reads "¥<yuan>
                // 已到账".
                holder.setText(R.id.tv_row_value, "¥" + StringUtils.PriceToYuan(item.price) + "  " + stateName(item.state));
            }
        };
        rv_withdrawal_list.setAdapter(adapter);
    }

    /**
     * 0 in review, 1 being paid, 2 paid, 3 failed (WithdrawalRecordBean.state).
     */
    private static String stateName(int state) {
        if (state == 1) return "提现中";
        if (state == 2) return "已到账";
        if (state == 3) return "提现失败";
        // Any state other than 1, 2 or 3, including unknown or negative codes, falls back to 审核中.
        return "审核中";
    }

    @Override
    public void initData() {
        // A missing bean shows a total of 0 instead of failing.
        double total = incomeDetailsBean == null ? 0 : incomeDetailsBean.withdrawalMoney;
        tv_withdrawal_total.setText("已提现 ¥" + StringUtils.PriceToYuan(total));
        if (list.isEmpty()) {
            // Lets any header stay visible together with the empty view instead of being replaced
            // by it.
            adapter.setHeaderWithEmptyEnable(true);
            adapter.setEmptyView(RecyclerUtils.getEmpty_view(activity, rv_withdrawal_list, 0, R.drawable.icon_placeholder_null));
        }
    }
}
