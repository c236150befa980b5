/*
 * Confirm handler for the AI level dialog: reads two radios, stores the chosen level under the
 * "IA" preference key, mirrors it on the activity and closes the dialog.
 */
package com.aldevik.jogodospalitos;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;

class AiLevelListener implements View.OnClickListener {

    final StartActivity activity;
    private final RadioButton level1Radio;
    private final RadioButton level2Radio;
    private final Dialog dialog;

    AiLevelListener(StartActivity activity, RadioButton level1Radio, RadioButton level2Radio, Dialog dialog) {
        this.activity = activity;
        this.level1Radio = level1Radio;
        this.level2Radio = level2Radio;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Falls back to 1 when neither radio is checked; only the level 2 radio gives 2.
        int selected = 1;
        if (!level1Radio.isChecked()) {
            if (level2Radio.isChecked()) {
                selected = 2;
            }
        }
        // commit writes before returning, unlike apply; setting iaLevel next keeps the activity's
        // in-memory copy in step with the stored value.
        activity.prefs.edit().putInt("IA", selected).commit();
        activity.iaLevel = selected;
        dialog.dismiss();
    }
}
