/*
 * Binds a list of Kitap covers into RecyclerView rows in one of three styles chosen by Type: small
 * icons, big icons or a slider. Each time a holder is created, onCreateViewHolder measures the
 * screen and stores a cover width in maxWidth. onBindViewHolder then uses that width in
 * enBoyAyarla to size each cover by its aspect ratio. In slider mode, getItemCount and
 * onBindViewHolder add blank items at both ends. Clicks on a row or its menu icon go to the
 * KitapClickListener when one is set.
 */
package com.fenteza.risaleinur.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.R;
import com.fenteza.risaleinur.kitap.Kitap;
import com.fenteza.risaleinur.yardimcilar.Metotlar;

import java.util.List;

public class KitapAdapter extends RecyclerView.Adapter<KitapViewHolder> {
    private final Context context;
    private final int type;
    private List<Kitap> kitapList;
    private KitapClickListener kitapClickListener;
    private double maxWidth;
    private boolean yatayEkran;

    /**
     * context must be an Activity, because onCreateViewHolder casts it to read the screen size.
     */
    public KitapAdapter(Context context, List<Kitap> kitapList, int type) {
        this.context = context;
        this.type = type;
        this.kitapList = kitapList;
        this.yatayEkran = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Keeps the given list itself and redraws every row.
     */
    public void kitaplariYenile(List<Kitap> kitaplar) {
        this.kitapList = kitaplar;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public KitapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cover width is computed here, not in the constructor. The orientation is read in the
        // constructor and read again here. getItemCount and onBindViewHolder read yatayEkran.
        yatayEkran = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int sutunSayisi = yatayEkran ? 8 : 3;
        // A portrait width of 1080 px gives 1080 / 3 = 360 px per cover; landscape uses 8 columns.
        maxWidth = Metotlar.getScreenWidth((Activity) context) / (double) sutunSayisi;

        int layout;
        switch (type) {
            case Type.BUYUK_SIMGE:
                layout = R.layout.kitap_adapter_row_buyuk;
                break;
            case Type.SLIDER:
                // Slider covers are sized from the screen height instead: a height of 2000 px
                // gives 2000 x 0.42 x 0.65 = 546 px.
                maxWidth = Metotlar.getScreenHeight((Activity) context) * 0.42 * 0.65;
                layout = R.layout.kitap_adapter_row_slider;
                break;
            default:
                layout = R.layout.kitap_adapter_row_kucuk;
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new KitapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KitapViewHolder holder, int position) {
        Kitap kitap;

        if (type == Type.SLIDER) {
            // Slider'da başta ve sonda boş öğeler bırakılır: yatay ekranda 3, dikeyde 1
            int bosluk = yatayEkran ? 3 : 1;
            // With 5 books in portrait there are 7 positions: positions 0 and 6 are blank, and
            // 1..5 map to books 0..4.
            if (position < bosluk || position >= kitapList.size() + bosluk) {
                holder.kitapResim.setVisibility(View.INVISIBLE);
                holder.kitapIsim.setVisibility(View.GONE);
                // Blank items cannot be clicked; the image is made invisible rather than gone, so
                // it still takes up space.
                holder.itemView.setOnClickListener(null);
                return;
            }
            kitap = kitapList.get(position - bosluk);
            // Turned back on because a recycled holder may have been a blank item before.
            holder.kitapResim.setVisibility(View.VISIBLE);
        } else {
            kitap = kitapList.get(position);
        }

        if (kitap.getKapak2() != null) {
            holder.kitapResim.setImageDrawable(kitap.getKapak2());
            enBoyAyarla(kitap, holder.kitapResim, kitap.getKapak2());
        }

        holder.itemView.setOnClickListener(v -> {
            if (kitapClickListener != null)
                kitapClickListener.onClickKitap(kitap);
        });

        if (holder.iconFihrist != null)
            holder.iconFihrist.setOnClickListener(v -> {
                if (kitapClickListener != null)
                    kitapClickListener.onClickMenu(kitap);
            });

        if (holder.kitapIsim != null) {
            holder.kitapIsim.setText(kitap.getKitapIsmi());
            // The name always shows for big icons and otherwise only for books not yet downloaded;
            // the null checks let row layouts without these views be bound.
            holder.kitapIsim.setVisibility(type == Type.BUYUK_SIMGE || !kitap.getKitapData().indirildi ? View.VISIBLE : View.GONE);
        }

        if (holder.iconIndir != null)
            holder.iconIndir.setVisibility(kitap.getKitapData().indirildi ? View.GONE : View.VISIBLE);

    }

    private void enBoyAyarla(Kitap kitap, ImageView view, Drawable drawable) {
        // A 600x900 cover has ratio 1.5, so at maxWidth 360 it becomes 360x540, or 324x486 on the
        // "bookk" shelf, which uses 90% of the width.
        double ratio = (double) drawable.getIntrinsicHeight() / (double) drawable.getIntrinsicWidth();

        if (kitap.getRafId().equals("bookk")) {
            view.getLayoutParams().width = (int) (maxWidth * 0.9);
            view.getLayoutParams().height = (int) (maxWidth * 0.9 * ratio);
        } else {
            view.getLayoutParams().width = (int) maxWidth;
            view.getLayoutParams().height = (int) (maxWidth * ratio);
        }
    }

    private Drawable getDrawable(String key) {
        return ResourcesCompat.getDrawable(context.getResources(), Metotlar.getStringOnDrawInt(context, key), null);
    }

    @Override
    public int getItemCount() {
        // Adds 3 or 1 blanks on each side, matching the offset used in onBindViewHolder.
        if (type == Type.SLIDER) {
            int bosluk = yatayEkran ? 6 : 2;
            return kitapList.size() + bosluk;
        }
        return kitapList.size();
    }

    public void setKitapClickListener(KitapClickListener listener) {
        this.kitapClickListener = listener;
    }

    public interface KitapClickListener {
        void onClickKitap(Kitap kitap);

        void onClickMenu(Kitap kitap);
    }

    public interface Type {
        int KUCUK_SIMGE = 0;
        int BUYUK_SIMGE = 1;
        int SLIDER = 2;
    }
}
