/*
 * Confirm handler for a five-option dialog: finds the first checked radio, stores its value under
 * the "TIME" preference key and dismisses the dialog.
 */
package com.aldevik.jogodospalitos;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

class SpeedListener implements View.OnClickListener {

    final StartActivity activity;
    private final RadioButton radio3750;
    private final RadioButton radio3000;
    private final RadioButton radio1500;
    private final RadioButton radio750;
    private final RadioButton radio2250;

    private final Dialog dialog;

    /**
     * The parameter order differs from the field order, with the 2250 radio third here, so callers
     * must pass radios in this order.
     */
    SpeedListener(StartActivity activity, RadioButton radio3750, RadioButton radio3000, RadioButton radio2250, RadioButton radio1500, RadioButton radio750, Dialog dialog) {
        this.activity = activity;
        this.radio3750 = radio3750;
        this.radio3000 = radio3000;
        this.radio2250 = radio2250;
        this.radio1500 = radio1500;
        this.radio750 = radio750;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // With no radio checked the value stays 2250; radios are tested from 3750 down to 750, so
        // the first checked one wins.
        int selected = 2250;
        if (radio3750.isChecked()) {
            selected = 3750;
        } else if (radio3000.isChecked()) {
            selected = 3000;
        } else if (radio2250.isChecked()) {
            selected =2250;
        } else if (radio1500.isChecked()) {
            selected = 1500;
        } else if (radio750.isChecked()) {
            selected = 750;
        }
        activity.prefs.edit().putInt("TIME", selected).commit();
        dialog.dismiss();
    }
}
