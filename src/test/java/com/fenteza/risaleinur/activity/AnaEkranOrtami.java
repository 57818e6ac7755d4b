/*
 * Static helpers shared by the home-screen tests in this package. They reset and reseed the
 * database, advance Robolectric's paused main looper by fixed amounts, and find views by walking
 * the view tree recursively, either by id or by shown text. The intent checks read Robolectric's
 * queue of started activities, and each read takes one entry off it, so callers must check started
 * activities in the order they were launched.
 */
package com.fenteza.risaleinur.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.robolectric.shadows.ShadowActivity;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared setup of the home-screen tests: the embedded books copied, views found by their text. */
class AnaEkranOrtami {

    /** An empty database and the first-start copy of the embedded books, as Splash does it. */
    static void kitaplariKopyala() throws Exception {
        // Clearing comes first so the copy runs against an empty database, as on a first start.
        TestOrtami.veritabaniniTemizle();
        TestOrtami.ilkKopyalama();
    }

    static void bekle() {
        // This runs everything posted or delayed up to 200 ms of fake time. Work delayed longer
        // stays pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** A row of a book list bound for the book named isim, as the list shows it. */
    static View satir(RecyclerView liste, String isim) {
        // Each position gets a new holder that is created and bound apart from the list, so a row
        // is found even if the RecyclerView never laid it out. The returned view is not attached
        // to the list.
        RecyclerView.Adapter adapter = liste.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(liste, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // contentEquals compares the characters of the shown CharSequence, so styled text
            // still matches a plain name.
            if (isim.contentEquals(((TextView) holder.itemView.findViewById(R.id.kitapIsim)).getText())) return holder.itemView;
        }
        // The failure message is the name that was not found.
        throw new AssertionError(isim);
    }

    /** The book sheet of the screen: open, and the book it shows. */
    static String acikKitap(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the sheet settles
        // Only STATE_HIDDEN maps to null. Any other state, such as collapsed or expanded, counts
        // as open, and the title is read.
        int durum = BottomSheetBehavior.from(activity.findViewById(R.id.bottomSheet)).getState();
        if (durum == BottomSheetBehavior.STATE_HIDDEN) return null;
        return ((TextView) activity.findViewById(R.id.kitapIsimBottom)).getText().toString();
    }

    /** Taps the action of the snackbar shown and returns the activity it starts for a result. */
    static ShadowActivity.IntentForResult snackbarIndir(Activity activity) {
        bekle();
        // metinli asserts that exactly one view shows the label, so a missing or repeated "İNDİR"
        // fails the test.
        metinli(activity.getWindow().getDecorView(), "İNDİR").performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The activity started last, checked against the expected class. */
    static Intent baslatilan(Activity activity, Class<?> beklenen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Only the class name is compared, not the package part of the component.
        assertNotNull(intent);
        assertEquals(beklenen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The shown views under kok whose text is metin. */
    static List<View> metinliler(View kok, String metin) {
        List<View> bulunan = new ArrayList<>();
        // A matching view is added before its children are searched, so results come in pre-order.
        if (kok instanceof TextView && metin.contentEquals(((TextView) kok).getText())) bulunan.add(kok);
        if (kok instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) kok).getChildCount(); i++) bulunan.addAll(metinliler(((ViewGroup) kok).getChildAt(i), metin));
        }
        return bulunan;
    }

    /** The book views of a shelf of the classic home, in order. */
    static List<View> kitaplar(View raf) {
        List<View> bulunan = new ArrayList<>();
        if (raf instanceof ViewGroup) {
            ViewGroup grup = (ViewGroup) raf;
            for (int i = 0; i < grup.getChildCount(); i++) {
                // A child with the picture id makes its parent group count as one book view. The
                // remaining children are still searched recursively.
                if (grup.getChildAt(i).getId() == R.id.kitapResim) bulunan.add(raf);
                else bulunan.addAll(kitaplar(grup.getChildAt(i)));
            }
        }
        return bulunan;
    }

    static View metinli(View kok, String metin) {
        List<View> bulunan = metinliler(kok, metin);
        // The text doubles as the assertion message, so a missing or duplicated label names itself
        // in the failure.
        assertEquals(metin, 1, bulunan.size());
        return bulunan.get(0);
    }
}
