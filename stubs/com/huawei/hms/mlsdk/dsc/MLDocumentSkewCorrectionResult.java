// Stand-in for Huawei ML Kit's com.huawei.hms.mlsdk.dsc.MLDocumentSkewCorrectionResult (not served):
// result code (0 success, 2 correct failed, 3 parameter error) and the corrected picture.
package com.huawei.hms.mlsdk.dsc;

import android.graphics.Bitmap;

public class MLDocumentSkewCorrectionResult {
    private final int resultCode;
    private final Bitmap corrected;

    MLDocumentSkewCorrectionResult(int resultCode, Bitmap corrected) {
        this.resultCode = resultCode;
        this.corrected = corrected;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Bitmap getCorrected() {
        return corrected;
    }
}
