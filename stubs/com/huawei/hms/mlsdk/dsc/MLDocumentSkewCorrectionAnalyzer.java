// Stand-in for Huawei ML Kit's on-device document skew correction analyzer,
// com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionAnalyzer (not served; the model is not available).
// Detection reports the whole picture as the document; correction hands the picture back unchanged.
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.common.MLFrame;

import java.io.IOException;

public class MLDocumentSkewCorrectionAnalyzer {
    private static final int SUCCESS = 0;
    private static final int PARAMETER_ERROR = 3;

    MLDocumentSkewCorrectionAnalyzer() {
    }

    public Task<MLDocumentSkewDetectResult> asyncDocumentSkewDetect(MLFrame frame) {
        Bitmap bitmap = frame == null ? null : frame.getPreviewBitmap();
        if (bitmap == null) {
            return Task.forResult(new MLDocumentSkewDetectResult(PARAMETER_ERROR, null, null, null, null));
        }
        // For a 640×480 bitmap this gives the corners (0,0), (639,0), (0,479) and (639,479).
        int right = bitmap.getWidth() - 1;
        int bottom = bitmap.getHeight() - 1;
        return Task.forResult(new MLDocumentSkewDetectResult(SUCCESS,
                new Point(0, 0), new Point(right, 0), new Point(0, bottom), new Point(right, bottom)));
    }

    public Task<MLDocumentSkewCorrectionResult> asyncDocumentSkewCorrect(MLFrame frame, MLDocumentSkewCorrectionCoordinateInput input) {
        Bitmap bitmap = frame == null ? null : frame.getPreviewBitmap();
        if (bitmap == null || input == null || input.getPoints() == null || input.getPoints().size() != 4) {
            return Task.forResult(new MLDocumentSkewCorrectionResult(PARAMETER_ERROR, null));
        }
        return Task.forResult(new MLDocumentSkewCorrectionResult(SUCCESS, bitmap));
    }

    /**
     * Does nothing here, while ML Kit's stop releases the analyzer.
     */
    public void stop() throws IOException {
    }
}
