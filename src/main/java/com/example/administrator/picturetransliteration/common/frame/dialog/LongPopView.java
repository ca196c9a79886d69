/*
 * Builds and shows a popup menu of actions next to an anchor view. createPopMsgLong fills a grid
 * with the given string resource ids through PopMsgAdapter and measures the content before showing
 * it. It then centers the popup over the anchor within the screen width. The popup goes above the
 * anchor when there is room, otherwise below, and shows the matching arrow. A tapped item is
 * passed with the popup itself to the LongPopClickListener, which decides whether to dismiss it.
 */
package com.example.administrator.picturetransliteration.common.frame.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.DensityUtil;
import com.example.administrator.picturetransliteration.common.frame.dialog.adapter.PopMsgAdapter;
import com.example.administrator.picturetransliteration.common.frame.view.decoration.FrameItemDecoration;
import com.example.administrator.picturetransliteration.common.listener.LongPopClickListener;

import java.util.List;

import timber.log.Timber;

public class LongPopView {
    public static PopupWindow createPopMsgLong(Activity activity, View sv, List<Integer> list, LongPopClickListener listener) {
        float d = activity.getResources().getDisplayMetrics().density;
        final int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_msg_long, null);
        LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        ImageView iv_up = (ImageView) view.findViewById(R.id.iv_up);
        ImageView iv_down = (ImageView) view.findViewById(R.id.iv_down);

        // Up to four columns, one per item when there are fewer; the list must not be empty, since
        // GridLayoutManager needs a span count of at least one.
        int spanCount = (list.size() < 4) ? list.size() : 4;
        GridLayoutManager manager = new GridLayoutManager(activity, spanCount, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(manager);

        PopMsgAdapter adapter = new PopMsgAdapter(list, activity, listener);
        recyclerview.setAdapter(adapter);

        FrameItemDecoration frameItemDecoration = new FrameItemDecoration(activity, 3);
        frameItemDecoration.setmDivider_V(activity.getResources().getDrawable(R.color.pop_msg_divider));
        frameItemDecoration.setMargin(DensityUtil.dip2px(activity,16));
        recyclerview.addItemDecoration(frameItemDecoration);

        final PopupWindow popView = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable and outside touchable, together with a background drawable, let a tap outside
        // the popup close it.
        popView.setFocusable(true);
        popView.setTouchable(true);
        popView.setOutsideTouchable(true);
        popView.setBackgroundDrawable(activity.getResources().getDrawable(R.color.transparent));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Items are the string resource ids from the list, so the listener learns which
                // action was chosen and gets the window to dismiss.
                Integer resId = (Integer) adapter.getItem(position);
                listener.onClick(popView, view, resId);
            }
        });

        // The popup has not been laid out yet, so it is measured here to get its natural width and
        // height for positioning.
        measure(ll_root);
        int rootW=ll_root.getMeasuredWidth();
        int rootH=ll_root.getMeasuredHeight();

        int[] location = new int[2];
        sv.getLocationInWindow(location);
        // Anchor left plus half the anchor width minus half the popup width centers the popup;
        // e.g. left 100, anchor width 200, popup width 300 gives (200+200-300)>>1 = 50.
        int x=((location[0]<<1)+sv.getWidth()-rootW)>>1;
        Timber.e("rootW:"+rootW+" x:"+x+" widthPixels:"+screenWidth);

        // Keeps the right edge on screen, otherwise keeps the left edge at zero.
        if (screenWidth - rootW < x) {
            x=screenWidth - rootW;
        }else if (x< 0) {
            x = 0;
        }

        LinearLayout.LayoutParams up_params = (LinearLayout.LayoutParams) iv_up.getLayoutParams();
        // Points the arrow at the anchor's center, measured from the popup's left edge; with the
        // numbers above, 100-50+100-13 = 137 px.
        up_params.leftMargin = location[0]-x+(sv.getWidth()>>1) - 13;
        LinearLayout.LayoutParams down_params = (LinearLayout.LayoutParams) iv_down.getLayoutParams();
        down_params.leftMargin = location[0]-x+(sv.getWidth()>>1) - 13;

        int y;
        // 60dp converted to pixels; at density 3 that is 180 px, so an anchor top of 500 with
        // popup height 200 leaves 300 and the popup is shown above at y 300.
        if (location[1] - rootH > 60*d) {//如果上面距离顶部60dp 则显示在上方
            //显示在上面
            iv_up.setVisibility(View.GONE);
            iv_down.setVisibility(View.VISIBLE);
            y = location[1] - rootH;
        } else {//显示在下方
            iv_up.setVisibility(View.VISIBLE);
            iv_down.setVisibility(View.GONE);
            y = location[1] + sv.getHeight();
        }

        popView.showAtLocation(sv, Gravity.NO_GRAVITY, x, y);
        return popView;
    }


    /**
     * UNSPECIFIED in both directions lets the view report the size it wants, free of parent
     * limits.
     */
    public static void measure(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }
}
