/*
 * Shows photo question-search results taken from a SegmentationBean passed in the Intent. init
 * copies its regions into regions; selectTopic fills questions with the matches of one region and
 * always ends by calling selectAnswer, which shows one match or an empty state. The two horizontal
 * tab lists are adapters over these same lists, and topicIndex and answerIndex decide which tab is
 * drawn highlighted, so each selection notifies its adapter. The other buttons restart the camera,
 * open the VIP page or share the question on show.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.glide.GlideApp;
import com.example.administrator.picturetransliteration.db.bean.QuestionsBean;
import com.example.administrator.picturetransliteration.db.bean.RegionsBean;
import com.example.administrator.picturetransliteration.db.bean.SegmentationBean;
import com.example.administrator.picturetransliteration.db.entity.UserEntity;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.camera.CameraActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.UpVipActivity;
import com.example.administrator.picturetransliteration.ui.share.ShareActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍照搜题结果: the photo, one tab per question region found on it, the matched questions of the
 * chosen region, and the content, answer and analysis of the chosen match.
 */
public class QuestionCheckingActivity extends BaseActivity {
    // Bound by QuestionCheckingActivity_ViewBinding, so these must stay non-private.
    ImageView iv_pic;
    TextView tv_submit;
    RecyclerView rv_topic_list;
    RecyclerView rv_answer_list;
    TextView tv_question_content;
    TextView tv_question_answer;
    TextView tv_question_analysis;
    TextView tv_share;
    RelativeLayout rl_vip;
    TextView tv_vip;
    RelativeLayout ll_bottom;
    LinearLayout ll_question_content;
    LinearLayout ll_empty;
    TextView tv_null_content;

    /**
     * May be null; init checks each level before reading its regions.
     */
    SegmentationBean segmentationBean;
    String path;
    /**
     * Handed back to the camera when the user retakes a photo; defaults to 10 when absent.
     */
    int type;

    /**
     * Given to the two adapters in initView and only ever cleared and refilled in place, never
     * reassigned.
     */
    List<RegionsBean> regions = new ArrayList<>();
    List<QuestionsBean> questions = new ArrayList<>();
    /**
     * Positions of the highlighted topic and answer tabs; both start at 0.
     */
    int topicIndex = 0;
    int answerIndex = 0;
    BaseQuickAdapter<RegionsBean, BaseViewHolder> topicAdapter;
    BaseQuickAdapter<QuestionsBean, BaseViewHolder> answerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_checking);
        initial();
    }

    @Override
    public void init() {
        segmentationBean = (SegmentationBean) getIntent().getSerializableExtra("SegmentationBean");
        path = getIntent().getStringExtra("path");
        type = getIntent().getIntExtra("type", 10);
        // Any null level leaves regions empty, which selectTopic(0) later turns into the empty
        // state.
        if (segmentationBean != null && segmentationBean.Result != null && segmentationBean.Result.regions != null) {
            regions.addAll(segmentationBean.Result.regions);
        }
    }

    @Override
    public void initView() {
        setTitle("拍照搜题");
        rv_topic_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        topicAdapter = new BaseQuickAdapter<RegionsBean, BaseViewHolder>(R.layout.item_text, regions) {
            @Override
            protected void convert(BaseViewHolder holder, RegionsBean item) {
                // Labels are 1-based, so the first region reads 第1题 and takes the highlight colour
                // while topicIndex is 0.
                int position = holder.getAdapterPosition();
                holder.setText(R.id.tv_item_text, "第" + (position + 1) + "题");
                holder.setTextColor(R.id.tv_item_text, position == topicIndex ? Color.parseColor("#1450FF") : Color.BLACK);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is looked up again at click time rather than kept from
                        // binding; an out-of-range value such as -1 is absorbed by the range check
                        // in selectTopic.
                        selectTopic(holder.getAdapterPosition());
                    }
                });
            }
        };
        rv_topic_list.setAdapter(topicAdapter);

        rv_answer_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Same row layout as the topic tabs, labelled 答案1, 答案2 and so on, one tab per match of the
        // chosen region.
        answerAdapter = new BaseQuickAdapter<QuestionsBean, BaseViewHolder>(R.layout.item_text, questions) {
            @Override
            protected void convert(BaseViewHolder holder, QuestionsBean item) {
                int position = holder.getAdapterPosition();
                holder.setText(R.id.tv_item_text, "答案" + (position + 1));
                holder.setTextColor(R.id.tv_item_text, position == answerIndex ? Color.parseColor("#1450FF") : Color.BLACK);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectAnswer(holder.getAdapterPosition());
                    }
                });
            }
        };
        rv_answer_list.setAdapter(answerAdapter);
    }

    @Override
    public void initData() {
        if (StringUtils.isNotEmpty(path)) {
            // Only the first of the comma-separated paths is displayed, e.g. "p1.jpg,p2.jpg" shows
            // p1.jpg.
            GlideApp.loadImage(path.split(",")[0], iv_pic);
        }
        UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
        // The VIP banner is hidden only for VIP types 1 and 3; no logged-in user or any other type
        // shows it.
        if (userEntity != null && (userEntity.getVipType() == 1 || userEntity.getVipType() == 3)) {
            rl_vip.setVisibility(View.GONE);
        } else {
            rl_vip.setVisibility(View.VISIBLE);
        }
        // Selecting the first region at start also fills the answer tabs and content, or shows the
        // empty state when there are no regions.
        selectTopic(0);
    }

    @Override
    public void initListener() {
        tv_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, UpVipActivity.class));
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra("title", "拍照搜题");
                intent.putExtra("type", type);
                startActivity(intent);
                // This screen closes so the new camera session replaces it instead of stacking on
                // top of it.
                finish();
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share button does nothing while the empty state is shown, so only a real
                // match is shared.
                if (ll_question_content.getVisibility() != View.VISIBLE) {
                    return;
                }
                // The current text of each part goes on its own line under the labels 题目, 答案 and
                // 解析.
                String text = "题目：" + tv_question_content.getText() + "\n答案：" + tv_question_answer.getText()
                        + "\n解析：" + tv_question_analysis.getText();
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("result", text);
                startActivity(intent);
            }
        });
    }

    public void selectTopic(int position) {
        // Cleared first, so an out-of-range position leaves no matches, keeps the previous
        // topicIndex, and selectAnswer(0) falls into the empty state.
        questions.clear();
        if (position >= 0 && position < regions.size()) {
            topicIndex = position;
            RegionsBean region = regions.get(position);
            if (region.questionCheckingBean != null && region.questionCheckingBean.questions != null) {
                questions.addAll(region.questionCheckingBean.questions);
            }
        }
        // Redraws every tab so the highlight follows topicIndex.
        topicAdapter.notifyDataSetChanged();
        // Each new region starts at its first match.
        selectAnswer(0);
    }

    public void selectAnswer(int position) {
        if (position >= 0 && position < questions.size()) {
            answerIndex = position;
            QuestionsBean bean = questions.get(position);
            setHtml(tv_question_content, bean.content);
            // When answer is null or empty the summaryAnswer field is shown instead.
            setHtml(tv_question_answer, StringUtils.isNotEmpty(bean.answer) ? bean.answer : bean.summaryAnswer);
            setHtml(tv_question_analysis, bean.analysis);
            ll_question_content.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        } else {
            // Reset to 0 so no stale tab position remains highlighted.
            answerIndex = 0;
            ll_question_content.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
            // The message tells two cases apart: no regions at all, or a region with no matching
            // questions.
            tv_null_content.setText(regions.isEmpty() ? "未识别到题目" : "未搜索到相关题目");
        }
        answerAdapter.notifyDataSetChanged();
    }

    private static void setHtml(TextView textView, String text) {
        // Null clears the view; text with a '<' is parsed as HTML in legacy mode, so "<b>x</b>"
        // shows a bold x, while anything else, such as "x > 1", is set as plain text.
        if (text == null) {
            textView.setText("");
        } else if (text.contains("<")) {
            textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(text);
        }
    }
}
