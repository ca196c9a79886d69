/*
 * Stand-in for the app server's picture endpoints: file upload (the file is kept by StubServer and
 * served back by URL), text recognition (/ali/currencyDistinguishUrl hands on to Debian's
 * tesseract-ocr, chi_sim and eng, run on the uploaded picture; uploads are kept by
 * StubServer.saveFile), the use counter, and the picture
 * abilities that /pdf/change turns into a work (9 arithmetic check: each recognised expression is
 * evaluated; 10 question search and 11 object recognition: no served package, they answer from the
 * picture's recognised text and its place on the picture).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class PictureApi implements StubServer.Api {

    private final StubServer s;
    /** "userId:abilityId" -> uses counted by /porst/addAbilityCount. */
    private final Map<String, Integer> uses = new HashMap<>();

    PictureApi(StubServer s) {
        this.s = s;
        // The sample documents the app offers (DialogUtils.documentExampleDialog, app.samplesUrl):
        // pictures of the lines in data/samples.json, served under their paths.
        for (Map.Entry<String, JsonElement> e : StubServer.data("samples.json").entrySet()) {
            s.files.put(e.getKey(), sample(e.getKey(), e.getValue().getAsJsonArray()));
        }
    }

    private static byte[] sample(String name, JsonArray lines) {
        BufferedImage img = new BufferedImage(900, 100 + 90 * lines.size(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 56));
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        for (int i = 0; i < lines.size(); i++) g.drawString(lines.get(i).getAsString(), 60, 110 + 90 * i);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            case "file/upload": {
                s.needUser(p);
                if (s.fileAt(StubServer.str(p, "file")) == null) throw new StubServer.Fail(1, "请选择要上传的文件");
                return StubServer.reply(0, "上传成功", StubServer.str(p, "file"));
            }
            case "ali/currencyDistinguishUrl": {
                s.needUser(p);
                StringBuilder text = new StringBuilder();
                for (String url : urls(p, "urls")) {
                    for (Line l : recognise(url)) text.append(text.length() > 0 ? "\n" : "").append(l.text);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("result", text.toString());
                return StubServer.ok(d);
            }
            case "porst/addAbilityCount": {
                StubServer.User u = s.needUser(p);
                return StubServer.ok(uses.merge(u.id + ":" + StubServer.num(p, "abilityId", 0), 1, Integer::sum));
            }
            case "pdf/change": {
                int type = StubServer.num(p, "type", 0);
                if (type < 9 || type > 11) return null;  // documents: another module's
                StubServer.User u = s.needUser(p);
                String url = urls(p, "filrUrl").get(0);
                Object result = type == 9 ? arithmetic(url) : type == 10 ? questions(url) : objects(url);
                Map<String, String> w = new HashMap<>();
                w.put("type", String.valueOf(type));
                w.put("result", s.gson.toJson(result));
                w.put("imgs", url);
                w.put("name", abilityName(type));
                return StubServer.ok(s.saveWork(u, w, 0).id);
            }
            default:
                return null;
        }
    }

    private List<String> urls(Map<String, String> p, String key) {
        List<String> out = new ArrayList<>();
        for (String u : StubServer.str(p, key).split(",")) {
            if (!u.trim().isEmpty()) out.add(u.trim());
        }
        if (out.isEmpty()) throw new StubServer.Fail(1, "请上传图片");
        return out;
    }

    private static String abilityName(int id) {
        for (JsonElement e : StubServer.data("abilities.json").getAsJsonArray("abilityList")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject().get("ability").getAsString();
        }
        return "";
    }

    // ---------------------------------------------------------------- recognition

    /** One recognised line: its text, its block on the page, its box in pixels, its confidence. */
    static class Line {
        String text = "";
        int block, left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right, bottom;
        double conf;
        int words;
    }

    /** Page size of the last recognised picture, from tesseract's page row. */
    private int pageWidth, pageHeight;

    /** Runs tesseract on an uploaded picture; its lines in reading order. */
    List<Line> recognise(String url) {
        byte[] picture = s.fileAt(url);
        if (picture == null) throw new StubServer.Fail(1, "图片不存在");
        String tsv;
        File f = null;
        try {
            f = File.createTempFile("picture", ".img");
            java.nio.file.Files.write(f.toPath(), picture);
            Process pr = new ProcessBuilder("tesseract", f.getPath(), "stdout", "-l", "chi_sim+eng", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            try (InputStream in = pr.getInputStream()) {
                tsv = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            if (!pr.waitFor(60, TimeUnit.SECONDS)) {
                pr.destroy();
                throw new StubServer.Fail(1, "识别超时，请重试");
            }
            if (pr.exitValue() != 0) throw new StubServer.Fail(1, "识别失败：图片无法读取");
        } catch (IOException e) {
            throw new StubServer.Fail(1, "识别服务不可用");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new StubServer.Fail(1, "识别服务不可用");
        } finally {
            if (f != null) f.delete();
        }
        Map<String, Line> lines = new LinkedHashMap<>();
        for (String row : tsv.split("\n")) {
            String[] c = row.split("\t", -1);
            if (c.length < 12 || !c[0].matches("\\d+")) continue;
            int x = Integer.parseInt(c[6]), y = Integer.parseInt(c[7]), w = Integer.parseInt(c[8]), h = Integer.parseInt(c[9]);
            if (c[0].equals("1")) {
                pageWidth = w;
                pageHeight = h;
            }
            String word = c[11].trim();
            if (!c[0].equals("5") || word.isEmpty()) continue;
            Line l = lines.computeIfAbsent(c[2] + ":" + c[3] + ":" + c[4], k -> new Line());
            l.block = Integer.parseInt(c[2]);
            l.text = join(l.text, word);
            l.left = Math.min(l.left, x);
            l.top = Math.min(l.top, y);
            l.right = Math.max(l.right, x + w);
            l.bottom = Math.max(l.bottom, y + h);
            l.conf += Double.parseDouble(c[10]);
            l.words++;
        }
        for (Line l : lines.values()) {
            l.conf /= l.words;
            // chi_sim reads a "+" between digits as "十" ("25 十 17="): read it as the operator
            l.text = l.text.replaceAll("(?<=\\d)\\s*十\\s*(?=\\d)", "+");
        }
        return new ArrayList<>(lines.values());
    }

    /** Words are joined by a space, except between two Chinese characters. */
    private static String join(String a, String b) {
        if (a.isEmpty()) return b;
        return cjk(a.charAt(a.length() - 1)) && cjk(b.charAt(0)) ? a + b : a + " " + b;
    }

    private static boolean cjk(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN || (c >= '\u3000' && c <= '\u303f') || (c >= '\uff00' && c <= '\uffef');
    }

    // ---------------------------------------------------------------- 9: arithmetic check

    private static final Pattern SUM = Pattern.compile("^([0-9.+\\-*/()]+)=([0-9.]*)$");

    /** "12 × 3 = 36" as "12*3" and "36"; null when the line is not a sum. */
    static String[] sum(String line) {
        String t = line.replaceAll("\\s", "").replace('×', '*').replace('x', '*').replace('X', '*')
                .replace('÷', '/').replace('＝', '=').replace('＋', '+').replace('－', '-').replace('—', '-');
        Matcher m = SUM.matcher(t);
        return m.matches() && m.group(1).matches(".*\\d.*") ? new String[]{m.group(1), m.group(2)} : null;
    }

    /** Evaluates + - * / and brackets; null when the expression does not parse. */
    static BigDecimal eval(String expr) {
        try {
            int[] at = {0};
            BigDecimal v = sumOf(expr, at);
            return at[0] == expr.length() ? v.stripTrailingZeros() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static BigDecimal sumOf(String e, int[] at) {
        BigDecimal v = productOf(e, at);
        while (at[0] < e.length() && (e.charAt(at[0]) == '+' || e.charAt(at[0]) == '-')) {
            char op = e.charAt(at[0]++);
            BigDecimal r = productOf(e, at);
            v = op == '+' ? v.add(r) : v.subtract(r);
        }
        return v;
    }

    private static BigDecimal productOf(String e, int[] at) {
        BigDecimal v = factorOf(e, at);
        while (at[0] < e.length() && (e.charAt(at[0]) == '*' || e.charAt(at[0]) == '/')) {
            char op = e.charAt(at[0]++);
            BigDecimal r = factorOf(e, at);
            v = op == '*' ? v.multiply(r) : v.divide(r, 6, java.math.RoundingMode.HALF_UP);
        }
        return v;
    }

    private static BigDecimal factorOf(String e, int[] at) {
        if (e.charAt(at[0]) == '(') {
            at[0]++;
            BigDecimal v = sumOf(e, at);
            if (e.charAt(at[0]++) != ')') throw new IllegalArgumentException(e);
            return v;
        }
        int from = at[0];
        while (at[0] < e.length() && (Character.isDigit(e.charAt(at[0])) || e.charAt(at[0]) == '.')) at[0]++;
        return new BigDecimal(e.substring(from, at[0]));
    }

    /** ITRBean: each recognised sum as a line, scored 1 when its written answer is right. */
    Map<String, Object> arithmetic(String url) {
        List<Map<String, Object>> words = new ArrayList<>(), scores = new ArrayList<>();
        for (Line l : recognise(url)) {
            String[] sum = sum(l.text);
            if (sum == null) continue;
            BigDecimal value = eval(sum[0]);
            boolean right = value != null && !sum[1].isEmpty() && value.compareTo(new BigDecimal(sum[1])) == 0;
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("word_content", List.of(l.text));
            w.put("beg_pos_x", List.of(l.left));
            w.put("beg_pos_y", List.of(l.top));
            w.put("end_pos_x", List.of(l.right));
            w.put("end_pos_y", List.of(l.bottom));
            words.add(w);
            Map<String, Object> rect = new LinkedHashMap<>();
            rect.put("left_up_point_x", l.left);
            rect.put("left_up_point_y", l.top);
            rect.put("right_down_point_x", l.right);
            rect.put("right_down_point_y", l.bottom);
            Map<String, Object> score = new LinkedHashMap<>();
            score.put("imp_line_rect", rect);
            score.put("strict_score", right ? 1 : 0);
            score.put("total_score", right ? 1 : 0);
            score.put("rec_rejection", 0);
            scores.add(score);
        }
        Map<String, Object> itr = new LinkedHashMap<>();
        itr.put("category", "arithmetic");
        itr.put("attr_exception", 0);
        itr.put("multi_line_info", Map.of("imp_line_info", scores));
        itr.put("recog_result", List.of(Map.of("line_word_result", words)));
        return itr;
    }

    // ---------------------------------------------------------------- 10: question search

    /**
     * SegmentationBean: one region per text block of the picture. No question bank is served, so a
     * region's only match is the one worked out from it: a sum gets its value as the answer.
     */
    Map<String, Object> questions(String url) {
        Map<Integer, List<Line>> blocks = new LinkedHashMap<>();
        for (Line l : recognise(url)) blocks.computeIfAbsent(l.block, k -> new ArrayList<>()).add(l);
        List<Map<String, Object>> regions = new ArrayList<>();
        for (List<Line> block : blocks.values()) {
            StringBuilder text = new StringBuilder();
            int left = Integer.MAX_VALUE, top = Integer.MAX_VALUE, right = 0, bottom = 0;
            List<Map<String, Object>> found = new ArrayList<>();
            for (Line l : block) {
                text.append(text.length() > 0 ? "\n" : "").append(l.text);
                left = Math.min(left, l.left);
                top = Math.min(top, l.top);
                right = Math.max(right, l.right);
                bottom = Math.max(bottom, l.bottom);
                String[] sum = sum(l.text);
                BigDecimal value = sum == null ? null : eval(sum[0]);
                if (value != null) {
                    Map<String, Object> q = new LinkedHashMap<>();
                    q.put("id", String.valueOf(regions.size() + 1) + "-" + (found.size() + 1));
                    q.put("score", 1);
                    q.put("content", l.text);
                    q.put("subject", "数学");
                    q.put("answer", value.toPlainString());
                    q.put("analysis", sum[0] + "=" + value.toPlainString());
                    found.add(q);
                }
            }
            Map<String, Object> checking = new LinkedHashMap<>();
            checking.put("text", text.toString());
            checking.put("queryText", text.toString());
            checking.put("originOcr", text.toString());
            checking.put("questions", found);
            Map<String, Object> region = new LinkedHashMap<>();
            region.put("boundingBox", left + "," + top + "," + (right - left) + "," + (bottom - top));
            region.put("imagePath", url);
            region.put("questionCheckingBean", checking);
            regions.add(region);
        }
        Map<String, Object> seg = new LinkedHashMap<>();
        seg.put("requestId", java.util.UUID.randomUUID().toString());
        seg.put("errorCode", 0);
        seg.put("Result", Map.of("regions", regions));
        return seg;
    }

    // ---------------------------------------------------------------- 11: object recognition

    /** DetectObjectBean: the things found are the picture's text lines, boxed as fractions of its size. */
    Map<String, Object> objects(String url) {
        List<Line> lines = recognise(url);
        List<Map<String, Object>> elements = new ArrayList<>();
        for (Line l : lines) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("name", l.text);
            e.put("type", "text");
            e.put("score", Math.round(l.conf) / 100.0);
            e.put("boxes", List.of((float) l.left / pageWidth, (float) l.top / pageHeight,
                    (float) l.right / pageWidth, (float) l.bottom / pageHeight));
            elements.add(e);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("width", pageWidth);
        d.put("height", pageHeight);
        d.put("elements", elements);
        return d;
    }
}
