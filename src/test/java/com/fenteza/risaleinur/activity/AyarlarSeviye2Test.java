/*
 * Robolectric tests of the second-level settings screen. Each test opens the screen fresh and
 * drives its preferences through the same dialogs a user would, then checks the default shared
 * preferences, the toasts and the stored bookmarks. The helpers pick from a list preference's
 * dialog, press dialog buttons and answer the restore file picker. Each helper drains the main
 * looper afterwards, so the screen's callbacks have run before anything is asserted. The backup
 * tests first rebind the object store and the backup helpers to this test's folders, because those
 * objects outlive a single test while the folders do not.
 */
package com.fenteza.risaleinur.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.db.DbTasiyici;
import com.fenteza.risaleinur.db.DbYedekleyici;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.db.entity.MyObjectBox;
import com.fenteza.risaleinur.textrendering.DefaultTextRenderingPreferences;
import com.fenteza.risaleinur.yardimcilar.VeriTabaniBaglantisi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import afzkl.development.colorpickerview.dialog.ColorPickerDialog;
import io.objectbox.Box;
import io.objectbox.BoxStore;

@RunWith(RobolectricTestRunner.class)
public class AyarlarSeviye2Test {

    private final Context app = MyApplication.mApp;
    /**
     * The default shared preferences file, which the screen writes and the assertions read back.
     */
    private final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(app);
    /**
     * Keys that the reset test expects to keep their changed value after a reset, instead of going
     * back to the default.
     */
    private static final List<String> SIFIRLANMAYAN =
            Arrays.asList("anasayfa_tema", "sonokunanlaraktif", "s3ekransagsoltiklama");
    private AyarlarSeviye2 ekran;
    private AyarlarSeviye2.AyarlarFragment ayarlar;

    @Before
    public void ekraniAc() {
        // setup() takes the activity through create, start and resume. The looper is then drained
        // so the fragment transaction has committed before the fragment is looked up under
        // android.R.id.content.
        ekran = Robolectric.buildActivity(AyarlarSeviye2.class, new Intent(app, AyarlarSeviye2.class)).setup().get();
        bosalt();
        ayarlar = (AyarlarSeviye2.AyarlarFragment) ekran.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void bosalt() {
        // Robolectric's main looper is paused, so posted work such as dialog callbacks and
        // fragment commits waits until it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the list preference's dialog and taps the row whose value is deger. The row index
     * comes from findIndexOfValue, so deger must be one of the preference's entry values, or the
     * index is -1.
     */
    private void listedenSec(String anahtar, String deger) {
        ListPreference liste = ayarlar.findPreference(anahtar);
        liste.performClick();
        bosalt();
        // Looks the dialog up by the tag under which the preference fragment shows its dialog
        // fragments.
        DialogFragment pencere = (DialogFragment) ayarlar.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        int sira = liste.findIndexOfValue(deger);
        ((AlertDialog) pencere.getDialog()).getListView().performItemClick(null, sira, sira);
        bosalt();
    }

    /**
     * Any dialog that is not an AppCompat AlertDialog is cast to the platform AlertDialog, so only
     * those two kinds can be passed here.
     */
    private void dugme(android.app.Dialog pencere, int hangi) {
        View dugme = pencere instanceof AlertDialog ? ((AlertDialog) pencere).getButton(hangi)
                : ((android.app.AlertDialog) pencere).getButton(hangi);
        dugme.performClick();
        bosalt();
    }

    @Test
    public void ayarDegisikligiOkuyucununOkudugunuDegistirir() {
        listedenSec("anasayfa_tema", "anasayfa_tema_klasik");
        listedenSec("s3sesacmatusu", "secim_notlar");
        assertEquals("anasayfa_tema_klasik", sp.getString("anasayfa_tema", null));
        assertEquals("secim_notlar", sp.getString("s3sesacmatusu", null));
        // The summary shows the entry label for the stored value, not the value key itself.
        assertEquals("Notlar", ayarlar.findPreference("s3sesacmatusu").getSummary().toString());

        ayarlar.findPreference("s3yazirengi").performClick();
        ColorPickerDialog renkSecici = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        // The picker's R, G and B sliders are set to 0x12, 0x34 and 0x56, and the saved color is
        // expected as 0xFF123456, those channels with full alpha.
        int[] renk = {0x12, 0x34, 0x56};
        String[] kanal = {"R", "G", "B"};
        for (int i = 0; i < 3; i++) {
            ArrayList<View> bulunan = new ArrayList<>();
            // The sliders are found by content description, and the first match for each channel
            // letter is used.
            renkSecici.getWindow().getDecorView().findViewsWithText(bulunan, kanal[i], View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            ((SeekBar) bulunan.get(0)).setProgress(renk[i]);
        }
        dugme(renkSecici, DialogInterface.BUTTON_POSITIVE);
        assertEquals(0xFF123456, sp.getInt("s3yazirengi", 0));
        // The text renderer reads the same preference, so the chosen color reaches the reader's
        // text.
        assertEquals(0xFF123456, new DefaultTextRenderingPreferences("LATIN", app).getDefaultTextColor());
    }

    @Test
    public void sifirlamaSorarEvetteVarsayilanlaraDonerVazgecteDegismez() {
        // Every setting the screen holds gets a value other than its default.
        PreferenceManager.setDefaultValues(app, "xml_varsayilan", Context.MODE_PRIVATE, R.xml.ayarlar, true);
        Map<String, ?> varsayilan = app.getSharedPreferences("xml_varsayilan", Context.MODE_PRIVATE).getAll();
        SharedPreferences.Editor duzen = sp.edit();
        for (Map.Entry<String, ?> e : varsayilan.entrySet()) {
            // Booleans are flipped, integers raised by one, and anything else set to
            // "secim_notlar". Every key therefore differs from its default, unless that default is
            // itself "secim_notlar".
            if (e.getValue() instanceof Boolean) duzen.putBoolean(e.getKey(), !(Boolean) e.getValue());
            else if (e.getValue() instanceof Integer) duzen.putInt(e.getKey(), (Integer) e.getValue() + 1);
            else duzen.putString(e.getKey(), "secim_notlar");
        }
        // The two color keys get explicit colors that are checked against color resources after
        // the reset. commit() writes synchronously, so the snapshot on the next line includes
        // them.
        duzen.putInt("s3yazirengi", 0xFF123456).putInt("s3evradarapcarenk", 0xFF654321).commit();
        Map<String, ?> degistirilmis = sp.getAll();

        ayarlar.findPreference("ayarlarisifirla").performClick();
        AlertDialog soru = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.ayarsifirlasoru), ((TextView) soru.findViewById(android.R.id.message)).getText().toString());
        // Declining the question must leave every stored preference exactly as in the snapshot.
        dugme(soru, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(degistirilmis, sp.getAll());

        ayarlar.findPreference("ayarlarisifirla").performClick();
        dugme((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        for (Map.Entry<String, ?> e : varsayilan.entrySet()) {
            // The reset leaves the home screen's two settings and the edge taps as they are.
            Object beklenen = SIFIRLANMAYAN.contains(e.getKey()) ? degistirilmis.get(e.getKey()) : e.getValue();
            // The key is the assertion message, so a failure names the setting that was not reset.
            assertEquals(e.getKey(), beklenen, sp.getAll().get(e.getKey()));
        }
        assertEquals(app.getColor(R.color.seviye3yazi), sp.getInt("s3yazirengi", 0));
        assertEquals(app.getColor(R.color.black), sp.getInt("s3evradarapcarenk", 0));
        // The screen shows the values put back.
        assertTrue(((SwitchPreferenceCompat) ayarlar.findPreference("uzuntiklugatacilsin")).isChecked());
        assertEquals("secim_birsayfayukari", ((ListPreference) ayarlar.findPreference("s3sesacmatusu")).getValue());
    }

    @Test
    public void yedekAlinirGeriYuklenenYedekIsaretleriGetirir() throws Exception {
        uygulamaKlasorlerineBagla();
        Isaret isaret = new Isaret("x", "rnk_sozler_2018", "Sözler", 12, 5, "Birinci Söz", "metin");
        isaret.isim = "yedeklenen yer";
        isaret.tarih = new Date();
        // One named bookmark is stored so that the restore can later be checked for it.
        DbYonetici.init().isaretKaydet(isaret);
        // The media store's new entry (the first insert gets id 1) is a file under the cache here.
        File yedek = new File(app.getCacheDir(), "Documents/RNK/data.mdb");
        yedek.getParentFile().mkdirs();
        ShadowContentResolver medya = shadowOf(app.getContentResolver());
        // The shadow resolver returns this stream for the content URI ending in /1. Whatever the
        // backup writes to the media store entry lands in the cache file.
        medya.registerOutputStreamSupplier(Uri.parse(MediaStore.Files.getContentUri("external") + "/1"), () -> {
            try {
                return new FileOutputStream(yedek);
            } catch (FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });

        ayarlar.findPreference("yedekle").performClick();
        // The backup finishes asynchronously, and its end is signalled only by the first toast.
        TestOrtami.bekle(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Yedekleme tamamlandı", ShadowToast.getTextOfLatestToast());
        // The insert's values show where the backup is filed in shared storage: its relative
        // folder and file name.
        ContentValues kayit = medya.getInsertStatements().get(0).getContentValues();
        assertEquals("Documents/RNK", kayit.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("data.mdb", kayit.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        File depo = new File(app.getFilesDir(), "objectbox/objectbox/data.mdb");
        // The backup must match the live store's data.mdb byte for byte.
        assertArrayEquals(Files.readAllBytes(depo.toPath()), Files.readAllBytes(yedek.toPath()));

        // The database is emptied so that the bookmark found after the restore can only come from
        // the backup.
        TestOrtami.veritabaniniTemizle();
        yedegiSec(Uri.fromFile(yedek));
        TestOrtami.bekle(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Veritabanı geri yükleme tamamlandı", ShadowToast.getTextOfLatestToast());
        uygulamaKlasorlerineBagla(); // the store reads the restored file when it is opened again
        List<Isaret> isaretler = DbYonetici.init().tumIsaretleriGetir(0);
        assertEquals(1, isaretler.size());
        assertEquals("yedeklenen yer", isaretler.get(0).isim);
    }

    @Test
    public void eskiDbYedegiTasinirOlmayanDosyaHataVerir() throws Exception {
        uygulamaKlasorlerineBagla();
        File eski = new File(app.getCacheDir(), "secilen/eski.db");
        eski.getParentFile().mkdirs();
        // Builds an older SQLite-format backup, with tables created by suTablolariOlustur and one
        // row in node_isaret.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(eski, null);
        new VeriTabaniBaglantisi(app, "db.db").suTablolariOlustur(db);
        // The row's fields map onto the migrated bookmark. fihristmetin "Sözler/Birinci Söz" gives
        // the book name "Sözler", yazilannot gives the name, and baslik "%ilk%" comes back as the
        // selected text "'ilk'".
        db.execSQL("INSERT INTO node_isaret (nid, xmladi, file1, sh, fihristmetin, tarih, yazilannot, baslik, start)"
                        + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{7, "x", "rnk_sozler_2018", "12", "Sözler/Birinci Söz", "01.02.2020", "eski yer", "%ilk%", "5"});
        db.close();

        yedegiSec(Uri.fromFile(eski));
        TestOrtami.bekle(() -> ShadowToast.shownToastCount() == 1);
        // A .db file is migrated rather than copied, and this toast differs from the one for a
        // copied .mdb.
        assertEquals("Veritabanı geri yükleme gerçekleştirildi.", ShadowToast.getTextOfLatestToast());
        List<Isaret> isaretler = DbYonetici.init().tumIsaretleriGetir(0);
        assertEquals(1, isaretler.size());
        assertEquals("eski yer", isaretler.get(0).isim);
        assertEquals("Sözler", isaretler.get(0).kitapIsmi);
        assertEquals("'ilk'", isaretler.get(0).secilenMetin);

        // A file that does not exist ends in the error toast instead of a restore.
        yedegiSec(Uri.fromFile(new File(app.getCacheDir(), "secilen/olmayan.mdb")));
        TestOrtami.bekle(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Veritabanı için seçilen dosya yüklenirken hata oluştu", ShadowToast.getTextOfLatestToast());
    }

    /** Taps restore and answers the file picker the screen opens with the given file. */
    private void yedegiSec(Uri secilen) {
        ayarlar.findPreference("geriyukle").performClick();
        // Restore must have started an ACTION_GET_CONTENT request for a result, and the chosen URI
        // is delivered back as that result's data.
        Intent istek = shadowOf(ekran).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, istek.getAction());
        shadowOf(ekran).receiveResult(istek, Activity.RESULT_OK, new Intent().setData(secilen));
        bosalt();
    }

    /**
     * Robolectric gives each test new app folders while the store and the backup singletons live
     * for the whole run: the store is closed and opened again under this test's files folder (as an
     * app restart would), and the backup and migration helpers are made anew for this test's app.
     */
    private void uygulamaKlasorlerineBagla() throws Exception {
        DbYonetici yonetici = DbYonetici.init();
        BoxStore yeni = null;
        // Each Box field of the manager is swapped for a box from a new store. The first such
        // field closes the old shared store and builds the replacement, so the store is reopened
        // only once.
        for (Field alan : DbYonetici.class.getDeclaredFields()) {
            if (alan.getType() != Box.class) continue;
            alan.setAccessible(true);
            if (yeni == null) {
                ((Box<?>) alan.get(yonetici)).getStore().close();
                yeni = MyObjectBox.builder().androidContext(app).build();
            }
            // The entity class is read from the field's generic type, so a Box<Isaret> field gets
            // yeni.boxFor(Isaret.class).
            Class<?> tur = (Class<?>) ((ParameterizedType) alan.getGenericType()).getActualTypeArguments()[0];
            alan.set(yonetici, yeni.boxFor(tur));
        }
        for (Class<?> c : new Class<?>[]{DbYedekleyici.class, DbTasiyici.class}) {
            for (Field alan : c.getDeclaredFields()) {
                // Static fields typed as the class itself are set to null, which drops the
                // instances built for an earlier test's app.
                if (alan.getType() == c) {
                    alan.setAccessible(true);
                    alan.set(null, null);
                }
            }
        }
    }
}
