/*
 * Uses the same provider and list service as the picture-list widget but with the recent-reads
 * layout, which shows the "Son Okunanlar" title. Only books with a read time appear, newest first,
 * and tapping a cover opens that book in the reader.
 */
package com.fenteza.risaleinur.widget.resimlisonokunanlar;

import static com.fenteza.risaleinur.widget.WidgetTestYardimcisi.kapaklar;
import static org.junit.Assert.assertEquals;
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
import com.fenteza.risaleinur.activity.Seviye3FragAktivite;
import com.fenteza.risaleinur.widget.WidgetTestYardimcisi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ResimliSonokunanlarWidgetTest {

    @Test
    public void sonOkunanKapaklariGosterirKapakKitabiAcar() throws Exception {
        TestOrtami.veritabaniniTemizle();
        WidgetTestYardimcisi.kitapEkle("kitap_a", true, new Date(1000), Color.RED);
        WidgetTestYardimcisi.kitapEkle("kitap_b", true, null, Color.GREEN);
        WidgetTestYardimcisi.kitapEkle("kitap_c", true, new Date(3000), Color.BLUE);
        // The same provider class is placed with a different layout, and that layout decides the
        // list's mode.
        View widget = WidgetTestYardimcisi.yerlestir(ResimliListeWidgetProvider.class, R.layout.widget_kitapresimli_sonokunanlar_layout);
        assertEquals("Son Okunanlar", ((TextView) widget.findViewById(R.id.city_name)).getText().toString());

        RemoteViewsService.RemoteViewsFactory fabrika = WidgetTestYardimcisi.fabrika(ResimliListeWidgetService.class);
        // kitap_b has no read time, so one row remains: kitap_c, read at 3000 ms, comes before
        // kitap_a, read at 1000 ms.
        assertEquals(1, fabrika.getCount());
        RemoteViews satir = fabrika.getViewAt(0);
        assertEquals(Arrays.asList(Color.BLUE, Color.RED), kapaklar(WidgetTestYardimcisi.goster(satir)));

        // The second cover of the row is kitap_a, because kitap_c fills the first place.
        new ResimliListeWidgetProvider().onReceive(MyApplication.mApp,
                WidgetTestYardimcisi.satirTiklama(widget, R.id.weather_list, satir, R.id.btnBuyukKtb2));
        Intent acilan = shadowOf(MyApplication.mApp).getNextStartedActivity();
        assertEquals(Seviye3FragAktivite.class.getName(), acilan.getComponent().getClassName());
        assertEquals("kitap_a", acilan.getStringExtra("extra_kitap_id"));
    }
}
