/*
 * Handles the Yes button of the back-key prompt: it returns RESULT_OK with the activity's starting
 * intent and finishes the game without recording a win or loss.
 */
package com.aldevik.jogodospalitos;

import android.app.Activity;
import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final GameActivity activity;

    ExitClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        activity.finish();
    }
}
