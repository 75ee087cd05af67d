// Stand-in for the Baidu OCR SDK's OCRError: a failed request, with the message shown to the user.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
