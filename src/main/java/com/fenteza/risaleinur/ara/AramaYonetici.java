/*
 * Searches the text of downloaded books in two modes: counting matches in each book on the chosen
 * shelves, and collecting highlighted excerpts, each with its page and index path, inside one
 * book. Both public searches pass their setup to a single background executor, which first builds
 * the regex patterns from the query and the search settings. The count search then gives one task
 * per book to a thread pool, and the task whose finish completes the set reports the books that
 * had at least one match. A 25-second timer or aramayiDurdur can end a search early by setting a
 * volatile flag that the excerpt loop and the count tasks check. The patterns, result lists and
 * page counters are instance fields that each search reuses.
 */
package com.fenteza.risaleinur.ara;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.yardimcilar.FihristSinifi;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class AramaYonetici {

    /**
     * The listener receives the shared bulunanIcerikler list itself, so its contents are cleared
     * and refilled when the next in-book search runs.
     */
    public interface IcerikSonucListener {
        void onAramaBitti(List<Model> bulunanIcerikler);
    }

    /**
     * Receives a fresh list of only the books whose count is above zero, or an empty list when no
     * book was selected; it can be called on a pool thread, on the timer thread or by whoever
     * calls aramayiDurdur(true).
     */
    public interface KitapSonucListener {
        void onAramaBitti(List<KitapSonuc> kitapSonuc);
    }

    /**
     * Created on the first init call and reused after that, together with its pool, timer and
     * settings.
     */
    private static AramaYonetici yonetici;

    /**
     * Core size equals the processor count and the maximum is twice that plus one; for example, 4
     * processors give 4 core threads and up to 9.
     */
    private final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    private ThreadPoolExecutor aramaThreadleri;

    /**
     * Holds the start timestamp until sonuclariGonder replaces it with the elapsed milliseconds.
     */
    private long sure;
    /**
     * Runs the setup of each public search one after another, in the order the searches were
     * submitted.
     */
    private ExecutorService selfThread;
    private Timer timer;

    /**
     * One entry per selected book, refilled by each count search; pool tasks write their counts
     * into these shared entries.
     */
    private final List<KitapSonuc> kitapSonucList = new ArrayList<>();

    private KitapSonucListener kitapSonucListener;

    /**
     * One pattern per word, parallel to arananDizi; it is rebuilt only when the query has more
     * than one word.
     */
    private final ArrayList<Pattern> patternDizi = new ArrayList<>();

    /**
     * Decides whether Arabic paragraphs, which start with '~', are searched or skipped.
     */
    private boolean arananArabi;
    private Pattern kelimelerinTumunuIcerenPattern;
    private String[] arananDizi;
    /**
     * Number of books finished in the current count search; it is read and written only through
     * the synchronized methods below.
     */
    private int aramaYapilanKitapSayisi;
    /**
     * Generation number of the count search, so that tasks left over from an earlier search cannot
     * add to the current count.
     */
    private int aramaNo;
    /**
     * Volatile so that pool and executor threads see a stop set from the timer or the UI thread.
     */
    private volatile boolean aramaDurduruldu = false;
    public final List<Model> bulunanIcerikler = new ArrayList<>();

    private final AramaAyarlari aramaAyarlari;

    /**
     * Order of the match within its page; it restarts at 0 whenever aramayiDurdur sees a new page
     * number in oncekiSh.
     */
    private int buSayfadaKacinci = 0;
    private int oncekiSh = 0;

    /**
     * Index cursor and a one-page cache; fihristIndex only moves forward within one in-book search
     * because pages are visited in increasing order.
     */
    private List<FihristSinifi> fihrist;
    private int fihristIndex = 0;
    private int fiOncekiSh = 0;
    private String fiOncekiMetin = "";

    private final Context context;
    private final int vurguRengi;

    /**
     * The application context is used, so the singleton holds no Activity.
     */
    private AramaYonetici()
    {
        setThreads();
        aramaAyarlari = AramaAyarlari.init();
        context = MyApplication.mApp.getApplicationContext();
        vurguRengi = context.getResources().getColor(R.color.ara_alinti_vurgu);
    }

    private synchronized int getAramaYapilanKitapSayisi(){
        return aramaYapilanKitapSayisi;
    }

    private synchronized void resetAramaYapilanKitapSayisi(){
        aramaYapilanKitapSayisi = 0;
        // Bumping the generation makes every task from the previous search get false from
        // aramaYapilanKitapSayisiArtir.
        aramaNo++;
    }

    private synchronized boolean aramaYapilanKitapSayisiArtir(int no){
        if (no != aramaNo) {
            return false;
        }
        aramaYapilanKitapSayisi++;
        return true;
    }

    /**
     * Creates the instance only when it does not exist yet; every later call returns that same
     * object.
     */
    public static AramaYonetici init(){
        if (yonetici == null) {
            yonetici = new AramaYonetici();
        }
        return yonetici;
    }

    private void setThreads() {
        // When all 100 queue slots and the maximum threads are busy, CallerRunsPolicy runs the
        // book task on the submitting thread instead of dropping it; extra threads beyond the core
        // size end after 20 idle seconds.
        aramaThreadleri = new ThreadPoolExecutor(CPU_COUNT,
                MAX_POOL_SIZE, 20, TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(100));
        aramaThreadleri.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());

        selfThread = Executors.newSingleThreadExecutor();

        timer = new Timer();
    }

    //metinlerde arama başlar
    public void kitaplardaKacKereGectiginiAra(String aranan, KitapSonucListener sonucGonder) {
        LogGoster.v("ara", "arama başlıyor.");
        sure = System.currentTimeMillis();

        selfThread.execute(() -> {
            // Kept in a field so that sonuclariGonder can reach it, including after a timeout.
            kitapSonucListener = sonucGonder;

            aramaYapilacakKitaplariSec();

            // With no books the empty result is sent right away, so no timer is started and no
            // tasks are queued.
            if(kitapSonucList.size() == 0){ //taranacak kitap bulunamadıysa işlemi burada keselim.
                sonucGonder.onAramaBitti(new ArrayList<>());
                return;
            }

            aramaAyarlarinaGorePatternOlustur(aranan);
            hangiKitaptaKacKereGectiginiAra();
        });
    }

    //kitapSonucList içeriğini aranacak kitaplardan doldur
    private void aramaYapilacakKitaplariSec() {
        // Cleared first so that books and counts from the previous search do not remain.
        kitapSonucList.clear();

        // Loads the downloaded books that have text on the shelves chosen in the search settings.
        List<KitapData> metinliKitapDatalarList = DbYonetici.init().raflardakiIndirilmisMetinliKitaplarinBilgileriniGetir(
                aramaAyarlari.getAramaYapilacakRafIdler().toArray(new String[0]));

        for (KitapData kitapData : metinliKitapDatalarList){
            Kitap kitap = new Kitap(kitapData);

            KitapSonuc kitapSonucData = new KitapSonuc(kitap);

            kitapSonucList.add(kitapSonucData);
        }
    }

    //araIslemleri classındaki methodlara aramaAyarlarına bakarak aranan metni yollayıp pattern oluştur.
    private void aramaAyarlarinaGorePatternOlustur(String aranan) {
        Araislemleri araislemleri = new Araislemleri();

        // Checked once per query; gerekiyorsaMealiCikar uses it to skip or search Arabic
        // paragraphs.
        arananArabi = araislemleri.metinArabiKarakterIceriyor(aranan);

        kelimelerinTumunuIcerenPattern = araislemleri.patternMotorunuVer(aranan);

        // In the as-written mode the whole query becomes one lowercase phrase, so there is a
        // single pattern and no highlighting word by word.
        if(aramaAyarlari.isKelimelerYazildigiGibi()){
            arananDizi = new String[]{aranan.toLowerCase().trim()};
        } else {
            // Split the same way as Araislemleri, so no empty word goes into patternDizi;
            // patternMotorunuVer lowercases each word.
            arananDizi = aranan.trim().split("\\s+");
        }

        // For a single word patternDizi keeps its old contents, but those are not read because the
        // highlighting code takes the one-word branch.
        if(arananDizi.length > 1) { //birden fazla kelime aranıyorsa her kelime için ayrı pattern
            patternDizi.clear();
            for (String s : arananDizi) {
                patternDizi.add(araislemleri.patternMotorunuVer(s));
            }
        }
    }

    // burada kelimelerinTumunuIcerenPattern deki regexlerin kaçıncı kitapta kaç defa bulunduğuna bakıyoruz.
    private void hangiKitaptaKacKereGectiginiAra(){
        // Queued tasks from a previous search are dropped before this search's tasks are added.
        aramaThreadleri.getQueue().clear();
        aramaThreadleri.purge();

        resetAramaYapilanKitapSayisi();
        // Each task carries the generation it was started for, so it can tell a stale search from
        // the current one.
        final int buAramaNo = aramaNo;

        // Starts the 25-second limit for this count search.
        resetTimer();

        // Clears a stop left over from an earlier search before any task checks the flag.
        aramaDurduruldu = false;

        LogGoster.v("ara", "kitapSonucList size:" + kitapSonucList.size());

        for (KitapSonuc kitapSonuc : kitapSonucList) { //her kitap için ayrı bir iş havuza verilir
            try {
                // Only the task whose increment brings the finished count up to the list size
                // sends the results, and it cancels the timer first so that the timeout does not
                // also report.
                aramaThreadleri.execute(() -> {
                    //her kitapSonuc burada metinler içinde aranıyor
                    if (kitaptaKacKereGectiginiAra(kitapSonuc, buAramaNo) && !aramaDurduruldu) {
                        if (tumKitaplarArandi()) {
                            timer.cancel();

                            sonuclariGonder();
                        }
                    }
                });
            } catch (RejectedExecutionException e) {
                // Books the pool cannot take run on this thread instead, so this is not expected.
                e.printStackTrace();
            }
        }
    }

    //her thread buraya kitapSonuc bilgisi ile geliyor. burada kitapta bulunan aranan içerik
    // sayısı bulup kitapSonucList içindeki sonucSayısına yazıyoruz.
    //arama sayısı arttırıyoruz; sayı başka bir aramaya aitse false döner.
    private boolean kitaptaKacKereGectiginiAra(KitapSonuc kitapSonuc, int no) {
        // The count is stored before the synchronized increment, so the task that completes the
        // set sees the counts written by every earlier book.
        kitapSonuc.sonucSayisi = kitaptaBulununlarinSayisi(kitapSonuc.kitap.getParagraflar());
        return aramaYapilanKitapSayisiArtir(no);
    }

    //hata olursa o ana kadar bulunanların sayısı döner
    private int kitaptaBulununlarinSayisi(String[] paragraflar){
        int sonucSayisi = 0;
        try {
            // One Matcher is created and reset for each paragraph instead of a new one being built
            // each time.
            Matcher matcher = kelimelerinTumunuIcerenPattern.matcher("");

            for (String string : paragraflar) {
                // A null result means the paragraph is skipped, for example an Arabic paragraph
                // when the query is not Arabic.
                string = gerekiyorsaMealiCikar(string);

                if(string != null) {
                    matcher.reset(" " + string); //başına boşluk ekleyerek arıyoruz
                    // For several words in all-words mode, a paragraph adds 1 only if the whole
                    // text matches the pattern; otherwise every find adds 1, so a word that occurs
                    // three times adds 3.
                    if (arananDizi.length > 1 && !aramaAyarlari.isKelimelerHerhangiBiri()) {
                        if(matcher.matches()) {
                            sonucSayisi++;
                        }
                    } else{
                        while (matcher.find()) {
                            sonucSayisi++;
                        }
                    }
                }
            }

            return sonucSayisi;

        } catch (Exception e) {
            e.printStackTrace();
            return sonucSayisi;
        }
    }

    private boolean tumKitaplarArandi() {
        // This can equal the list size only after every task of the current generation has been
        // counted.
        return getAramaYapilanKitapSayisi() == kitapSonucList.size();
    }

    private void sonuclariGonder() {
        // Turns the start timestamp into the elapsed milliseconds.
        sure = System.currentTimeMillis() - sure;
        LogGoster.v("ara", "tumKitaplar geçen süre:" + sure);

        // Stays null if aramayiDurdur(true) is called before any count search has set a listener.
        if(kitapSonucListener != null){
            kitapSonucListener.onAramaBitti(getBulunanKitapSonuclar());
        }
    }

    /**
     * Builds a new list on each call, but the KitapSonuc entries in it are the same shared
     * objects.
     */
    public List<KitapSonuc> getBulunanKitapSonuclar(){
        List<KitapSonuc> kitapSonucs = new ArrayList<>();

        for (KitapSonuc kitapSonuc : kitapSonucList) { //sonuç sayısı 0 dan büyük olanları yeni listte toplayalım
            if(kitapSonuc.sonucSayisi>0){
                kitapSonucs.add(kitapSonuc);
            }
        }

        return kitapSonucs;
    }

    //burada seçilen kitapta aranan içerikleri fihrist ile birlikte buluyoruz.
    public void kitaptaIcerikAra(String aranan, Kitap kitap, int istenen, IcerikSonucListener sonucGonder) {
        LogGoster.v("ara", "kitapIcindeAra: " + aranan);

        selfThread.execute(() -> {
            aramaDurduruldu = false;

            aramaAyarlarinaGorePatternOlustur(aranan);
            kitaptaAra(kitap, istenen);
            if (!aramaDurduruldu) {
                sonucGonder.onAramaBitti(bulunanIcerikler);
            }
        });
    }

    private void kitaptaAra(Kitap kitap, final int istenen){
        fihristIndex = 0;
        // MIN_VALUE matches no real page, so the first page always resets the page counter and
        // misses the index cache.
        oncekiSh = fiOncekiSh = Integer.MIN_VALUE;
        bulunanIcerikler.clear();

        try {
            fihrist = kitap.getFihrist();
            String[] paragraflar = kitap.getParagraflar();

            // Starts one below the first page because each paragraph that starts with "#" marks a
            // new page and adds 1; for example, ilkSayfa 5 makes the first marker page 5.
            int sh = kitap.getKitapData().ilkSayfa - 1;
            // Character offset within the current page: the sum of the lengths of the earlier
            // paragraphs on the page after translations are removed.
            int altindex = 0;

            for (String paragraf : paragraflar)
            {
                if (paragraf.startsWith("#")) { //sayfa başlangıcı
                    sh++;
                    altindex = 0;
                }
                else {
                    paragraf = gerekiyorsaMealiCikar(paragraf);

                    if(paragraf != null) {
                        aramayiYap(altindex, paragraf.trim(), sh);
                        altindex += paragraf.length();

                        // The check runs after a whole paragraph, so the list can go past istenen;
                        // for example, with istenen 10 and 9 found, a paragraph with 3 matches
                        // leaves 12.
                        if (bulunanIcerikler.size() >= istenen || aramaDurduruldu ) { //istenen sayıda buldu ya da durduruldu, aramayı sonlandır
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //aramayiYap (int altindex, String paragraf, int sh);
    private void aramayiYap(int altindex, String paragraf, int sh) {
        Matcher matcher;

        if(sh != oncekiSh) { //sh değiştiyse buSayfadakaçinci değişkenini sıfırla. aynı sayfadaki kaçıncı paragraf olduğunu söylesin
            oncekiSh = sh;
            buSayfadaKacinci = 0;
        }

        // Each symbol is replaced by a single space, so positions stay the same except for the
        // one-character shift from the leading space that is added.
        paragraf = ozelKarakterleriKaldir(paragraf);

        //kelime grubunun tam olarak eşleşip eşleşmediklerini bulalım
        matcher = kelimelerinTumunuIcerenPattern.matcher(paragraf).reset();

        while (matcher.find()) {
            int bas = matcher.start();
            int son = matcher.end();

            // A new SpannableString for each match, so highlights from the paragraph's earlier
            // matches are not carried into this excerpt.
            SpannableString vurgulu = new SpannableString(paragraf);

            if (arananDizi.length == 1) {
                metniVurgula(vurgulu, bas, son);
            } else { //birden fazla kelime varsa her kelimeyi ayrı arayıp vurgulasın.
                // The matcher is switched to each word's pattern in turn; every occurrence of
                // every word is highlighted, and bas and son widen to cover them all, for example
                // words at 10–15 and 40–46 give 10–46.
                Matcher m2 = kelimelerinTumunuIcerenPattern.matcher(paragraf);
                bas = -1;
                son = 0;
                for (int i = 0; i < arananDizi.length; i++) {
                    m2.reset().usePattern(patternDizi.get(i));
                    while (m2.find()) {
                        int bas2 = m2.start();
                        int son2 = m2.end();

                        if(bas==-1) {
                            bas = bas2;
                            son = son2;
                        } else {
                            bas = Math.min(bas, bas2);
                            son = Math.max(son, son2);
                        }

                        metniVurgula(vurgulu, bas2, son2);
                    }
                }
            }

            // subSequence of a SpannableString returns a SpannableString that keeps the spans
            // inside the range, so the cast holds.
            SpannableString alinti = (SpannableString) vurgulu.subSequence(
                    alintiBaslangicHesapla(paragraf, bas), alintiSonuHesapla(paragraf, son));

            Model icerik = new Model();
            icerik.listeCocukSh = sayfaninFihristiniVer(sh);
            icerik.listeCocukBilgisi = alinti;
            // Offset of the match from the start of the page, not of the paragraph.
            icerik.altindex = bas + altindex;
            icerik.sayfano = sh;
            icerik.sayfadaKacinci = buSayfadaKacinci;

            bulunanIcerikler.add(icerik);

            buSayfadaKacinci++;

            // The setting is read again for each match; when it is on, only the first match in
            // each paragraph is recorded.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("aranan_herhangi2",false)) {
                break; //bu seçenek açıkken sadece bir eşleşme bulduğunda bu paragrafı bitir
            }
        }
    }

    //ozelKarakterleriKaldir (String paragraf);
    private String ozelKarakterleriKaldir(String paragraf){
        paragraf = " " + paragraf;
        paragraf = paragraf.replace("\\", " ");
        paragraf = paragraf.replace(">", " "); //çok özel karakter
        paragraf = paragraf.replace("<", " "); //çok özel karakter
        paragraf = paragraf.replace("÷", " "); //çok özel bir karakter burası
        paragraf = paragraf.replace("`", " ");
        paragraf = paragraf.replace("&", " ");
        paragraf = paragraf.replace("§", " "); //dipnot simgesi
        paragraf = paragraf.replace("{", " ");
        paragraf = paragraf.replace("}", " ");
        paragraf = paragraf.replace("∫", " "); //integral simgesi, harf değil
        paragraf = paragraf.replace("€", " "); //euro simgesi, rakam değil
        paragraf = paragraf.replace("﹛", " "); //parantez simgesi, harf değil
        paragraf = paragraf.replace("﹜", " "); //parantez simgesi, harf değil
        paragraf = paragraf.replace("|", " "); //dikey çizgi, harf değil
        paragraf = paragraf.replace("∑", " "); //büyük sigma simgesi, harf değil
        paragraf = paragraf.replace("½", " "); //yarım, harf değil
        return paragraf;
    }

    //bulunan yazıyı rengi değiştirerek vurgulanır
    private void metniVurgula(SpannableString vurgulanacakMetin, int bastaki, int sondaki) {
        vurgulanacakMetin.setSpan(new ForegroundColorSpan(vurguRengi), bastaki, sondaki, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        //yazı tipini kalın yapalım
        vurgulanacakMetin.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), bastaki, sondaki, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    //alintiBaslangicHesapla (String paragraf, int bastaki);
    private int alintiBaslangicHesapla(String paragraf, int bastaki) {
        int bas = 0;
        int baslangic = bastaki - 35;
        if (baslangic > 0) { //baslangic, katarın başlangıcından önce mi?
            for (int i = bastaki; i > baslangic; i--) {
                if (paragraf.charAt(i) == '.') {
                    //nokta varsa, noktayı da kapsayacak şekilde
                    return i+2; //dön
                }

                if (paragraf.charAt(i) == ' ') {
                    bas = i; //boşluk bulursak son olarak orada keseriz
                }
            }
        }
        while (paragraf.charAt(bas) == ' ' || paragraf.charAt(bas) == '~') { //baştaki boşluk ve ~ karakterlerini atla
            bas++;
        }

        return bas;
    }

    //alintiSonuHesapla (String paragraf, int sondaki);
    private int alintiSonuHesapla(String paragraf, int sondaki)
    {
        int bas = sondaki;
        if (paragraf.length() <= sondaki + 35) {
            bas = paragraf.length();
        } else {
            int baslangic = sondaki + 35;
            bas = baslangic;
            for (int i = sondaki; i < baslangic; i++) {
                if (paragraf.charAt(i) == '.') {
                    return i+1;
                }

                if (paragraf.charAt(i) == ' ') {
                    bas = i;
                }
            }
        }
        return bas;
    }

    //sayfaninFihristiniVer (int sh);
    private String sayfaninFihristiniVer(int sh)
    {
        try {
            // Matches on the same page reuse the path that was last built.
            if (fiOncekiSh == sh) {
                return fiOncekiMetin;
            }

            StringBuilder fihristAgaci = new StringBuilder();
            // Scans forward from the last position and stops at the first entry that starts on or
            // after sh.
            for (int i = fihristIndex, ln = fihrist.size(); i < ln; i++) {
                fihristIndex = i;

                if (fihrist.get(i).shno >= sh) {
                    break;
                }
            }

            // If it stopped on an entry that starts after sh, it steps back to the entry before
            // it; an entry that starts exactly on sh is kept.
            if (fihrist.get(fihristIndex).shno > sh) {
                fihristIndex--;
            }
            fihristAgaci.append(fihrist.get(fihristIndex).ad);

            if (fihrist.get(fihristIndex).indexno != 1) {
                int ceviren = 0;
                int onceki = fihrist.get(fihristIndex).indexno;
                for (int f = 1; f < fihrist.get(fihristIndex).indexno; f++) {
                    // Walks back to the nearest earlier entry with a lower level, which becomes
                    // the parent of the current entry.
                    while (fihrist.get(fihristIndex - ceviren).indexno >= onceki) {
                        ceviren++;
                    }
                    fihristAgaci.insert(0, " / ");
                    fihristAgaci.insert(0, fihrist.get(fihristIndex - ceviren).ad);
                    onceki = fihrist.get(fihristIndex - ceviren).indexno;
                }
            }
            fiOncekiSh = sh;
            fiOncekiMetin = fihristAgaci.toString();

            return fiOncekiMetin;

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Cancels the timer, sets the stop flag and drops queued count tasks. Running tasks finish,
     * but the flag keeps them from reporting; with true, the books counted so far are reported
     * here.
     */
    public void aramayiDurdur(boolean sonucGonder){
        LogGoster.d("Aramayı durdur");

        timer.cancel();

        aramaDurduruldu = true;

        aramaThreadleri.getQueue().clear();
        aramaThreadleri.purge();

        if(sonucGonder){
            sonuclariGonder();
        }
    }

    private void resetTimer() {//25 saniye sonra arama durdurulup o ana kadarki sonuçlar gönderilsin
        // A cancelled Timer cannot schedule again, so a new one is created for each search.
        timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogGoster.d("Arama süre aşımı");
                // A timeout reports the partial results of the count search.
                aramayiDurdur(true);
            }
        }, 1000 * 25);
    }

    /**
     * Arabic paragraphs are kept up to the first '|' when the query is Arabic and skipped (null)
     * otherwise; a paragraph that has both "﹛" and "|" loses the text between '|' and "﹜"; any
     * other paragraph is returned unchanged.
     */
    private String gerekiyorsaMealiCikar(String paragraf) {
        if(paragrafArabi(paragraf)){ //paragraf arabi mı
            if(arananArabi){ //aranan arabi mi
                return mealiCikar(paragraf);
            } else {
                return null;
            }
        } else if (paragraf.contains("﹛") && paragraf.contains("|")){ //hem çerçeve hem de pipe içeriyorsa
            return dahiliArabilerdenMealleriCikar(paragraf);
        }
        return paragraf;
    }

    //paragraf arabi mi?
    private boolean paragrafArabi(String paragraf) {
        return paragraf.startsWith("~");
    }

    //paragrafın ilk pipe'tan önceki kısmını döndürür
    private String mealiCikar(String paragraf) {
        int pipe = paragraf.indexOf('|');
        // A '|' at index 0, or no '|' at all, returns the whole paragraph.
        return (pipe>0) ? paragraf.substring(0,pipe) : paragraf;
    }
    // arapça içindeki DAHİLİ arapçalardaki mealleri kaldırma
    // ﹛...|...﹜ : pipe ile kapanış arasındaki kısım siliniyor
    private String dahiliArabilerdenMealleriCikar(String paragraf){
        //gerekiyorsa çerçeveli yazılardan pipe dan sonraki meali kaldır
        String[] arapcalar = StringUtils.substringsBetween(paragraf, "|", "﹜"); //dahili arapçalar

        if(arapcalar!=null && arapcalar.length > 0) {
            for (String s : arapcalar) {
                paragraf = StringUtils.remove(paragraf, s);
            }
        }
        return paragraf;
    }
}
