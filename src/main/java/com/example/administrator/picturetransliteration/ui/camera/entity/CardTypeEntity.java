/*
 * Plain data for one card type: icon, title, hint, frame size and crop icon.
 */
package com.example.administrator.picturetransliteration.ui.camera.entity;

public class CardTypeEntity {
    public int id;
    public int pic; //图标
    public String hintText;//请将营业执照放至屏幕方框内
    public String title;//营业执照
    public int width;//边界尺寸
    public int height;
    public int image;//裁剪图标
}
