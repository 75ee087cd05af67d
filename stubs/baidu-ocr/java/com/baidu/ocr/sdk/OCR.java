// Stand-in for the Baidu OCR SDK's OCR: no OCR service here; recognizeIDCard reads the card's fields from a QR code printed on the card image (zxing core), so the image decides the result.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * The card image must carry a QR code whose text is a JSON object with the card's fields, e.g.
 * front: {"name":"张三","gender":"男","ethnic":"汉","birthday":"19900102","address":"某省某市某路1号","idNumber":"110101199001021234"}
 * back:  {"issueAuthority":"某市公安局","signDate":"20150301","expiryDate":"20350301"}
 * Only the fields of the side asked for (IDCardParams.setIdCardSide "front"/"back") are returned;
 * a missing key leaves its field null. No image, no QR code or a text that is not a JSON object
 * answers onError. Answers come on the main thread, after the call returns.
 */
public class OCR {

    private static OCR instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OCR() {
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    /**
     * There is no token service: answers at once with a local token.
     */
    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        listener.onResult(new AccessToken("stand-in"));
    }

    public String getLicense() {
        return "";
    }

    public void recognizeIDCard(final IDCardParams params, final OnResultListener<IDCardResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IDCardResult result = null;
                OCRError error = null;
                try {
                    String text = readQrCode(params.getImageFile());
                    result = new IDCardResult(params.getIdCardSide(), new JSONObject(text));
                } catch (OCRError e) {
                    error = e;
                } catch (Exception e) {
                    error = new OCRError("未识别到身份证信息");
                }
                final IDCardResult answer = result;
                final OCRError failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            listener.onError(failure);
                        } else {
                            listener.onResult(answer);
                        }
                    }
                });
            }
        }, "OCR").start();
    }

    public void release() {
    }

    private static String readQrCode(File file) throws OCRError {
        Bitmap bitmap = null;
        if (file != null) {
            try (InputStream in = new FileInputStream(file)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                bitmap = null;
            }
        }
        if (bitmap == null) {
            throw new OCRError("图片读取失败");
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (Exception e) {
            throw new OCRError("未识别到身份证信息");
        }
    }
}
