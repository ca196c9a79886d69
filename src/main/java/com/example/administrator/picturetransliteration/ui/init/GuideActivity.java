/*
 * Builds three onboarding pages and shows them in a ViewPager. All three pages are inflated from
 * the same layout, and the loop index decides each page's images, text and visible icon slots. The
 * int preference "firstEnter" is set to 1 as soon as the screen is created, before the user pages
 * through anything. The adapter only hands out the pre-built views; it creates nothing. Only the
 * third page has an exit: its GoText opens LoginMethodActivity and closes the guide.
 */
package com.example.administrator.picturetransliteration.ui.init;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.login.LoginMethodActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.MeViewPage)
    ViewPager MeViewPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_activity);
        // BaseActivity binds the fields in setContentView, so MeViewPage is set by now.
        MeViewPage.setAdapter(new ViewPageAdapter(setView()));
        // The flag is written on creation, so it is already set if the user leaves the guide from
        // the first page.
        ValueUtils.setPrefsInt("firstEnter",1);
    }

    /**
     * Builds every page up front, one per index 0 to 2. Each findViewById runs against that page's
     * own inflated view, so the same ids on different pages never collide.
     */
    private List<View> setView(){
        List<View> mView=new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View view= LayoutInflater.from(this).inflate(R.layout.home_view_guide,null);
            ImageView Img =view.findViewById(R.id.img);
            LinearLayout IconView =view.findViewById(R.id.IconView);
            // These arrays let each switch case reach the three icon slots by index instead of by
            // separate ids.
            View[] IconViews=new View[]{view.findViewById(R.id.IconView1),view.findViewById(R.id.IconView2),view.findViewById(R.id.IconView3)};
            ImageView[] IconImgs=new ImageView[]{view.findViewById(R.id.IconImg1),view.findViewById(R.id.IconImg2),view.findViewById(R.id.IconImg3)};
            TextView ContentText =view.findViewById(R.id.ContentText);
            ImageView DianImg =view.findViewById(R.id.DianImg);
            TextView GoText =view.findViewById(R.id.GoText);
            switch (i){
                case 0:
                    Img.setImageResource(R.drawable.home_pic1);
                    IconImgs[0].setImageResource(R.drawable.home_guide1);
                    IconImgs[1].setImageResource(R.drawable.home_guide2);
                    IconImgs[2].setImageResource(R.drawable.home_guide3);
                    ContentText.setText("智能识别文字    印刷字体识别\n\n手写文字识别");
                    DianImg.setImageResource(R.drawable.home_guide0);
                    break;
                case 1:
                    Img.setImageResource(R.drawable.home_pic2);
                    // Only the third icon slot stays visible on this page, so only IconImgs[2]
                    // gets an image.
                    IconViews[0].setVisibility(View.GONE);
                    IconViews[1].setVisibility(View.GONE);
                    IconImgs[2].setImageResource(R.drawable.home_guide4);
                    ContentText.setText("高精度识别各行文档和表单表格\n\nword表格  excel表格");
                    DianImg.setImageResource(R.drawable.home_guide02);
                    // Deferred with post because getWidth() is 0 until IconView has been laid out.
                    // The cast needs IconView's parent to be a RelativeLayout, or it throws
                    // ClassCastException.
                    IconView.post(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)IconView.getLayoutParams();
                            // Example: if IconView is laid out 900 px wide, its width becomes 300
                            // px, the share of one of the three slots.
                            layoutParams.width=IconView.getWidth()/3;
                            IconView.setLayoutParams(layoutParams);
                        }
                    });
                    break;
                case 2:
                    Img.setImageResource(R.drawable.home_pic3);
                    IconImgs[0].setImageResource(R.drawable.home_guide5);
                    IconImgs[1].setImageResource(R.drawable.home_guide6);
                    IconImgs[2].setImageResource(R.drawable.home_guide7);
                    ContentText.setText("拍照翻译    支持多国语言");
                    // The last page swaps the page indicator for the GoText button.
                    DianImg.setVisibility(View.GONE);
                    GoText.setVisibility(View.VISIBLE);
                    GoText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(GuideActivity.this,LoginMethodActivity.class));
                            // Finishing removes the guide from the back stack, so Back from the
                            // login screen does not return here.
                            finish();
                        }
                    });
                    break;
            }
            mView.add(view);
        }
        return mView;
    }
    /**
     * The list is held as given. The page count is its size, so positions 0 to 2 index straight
     * into it.
     */
    private class ViewPageAdapter extends PagerAdapter{
        private List<View> view;
        public ViewPageAdapter(List<View> view){
            this.view = view;
        }

        @Override
        public int getCount() {
            return view.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view itself is returned as the page key, which is why isViewFromObject compares
            // by identity.
            container.addView(view.get(position));
            return view.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position,Object object) {
            // Removing the view lets instantiateItem add the same instance again later; a view
            // that still has a parent cannot be added again.
            container.removeView(view.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }
}
