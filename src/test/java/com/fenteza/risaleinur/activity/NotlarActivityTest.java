/*
 * Tests the notes screen with the bookmark helpers from IsaretlerActivityTest: listing, ordering,
 * filtering by a NOT category, and opening a note read-only and then its book. The test clears the
 * database, saves a book, categories and two notes, and then builds the activity so that it loads
 * them.
 */
package com.fenteza.risaleinur.activity;

import static com.fenteza.risaleinur.activity.IsaretlerActivityTest.idle;
import static com.fenteza.risaleinur.activity.IsaretlerActivityTest.sonDialog;
import static com.fenteza.risaleinur.activity.IsaretlerActivityTest.sutun;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.MyApplication;
import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.Kategori;
import com.fenteza.risaleinur.db.entity.Not;
import com.fenteza.risaleinur.db.entity.SahifeOfset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NotlarActivityTest {

    /**
     * Each note covers two pages, sahife and sahife + 1; the list and the go button use the first
     * one, so sahife 3 shows as "Sözler  sh.3" and opens page 3.
     */
    private static void not(String yazilan, String kitapId, String kitapIsmi, int sahife, long tarih, Kategori... kategoriler) {
        // The selected text is "seçilen " plus the note's text, so the opening intent can be
        // matched to this note.
        Not not = new Not("x", kitapId, kitapIsmi, "Fihrist", "seçilen " + yazilan);
        not.yazilanNot = yazilan;
        not.tarih = new Date(tarih);
        not.sahifeOfsetler.add(new SahifeOfset(sahife, 4, 9));
        not.sahifeOfsetler.add(new SahifeOfset(sahife + 1, 0, 6));
        for (Kategori k : kategoriler) not.kategoriler.add(k);
        DbYonetici.init().notKaydet(not);
    }

    @Test
    public void notlarListelenirSiralanirSuzulurVeNotKitaptaAcilir() throws Exception {
        TestOrtami.veritabaniniTemizle();
        IsaretlerActivityTest.kitapKaydet("rnk_sozler_2018", "Sözler", true);
        Kategori tefekkur = IsaretlerActivityTest.kategori("Tefekkür", Kategori.Type.NOT);
        // The filter below lists only two items, so this bookmark category must not appear among
        // them.
        IsaretlerActivityTest.kategori("İşaret kategorisi", Kategori.Type.ISARET);
        not("bir", "rnk_sozler_2018", "Sözler", 3, 1000, tefekkur);
        not("iki", "rnk_lemalar_2018", "Lem'alar", 2, 2000);

        NotlarActivity aktivite = Robolectric.buildActivity(NotlarActivity.class,
                new Intent(MyApplication.mApp, NotlarActivity.class)).setup().get();
        RecyclerView liste = aktivite.findViewById(R.id.recyclerView);
        // Notes have no name column.
        assertEquals(View.GONE, aktivite.findViewById(R.id.textViewSutunIsim).getVisibility());
        // Newest first: iki (2000) comes before bir (1000).
        assertEquals("[iki, bir]", sutun(liste, R.id.textViewIsaretYazilanNot).toString());
        assertEquals("[Lem'alar  sh.2, Sözler  sh.3]", sutun(liste, R.id.textViewIsaretKitap).toString());
        // A note with no category shows an empty text.
        assertEquals("[, Tefekkür]", sutun(liste, R.id.textViewIsaretKategori).toString());

        // After tapping the date header the order stays newest first.
        aktivite.findViewById(R.id.textViewSutunTarih).performClick();
        assertEquals("[iki, bir]", sutun(liste, R.id.textViewIsaretYazilanNot).toString());
        aktivite.findViewById(R.id.textViewSutunKategori).performClick();
        idle();
        AlertDialog suzgec = sonDialog();
        assertEquals(2, suzgec.getListView().getCount());
        // Position 1 picks Tefekkür, which only bir carries.
        suzgec.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("[bir]", sutun(liste, R.id.textViewIsaretYazilanNot).toString());

        // The note opens read-only; "go" opens the book at its first page.
        liste.getChildAt(0).performClick();
        idle();
        AlertDialog dialog = sonDialog();
        EditText metin = dialog.findViewById(R.id.etNotGirilen);
        assertEquals("bir", metin.getText().toString());
        // The note opens read-only: its text cannot take focus by touch and the save button is
        // hidden.
        assertFalse(metin.isFocusableInTouchMode());
        assertEquals(View.GONE, dialog.findViewById(R.id.ibNotKaydet).getVisibility());
        dialog.findViewById(R.id.ibNotGit).performClick();
        idle();
        Intent acilan = shadowOf(aktivite).getNextStartedActivity();
        assertEquals(Seviye3FragAktivite.class.getName(), acilan.getComponent().getClassName());
        assertEquals("rnk_sozler_2018", acilan.getStringExtra("extra_kitap_id"));
        // Page 3 is the first of the note's two pages.
        assertEquals(3, acilan.getIntExtra("extra_fihristziplash", 0));
        assertEquals("seçilen bir", acilan.getStringExtra("extra_fihristziplametin"));
    }
}
