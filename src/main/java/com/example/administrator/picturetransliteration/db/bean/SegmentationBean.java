/*
 * Holds a request id, an integer error code and the Result field, whose SegmentationResultBean
 * carries the regions.
 */
package com.example.administrator.picturetransliteration.db.bean;

import java.io.Serializable;

public class SegmentationBean implements Serializable {

    /**
     * requestId :
     * errorCode : 0
     * Result : {"regions":[{"boundingBox":0,"imagePath":0}]}
     */

    public String requestId;
    public int errorCode;
    public SegmentationResultBean Result;
}
