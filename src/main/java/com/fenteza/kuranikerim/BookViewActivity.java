package com.fenteza.kuranikerim;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.db.DbYonetici;
import com.fenteza.risaleinur.db.entity.KitapData;
import com.fenteza.risaleinur.diger.LogGoster;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.kitap.KitapIndirmeYonetici;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Page viewer of the picture books: their printed pages ilkSayfa..sonSayfa as pictures, right to
 * left. Page N is the file kitaplar/<id>/<id>_<N>.png under the app's files; a missing one is
 * fetched from the same path under the book server and kept, and one that can't be had shows a
 * placeholder with its number.
 */
public class BookViewActivity extends AppCompatActivity {
    private static final String EXTRA_BOOK_ID = "bookId";
    private static final String EXTRA_PAGE = "page";
    private static final String SON_SAYFA = "sonSayfa_";

    private static final ExecutorService sayfaYukleyici = Executors.newSingleThreadExecutor();
    private static final OkHttpClient client = new OkHttpClient();

    private String bookId;
    private Kitap kitap;
    private int sayfa;
    private TextView sayfaNo;
    private Button isaretle;

    /** Opens the book at the page the reader left it, or its first page. */
    public static void startActivity(Context context, String bookId) {
        context.startActivity(new Intent(context, BookViewActivity.class).putExtra(EXTRA_BOOK_ID, bookId));
    }

    /** Opens the book at the given printed page. */
    public static void startActivity(Context context, String bookId, int page) {
        context.startActivity(new Intent(context, BookViewActivity.class)
                .putExtra(EXTRA_BOOK_ID, bookId).putExtra(EXTRA_PAGE, page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_view);
        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        kitap = new Kitap(DbYonetici.init().kitapDataGetir(bookId));
        KitapData data = kitap.getKitapData();
        // The callers reset the book's last-read page to 0; the viewer keeps its own and only
        // records that the book was read, for the recent books.
        DbYonetici.init().kitapSonOkumaKaydet(bookId, 0, 0);
        int acilis = getIntent().getIntExtra(EXTRA_PAGE, prefs().getInt(SON_SAYFA + bookId, data.ilkSayfa));

        sayfaNo = findViewById(R.id.bookViewSayfaNo);
        isaretle = findViewById(R.id.bookViewIsaretle);
        isaretle.setOnClickListener(v -> {
            BookmarksService.setBookmarked(this, bookId, sayfa, !BookmarksService.isBookmarked(this, bookId, sayfa));
            sayfaGoster(sayfa);
        });

        ViewPager2 pager = findViewById(R.id.bookViewSayfalar);
        pager.setAdapter(new SayfaAdapter());
        pager.setCurrentItem(acilis - data.ilkSayfa, false);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                sayfaGoster(data.ilkSayfa + position);
            }
        });
        sayfaGoster(data.ilkSayfa + pager.getCurrentItem());
    }

    private void sayfaGoster(int yeniSayfa) {
        sayfa = yeniSayfa;
        prefs().edit().putInt(SON_SAYFA + bookId, sayfa).apply();
        sayfaNo.setText(getString(R.string.bookview_sayfa, sayfa, kitap.getKitapData().sonSayfa));
        isaretle.setText(BookmarksService.isBookmarked(this, bookId, sayfa)
                ? R.string.bookview_isareti_kaldir : R.string.bookview_isaretle);
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(BookmarksService.PREFS, MODE_PRIVATE);
    }

    /** Runs on the loader thread: the page's picture, fetched first if missing; null if it can't be had. */
    private Bitmap sayfaResmi(int sayfaNumarasi) {
        String isim = bookId + "_" + sayfaNumarasi + ".png";
        File dosya = new File(kitap.getKlasorPath() + isim);
        if (!dosya.isFile()) {
            Request request = new Request.Builder().url(KitapIndirmeYonetici.getCloudBaseUrl() + bookId + "/" + isim).build();
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    File gecici = new File(dosya.getPath() + ".tmp");
                    dosya.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(gecici)) {
                        out.write(response.body().bytes());
                    }
                    gecici.renameTo(dosya);
                }
            } catch (IOException e) {
                LogGoster.e("BookView", "sayfa indirilemedi: " + isim + ", " + e.getMessage());
            }
        }
        if (!dosya.isFile()) return null;
        try (InputStream in = new BufferedInputStream(new FileInputStream(dosya))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private class SayfaAdapter extends RecyclerView.Adapter<SayfaHolder> {
        @NonNull
        @Override
        public SayfaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SayfaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.book_view_sayfa, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SayfaHolder holder, int position) {
            int sayfaNumarasi = kitap.getKitapData().ilkSayfa + position;
            holder.itemView.setTag(sayfaNumarasi);
            holder.resim.setImageDrawable(null);
            holder.yerTutucu.setVisibility(View.GONE);
            sayfaYukleyici.execute(() -> {
                Bitmap resim = sayfaResmi(sayfaNumarasi);
                runOnUiThread(() -> {
                    // The holder may show another page by now.
                    if (!Integer.valueOf(sayfaNumarasi).equals(holder.itemView.getTag())) return;
                    if (resim != null) {
                        holder.resim.setImageBitmap(resim);
                    } else {
                        holder.yerTutucu.setText(String.valueOf(sayfaNumarasi));
                        holder.yerTutucu.setVisibility(View.VISIBLE);
                    }
                });
            });
        }

        @Override
        public int getItemCount() {
            return kitap.getKitapData().sonSayfa - kitap.getKitapData().ilkSayfa + 1;
        }
    }

    private static class SayfaHolder extends RecyclerView.ViewHolder {
        private final ImageView resim;
        private final TextView yerTutucu;

        SayfaHolder(View v) {
            super(v);
            resim = v.findViewById(R.id.bookViewResim);
            yerTutucu = v.findViewById(R.id.bookViewYerTutucu);
        }
    }
}
