// Stand-in for the Baidu OCR SDK's Word: one recognised field; toString() is its text.
package com.baidu.ocr.sdk.model;

public class Word {

    private final String words;

    public Word(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return words;
    }
}
