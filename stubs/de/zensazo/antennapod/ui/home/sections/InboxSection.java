// Stand-in for the podcast module's InboxSection fragment (the podcast player is not part of this project), named by ApEventBusIndex; empty.
package de.zensazo.antennapod.ui.home.sections;

import androidx.fragment.app.Fragment;

public class InboxSection extends Fragment {
}
