/*
 * Copies the live ObjectBox data file out to the shared Documents/RNK folder as a backup, and
 * copies a chosen file back over the app's databases as a restore. Both operations run as tasks on
 * one single-thread executor owned by the shared instance from init, so a backup and a restore
 * queued one after the other run in call order and never overlap. Results come back through a
 * YedekleyiciListener callback with a success flag and a Turkish message; that callback runs on
 * the worker thread, not the main thread. Restore chooses its route by file-name ending: names
 * ending in mdb replace the ObjectBox file directly, and other names ending in db go through
 * DbTasiyici.
 */
package com.fenteza.risaleinur.db;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.diger.LogGoster;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DbYedekleyici {

    /**
     * Shared instance, created lazily by init.
     */
    private static DbYedekleyici dbYedekleyici;

    /**
     * Single worker thread: a restore queued after a backup starts only once the backup task has
     * returned.
     */
    private final ExecutorService selfExecutor;

    /**
     * Absolute path of the live ObjectBox store file under the app's private files directory.
     * Backup reads from it and an mdb restore writes over it. It is built in the constructor, so
     * MyApplication.mApp must already be set when init first runs.
     */
    private final String objectBoxDbPath = MyApplication.mApp.getFilesDir().getPath()
            + "/objectbox/objectbox/data.mdb";

    /**
     * Returns the shared instance, creating it and its worker thread on the first call; later
     * calls reuse the same thread.
     */
    public static DbYedekleyici init() {
        if (dbYedekleyici == null)
            dbYedekleyici = new DbYedekleyici();
        return dbYedekleyici;
    }

    private DbYedekleyici() {
        selfExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Queues a backup and returns at once, with the listener hearing the result later on the
     * worker thread. On success the store file exists as data.mdb under Documents/RNK in shared
     * storage.
     */
    public void yedekle(final YedekleyiciListener listener) {
        selfExecutor.execute(() -> {
            try {
                LogGoster.d("yedekleme başlıyor; db path: " + objectBoxDbPath);
                Context context = MyApplication.mApp.getApplicationContext();
                File sourceFile = new File(objectBoxDbPath);

                // A missing store file is reported as a failure before any destination entry or
                // folder is created.
                if (!sourceFile.exists()) {
                    System.out.println("Database file not found!");
                    listener.onSonuc(false, "Yedekleme esnasında bir hata ile karşılaşıldı");
                    return;
                }

                // From Android 10 (API 29) the file is created through MediaStore, where
                // RELATIVE_PATH places it in Documents/RNK without a direct file path. Older
                // versions take the else branch and write to the file path directly.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "data.mdb");
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/octet-stream");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/RNK");

                    // insert creates the MediaStore entry and returns its content Uri; the bytes
                    // are then streamed into it through the content resolver.
                    Uri uri = context.getContentResolver()
                            .insert(MediaStore.Files.getContentUri("external"), contentValues);
                    if (uri != null) {
                        try (OutputStream out = context.getContentResolver().openOutputStream(uri);
                             FileInputStream inputStream = new FileInputStream(sourceFile)) {
                            // Copies in 1024-byte chunks until read returns -1 at end of file, so
                            // a 2500-byte file is written as 1024 + 1024 + 452.
                            byte[] buffer = new byte[1024];
                            int length;

                            while ((length = inputStream.read(buffer)) > 0) {
                                out.write(buffer, 0, length);
                            }
                            out.flush();
                        }
                        listener.onSonuc(true, "Yedekleme tamamlandı");
                    }
                } else {
                    // Before Android 10 the public Documents/RNK directory is created if absent,
                    // and data.mdb is written into it, replacing any earlier backup of that name.
                    File yedekKlasoru = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "RNK");
                    if (!yedekKlasoru.exists())
                        yedekKlasoru.mkdirs();
                    File targetFile = new File(yedekKlasoru, "data.mdb");
                    try (FileInputStream inputStream = new FileInputStream(sourceFile);
                         FileOutputStream outputStream = new FileOutputStream(targetFile)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = inputStream.read(buffer)) > 0) {
                            outputStream.write(buffer, 0, length);
                        }
                        outputStream.flush();
                        listener.onSonuc(true, "Yedekleme tamamlandı");
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onSonuc(false, "Yedekleme esnasında bir hata ile karşılaşıldı");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onSonuc(false, "Yedekleme esnasında bir hata ile karşılaşıldı");
            }
        });
    }

    /**
     * Queues a restore from the given file. Names ending in mdb overwrite the ObjectBox store
     * file. Other names ending in db are copied to the app's db.db database path, after which
     * DbTasiyici.init().eskiVeritabaniKopyala() is called and its result is only logged. The mdb
     * test must come first because such names also end in db.
     */
    public void geriYukle(File yedek, final YedekleyiciListener listener) {
        selfExecutor.execute(() -> {
            // A file that does not exist is reported as a failure without touching either
            // database.
            if (yedek.exists()) {
                if (yedek.getName().endsWith("mdb")) {
                    boolean basarili = dosyaKopyala(yedek, new File(objectBoxDbPath));
                    listener.onSonuc(basarili,
                            basarili ? "Veritabanı geri yükleme tamamlandı" : "Veritabanı geri yüklemede hata oluştu");
                } else if (yedek.getName().endsWith("db")) {
                    try {
                        String dbPath = MyApplication.mApp.getDatabasePath("db.db").getPath();
                        boolean basarili = dosyaKopyala(yedek, new File(dbPath));
                        if (basarili) {
                            LogGoster.d("db", "taşındı " + DbTasiyici.init().eskiVeritabaniKopyala());
                            listener.onSonuc(true, "Veritabanı geri yükleme gerçekleştirildi.");
                        } else
                            listener.onSonuc(false, "Veritabanı kopyalanırken hata oluştu.");
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onSonuc(false, "Veritabanı geri yüklenirken hata oluştu.");
                    }
                }
            } else {
                LogGoster.d("db", "yedek file not exist");
                listener.onSonuc(false, "Veritabanı için seçilen dosya yüklenirken hata oluştu");
            }
        });
    }

    /**
     * Copies source over target with FileChannel.transferFrom and returns true only when no
     * exception was thrown. Opening target with FileOutputStream truncates any existing content
     * first. Each channel is closed in its own try in finally, so a failing close of one still
     * lets the other close. Errors are printed, not rethrown.
     */
    private boolean dosyaKopyala(File source, File target){
        boolean basarili = false;
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(source).getChannel();
            outChannel = new FileOutputStream(target).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
            basarili = true;
            LogGoster.d("db","dosya kopyalandı, kaynak: " + source.getPath() + ", hedef: " + target.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return basarili;
    }


    /**
     * Receives the outcome of a backup or restore: basarili is the success flag and aciklama is a
     * Turkish message describing it.
     */
    public interface YedekleyiciListener {
        void onSonuc(boolean basarili, String aciklama);
    }

}
