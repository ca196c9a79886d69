/*
 * Shows a confirmation after feedback is sent and closes it either on a tap of the confirm button
 * or after a five-second countdown. A Handler re-posts a delayed message to itself each second,
 * counting miao down, updating the text and finishing the activity at zero; onDestroy empties its
 * queue.
 */
package com.example.administrator.picturetransliteration.ui.me.problem;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

public class FeckBackSuccessActivity  extends BaseActivity {

    @BindView(R.id.tv_sure)
    TextView tv_sure;//确定

    @BindView(R.id.tv_5miao)
    TextView tv_miao;//秒数
    /**
     * Seconds left; the first tick after one second shows 4, and the fifth tick brings it to 0 and
     * calls finish.
     */
    int miao=5;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feck_back_success);
        initToolBar();
    }

    private void initToolBar() {
        setTitle("反馈问题");
        // Only the first tick is queued here; each later one is queued by handleMessage.
        handler.sendEmptyMessageDelayed(1,1000);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            miao--;
            tv_miao.setText(miao+"秒后自动跳转");
            if (miao<=0){
                finish();
            }
            // The next tick is queued even after finish is called, so the loop ends only when
            // onDestroy clears the queue.
            sendEmptyMessageDelayed(1,1000);
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);//防止内存泄漏
    }
}
