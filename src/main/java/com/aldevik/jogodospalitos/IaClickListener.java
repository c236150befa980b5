/*
 * Click handler that delegates to the start activity's showIaDialog and does nothing else.
 */
package com.aldevik.jogodospalitos;

import android.view.View;

class IaClickListener implements View.OnClickListener {

    final StartActivity activity;

    IaClickListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showIaDialog();
    }

}
