// Stand-in for the podcast module's SynchronizationPreferencesFragment fragment (the podcast player is not part of this project), named by ApEventBusIndex; empty.
package de.zensazo.antennapod.fragment.preferences.synchronization;

import androidx.fragment.app.Fragment;

public class SynchronizationPreferencesFragment extends Fragment {
}
