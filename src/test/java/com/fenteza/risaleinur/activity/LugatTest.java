/*
 * Tests the dictionary screen. Typing moves the list to the first word that starts that way;
 * tapping a word shows its definition, with previous, next and share buttons; and the typed letter
 * picks a block of words using Turkish upper-casing and letters with a circumflex. The fields are
 * set when the test object is built, so each test gets a fresh activity. The small window makes
 * the list scroll, so the first visible position shows where the list jumped.
 */
package com.fenteza.risaleinur.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenteza.risaleinur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h200dp")
public class LugatTest {

    private Lugat lugat = Robolectric.buildActivity(Lugat.class).setup().get();
    private ListView liste = lugat.findViewById(R.id.lvLugat);

    /**
     * The text watcher's work is posted, so the looper is drained before the list is checked.
     */
    private void yaz(String metin) {
        ((EditText) lugat.findViewById(R.id.etArananLugat)).setText(metin);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String satir(int i) {
        // Asks the adapter for a new row view, so rows off screen can be read as well.
        return ((TextView) liste.getAdapter().getView(i, null, liste)).getText().toString();
    }

    private String ayrinti() {
        return ((TextView) lugat.findViewById(R.id.tvAyrinti)).getText().toString();
    }

    @Test
    public void yazilanKelimeyeGiderTiklananiGosterirOncekiSonraki() {
        View aciklama = lugat.findViewById(R.id.llAciklama);
        yaz("hay");
        // "hay" fills the list with six entries and jumps to HAYAT at index 2.
        assertEquals(6, liste.getCount());
        assertEquals("HAYAT", satir(2));
        assertEquals(2, liste.getFirstVisiblePosition());

        liste.performItemClick(liste.getAdapter().getView(2, null, liste), 2, 2);
        assertEquals(View.VISIBLE, aciklama.getVisibility());
        assertEquals("HAYAT: Dirilik, yaşayış.", ayrinti());

        // Next moves from HAYAT at index 2 to HİKMET at index 3.
        lugat.findViewById(R.id.bSaga).performClick();
        assertEquals("HİKMET: Sebep ve fayda gözetme; gizli sır.", ayrinti());
        for (int i = 0; i < 3; i++) lugat.findViewById(R.id.bSola).performClick(); // stops at the first entry
        assertEquals("HAKİKAT: Gerçek, bir şeyin aslı.", ayrinti());
        lugat.findViewById(R.id.bPaylas).performClick();
        // Share is wrapped in a chooser, so the intent that carries the text sits in EXTRA_INTENT.
        Intent paylas = shadowOf(lugat).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("HAKİKAT: Gerçek, bir şeyin aslı.", paylas.getStringExtra(Intent.EXTRA_TEXT));

        yaz("hüz");
        // A new search hides the definition panel.
        assertEquals(View.GONE, aciklama.getVisibility());
    }

    @Test
    public void harfBloklariTurkceBuyukHarfVeSapkaliHarflerleKurulur() {
        yaz("ı");
        assertEquals(2, liste.getCount());
        assertEquals("IŞIK", satir(0));
        yaz("i");
        assertEquals(6, liste.getCount());
        assertEquals("İBADET", satir(0));
        assertEquals("İBLÎS / İBLİS", satir(1));
        // "â" lands in the A block, where ÂLEM at index 3 becomes the first visible row.
        yaz("â");
        assertEquals(6, liste.getCount());
        assertEquals("ACZ", satir(0));
        assertEquals("ÂLEM", satir(3));
        assertEquals(3, liste.getFirstVisiblePosition());
    }
}
