package com.aldevik.jogodospalitos;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

    final StartActivity activity;

    PlayClickListener(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the AI level dialog rather than starting the game directly.
     */
    @Override
    public void onClick(View v) {
        activity.showIaDialog();
    }

}
