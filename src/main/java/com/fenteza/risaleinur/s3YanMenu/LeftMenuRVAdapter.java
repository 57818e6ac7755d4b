/*
 * Feeds a RecyclerView with side menu rows, each showing a title and an icon from a MenuSatir. The
 * constructor reads the saved theme once; the white theme and the other theme use different row
 * layouts, and only the other theme gets the bundled font and a fixed text size. Clicks go to a
 * single shared listener set from outside.
 */
package com.fenteza.risaleinur.s3YanMenu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenteza.risaleinur.R;

import java.util.List;

public class LeftMenuRVAdapter extends RecyclerView.Adapter<LeftMenuRVAdapter.MenuRVHolder> {
    private final Activity activity;
    private final List<MenuSatir> data;
    View.OnClickListener onClickListener;
    Typeface face;
    /**
     * True unless the saved theme says otherwise; a missing preference falls back to the white
     * theme value, so it stays true.
     */
    boolean beyazTema = true;

    public LeftMenuRVAdapter(Activity activity, List<MenuSatir> data) {
        this.activity = activity;
        this.data = data;
        face = Typeface.createFromAsset(activity.getAssets(), "fonts/fontsouven.ttf");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
        String anasayfa_tema = prefs.getString("anasayfa_tema", "anasayfa_tema_beyaz");
        if (anasayfa_tema != null) {
            beyazTema = anasayfa_tema.equals("anasayfa_tema_beyaz") ? true : false;
        }
    }

    @NonNull
    @Override
    public MenuRVHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(beyazTema == true ? R.layout.seviye3_yanmenu_secenekler_row2 : R.layout.seviye3_yanmenu_secenekler_row, parent, false);
        return new MenuRVHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuRVHolder holder, int position) {
        holder.menuTitle.setText(data.get(position).getTitle());
        if (!beyazTema) {
            // Only the non-white theme changes size and face; getDimension yields pixels, hence
            // the pixel unit.
            holder.menuTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.yanmenuyazilari));
            holder.menuTitle.setTypeface(face);
        }
        holder.menuIcon.setImageResource(data.get(position).getIconReference());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MenuRVHolder extends RecyclerView.ViewHolder {
        TextView menuTitle;
        ImageView menuIcon;

        public MenuRVHolder(View itemView) {
            super(itemView);
            // Tagging the row with its holder lets the shared click listener get the holder back
            // from the clicked view.
            itemView.setTag(this);
            // The listener is read when the holder is built, so setOnClickListener must run before
            // rows are created; rows built earlier keep the old value.
            itemView.setOnClickListener(onClickListener);
            menuTitle = itemView.findViewById(R.id.menuTitle);
            menuIcon = itemView.findViewById(R.id.menuIcon);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }
}
