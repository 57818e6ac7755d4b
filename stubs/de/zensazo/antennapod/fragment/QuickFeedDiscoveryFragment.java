// Stand-in for the podcast module's QuickFeedDiscoveryFragment fragment (the podcast player is not part of this project), named by ApEventBusIndex; empty.
package de.zensazo.antennapod.fragment;

import androidx.fragment.app.Fragment;

public class QuickFeedDiscoveryFragment extends Fragment {
}
