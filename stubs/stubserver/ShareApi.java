/*
 * Stand-in for the app server's translation and share endpoints:
 * the translation languages (data/languages.json), a plain translation (no translator can be had
 * here: it answers the request's text under the target language), the share contents
 * (data/share.json) with a card picture made here (a QR code of the share's link), served back
 * by URL.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

class ShareApi implements StubServer.Api {

    private final StubServer s;
    /** linkUrl -> URL of its card picture */
    private final Map<String, String> cards = new HashMap<>();

    ShareApi(StubServer s) {
        this.s = s;
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            case "example/TranslationLanguageList":
                return StubServer.ok(StubServer.data("languages.json").get("languages"));
            case "translate/textTranslation":
                return StubServer.ok(translate(p));
            case "porst/selectTuWenShare":
                return StubServer.ok(share(0));
            case "selectShare":
                return StubServer.ok(share(StubServer.num(p, "type", -1)));
            default:
                return null;
        }
    }

    /** The text, marked with the target language; unchanged when both languages are the same. */
    private Map<String, String> translate(Map<String, String> p) {
        String text = StubServer.str(p, "text");
        String from = StubServer.str(p, "sourceLanguage"), to = StubServer.str(p, "targetLanguage");
        if (text.trim().isEmpty()) throw new StubServer.Fail(1, "请输入要翻译的文字");
        if (!known(to)) throw new StubServer.Fail(1, "不支持的目标语言: " + to);
        if (!"auto".equals(from) && !known(from)) throw new StubServer.Fail(1, "不支持的源语言: " + from);
        Map<String, String> d = new LinkedHashMap<>();
        d.put("sourceLanguage", from);
        d.put("targetLanguage", to);
        d.put("translated", from.equals(to) ? text : "[" + to + "] " + text);
        return d;
    }

    private static boolean known(String code) {
        for (JsonElement e : StubServer.data("languages.json").getAsJsonArray("languages")) {
            if (e.getAsJsonObject().get("languageCode").getAsString().equals(code)) return true;
        }
        return false;
    }

    /** The shown share content of the type, with its card picture as both pictures. */
    private JsonObject share(int type) {
        for (JsonElement e : StubServer.data("share.json").getAsJsonArray("shares")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsInt() == type && o.get("isShow").getAsInt() == 1) {
                String card = card(o.get("linkUrl").getAsString());
                o.addProperty("copywritingCopyPicture", card);
                o.addProperty("copywritingQrCode", card);
                o.addProperty("linkPic", card);
                return o;
            }
        }
        throw new StubServer.Fail(1, "分享内容不存在");
    }

    /** A PNG of the link's QR code, kept as an upload once per link. */
    private String card(String link) {
        return cards.computeIfAbsent(link, l -> {
            try {
                BitMatrix m = new QRCodeWriter().encode(l, BarcodeFormat.QR_CODE, 300, 300);
                BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int y = 0; y < m.getHeight(); y++) {
                    for (int x = 0; x < m.getWidth(); x++) img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                return s.saveFile("card.png", out.toByteArray());
            } catch (WriterException | IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
