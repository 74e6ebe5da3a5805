package com.raltevo.englishtogujaratitranslation;

import android.content.DialogInterface;

/**
 * Cancels the dialog whichever button was pressed; used for the "No" choice.
 */
public final class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
