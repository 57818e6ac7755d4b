/*
 * Finds the stored translation (meal) for a text passage. mealGetir queues the work on one
 * background thread: arabiyiSuz strips diacritics, punctuation and marker characters to form a
 * key, and mealiBul looks for an exact key match in a "key|meal|source" file. The listener then
 * receives a MealObject on that thread. Special stored values and missing keys become fixed
 * Turkish messages.
 */
package com.fenteza.risaleinur.lugat;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.Normalizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MealBulucu {
    /**
     * One worker thread runs lookups one at a time in order, and the listener is called on it.
     */
    private final ExecutorService selfExecutor = Executors.newSingleThreadExecutor();
    private static MealBulucu mealBulucu;

    /**
     * Lazily creates the single shared instance.
     */
    public static MealBulucu init() {
        if (mealBulucu == null) {
            mealBulucu = new MealBulucu();
        }
        return mealBulucu;
    }

    private MealBulucu() {
    }

    /**
     * Verilen metni mealler dosyasından bulur, sonucu listener'a verir
     * @param aranan: Aranacak metin
     */
    public void mealGetir(String aranan, MealSonucListener listener) {
        selfExecutor.execute(() -> {
            MealObject sonuc = mealiBul(arabiyiSuz(aranan));
            listener.onMealSonuc(sonuc);
        });
    }

    private String arabiyiSuz(String aranan){
        String ham = aranan;
        // NFKD decomposition followed by removing every \p{M} mark drops vowel signs and accents,
        // so keys match regardless of diacritics.
        aranan = Normalizer.normalize(aranan, Normalizer.Form.NFKD).replaceAll("\\p{M}", ""); //sonlarında virgül yada noktalar olabiliyor
        // If the text ends with a colon or comma, every occurrence of that character is removed,
        // not only the last.
        if (aranan.endsWith(":")) aranan = aranan.replace(":", "");
        if (aranan.endsWith(",")) aranan = aranan.replace(",", "");
        aranan = aranan.replace("\ufd3e","");
        aranan = aranan.replace("\ufd3f","");
        aranan = aranan.replace("(", "");//Allâh(celle celâlühu)
        aranan = aranan.replace(")", "");//Allâh(celle celâlühu)
        aranan = aranan.replace("   ", " ");
        aranan = aranan.replace("  ", " ");
        // Four marker characters are unified as an asterisk so keys containing any of them compare
        // equal.
        aranan = aranan.replace("\u06dd", "*");
        aranan = aranan.replace("\u066d", "*");
        aranan = aranan.replace("\u2741", "*");
        aranan = aranan.replace("\u06de", "*");
        // Fixed Arabic sequences after an ellipsis, with or without a space, are removed.
        aranan = aranan.replace("... \u0627\u0644\u062e", "");
        aranan = aranan.replace("...\u0627\u0644\u062e", "");
        aranan = aranan.replace("... \u0627\u0644\u0649 \u0627\u062e\u0631 \u0627\u0644\u0627\u064a\u0629", "");
        aranan = aranan.replace("... \u0627\u0644\u0649 \u0627\u062e\u0631", "");
        aranan = aranan.replace("...\u0627\u0644\u0649 \u0627\u062e\u0631", "");

        aranan = aranan.replace("\u200c", ""); //ZERO WIDTH NON-JOINER
        aranan = aranan.replace("\u200e", ""); //LEFT-TO-RIGHT MARK

        aranan = aranan.trim();
        // An empty key becomes "x", which keeps substring(0,1) in mealiBul from failing on an
        // empty string.
        if (aranan.isEmpty()){
            LogGoster.d("suzuldu bitti meal: " + ham);
            aranan = "x";
        }
        return aranan;
    }

    private MealObject mealiBul(String kelime) {
        // Scans the whole file and takes the first line whose part before '|' equals the key
        // exactly; field 2 is the meal, an optional nonempty field 3 the source.
        MealObject sonuc = new MealObject();
        boolean bulundu = false;
        try {
            InputStream inputStream = getMeallerInputStream();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String strLine, adi;
            while ((strLine = bufferedReader.readLine()) != null) {
                if (strLine.startsWith(kelime.substring(0,1))) {
                    String[] liste = strLine.split("\\|");
                    adi = liste[0];
                    if (adi.equals(kelime)) {
                        bulundu = true;
                        sonuc.meal = liste[1];
                        if (liste.length > 2){
                            String kaynak = liste[2];
                            if (kaynak != null && !kaynak.isEmpty()){
                                sonuc.kaynak = liste[2];
                            }
                        }
                        bulundu = true;
                        break;
                    }
                }
            }
            bufferedReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing key, an unreadable file or a stored "x" all yield the not-found message; a
        // stored "mm" says the meaning is given in the text itself.
        if (!bulundu) {
            sonuc.meal = "Meal bulunamadı.";
        } else if (sonuc.meal.equals("mm")){
            sonuc.meal = "Meali metinde geçmektedir.";
        } else if (sonuc.meal.equals("x")){
            sonuc.meal = "Meal bulunamadı.";
        }
        return sonuc;
    }

    private InputStream getMeallerInputStream() throws IOException {
        // Prefers a copy in the app-specific files directory, falling back to the bundled asset;
        // the caller closes the stream.
        String path = Metotlar.getAppSpecificFileDirectoryPath() + "kitaplar/diger/mealler.txt";
        File file = new File(path);
        if (file.exists()){
            return new FileInputStream(file);
        } else {
            return MyApplication.mApp.getApplicationContext().getAssets().open("kitaplar/diger/mealler.txt");
        }
    }

    public interface MealSonucListener {
        void onMealSonuc(MealObject sonuc);
    }

    /**
     * meal is always set by mealiBul; kaynak stays null unless the line has a nonempty third
     * field.
     */
    public static class MealObject {
        public String meal, kaynak;
    }

}
