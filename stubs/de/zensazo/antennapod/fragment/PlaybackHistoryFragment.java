// Stand-in for the podcast module's PlaybackHistoryFragment fragment (the podcast player is not part of this project), named by ApEventBusIndex; empty.
package de.zensazo.antennapod.fragment;

import androidx.fragment.app.Fragment;

public class PlaybackHistoryFragment extends Fragment {
}
