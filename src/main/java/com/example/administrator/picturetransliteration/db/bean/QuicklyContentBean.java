/*
 * Wraps a single ITRBean under the field name ITRResult.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

public class QuicklyContentBean implements Serializable {
    public ITRBean ITRResult;
}
