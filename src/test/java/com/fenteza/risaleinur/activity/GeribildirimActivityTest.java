/*
 * Drives the feedback form end to end under Robolectric against a local server started for each
 * test, then checks what arrives in the server's feedback folder. setUp writes a small JPEG into
 * the app cache and opens the activity with a book id, a page number and that file name as extras,
 * the way the reader hands over its screenshot. The helpers fill fields, tick boxes, and press
 * send and then poll until a dialog shows. alan reads one stored field from folder "1", the first
 * submission. tearDown stops the server unless a test has already stopped it and set the field to
 * null.
 */
package com.fenteza.risaleinur.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.TestOrtami;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import appapi.Sunucu;

@RunWith(RobolectricTestRunner.class)
public class GeribildirimActivityTest {
    /**
     * Started fresh in each setUp; tests that need a missing server stop it themselves and null
     * this field so tearDown does not stop it twice.
     */
    private Sunucu sunucu;
    private File resim;
    private GeribildirimActivity activity;

    @Before
    public void setUp() throws Exception {
        sunucu = TestOrtami.sunucuBaslat();
        // The reader saves its screenshot in the cache folder and passes its name.
        resim = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tmp_ekran.jpg");
        try (FileOutputStream out = new FileOutputStream(resim)) {
            // A 4x4 bitmap is enough, because the test only compares the bytes sent with the bytes
            // stored, never the picture.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeribildirimActivity.class)
                .putExtra("ex_kitap_isim", "rnk_sozler_2018").putExtra("ex_sayfa_no", 12).putExtra("ex_file_name", "tmp_ekran.jpg");
        // setup() runs create, start and resume, so the screenshot list is already filled before
        // any test touches it.
        activity = Robolectric.buildActivity(GeribildirimActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        if (sunucu != null) sunucu.durdur();
    }

    private void yaz(int id, String metin) {
        ((EditText) activity.findViewById(id)).setText(metin);
    }

    private void isaretle(int id, boolean secili) {
        ((CheckBox) activity.findViewById(id)).setChecked(secili);
    }

    /**
     * Sending finishes off the main thread, so this polls through TestOrtami.bekle until
     * Robolectric has recorded a dialog instead of checking right after the click.
     */
    private Dialog gonderVeBekle() throws InterruptedException {
        activity.findViewById(R.id.buttonGonder).performClick();
        TestOrtami.bekle(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Reads a UTF-8 text field from folder "1" of the server's feedback directory; each test here
     * expects its submission to be the first one stored.
     */
    private String alan(String ad) throws Exception {
        return new String(Files.readAllBytes(new File(sunucu.getGeribildirimKlasoru(), "1/" + ad).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void doluFormSunucuyaUlasir() throws Exception {
        // a tap on the held screenshot enlarges it
        View hucre = ((RecyclerView) activity.findViewById(R.id.recyclerViewScreenshots)).getChildAt(0);
        for (int eylem : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down event followed by an up event at the cell's centre makes a tap; both are
            // needed for the click to register.
            hucre.dispatchTouchEvent(MotionEvent.obtain(0, 0, eylem, hucre.getWidth() / 2f, hucre.getHeight() / 2f, 0));
        }
        // Draining the main looper lets the posted click handler run before the visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageViewScreenshotBuyut).getVisibility());

        ((Spinner) activity.findViewById(R.id.spinnerGeribildirim)).setSelection(2);
        // Spinner selection callbacks are posted, so the looper is drained before more fields are
        // filled.
        shadowOf(Looper.getMainLooper()).idle();
        yaz(R.id.editTextAciklama, "Satırda bir harf eksik.");
        isaretle(R.id.checkboxGeriDonulsun, true);
        yaz(R.id.editTextMail, "okur@example.com");
        // a picture from the system photo picker, whose address gives no file path
        Uri secilen = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1");
        // Registering the stream lets the content resolver serve the picked picture; it holds the
        // same JPEG bytes, so the stored copy can be compared with the original file.
        shadowOf(activity.getContentResolver()).registerInputStream(secilen, new ByteArrayInputStream(Files.readAllBytes(resim.toPath())));
        RecyclerView hucreler = activity.findViewById(R.id.recyclerViewScreenshots);
        // Cell 1 is the add cell that follows the held screenshot.
        hucreler.getChildAt(1).findViewById(R.id.buttonScreenshotEkle).performClick();
        // Answers the picker that the add button started with RESULT_OK and the content URI, as
        // the system picker would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(secilen));
        // Three items: the held screenshot, the picked picture and the add cell.
        assertEquals(3, hucreler.getAdapter().getItemCount());

        Dialog dialog = gonderVeBekle();

        assertEquals("Bildiriminiz gönderilmiştir. Teşekkür ederiz.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Metin Tashihi", alan("konu.txt"));
        assertEquals("Satırda bir harf eksik.", alan("aciklama.txt"));
        assertEquals("rnk_sozler_2018", alan("kitap.txt"));
        assertEquals("12", alan("sayfa.txt"));
        assertEquals("okur@example.com", alan("mail.txt"));
        assertEquals("4.6.6", alan("surum.txt"));
        // The held screenshot keeps its own file name on the server.
        assertArrayEquals(Files.readAllBytes(resim.toPath()), Files.readAllBytes(new File(sunucu.getGeribildirimKlasoru(), "1/tmp_ekran.jpg").toPath()));
        // The picked picture has no file path, so it is stored under a generated name that starts
        // with "geribildirim_"; the filter finds it without knowing the rest of the name.
        File[] eklenen = new File(sunucu.getGeribildirimKlasoru(), "1").listFiles((klasor, ad) -> ad.startsWith("geribildirim_"));
        assertArrayEquals(Files.readAllBytes(resim.toPath()), Files.readAllBytes(eklenen[0].toPath()));

        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the success dialog closes the form.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gecersizFormGonderilmez_resimVeAdresIstenmedikceGitmez() throws Exception {
        // An empty description is rejected first, with a toast, and nothing is sent.
        activity.findViewById(R.id.buttonGonder).performClick();
        assertEquals("Lütfen açıklama kısmını doldurun", ShadowToast.getTextOfLatestToast());

        yaz(R.id.editTextAciklama, "Öneri");
        isaretle(R.id.checkboxGeriDonulsun, true);
        yaz(R.id.editTextMail, "okur@");
        activity.findViewById(R.id.buttonGonder).performClick();
        assertEquals("Lütfen geçerli bir e-mail adresi girin", ShadowToast.getTextOfLatestToast());
        // The bad address also blocks sending: the server's feedback folder is still empty.
        assertEquals(0, sunucu.getGeribildirimKlasoru().list().length);

        // Unchecked boxes leave out the screenshot and the typed address.
        isaretle(R.id.checkboxGeriDonulsun, false);
        isaretle(R.id.checkboxEkranGoruntusu, false);
        // With both boxes unchecked the form is valid, even though the bad address is still in its
        // field.
        gonderVeBekle();
        assertEquals("Öneri", alan("aciklama.txt"));
        assertFalse(new File(sunucu.getGeribildirimKlasoru(), "1/tmp_ekran.jpg").exists());
        assertFalse(new File(sunucu.getGeribildirimKlasoru(), "1/mail.txt").exists());
    }

    @Test
    public void sunucuYoksaHataGosterilirFormKalir() throws Exception {
        // With the server stopped the upload fails; nulling the field keeps tearDown from stopping
        // it again.
        sunucu.durdur();
        sunucu = null;
        yaz(R.id.editTextAciklama, "Uygulama kapanıyor.");

        Dialog dialog = gonderVeBekle();

        assertEquals("Bildirim gönderilemedi. Lütfen internet bağlantınızı kontrol ederek tekrar deneyin",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After a failure the dialog's button only dismisses it; the activity stays open and the
        // typed text is kept.
        assertFalse(activity.isFinishing());
        assertEquals("Uygulama kapanıyor.", ((EditText) activity.findViewById(R.id.editTextAciklama)).getText().toString());
        // No FLAG_NOT_TOUCHABLE is left on the window and the send button is enabled again, so the
        // user can retry.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertTrue(((Button) activity.findViewById(R.id.buttonGonder)).isEnabled());
    }
}
