/*
 * Handles the No button of the back-key prompt: it only dismisses the dialog, so the match goes
 * on.
 */
package com.aldevik.jogodospalitos;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final GameActivity activity;

    DismissClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
