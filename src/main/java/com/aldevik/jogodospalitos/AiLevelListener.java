package com.aldevik.jogodospalitos;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

class AiLevelListener implements View.OnClickListener {

    final StartActivity activity;
    private final RadioButton firstRadio;
    private final RadioButton secondRadio;
    private final Dialog dialog;

    AiLevelListener(StartActivity activity, RadioButton firstRadio, RadioButton secondRadio, Dialog dialog) {
        this.activity = activity;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.dialog = dialog;
    }

    /**
     * Maps the checked radio to a level and saves it.
     */
    @Override
    public void onClick(View v) {
        // Falls back to 1 when neither radio is checked; only the second radio gives 2.
        int selected = 1;
        if (!firstRadio.isChecked()) {
            if (secondRadio.isChecked()) {
                selected = 2;
            }
        }
        // The level is written synchronously under "IA" and copied to iaLevel so both agree before
        // the dialog closes.
        activity.prefs.edit().putInt("IA", selected).commit();
        activity.iaLevel = selected;
        dialog.dismiss();
    }
}
