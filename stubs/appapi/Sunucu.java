// Replacement for the book server (publisher.example/appapi/, unreachable here): a plain HTTP server on
// this machine that serves a folder laid out as the app asks for it (kitaplar/final_json_files/<rafId>.json,
// kitaplar/<id>/<id>.txt, <id>F.txt, <id>k2.png, kitaplar/diger/...).
// POST geribildirim.php takes the feedback form (multipart/form-data): each submission is stored in its own
// numbered folder under getGeribildirimKlasoru() (text fields as <name>.txt, files under their file names)
// and answered {"basarili":true}.
// POST arama_tavsiyeleri.php takes the form field "aranan" and answers {"success":1,"products":[{"aranan":...}]}
// with the phrases of arama_tavsiyeleri.txt (one a line, in the served folder) that start with it.
// Run: java -cp target/classes appapi.Sunucu [folder] [port]   (defaults: stubs/server/www, 8080)
package appapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Sunucu {
    private final HttpServer server;
    private final File klasor;
    private final File geribildirimKlasoru;
    private int geribildirimSayisi;

    /** Starts serving the folder on 127.0.0.1; port 0 takes a free one. */
    public Sunucu(File klasor, int port) throws IOException {
        this.klasor = klasor.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        geribildirimKlasoru = Files.createTempDirectory("geribildirim").toFile();
        server.createContext("/", this::dosyaVer);
        server.createContext("/geribildirim.php", this::geribildirimAl);
        server.createContext("/arama_tavsiyeleri.php", this::aramaTavsiyeleriVer);
        server.start();
    }

    /** The base address the app's server setting takes, ending with '/'. */
    public String getAdres() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public File getKlasor() {
        return klasor;
    }

    /** Folder holding one numbered folder (1, 2, ...) per feedback submission received. */
    public File getGeribildirimKlasoru() {
        return geribildirimKlasoru;
    }

    public void durdur() {
        server.stop(0);
    }

    private void dosyaVer(HttpExchange exchange) throws IOException {
        File dosya = new File(klasor, exchange.getRequestURI().getPath()).getCanonicalFile();
        if (!"GET".equals(exchange.getRequestMethod()) || !dosya.getPath().startsWith(klasor.getPath()) || !dosya.isFile()) {
            cevapla(exchange, 404, "not found".getBytes());
            return;
        }
        cevapla(exchange, 200, Files.readAllBytes(dosya.toPath()));
    }

    private static final Pattern BOUNDARY = Pattern.compile("multipart/form-data;.*boundary=\"?([^\";]+)");
    private static final Pattern AD = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern DOSYA_ADI = Pattern.compile("filename=\"([^\"]*)\"");

    private void geribildirimAl(HttpExchange exchange) throws IOException {
        String tur = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher m = tur == null ? null : BOUNDARY.matcher(tur);
        if (!"POST".equals(exchange.getRequestMethod()) || m == null || !m.find()) {
            cevapla(exchange, 400, "{\"basarili\":false}".getBytes());
            return;
        }
        byte[] govde = exchange.getRequestBody().readAllBytes();
        File gonderim = new File(geribildirimKlasoru, String.valueOf(++geribildirimSayisi));
        gonderim.mkdirs();
        // Parts lie between "--boundary" lines; each is headers, a blank line, then its content.
        byte[] ayrac = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] satirAyrac = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int konum = bul(govde, ayrac, 0);
        while (konum >= 0) {
            int bas = konum + ayrac.length;
            if (bas + 2 > govde.length || govde[bas] == '-' && govde[bas + 1] == '-') break;
            int basliklarSonu = bul(govde, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), bas);
            int son = bul(govde, satirAyrac, basliklarSonu);
            if (basliklarSonu < 0 || son < 0) break;
            String basliklar = new String(govde, bas, basliklarSonu - bas, StandardCharsets.UTF_8);
            byte[] icerik = Arrays.copyOfRange(govde, basliklarSonu + 4, son);
            Matcher ad = AD.matcher(basliklar);
            Matcher dosyaAdi = DOSYA_ADI.matcher(basliklar);
            if (dosyaAdi.find()) {
                File hedef = new File(gonderim, new File(dosyaAdi.group(1)).getName());
                if (hedef.exists()) hedef = new File(gonderim, son + "_" + hedef.getName());
                Files.write(hedef.toPath(), icerik);
            } else if (ad.find()) {
                Files.write(new File(gonderim, new File(ad.group(1)).getName() + ".txt").toPath(), icerik);
            }
            konum = son + 2;
        }
        cevapla(exchange, 200, "{\"basarili\":true}".getBytes());
    }

    private void aramaTavsiyeleriVer(HttpExchange exchange) throws IOException {
        String aranan = null;
        for (String alan : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            if (alan.startsWith("aranan=")) aranan = URLDecoder.decode(alan.substring(7), StandardCharsets.UTF_8);
        }
        if (!"POST".equals(exchange.getRequestMethod()) || aranan == null) {
            cevapla(exchange, 400, "{\"success\":0}".getBytes());
            return;
        }
        Locale tr = new Locale("tr");
        StringBuilder json = new StringBuilder("{\"success\":1,\"products\":[");
        for (String ifade : Files.readAllLines(new File(klasor, "arama_tavsiyeleri.txt").toPath(), StandardCharsets.UTF_8)) {
            if (ifade.isEmpty() || !ifade.toLowerCase(tr).startsWith(aranan.toLowerCase(tr))) continue;
            if (json.charAt(json.length() - 1) == '}') json.append(',');
            json.append("{\"aranan\":\"").append(ifade.replace("\\", "\\\\").replace("\"", "\\\"")).append("\"}");
        }
        cevapla(exchange, 200, json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    private static int bul(byte[] dizi, byte[] aranan, int bas) {
        if (bas < 0) return -1;
        for (int i = bas; i <= dizi.length - aranan.length; i++) {
            int j = 0;
            while (j < aranan.length && dizi[i + j] == aranan[j]) j++;
            if (j == aranan.length) return i;
        }
        return -1;
    }

    static void cevapla(HttpExchange exchange, int kod, byte[] govde) throws IOException {
        exchange.sendResponseHeaders(kod, govde.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(govde);
        }
    }

    public static void main(String[] args) throws IOException {
        File klasor = new File(args.length > 0 ? args[0] : "stubs/server/www");
        Sunucu sunucu = new Sunucu(klasor, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("serving " + sunucu.getKlasor() + " at " + sunucu.getAdres()
                + ", feedback into " + sunucu.getGeribildirimKlasoru());
    }
}
