/* Stand-in for the Baidu OCR Android SDK (vendor download, not served): the recognised lines. */
package com.baidu.ocr.sdk.model;

import java.util.List;

public class GeneralResult {
    private final List<WordSimple> wordList;

    public GeneralResult(List<WordSimple> wordList) {
        this.wordList = wordList;
    }

    public List<? extends WordSimple> getWordList() {
        return wordList;
    }
}
