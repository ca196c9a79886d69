// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionCoordinateInput (not served):
// the four document corners (top-left, top-right, bottom-right, bottom-left) to correct to.
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Point;

import java.util.List;

public class MLDocumentSkewCorrectionCoordinateInput {
    private final List<Point> points;

    public MLDocumentSkewCorrectionCoordinateInput(List<Point> points) {
        this.points = points;
    }

    List<Point> getPoints() {
        return points;
    }
}
