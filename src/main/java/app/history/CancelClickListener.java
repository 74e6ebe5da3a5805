/*
 * Dialog button handler that cancels the dialog, ignoring which button index was pressed.
 */
package app.history;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
