/*
 * Starts the worker task for the clicked value: mode 0 sends it to PlayerChoiceTask and mode 1 to
 * PlayerGuessTask, while any other mode starts nothing.
 */
package com.aldevik.jogodospalitos;

import android.view.View;

class HandButtonClickListener implements View.OnClickListener {
    final ShowHandButtonsRunnable owner;
    private final int mode;

    HandButtonClickListener(ShowHandButtonsRunnable owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // The tag is the button's value, set by ShowHandButtonsRunnable.
        int num = (Integer) v.getTag();
        if (mode == 0) {
            new PlayerChoiceTask(owner.activity).execute(new Integer[]{num});
        } else if (mode == 1) {
            new PlayerGuessTask(owner.activity).execute(new Integer[]{num});
        }
        // All buttons hide once a value is sent, until the next step shows them again.
        owner.activity.hideHandButtons();
    }
}
