// Stand-in for the podcast module's HomeFragment fragment (the podcast player is not part of this project), named by ApEventBusIndex; empty.
package de.zensazo.antennapod.ui.home;

import androidx.fragment.app.Fragment;

public class HomeFragment extends Fragment {
}
