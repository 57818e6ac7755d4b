/*
 * Tests the bookmarks screen against the app database: listing, sorting by column header,
 * filtering by category, opening a book at a bookmark, and the category manager dialog. The static
 * helpers here (idle, sonDialog, bas, sutun, kategori, kitapKaydet) are also imported by
 * NotlarActivityTest, so a change to them affects both files. Each test clears the database
 * through TestOrtami, saves its own books, categories and bookmarks, and only then builds the
 * activity so that it loads that data.
 */
package com.fenteza.risaleinur.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Isaret;
import com.fenteza.risaleinur.db.entity.Kategori;
import com.fenteza.risaleinur.db.entity.KitapData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IsaretlerActivityTest {
    /**
     * Taken when the test object is built, before the test clears the database; the tests keep
     * using this instance afterwards.
     */
    private final DbYonetici db = DbYonetici.init();

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Casts to the androidx AlertDialog, which the screens under test are expected to show.
     */
    public static AlertDialog sonDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idles afterwards so the handlers the button posts run before the next check.
     */
    public static void bas(AlertDialog dialog, int dugme) {
        dialog.getButton(dugme).performClick();
        idle();
    }

    /** The text of the view with this id in each row of the list, top to bottom. */
    public static List<String> sutun(RecyclerView liste, int id) {
        // Pending adapter updates are drained first; then a fixed 1000x5000 layout gives the
        // RecyclerView room to bind every row, because it creates children only for rows that have
        // been laid out.
        idle();
        liste.measure(0, 0);
        liste.layout(0, 0, 1000, 5000);
        List<String> metinler = new ArrayList<>();
        for (int i = 0; i < liste.getChildCount(); i++) {
            metinler.add(((TextView) liste.getChildAt(i).findViewById(id)).getText().toString());
        }
        return metinler;
    }

    public static Kategori kategori(String isim, int type) {
        Kategori k = new Kategori();
        k.isim = isim;
        k.type = type;
        DbYonetici.init().kategoriKaydet(k);
        return k;
    }

    public static void kitapKaydet(String kitapId, String isim, boolean indirildi) {
        // The book is saved on shelf "bookb2018" with the caller's downloaded flag, which decides
        // whether its bookmarks can open it.
        DbYonetici.init().kitapDataKaydet(new KitapData(kitapId, isim, 1, 20, "", "TR", "bookb2018", indirildi, new Date(), null, null));
    }

    private Isaret isaret(String isim, String kitapId, String kitapIsmi, int sahife, long tarih, Kategori... kategoriler) {
        // Every bookmark carries the selected text "seçilen metin", which comes back in the intent
        // that opens the book.
        Isaret isaret = new Isaret("x", kitapId, kitapIsmi, sahife, 3, "Fihrist", "seçilen metin");
        isaret.isim = isim;
        isaret.tarih = new Date(tarih);
        for (Kategori k : kategoriler) isaret.kategoriler.add(k);
        db.isaretKaydet(isaret);
        return isaret;
    }

    @Test
    public void isaretlerListelenirSiralanirSuzulurVeKitapAcilir() throws Exception {
        TestOrtami.veritabaniniTemizle();
        kitapKaydet("rnk_sozler_2018", "Sözler", true);
        Kategori dua = kategori("Dua", Kategori.Type.ISARET);
        // Dates 1000, 2000 and 3000 ms; the default order is newest first, which gives Deniz,
        // Ağaç, Çiçek.
        isaret("Çiçek", "rnk_sozler_2018", "Sözler", 7, 1000, dua);
        isaret("Ağaç", "rnk_lemalar_2018", "Lem'alar", 4, 2000);
        isaret("Deniz", "rnk_sozler_2018", "Sözler", 2, 3000);

        IsaretlerActivity aktivite = Robolectric.buildActivity(IsaretlerActivity.class,
                new Intent(MyApplication.mApp, IsaretlerActivity.class)).setup().get();
        RecyclerView liste = aktivite.findViewById(R.id.recyclerView);
        assertEquals("[Deniz, Ağaç, Çiçek]", sutun(liste, R.id.textViewIsaretIsim).toString());
        assertEquals("[sh.2, sh.4, sh.7]", sutun(liste, R.id.textViewIsaretSahife).toString());

        // Sorting by book puts Lem'alar before Sözler; within Sözler, Deniz still comes before
        // Çiçek.
        aktivite.findViewById(R.id.textViewSutunKitap).performClick();
        assertEquals("[Ağaç, Deniz, Çiçek]", sutun(liste, R.id.textViewIsaretIsim).toString());
        // Name order follows Turkish letters: Çiçek sorts between Ağaç and Deniz, while a plain
        // char comparison would put Ç after D.
        aktivite.findViewById(R.id.textViewSutunIsim).performClick();
        assertEquals("[Ağaç, Çiçek, Deniz]", sutun(liste, R.id.textViewIsaretIsim).toString());
        // Tapping the date header brings back newest first.
        aktivite.findViewById(R.id.textViewSutunTarih).performClick();
        assertEquals("[Deniz, Ağaç, Çiçek]", sutun(liste, R.id.textViewIsaretIsim).toString());

        // One category is enough for the filter.
        aktivite.findViewById(R.id.textViewSutunKategori).performClick();
        idle();
        // Position 1 picks the Dua category, which only Çiçek carries.
        sonDialog().getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("[Çiçek]", sutun(liste, R.id.textViewIsaretIsim).toString());
        // The category column shows each name after a "- " prefix.
        assertEquals("- Dua", sutun(liste, R.id.textViewIsaretKategori).get(0));

        // The row's go button opens the book at the bookmark's page.
        liste.getChildAt(0).findViewById(R.id.viewKitabaGit).performClick();
        Intent acilan = shadowOf(aktivite).getNextStartedActivity();
        assertEquals(Seviye3FragAktivite.class.getName(), acilan.getComponent().getClassName());
        assertEquals("rnk_sozler_2018", acilan.getStringExtra("extra_kitap_id"));
        // The page travels as extra_fihristziplash and the selected text as
        // extra_fihristziplametin.
        assertEquals(7, acilan.getIntExtra("extra_fihristziplash", 0));
        assertEquals("seçilen metin", acilan.getStringExtra("extra_fihristziplametin"));

        // Tapping the row shows the bookmark; its GİT opens the book too.
        aktivite.findViewById(R.id.textViewSutunIsim).performClick();
        assertEquals("Deniz", sutun(liste, R.id.textViewIsaretIsim).get(2));
        liste.getChildAt(2).performClick();
        idle();
        AlertDialog detay = sonDialog();
        assertEquals("Deniz", ((TextView) detay.findViewById(R.id.textViewDialogIsaretIsim)).getText().toString());
        // The positive button is the dialog's GİT; Deniz is on page 2.
        bas(detay, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, shadowOf(aktivite).getNextStartedActivity().getIntExtra("extra_fihristziplash", 0));

        // A book not downloaded is not opened.
        liste.getChildAt(0).findViewById(R.id.viewKitabaGit).performClick();
        // getNextStartedActivity returns null when nothing has started since the last intent was
        // taken.
        assertEquals(null, shadowOf(aktivite).getNextStartedActivity());
        assertEquals("Öncelikle bu kitabı indirmelisiniz", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void kategoriYoneticisiEklerDegistirirSiler() throws Exception {
        TestOrtami.veritabaniniTemizle();
        // The manager lists only ISARET categories; the NOT category is saved to show it stays
        // out.
        kategori("Dua", Kategori.Type.ISARET);
        kategori("Not kategorisi", Kategori.Type.NOT);
        IsaretlerActivity aktivite = Robolectric.buildActivity(IsaretlerActivity.class,
                new Intent(MyApplication.mApp, IsaretlerActivity.class)).setup().get();

        shadowOf(aktivite).clickMenuItem(R.id.action_kategoriler);
        idle();
        AlertDialog yonetici = sonDialog();
        RecyclerView kategoriler = yonetici.findViewById(R.id.recyclerViewKategoriler);
        assertEquals("[Dua]", sutun(kategoriler, R.id.textViewKategoriIsim).toString());

        // "YENİ EKLE" keeps the list open and the new category shows in it.
        bas(yonetici, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(yonetici.isShowing());
        AlertDialog yeni = sonDialog();
        ((EditText) yeni.findViewById(R.id.editTextYeniKategori)).setText("Tefekkür");
        bas(yeni, DialogInterface.BUTTON_POSITIVE);
        assertEquals("[Dua, Tefekkür]", sutun(kategoriler, R.id.textViewKategoriIsim).toString());

        // Row 0 is Dua; its edit dialog opens with the current name filled in.
        kategoriler.getChildAt(0).findViewById(R.id.buttonKategoriDuzenleEdit).performClick();
        idle();
        AlertDialog degistir = sonDialog();
        EditText isim = degistir.findViewById(R.id.editTextYeniKategori);
        assertEquals("Dua", isim.getText().toString());
        isim.setText("Dualar");
        bas(degistir, DialogInterface.BUTTON_POSITIVE);
        assertEquals("[Dualar, Tefekkür]", sutun(kategoriler, R.id.textViewKategoriIsim).toString());

        // Row 1 is Tefekkür; its delete button asks for confirmation first.
        kategoriler.getChildAt(1).findViewById(R.id.buttonKategoriDuzenleSil).performClick();
        idle();
        bas(sonDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("[Dualar]", sutun(kategoriler, R.id.textViewKategoriIsim).toString());
        // Reading the database confirms that the rename and the delete were saved and not only
        // shown.
        assertEquals(1, db.tumKategorileriGetir(Kategori.Type.ISARET).size());
        assertEquals("Dualar", db.tumKategorileriGetir(Kategori.Type.ISARET).get(0).isim);
    }
}
