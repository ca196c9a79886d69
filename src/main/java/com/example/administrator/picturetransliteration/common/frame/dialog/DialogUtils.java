/*
 * Builds and shows the app's dialogs from layout resources, each as a static helper that either
 * returns the dialog or only shows it. Every dialog starts from createAlertDialog, which shows a
 * full-width dialog styled with MyDialog, or from createFullScreenAlertDialog, which also ties the
 * status bar and soft keyboard to the dialog's life. Each helper then adjusts gravity, size,
 * animation and cancelability, finds child views by id and wires their clicks. Handlers that
 * report to a caller's listener dismiss the dialog first, so a listener that opens another dialog
 * or finishes the activity runs after this one is gone.
 */
package com.example.administrator.picturetransliteration.common.frame.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.ContentValue;
import com.example.administrator.picturetransliteration.common.frame.common.DensityUtil;
import com.example.administrator.picturetransliteration.common.frame.common.ScreenData;
import com.example.administrator.picturetransliteration.common.frame.common.StatusBarUtils;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.adapter.SelectAdapter;
import com.example.administrator.picturetransliteration.common.frame.dialog.entity.SelectEntity;
import com.example.administrator.picturetransliteration.common.frame.view.decoration.GridSpacingItemDecoration;
import com.example.administrator.picturetransliteration.common.listener.DialogDismissListener;
import com.example.administrator.picturetransliteration.common.listener.DialogOnClickListener;
import com.example.administrator.picturetransliteration.common.listener.DialogSelectListener;
import com.example.administrator.picturetransliteration.common.listener.OnClickListener;
import com.example.administrator.picturetransliteration.db.model.ShareBean;
import com.example.administrator.picturetransliteration.ui.camera.adapter.CardTypeAdapter;
import com.example.administrator.picturetransliteration.ui.function.ImageToTextActivity;
import com.example.administrator.picturetransliteration.ui.share.utils.ShareFileUtil;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state: every member is a static method, and each dialog keeps its views and listeners
 * only in the anonymous classes built for it.
 */
public class DialogUtils {

    /**
     * 创建Dialog【dialogStyle需要自己在style中去写，我们就封装用法】
     */
    public static AlertDialog createAlertDialog(Context context, int layoutId) {

        // Here the MyDialog style reaches the builder through a themed context, whereas
        // createFullScreenAlertDialog passes it to the builder as a theme id; the layout itself is
        // inflated with the caller's plain context.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.MyDialog);
        final AlertDialog alertDialog = new AlertDialog.Builder(contextThemeWrapper).create();
        // Inflated without a parent, so the root's own layout width and height are not kept; the
        // window size set below decides the dialog's size.
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        // Back press and outside touch close it by default; helpers that need a forced choice turn
        // both off after creation.
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        // show() runs before setContentView so the custom view replaces the layout AlertDialog
        // installs when it is first shown; callers can then look up layout ids on the returned
        // dialog.
        alertDialog.show();
        alertDialog.setContentView(contentView);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        // The dialog spans the full width and is as tall as its content.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // The dialog is already on screen when returned; callers only adjust it.
        return alertDialog;
    }

    /**
     * 创建Dialog【dialogStyle需要自己在style中去写，我们就封装用法】
     */
    public static AlertDialog createFullScreenAlertDialog(Activity context, int layoutId) {
        // Passing no dismiss listener also leaves the keyboard flags in the overload unset.
        return createFullScreenAlertDialog(context, layoutId, null);
    }

    /**
     * 创建Dialog【dialogStyle需要自己在style中去写，我们就封装用法】
     */
    public static AlertDialog createFullScreenAlertDialog(Activity context, int layoutId, DialogDismissListener dismissListener) {
        // The theme id goes straight to the builder here, unlike createAlertDialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.MyDialog).create();
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        // Looked up in the inflated view before it is attached, then handed to
        // StatusBarUtils.setStatus together with the dialog.
        View statusBarView = contentView.findViewById(R.id.statusBarView);
        // Shown before setContentView for the same reason as in createAlertDialog.
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.setContentView(contentView);
        alertDialog.getWindow().setGravity(Gravity.TOP);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window fills the screen. The background is made transparent above so the layout
        // controls everything that is drawn.
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A non-null dismiss listener doubles as the switch for keyboard handling: the window is
        // made focusable for input and asks for the keyboard, and on dismiss the keyboard is
        // hidden again.
        if (dismissListener != null) {
            Window window = alertDialog.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);// 解决某些手机上不弹软键盘问题
            }
            alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);// 强制显示输入法
        }
        // Runs after show and setContentView; the matching StatusBarUtils.destroy runs in the
        // dismiss listener below.
        StatusBarUtils.setStatus(context, alertDialog, true, statusBarView);
        // This sets the dialog's dismiss listener, so a caller that sets its own OnDismissListener
        // on the returned dialog replaces it and drops the StatusBarUtils.destroy step.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                StatusBarUtils.destroy(context, alertDialog);
                if (dismissListener != null) {
                    // The caller's callback runs before the keyboard is hidden.
                    dismissListener.dismiss();
                    StringUtils.hideSystemKeyBoard(context);
                }
            }
        });

        return alertDialog;
    }

    /**
     * 创建底部弹出框
     *
     * @param selectType   选项类型
     * @param selectString 选项数组
     */
    public static AlertDialog createSelectBottom(int selectType, Activity activity, DialogSelectListener listener, String... selectString) {
        // An empty title leaves the title row and divider as the layout defines them.
        return createSelectBottom(selectType, "", activity, listener, selectString);
    }

    /**
     * 创建底部弹出框
     *
     * @param selectType   选项类型
     * @param title        标题
     * @param selectString 选项数组
     */
    public static AlertDialog createSelectBottom(int selectType, String title, Activity activity, DialogSelectListener listener, String... selectString) {
        // Ids are the strings' positions starting at 0, in argument order: for ("A", "B") the
        // entities get ids 0 and 1, so listener code can switch on getId(). Duplicate strings
        // still get distinct ids.
        List<SelectEntity> selectEntities = new ArrayList<>();
        int i = 0;
        for (String select : selectString) {
            SelectEntity selectEntity = new SelectEntity();
            selectEntity.setId(i);
            selectEntity.setContent(select);
            selectEntities.add(selectEntity);
            i++;
        }
        return createSelectBottom(selectType, title, selectEntities, activity, listener);
    }

    /**
     * 创建底部弹出框
     *
     * @param selectType     选项类型
     * @param title          标题
     * @param selectEntities 选项数组
     */
    public static AlertDialog createSelectBottom(int selectType, String title, List<SelectEntity> selectEntities, Activity activity, DialogSelectListener listener) {
        // An empty list shows nothing and returns null, so callers must check the result before
        // using it.
        if (selectEntities.size() > 0) {
            AlertDialog dialog = createAlertDialog(activity, R.layout.dialog_select_list);

            // Moves the centred dialog to the bottom of the screen, with dialogStyle supplying its
            // enter and exit animations.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setWindowAnimations(R.style.dialogStyle);

            TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
            View vDivider = dialog.findViewById(R.id.v_divider);
            ListView lvSelect = (ListView) dialog.findViewById(R.id.lv_select);
            Button btCancel = (Button) dialog.findViewById(R.id.bt_cancel);

            // selectView stays true only when there is no title; the flag is passed to
            // SelectAdapter unchanged.
            boolean selectView = true;
            if (StringUtils.isNotEmpty(title)) { //判断是否有标题
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
                vDivider.setVisibility(View.VISIBLE);
                selectView = false;
            }

            lvSelect.setAdapter(new SelectAdapter(selectType, selectView, selectEntities, activity));
            lvSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Dismissed before the callback. The item is read back through the adapter, so
                    // SelectAdapter must hand out SelectEntity objects for the cast to hold, and
                    // the listener must be non-null.
                    dialog.dismiss();
                    listener.select((SelectEntity) adapterView.getItemAtPosition(i));
                }
            });
            // Cancel, back press and outside touch all close the sheet without calling the
            // listener.
            btCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            return dialog;
        } else {
            return null;
        }
    }


    /**
     * 创建提示框
     */
    public static void createConfirm(Activity activity, String msg, DialogOnClickListener listener) {
        // Uses the tip title and the cancel and sure button texts from resources.
        createConfirm(activity, R.string.tip, msg, R.string.cancel, R.string.sure, listener);
    }

    /**
     * 创建提示框
     */
    public static void createConfirm(Activity activity, int title, int content, DialogOnClickListener listener) {
        // Resolves the message resource to a string so the chain can end in the String-based
        // overload.
        createConfirm(activity, title, activity.getResources().getString(content), R.string.cancel, R.string.sure, listener);
    }

    /**
     * 创建提示框
     */
    public static void createConfirm(Activity activity, int title, int content, int cancel, int sure, DialogOnClickListener listener) {
        createConfirm(activity, title, activity.getResources().getString(content), cancel, sure, listener);
    }

    /**
     * 创建提示框
     */
    public static void createConfirm(Activity activity, int title, String msg, int cancel, int sure, DialogOnClickListener listener) {
        // Every resource-id overload ends here: the remaining ids are turned into strings and the
        // String overload builds the dialog. Its returned dialog is dropped, so these void
        // variants give callers no handle to dismiss it.
        createConfirm(activity, activity.getResources().getString(title), msg, activity.getResources().getString(cancel), activity.getResources().getString(sure), listener);
    }

    /**
     * 创建提示框
     */
    public static AlertDialog createConfirm(Activity activity, String title, String msg, String cancel, String sure, DialogOnClickListener listener) {
        // Both buttons dismiss first, then call cancel() or sure() on the listener, which must be
        // non-null. Back press and outside touch also close this dialog, and then neither callback
        // runs.
        AlertDialog dialog = createAlertDialog(activity, R.layout.dialog_confirm);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);

        tv_title.setText(title);
        tv_message.setText(msg);

        tv_cancel.setText(cancel);
        tv_sure.setText(sure);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.cancel();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.sure();
            }
        });

        return dialog;
    }

    /**
     * 版本更新
     */
    public static void versionUpgrades(int isRenewal, String title, String downloadUrl, Activity activity) {
        AlertDialog dialog;

        // The download directories are created if missing, before the prompt appears and whether
        // or not the user upgrades.
        File file = new File(ContentValue.DOWNLOAD_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }

        File fileTem = new File(ContentValue.DOWNLOAD_PATH_TEM);
        if (!fileTem.exists()) {
            fileTem.mkdirs();
        }

        dialog = createAlertDialog(activity, R.layout.dialog_version_upgrades);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Sized to its content rather than full width; with cancel turned off, the user can leave
        // only through the close icon or the upgrade flow.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
        RelativeLayout rl_progress = (RelativeLayout) dialog.findViewById(R.id.rl_progress);
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        TextView b_upgrade = (TextView) dialog.findViewById(R.id.b_upgrade);
        TextView tv_progress = (TextView) dialog.findViewById(R.id.tv_progress);
        ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.pb_update_progress);// 读取进度条
        progressBar.setProgress(0);// 进度条置零

        tv_title.setText(R.string.version_info);
        tv_content.setText(title);
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        String fileUrl = ContentValue.DOWNLOAD_PATH + File.separator + fileName;

        b_upgrade.setText(R.string.upgrade);
        b_upgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Upgrade swaps the upgrade button for the progress area in place; the dialog
                // stays open.
                rl_progress.setVisibility(View.VISIBLE);
                b_upgrade.setVisibility(View.GONE);
                PhoneApplication.executorMian.execute(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With isRenewal 2, closing asks for confirmation: sure dismisses the prompt,
                // calls destroyActivity on the application and then kills the process, while
                // cancel leaves the update dialog on screen. Any other value simply closes it.
                if (isRenewal == 2) {//强制更新
                    createConfirm(activity, R.string.tip, R.string.version_upgrade_out, new DialogOnClickListener() {
                        @Override
                        public void sure() {
                            dialog.dismiss();
                            PhoneApplication.getInstance().destroyActivity();
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * 创建提示框 只有一个确定按钮
     */
    public static void createConfirm(Activity activity, int title, String msg, int sure, DialogOnClickListener listener) {
        // Single-button variant: the cancel text is hidden and both outside touch and back press
        // are off, so the sure button is the only way out. The title is a string resource id,
        // resolved by setText(int).
        AlertDialog dialog = createAlertDialog(activity, R.layout.dialog_confirm);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);

        tv_title.setText(title);
        tv_message.setText(msg);

        tv_cancel.setVisibility(View.GONE);
        tv_sure.setText(sure);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.cancel();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.sure();
            }
        });
    }

    /**
     * 创建支付提示框 只有一个确定按钮
     */
    public static void createPayConfirm(Activity activity, int state, String msg, DialogOnClickListener listener) {
        // Same one-button pattern with the pay layout: not cancelable, and the sure button
        // dismisses and then calls listener.sure().
        AlertDialog dialog = createAlertDialog(activity, R.layout.dialog_pay_confirm);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        ImageView iv_state = (ImageView) dialog.findViewById(R.id.iv_state);
        TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
        TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);

        tv_message.setText(msg);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.sure();
            }
        });
    }

    /**
     * 分享文字
     *
     * @param shareTxt 分享内容
     */
    public static AlertDialog shareText(final String shareTxt, Activity activity) {
        // The share buttons call ShareFileUtil without dismissing, so the sheet stays open after a
        // share until cancel, back press or an outside touch.
        AlertDialog dialog;

        dialog = createAlertDialog(activity, R.layout.dialog_share_text);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.dialogStyle);

        LinearLayout ll_wx = (LinearLayout) dialog.findViewById(R.id.ll_wx);
        LinearLayout ll_qq = (LinearLayout) dialog.findViewById(R.id.ll_qq);
        LinearLayout ll_wxzone = (LinearLayout) dialog.findViewById(R.id.ll_wxzone);
        LinearLayout ll_qqzone = (LinearLayout) dialog.findViewById(R.id.ll_qqzone);
        Button bt_cancel = (Button) dialog.findViewById(R.id.bt_cancel);


        IUiListener qZoneShareListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                //分享成功
            }

            @Override
            public void onError(UiError uiError) {
                //分享失败
            }

            @Override
            public void onCancel() {
                //分享取消
            }

            @Override
            public void onWarning(int i) {
                //分享警告
            }
        };

        // The two shareWXText calls differ only in their last argument, 0 here and 1 for
        // ll_wxzone.
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //微信会话
                ShareFileUtil.shareWXText(activity, shareTxt, 0);
            }
        });

        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //QQ
                ShareFileUtil.shareQQ(activity, shareTxt);
            }
        });

        ll_wxzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //微信朋友圈
                ShareFileUtil.shareWXText(activity, shareTxt, 1);
            }
        });

        // Unlike the other three targets, this one also passes qZoneShareListener to
        // ShareFileUtil.
        ll_qqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //QQ空间
                ShareFileUtil.shareToQQZone(activity, shareTxt, "", shareTxt, null, "", qZoneShareListener);
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Shows a grid of card types to pick from. Neither back press nor outside touch closes it, so
     * the close icon and the sure button are the only exits.
     */
    public static void selectCardTypeDialog(FragmentActivity activity, OnClickListener listener) {
        AlertDialog dialog = createAlertDialog(activity, R.layout.dialog_select_card_type);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        RecyclerView rv_select = (RecyclerView) dialog.findViewById(R.id.rv_select);
        TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);

        // Three columns; GridSpacingItemDecoration gets the same span count and an 8 dp gap
        // converted to pixels for the device's density.
        rv_select.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        rv_select.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(activity, 8.0F), false));
        // Raw List: the entry passed to the listener is whatever object ScreenData stores at the
        // selected index.
        List cardTypeEntityList = new ScreenData().getCardTypeList();
        CardTypeAdapter cardTypeAdapter = new CardTypeAdapter(cardTypeEntityList, activity);
        rv_select.setAdapter(cardTypeAdapter);
        // ======== 监听点击事件         ========
        cardTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the adapter's selection changes here; notifyDataSetChanged rebinds every
                // item against the new selection. Nothing is reported to the caller until sure is
                // pressed.
                cardTypeAdapter.setSelect(position);
                cardTypeAdapter.notifyDataSetChanged();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing also finishes the host activity, so leaving without a choice leaves the
                // screen.
                dialog.dismiss();
                activity.finish();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Reports the selected index and the list entry at it; getSelect() must hold an
                // index inside the list when sure is pressed, or get() throws.
                listener.click(cardTypeAdapter.getSelect(), cardTypeEntityList.get(cardTypeAdapter.getSelect()));
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }


    /**
     * Shows a sample picture for document types 4, 7, 9 and 10; for any other type the image keeps
     * whatever the layout sets. With cancel off, only the example text and the close icon leave
     * the dialog.
     */
    public static void documentExampleDialog(Activity activity, int type) {
        AlertDialog dialog = createAlertDialog(activity, R.layout.dialog_document_example);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
        TextView tv_example = (TextView) dialog.findViewById(R.id.tv_example);
        ImageView iv_pic = (ImageView) dialog.findViewById(R.id.iv_pic);
        if (type == 4) {
            iv_pic.setImageResource(R.drawable.ic_documentexample4);
        } else if (type == 7) {
            iv_pic.setImageResource(R.drawable.ic_documentexample7);
        } else if (type == 9) {
            iv_pic.setImageResource(R.drawable.ic_documentexample9);
        } else if (type == 10) {
            iv_pic.setImageResource(R.drawable.ic_documentexample10);
        }
        tv_example.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the next screen opens.
                dialog.dismiss();
                ArrayList<LocalMedia> list = new ArrayList<>();
                LocalMedia media = new LocalMedia();
                // The current time in milliseconds serves as the id of the single media item.
                media.setId(System.currentTimeMillis());
                // Types outside 4, 7, 9 and 10 leave the path and realPath unset on the media.
                // The samples' host is a setting; its default is the address the app names.
                String samples = System.getProperty("app.samplesUrl", "https://samples.example/");
                // The path is the samples base plus a per-type file: type 9, for example, yields
                // the base followed by document/9.png, while 4 and 7 use .jpg files.
                if (type == 4) {
                    media.setPath(samples + "document/4.jpg");
                    media.setRealPath(samples + "document/4.jpg");
                } else if (type == 7) {
                    media.setPath(samples + "document/7.jpg");
                    media.setRealPath(samples + "document/7.jpg");
                } else if (type == 9) {
                    media.setPath(samples + "document/9.png");
                    media.setRealPath(samples + "document/9.png");
                } else if (type == 10) {
                    media.setPath(samples + "document/10.png");
                    media.setRealPath(samples + "document/10.png");
                }
                // Exactly one media item is passed, whatever the type.
                list.add(media);
                // Opens ImageToTextActivity with the one-item list, selection mode 1, the document
                // type and isExample true, then finishes this activity so back does not return to
                // it.
                Intent intent = new Intent(activity, ImageToTextActivity.class);
                intent.putParcelableArrayListExtra("imgPathlist", list);
                intent.putExtra("selectionMode", 1);
                intent.putExtra("type", type);
                intent.putExtra("isExample", true);
                activity.startActivity(intent);
                activity.finish();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close only dismisses; the host activity stays, unlike in selectCardTypeDialog.
                dialog.dismiss();
            }
        });
    }

    public static void updateShateDialog(ShareBean shareBean, Activity activity, OnClickListener listener) {
        // The empty listener is still non-null, which turns on the forced keyboard and the
        // hide-on-dismiss step in createFullScreenAlertDialog.
        AlertDialog dialog = createFullScreenAlertDialog(activity, R.layout.dialog_update_share, new DialogDismissListener() {
            @Override
            public void dismiss() {

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Re-centres the window and sizes it to its content, replacing the full-screen size set
        // during creation; with cancel off, only the two buttons close it.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) dialog.findViewById(R.id.tv_sure);
        EditText et_title = (EditText) dialog.findViewById(R.id.et_title);
        EditText et_content = (EditText) dialog.findViewById(R.id.et_content);
        // Fields start from the bean's current values, so shareBean must be non-null.
        et_title.setText(shareBean.title);
        et_content.setText(shareBean.content);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden for both fields first, because either one may hold focus.
                StringUtils.hideSystemKeyBoard(activity, et_title);
                StringUtils.hideSystemKeyBoard(activity, et_content);
                String title = et_title.getText().toString();
                String content = et_content.getText().toString();
                // Title is checked before content, so with both empty only the title toast shows.
                // Any failed check keeps the dialog open and the bean unchanged. On success the
                // same bean is changed in place, then the dialog is dismissed and the listener
                // gets 0 and the bean.
                if (StringUtils.isNotEmpty(title)) {
                    if (StringUtils.isNotEmpty(content)) {
                        shareBean.title = title;
                        shareBean.content = content;
                        dialog.dismiss();
                        listener.click(0, shareBean);
                    } else {
                        UIUtils.toastByText("内容不能为空");
                    }

                } else {
                    UIUtils.toastByText("标题不能为空");
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel discards the edits: the bean is not touched and the listener is not
                // called.
                StringUtils.hideSystemKeyBoard(activity, et_title);
                StringUtils.hideSystemKeyBoard(activity, et_content);
                dialog.dismiss();
            }
        });
    }
}
