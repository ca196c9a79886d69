/*
 * Stand-in for the app server's document services: uploads (file/upload, file/uploadUrl), the
 * conversion service (pdf/change starts a job; GET q?token= answers its state in the document
 * service's envelope, code 10000 and "result"; for PDF → Word / Excel / PPT / pictures the job is a
 * work that user_works/get reports, state 0 until done), FileMutate/getDocument (the older parse),
 * fileEdit/edit (the online view of a table) and ali/currencyDistinguishUrl (picture → text).
 * PDF pages and text with Apache PDFBox, Word / Excel / PowerPoint files with Apache POI, pictures
 * recognised by Debian's tesseract-ocr (chi_sim+eng).
 */
package stubserver;

import com.google.gson.JsonElement;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFTextBox;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.BreakType;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;

import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

class DocumentApi implements StubServer.Api {

    /** The conversions this module does, by ability id; other types of pdf/change are not ours. */
    static final List<Integer> TYPES = Arrays.asList(4, 5, 7, 12, 13, 14, 15, 105);

    private final StubServer s;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "document-conversion");
        t.setDaemon(true);
        return t;
    });
    /** docmind -> job */
    private final Map<String, Job> jobs = new HashMap<>();

    static class Job {
        String status = "Processing", fileurl = "", pdfurl = "", msg = "";
        List<String> imageurls = new ArrayList<>();
        StubServer.Work work;  // PDF → Office / pictures: the record that user_works/get reports
    }

    DocumentApi(StubServer s) {
        this.s = s;
    }

    @Override
    public Map<String, Object> route(String path, Map<String, String> p) {
        switch (path) {
            case "file/uploadUrl": {
                // Keeps a copy of each file for the user: a comma-separated list in, the same out.
                s.needUser(p);
                List<String> out = new ArrayList<>();
                for (String url : StubServer.str(p, "fileUrl").split(",")) {
                    out.add(s.saveFile(url, file(url.trim())));
                }
                return StubServer.ok(String.join(",", out));
            }
            case "pdf/change":
                return change(p);
            case "q": {
                Job job = jobs.get(StubServer.str(p, "token"));
                if (job == null) return docmind(10001, "任务不存在", null);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("status", job.status);
                r.put("fileurl", job.fileurl);
                r.put("pdfurl", job.pdfurl);
                r.put("imageurls", job.imageurls);
                return docmind(10000, job.msg.isEmpty() ? "success" : job.msg, r);
            }
            case "FileMutate/getDocument": {
                // code 300 while converting; data lists the result files.
                Job job = jobs.get(StubServer.str(p, "docmind"));
                if (job == null) throw new StubServer.Fail(1, "任务不存在");
                if (job.status.equals("Processing")) throw new StubServer.Fail(300, "文件转换中");
                if (job.status.equals("Failed")) throw new StubServer.Fail(1, "转换失败：" + job.msg);
                List<String> urls = new ArrayList<>();
                if (!job.fileurl.isEmpty()) urls.add(job.fileurl);
                if (!job.pdfurl.isEmpty()) urls.add(job.pdfurl);
                urls.addAll(job.imageurls);
                return StubServer.ok(urls);
            }
            case "fileEdit/edit": {
                s.needUser(p);
                String url = StubServer.str(p, "fileUrl");
                return StubServer.ok(s.saveFile("edit.html", html(file(url)).getBytes(StandardCharsets.UTF_8)));
            }
            default:
                return null;
        }
    }

    static Map<String, Object> docmind(int code, String msg, Object result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("result", result);
        return m;
    }

    /** The bytes of one of this server's files. */
    byte[] file(String url) {
        byte[] b = s.fileAt(url);
        if (b == null) throw new StubServer.Fail(1, "文件不存在");
        return b;
    }

    /**
     * filrUrl (one file, or pictures comma-separated), type, password (for an encrypted PDF).
     * Checks the ability's power and the password at once, then converts in the background.
     */
    Map<String, Object> change(Map<String, String> p) {
        int type = StubServer.num(p, "type", 0);
        if (!TYPES.contains(type)) return null;
        StubServer.User u = s.needUser(p);
        if (!s.isVip(u) && !free(type)) throw new StubServer.Fail(1005, "请先购买VIP");
        String password = StubServer.str(p, "password");
        List<byte[]> inputs = new ArrayList<>();
        for (String url : StubServer.str(p, "filrUrl").split(",")) {
            byte[] in = file(url.trim());
            if (isPdf(in)) {
                try (PDDocument d = PDDocument.load(in, password)) {
                    // opens: the password is right, or none is needed
                } catch (InvalidPasswordException e) {
                    throw new StubServer.Fail(1, password.isEmpty() ? "文件已加密，请输入密码" : "PDF密码错误");
                } catch (IOException e) {
                    throw new StubServer.Fail(1, "文件已损坏，无法打开");
                }
            }
            inputs.add(in);
        }
        Job job = new Job();
        String docmind = UUID.randomUUID().toString().replace("-", "");
        if (type >= 12 && type <= 15) {
            StubServer.Work w = new StubServer.Work();
            w.id = String.valueOf(s.nextWorkId++);
            w.userId = u.id;
            w.gmtCreate = StubServer.now();
            w.type = type;
            w.state = 0;
            w.name = abilityName(type) + System.currentTimeMillis();
            w.result = w.ocrResult = w.imgs = w.fromLang = w.toLang = "";
            s.works.put(w.id, w);
            job.work = w;
            docmind = w.id;
        }
        jobs.put(docmind, job);
        worker.submit(() -> convert(job, type, inputs, password));
        return StubServer.ok(docmind);
    }

    boolean free(int type) {
        for (JsonElement e : StubServer.data("abilities.json").getAsJsonArray("abilityList")) {
            if (e.getAsJsonObject().get("id").getAsInt() == type) {
                int power = e.getAsJsonObject().get("power").getAsInt();
                return power == 1 || power == 3;  // free, or free with an advert
            }
        }
        return false;
    }

    static String abilityName(int type) {
        for (JsonElement e : StubServer.data("abilities.json").getAsJsonArray("abilityList")) {
            if (e.getAsJsonObject().get("id").getAsInt() == type) return e.getAsJsonObject().get("ability").getAsString();
        }
        return "文档转PDF";
    }

    // ---------------------------------------------------------------- conversion

    void convert(Job job, int type, List<byte[]> inputs, String password) {
        String fileurl = "", pdfurl = "", text = "";
        List<String> imageurls = new ArrayList<>();
        try {
            if (type == 105) {
                pdfurl = s.saveFile("document.pdf", toPdf(inputs, password));
            } else {
                List<byte[]> pictures = new ArrayList<>();
                List<List<String>> pages = new ArrayList<>();
                for (byte[] in : inputs) pages.addAll(read(in, password, type == 5 || type == 15, pictures));
                if (type == 5 || type == 15) {
                    for (byte[] png : pictures) imageurls.add(s.saveFile("page.png", png));
                } else {
                    StringBuilder all = new StringBuilder();
                    for (List<String> page : pages) all.append(String.join("\n", page)).append('\n');
                    text = all.toString().trim();
                    if (text.isEmpty()) throw new IllegalStateException("未识别到文字");
                    if (type == 7 || type == 12) fileurl = s.saveFile("document.docx", docx(pages));
                    else if (type == 4 || type == 13) fileurl = s.saveFile("table.xlsx", xlsx(pages));
                    else fileurl = s.saveFile("slides.pptx", pptx(pages));
                }
            }
        } catch (Exception e) {
            synchronized (s) {
                job.status = "Failed";
                job.msg = e.getMessage() == null ? e.toString() : e.getMessage();
                if (job.work != null) s.works.remove(job.work.id);  // a failed conversion leaves no record
            }
            return;
        }
        synchronized (s) {
            job.fileurl = fileurl;
            job.pdfurl = pdfurl;
            job.imageurls = imageurls;
            if (job.work != null) {
                job.work.ocrResult = fileurl;
                job.work.imgs = String.join(",", imageurls);
                job.work.result = text;
                job.work.state = 1;
            }
            job.status = "Done";
        }
    }

    static boolean isPdf(byte[] b) {
        return b.length > 4 && new String(b, 0, 5, StandardCharsets.ISO_8859_1).equals("%PDF-");
    }

    /**
     * The text lines of each page (a PDF) or picture; a PDF page without text is rendered and
     * recognised. With pictures != null, each page's picture (PNG) is added to it.
     */
    static List<List<String>> read(byte[] in, String password, boolean wantPictures, List<byte[]> pictures) throws Exception {
        List<List<String>> pages = new ArrayList<>();
        if (!isPdf(in)) {
            if (ImageIO.read(new ByteArrayInputStream(in)) == null) throw new StubServer.Fail(1, "不支持的文件格式");
            if (pictures != null) pictures.add(in);
            if (!wantPictures) pages.add(lines(ocr(in)));
            return pages;
        }
        try (PDDocument d = PDDocument.load(in, password)) {
            PDFRenderer renderer = new PDFRenderer(d);
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setSortByPosition(true);
            for (int i = 1; i <= d.getNumberOfPages(); i++) {
                if (wantPictures) {
                    pictures.add(png(renderer.renderImageWithDPI(i - 1, 110)));
                    continue;
                }
                stripper.setStartPage(i);
                stripper.setEndPage(i);
                String text = stripper.getText(d);
                if (text.trim().isEmpty()) text = ocr(png(renderer.renderImageWithDPI(i - 1, 200)));
                pages.add(lines(text));
            }
        }
        return pages;
    }

    static List<String> lines(String text) {
        List<String> out = new ArrayList<>();
        for (String l : text.split("\\r?\\n")) {
            if (!l.trim().isEmpty()) out.add(l.trim());
        }
        return out;
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Debian's tesseract-ocr on the picture, Chinese and English. */
    static String ocr(byte[] picture) throws Exception {
        File f = File.createTempFile("ocr", ".img");
        try {
            Files.write(f.toPath(), picture);
            Process proc = new ProcessBuilder("tesseract", f.getPath(), "stdout", "-l", "chi_sim+eng",
                    "-c", "preserve_interword_spaces=1").redirectError(ProcessBuilder.Redirect.DISCARD).start();
            byte[] out = proc.getInputStream().readAllBytes();
            if (!proc.waitFor(120, TimeUnit.SECONDS) || proc.exitValue() != 0) throw new IllegalStateException("文字识别失败");
            return new String(out, StandardCharsets.UTF_8);
        } finally {
            f.delete();
        }
    }

    /** A table row: cells are split at tabs or runs of two or more spaces, else at single spaces. */
    static String[] cells(String line) {
        return line.split(line.matches(".*(\\t| {2,}).*") ? "\\t+| {2,}" : " +");
    }

    static byte[] docx(List<List<String>> pages) throws IOException {
        try (XWPFDocument doc = new XWPFDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int i = 0; i < pages.size(); i++) {
                for (String line : pages.get(i)) doc.createParagraph().createRun().setText(line);
                if (i < pages.size() - 1) doc.createParagraph().createRun().addBreak(BreakType.PAGE);
            }
            doc.write(out);
            return out.toByteArray();
        }
    }

    static byte[] xlsx(List<List<String>> pages) throws IOException {
        try (XSSFWorkbook book = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int i = 0; i < pages.size(); i++) {
                Sheet sheet = book.createSheet("第" + (i + 1) + "页");
                List<String> rows = pages.get(i);
                for (int r = 0; r < rows.size(); r++) {
                    Row row = sheet.createRow(r);
                    String[] cells = cells(rows.get(r));
                    for (int c = 0; c < cells.length; c++) row.createCell(c).setCellValue(cells[c]);
                }
            }
            book.write(out);
            return out.toByteArray();
        }
    }

    static byte[] pptx(List<List<String>> pages) throws IOException {
        try (XMLSlideShow show = new XMLSlideShow(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (List<String> page : pages) {
                XSLFTextBox box = show.createSlide().createTextBox();
                box.setAnchor(new Rectangle2D.Double(40, 40, 640, 460));
                box.setText(String.join("\n", page));
            }
            show.write(out);
            return out.toByteArray();
        }
    }

    /** One PDF of the inputs in order: a PDF's pages (its password removed), a picture as a page. */
    static byte[] toPdf(List<byte[]> inputs, String password) throws IOException {
        List<PDDocument> sources = new ArrayList<>();
        try (PDDocument out = new PDDocument()) {
            for (byte[] in : inputs) {
                if (isPdf(in)) {
                    PDDocument src = PDDocument.load(in, password);
                    sources.add(src);
                    for (PDPage page : src.getPages()) out.importPage(page);
                } else {
                    PDImageXObject image = PDImageXObject.createFromByteArray(out, in, "picture");
                    PDPage page = new PDPage(new PDRectangle(image.getWidth(), image.getHeight()));
                    out.addPage(page);
                    try (PDPageContentStream content = new PDPageContentStream(out, page)) {
                        content.drawImage(image, 0, 0);
                    }
                }
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            out.save(bytes);
            return bytes.toByteArray();
        } finally {
            for (PDDocument d : sources) d.close();
        }
    }

    /** The online view of a converted file: a workbook's sheets as tables, a document's paragraphs. */
    static String html(byte[] file) {
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>");
        try (XSSFWorkbook book = new XSSFWorkbook(new ByteArrayInputStream(file))) {
            for (Sheet sheet : book) {
                h.append("<h3>").append(escape(sheet.getSheetName())).append("</h3><table border=\"1\">");
                for (Row row : sheet) {
                    h.append("<tr>");
                    for (Cell cell : row) h.append("<td>").append(escape(cell.toString())).append("</td>");
                    h.append("</tr>");
                }
                h.append("</table>");
            }
        } catch (Exception notAWorkbook) {
            try (XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(file))) {
                for (XWPFParagraph para : doc.getParagraphs()) h.append("<p>").append(escape(para.getText())).append("</p>");
            } catch (Exception e) {
                throw new StubServer.Fail(1, "不支持在线编辑该文件");
            }
        }
        return h.append("</body></html>").toString();
    }

    static String escape(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
