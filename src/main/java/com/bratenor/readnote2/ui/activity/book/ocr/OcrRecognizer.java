/*
 * Runs text recognition on an image file through the Baidu OCR SDK and returns the text as one
 * string. Both methods build GeneralParams for the file with direction detection, vertex locations
 * and small granularity, then start the request on the SDK's instance for the given context. On
 * success they join the word entries; on failure only the error's message reaches the caller.
 * Results reach the caller only through OcrCallback, never as a return value.
 */
package com.bratenor.readnote2.ui.activity.book.ocr;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.File;

public class OcrRecognizer {


    /**
     * lang goes to setLanguageType unchanged, while language detection is also switched on.
     */
    public static void recognizeGeneral(Context mActivity, String picPath, String lang, OcrCallback ocrCallback) {
        GeneralParams param = new GeneralParams();
        param.setDetectDirection(true);
        param.setVertexesLocation(true);
        param.setDetectLanguage(true);
        param.setRecognizeGranularity("small");
        param.setImageFile(new File(picPath));
        param.setLanguageType(lang);
        OCR.getInstance(mActivity).recognizeGeneral(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder sb = new StringBuilder();
                // Every entry, the last included, is followed by a newline. Entries A, B and C
                // give "A\nB\nC\n", and an empty list gives "".
                for (WordSimple wordSimple : result.getWordList()) {

                    sb.append(wordSimple.getWords());
                    sb.append("\n");
                }
                ocrCallback.onResult(sb.toString());
            }

            @Override
            public void onError(OCRError error) {
                ocrCallback.onError(error.getMessage());
            }
        });
    }

    /**
     * Same output format as recognizeGeneral, but without a language type or language detection.
     */
    public static void recognizeAccurate(Context mActivity, String picPath, OcrCallback callback) {
        GeneralParams param = new GeneralParams();
        param.setDetectDirection(true);
        param.setVertexesLocation(true);
        param.setRecognizeGranularity("small");
        param.setImageFile(new File(picPath));
        // Uses the SDK's recognizeAccurate call rather than recognizeGeneral, with the same
        // parameters minus the language settings.
        OCR.getInstance(mActivity).recognizeAccurate(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {

                StringBuilder sb = new StringBuilder();
                for (WordSimple wordSimple : result.getWordList()) {

                    sb.append(wordSimple.getWords());
                    sb.append("\n");
                }
                callback.onResult(sb.toString());
            }

            @Override
            public void onError(OCRError error) {
                callback.onError(error.getMessage());
            }
        });
    }



    /**
     * Receives the joined text, or the message of a failed recognition.
     */
    public interface OcrCallback {
        void onResult(String result);

        void onError(String message);
    }
}
