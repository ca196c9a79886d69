/*
 * Shows a finished recognition as two swipeable tabs: a Word page built from the document url, and
 * a text page that receives the record id, source images, type, recognised text and name. init
 * copies these from the extras TransitionActivity sets, and initView passes them to the two
 * fragments through Bundles. Tab styling and the export action follow the selected page. Both
 * export and back are delegated to the text-page fragment, which therefore has to exist while this
 * screen is shown.
 */
package com.example.administrator.picturetransliteration.ui.function;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.function.word.WordMianFragment;
import com.example.administrator.picturetransliteration.ui.function.word.WordTextFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class WordResultActivity extends BaseActivity {
    @BindView(R.id.tab_viewpager_class)
    SmartTabLayout tab_viewpager_class;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    String url;
    String id;
    String result;
    String imgs;
    String name;
    int type;
    /**
     * Index of the last selected page, written in onPageSelected.
     */
    int pageInt;

    private FragmentPagerItemAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_result);
        initial();
    }

    @Override
    public void init() {
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        imgs = getIntent().getStringExtra("imgs");
        type = getIntent().getIntExtra("type", 0);
        result = getIntent().getStringExtra("result");
        name = getIntent().getStringExtra("name");
    }

    @Override
    public void initView() {
        setTitle("Word识别");
        top_rightText.setText("导出");

        // The page order fixes the indices used below: 0 is WordMianFragment with only the url,
        // and 1 is WordTextFragment, which rightClick and leftClick fetch by index 1.
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(activity);
        Bundle bundle0 = new Bundle();
        bundle0.putString("url", url);
        creator.add("Word", WordMianFragment.class, bundle0);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("imgs", imgs);
        bundle.putInt("type", type);
        bundle.putString("result", result);
        bundle.putString("name", name);
        creator.add("文字", WordTextFragment.class, bundle);

        mPagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        view_pager.setAdapter(mPagerAdapter);

        view_pager.setOnPageChangeListener(onPageChangeListener);
        tab_viewpager_class.setViewPager(view_pager);
        view_pager.setCurrentItem(0);

        // setCurrentItem(0) on a pager already at page 0 does not fire onPageSelected, so the
        // first tab's selected style is applied by hand here.
        TextView childAt = tab_viewpager_class.getTabAt(0).findViewById(R.id.tv_tab_category);
        childAt.setBackgroundResource(R.drawable.shape_blue_r5);
        childAt.setTextColor(getResources().getColor(R.color.text_blue_color));
        // With two pages, an offscreen limit of 1 keeps both fragments created, so getPage(1) can
        // return the text fragment even while page 0 is shown.
        view_pager.setOffscreenPageLimit(1);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            pageInt = position;
            // The selected tab gets the blue rounded background and blue text, and the others lose
            // the background and turn gray; the loop bound is the pager's child-view count.
            for (int i = 0; i < view_pager.getChildCount(); i++) {
                TextView childAt = tab_viewpager_class.getTabAt(i).findViewById(R.id.tv_tab_category);
                if (i == position) {
                    childAt.setBackgroundResource(R.drawable.shape_blue_r5);
                    childAt.setTextColor(getResources().getColor(R.color.text_blue_color));
                } else {
                    childAt.setBackground(null);
                    childAt.setTextColor(getResources().getColor(R.color.text_gray_color));
                }
            }
            // export action only on the text page
            if (position == 1) {
                // When hidden, tv_tip uses INVISIBLE rather than GONE, so it keeps its space and
                // the layout does not shift between pages.
                tv_tip.setVisibility(View.VISIBLE);
                top_rightLy.setVisibility(View.VISIBLE);
                top_rightText.setVisibility(View.VISIBLE);
            } else {
                tv_tip.setVisibility(View.INVISIBLE);
                top_rightLy.setVisibility(View.GONE);
                top_rightText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void rightClick() {
        // Export is visible only on page 1, and the cast holds because that page was added as
        // WordTextFragment.
        WordTextFragment fragment = (WordTextFragment) mPagerAdapter.getPage(1);
        fragment.daochu();
    }

    @Override
    public void onBackPressed() {
        leftClick();
    }

    @Override
    public void leftClick() {
        // Back, including the system key routed through onBackPressed, is handed to the text
        // fragment together with this activity rather than closing here.
        WordTextFragment fragment = (WordTextFragment) mPagerAdapter.getPage(1);
        fragment.leftClick(activity);
    }


}
