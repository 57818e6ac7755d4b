// Stand-in for the podcast module's EpisodeItemListRecyclerView view (the podcast player is not part of this project): a plain RecyclerView for the layouts.
package de.zensazo.antennapod.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class EpisodeItemListRecyclerView extends RecyclerView {
    public EpisodeItemListRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
