/* Stand-in for a zxing scanner-view widget library (kept under com.android.base.scanner, not served): the scan callback. */
package com.android.base.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScanResultListener {
    void onScanResult(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
