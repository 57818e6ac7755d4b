package com.fenteza.risaleinur.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.ara.AramaAyarlari;
import com.fenteza.risaleinur.ara.AramaYonetici;
import com.fenteza.risaleinur.kitap.KitapIndirmeYonetici;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AraTest {

    @Before
    public void hazirla() throws Exception {
        // the search settings and the search manager hold the application they were made with: fresh ones per test
        for (Field f : new Field[]{AramaAyarlari.class.getDeclaredField("aramaAyarlari"), AramaYonetici.class.getDeclaredField("yonetici")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
        TestOrtami.veritabaniniTemizle();
        List<Boolean> bitti = new CopyOnWriteArrayList<>();
        KitapIndirmeYonetici y = KitapIndirmeYonetici.init();
        y.gomuluKitaplariKopyala((b, i, l) -> bitti.add(b));
        y.yeniGomuluKitaplariKopyala((b, i, l) -> bitti.add(b));
        y.lugatVeMealDosyalariniKopyala((b, i, l) -> bitti.add(b));
        TestOrtami.bekle(() -> bitti.size() == 3);
    }

    static Ara ac(String sorgu) {
        Intent intent = new Intent(MyApplication.mApp, Ara.class).putExtra("e_ara_m", sorgu);
        return Robolectric.buildActivity(Ara.class, intent).setup().get();
    }

    static RecyclerView kitapListesiniBekle(Ara ara) throws InterruptedException {
        RecyclerView liste = ara.findViewById(R.id.recyclerKitapSonuc);
        TestOrtami.bekle(() -> liste.getVisibility() == View.VISIBLE && liste.getChildCount() > 0);
        return liste;
    }

    static RecyclerView sonuclariBekle(Ara ara) throws InterruptedException {
        RecyclerView liste = ara.findViewById(R.id.recyclerIcerikSonuc);
        TestOrtami.bekle(() -> liste.getVisibility() == View.VISIBLE && liste.getChildCount() > 0);
        return liste;
    }

    /** Each book row as "name (hits)", shelf headers by their name. */
    static List<String> kitaplar(RecyclerView liste) {
        List<String> satirlar = new ArrayList<>();
        for (int i = 0; i < liste.getChildCount(); i++) {
            View satir = liste.getChildAt(i);
            TextView sayi = satir.findViewById(R.id.sonucSayisi);
            satirlar.add(metin(satir, R.id.kitapIsim) + (sayi == null ? "" : " " + sayi.getText()));
        }
        return satirlar;
    }

    static String metin(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void kitabiSec(RecyclerView liste, String isim) {
        for (int i = 0; i < liste.getChildCount(); i++) {
            if (metin(liste.getChildAt(i), R.id.kitapIsim).equals(isim)) liste.getChildAt(i).performClick();
        }
    }

    static void ara(Ara ara, String sorgu) {
        ((SearchView) ara.findViewById(R.id.searchView)).setQuery(sorgu, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void kelimeVarsayilanRaftaAranirVeKitaplarSonucSayisiylaListelenir() throws Exception {
        Ara ara = ac("yolcu");
        RecyclerView kitaplar = kitapListesiniBekle(ara);
        assertEquals("[Büyük K. , Sözler (1), Lem'alar (2), Asâr-ı Bedîiyye (4)]", kitaplar(kitaplar).toString());
        assertEquals("3 kitapta 7 sonuç bulundu", metin(ara.getWindow().getDecorView(), R.id.textViewBilgilendirme));

        // hits in one book only: that book's hits are listed at once
        ara(ara, "sabır");
        RecyclerView sonuclar = sonuclariBekle(ara);
        assertEquals(View.GONE, kitaplar.getVisibility());
        assertEquals("3 sonuç bulundu  (Lem'alar)", metin(ara.getWindow().getDecorView(), R.id.textViewBilgilendirme));
        assertEquals(3, sonuclar.getAdapter().getItemCount());
    }

    @Test
    public void bosVeTekHarfliAramaIleRafsizAramaReddedilir() throws Exception {
        Ara ara = ac("");
        RecyclerView kitaplar = ara.findViewById(R.id.recyclerKitapSonuc);
        ara(ara, "");
        ara(ara, "y");
        assertEquals(ara.getString(R.string.enazikiharf), ShadowToast.getTextOfLatestToast());

        AramaAyarlari.init().setAramaYapilacakRafIdler(new HashSet<>());
        ara(ara, "yolcu");
        assertEquals("Kitap Seçmelisiniz", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(View.GONE, kitaplar.getVisibility());
        assertEquals("", metin(ara.getWindow().getDecorView(), R.id.textViewBilgilendirme));
        assertEquals("", MyApplication.mApp.getSharedPreferences(MyApplication.mApp.getPackageName() + "_preferences", 0)
                .getString("dahaoncearananlar", ""));
    }
}
