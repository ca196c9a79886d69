/*
 * Supplies fixed option lists for pickers (message sources, card types, voice speed multiples) and
 * wires a carousel banner from a list of adverts. The list methods keep no state: each call builds
 * and returns a fresh list in a fixed display order. initBannerView reads each advert's image URL
 * and display duration, installs a page holder that loads images through Glide, and routes taps
 * back to the advert at the same index. It then starts auto-turning only when there is more than
 * one page.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.advert.BannerImageHolderView;
import com.example.administrator.picturetransliteration.common.frame.dialog.entity.SourceEntity;
import com.example.administrator.picturetransliteration.db.bean.AdvertBean;
import com.example.administrator.picturetransliteration.ui.camera.entity.CardTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class ScreenData {

    /**
     * Builds the five source filter entries in display order, with ids 0 to 4; callers that filter
     * by source can compare against these ids.
     */
    public List<SourceEntity> getSrouseData() {
        List<SourceEntity> srouseEntityList = new ArrayList<>();

        // Id 0 is the first entry and carries the "all" label, so it stands for no source filter
        // rather than a specific source.
        SourceEntity all = new SourceEntity();
        all.setId(0);
        all.setName("全部");
        srouseEntityList.add(all);

        SourceEntity wx = new SourceEntity();
        wx.setId(1);
        wx.setName("微信");
        srouseEntityList.add(wx);

        SourceEntity qq = new SourceEntity();
        qq.setId(2);
        qq.setName("QQ");
        srouseEntityList.add(qq);

        SourceEntity dingding = new SourceEntity();
        dingding.setId(3);
        dingding.setName("钉钉");
        srouseEntityList.add(dingding);

        SourceEntity qtyh = new SourceEntity();
        qtyh.setId(4);
        qtyh.setName("其他");
        srouseEntityList.add(qtyh);

        return srouseEntityList;
    }

    /**
     * Returns the twelve card types in display order, each with a drawable, title, capture hint
     * text and frame width and height.
     */
    public List<CardTypeEntity> getCardTypeList() {
        List<CardTypeEntity> titleList = new ArrayList<>();

        //1、身份证（正面）
        CardTypeEntity cardTypeEntity1 = new CardTypeEntity();
        cardTypeEntity1.id = 1;
        cardTypeEntity1.pic = R.drawable.ic_card_type1;
        cardTypeEntity1.title = "身份证";
        cardTypeEntity1.hintText = "请将人像面对准线框";
        // Only two frame shapes are used: 328 by 206 (height/width ≈ 0.63) for card-like documents
        // and 328 by 364 (≈ 1.11) for taller pages.
        cardTypeEntity1.width = 328;
        cardTypeEntity1.height = 206;
        titleList.add(cardTypeEntity1);

        //2、户口本(拼页)
        CardTypeEntity cardTypeEntity2 = new CardTypeEntity();
        cardTypeEntity2.id = 2;
        cardTypeEntity2.pic = R.drawable.ic_card_type2;
        cardTypeEntity2.title = "户口本(拼页)";
        cardTypeEntity2.hintText = "请将户主页对准线框";
        cardTypeEntity2.width = 328;
        cardTypeEntity2.height = 206;
        titleList.add(cardTypeEntity2);

        //3、户口本
        CardTypeEntity cardTypeEntity3 = new CardTypeEntity();
        cardTypeEntity3.id = 3;
        cardTypeEntity3.pic = R.drawable.ic_card_type3;
        cardTypeEntity3.title = "户口本";
        cardTypeEntity3.hintText = "请对准线框进行拍摄";
        cardTypeEntity3.width = 328;
        cardTypeEntity3.height = 364;
        titleList.add(cardTypeEntity3);

        //4、银行卡
        CardTypeEntity cardTypeEntity4 = new CardTypeEntity();
        cardTypeEntity4.id = 4;
        cardTypeEntity4.pic = R.drawable.ic_card_type4;
        cardTypeEntity4.title = "银行卡";
        cardTypeEntity4.hintText = "请将银行卡正面对准线框";
        cardTypeEntity4.width = 328;
        cardTypeEntity4.height = 206;
        titleList.add(cardTypeEntity4);

        //5、驾驶证
        CardTypeEntity cardTypeEntity5 = new CardTypeEntity();
        cardTypeEntity5.id = 5;
        cardTypeEntity5.pic = R.drawable.ic_card_type5;
        cardTypeEntity5.title = "驾驶证";
        cardTypeEntity5.hintText = "请将驾驶证主页对准线框";
        cardTypeEntity5.width = 328;
        cardTypeEntity5.height = 206;
        titleList.add(cardTypeEntity5);

        //6、护照
        CardTypeEntity cardTypeEntity6 = new CardTypeEntity();
        cardTypeEntity6.id = 6;
        cardTypeEntity6.pic = R.drawable.ic_card_type6;
        cardTypeEntity6.title = "护照";
        cardTypeEntity6.hintText = "请将证件对准线框";
        cardTypeEntity6.width = 328;
        cardTypeEntity6.height = 364;
        titleList.add(cardTypeEntity6);

        //7、港澳通行证
        CardTypeEntity cardTypeEntity7 = new CardTypeEntity();
        // Ids are not the list positions: this seventh entry has id 37, so look a type up by its
        // id field, not by index.
        cardTypeEntity7.id = 37;
        cardTypeEntity7.pic = R.drawable.ic_card_type7;
        cardTypeEntity7.title = "港澳通行证";
        cardTypeEntity7.hintText = "请将证件对准线框";
        cardTypeEntity7.width = 328;
        cardTypeEntity7.height = 206;
        titleList.add(cardTypeEntity7);

        //8、学生证
        CardTypeEntity cardTypeEntity8 = new CardTypeEntity();
        cardTypeEntity8.id = 8;
        cardTypeEntity8.pic = R.drawable.ic_card_type8;
        cardTypeEntity8.title = "学生证";
        cardTypeEntity8.hintText = "请将证件对准线框";
        cardTypeEntity8.width = 328;
        cardTypeEntity8.height = 206;
        titleList.add(cardTypeEntity8);

        //9、四六级证书
        CardTypeEntity cardTypeEntity9 = new CardTypeEntity();
        cardTypeEntity9.id = 9;
        cardTypeEntity9.pic = R.drawable.ic_card_type9;
        cardTypeEntity9.title = "四六级证书";
        cardTypeEntity9.hintText = "请将证件对准线框";
        cardTypeEntity9.width = 328;
        cardTypeEntity9.height = 364;
        titleList.add(cardTypeEntity9);

        //10、毕业证
        CardTypeEntity cardTypeEntity10 = new CardTypeEntity();
        cardTypeEntity10.id = 10;
        cardTypeEntity10.pic = R.drawable.ic_card_type10;
        cardTypeEntity10.title = "毕业证";
        cardTypeEntity10.hintText = "请将证件对准线框";
        cardTypeEntity10.width = 328;
        cardTypeEntity10.height = 364;
        titleList.add(cardTypeEntity10);

        //11、居住证
        CardTypeEntity cardTypeEntity11 = new CardTypeEntity();
        cardTypeEntity11.id = 11;
        cardTypeEntity11.pic = R.drawable.ic_card_type11;
        cardTypeEntity11.title = "居住证";
        cardTypeEntity11.hintText = "请将证件对准线框";
        cardTypeEntity11.width = 328;
        cardTypeEntity11.height = 206;
        titleList.add(cardTypeEntity11);

        //12、通用证件
        CardTypeEntity cardTypeEntity12 = new CardTypeEntity();
        cardTypeEntity12.id = 12;
        cardTypeEntity12.pic = R.drawable.ic_card_type12;
        cardTypeEntity12.title = "通用证件";
        cardTypeEntity12.hintText = "请将证件对准线框";
        cardTypeEntity12.width = 328;
        cardTypeEntity12.height = 206;
        titleList.add(cardTypeEntity12);

        return titleList;
    }

    /**
     * Builds playback speed choices where the id is the multiple times 100, e.g. "0.75倍" has id 75
     * and "1.25倍" has id 125, so the id stays an int.
     */
    public List<SourceEntity> getVoiceMultipleData() {
        List<SourceEntity> multipleList = new ArrayList<>();

        SourceEntity half = new SourceEntity();
        half.setId(50);
        half.setName("0.5倍");
        multipleList.add(half);

        SourceEntity threeQuarter = new SourceEntity();
        threeQuarter.setId(75);
        threeQuarter.setName("0.75倍");
        multipleList.add(threeQuarter);

        SourceEntity one = new SourceEntity();
        one.setId(100);
        one.setName("1倍");
        multipleList.add(one);

        SourceEntity fiveFour = new SourceEntity();
        fiveFour.setId(125);
        fiveFour.setName("1.25倍");
        multipleList.add(fiveFour);

        SourceEntity oneHalf = new SourceEntity();
        oneHalf.setId(150);
        oneHalf.setName("1.5倍");
        multipleList.add(oneHalf);

        SourceEntity two = new SourceEntity();
        two.setId(200);
        two.setName("2倍");
        multipleList.add(two);

        return multipleList;
    }

    /**
     * Fills the banner from advertList and sets auto-turning; the list order decides both the page
     * order and which advert a tap opens.
     */
    public void initBannerView(ConvenientBanner bannerImage, List<AdvertBean> advertList, final FragmentActivity activity) {
        //获取banner图片url
        List<Object> resList = new ArrayList<>();
        // The duration is overwritten on each pass, so the last advert's timeDuration is the one
        // used for every page.
        int timeDuration = 0;
        for (AdvertBean advertBean : advertList) {
            resList.add(advertBean.imageUrl);
            timeDuration = advertBean.timeDuration;
        }
        // Zero or negative durations, including an empty list where the loop never runs, fall back
        // to 3000 before being passed to startTurning.
        if (timeDuration <= 0) timeDuration = 3000;
        // The holder creator gives each page the item_banner_image layout and a
        // BannerImageHolderView that shares one set of Glide request options and the host
        // activity.
        bannerImage.setPages(new CBViewHolderCreator() {
            @Override
            public BannerImageHolderView createHolder(View itemView) {
                // Images are center-cropped, loaded at high priority and cached on disk both as
                // source and as transformed results, so turning back to a page reuses the cache.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .priority(Priority.HIGH) /* 优先级 */
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                return new BannerImageHolderView(itemView, options, activity);
            }
            @Override
            public int getLayoutId() {
                return R.layout.item_banner_image;
            }}, resList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPointViewVisible(true);
        // The tapped position indexes advertList directly, which works because resList was built
        // from it in the same order.
        bannerImage.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //传递activity
                AdvertBean advertBean = advertList.get(position);
                // Navigation is handed to SubPage with the advert's skip flag, link mode and link
                // URL.
                SubPage.jumpAppPage(activity, advertBean.isSkip, advertBean.linkMode, advertBean.linkUrl);
            }
        });
        // With zero or one advert there is nothing to rotate, so turning is stopped; this also
        // halts a banner that was turning before a refresh.
        if (advertList.size() > 1) {
            bannerImage.startTurning(timeDuration);
        } else {
            bannerImage.stopTurning();
        }
    }
}
