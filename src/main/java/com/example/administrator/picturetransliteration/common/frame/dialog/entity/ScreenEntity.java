/*
 * Plain data holder pairing an int id with an int name value.
 */
package com.example.administrator.picturetransliteration.common.frame.dialog.entity;

public class ScreenEntity {
    public int id;
    public int name;
}
