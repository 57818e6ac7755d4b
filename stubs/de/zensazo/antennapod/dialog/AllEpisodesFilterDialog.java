// Stand-in for the podcast module's AllEpisodesFilterDialog dialog (the podcast player is not part of this project) and its AllEpisodesFilterChangedEvent, named by ApEventBusIndex; empty.
package de.zensazo.antennapod.dialog;

import androidx.fragment.app.DialogFragment;

public class AllEpisodesFilterDialog extends DialogFragment {
    /** The event the index names for AllEpisodesFragment. */
    public static class AllEpisodesFilterChangedEvent {
    }
}
