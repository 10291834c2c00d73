/* Stand-in for the Baidu OCR Android SDK (vendor download, not served): a request's answer. */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
