/*
 * Reads a cached JSON list of promoted apps from preferences, sorts it by sort value in descending
 * order, and splits it by displayPosition into three lists. The lists feed an image banner, a
 * horizontal list and a vertical list. Tapping an item in any of the three opens
 * PopularizeDetailsActivity with that item. The adapters are created in initView and given
 * listeners in initListener, so initView has to run before initListener. The banner's paging
 * interval comes from the item data, with a 3000 ms fallback for short or missing values.
 */
package com.example.administrator.picturetransliteration.ui.popularize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.advert.BannerImageHolderView;
import com.example.administrator.picturetransliteration.common.frame.common.DensityUtil;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.db.bean.PopularizeBean;
import com.example.administrator.picturetransliteration.db.bean.PopularizeList;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.popularize.adapter.PopularizeHorizontalAdapter;
import com.example.administrator.picturetransliteration.ui.popularize.adapter.PopularizeVerticalAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PopularizeActivity extends BaseActivity {
    @BindView(R.id.cb_pic)
    ConvenientBanner cb_pic;
    @BindView(R.id.rv_horizontal_list)
    RecyclerView rv_horizontal_list;
    @BindView(R.id.rv_vertical_list)
    RecyclerView rv_vertical_list;

    /**
     * Items are split by displayPosition: 0 feeds the banner, 1 the horizontal list and 2 the
     * vertical list. The banner and adapters keep references to these same list objects, so init
     * has to fill them before initView and initData use them.
     */
    List<PopularizeList> topList = new ArrayList<>();
    List<PopularizeList> centreList = new ArrayList<>();
    List<PopularizeList> bottomList = new ArrayList<>();

    PopularizeHorizontalAdapter horizontalAdapter;
    PopularizeVerticalAdapter verticalAdapter;

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popularize);
        initial();
    }

    @Override
    public void init() {
        setTitle("软件推荐");

        // Reads the cached JSON. When it is empty nothing is parsed and all three lists stay
        // empty, which leaves the banner and both lists blank.
        String popularizeString = ValueUtils.getPrefsString("selectPopularize");
        if (StringUtils.isNotEmpty(popularizeString)) {
            HttpResult<PopularizeBean> popularize = StringUtils.fromJsonToJava(popularizeString, new TypeToken<HttpResult<PopularizeBean>>() {
            }.getType());
            // Expects the parsed result and its data to be present. The list is then sorted in
            // place.
            List<PopularizeList> list = popularize.getData().popularizeList;

            // Higher sort values come first: sort values 3, 1, 2 end up as 3, 2, 1.
            // Collections.sort is stable, so items with equal sort keep their stored order.
            Collections.sort(list, new Comparator<PopularizeList>() {
                @Override
                public int compare(PopularizeList o1, PopularizeList o2) {
                    // 按 sort 降序
                    if (o1.sort < o2.sort) {
                        return 1;
                    } else if (o1.sort > o2.sort) {
                        return -1;
                    }
                    return 0;
                }
            });

            // Any displayPosition other than 0, 1 or 2 is dropped. Each bucket keeps the
            // descending sort order.
            for (PopularizeList entity : list) {
                if (entity.displayPosition == 0) {
                    topList.add(entity);
                } else if (entity.displayPosition == 1) {
                    centreList.add(entity);
                } else if (entity.displayPosition == 2) {
                    bottomList.add(entity);
                }
            }
        }
    }

    @Override
    public void initView() {
        rv_horizontal_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        horizontalAdapter = new PopularizeHorizontalAdapter(centreList, activity);
        rv_horizontal_list.setAdapter(horizontalAdapter);

        rv_vertical_list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        verticalAdapter = new PopularizeVerticalAdapter(bottomList, activity);
        rv_vertical_list.setAdapter(verticalAdapter);
    }

    @Override
    public void initData() {
        initBannerView(cb_pic, topList, activity);
    }

    @Override
    public void initListener() {
        // Both adapters have to exist from initView already, otherwise these calls fail on null.
        horizontalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is passed as a Serializable extra under "popularize", the key
                // PopularizeDetailsActivity reads back.
                PopularizeList entity = (PopularizeList) adapter.getItem(position);

                Intent intent = new Intent(activity, PopularizeDetailsActivity.class);
                intent.putExtra("popularize", entity);
                startActivity(intent);
            }
        });
        verticalAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                PopularizeList entity = (PopularizeList) adapter.getItem(position);

                Intent intent = new Intent(activity, PopularizeDetailsActivity.class);
                intent.putExtra("popularize", entity);
                startActivity(intent);
            }
        });
    }


    /**
     * 轮播图初始化
     */
    public void initBannerView(ConvenientBanner cb_pic, final List<PopularizeList> popularize, final FragmentActivity activity) {
        // Image URLs are collected in list order, so a clicked banner position indexes the same
        // item in popularize.
        List<String> networkImages = new ArrayList<>();
        int inv = 0;
        for (PopularizeList entity : popularize) {
            networkImages.add(entity.carouselChart);
            // Each pass overwrites inv, so the interval comes from the last item only: second 5
            // gives 5000 ms.
            inv = entity.second * 1000;
        }

        // Intervals of 2000 ms or less become 3000 ms, including 0 from an empty list. For
        // example, second 2 gives 2000 and is raised to 3000.
        if (inv <= 2000) {
            inv = 3000;
        }

        cb_pic.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public BannerImageHolderView createHolder(View view) {
                        // Each page image is center-cropped and its corners are rounded by 15 dp
                        // converted to pixels for this device.
                        RequestOptions options = new RequestOptions().centerCrop()
                                .transform(new RoundedCorners(DensityUtil.dip2px(activity, 15)));
                        return new BannerImageHolderView(view, options ,activity);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner_image;
                    }
                }, networkImages)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})   //设置指示器的indicator
                .setPointViewVisible(true)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(activity, PopularizeDetailsActivity.class);
                        intent.putExtra("popularize", popularize.get(position));
                        startActivity(intent);
                    }
                });

        // Auto-paging runs only with at least two pages. With zero or one page it is stopped, so a
        // single image stays in place.
        if (popularize.size() > 1) {
            cb_pic.startTurning(inv);
        } else {
            cb_pic.stopTurning();
        }
    }
}
