// Replacement for the book server (publisher.example/appapi/, unreachable here): a plain HTTP server on
// this machine that serves a folder laid out as the app asks for it (kitaplar/final_json_files/<rafId>.json,
// kitaplar/<id>/<id>.txt, <id>F.txt, <id>k2.png, kitaplar/diger/...).
// Run: java -cp target/classes appapi.Sunucu [folder] [port]   (defaults: stubs/server/www, 8080)
package appapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class Sunucu {
    private final HttpServer server;
    private final File klasor;

    /** Starts serving the folder on 127.0.0.1; port 0 takes a free one. */
    public Sunucu(File klasor, int port) throws IOException {
        this.klasor = klasor.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::dosyaVer);
        server.start();
    }

    /** The base address the app's server setting takes, ending with '/'. */
    public String getAdres() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public File getKlasor() {
        return klasor;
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

    static void cevapla(HttpExchange exchange, int kod, byte[] govde) throws IOException {
        exchange.sendResponseHeaders(kod, govde.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(govde);
        }
    }

    public static void main(String[] args) throws IOException {
        File klasor = new File(args.length > 0 ? args[0] : "stubs/server/www");
        Sunucu sunucu = new Sunucu(klasor, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("serving " + sunucu.getKlasor() + " at " + sunucu.getAdres());
    }
}
