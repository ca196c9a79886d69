/*
 * Plain data for a crop frame: size, image resource, four margins and four side flags, all off by
 * default.
 */
package com.example.administrator.picturetransliteration.ui.camera.entity;

public class RectCropEnity {
    public int width;
    public int height;
    public int image;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public boolean imageIsTop = false;
    public boolean imageIsLeft = false;
    public boolean imageIsRight = false;
    public boolean imageIsBottom = false;
}
