/*
 * Drives TarihDonusturucuDialog by opening it with an input calendar and a year. The two label and
 * result text views are then read as one string, such as "Milâdî 2018, Rumî 1434". The cases check
 * conversion in every direction, rounding at set points, input that is not a number, and an empty
 * entry.
 */
package com.fenteza.risaleinur.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fenteza.risaleinur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TarihDonusturucuDialogTest {

    private TarihDonusturucuDialog dialog;

    /**
     * A new activity and dialog are built per call. Idling the main looper lets posted view
     * updates finish before the results are read.
     */
    private String ac(int takvim, int yil) {
        dialog = new TarihDonusturucuDialog(Robolectric.setupActivity(Activity.class));
        dialog.gosterSuOzelliklerle(takvim, yil);
        shadowOf(Looper.getMainLooper()).idle();
        return sonuc();
    }

    private String metin(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Joins label and value for both target calendars, so one string captures which calendars were
     * chosen and what they computed.
     */
    private String sonuc() {
        return metin(R.id.tvTakvim1) + " " + metin(R.id.tvTakvim1Sonuc) + ", "
                + metin(R.id.tvTakvim2) + " " + metin(R.id.tvTakvim2Sonuc);
    }

    @Test
    public void hicriMiladiRumiBirbirineCevrilir() {
        // The first argument picks the input calendar: 0 gives Milâdî and Rumî results, 1 gives
        // Hicrî and Rumî, and 2 gives Milâdî and Hicrî.
        assertEquals("Milâdî 2018, Rumî 1434", ac(0, 1440));
        assertEquals("Hicrî 1439, Rumî 1434", ac(1, 2018));
        assertEquals("Milâdî 2018, Hicrî 1439", ac(2, 1434));
    }

    @Test
    public void takvimHesabiYuvarlamaVeHataliGiris() {
        assertEquals("Milâdî 2023, Rumî 1439", ac(0, 1445)); // 1445/33 = 43.8 rounds up
        assertEquals("Milâdî 2271, Rumî 1687", ac(0, 1700)); // from 1667 on, +623
        assertEquals("Milâdî 2004, Hicrî 1425", ac(2, 1420)); // 1383/33 = 41.9 rounds up
        assertEquals("Hicrî 1312, Rumî 1311", ac(1, 1895)); // integer division, no rounding
        EditText yil = (EditText) dialog.findViewById(R.id.etTakvimGirilen);
        // Changing the text reruns the conversion. A non-digit character yields the error toast
        // instead of a result.
        yil.setText("19a");
        assertEquals("Hatalı giriş", ShadowToast.getTextOfLatestToast());
        yil.setText("");
        // An empty year blanks both results, while the labels keep the calendar from the last
        // open, which used input 1.
        assertEquals("Hicrî , Rumî ", sonuc());
    }
}
