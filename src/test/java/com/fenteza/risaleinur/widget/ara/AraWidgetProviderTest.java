/*
 * Places the search widget with the shadow that applies updates by component, delivers each tap's
 * broadcast to a new provider instance, and checks which activity was started.
 */
package com.fenteza.risaleinur.widget.ara;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.activity.AnaAktivite;
import com.fenteza.risaleinur.activity.Ara;
import com.fenteza.risaleinur.widget.WidgetTestYardimcisi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTestYardimcisi.BilesenGuncelleyenAppWidgetManager.class)
public class AraWidgetProviderTest {

    @Test
    public void resimUygulamayiAlanAramayiAcar() {
        View widget = WidgetTestYardimcisi.yerlestir(AraWidgetProvider.class, R.layout.widget_ara_layout);

        // A tap on the image opens the main activity.
        new AraWidgetProvider().onReceive(MyApplication.mApp, WidgetTestYardimcisi.tiklama(widget, R.id.imageView1));
        Intent acilan = shadowOf(MyApplication.mApp).getNextStartedActivity();
        assertEquals(AnaAktivite.class.getName(), acilan.getComponent().getClassName());

        new AraWidgetProvider().onReceive(MyApplication.mApp, WidgetTestYardimcisi.tiklama(widget, R.id.llara));
        acilan = shadowOf(MyApplication.mApp).getNextStartedActivity();
        assertEquals(Ara.class.getName(), acilan.getComponent().getClassName());
        // The search screen opens with an empty "e_ara_m" extra, not without one.
        assertEquals("", acilan.getStringExtra("e_ara_m"));
    }
}
