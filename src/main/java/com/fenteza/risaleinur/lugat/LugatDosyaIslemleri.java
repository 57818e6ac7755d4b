/*
 * Looks up words and phrases in a dictionary text file of "headword|description" lines and returns
 * the best matches as styled HTML. Each lookup request is queued on one background thread. There
 * the input is upper-cased the Turkish way, optionally reduced to a root by the Zemberek
 * morphology analyzer, and matched by scanning the file. Each candidate line is scored by
 * arananOlmaIhtimali, and sonucListToHtmlText keeps the top scores. The scans assume the file is
 * grouped by first letter, so they stop once the block with the searched initial ends.
 */
package com.fenteza.risaleinur.lugat;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.Collator;
import java.text.RuleBasedCollator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import zemberek.morphology.TurkishMorphology;
import zemberek.morphology.analysis.SingleAnalysis;
import zemberek.morphology.lexicon.RootLexicon;

public class LugatDosyaIslemleri {
    /**
     * Null until the background load in initNLPWordAnalyzer succeeds; it stays null below API 24
     * or if loading fails, and then root finding returns null.
     */
    TurkishMorphology wordAnalyzer;
    /**
     * Orders results by descending score, so the best match comes first in sonucListToHtmlText.
     */
    private final Comparator<LugatSonuc> lugatSonucComparator = (o1, o2) -> o2.ihtimal - o1.ihtimal;
    /**
     * One worker thread runs the analyzer load and every lookup in submission order, so file scans
     * never overlap, lookups queued after the load see the analyzer, and listeners are called on
     * this thread rather than the caller's.
     */
    private final ExecutorService selfExecutor = Executors.newSingleThreadExecutor();
    private static LugatDosyaIslemleri lugatDosyaIslemleri;

    /**
     * Lazily creates the single shared instance; the private constructor keeps callers from making
     * others.
     */
    public static LugatDosyaIslemleri init() {
        if (lugatDosyaIslemleri == null) {
            lugatDosyaIslemleri = new LugatDosyaIslemleri();
        }
        return lugatDosyaIslemleri;
    }

    private LugatDosyaIslemleri() {
    }

    public void initNLPWordAnalyzer(){
        // Returns at once below API 24 or when the analyzer already exists; otherwise the load is
        // queued and this method does not wait for it.
        if (Build.VERSION.SDK_INT < 24) return;
        if (wordAnalyzer != null) return;
        selfExecutor.execute(() -> {
            try {
                LogGoster.d("ZEMBEREK yukleme basladi");
                RootLexicon.Builder sozlukOlusturucu = RootLexicon.builder();
                InputStream inputStream = getLugatInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String strLine;
                List<String> items = new ArrayList<>();
                while ((strLine = bufferedReader.readLine()) != null) {
                    try {
                        // Only the headword before the first '|' is used, and multi-word headwords
                        // are skipped so the lexicon gets single words only.
                        String kelime = strLine.split("\\|")[0];
                        if (!kelime.contains(" ")){
                            items.add(kelime);
                        }
                    } catch (Exception ex) {
                        LogGoster.e("ZEMBEREK", ex.getMessage());
                    }
                }
                bufferedReader.close();
                inputStream.close();
                LogGoster.d("ZEMBEREK lugat tarandi");
                sozlukOlusturucu.addDictionaryLines(items);
                wordAnalyzer = TurkishMorphology.builder().setLexicon(sozlukOlusturucu.build()).disableCache().build();
            } catch (Exception ex) {
                LogGoster.e("ZEMBEREK", ex.getMessage());
            }
            LogGoster.d("ZEMBEREK yukleme bitti");
        });
    }

    /**
     * Verilen metni lugattan bulur, sonucu listener'a verir
     * @param kelime: Aranacak metin
     */
    public void lugattanKelimeBul(String kelime, LugatSonucListener listener) {
        // The listener receives null when nothing matched or the input has fewer than two
        // characters.
        selfExecutor.execute(() -> {
            Spanned spanned = suKelimeyiBul(kelime);
            listener.onLugatSonuc(spanned);
        });
    }

    //kelimenin belkemigi en muhtemel kucuk kelimeyi döndürür : yalanci->yalan
    private String enMuhtemelKelimeKokunuBul(String kelime) {
        // Collects the distinct lemmas of every analysis and returns the one scoring highest
        // against the word itself, if above 20; on ties the lemma the set yields first is kept.
        // For example, a 5-letter lemma that prefixes a 10-letter word scores 100*5/10 = 50 and is
        // returned.
        if (wordAnalyzer == null) return null;
        Set<String> kokler = new HashSet<>();
        for (SingleAnalysis analiz : wordAnalyzer.analyze(kelime)) {
            LogGoster.d("zemberek NLP: aranan", kelime, " / bulunan kök:", analiz.getStem());
            kokler.add(analiz.getDictionaryItem().lemma);
        }
        if (!kokler.isEmpty()) {
            String enIyiKelime = "";
            int enIyiIhtimal = 0;
            for (String kok : kokler) {
                int arananOlabilir = arananOlmaIhtimali(kelime, kok);
                if (arananOlabilir > enIyiIhtimal) {
                    enIyiIhtimal = arananOlabilir;
                    enIyiKelime = kok;
                }
            }
            // Lemmas scoring 20 or less, such as a 2-letter lemma of a word over 5 letters (scored
            // 10), are rejected.
            if (enIyiIhtimal > 20) {
                return enIyiKelime;
            }
        }
        return null;
    }

    private Spanned suKelimeyiBul(String kelime) {
        // Inputs shorter than two characters are rejected because lugattanSonuclariBul compares
        // the first two characters.
        if (kelime == null || kelime.length() < 2) return null;
        // The Turkish locale maps i to İ and ı to I; non-breaking hyphen and right single quote
        // become ASCII '-' and '\'' so the pattern and splits below see them.
        kelime = kelime.toUpperCase(new Locale("tr", "TR")).replace("\u2011", "-").replace("\u2019", "'");
        kelime = kelime.replace("\u00A0", " "); // NO-BREAK SPACE
        // A with macron and A followed by a combining grave accent are reduced to plain A.
        kelime = kelime.replace("\u0100","A").replace("A\u0300","A");

        String sonuc = "";
        boolean birlesikKelimeKontrol = kelime.contains(" ") && kelime.contains("-");
        // With matches(), the whole space-free input must be a token ending in a vowel, an
        // apostrophe, one character, a hyphen and a tail; "XYE'Z-W" gives groups XY, E, Z, W.
        Pattern tireliBosluk = Pattern.compile("([^\\s]+)([ÜUIEİüuıie])'([^\\s])-([^\\s]+)"); //hep'î-i  bir'î Müddeî-i güzel gibi

        Matcher matcher = tireliBosluk.matcher(kelime);
        boolean eslestiTireliBosluk = matcher.matches();
        if (birlesikKelimeKontrol || eslestiTireliBosluk) {//papaz fikra, art niyet, multi-level, GM6-P2P-Options
            // The whole phrase is tried first; a best score of 70 or more is shown as is.
            List<LugatSonuc> birlesikBulunanlar = lugattanSonuclariBul(kelime);
            int enYuksekIhtimaliBirlesik = 0;
            for (LugatSonuc e : birlesikBulunanlar) {
                enYuksekIhtimaliBirlesik = Math.max(enYuksekIhtimaliBirlesik, e.ihtimal);
            }
            if (enYuksekIhtimaliBirlesik < 70) {
                boolean kaliplasti = false;
                if (eslestiTireliBosluk) {
                    // Retries with the hyphen moved before the vowel and the last hyphen turned
                    // into a space: "XYE'Z-W" becomes "XY-EZ W".
                    List<LugatSonuc> bkBulunanlar = lugattanSonuclariBul(String.format("%s-%s%s %s", matcher.group(1), matcher.group(2), matcher.group(3), matcher.group(4)));
                    int enYuksekIhtimalTireliBoslukli = 0;
                    for (LugatSonuc e : bkBulunanlar) {
                        enYuksekIhtimalTireliBoslukli = Math.max(enYuksekIhtimalTireliBoslukli, e.ihtimal);
                    }
                    if (enYuksekIhtimalTireliBoslukli >= 70) {
                        sonuc = sonucListToHtmlText(bkBulunanlar);
                        kaliplasti = true;
                    }
                }
                // Otherwise each part is looked up alone: a phrase is split on spaces only, so
                // parts may keep hyphens, which scoring ignores; the apostrophe form is split on
                // hyphens.
                if (!kaliplasti) { //MÜDDEÎ-İ
                    String[] kelimeler;
                    if (birlesikKelimeKontrol) {
                        kelimeler = kelime.split(" ");
                    } else {
                        kelimeler = kelime.split("-");
                    }
                    for (String e : kelimeler) {
                        String eDegisen = e;
                        String eKok = enMuhtemelKelimeKokunuBul(e);
                        if (eKok != null) {
                            eDegisen = eKok;
                        }
                        List<LugatSonuc> eKelimeBulunanlar = lugattanSonuclariBul(eDegisen);

                        if (!eKelimeBulunanlar.isEmpty()) {
                            // Parts with results are joined by line breaks; parts without results
                            // are dropped.
                            if (!sonuc.isEmpty()) sonuc += "<br>";
                            sonuc += sonucListToHtmlText(eKelimeBulunanlar);
                        }
                    }
                }
            } else {
                sonuc = sonucListToHtmlText(birlesikBulunanlar);
            }
        } else {
            // The root is used unless none is found or it has one character, which
            // lugattanSonuclariBul would reject.
            String muhtemelKelime = enMuhtemelKelimeKokunuBul(kelime);
            if (muhtemelKelime == null || muhtemelKelime.length() <= 1) {
                muhtemelKelime = kelime;
            }
            List<LugatSonuc> bulunanlar = lugattanSonuclariBul(muhtemelKelime);
            sonuc = sonucListToHtmlText(bulunanlar);
        }
        if (!sonuc.isEmpty()){
            // The compact mode flag exists only from API 24; older versions use the legacy call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(sonuc, Html.FROM_HTML_MODE_COMPACT);
            }
            return Html.fromHtml(sonuc);
        } else {
            return null;
        }
    }

    /**
     * Verilen metne uyan lugat satırlarını bulur
     * @param kelime: Aranacak metin
     * @return List<LugatSonuc>: kelime ve aciklama, birden fazla doner
     */
    private List<LugatSonuc> lugattanSonuclariBul(String kelime) {
        List<LugatSonuc> sonuclar = new ArrayList<>();
        // Null or one-character input gives an empty list; on a read error the results gathered so
        // far are returned.
        if (kelime == null || kelime.length() <= 1) return sonuclar;
        try {
            InputStream inputStream = getLugatInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String strLine, adi, aciklamasi;
            boolean kelimeBulundu = false;
            while ((strLine = bufferedReader.readLine()) != null) {
                // First and second characters are compared with circumflex equivalence, so İ/Î,
                // A/Â and U/Û match each other.
                if (ilkHarfTutuyor(kelime.charAt(0), strLine.charAt(0))) {
                    if (ilkHarfTutuyor(kelime.charAt(1), strLine.charAt(1))){
                        String[] liste = strLine.split("\\|");
                        adi = liste[0];
                        int ihtimal = 0;
                        // For "A / B" headwords the first form is kept if it scores above 30,
                        // otherwise the second form and its score are used.
                        if (adi.contains(" / ")) { //İBLÎS / İBLİS
                            String[] adiListesi = adi.split(" / ");
                            ihtimal = arananOlmaIhtimali(kelime, adiListesi[0]);
                            if (ihtimal > 30) {
                                adi = adiListesi[0];
                            } else {
                                ihtimal = arananOlmaIhtimali(kelime, adiListesi[1]);
                                adi = adiListesi[1];
                            }
                        } else {
                            ihtimal = arananOlmaIhtimali(kelime, adi);
                        }
                        if (ihtimal > 30) {
                            LogGoster.d("arananBuOlabilir", adi, "ihtimal", ihtimal);
                            aciklamasi = liste[1];
                            sonuclar.add(new LugatSonuc(ihtimal, adi, aciklamasi));
                        }
                    } // ilk 2 harf ayni
                    // Set for every line in the first-letter block, even when the second letter
                    // differs, so the loop breaks at the first line after the block.
                    kelimeBulundu = true; // ilk harfi tutan bolgeye girildi, bolge bitince arama biter
                } else {
                    if (kelimeBulundu) break;
                }
            }
            bufferedReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sonuclar;
    }

    /**
     * True when the characters are equal or form one of the pairs İ–Î, A–Â, U–Û in either order;
     * no other letters are treated as equivalent.
     */
    private boolean ilkHarfTutuyor(char char1, char char2) {
        return char1 == char2
                || ("İÎAÂUÛ".indexOf(char1) >= 0 && ((char1 == "İÎAÂUÛ".charAt(0) && char2 == "İÎAÂUÛ".charAt(1))
                || (char1 == "İÎAÂUÛ".charAt(1) && char2 == "İÎAÂUÛ".charAt(0))
                || (char1 == "İÎAÂUÛ".charAt(2) && char2 == "İÎAÂUÛ".charAt(3))
                || (char1 == "İÎAÂUÛ".charAt(3) && char2 == "İÎAÂUÛ".charAt(2))
                || (char1 == "İÎAÂUÛ".charAt(4) && char2 == "İÎAÂUÛ".charAt(5))
                || (char1 == "İÎAÂUÛ".charAt(5) && char2 == "İÎAÂUÛ".charAt(4)))
        );
    }

    /**
     * Lugattaki bir kelimenin aranan metin ile ne kadar uyumlu oldugunu yuzdeyle hesaplar
     * @param aranan: Aranacak metin
     * @param kelime: Lugattaki bir kelime
     * @return int: Aranan ne kadar yakınsa o kadar büyük puan döndürür
     */
    private int arananOlmaIhtimali(String aranan, String kelime) {
        // Hyphens are ignored on both sides before any comparison.
        aranan = aranan.replace("-", "");
        kelime = kelime.replace("-","");
        int arananUzunluk = aranan.length();
        int kelimeUzunluk = kelime.length();
        // Headwords more than one character longer than the search score 0: a 2-letter search
        // against a 4-letter headword fails since 2 < 3.
        if (arananUzunluk < kelimeUzunluk-1) return 0;
        if (aranan.equals(kelime)) return 100;
        // A prefix headword scores its share of the search length, e.g. 5 of 10 letters gives 50;
        // prefixes under 3 letters of searches over 5 letters get only 10.
        if (aranan.startsWith(kelime)) {
            if (kelime.length() < 3 && aranan.length() > 5) { //at kostu de kosturulmus at
                return 10;
            }
            return 100 * kelime.length() / aranan.length();
        }

        boolean osmanlocaSapkaliKontrol = aranan.contains("Â") || aranan.contains("Î") || aranan.contains("Û");
        if (osmanlocaSapkaliKontrol || kelime.contains("Â") || kelime.contains("Î") || kelime.contains("Û")){ //bazı kelimeler sapkali veya sapkasız olabiliyor
            // Subtracts 20 when the headword ends in Î but the search has another letter there:
            // "ARABİ" against "ARABÎ" scores 90*5/5 - 20 = 70.
            boolean arabistanSapkaKontrol = aranan.length()>=kelime.length() && kelime.charAt(kelime.length()-1) == 'Î' && aranan.charAt(kelime.length()-1) != 'Î';//arabistan OSMANLICA icin
            aranan = sapkalilariDuzelt(aranan);
            kelime = sapkalilariDuzelt(kelime);
            if (aranan.startsWith(kelime)) {
                return 90 * kelime.length() / aranan.length() - (arabistanSapkaKontrol ? 20: 0);
            }
        }
        // The substitutions below are tried one at a time in this order and the first nonzero
        // score wins; they are not combined, and they act on the circumflex-stripped strings if
        // that step ran.
        int ihtimal = benzerHarfliAlternatifOlmaIhtimali(aranan, kelime, "'", "");
        if (ihtimal > 0) return ihtimal; //takvim-i Hicrî-i Kamerî

        ihtimal = benzerHarfliAlternatifOlmaIhtimali(aranan, kelime, "C", "Ç");
        if (ihtimal > 0) return ihtimal;

        ihtimal = benzerHarfliAlternatifOlmaIhtimali(aranan, kelime, "G", "Ğ");
        if (ihtimal > 0) return ihtimal;

        ihtimal = benzerHarfliAlternatifOlmaIhtimali(aranan, kelime, "P", "B");
        if (ihtimal > 0) return ihtimal;

        ihtimal = benzerHarfliAlternatifOlmaIhtimali(aranan, kelime, "T", "D");
        if (ihtimal > 0) return ihtimal;

        return 0;
    }

    /**
     * Î maps to dotted İ, matching how the input was upper-cased.
     */
    private String sapkalilariDuzelt(String kelime){
        kelime = kelime.replace("Â", "A");
        kelime = kelime.replace("Î", "İ");
        kelime = kelime.replace("Û", "U");
        return kelime;
    }

    //biri harf1 digeri harf2 ile yazilmis olabilir, ornegin C / Ç
    private int benzerHarfliAlternatifOlmaIhtimali(String aranan, String kelime, String harf1, String harf2){
        // Returns 0 unless harf1 occurs on either side; after replacing it by harf2, equal strings
        // score 70 plus 4 per letter capped at 90 (4 letters give 86, 5 or more give 90), and a
        // prefix scores 90 times the length ratio.
        boolean kontrol = aranan.contains(harf1) || kelime.contains(harf1);
        if (!kontrol) return 0;
        aranan = aranan.replace(harf1,harf2);
        kelime = kelime.replace(harf1,harf2);
        if (aranan.equals(kelime)) return Math.min(70 + 4 * aranan.length(), 90);
        if (aranan.startsWith(kelime)) return 90 * kelime.length() / aranan.length();
        return 0;
    }


    private String sonucListToHtmlText(List<LugatSonuc> bulunanlar) {
        // Sorts the list in place, then emits the best result plus each following one less than 5
        // points below it; scores 100, 96, 95 keep 100 and 96, since 100 - 95 is not below 5. An
        // empty string means no result to callers.
        if (bulunanlar == null || bulunanlar.isEmpty()) return "";
        Collections.sort(bulunanlar, lugatSonucComparator); //ihtimale gore siralanir
        LugatSonuc ilkSonuc = bulunanlar.get(0);
        String sonucHtml = sonucToHtmlText(ilkSonuc);
        if (bulunanlar.size() > 1) {
            for (int i = 1; i < bulunanlar.size(); i++) {
                LugatSonuc sonuc = bulunanlar.get(i);
                // ilk sonuca 5 puandan yakin olanlar da eklenir
                if (ilkSonuc.ihtimal - sonuc.ihtimal < 5) {
                    sonucHtml += "<br>" + sonucToHtmlText(sonuc);
                } else {
                    break;
                }
            }
        }
        return sonucHtml;
    }

    public String sonucToHtmlText(LugatSonuc ilkSonuc) {
        // The description is inserted unescaped, so markup stored in the file is rendered by
        // Html.fromHtml.
        return "<font color='#ff0909'>" + ilkSonuc.kelime + ": </font>" + ilkSonuc.aciklama;
    }

    /**
     * Harfe göre lugat açıklamalarını getirir
     * @param harf: baş harf
     * @return List<LugatSonuc>: liste halinde sonuc
     */
    public List<LugatSonuc> harfinTumunuGetir(String harf) {
        List<LugatSonuc> sonuclar = new ArrayList<>();
        // Returns every entry starting with the letter's first character, circumflex-equivalent,
        // in file order with score 0, stopping after the contiguous block.
        if (harf == null || harf.length() <= 0) return sonuclar;
        try {
            InputStream inputStream = getLugatInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String strLine, adi, aciklamasi;
            boolean kelimeBulundu = false;
            while ((strLine = bufferedReader.readLine()) != null) {
                if (ilkHarfTutuyor(harf.charAt(0), strLine.charAt(0))) {
                    String[] lines = strLine.split("\\|");
                    adi = lines[0]; aciklamasi = lines[1];
                    sonuclar.add(new LugatSonuc(0,adi, aciklamasi));
                    kelimeBulundu = true;
                } else if (kelimeBulundu) {
                    break;
                }
            }
            bufferedReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sonuclar;
    }

    private InputStream getLugatInputStream() throws IOException {
        // Prefers a copy in the app-specific files directory and falls back to the bundled asset
        // at the same relative path; the caller closes the stream.
        String path = Metotlar.getAppSpecificFileDirectoryPath() + "kitaplar/diger/lugat.txt";
        File file = new File(path);
        if (file.exists()){
            return new FileInputStream(file);
        } else {
            return MyApplication.mApp.getApplicationContext().getAssets().open("kitaplar/diger/lugat.txt");
        }
    }

    private void lugatDosyasiniAlfabetikSirala() {
        List<LugatSonuc> sonuclar = new ArrayList<>();

        try {
            InputStream inputStream = getLugatInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String strLine, adi, aciklamasi;
            while ((strLine = bufferedReader.readLine()) != null) {
                String[] liste = strLine.split("\\|");
                // The whole line is kept as the description so it can be written back unchanged
                // after sorting.
                adi = liste[0]; aciklamasi = strLine;
                sonuclar.add(new LugatSonuc(0,adi, aciklamasi));
            }

            bufferedReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // At primary strength these rules put space and hyphen before letters and the
            // apostrophe last, and treat Â as A, Î as İ and Û as U, the pairs ilkHarfTutuyor
            // matches, so each first-letter block stays contiguous.
            RuleBasedCollator collator = new RuleBasedCollator("< ' ' < '-' < A,Â < B < C < Ç < D < E < F < G < Ğ < H < I < Î,İ < J < K < L < M < N < O < Ö< P < R < S < Ş < T < U,Û < Ü < V < Y < Z < '''");
            collator.setStrength(Collator.PRIMARY);
            List<LugatSonuc> result = sonuclar.stream().sorted(Comparator.comparing(LugatSonuc::getKelime, collator)).collect(Collectors.toList());
            // The sorted lines are written as lugat1.txt, a different name from the file lookups
            // read.
            File file = new File(MyApplication.mApp.getApplicationContext().getFilesDir(), "lugat1.txt");
            FileOutputStream fileOutput = new FileOutputStream(file);
            PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(fileOutput));
            for (LugatSonuc sonuc : result) {
                printWriter.println(sonuc.aciklama);
            }
            printWriter.flush();
            printWriter.close();
            fileOutput.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in 2048-byte chunks; read or write errors are printed, not thrown, so a partial file
     * can remain; only the output stream is closed here.
     */
    public static void writeBytesToFile(InputStream is, File file) throws IOException {
        FileOutputStream fos = null;
        try {
            byte[] data = new byte[2048];
            int nbread;
            fos = new FileOutputStream(file);
            while((nbread = is.read(data)) > -1){
                fos.write(data, 0, nbread);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fos != null) { fos.close(); }
        }
    }

    public interface LugatSonucListener {
        void onLugatSonuc(Spanned spanText);
    }

    /**
     * ihtimal is the score from arananOlmaIhtimali (0 when listing by letter); aciklama holds the
     * description, or the whole line during sorting.
     */
    public static class LugatSonuc {
        int ihtimal;
        public String kelime, aciklama;

        public LugatSonuc(int ihtimal, String kelime, String aciklama) {
            this.ihtimal = ihtimal;
            this.kelime = kelime;
            this.aciklama = aciklama;
        }

        public String getKelime() {
            return kelime;
        }

        @Override
        public String toString(){
            return kelime+": "+aciklama;
        }
    }

}
