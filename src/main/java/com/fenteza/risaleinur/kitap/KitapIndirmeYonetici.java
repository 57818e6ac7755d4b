/*
 * Copies bundled books from app assets into app-specific storage, downloads shelf JSON and book
 * files from the server with Fetch, and runs an update check that compares server shelf data with
 * the local database. Every public entry point submits its work to one single-thread executor.
 * Steps that touch the shared queues, flags and yenilenmisList therefore run one at a time and in
 * order. Fetch events reach callers through one FetchListener: bildir looks up the
 * DownloadListener that indir stored under each request id. The update check chains
 * raflariKuyrugaEkle, kuyruktakiRaflariIndir and bilinenListeyleKarsilastir, then saves records
 * and downloads the changed files one by one. Results go back through
 * KitapIndirmeListener.onIslemBitti.
 */
package com.fenteza.risaleinur.kitap;

import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.yardimcilar.Metotlar;
import com.fenteza.risaleinur.yardimcilar.Sabitler;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2.Status;
import com.tonyodev.fetch2core.DownloadBlock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton reached through init. Its mutable fields are read and written from tasks on
 * selfExecutor and from Fetch callbacks that hand work back to that executor.
 */
public class KitapIndirmeYonetici {

    /**
     * Created on the first init call and kept for the life of the process.
     */
    private static KitapIndirmeYonetici yonetici;
    /**
     * Saved when guncellemeleriKontrolEt starts. It is called from
     * gerekenInmisKitapDosyalariniGuncelle once the request queue is empty.
     */
    private KitapIndirmeListener guncellemeKontrolListener;
    /**
     * Null until initDownloader runs, and set back to null by closeDownloader. Code that enqueues
     * downloads therefore calls initDownloader first.
     */
    private Fetch fetch;
    /**
     * The one listener registered on the current Fetch instance. Every event it forwards goes
     * through bildir.
     */
    private FetchListener fetchListener;
    /**
     * Loaded lazily from MyApplication.mApp the first time an asset is opened.
     */
    private AssetManager assetManager;
    /**
     * True while a whole-book group download is running. It keeps the end of the update check from
     * closing Fetch underneath it, and makes group callbacks that arrive after the group finished
     * do nothing.
     */
    private boolean indirmeDevamEdiyor = false;
    /**
     * Shelf names waiting in the update check. They are taken off one at a time, each only after
     * the previous shelf's download callback.
     */
    private final BlockingQueue<String> rafQueue = new LinkedBlockingDeque<>();
    /**
     * Stops a second update check from starting while one is in progress. It is read and set
     * inside executor tasks.
     */
    private boolean guncellemeDevamEdiyor = false;
    /**
     * Downloads for changed files of books already on the device. Each carries a
     * kitapId:extension:epoch tag that dbKaydet uses after completion.
     */
    private final BlockingQueue<Request> requestQueue = new LinkedBlockingDeque<>();
    /**
     * Records gathered during shelf comparison: new books, and undownloaded books with refreshed
     * dates. They are saved in one call once every shelf is done.
     */
    private final List<KitapData> yenilenmisList = new ArrayList<>();
    /**
     * Keyed by Fetch request id. A second request with the same id replaces the earlier listener.
     */
    private final Map<Integer, DownloadListener> downloadListeners = new ConcurrentHashMap<>();
    /**
     * A single thread, so submitted tasks never overlap and run in the order they were submitted.
     */
    private final ExecutorService selfExecutor = Executors.newSingleThreadExecutor();
    private final DbYonetici dbYonetici;
    /**
     * Relative folder shared by asset paths, local storage paths and server URLs, so the three
     * layouts mirror each other.
     */
    public static final String ANA_KLASOR = "kitaplar/";

    /** The book server's folder, under the server address setting. */
    public static String getCloudBaseUrl() {
        return Sabitler.sunucuAdresi() + ANA_KLASOR;
    }


    /**
     * Returns the shared instance, building it (and its DbYonetici) on the first call.
     */
    public static KitapIndirmeYonetici init() {
        if (yonetici == null) yonetici = new KitapIndirmeYonetici();
        return yonetici;
    }

    /**
     * tek örnek olması için yapıcı metot private; örnek init metodu ile alınır.
     */
    private KitapIndirmeYonetici() {
        this.dbYonetici = DbYonetici.init();
    }

    /**
     * For each bundled shelf, reads kitaplar/<raf>.json from assets and copies every listed book's
     * files into storage. The whole list is then saved to the database.
     */
    public void gomuluKitaplariKopyala(KitapIndirmeListener listener) {
        LogGoster.d("gomuluKitaplariKopyala başlıyor");

        selfExecutor.execute(() -> {
            for (String rafAdi : RafYonetici.GOMULU_RAFLAR) {
                try {
                    // If the shelf JSON cannot be parsed, jsonFileToArray returns null and
                    // jsonArrayToList turns that into an empty list, so nothing is copied for that
                    // shelf.
                    final List<KitapData> kitapDataList = jsonArrayToList(jsonFileToArray(getStreamFromAssets(rafAdi, null, null)));
                    LogGoster.d("kitapDataList: " + rafAdi + ", size:" + kitapDataList.size());
                    for (KitapData data : kitapDataList) {
                        // indirildi becomes true only when every file of that book copied. A
                        // partly copied book is still saved, but as not downloaded.
                        if (kitapIcerikleriniKopyala(data)) {
                            data.indirildi = true;
                        }
                    }

                    // Saves all records, copied or not, so books whose copy failed are still known
                    // locally.
                    dbYonetici.kitapDataListKaydet(kitapDataList);

                } catch (IOException e) {
                    // An unreadable shelf asset skips only that shelf's save; the loop goes on to
                    // the next shelf.
                    e.printStackTrace();
                }
            }

            // Reports success with 100 whatever happened to individual shelves or books.
            listener.onIslemBitti(true, 100, null);
        });
    }

    /**
     * Handles two fixed book ids. A record missing from the database is built from the built-in
     * values. Its files are copied only if it is not already marked downloaded, and it is saved
     * only after a successful copy.
     */
    public void yeniGomuluKitaplariKopyala(KitapIndirmeListener listener) {
        LogGoster.d("yeni gomuluKitaplariKopyala başlıyor");

        selfExecutor.execute(() -> {
            KitapData abed = dbYonetici.kitapDataGetir("abed");
            KitapData kuran = dbYonetici.kitapDataGetir("kuranmeal");

            //yerel db'de kayıt yoksa sabit bilgilerle oluşturulur.
            if (abed == null)
                abed = new KitapData("abed", "Asâr-ı Bedîiyye", 6, 710, "", "turkce", "bookb2018", false, new Date(), new Date(), new Date());

            if (kuran == null)
                kuran = new KitapData("kuranmeal", "Mealli Kur'an", 0, 607, "kuran_maher", "turkce", "booke", false, new Date(), new Date(), new Date());

            // The && short-circuit skips copying for a book already marked downloaded. A
            // default-built record whose copy fails is never stored.
            if (!abed.indirildi && kitapIcerikleriniKopyala(abed)) {
                abed.indirildi = true;
                dbYonetici.kitapDataKaydet(abed);
            }

            if (!kuran.indirildi && kitapIcerikleriniKopyala(kuran)) {
                kuran.indirildi = true;
                dbYonetici.kitapDataKaydet(kuran);
            }

            listener.onIslemBitti(true, 100, null);
        });

    }

    /**
     * lugat ve mealler dosyalarını assets içinden uygulama klasörüne kopyalar.
     */
    public void lugatVeMealDosyalariniKopyala(KitapIndirmeListener listener) {

        selfExecutor.execute(() -> {
            // Same folder that lugatVeMealleriGerekliyseGuncelle later downloads newer versions
            // into.
            final String lugatDiger = Metotlar.getAppSpecificFileDirectoryPath() + "kitaplar/diger";
            final File dstKlasor = new File(lugatDiger);

            // If the folder is missing and cannot be created, the listener gets failure with
            // progress 0 and nothing is copied.
            if (!dstKlasor.exists())
                if (!dstKlasor.mkdirs()) {
                    LogGoster.e("KIY", "klasör oluşturulamadı: " + lugatDiger);
                    listener.onIslemBitti(false, 0, null);
                    return;
                }

            final String[] lugatMealDosyalar = new String[]{"lugat.txt", "mealler.txt"};

            int islemYapilanDosyaSayisi = 0;

            // A failure on one file is logged and the loop moves on to the other file, so a
            // partial copy is possible.
            for (int i = 0; i < lugatMealDosyalar.length; i++) {
                String filename = lugatMealDosyalar[i];
                try {
                    if (this.assetManager == null)
                        this.assetManager = MyApplication.mApp.getAssets();
                    InputStream in = assetManager.open("kitaplar/diger/" + filename);
                    File outFile = new File(dstKlasor, filename);
                    OutputStream out = new FileOutputStream(outFile);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) != -1)
                        out.write(buffer, 0, read);
                    in.close();
                    out.flush();
                    out.close();

                    LogGoster.d("dosya kopyalama başarılı: " + outFile.getPath());
                    islemYapilanDosyaSayisi++;

                } catch (IOException e) {
                    LogGoster.e("KIY", "dosya kopyalama başarısız: " + filename + ", " + e.getMessage());
                }
            }

            // Progress counts 50 per copied file. If only lugat.txt copies, i is 50 and basarili
            // is false; success needs both files (100).
            int i = islemYapilanDosyaSayisi == 2 ? 100 : islemYapilanDosyaSayisi * 50;

            listener.onIslemBitti(i == 100, i, null);
        });
    }

    /**
     * Creates kitaplar/<id>/ under the app files folder and copies each content file from the
     * matching asset path. It returns false on the first failure, leaving files copied so far in
     * place. For id abed with a text date, it copies abed.txt, abedF.txt and abedk2.png.
     */
    private boolean kitapIcerikleriniKopyala(KitapData kitapData) {
        LogGoster.d("kitapIcerikleriniKopyala " + kitapData.kitapId);

        final String dstKlasor = getStorageKlasorPath(kitapData.kitapId);

        final File dstKlasorFile = new File(dstKlasor);
        if (!dstKlasorFile.exists()) {
            if (!dstKlasorFile.mkdirs()) {
                LogGoster.e("KIY", "klasör oluşturulamadı: " + kitapData.kitapId);
                return false;
            }
        }

        // The file set depends on metinSonDegisim, so a book without a text date copies only the
        // index and cover.
        final List<String> dosyaIsimUzantilari = getDosyaIsimUzantilari(kitapData);
        for (String dosyaIsimUzantisi : dosyaIsimUzantilari) {
            try {
                InputStream in = getStreamFromAssets(null, kitapData.kitapId, dosyaIsimUzantisi);
                File outFile = new File(dstKlasorFile, kitapData.kitapId + dosyaIsimUzantisi);
                OutputStream out = new FileOutputStream(outFile);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1)
                    out.write(buffer, 0, read);
                in.close();
                out.flush();
                out.close();

                LogGoster.d("dosya kopyalama başarılı: " + outFile.getPath());

            } catch (IOException e) {//dosyalardan bir tanesi kopyalanamasa bile vazgeçelim.
                LogGoster.e("KIY", "dosya kopyalama başarısız: " + kitapData.kitapId + dosyaIsimUzantisi + ", " + e.getMessage());
                return false;
            }
        }
        return true;
    }

    /**
     * rafın kitap bilgilerini içeren json dosyasını indirir ve listeye çevirir.
     *
     * @param rafAdi  hangi rafa ait veri olacak
     * @param listener indirme tamamlandığında geri dönüş bilgisinin alınacağı listener
     */
    public void rafBilgileriniIndir(String rafAdi, KitapIndirmeListener listener) {
        selfExecutor.execute(() -> {
            // Fetch may have been closed by a previous update check, so it is reopened here if
            // needed.
            initDownloader();
            final String url = getUrl(rafAdi);
            // One cache file per shelf, e.g. <cache>/<raf>.json, which is reused on every call.
            final String filePath = Metotlar.getAppSpecificCacheDirectoryPath() + rafAdi + ".json";

            // Removes the previous copy at the same path before the new download writes there.
            varsaEskiDosyayiSil(filePath);

            // Fixed group id for shelf json downloads; the listener is registered for this call's
            // request alone.
            indir(url, filePath, 123, download -> {
                // Parsing is handed to selfExecutor instead of running inside the Fetch callback.
                if (download.getStatus() == Status.COMPLETED) {
                    LogGoster.d("download completed " + url.substring(url.lastIndexOf("/")));

                    selfExecutor.execute(() -> {
                        try {
                            InputStream in = new FileInputStream(filePath);
                            List<KitapData> list = jsonArrayToList(jsonFileToArray(in));
                            // Unparseable JSON still reports success, but with an empty list.
                            listener.onIslemBitti(true, 100, list);

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            listener.onIslemBitti(false, 0, null);
                        }
                    });

                } else if (download.getStatus() == Status.FAILED) {
                    LogGoster.e("KIY", "download failed! " + url);
                    // A failed download reports failure with progress 0 and no list.
                    listener.onIslemBitti(false, 0, null);

                } else {//diğer durumlar
                    // Progress, cancel and any other forwarded events only log; the listener hears
                    // nothing from them.
                    LogGoster.d("download status: " + download.getStatus().getValue() + ", pr:" + download.getProgress());
                }
            });
        });
    }

    /**
     * Deletes the file at the given path if it exists.
     */
    private void varsaEskiDosyayiSil(String filePath) {
        File oldFile = new File(filePath);
        if (oldFile.exists()) {
            oldFile.delete();
        }
    }

    /**
     * seçilen kitabın içerik dosyalarını (metin, fihrist, kapak) aynı grup altında indirir.
     * tüm dosyalar hatasız inerse kitap indirildi olarak db'ye kaydedilir.
     *
     * @param kitap
     * @param listener
     */
    public void kitapTumIcerikleriIndir(KitapData kitap, KitapIndirmeListener listener) {
        selfExecutor.execute(() -> {
            initDownloader();
            // Clears every download Fetch holds, not only this book's, before starting.
            fetch.removeAll();

            indirmeDevamEdiyor = true;

            final String kitapId = kitap.kitapId;
            // The group id comes from the book id's hashCode. kitapIndirmeIptalEt rebuilds it the
            // same way to cancel.
            final int groupId = kitapId.hashCode();

            // The size of this list is the number of final states the group must reach before the
            // download counts as finished.
            final List<String> dosyaIsimUzantilari = getDosyaIsimUzantilari(kitap);

            for (String uzanti : dosyaIsimUzantilari) {
                final String request_url = getUrl(kitapId, uzanti);
                // Target path is kitaplar/<id>/<id><ext>, the same layout kitapIcerikleriniKopyala
                // writes.
                final String dosyaPath = getStorageFilePath(kitapId, uzanti);

                indir(request_url, dosyaPath, groupId, download -> {
                    LogGoster.d("downloadStatusChange: " + download.getGroup() + ", " + download.getFile().substring(download.getFile().lastIndexOf("/")) + ", " + download.getStatus() + ", %:" + download.getProgress() + ", " + download.getDownloaded() + "/" + download.getTotal());
                    // Only completed or failed events lead to a group count; progress events are
                    // just logged.
                    if (download.getStatus() == Status.COMPLETED || download.getStatus() == Status.FAILED) {
                        // Fetch returns the group's current downloads. They are counted on
                        // selfExecutor so the flag check and counting run in order with the other
                        // tasks.
                        fetch.getDownloadsInGroup(groupId, downloads -> selfExecutor.execute(() -> {
                            // Once the group has been judged finished the flag is false, so
                            // callbacks arriving after that do nothing.
                            if (indirmeDevamEdiyor) {
                                int tamamlanan = 0;
                                int hata = 0;
                                for (Download d : downloads) {
                                    if (d.getStatus() == Status.COMPLETED) tamamlanan++;
                                    if (d.getStatus() == Status.FAILED) hata++;
                                }
                                LogGoster.d("downloadGrup: " + kitapId + ", grupId:" + groupId + ", tamamlanan: " + tamamlanan + ", hata: " + hata);
                                // With three files, two completed and one failed gives 3 >= 3:
                                // finished, not successful, no database save. One completed and
                                // none failed goes to the else branch with progress 1*100/3 = 33.
                                if (tamamlanan + hata >= dosyaIsimUzantilari.size()) {
                                    indirmeDevamEdiyor = false;
                                    if (hata == 0) {
                                        kitap.indirildi = true;
                                        dbYonetici.kitapDataKaydet(kitap);
                                        LogGoster.d("download tmm inşallah");
                                    }

                                    // The final report uses progress -1. Interim reports below
                                    // always carry 0–99 with basarili false, so callers tell them
                                    // apart by the progress value.
                                    listener.onIslemBitti(hata == 0, -1, null);

                                } else {
                                    listener.onIslemBitti(false, tamamlanan * 100 / dosyaIsimUzantilari.size(), null);
                                }
                            }
                        }));
                    }
                });
            }
        });
    }

    /**
     * Starts the update check unless one is already running. A rejected call returns without
     * calling its listener.
     */
    public void guncellemeleriKontrolEt(KitapIndirmeListener listener) {

        selfExecutor.execute(() -> {
            // The flag is read and set inside the same executor task, so two calls cannot both
            // pass this check.
            if (guncellemeDevamEdiyor) return;
            LogGoster.d("guncellemeleriKontrolEt başlıyor");

            guncellemeDevamEdiyor = true;
            this.guncellemeKontrolListener = listener;

            // Clears whatever an earlier run left behind before filling the queues again.
            rafQueue.clear();
            requestQueue.clear();
            yenilenmisList.clear();

            raflariKuyrugaEkle();

            kuyruktakiRaflariIndir();
        });
    }


    /**
     * Queues every shelf from GUNCELLIGI_KONTROL_EDILEN_RAFLAR in list order.
     */
    private void raflariKuyrugaEkle() {
        for (String rafAdi : RafYonetici.GUNCELLIGI_KONTROL_EDILEN_RAFLAR) {
            rafQueue.offer(rafAdi);
        }
    }

    /**
     * kuyruktaki rafları tek tek indirir; kuyruk boşalınca güncelleme adımlarına geçer.
     */
    private void kuyruktakiRaflariIndir() {
        // On an empty queue this does nothing. The final steps run only from inside a shelf
        // download's callback.
        String rafAdi = rafQueue.poll();
        if (rafAdi != null) {
            // The next shelf is requested only from this callback, so shelves download one after
            // another. A failed shelf is skipped for comparison, but the chain still continues.
            rafBilgileriniIndir(rafAdi, (basarili, ilerleme, dataList) -> selfExecutor.execute(() -> {
                if (basarili) {
                    List<KitapData> bilinenList = dbYonetici.raftakiKitaplarinBilgileriniGetir(rafAdi);
                    bilinenListeyleKarsilastir(bilinenList, dataList);
                }

                // After the last shelf, the dictionary/meal check is only submitted as a new task,
                // so it runs after this one. Saving records and starting the file update chain
                // happen right away.
                if (rafQueue.isEmpty()) {
                    lugatVeMealleriGerekliyseGuncelle();
                    gerekenInmemisKitapKayitlariniGuncelle();
                    gerekenInmisKitapDosyalariniGuncelle();

                } else {
                    kuyruktakiRaflariIndir();
                }
            }));
        }
    }

    /**
     * Matches each downloaded record to a known one by kitapId. A changed hash on an undownloaded
     * book refreshes its three dates. On a downloaded book, a changed hash queues only the files
     * whose dates differ. Records with no match are added as new.
     */
    private void bilinenListeyleKarsilastir(List<KitapData> bilinenList, List<KitapData> indirilenList) {

        sonrakiYeniKitap:
        for (KitapData yeni : indirilenList) {
            for (KitapData bilinen : bilinenList) {
                if (bilinen.kitapId.equals(yeni.kitapId)) {
                    /**
                     * hash farklıysa cloud üzerinde farklı olmuş demektir ama bu değişimin tarihine bakmak gereklidir.
                     * ona göre gerek duyulacak değişiklikler yansıtılır.
                     */
                    if (bilinen.getHash() != yeni.getHash()) {

                        //kitap indirilmemişse sadece tarih bilgileri güncellenip kayda eklenir.
                        if (!bilinen.indirildi) {
                            bilinen.metinSonDegisim = yeni.metinSonDegisim;
                            bilinen.fihristSonDegisim = yeni.fihristSonDegisim;
                            bilinen.kapak2SonDegisim = yeni.kapak2SonDegisim;
                            yenilenmisList.add(bilinen);

                        } else {//dosya indirilmiş ise değişen dosyalar indirme kuyruğuna eklenir.
                            // Both dates must be present; a null on either side queues nothing for
                            // that file. Any difference triggers a download, e.g. local 1000 ms
                            // against server 2000 ms queues the .txt file tagged with 2000.
                            if (yeni.metinSonDegisim != null && bilinen.metinSonDegisim != null && bilinen.metinSonDegisim.compareTo(yeni.metinSonDegisim) != 0)
                                istekKuyrugunaEkle(bilinen.kitapId, ".txt", yeni.metinSonDegisim.getTime());

                            if (yeni.fihristSonDegisim != null && bilinen.fihristSonDegisim != null && bilinen.fihristSonDegisim.compareTo(yeni.fihristSonDegisim) != 0)
                                istekKuyrugunaEkle(bilinen.kitapId, "F.txt", yeni.fihristSonDegisim.getTime());

                            if (yeni.kapak2SonDegisim != null && bilinen.kapak2SonDegisim != null && bilinen.kapak2SonDegisim.compareTo(yeni.kapak2SonDegisim) != 0)
                                istekKuyrugunaEkle(bilinen.kitapId, "k2.png", yeni.kapak2SonDegisim.getTime());
                        }
                    }
                    // The labeled continue skips the new-record add below once a match is found.
                    continue sonrakiYeniKitap;
                }
            }

            //bilinen listede olmayan kitap yeni kayıt olarak eklenir.
            yenilenmisList.add(yeni);
        }
    }

    /**
     * Builds a request from the server URL and local path for one file, with no group id, and
     * queues it for gerekenInmisKitapDosyalariniGuncelle.
     */
    private void istekKuyrugunaEkle(String kitapId, String dosyaUzantisi, long tarih) {
        LogGoster.d("istekKuyrugunaEkle: " + kitapId + dosyaUzantisi + ", " + tarih);
        String curl = getUrl(kitapId, dosyaUzantisi);
        String lfp = getStorageFilePath(kitapId, dosyaUzantisi);
        String tag = kitapId + ":" + dosyaUzantisi + ":" + tarih;//indirme tamamlandıktan sonra kitap bilgisindeki son değişim tarihini güncellemek için kullanılır.
        // The tag's three parts are split on ':' in dbKaydet, so kitapId and the extension must
        // not contain ':'. For example abed:.txt:2000.
        final Request request = new Request(curl, lfp);
        request.setTag(tag);
        requestQueue.offer(request);
    }

    /**
     * Saves all gathered records in one call; nothing is written when the list is empty.
     */
    private void gerekenInmemisKitapKayitlariniGuncelle() {
        LogGoster.d("yenilenmisList: " + yenilenmisList.size());
        if (!yenilenmisList.isEmpty())
            dbYonetici.kitapDataListKaydet(yenilenmisList);
    }

    /**
     * istek kuyruğundaki dosyaları sırayla indirir; kuyruk boşalınca güncelleme kontrolünü bitirir.
     */
    private void gerekenInmisKitapDosyalariniGuncelle() {
        LogGoster.d("guncellemeleriKontrolEt, queue size:" + requestQueue.size());
        // One request at a time; the next poll happens only from the previous download's callback.
        Request request = requestQueue.poll();
        if (request != null) {
            indir(request, download -> selfExecutor.execute(() -> {
                LogGoster.d("download status update: " + download.getTag() + ", " + download.getStatus());
                // Requests queued here all carry a tag from istekKuyrugunaEkle. After a successful
                // download the new date is stored, then the next request starts.
                if (download.getStatus() == Status.COMPLETED && download.getTag() != null) {
                    dbKaydet(download.getTag());
                    gerekenInmisKitapDosyalariniGuncelle();

                } else if (download.getStatus() == Status.FAILED) {
                    LogGoster.d("guncellemeleriKontrolEt download failed: " + download.getTag());
                    gerekenInmisKitapDosyalariniGuncelle();
                }
            }));

        } else {
            LogGoster.d("guncellemeleriKontrolEt tamamlandı");
            // Downloader is closed (unless a book download is still running) and the flag reset
            // only after the request queue is empty; the listener then always reports success,
            // even if some files failed.
            if (!indirmeDevamEdiyor) closeDownloader();
            guncellemeDevamEdiyor = false;
            guncellemeKontrolListener.onIslemBitti(true, 100, null);
        }
    }


    /**
     * Splits the tag, loads the book record, sets the date for that file type from the stored
     * epoch and saves it. For abed:F.txt:2000 this sets fihristSonDegisim to Date(2000); an
     * unknown extension saves the record unchanged.
     */
    private void dbKaydet(String tag) {
        final String[] split = tag.split(":");
        final String kitapId = split[0];
        final String dosyaUzantisi = split[1];
        final long tarih = Long.parseLong(split[2]);

        final KitapData kitap = dbYonetici.kitapDataGetir(kitapId);
        switch (dosyaUzantisi) {
            case "k2.png":
                kitap.kapak2SonDegisim = new Date(tarih);
                break;
            case ".txt":
                kitap.metinSonDegisim = new Date(tarih);
                break;
            case "F.txt":
                kitap.fihristSonDegisim = new Date(tarih);
                break;
        }
        dbYonetici.kitapDataKaydet(kitap);
    }

    /**
     * "diger_last_updates.json" dosyasındaki tarihlere bakarak lugat ve mealler dosyaları
     * cloud üzerinde daha güncelse indirir ve tarihi kaydeder.
     */
    private void lugatVeMealleriGerekliyseGuncelle() {
        selfExecutor.execute(() -> {
            // Opens Fetch if needed, because the update chain may have closed it.
            initDownloader();

            final String filePath = Metotlar.getAppSpecificCacheDirectoryPath() + "diger_last_updates.json";

            final String url = getCloudBaseUrl() + "diger/diger_last_updates.json";
            // Group 888 is used for this date file and for both text files downloaded below.
            indir(url, filePath, 888, status -> {
                LogGoster.d("download" + url + " status:" + status.getStatus());

                if (status.getStatus() == Status.COMPLETED) {
                    selfExecutor.execute(() -> {
                        try {
                            InputStream in = new FileInputStream(filePath);
                            try {
                                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                                String line;
                                StringBuilder buffer = new StringBuilder();
                                while ((line = reader.readLine()) != null) {
                                    buffer.append(line);
                                }
                                reader.close();
                                in.close();

                                JSONObject json = new JSONObject(buffer.toString());
                                // Server dates are read as day.month.year hour:minute in the
                                // device's default locale and time zone.
                                DateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());

                                final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApplication.mApp.getApplicationContext());
                                // The update check may have closed the downloader since the date file came.
                                initDownloader();

                                String[] dosyaAdlari = new String[]{"lugat", "mealler"};
                                for (String dosyaAdi : dosyaAdlari) {
                                    // A missing or unparseable value makes df.parse throw. The
                                    // catch below handles it, and any file not yet checked is
                                    // skipped.
                                    String dateStr = json.optString(dosyaAdi);
                                    long serverEpoch = df.parse(dateStr).getTime();
                                    LogGoster.d("serverDate" + serverEpoch);
                                    // The stored epoch defaults to 0, so on the first check any
                                    // parseable server date counts as newer.
                                    long localEpoch = sp.getLong("pref_lm_date_" + dosyaAdi, 0);

                                    // Only a strictly newer server date triggers a download; equal
                                    // dates do nothing.
                                    if (serverEpoch > localEpoch) {
                                        //cloudda dosya daha güncelse indircez.
                                        String url2 = getCloudBaseUrl() + "diger/" + dosyaAdi + ".txt";
                                        // The same path lugatVeMealDosyalariniKopyala copies the
                                        // bundled file to.
                                        String filePath2 = Metotlar.getAppSpecificFileDirectoryPath() + ANA_KLASOR + "diger/" + dosyaAdi + ".txt";
                                        // The date is saved only after a completed download, so a
                                        // failed one is tried again on the next update check.
                                        indir(url2, filePath2, 888, status2 -> {
                                            if (status2.getStatus() == Status.COMPLETED) {
                                                LogGoster.d("download completed for " + dosyaAdi);
                                                //dosya indirmeyi başarıyla tamamlayınca tarihi kaydedecek
                                                sp.edit().putLong("pref_lm_date_" + dosyaAdi, serverEpoch).apply();
                                            }
                                        });
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    });
                }
            });
        });
    }


    //verilen url'yi verilen yola, verilen grup ile indirir
    private void indir(String url, String filePath, int groupId, DownloadListener listener) {
        // Wraps the URL and path in a Fetch Request tagged with the group id so whole groups can
        // be queried or removed.
        final Request request = new Request(url, filePath);
        request.setGroupId(groupId);
        indir(request, listener);
    }

    private void indir(Request request, DownloadListener downloadListener) {
        LogGoster.d("indir, url: " + request.getUrl() + ", path: " + request.getFile() + ", grupId: " + request.getGroupId());
        // Each request's listener is kept under the request id, so Fetch events reach the caller
        // that started that download.
        downloadListeners.put(request.getId(), downloadListener);
        // The enqueue success callback is empty. An enqueue error is only logged and does not
        // reach the stored DownloadListener.
        fetch.enqueue(request, updatedRequest -> {
        }, error -> {
            if (error.getThrowable() != null) error.getThrowable().printStackTrace();
        });
        // Waits up to 15000 ms (15 s) for Fetch to finish its downloads. The callers here run on
        // selfExecutor, so later executor tasks wait too.
        fetch.awaitFinishOrTimeout(15000L);
    }


    /**
     * Builds the Fetch instance once, with logging off, and registers a single forwarding
     * listener. After closeDownloader a later call builds a new one.
     */
    private void initDownloader() {
        if (fetch == null) {
            FetchConfiguration fetchConfiguration = new FetchConfiguration.Builder(MyApplication.mApp.getApplicationContext())
                    .enableLogging(false)
                    .build();

            fetch = Fetch.Impl.getInstance(fetchConfiguration);

            fetchListener = new FetchListener() {
                // Queue, network-wait, pause, resume, remove, delete, block, start and add events
                // are not forwarded to any caller.
                @Override
                public void onQueued(Download download, boolean b) {
                }

                @Override
                public void onWaitingNetwork(Download download) {
                }

                // Completed, error, progress and cancelled events go to the listener indir
                // stored for that download.
                @Override
                public void onCompleted(Download download) {
                    bildir(download);
                }

                @Override
                public void onError(Download download, com.tonyodev.fetch2.Error error, Throwable throwable) {
                    bildir(download);
                }

                @Override
                public void onProgress(Download download, long l, long l1) {
                    bildir(download);
                }

                @Override
                public void onPaused(Download download) {
                }

                @Override
                public void onResumed(Download download) {
                }

                @Override
                public void onCancelled(Download download) {
                    bildir(download);
                }

                @Override
                public void onRemoved(Download download) {
                }

                @Override
                public void onDeleted(Download download) {
                }

                @Override
                public void onDownloadBlockUpdated(Download download, DownloadBlock downloadBlock, int i) {
                }

                @Override
                public void onStarted(Download download, List<? extends DownloadBlock> list, int i) {

                }

                @Override
                public void onAdded(Download download) {

                }
            };

            // Registered once per Fetch instance; closeDownloader unregisters it before closing.
            fetch.addListener(fetchListener);
        }
    }

    /**
     * Events for downloads whose id has no stored listener are dropped.
     */
    private void bildir(Download download) {
        final DownloadListener l = downloadListeners.get(download.getId());
        if (l != null) l.onDownloadStatusChange(download);
    }

    /**
     * Unregisters the listener, removes all downloads and closes Fetch. Setting the field to null
     * makes the next initDownloader build a fresh instance.
     */
    public void closeDownloader() {
        if (fetch != null) {
            fetch.removeListener(fetchListener);
            fetch.removeAll();
            fetch.close();
            fetch = null;
        }
    }

    public void kitapIndirmeIptalEt(String grupAdi) {
        // The group id must be derived from the book id the same way as in kitapTumIcerikleriIndir.
        if (fetch != null) fetch.removeGroup(grupAdi.hashCode());
    }

    /**
     * Unlike kitapIndirmeIptalEt, fetch is not checked here, so this may only be called while the
     * downloader is open.
     */
    public void tumIndirmeleriIptalEt() {
        fetch.removeAll();
    }


    /**
     * Reads the whole stream as UTF-8, joins the lines without separators and returns the object's
     * "kitaplar" array. It returns null on any read or JSON error.
     */
    private JSONArray jsonFileToArray(InputStream in) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            StringBuilder buffer = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            reader.close();
            in.close();

            JSONObject jsonObject = new JSONObject(buffer.toString());

            // optJSONArray gives null when the key is missing or not an array; jsonArrayToList
            // treats that as an empty list.
            return jsonObject.optJSONArray("kitaplar");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param jsonArray üzerinden iterate ederek tek tek eklenmesi gerekir.
     * @return jsonArray null ise boş bir list dönecektir.
     */
    private List<KitapData> jsonArrayToList(JSONArray jsonArray) {
        List<KitapData> list = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    // An entry that is not an object, or that KitapData cannot build from, is
                    // logged and skipped so the rest still load.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    KitapData kitapData = new KitapData(jsonObject);
                    list.add(kitapData);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * @param kitapData
     * @return kitap içeriğinin güncellemeden etkilenebilecek dosyalarının uzantı veya dosya isimlerinin olduğu listeyi dönecektir.
     */
    private List<String> getDosyaIsimUzantilari(KitapData kitapData) {
        final List<String> iceriklerList = new ArrayList<>();
        if (kitapData.metinSonDegisim != null) iceriklerList.add(".txt");
        iceriklerList.add("F.txt");
        iceriklerList.add("k2.png");
        return iceriklerList;
    }

    private String getStorageKlasorPath(String kitapId) {
        return Metotlar.getAppSpecificFileDirectoryPath() + ANA_KLASOR + kitapId + '/';
    }

    /**
     * For kitapId abed and .txt this gives <files>/kitaplar/abed/abed.txt.
     */
    private String getStorageFilePath(String kitapId, String dosyaUzantisi) {
        return getStorageKlasorPath(kitapId) + kitapId + dosyaUzantisi;
    }

    //rafAdi verilmişse raf json dosyası, yoksa kitabın içerik dosyası açılır.
    private InputStream getStreamFromAssets(String rafAdi, String kitapId, String dosyaUzantisi) throws IOException {
        if (assetManager == null) assetManager = MyApplication.mApp.getAssets();
        final String path;
        // A shelf gives kitaplar/<raf>.json; a book file gives kitaplar/<id>/<id><ext>, e.g.
        // kitaplar/abed/abedF.txt.
        if (rafAdi != null)
            path = ANA_KLASOR + rafAdi + ".json";
        else
            path = ANA_KLASOR + kitapId + "/" + kitapId + dosyaUzantisi;

        return assetManager.open(path);
    }

    //rafbilgisi
    private String getUrl(String rafAdi) {
        // Shelf JSON lives under final_json_files on the server, not next to the book folders.
        return getCloudBaseUrl() + "final_json_files/" + rafAdi + ".json";
    }
    //kitapbilgisi
    private String getUrl(String kitapId, String uzanti) {
        // Server book files use the same <id>/<id><ext> layout as local storage and assets.
        return getCloudBaseUrl() + kitapId + "/" + kitapId + uzanti;
    }

    /**
     * basarili is the outcome and ilerleme a 0–100 percentage, or -1 on the final whole-book
     * report. dataList is filled only by shelf downloads; other callers pass null.
     */
    public interface KitapIndirmeListener {
        void onIslemBitti(boolean basarili, int ilerleme, List<KitapData> dataList);
    }

    /**
     * Called once for each Fetch event forwarded by bildir: completed, error, progress or
     * cancelled.
     */
    public interface DownloadListener {
        void onDownloadStatusChange(Download download);
    }

}
