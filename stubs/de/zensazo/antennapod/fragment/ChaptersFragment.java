// Stand-in for the podcast module's ChaptersFragment fragment (the podcast player is not part of this project), named by ApEventBusIndex; empty.
package de.zensazo.antennapod.fragment;

import androidx.fragment.app.Fragment;

public class ChaptersFragment extends Fragment {
}
