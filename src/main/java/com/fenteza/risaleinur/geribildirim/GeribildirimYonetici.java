/*
 * Builds a multipart form from a Geribildirim and posts it with one shared OkHttp client. The work
 * runs on a private single-thread executor owned by a lazily created singleton.
 * geriBildirimMailGonder queues a job, and that job builds the body through govdeOlustur, sends
 * the request, reads the JSON reply and always ends by calling the listener. Because the executor
 * has one thread, sends run one after another in the order they were queued. Any UI work done in
 * the listener has to be moved to the main thread by the listener itself.
 */
package com.fenteza.risaleinur.geribildirim;

import com.fenteza.risaleinur.BuildConfig;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.yardimcilar.Sabitler;

import org.json.JSONObject;

import java.io.File;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends a feedback form to the server's feedback address as a multipart POST, off the UI thread.
 */
public class GeribildirimYonetici {

    /**
     * Created on the first getInstance call and then kept for the life of the process, together
     * with its client and executor.
     */
    private static GeribildirimYonetici yonetici;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * A single thread, so two feedback sends never overlap and finish in submission order.
     */
    private final ExecutorService selfExecutor = Executors.newSingleThreadExecutor();

    /**
     * Synchronized so two threads calling at once cannot create two instances, each with its own
     * executor.
     */
    public static synchronized GeribildirimYonetici getInstance() {
        if (yonetici == null) yonetici = new GeribildirimYonetici();
        return yonetici;
    }

    private GeribildirimYonetici() {
    }

    /**
     * Sends the form on a worker thread; the listener is called exactly once, on that thread, with
     * true only when the server answered success.
     */
    public void geriBildirimMailGonder(Geribildirim geribildirim, GonderimListener listener) {
        selfExecutor.execute(() -> {
            boolean gonderildi = false;
            try {
                // The address is read from the setting on each send, so a changed server setting
                // applies to the next feedback. Building the body is inside the try, so a failure
                // there also ends as false.
                Request request = new Request.Builder().url(Sabitler.url_geribildirim()).post(govdeOlustur(geribildirim)).build();
                try (Response response = client.newCall(request).execute()) {
                    // Success needs both an HTTP 2xx status and a JSON body whose basarili is
                    // true. A missing key gives false through optBoolean, and a body that is not
                    // JSON throws and lands in the catch. The try-with-resources closes the
                    // response either way.
                    gonderildi = response.isSuccessful() && new JSONObject(response.body().string()).optBoolean("basarili");
                }
            } catch (Exception e) {
                // Every failure, whether network or parsing, is only logged, and the flag stays
                // false.
                LogGoster.e("GBY", "geri bildirim gönderilemedi: " + e.getMessage());
            }
            // Outside the try, so the listener is reached once on every path. An exception thrown
            // by the listener itself is not caught here.
            listener.onSonuc(gonderildi);
        });
    }

    private RequestBody govdeOlustur(Geribildirim geribildirim) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("konu", geribildirim.konu)
                .addFormDataPart("aciklama", geribildirim.aciklama)
                .addFormDataPart("surum", BuildConfig.VERSION_NAME);
        // Book and page travel as a pair. sayfaNo is never sent without a book id, whatever its
        // value.
        if (geribildirim.kitapIsmi != null) {
            builder.addFormDataPart("kitap", geribildirim.kitapIsmi)
                    .addFormDataPart("sayfa", String.valueOf(geribildirim.sayfaNo));
        }
        // When no reply is wanted, the mail part is left out entirely rather than sent empty.
        if (geribildirim.mail != null) builder.addFormDataPart("mail", geribildirim.mail);
        // The list is ignored unless the flag is set, so files can stay attached in the form while
        // the user opts out.
        if (geribildirim.ekranGoruntusuGonder) {
            for (File dosya : geribildirim.ekranGoruntuleri) {
                // The type is guessed from the file name's extension only. An unknown extension
                // gives null, and the part then falls back to application/octet-stream.
                String tur = URLConnection.guessContentTypeFromName(dosya.getName());
                // Every screenshot uses the same part name, so the server receives them as
                // repeated fields in list order.
                builder.addFormDataPart("ekranGoruntusu", dosya.getName(),
                        RequestBody.create(dosya, MediaType.parse(tur != null ? tur : "application/octet-stream")));
            }
        }
        return builder.build();
    }

    public interface GonderimListener {
        void onSonuc(boolean gonderildi);
    }
}
