/*
 * Holds the regions list of a segmentation result, one RegionsBean for each cut area.
 */
package com.example.administrator.picturetransliteration.db.bean.bean;

import java.io.Serializable;
import java.util.List;

public class SegmentationResultBean implements Serializable {

    public List<RegionsBean> regions;
}
