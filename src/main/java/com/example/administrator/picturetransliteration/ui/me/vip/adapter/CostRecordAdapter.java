/*
 * Binds OrderModel rows into order-record items showing the order number, the item name with a
 * payment-method label, and either a price or a pay button. An order with status 1 gets an unpaid
 * marker, its creation time and a visible pay button; any other status shows the price and pay
 * time. Tapping pay calls VipHttp.toPay. On success it refreshes the user info, reloads the owning
 * CostRecordActivity through initRequest(1) and shows a success dialog; on failure it shows a
 * failure dialog.
 */
package com.example.administrator.picturetransliteration.ui.me.vip.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.ClickableSpanUtils;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.DialogUtils;
import com.example.administrator.picturetransliteration.common.listener.DialogOnClickListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.entity.UserEntity;
import com.example.administrator.picturetransliteration.db.model.OrderModel;
import com.example.administrator.picturetransliteration.http.MeHttp;
import com.example.administrator.picturetransliteration.http.VipHttp;
import com.example.administrator.picturetransliteration.ui.me.vip.CostRecordActivity;

import java.util.List;

public class CostRecordAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {
    /**
     * Typed as CostRecordActivity rather than a plain context because the pay callback calls its
     * initRequest.
     */
    private CostRecordActivity activity;

    public CostRecordAdapter(CostRecordActivity activity, List<OrderModel> list) {
        super(R.layout.item_cost_record, list);
        this.activity=activity;
        userEntity= PhoneApplication.getInstance().getUserEntity();
    }
    UserEntity userEntity;
    @Override
    protected void convert(BaseViewHolder helper, OrderModel entity) {
        helper.setText(R.id.tv_orderNo, entity.orderNo);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        TextView tv_pay = (TextView) helper.getView(R.id.tv_pay);
        // setText runs before the appends, so a recycled row does not carry over labels from its
        // previous order.
        tv_name.setText(entity.itemName);
        // payType 0 selects the first label; every other value gets the second.
        if(entity.payType==0) {
            tv_name.append("  (支付宝)");
        }else{
            tv_name.append("  (微信)");
        }
        if(entity.status==1){
            // The marker is styled at size 15 in #1450FF through ClickableSpanUtils.
            tv_name.append(ClickableSpanUtils.getSpannableStringBySizeAndColor(activity,15, "#1450FF", "未支付"));
            tv_price.setVisibility(View.GONE);
            tv_pay.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time, entity.gmtCreate);
        }else{
            tv_price.setVisibility(View.VISIBLE);
            tv_pay.setVisibility(View.GONE);
            // Paid rows show payPrice passed through StringUtils.PriceToYuan, prefixed with the
            // yuan sign.
            tv_price.setText("￥"+ StringUtils.PriceToYuan(entity.payPrice));
            helper.setText(R.id.tv_time, entity.payTime);
        }
        // The listener is set on every bind, but tv_pay is visible only for status 1, so only
        // unpaid orders can be paid from here.
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pays the existing order by its id, using its stored payType.
                VipHttp.get().toPay(entity.id,entity.payType,activity,new HttpCallBack(){

                    @Override
                    public void onSuccess(Object result) {
                        MeHttp.get().getUserInfo();
                        // Reloads the list so the paid order no longer shows as unpaid.
                        activity.initRequest(1);
                        DialogUtils.createPayConfirm(activity, R.drawable.icon_pay_success,"支付成功", new DialogOnClickListener() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void sure() {
                            }
                        });
                    }

                    @Override
                    public void onFailure(String msg) {
                        DialogUtils.createPayConfirm(activity, R.drawable.icon_pay_fail,"支付失败", new DialogOnClickListener() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void sure() {
                            }
                        });
                    }
                });
            }
        });
    }
}
