/*
 * Holds the image, contents icon, title and download icon of a book row, looked up once so binding
 * code can set them without repeated findViewById calls.
 */
package com.fenteza.risaleinur.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.R;

class KitapViewHolder extends RecyclerView.ViewHolder {
    ImageView kitapResim;
    ImageView iconFihrist;
    TextView kitapIsim;
    ImageView iconIndir;

    KitapViewHolder(View itemView) {
        super(itemView);
        kitapResim=itemView.findViewById(R.id.kitapResim);
        iconFihrist=itemView.findViewById(R.id.kitapFihrist);
        kitapIsim=itemView.findViewById(R.id.kitapIsim);
        iconIndir=itemView.findViewById(R.id.iconIndir);
    }
}
