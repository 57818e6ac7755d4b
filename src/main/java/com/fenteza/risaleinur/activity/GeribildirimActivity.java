/*
 * Collects a feedback report: a subject from a fixed spinner list, a required description, up to
 * five images and an optional reply e-mail, all gathered in one Geribildirim object that the views
 * write into as the user edits. Images can come from an intent extra naming a cached file, from
 * the system photo picker on API 30 and later, or from a gallery intent after a storage permission
 * on older systems. Picked images go through resimlereEkle into a list that the horizontal strip
 * adapter shares. onClickGonder validates the form, locks the window behind a progress bar and
 * hands the object to GeribildirimYonetici, whose boolean result chooses the closing dialog.
 */
package com.fenteza.risaleinur.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.geribildirim.Geribildirim;
import com.fenteza.risaleinur.geribildirim.GeribildirimYonetici;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class GeribildirimActivity extends AppCompatActivity {

    public static final String EXTRA_FILE_NAME = "ex_file_name";
    public static final String EXTRA_KITAP_ISIM = "ex_kitap_isim";
    public static final String EXTRA_SAYFA_NO = "ex_sayfa_no";

    /**
     * Subject labels. The spinner position indexes this array directly, so the order here is the
     * order shown, and index 0 is the default subject set in setViews.
     */
    private final String[] spinList = {"Hata Bildirimi", "Geliştirme Talebi", "Metin Tashihi", "Basılı Eserler", "Fikir", "Yorum", "Diğer"};
    private EditText editTextAciklama;
    private CheckBox checkBoxEkranGoruntusu;
    private CheckBox checkBoxGeriDonulsun;
    private EditText editTextMail;
    private ImageView imageViewGoruntuGenis;
    private ProgressBar progressBar;
    private Geribildirim geribildirim;
    private RecyclerView recyclerViewGoruntuler;
    private RVAdapter rvAdapter;

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. A null uri means the picker was closed without a choice, and nothing is
     * added.
     */
    ActivityResultLauncher<PickVisualMediaRequest> pickMedia =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                if (uri != null) {
                    resimlereEkle(uri);
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Geribildirim is created before setViews because the strip adapter is built on its
        // ekranGoruntuleri list and the listeners write into its fields. getIntentData must come
        // after setViews because it relies on the checkbox listeners and on rvAdapter.
        geribildirim = new Geribildirim();
        setViews();
        getIntentData();
    }

    private void setViews() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Geri Bildirim");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_geribildirim);
        editTextAciklama = findViewById(R.id.editTextAciklama);
        checkBoxEkranGoruntusu = findViewById(R.id.checkboxEkranGoruntusu);
        checkBoxGeriDonulsun = findViewById(R.id.checkboxGeriDonulsun);
        editTextMail = findViewById(R.id.editTextMail);
        progressBar = findViewById(R.id.progressBar);
        imageViewGoruntuGenis = findViewById(R.id.imageViewScreenshotBuyut);
        // Tapping the enlarged image hides it again.
        imageViewGoruntuGenis.setOnClickListener(v -> buyukResmiGizle());

        recyclerViewGoruntuler = findViewById(R.id.recyclerViewScreenshots);
        recyclerViewGoruntuler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter keeps the same list object as geribildirim.ekranGoruntuleri, so adding or
        // removing an image only needs a notifyDataSetChanged, not a copy.
        rvAdapter = new RVAdapter(geribildirim.ekranGoruntuleri);
        recyclerViewGoruntuler.setAdapter(rvAdapter);

        //spinnerGeribildirim
        Spinner s1 = findViewById(R.id.spinnerGeribildirim);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s1.setAdapter(adapter);

        s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into spinList.
                geribildirim.konu = spinList[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Set explicitly so konu is filled even before any selection callback has arrived.
        geribildirim.konu = spinList[0];

        checkBoxEkranGoruntusu.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Unticking only clears the flag and hides the strip. Files already picked stay in the
            // list.
            geribildirim.ekranGoruntusuGonder = isChecked;
            recyclerViewGoruntuler.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        checkBoxGeriDonulsun.setOnCheckedChangeListener((buttonView, isChecked) -> editTextMail.setVisibility(isChecked ? View.VISIBLE : View.GONE));
        // The mail field stays hidden until the reply box is ticked.
        editTextMail.setVisibility(View.GONE);
    }

    private void getIntentData() {
        // The extra names a file in the cache directory, looked up through Metotlar. setChecked
        // goes through the listener set in setViews, which sets ekranGoruntusuGonder and the strip
        // visibility when the state changes.
        if (getIntent().hasExtra(EXTRA_FILE_NAME)) {
            checkBoxEkranGoruntusu.setChecked(true);
            String fileName = getIntent().getStringExtra(EXTRA_FILE_NAME);
            File file = new Metotlar(this).getFileFromCacheDirectory(fileName);
            geribildirim.ekranGoruntuleri.add(file);
            rvAdapter.notifyDataSetChanged();
        } else {
            checkBoxEkranGoruntusu.setChecked(false);
        }

        if (getIntent().hasExtra(EXTRA_KITAP_ISIM)) {
            geribildirim.kitapIsmi = getIntent().getStringExtra(EXTRA_KITAP_ISIM);
            // A missing page extra gives 0.
            geribildirim.sayfaNo = getIntent().getIntExtra(EXTRA_SAYFA_NO, 0);
        }
    }

    /**
     * Checks run in this order: description, then images if the box is ticked, then mail if a
     * reply is wanted. The first failure shows a toast and returns without sending.
     */
    public void onClickGonder(View view) {
        if (editTextAciklama.getText().toString().isEmpty()) {
            Toast.makeText(this, "Lütfen açıklama kısmını doldurun", Toast.LENGTH_SHORT).show();
            return;
        }

        if (checkBoxEkranGoruntusu.isChecked() && geribildirim.ekranGoruntuleri.isEmpty()) {
            Toast.makeText(this, "Görüntü eklemediniz", Toast.LENGTH_SHORT).show();
            return;
        }

        // Empty text fails first. Otherwise the platform EMAIL_ADDRESS pattern must match the
        // whole string.
        if (checkBoxGeriDonulsun.isChecked() && (editTextMail.getText().toString().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(editTextMail.getText().toString()).matches())) {
            Toast.makeText(this, "Lütfen geçerli bir e-mail adresi girin", Toast.LENGTH_SHORT).show();
            return;
        }

        // The window stays untouchable from here until the result comes back, so the form can't be
        // changed or sent twice.
        setProgressBar(true);

        geribildirim.aciklama = editTextAciklama.getText().toString();
        // mail stays null when no reply is wanted, even if text was typed into the field.
        geribildirim.mail = checkBoxGeriDonulsun.isChecked() ? editTextMail.getText().toString() : null;

        // runOnUiThread moves the view work to the main thread, whichever thread the callback runs
        // on. b is the send result.
        GeribildirimYonetici.getInstance().geriBildirimMailGonder(geribildirim, b -> runOnUiThread(() -> {
            setProgressBar(false);
            showDialog(b);
        }));
    }

    /**
     * true shows the progress bar and adds FLAG_NOT_TOUCHABLE to the window, blocking every touch.
     * false reverses both. The back key is handled separately in onBackPressed.
     */
    private void setProgressBar(boolean b) {
        if (b) {
            progressBar.setVisibility(View.VISIBLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog can't be closed by back or by an outside tap, so KAPAT is the only way out. On
     * success it then finishes the activity. On failure the filled form stays in place for another
     * try.
     */
    private void showDialog(boolean isSuccess) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        String msg = isSuccess ? "Bildiriminiz gönderilmiştir. Teşekkür ederiz." : "Bildirim gönderilemedi. Lütfen internet bağlantınızı kontrol ederek tekrar deneyin";
        builder.setMessage(msg);

        TextView textViewBaslik = new TextView(builder.getContext());
        textViewBaslik.setText(isSuccess ? "GÖNDERİLDİ" : "HATA");
        textViewBaslik.setTypeface(textViewBaslik.getTypeface(), Typeface.BOLD);
        textViewBaslik.setPadding(75, 50, 10, 10);
        textViewBaslik.setTextColor(isSuccess ? Color.parseColor("#29a106") : Color.RED);
        textViewBaslik.setTextSize(20);

        builder.setCustomTitle(textViewBaslik);

        builder.setCancelable(false);
        builder.setPositiveButton("KAPAT", (dialog, which) -> {
            dialog.dismiss();
            if (isSuccess)
                finish();
        });

        builder.create().show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs for the up button and for any menu item. The first press only closes the enlarged
        // image, and a later press finishes the activity.
        if (!buyukResmiGizle())
            finish();
        return false;
    }

    @Override
    public void onBackPressed() {
        // Gönderim sürerken geri tuşu yok sayılır
        if (progressBar.getVisibility() == View.VISIBLE)
            return;

        // Same rule as for the up button: an open enlarged image takes one back press before the
        // screen closes.
        if (!buyukResmiGizle())
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Deletes from the cache directory the file named like the first list entry, which is the
        // slot getIntentData fills with the screenshot passed in.
        if (!geribildirim.ekranGoruntuleri.isEmpty())
            new Metotlar(this).removeFileFromCacheDirectory(geribildirim.ekranGoruntuleri.get(0).getName());
        super.onDestroy();
    }

    // ------------------------- IMAGE -----------------------------

    private final int REQUEST_CODE_PERMISSION = 92;
    private final int REQUEST_CODE_GALLERY = 93;

    private void izinleGaleriyiAc() {
        // On API 30 (R) and later the system photo picker is used, which needs no storage
        // permission. Older versions ask for READ_EXTERNAL_STORAGE before opening the gallery.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            pickMedia.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                galeriyiAc();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, an empty result array or a denial ends in the toast.
        if (requestCode == REQUEST_CODE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            galeriyiAc();
        } else {
            Toast.makeText(this, "İzin verilmediği için galeriden resim seçilemiyor", Toast.LENGTH_LONG).show();
        }
    }

    private void galeriyiAc() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chooser lets the user pick which gallery app answers. The result comes back in
        // onActivityResult under REQUEST_CODE_GALLERY.
        startActivityForResult(Intent.createChooser(photoPickerIntent, "Seçiniz"), REQUEST_CODE_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only a successful gallery result that carries a data URI is used. Every result is
            // still passed on to the superclass afterwards.
            if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
                resimlereEkle(data.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // ------------------------------ RecyclerView ------------------------------------
    private void resimlereEkle(Uri uri) {
        try {
            // Resolves the picked URI to a file path through the MediaStore DATA column. If no
            // readable path is found, the content is copied into the cache directory instead.
            // Any failure is only logged.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            String picturePath = null;
            try (Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // Column 0 is DATA, the only column requested. It can be null for content that
                    // has no file path, which leads to the copy below.
                    picturePath = cursor.getString(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            File file = picturePath != null ? new File(picturePath) : null;
            if (file == null || !file.canRead()) {
                file = uriDosyayaKopyala(uri);
            }
            geribildirim.ekranGoruntuleri.add(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when adding failed, so the strip is redrawn either way.
        rvAdapter.notifyDataSetChanged();
    }

    private File uriDosyayaKopyala(Uri uri) throws IOException {
        // Named by the current time in milliseconds so each copy gets its own file. The .jpg
        // suffix is fixed whatever the source format is.
        File file = new File(getCacheDir(), "geribildirim_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream from the resolver becomes an IOException, so resimlereEkle only logs
            // it and adds nothing.
            if (in == null)
                throw new IOException("Stream açılamadı");
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1. The last read can return fewer bytes
            // than the buffer holds, so only n bytes are written each time.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    private void buyukResmiGoster(Bitmap bitmap) {
        imageViewGoruntuGenis.setImageBitmap(bitmap);
        imageViewGoruntuGenis.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when it actually hid the enlarged image. Back and up use this so that one
     * press is spent on closing the image.
     */
    private boolean buyukResmiGizle() {
        if (imageViewGoruntuGenis.getVisibility() == View.VISIBLE) {
            imageViewGoruntuGenis.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Shows one cell per image, followed by one add cell, with a cap of five cells in total.
     */
    private class RVAdapter extends RecyclerView.Adapter<MyViewHolder> {

        private final List<File> fileList;

        private RVAdapter(List<File> fileList) {
            this.fileList = fileList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.activity_geribildirim_screenshot_row, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // The position one past the last file is the add cell. Its image and delete views are
            // hidden, and its button starts the permission or picker flow.
            if (position == fileList.size()) {
                holder.imageView.setVisibility(View.GONE);
                holder.buttonSil.setVisibility(View.GONE);
                holder.buttonEkle.setOnClickListener(v -> izinleGaleriyiAc());
            } else {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.buttonSil.setVisibility(View.VISIBLE);
                // The bitmap is decoded from disk on each bind and then reused for the enlarged
                // view when the cell is tapped.
                Bitmap bitmap = BitmapFactory.decodeFile(fileList.get(position).getAbsolutePath());
                holder.imageView.setImageBitmap(bitmap);
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.imageView.setOnClickListener(v -> buyukResmiGoster(bitmap));

                holder.buttonSil.setOnClickListener(v -> {
                    // Removes the entry at this cell's position from the shared list, then redraws
                    // the whole strip.
                    geribildirim.ekranGoruntuleri.remove(position);
                    notifyDataSetChanged();
                });
            }
        }

        @Override
        public int getItemCount() {
            // Example: 3 files give 4 cells, the last being the add cell. 4 files give 5 cells
            // with the add cell last. 5 files also give 5 cells, all images, so the add cell
            // disappears and no more images can be picked.
            return Math.min(5, fileList.size() + 1); //En fazla 5 tane 1 tane de ekle ekranı olmuş olacak
        }
    }

    /**
     * Holds one strip cell. The add cell uses the same layout with its image and delete views
     * hidden.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View buttonSil, buttonEkle;

        MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageViewScreenshot);
            buttonEkle = view.findViewById(R.id.buttonScreenshotEkle);
            buttonSil = view.findViewById(R.id.buttonScreenshotSil);
        }
    }

}
