// Stand-in for the podcast module's VariableSpeedDialog dialog (the podcast player is not part of this project), named by ApEventBusIndex; empty.
package de.zensazo.antennapod.dialog;

import androidx.fragment.app.DialogFragment;

public class VariableSpeedDialog extends DialogFragment {
}
