/*
 * Tests the picture-list widget with five seeded books, one of them not downloaded, and one
 * bookmark. Tapping a mode button sends a broadcast that switches what the list shows, and the
 * list factory reloads only when onDataSetChanged runs. A row tap is rebuilt from the list
 * template plus the row's extras, and the test checks which activity starts and with which extras.
 */
package com.fenteza.risaleinur.widget.resimliliste;

import static com.fenteza.risaleinur.widget.WidgetTestYardimcisi.kapaklar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.activity.AnaAktivite;
import com.fenteza.risaleinur.activity.Seviye3FragAktivite;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.widget.WidgetTestYardimcisi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ResimliListeWidgetTest {
    /**
     * One provider instance receives every broadcast in the test.
     */
    private final ResimliListeWidgetProvider saglayici = new ResimliListeWidgetProvider();

    /** Delivers the broadcast to the widget and returns the activity it started, if any. */
    private Intent gonder(Intent yayin) {
        saglayici.onReceive(MyApplication.mApp, yayin);
        // Returns null when the broadcast started no activity.
        return shadowOf(MyApplication.mApp).getNextStartedActivity();
    }

    @Test
    public void kapaklarDugmelerleSonOkunanlarVeIsaretlerKapakKitabiAcar() throws Exception {
        TestOrtami.veritabaniniTemizle();
        WidgetTestYardimcisi.kitapEkle("kitap_a", true, new Date(1000), Color.RED);
        WidgetTestYardimcisi.kitapEkle("kitap_b", true, null, Color.GREEN);
        // kitap_c is not downloaded, so it never appears. kitap_a and kitap_e carry read times,
        // which puts kitap_e ahead of kitap_a in the recent list.
        WidgetTestYardimcisi.kitapEkle("kitap_c", false, null, Color.BLACK);
        WidgetTestYardimcisi.kitapEkle("kitap_d", true, null, Color.BLUE);
        WidgetTestYardimcisi.kitapEkle("kitap_e", true, new Date(2000), Color.YELLOW);
        // The bookmark is on page 7 with the heading "Birinci Bölüm" and the selected text
        // "seçilen", which are the values the row text and the extras are checked against.
        Isaret isaret = new Isaret("kitap_a", "kitap_a", "A", 7, 0, "Birinci Bölüm", "seçilen");
        isaret.tarih = new Date();
        DbYonetici.init().isaretKaydet(isaret);
        View widget = WidgetTestYardimcisi.yerlestir(ResimliListeWidgetProvider.class, R.layout.widget_kitapresimli_liste_layout);

        // Kütüphane: the downloaded books' covers, three to a row.
        gonder(WidgetTestYardimcisi.tiklama(widget, R.id.btnKutuphane));
        RemoteViewsService.RemoteViewsFactory fabrika = WidgetTestYardimcisi.fabrika(ResimliListeWidgetService.class);
        // The four downloaded books at three per row give two rows: RED, GREEN, BLUE and then
        // YELLOW.
        assertEquals(2, fabrika.getCount());
        RemoteViews satir = fabrika.getViewAt(0);
        View gorunum = WidgetTestYardimcisi.goster(satir);
        assertEquals(Arrays.asList(Color.RED, Color.GREEN, Color.BLUE), kapaklar(gorunum));
        // In library mode the bookmark part of a row is hidden.
        assertEquals(View.GONE, gorunum.findViewById(R.id.llwisaretler).getVisibility());
        assertEquals(Arrays.asList(Color.YELLOW), kapaklar(WidgetTestYardimcisi.goster(fabrika.getViewAt(1))));

        // A cover opens its book: the template is mutable, so the row's extras arrive.
        assertFalse(WidgetTestYardimcisi.sablon(widget, R.id.weather_list).isImmutable());
        // The second cover button of the first row is kitap_b.
        Intent acilan = gonder(WidgetTestYardimcisi.satirTiklama(widget, R.id.weather_list, satir, R.id.btnBuyukKtb2));
        assertEquals(Seviye3FragAktivite.class.getName(), acilan.getComponent().getClassName());
        assertEquals("kitap_b", acilan.getStringExtra("extra_kitap_id"));

        // Son Okunanlar: the recent books, newest first.
        gonder(WidgetTestYardimcisi.tiklama(widget, R.id.btnSonokunanlar));
        // The mode change shows only after the factory reloads.
        fabrika.onDataSetChanged();
        assertEquals(1, fabrika.getCount());
        // The two books that have been read fit in one row, with the one read at 2000 ms before
        // the one read at 1000 ms.
        assertEquals(Arrays.asList(Color.YELLOW, Color.RED), kapaklar(WidgetTestYardimcisi.goster(fabrika.getViewAt(0))));

        // Son İşaretler: a bookmark row opens the reader at its page.
        gonder(WidgetTestYardimcisi.tiklama(widget, R.id.btnSonisaretler));
        fabrika.onDataSetChanged();
        assertEquals(1, fabrika.getCount());
        satir = fabrika.getViewAt(0);
        gorunum = WidgetTestYardimcisi.goster(satir);
        // A bookmark row shows its heading followed by " sh:" and its page.
        assertEquals("Birinci Bölüm sh:7", ((TextView) gorunum.findViewById(R.id.widget_item)).getText().toString());
        assertEquals(View.GONE, gorunum.findViewById(R.id.llwkitaplik).getVisibility());
        acilan = gonder(WidgetTestYardimcisi.satirTiklama(widget, R.id.weather_list, satir, R.id.widget_item));
        assertEquals(Seviye3FragAktivite.class.getName(), acilan.getComponent().getClassName());
        // The bookmark's page and selected text reach the reader through these extras.
        assertEquals(7, acilan.getIntExtra("extra_fihristziplash", 0));
        assertEquals("kitap_a", acilan.getStringExtra("extra_kitap_id"));
        assertEquals("seçilen", acilan.getStringExtra("extra_fihristziplametin"));

        // The app icon opens the main activity.
        acilan = gonder(WidgetTestYardimcisi.tiklama(widget, R.id.ivUygulama));
        assertEquals(AnaAktivite.class.getName(), acilan.getComponent().getClassName());
    }
}
