/*
 * Wraps a string-keyed HashMap and reads values back as typed results. Every typed getter goes
 * through getString, which turns the stored object into text with String.valueOf, so a missing key
 * becomes the text "null". The numeric getters treat that text and empty text as absent and return
 * 0. set stores null as an empty string, which also reads back as 0.
 */
package com.example.administrator.picturetransliteration.db;

import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;

import java.util.HashMap;

/**
 * 数据操作对象
 */
public class DbModel {
    private HashMap<String,Object> dataMap;

    public DbModel() {
        dataMap = new HashMap<>();
    }
    /**
     * 获取值
     */
    public Object get(String key) {
        return dataMap.get(key);
    }
    /**
     * 获取值  返回字符串
     */
    public String getString(String key) {
        if (StringUtils.isNotEmpty(key)) {
            // For a missing key get returns null and String.valueOf gives the text "null", not a
            // Java null.
            return String.valueOf(get(key));
        }
        return "";
    }

    /**
     * 获取值  返回 int
     */
    public int getInt(String key) {
        if(StringUtils.isNotEmpty(getString(key))&&!"null".equals(getString(key))){
            // Text such as "12" returns 12; text that is neither empty nor "null" but not a
            // number, such as "abc", throws NumberFormatException.
            return Integer.valueOf(getString(key));
        }
        return 0;
    }

    /**
     * 获取值  返回 boolean
     */
    public boolean getBoolean(String key) {
        // True only when the text is "true" in any letter case; a missing key reads as "null" and
        // gives false.
        return Boolean.valueOf(getString(key));
    }

    /**
     * 获取值  返回 double
     */
    public double getDouble(String key) {
        if(StringUtils.isNotEmpty(getString(key))&&!"null".equals(getString(key))){
            return Double.valueOf(getString(key));
        }
        return 0;
    }

    /**
     * 获取值  返回 float
     */
    public float getFloat(String key) {
        if(StringUtils.isNotEmpty(getString(key))&&!"null".equals(getString(key))){
            return Float.valueOf(getString(key));
        }
        return 0;
    }
    /**
     * 获取值  返回 long
     */
    public long getLong(String key) {
        if(StringUtils.isNotEmpty(getString(key))&&!"null".equals(getString(key))){
            return Long.valueOf(getString(key));
        }
        return 0;
    }

    /**
     * 保存值
     */
    public void set(String key, Object value) {
        if(value == null){
            dataMap.put(key,"");

        }else{
            dataMap.put(key, value);
        }
    }

    /**
     * 获取数据集合
     */
    public HashMap<String, Object> getDataMap() {
        // Returns the live map, so changes made through it show up in the getters.
        return dataMap;
    }
}
