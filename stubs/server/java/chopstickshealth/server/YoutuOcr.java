// Stand-in for Tencent Youtu's ID card OCR (http://api.youtu.qq.com/youtu/ocrapi/idcardocr): reads the card's fields from a QR code in the image.
package chopstickshealth.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.EnumMap;
import java.util.Map;

/**
 * The app posts (FamilyPresenter / AuthenticcationPresenter, xUtils, JSON body) {image: base64,
 * app_id} with card_type 0 (photo side) or 1 (emblem side). The request reaches this server
 * through http.proxyHost/http.proxyPort and is routed by its path.
 * <p>
 * The card image must carry a QR code whose text is a small JSON object:
 * photo side {"name":"张三","sex":"男","nation":"汉","birth":"1990/01/02","address":"...","id":"18 digits"},
 * emblem side {"authority":"成都市公安局武侯分局","valid_date":"2015.03.01-2035.03.01"}.
 * The answer is what YoutuCardBean reads: {errorcode:0, errormsg:"OK", name, sex, nation, birth,
 * address, id} (or authority, valid_date). Failures keep errorcode non-zero, the codes the callers
 * show messages for: -7005 image unreadable, -7001 no card (no QR code, or its text is not such
 * JSON), -7003 not the photo side, -7004 not the emblem side.
 */
public final class YoutuOcr {

    private YoutuOcr() {
    }

    public static void register(Routes r) {
        r.page("youtu/ocrapi/idcardocr", YoutuOcr::idCardOcr);
    }

    static JsonElement idCardOcr(Req req) {
        int cardType = req.integer("card_type", 0);
        BufferedImage image;
        try {
            String b64 = req.str("image");
            int comma = b64.indexOf(";base64,");
            image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(comma < 0 ? b64 : b64.substring(comma + 8))));
        } catch (Exception e) {
            image = null;
        }
        if (image == null) {
            return error(-7005, "图片无法识别");
        }
        String text;
        try {
            Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(luminance(image))), hints);
            text = result.getText();
        } catch (NotFoundException e) {
            return error(-7001, "未检测到身份证");
        }
        JsonObject card;
        try {
            card = Json.parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(-7001, "未检测到身份证");
        }
        JsonObject out = Json.obj("errorcode", 0, "errormsg", "OK", "session_id", "");
        if (cardType == 1) {
            if (Json.str(card, "authority").isEmpty()) {
                return error(-7004, "不是身份证国徽面");
            }
            out.addProperty("authority", Json.str(card, "authority"));
            out.addProperty("valid_date", Json.str(card, "valid_date"));
        } else {
            if (Json.str(card, "name").isEmpty() || Json.str(card, "id").isEmpty()) {
                return error(-7003, "不是身份证人像面");
            }
            for (String k : new String[]{"name", "sex", "nation", "birth", "address", "id"}) {
                out.addProperty(k, Json.str(card, k));
            }
        }
        return out;
    }

    /** The image's pixels for zxing (core has no BufferedImage source; javase is not on the class path). */
    private static RGBLuminanceSource luminance(BufferedImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        return new RGBLuminanceSource(w, h, pixels);
    }

    private static JsonObject error(int code, String msg) {
        return Json.obj("errorcode", code, "errormsg", msg);
    }
}
