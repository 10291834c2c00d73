/*
 * Stand-in for the Baidu OCR Android SDK (vendor download, not served). The vendor's cloud
 * recogniser can't be reached from here. Recognition runs the machine's own Tesseract
 * ("tesseract" on the PATH) when there is one; without it every recognition answers an OCRError,
 * which the caller reports. The token needs no server, so initAccessToken answers a local one.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OCR {
    public static final int ERROR_NO_RECOGNIZER = 283501;
    public static final int ERROR_RECOGNIZE = 283502;
    private static OCR instance;
    private final Handler main = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onResult(new AccessToken("local-" + System.currentTimeMillis()));
    }

    public void recognizeGeneral(GeneralParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, listener);
    }

    /**
     * Runs the same local pass as recognizeGeneral, whereas the SDK's accurate recognition is a
     * separate, higher-precision cloud call.
     */
    public void recognizeAccurate(GeneralParams params, OnResultListener<GeneralResult> listener) {
        recognize(params, listener);
    }

    public void release() {
    }

    private void recognize(GeneralParams params, OnResultListener<GeneralResult> listener) {
        new Thread(() -> {
            try {
                GeneralResult result = runTesseract(params);
                main.post(() -> listener.onResult(result));
            } catch (OCRError error) {
                main.post(() -> listener.onError(error));
            }
        }, "ocr").start();
    }

    private static GeneralResult runTesseract(GeneralParams params) throws OCRError {
        File tesseract = findOnPath("tesseract");
        if (tesseract == null) {
            throw new OCRError(ERROR_NO_RECOGNIZER, "文字识别服务不可用");
        }
        File image = params.getImageFile();
        if (image == null || !image.isFile()) {
            throw new OCRError(ERROR_RECOGNIZE, "图片不存在");
        }
        String lang = "ENG".equals(params.getLanguageType()) ? "eng" : "chi_sim+eng";
        try {
            ProcessBuilder builder = new ProcessBuilder(tesseract.getPath(), image.getPath(), "stdout", "-l", lang)
                    .redirectErrorStream(false);
            // One thread: several OpenMP threads on a busy machine make one page take a minute or more.
            builder.environment().put("OMP_THREAD_LIMIT", "1");
            Process process = builder.start();
            List<WordSimple> words = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        words.add(new WordSimple(line.trim()));
                    }
                }
            }
            if (process.waitFor() != 0) {
                throw new OCRError(ERROR_RECOGNIZE, "文字识别失败");
            }
            return new GeneralResult(words);
        } catch (java.io.IOException e) {
            throw new OCRError(ERROR_RECOGNIZE, "文字识别失败");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new OCRError(ERROR_RECOGNIZE, "文字识别失败");
        }
    }

    private static File findOnPath(String name) {
        String path = System.getenv("PATH");
        if (path == null) {
            return null;
        }
        for (String dir : path.split(File.pathSeparator)) {
            File file = new File(dir, name);
            if (file.isFile() && file.canExecute()) {
                return file;
            }
        }
        return null;
    }
}
