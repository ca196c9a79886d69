/*
 * Wraps the list of RegionsBean regions; the list starts null.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;
import java.util.List;

public class SegmentationResultBean implements Serializable {
    public List<RegionsBean> regions;

}
