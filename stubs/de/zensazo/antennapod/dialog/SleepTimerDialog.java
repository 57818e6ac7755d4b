// Stand-in for the podcast module's SleepTimerDialog dialog (the podcast player is not part of this project), named by ApEventBusIndex; empty.
package de.zensazo.antennapod.dialog;

import androidx.fragment.app.DialogFragment;

public class SleepTimerDialog extends DialogFragment {
}
