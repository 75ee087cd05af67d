package com.dw.chopstickshealth.utils.youtu;

import android.util.Base64;

import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 优图 OCR 请求签名（Authorization 头）
 */
public class YoutuSign {

    /**
     * Signs a Youtu request: the text "a=appId&k=secretId&e=expired&t=now&r=random&u=userId" (now
     * and expired in seconds), its HMAC-SHA1 under secretKey, and sign = Base64(hmac + text).
     *
     * @param mySign receives the signature
     * @return 0, or -1 when signing failed (mySign then stays empty)
     */
    public static int appSign(String appId, String secretId, String secretKey, long expired, String userId, StringBuffer mySign) {
        long now = System.currentTimeMillis() / 1000;
        int random = Math.abs(new Random().nextInt());
        String plainText = "a=" + appId + "&k=" + secretId + "&e=" + expired + "&t=" + now + "&r=" + random + "&u=" + userId;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes("UTF-8"), "HmacSHA1"));
            byte[] plain = plainText.getBytes("UTF-8");
            byte[] hmac = mac.doFinal(plain);
            byte[] all = new byte[hmac.length + plain.length];
            System.arraycopy(hmac, 0, all, 0, hmac.length);
            System.arraycopy(plain, 0, all, hmac.length, plain.length);
            mySign.append(Base64.encodeToString(all, Base64.NO_WRAP));
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
