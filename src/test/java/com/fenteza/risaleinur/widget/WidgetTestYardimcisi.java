package com.fenteza.risaleinur.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/** Widget host for the tests: the placed widget's views, its click intents and its list rows. */
public class WidgetTestYardimcisi {

    /** The host also applies updates addressed by component, as a launcher does. */
    @Implements(AppWidgetManager.class)
    public static class BilesenGuncelleyenAppWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Forwards to the id-based overload with every id placed for the provider, so updates
            // addressed by component reach the placed widgets.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    public static ShadowAppWidgetManager yonetici() {
        return shadowOf(AppWidgetManager.getInstance(MyApplication.mApp));
    }

    /** Places the widget (its onUpdate runs) and returns the views the host shows. */
    public static View yerlestir(Class<? extends AppWidgetProvider> saglayici, int layout) {
        // createWidget places the widget and returns its id, and getViewFor returns the views the
        // host shows for that id.
        return yonetici().getViewFor(yonetici().createWidget(saglayici, layout));
    }

    private static int dahiliId(String ad) {
        // Looks up a framework-internal view id by name. getIdentifier returns 0 when the name is
        // unknown.
        return Resources.getSystem().getIdentifier(ad, "id", "android");
    }

    /** The broadcast a tap on the view sends. */
    public static Intent tiklama(View widget, int id) {
        // The click PendingIntent is read from the framework's internal "pending_intent_tag" tag,
        // and getSavedIntent returns the intent it was created from.
        PendingIntent pi = (PendingIntent) widget.findViewById(id).getTag(dahiliId("pending_intent_tag"));
        return shadowOf(pi).getSavedIntent();
    }

    /** The list's click template. */
    public static PendingIntent sablon(View widget, int listeId) {
        // The list's click template is read from the list view's plain tag, not from a keyed tag.
        return (PendingIntent) widget.findViewById(listeId).getTag();
    }

    /** The broadcast a tap on a row's view sends: the list template filled in with the row's extras. */
    public static Intent satirTiklama(View widget, int listeId, RemoteViews satir, int id) throws Exception {
        // The template's saved intent is copied, so fillIn never changes the saved one.
        Intent intent = new Intent(shadowOf(sablon(widget, listeId)).getSavedIntent());
        // Walks the private mActions of the row's RemoteViews. Every SetOnClickResponse for the
        // given view id has its fill intent merged in, and with flags 0 fillIn merges the extras
        // and sets only fields the template leaves empty.
        for (Object eylem : (List<?>) alan(satir, "mActions")) {
            if (eylem.getClass().getSimpleName().equals("SetOnClickResponse") && (int) alan(eylem, "mViewId") == id) {
                intent.fillIn((Intent) alan(alan(eylem, "mResponse"), "mFillIntent"), 0);
            }
        }
        return intent;
    }

    private static Object alan(Object nesne, String ad) throws Exception {
        // The search climbs the superclasses until the field is found, and rethrows
        // NoSuchFieldException once the top class has been checked.
        for (Class<?> c = nesne.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(ad);
                f.setAccessible(true);
                return f.get(nesne);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) throw e;
            }
        }
    }

    /** The list's factory from the widget's own service, with its data loaded. */
    public static RemoteViewsService.RemoteViewsFactory fabrika(Class<? extends RemoteViewsService> servis) {
        // The service is created and asked for its factory with an empty intent. onCreate and then
        // onDataSetChanged must run before getCount or getViewAt return loaded rows.
        RemoteViewsService.RemoteViewsFactory fabrika = Robolectric.buildService(servis).create().get().onGetViewFactory(new Intent());
        fabrika.onCreate();
        fabrika.onDataSetChanged();
        return fabrika;
    }

    public static View goster(RemoteViews satir) {
        // Inflates the row's views into a new FrameLayout, so they can be searched with
        // findViewById.
        return satir.apply(MyApplication.mApp, new FrameLayout(MyApplication.mApp));
    }

    /** The colours of the covers the row's visible book buttons show. */
    public static List<Integer> kapaklar(View satir) {
        List<Integer> renkler = new ArrayList<>();
        // A row has three cover buttons, and only the visible ones are counted. Each cover is one
        // solid colour, so pixel (0,0) identifies the book.
        for (int id : new int[]{R.id.btnBuyukKtb1, R.id.btnBuyukKtb2, R.id.btnBuyukKtb3}) {
            ImageView dugme = satir.findViewById(id);
            if (dugme.getVisibility() == View.VISIBLE) {
                renkler.add(((BitmapDrawable) dugme.getDrawable()).getBitmap().getPixel(0, 0));
            }
        }
        return renkler;
    }

    /** Saves a book and writes its cover file, a picture in one colour. */
    public static void kitapEkle(String kitapId, boolean indirildi, Date sonOkuma, int renk) throws Exception {
        // Every seeded book is placed on the bookb2018 shelf.
        KitapData kitapData = new KitapData(kitapId, kitapId, 1, 3, "", "turkce", "bookb2018", indirildi, new Date(), new Date(), new Date());
        kitapData.sonOkuma = sonOkuma;
        DbYonetici.init().kitapDataKaydet(kitapData);
        // The cover is written to kitaplar/<id>/<id>k2.png in the app directory, creating the book
        // folder first.
        File kapak = new File(Metotlar.getAppSpecificFileDirectoryPath() + "kitaplar/" + kitapId + "/" + kitapId + "k2.png");
        kapak.getParentFile().mkdirs();
        // An ARGB image keeps the colour's alpha, so getPixel returns the same int as the Color
        // constant.
        BufferedImage resim = new BufferedImage(4, 6, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 4; x++) {
            for (int y = 0; y < 6; y++) resim.setRGB(x, y, renk);
        }
        ImageIO.write(resim, "png", kapak);
    }
}
