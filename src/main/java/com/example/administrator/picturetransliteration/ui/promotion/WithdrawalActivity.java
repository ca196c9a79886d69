/*
 * Collects a withdrawal amount and sends it with the user's chosen account. account() reads the
 * account from the app's user entity each time, so both the label and submit see a change made in
 * WithdrawalAccountActivity, and the label is rebuilt after that screen returns RESULT_OK. submit
 * checks the account, then the amount, then the balance limit, and only then calls PromotionHttp.
 * A successful request returns RESULT_OK to the caller and closes this screen.
 */
package com.example.administrator.picturetransliteration.ui.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.entity.UserEntity;
import com.example.administrator.picturetransliteration.http.PromotionHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

/**
 * 提现: the balance ("balance", in fen) can be withdrawn in yuan to the account chosen in
 * WithdrawalAccountActivity (accountType 1 WeChat, 2 Alipay), which is sent as payType.
 */
public class WithdrawalActivity extends BaseActivity {

    private static final int REQUEST_ACCOUNT = 1;

    TextView tv_withdrawal_account;
    EditText et_withdrawal_money;
    TextView tv_withdrawal_all;
    TextView tv_withdrawal_balance;
    TextView tv_withdrawal_submit;
    TextView tv_withdrawal_notice;

    /**
     * In fen, as given in the "balance" extra; when the extra is absent it is 0, and every
     * positive amount then exceeds it.
     */
    double balance;
    String withdrawalNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        initial();
    }

    @Override
    public void init() {
        balance = getIntent().getDoubleExtra("balance", 0);
        withdrawalNotice = getIntent().getStringExtra("withdrawalNotice");
    }

    @Override
    public void initView() {
        setTitle("提现");
        tv_withdrawal_account = findViewById(R.id.tv_withdrawal_account);
        et_withdrawal_money = findViewById(R.id.et_withdrawal_money);
        tv_withdrawal_all = findViewById(R.id.tv_withdrawal_all);
        tv_withdrawal_balance = findViewById(R.id.tv_withdrawal_balance);
        tv_withdrawal_submit = findViewById(R.id.tv_withdrawal_submit);
        tv_withdrawal_notice = findViewById(R.id.tv_withdrawal_notice);
    }

    @Override
    public void initData() {
        tv_withdrawal_balance.setText("可提现余额 ¥" + StringUtils.PriceToYuan(balance));
        tv_withdrawal_notice.setText(withdrawalNotice == null ? "" : withdrawalNotice);
        showAccount();
    }

    /**
     * The chosen account of the user, or null when none is chosen or it is not bound.
     */
    private String account() {
        UserEntity user = PhoneApplication.getInstance().getUserEntity();
        if (user == null) return null;
        String account = null;
        if (user.getAccountType() == 1) {
            account = user.getWxAccount();
        } else if (user.getAccountType() == 2) {
            account = user.getZfbAccount();
        }
        // An empty account string counts as not bound, and an accountType other than 1 or 2 also
        // gives null.
        return StringUtils.isNotEmpty(account) ? account : null;
    }

    private void showAccount() {
        String account = account();
        if (account == null) {
            tv_withdrawal_account.setText("请设置提现账户 >");
        } else {
            // account() returned non-null, so the user entity exists here and accountType is 1 or
            // 2.
            int accountType = PhoneApplication.getInstance().getUserEntity().getAccountType();
            tv_withdrawal_account.setText("提现到" + (accountType == 1 ? "微信" : "支付宝") + "：" + account + " >");
        }
    }

    @Override
    public void initListener() {
        tv_withdrawal_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(activity, WithdrawalAccountActivity.class), REQUEST_ACCOUNT);
            }
        });
        tv_withdrawal_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills in the whole balance in yuan and puts the cursor after it.
                et_withdrawal_money.setText(StringUtils.PriceToYuan(balance));
                et_withdrawal_money.setSelection(et_withdrawal_money.length());
            }
        });
        tv_withdrawal_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void submit() {
        String account = account();
        if (account == null) {
            UIUtils.toastByText("请先设置提现账户");
            // Without an account the account screen opens at once, and the amount is not checked
            // yet.
            startActivityForResult(new Intent(activity, WithdrawalAccountActivity.class), REQUEST_ACCOUNT);
            return;
        }
        String money = et_withdrawal_money.getText().toString().trim();
        double yuan;
        try {
            // Empty or non-numeric text throws here and is reported as a missing amount.
            yuan = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            UIUtils.toastByText("请输入提现金额");
            return;
        }
        if (yuan <= 0) {
            UIUtils.toastByText("请输入提现金额");
            return;
        }
        // The yuan amount is converted to fen and rounded before comparing, so floating-point
        // error does not decide the result: 0.29 * 100 is 28.999999999999996 and rounds to 29.
        // With a balance of 1234 fen, "12.34" passes and "12.35" (1235) is refused.
        if (Math.round(yuan * 100) > Math.round(balance)) {
            UIUtils.toastByText("提现金额超出可提现余额");
            return;
        }
        // accountType is read again here; it matches the type account() used, since both come from
        // the same user entity.
        int payType = PhoneApplication.getInstance().getUserEntity().getAccountType();
        // The amount goes out as the trimmed text the user typed, such as "12.5", not as the
        // parsed number.
        addHttp(PromotionHttp.get().withdrawalApplication(payType, money, account, activity, new HttpCallBack() {
            @Override
            public void onSuccess(Object result) {
                UIUtils.toastByText("提现申请已提交");
                // RESULT_OK tells the caller that a request was submitted.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String msg) {
                UIUtils.toastByText(msg);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed choice rebuilds the label; cancelling the account screen leaves it as
        // it was.
        if (requestCode == REQUEST_ACCOUNT && resultCode == RESULT_OK) {
            showAccount();
        }
    }
}
