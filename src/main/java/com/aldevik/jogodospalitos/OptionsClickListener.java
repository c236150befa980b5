/*
 * Click handler whose sole action is calling the start activity's showSpeedDialog; it keeps no
 * state beyond that activity.
 */
package com.aldevik.jogodospalitos;

import android.view.View;

class OptionsClickListener implements View.OnClickListener {
    final StartActivity activity;

    OptionsClickListener(StartActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onClick(View v) {
        activity.showSpeedDialog();
    }

}
