/*
 * Routes a link description to an in-app screen or a web page. jumpAppPage checks pageType, then
 * either maps a numeric page value to an Activity through one switch or opens linkValue as a web
 * address in WebActivity. Recognition screens go through camera or camera2, which first ask
 * PermissionHelper for the camera permission and start CameraActivity or CameraCardActivity only
 * from the granted callback, passing a title and a type code as extras. Every screen is started
 * from the FragmentActivity passed in.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.example.administrator.picturetransliteration.common.frame.permission.PermissionConstants;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionHelper;
import com.example.administrator.picturetransliteration.common.frame.permission.entity.PermissonEntity;
import com.example.administrator.picturetransliteration.common.frame.permission.inface.PermissionInface;
import com.example.administrator.picturetransliteration.ui.camera.CameraActivity;
import com.example.administrator.picturetransliteration.ui.camera.CameraCardActivity;
import com.example.administrator.picturetransliteration.ui.main.MainActivity;
import com.example.administrator.picturetransliteration.ui.me.AboutActivity;
import com.example.administrator.picturetransliteration.ui.me.RecordDraftActivity;
import com.example.administrator.picturetransliteration.ui.me.problem.FeckBackActivity;
import com.example.administrator.picturetransliteration.ui.me.setting.SettingActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.UpVipActivity;
import com.example.administrator.picturetransliteration.ui.promotion.PromotionAppActivity;
import com.example.administrator.picturetransliteration.ui.share.ShareAppActivity;
import com.example.administrator.picturetransliteration.ui.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SubPage {
    /**
     * 链接跳转：
     * pageType  为 1 时才跳转
     * linkType  为 0 时 linkValue 是应用内页面编号，否则是网页地址
     * linkValue 页面编号或网页地址
     */
    public static void jumpAppPage(final FragmentActivity activity, final int pageType, final int linkType, final String linkValue) {
        // Any pageType other than 1 returns without starting anything, whatever linkType and
        // linkValue hold.
        if (pageType == 1) {
            if (linkType == 0) {
                int pageValue = 0;
                // When StringUtils.isNumeric rejects linkValue, pageValue stays 0, which no case
                // matches, so it reaches the default branch and opens MainActivity.
                if (StringUtils.isNumeric(linkValue)) {
                    pageValue = Integer.parseInt(linkValue);
                } else {
                    pageValue = 0;
                }
                Timber.i("jumpAppPage:" + pageValue);
                Intent intent = new Intent();
                // Page values 1 to 31 each have their own case; 0, negatives and anything above 31
                // fall through to default.
                switch (pageValue) {
                    case 1:
                    case 2:
                    case 3: {
                        // 显示主页
                        intent.setClass(activity, MainActivity.class);
                        // The extra is zero-based: page values 1, 2 and 3 send "page" 0, 1 and 2,
                        // so linkValue "3" sends 2.
                        intent.putExtra("page",pageValue-1);
                        activity.startActivity(intent);
                        break;
                    }
                    case 4: {
                        // 推广app页面
                        intent.setClass(activity, PromotionAppActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 5: {
                        // 主页
                        intent.setClass(activity, MainActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 6: {
                        // 图片识字
                        camera(activity, 2, "图片转文字");
                        break;
                    }
                    case 7: {
                        // 文件扫描
                        camera(activity, 2, "文件扫描");
                        break;
                    }
                    case 8: {
                        // 证件识别
                        camera2(activity, 6, "证件扫描");
                        break;
                    }
                    case 9: {
                        // 手写笔记
                        camera(activity, 1, "手写识别");
                        break;
                    }
                    case 10: {
                        // word文字识别
                        camera(activity, 7, "word识别");
                        break;
                    }
                    case 11: {
                        // exce文字识别
                        camera(activity, 4, "excel识别");
                        break;
                    }
                    case 12: {
                        // 试卷分析
                        camera(activity, 8, "拍试卷");
                        break;
                    }
                    case 13: {
                        // 拍照速算
                        camera(activity, 9, "拍照速算");
                        break;
                    }
                    case 14: {
                        // 搜题
                        camera(activity, 10, "拍照搜题");
                        break;
                    }
                    case 15: {
                        // 物体识图
                        camera(activity, 11, "拍物识别");
                        break;
                    }
                    case 16: {
                        // 拍照翻译
                        camera(activity, 3, "拍照翻译");
                        break;
                    }
                    case 17: {
                        // pdf转word
                        camera(activity, 12, "pdf专word");
                        break;
                    }
                    case 18: {
                        // pdf转excel
                        camera(activity, 13, "pdf转exce");
                        break;
                    }
                    case 19: {
                        // pdf转ppt
                        camera(activity, 14, "pd转ppt");
                        break;
                    }
                    case 20: {
                        // pdf转换为图片
                        camera(activity, 15, "pd传图片");
                        break;
                    }
                    case 21:{
                        // 主页第三页
                        intent.setClass(activity, MainActivity.class);
                        // Sends the same extra as page value 3, so pages 3 and 21 open the same
                        // MainActivity tab.
                        intent.putExtra("page",2);
                        activity.startActivity(intent);
                        break;
                    }
                    case 22:{
                        // 升级会员
                        intent.setClass(activity, UpVipActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 23:{
                        // 记录草稿
                        intent.setClass(activity, RecordDraftActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 24:{
                        // 设置
                        intent.setClass(activity, SettingActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 25:{
                        // 意见反馈
                        intent.setClass(activity, FeckBackActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 26:{
                        // 关于我们
                        intent.setClass(activity, AboutActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 27:{
                        // 分享应用
                        intent.setClass(activity, ShareAppActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 28:{
                        // 推广
                        intent.setClass(activity, PromotionAppActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 29:{
                        // Page values 4 and 28 to 31 all open PromotionAppActivity with no extras.
                        intent.setClass(activity, PromotionAppActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 30:{
                        intent.setClass(activity, PromotionAppActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case 31:{
                        intent.setClass(activity, PromotionAppActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    default: {
                        // 默认打开主页
                        intent.setClass(activity, MainActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                }
            } else {
                String url = linkValue;
                if (!url.startsWith("http"))
                    url = "http://" + linkValue;
                Intent intent = new Intent(activity,WebActivity.class);
                // The address is passed to WebActivity under the "url" key.
                intent.putExtra("url",url);
                activity.startActivity(intent);
            }
        }
    }

    /**
     * 获取相机权限后打开拍照页面
     *
     * @param activity 上下文
     * @param id       识别类型
     * @param title    显示的名称
     */
    public static void camera(final FragmentActivity activity, final int id, final String title) {
        // The list holds a single entry from PermissionConstants.getCameraInfo, so only the camera
        // permission is checked.
        List<PermissonEntity> pes = new ArrayList<>();
        pes.add(PermissionConstants.getCameraInfo());
        // The Activity is started only inside granted(). denied() is empty, so a refusal leaves
        // the user on the current screen with no message.
        PermissionHelper.getInstance().hasPermission(pes, activity, new PermissionInface() {
            @Override
            public void granted() {
                Intent intent = new Intent(activity, CameraActivity.class);
                intent.putExtra("title", title);
                // "type" carries the recognition code chosen in jumpAppPage, for example 10 for
                // page value 14, and "title" carries the name to show.
                intent.putExtra("type", id);
                activity.startActivity(intent);
            }

            @Override
            public void denied() {
            }
        });
    }

    /**
     * 获取相机权限后打开证件拍照页面
     *
     * @param activity 上下文
     * @param id       识别类型
     * @param title    显示的名称
     */
    public static void camera2(final FragmentActivity activity, final int id, final String title) {
        // Same permission flow as camera; only the target differs, CameraCardActivity, reached
        // from page value 8 with type 6.
        List<PermissonEntity> pes = new ArrayList<>();
        pes.add(PermissionConstants.getCameraInfo());
        PermissionHelper.getInstance().hasPermission(pes, activity, new PermissionInface() {
            @Override
            public void granted() {
                Intent intent = new Intent(activity, CameraCardActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("type", id);
                activity.startActivity(intent);
            }

            @Override
            public void denied() {
            }
        });
    }

}
