package com.fenteza.risaleinur.activity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SeekBarPreference;
import androidx.preference.TwoStatePreference;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYedekleyici;
import com.fenteza.risaleinur.diger.LogGoster;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Settings screen over the default SharedPreferences that the home screens and the reader read,
 * with settings reset and the backup and restore of bookmarks and notes.
 */
public class AyarlarSeviye2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ayar_baslik);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new AyarlarFragment()).commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public static class AyarlarFragment extends PreferenceFragmentCompat
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        private final ActivityResultLauncher<String> yedekSecici =
                registerForActivityResult(new ActivityResultContracts.GetContent(), this::yedektenYukle);

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.ayarlar, rootKey);
            findPreference("yedekle").setOnPreferenceClickListener(p -> {
                DbYedekleyici.init().yedekle(this::sonucGoster);
                return true;
            });
            findPreference("geriyukle").setOnPreferenceClickListener(p -> {
                yedekSecici.launch("*/*");
                return true;
            });
        }

        @Override
        public void onResume() {
            super.onResume();
            getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onPause() {
            getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
            super.onPause();
        }

        /** Keeps the shown values in step when the reset rewrites the settings underneath. */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
            Preference p = key == null ? null : findPreference(key);
            if (p instanceof TwoStatePreference && sp.contains(key))
                ((TwoStatePreference) p).setChecked(sp.getBoolean(key, false));
            else if (p instanceof ListPreference && sp.contains(key))
                ((ListPreference) p).setValue(sp.getString(key, null));
            else if (p instanceof SeekBarPreference && sp.contains(key))
                ((SeekBarPreference) p).setValue(sp.getInt(key, 0));
        }

        /** The chosen backup is copied under its own name (its ending picks .mdb or .db) and restored. */
        private void yedektenYukle(Uri uri) {
            if (uri == null) return;
            File yedek = new File(requireContext().getCacheDir(), dosyaAdi(uri));
            yedek.delete();
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(yedek)) {
                byte[] tampon = new byte[8192];
                int n;
                while ((n = in.read(tampon)) > 0)
                    out.write(tampon, 0, n);
            } catch (Exception e) {
                // A file that can't be read is left missing, and the restore reports the failure.
                LogGoster.d("db", "yedek okunamadı: " + e);
                yedek.delete();
            }
            DbYedekleyici.init().geriYukle(yedek, this::sonucGoster);
        }

        private String dosyaAdi(Uri uri) {
            String ad = uri.getLastPathSegment();
            try (Cursor c = requireContext().getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null)
                    ad = c.getString(0);
            } catch (Exception e) {
                LogGoster.d("db", "yedek adı alınamadı: " + e);
            }
            return new File(ad == null ? "yedek" : ad).getName();
        }

        /** DbYedekleyici answers on its own thread. */
        private void sonucGoster(boolean basarili, String aciklama) {
            android.app.Activity aktivite = getActivity();
            if (aktivite != null)
                aktivite.runOnUiThread(() ->
                        Toast.makeText(aktivite, aciklama, Toast.LENGTH_LONG).show());
        }
    }
}
