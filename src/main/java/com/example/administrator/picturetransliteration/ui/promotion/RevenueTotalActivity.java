/*
 * Shows the accumulated income total and a list of revenue records taken from an IncomeDetailsBean
 * passed in the launching Intent. init reads that extra, initView sets up a vertical RecyclerView
 * with a RevenueTotalAdapter over the shared list, and initData fills the total label and hands
 * the records to updateData. initData depends on both of the earlier steps having run, because it
 * reads the bean and the adapter they set.
 */
package com.example.administrator.picturetransliteration.ui.promotion;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.RecyclerUtils;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.db.bean.IncomeDetailsBean;
import com.example.administrator.picturetransliteration.db.bean.RevenueRecordBean;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.promotion.adapter.RevenueTotalAdapter;

import java.util.ArrayList;
import java.util.List;

public class RevenueTotalActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.tv_count)
    TextView tv_count;              //累计收益金额

    /**
     * Created in initView over the same list object held in the list field.
     */
    RevenueTotalAdapter adapter;
    List<RevenueRecordBean> list = new ArrayList<>();
    IncomeDetailsBean incomeDetailsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_total);
        initial();
    }

    @Override
    public void init() {
        // The Intent must carry a serializable IncomeDetailsBean under the key
        // "IncomeDetailsBean"; initData dereferences it with no null check.
        incomeDetailsBean = (IncomeDetailsBean) getIntent().getSerializableExtra("IncomeDetailsBean");
    }

    @Override
    public void initView() {
        setTitle("累计收益");
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        rv_list.setLayoutManager(layoutManager);
        adapter = new RevenueTotalAdapter(activity, list);
        rv_list.setAdapter(adapter);

    }

    @Override
    public void initData() {
        // allIncome is converted to yuan by StringUtils.PriceToYuan and shown with a ¥ prefix.
        tv_count.setText("¥" + StringUtils.PriceToYuan(incomeDetailsBean.allIncome));

        updateData(incomeDetailsBean.revenueRecordsList);
    }

    public void updateData(List<RevenueRecordBean> list) {

        // The parameter shadows the field, so this.list is needed to append to the list that was
        // given to the adapter; repeated calls keep adding records instead of replacing them.
        this.list.addAll(list);

        // When the adapter reports no data, the empty view is enabled and shows the
        // null-placeholder drawable inside rv_list.
        if (adapter.getData().size() == 0) {
            adapter.setHeaderWithEmptyEnable(true);
            adapter.setEmptyView(RecyclerUtils.getEmpty_view(activity, rv_list, 0, R.drawable.icon_placeholder_null));
        }

    }
}
