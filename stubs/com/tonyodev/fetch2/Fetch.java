// Replacement for the Fetch2 download library (not served here): downloads each request over HTTP with
// okhttp into its file, one at a time on a worker thread, and reports every event, as a snapshot of the download,
// to the listeners on that thread. Every download ends COMPLETED or FAILED (or REMOVED when removed first), and its final listener
// call happens before awaitFinishOrTimeout returns.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class Fetch {
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Downloads are kept only in memory, so they vanish with this object; Fetch2 stores them in
     * its database.
     */
    private final List<Download> downloads = new ArrayList<>();
    private volatile Call running;
    private int pending;

    public static class Impl {
        /**
         * The configuration is ignored, and every call makes a new downloader; Fetch2 applies the
         * settings it is given.
         */
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Fetch();
        }
    }

    public void addListener(FetchListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FetchListener listener) {
        listeners.remove(listener);
    }

    /**
     * onError is never called here; Fetch2 calls it when an enqueue fails.
     */
    public void enqueue(Request request, Func<Request> onEnqueued, Func<Error> onError) {
        final Download download = new Download(request);
        synchronized (this) {
            downloads.add(download);
            pending++;
        }
        for (FetchListener l : listeners) l.onAdded(download.kopya());
        for (FetchListener l : listeners) l.onQueued(download.kopya(), false);
        if (onEnqueued != null) onEnqueued.call(request);
        worker.execute(() -> {
            try {
                if (download.status == Status.QUEUED) indir(download);
            } finally {
                synchronized (this) {
                    pending--;
                    notifyAll();
                }
            }
        });
    }

    private void indir(Download download) {
        download.status = Status.DOWNLOADING;
        File hedef = new File(download.getFile());
        File gecici = new File(hedef.getPath() + ".part");
        try {
            running = client.newCall(new okhttp3.Request.Builder().url(download.getUrl()).build());
            try (Response response = running.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + download.getUrl());
                download.total = response.body().contentLength();
                File klasor = hedef.getParentFile();
                if (klasor != null && !klasor.exists() && !klasor.mkdirs()) throw new IOException("no folder " + klasor);
                try (InputStream in = response.body().byteStream(); OutputStream out = Files.newOutputStream(gecici.toPath())) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        download.downloaded += read;
                    }
                }
            }
            Files.move(gecici.toPath(), hedef.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // This is the only onProgress call, sent after the move with 0 for time left and
            // speed; Fetch2 reports progress repeatedly during the transfer, after onStarted,
            // which this stub never sends.
            for (FetchListener l : listeners) l.onProgress(download.kopya(), 0, 0);
            download.status = Status.COMPLETED;
            for (FetchListener l : listeners) l.onCompleted(download.kopya());
        } catch (Exception e) {
            gecici.delete();
            if (download.status == Status.REMOVED) return;
            download.status = Status.FAILED;
            for (FetchListener l : listeners) l.onError(download.kopya(), new Error(e), e);
        } finally {
            running = null;
        }
    }

    /** Waits until no download is queued or running, or the time is up. */
    public synchronized void awaitFinishOrTimeout(long allowTimeInMilliseconds) {
        long son = System.currentTimeMillis() + allowTimeInMilliseconds;
        while (pending > 0) {
            long kalan = son - System.currentTimeMillis();
            if (kalan <= 0) return;
            try {
                wait(kalan);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void getDownloadsInGroup(int groupId, Func<List<Download>> func) {
        List<Download> grup = new ArrayList<>();
        synchronized (this) {
            for (Download d : downloads) if (d.getGroup() == groupId) grup.add(d.kopya());
        }
        func.call(grup);
    }

    public void removeGroup(int groupId) {
        List<Download> silinecek = new ArrayList<>();
        synchronized (this) {
            for (Download d : downloads) if (d.getGroup() == groupId) silinecek.add(d);
            downloads.removeAll(silinecek);
        }
        sil(silinecek);
    }

    public void removeAll() {
        List<Download> silinecek;
        synchronized (this) {
            silinecek = new ArrayList<>(downloads);
            downloads.clear();
        }
        sil(silinecek);
    }

    private void sil(List<Download> silinecek) {
        for (Download d : silinecek) {
            boolean calisiyor = d.status == Status.DOWNLOADING;
            if (d.status == Status.QUEUED || calisiyor) {
                d.status = Status.REMOVED;
                Call call = running;
                if (calisiyor && call != null) call.cancel();
            }
            for (FetchListener l : listeners) l.onRemoved(d.kopya());
        }
    }

    public void close() {
        removeAll();
        listeners.clear();
        worker.shutdown();
    }
}
