package com.fenteza.risaleinur.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.views.KitapAdapter;

/**
 * The whole-shelf screen: every book of the shelf given in the "raf_id" extra, as large covers in a
 * grid, titled with the shelf's name. A tap opens the book's sheet or offers the download; the index
 * icon opens the book's Fihrist.
 */
public class KategoriActivity extends BottomSheetActivity {
    private String rafId;
    private KitapAdapter kitapAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kategori);
        setBottomSheetOrganizer();

        rafId = getIntent().getStringExtra("raf_id");
        setTitle(rafYonetici.getRafIsim(rafId));

        RecyclerView liste = findViewById(R.id.recyclerKategoriKitaplar);
        // As many columns as KitapAdapter sizes its covers for.
        boolean yatay = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        liste.setLayoutManager(new GridLayoutManager(this, yatay ? 8 : 3));
        kitapAdapter = new KitapAdapter(this, rafYonetici.raftakiKitaplariGetir(rafId), KitapAdapter.Type.BUYUK_SIMGE);
        kitapAdapter.setKitapClickListener(new KitapAdapter.KitapClickListener() {
            @Override
            public void onClickKitap(Kitap kitap) {
                kitapClickListener.onClickKitap(kitap);
            }

            @Override
            public void onClickMenu(Kitap kitap) {
                // A book not downloaded has no index yet: its icon offers the download like a tap.
                if (!kitap.getKitapData().indirildi) {
                    kitapClickListener.onClickKitap(kitap);
                    return;
                }
                Intent intent = new Intent(KategoriActivity.this, Fihrist.class);
                intent.putExtra("extra_kitap_id", kitap.getId());
                startActivity(intent);
            }
        });
        liste.setAdapter(kitapAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 33: back from the download screen; the list shows what was downloaded there.
        if (requestCode == 33) {
            kitapAdapter.kitaplariYenile(rafYonetici.raftakiKitaplariGetir(rafId));
        }
    }
}
