/*
 * Checks a list widget end to end under Robolectric: data is written with
 * DbTasiyiciTest.eskiVeritabaniYaz, the provider's layout is placed, the service's factory builds
 * the rows, and a tap on the one row goes back to the provider, which must start
 * Seviye3FragAktivite at the marked page. Each step feeds the next: the factory reads the data
 * written first, and the tap intent is built from the row the factory returned.
 */
package com.fenteza.risaleinur.widget.yazilisonisaretler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.activity.Seviye3FragAktivite;
import com.fenteza.risaleinur.db.DbTasiyiciTest;
import com.fenteza.risaleinur.widget.WidgetTestYardimcisi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YaziliSonisaretlerWidgetTest {

    @Test
    public void eskiVeritabanindakiIsaretleriListelerSatirSayfasiniAcar() throws Exception {
        // Must run before the factory is built, since the single row asserted below comes only
        // from what this writes.
        DbTasiyiciTest.eskiVeritabaniYaz();
        View widget = WidgetTestYardimcisi.yerlestir(YaziliSonisaretlerWidgetProvider.class, R.layout.widget_kitapyazili_liste_layout);
        assertEquals("Son İşaretler", ((TextView) widget.findViewById(R.id.city_name)).getText().toString());

        RemoteViewsService.RemoteViewsFactory fabrika = WidgetTestYardimcisi.fabrika(YaziliSonisaretlerWidgetService.class);
        assertEquals(1, fabrika.getCount());
        RemoteViews satir = fabrika.getViewAt(0);
        TextView yazi = WidgetTestYardimcisi.goster(satir).findViewById(R.id.widget_item);
        // The row text and the extras checked after the tap describe one mark: page 3 ("sh:3"
        // here, 3 in extra_fihristziplash) of rnk_sozler_2018.
        assertEquals("Sözler/İkinci Söz sh:3", yazi.getText().toString());

        // The row's extras reach the tap only through a mutable template.
        assertFalse(WidgetTestYardimcisi.sablon(widget, R.id.weather_list).isImmutable());
        // onReceive is called directly with the click intent the helper builds from the list
        // template and the row's fill-in. The started activity is then read from the application's
        // shadow rather than launched.
        new YaziliSonisaretlerWidgetProvider().onReceive(MyApplication.mApp,
                WidgetTestYardimcisi.satirTiklama(widget, R.id.weather_list, satir, R.id.widget_item));
        Intent acilan = shadowOf(MyApplication.mApp).getNextStartedActivity();
        assertEquals(Seviye3FragAktivite.class.getName(), acilan.getComponent().getClassName());
        assertEquals(3, acilan.getIntExtra("extra_fihristziplash", 0));
        assertEquals("rnk_sozler_2018", acilan.getStringExtra("extra_kitap_id"));
        assertEquals("yolcu", acilan.getStringExtra("extra_fihristziplametin"));
    }
}
