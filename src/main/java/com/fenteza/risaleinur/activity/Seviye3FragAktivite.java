/*
 * Hosts the reading screen by adding a Seviye3Fragment2 over the activity's content area. It keeps
 * the screen on, handles storage permission for image sharing, and forwards key presses to the
 * fragment. When the book named by the extra_kitap_id extra is on the book_osmanlica shelf, a
 * one-time dialog asks which Ottoman script font to use and stores the choice in the default
 * shared preferences. A view to share waits in paylasilacakView while permission is requested, and
 * it is shared from the result callback if granted.
 */
package com.fenteza.risaleinur.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.fragement.Seviye3Fragment2;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

public class Seviye3FragAktivite extends AppCompatActivity {
    private final Context mBUSINIF = this;
    private SharedPreferences preferences;
    private Seviye3Fragment2 seviye3Fragment2;
    private Metotlar mMetotlar;//metotları çalışmak için gerekli fonksiyonlar

    /**
     * Request code matched in onRequestPermissionsResult to recognise this activity's storage
     * request.
     */
    private final int STORAGE_PERMISSION_CODE = 23;
    /**
     * View waiting to be shared while the permission request is pending.
     */
    private View paylasilacakView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the keep-screen-on window flag is in place before the
        // window is set up.
        basliklariKaldir();
        super.onCreate(savedInstanceState);

        degiskenleriKur();
        prefKur();
        fragmentBaslat();

        String kitapId = getIntent().getStringExtra("extra_kitap_id");

        // Reads the book record only for the shelf check. The question is skipped once
        // prefosmanlicafontsor has been set.
        KitapData kitapData = DbYonetici.init().kitapDataGetir(kitapId);
        if (kitapData.rafId.equals("book_osmanlica")) {
            if (!preferences.getBoolean("prefosmanlicafontsor", false))
                osmanlicaFontuSor();
        }

    }

    private void degiskenleriKur() {
        mMetotlar = new Metotlar(mBUSINIF);
    }

    private void basliklariKaldir() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void prefKur() {
        preferences = PreferenceManager.getDefaultSharedPreferences(mBUSINIF);
    }

    private void fragmentBaslat() {
        seviye3Fragment2 = new Seviye3Fragment2();
        // Added into android.R.id.content, so the fragment fills the activity without a layout of
        // its own.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, seviye3Fragment2).commit();
    }

    private void osmanlicaFontuSor() {
        CharSequence[] fontCesitleri = {"Matbu", "Rika"};

        // Preselection: a stored sultan_ruqah selects Rika at index 1. The default Rnk_Osmani, or
        // any other value, selects Matbu at index 0.
        String fnt = preferences.getString("s3osmanlicafont", "Rnk_Osmani");
        int secim;
        switch (fnt) {
            case "sultan_ruqah":
                secim = 1;
                break;
            default:
                secim = 0;
                break;
        }

        AlertDialog.Builder builder2 = new AlertDialog.Builder(mBUSINIF);
        builder2.setTitle(getString(R.string.s3osmanlicafontaciklama));
        builder2.setSingleChoiceItems(fontCesitleri, secim, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        preferences.edit().putString("s3osmanlicafont", "Rnk_Osmani").apply();
                        break;
                    case 1:
                        preferences.edit().putString("s3osmanlicafont", "sultan_ruqah").apply();
                        break;
                }

                // After the font key is stored, the dialog and this activity are closed and
                // prefosmanlicafontsor is set, so later books on that shelf open without asking.
                dialog.dismiss();
                finish();
                preferences.edit().putBoolean("prefosmanlicafontsor", true).apply();
            }
        });
        // Not cancelable, so back or an outside tap cannot skip the choice. The dialog closes only
        // when an item is picked.
        builder2.setCancelable(false);
        AlertDialog d = builder2.create();
        d.show();
    }

    public void goruntuyuPaylas(RelativeLayout rl) {
        // With permission the view is shared at once. Otherwise it is remembered and shared from
        // onRequestPermissionsResult once the request is granted.
        if (yazmaIznivarmi()) {
            mMetotlar.shareit(rl);
        }
        else {
            paylasilacakView = rl;
            yazmaIzniniIste();
        }
    }

    private boolean yazmaIznivarmi() {
        return (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    private void yazmaIzniniIste() {

        // Should we show an explanation?
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            // Show an explanation to the user *asynchronously* -- don't block
            // this thread waiting for the user's response! After the user
            // sees the explanation, try again to request the permission.

            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            // The negative button only closes the dialog, so no request is made and
            // paylasilacakView stays stored until the next attempt.
            builder.setTitle(getText(R.string.izingerekiyor))
                    .setMessage(getText(R.string.paylasimicinizinlazim))
                    .setPositiveButton(getText(R.string.tamam), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(Seviye3FragAktivite.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
                        }
                    })
                    .setNegativeButton(getText(R.string.vazgec), null)
                    .show();

        }
        else {
            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (requestCode == STORAGE_PERMISSION_CODE) {

            // Only this activity's request code is handled. A grant shares the stored view if one
            // is pending, and any other outcome, including an empty result, shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (paylasilacakView != null)
                    mMetotlar.shareit(paylasilacakView);
            }
            else {
                // permission denied
                Toast.makeText(this, getText(R.string.izinlazim), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // A false from the fragment ends the event here, reporting it unhandled without
            // default processing, while true lets the default handling run. If the fragment
            // throws, the trace is printed and the default handling runs.
            if (!seviye3Fragment2.myOnKeyDown(keyCode)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        // Volume keys are forwarded to the fragment only on key down, but both down and up are
        // consumed. The system volume therefore never changes on this screen, and these keys never
        // reach onKeyDown. Other keys go through normal dispatch, which reaches onKeyDown above.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    try {
                        seviye3Fragment2.myOnKeyDown(keyCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }



}
