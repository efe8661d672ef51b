// Backend stand-in: the media the answers point to: placeholder images, a tiny HLS stream, AAC, MP4 and HTML pages.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class Media {
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Media() {
    }

    static void serve(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        String stem = dot < 0 ? name : name.substring(0, dot), ext = dot < 0 ? "" : name.substring(dot + 1);
        if (path.startsWith("/page/") && ext.equals("html")) {
            String title = stem.replace('_', ' ');
            Server.send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>Halaman dari server pengganti.</p></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/media/img/") && ext.equals("png")) {
            Server.send(ex, 200, "image/png", CACHE.computeIfAbsent("img/" + stem, k -> png(stem)));
        } else if (path.startsWith("/media/hls/") && ext.equals("m3u8")) {
            Server.send(ex, 200, "application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXT-X-PLAYLIST-TYPE:VOD\n#EXTINF:2.0,\n" + stem + ".ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/media/hls/") && ext.equals("ts")) {
            Server.send(ex, 200, "video/mp2t", file("seg.ts"));
        } else if (ext.equals("aac")) {
            Server.send(ex, 200, "audio/aac", file("audio.aac"));
        } else if (ext.equals("mp4")) {
            Server.send(ex, 200, "video/mp4", file("clip.mp4"));
        } else {
            Server.send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] file(String name) throws IOException {
        byte[] b = CACHE.get(name);
        if (b == null) {
            try (InputStream in = Media.class.getResourceAsStream("/stubserver/media/" + name)) {
                b = in.readAllBytes();
            }
            CACHE.put(name, b);
        }
        return b;
    }

    /** A solid image, colour from the name, with the name's first letters; portrait for posters, square for logos. */
    private static byte[] png(String name) {
        System.setProperty("java.awt.headless", "true");
        String n = name.toLowerCase();
        boolean tall = n.contains("potrait") || n.contains("portrait") || n.contains("poster");
        boolean square = n.contains("logo") || n.contains("square") || n.contains("icon") || n.contains("profile");
        int w = square ? 200 : tall ? 180 : 320, h = square ? 200 : tall ? 270 : 180;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.75f));
        g.fillRect(0, 0, w, h);
        try {
            String letters = name.replaceAll("[^A-Za-z0-9]", "");
            letters = letters.substring(0, Math.min(2, letters.length())).toUpperCase();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, h / 3));
            g.drawString(letters, (w - g.getFontMetrics().stringWidth(letters)) / 2, h / 2 + g.getFontMetrics().getAscent() / 3);
        } catch (Throwable noFonts) {
            // a plain colour is enough
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
