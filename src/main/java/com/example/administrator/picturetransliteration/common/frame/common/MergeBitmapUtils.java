/*
 * Builds new bitmaps from existing ones: two images joined side by side, two stacked on a white
 * page with dp-based margins, or one scaled to a given width with its proportions kept. None of
 * the methods draw on their input bitmaps.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

public class MergeBitmapUtils
{


    /**
     * 合并两张图片
      */
    public static final Bitmap splitHorizontal(Bitmap b1, Bitmap b2)
    {
        // The canvas is as wide as both inputs together and as tall as the taller one; e.g.
        // 300x200 and 400x500 give 700x500, and the area below the shorter image stays
        // transparent.
        Bitmap result = Bitmap.createBitmap(b1.getWidth() + b2.getWidth(), Math.max(b1.getHeight(), b2.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas (result);
        canvas.drawBitmap(b1, 0, 0, null);
        canvas.drawBitmap(b2, b1.getWidth(), 0, null);
        return result;
    }

    public static Bitmap splitVertical(Activity activity, Bitmap b1, Bitmap b2, int height){
        int x = DensityUtil.dip2px(activity,400);
        int x2 = DensityUtil.dip2px(activity,200);

        // Example, if 400dp comes to 800px and 200dp to 400px: b1 1000x500, b2 800x600 and height
        // 100 give a 1800x2400 page. b1 sits at (400,400) and b2 at (400,1400), which leaves 400px
        // on the left, top and bottom, and a gap of height plus 200dp between the images.
        Bitmap result = Bitmap.createBitmap(Math.max(b1.getWidth(), b2.getWidth()) + x, b1.getHeight() + b2.getHeight() + height+x+x2, Bitmap.Config.ARGB_8888);

        result.eraseColor(Color.WHITE);

        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(b1, x2, x2, null);
        canvas.drawBitmap(b2, x2, b1.getHeight()+height+x, null);
        return result;
    }


    /**
     * 图片显示压缩
     * @param path
     * @return
     */
    public static Bitmap getImageCompress(String path,int width)
    {
        // The file is decoded at full size before scaling, so path must name a readable image for
        // the width lookups below to work.
        Bitmap bmp  = BitmapFactory.decodeFile(path,null);
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        // One factor is used on both axes, so a 2000x1000 image asked for width 500 gets 0.25 and
        // comes out 500x250.
        float scaleWidth = ((float)width)/bmpWidth; //按固定宽度缩放
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth,scaleWidth);
        // Filtering is on, so scaled pixels are smoothed rather than simply sampled.
        return Bitmap.createBitmap(bmp,0, 0, bmpWidth,bmpHeight,matrix, true);

    }

    /**
     * 图片显示压缩
     * @param bmp
     * @return
     */
    public static Bitmap getImageCompress(Bitmap bmp,int width)
    {
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        float scaleWidth = ((float)width)/bmpWidth; //按固定宽度缩放
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth,scaleWidth);
        return Bitmap.createBitmap(bmp,0,0,bmpWidth,bmpHeight,matrix, true);

    }

}
