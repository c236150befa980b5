/*
 * Runs onHandChosen for the first Integer parameter on an AsyncTask worker thread, where its
 * pauses do not block the UI; it returns null.
 */
package com.aldevik.jogodospalitos;

import android.os.AsyncTask;

class PlayerChoiceTask extends AsyncTask {
    final GameActivity activity;
    private Integer choice;

    PlayerChoiceTask(GameActivity activity) {
        this.activity = activity;
    }

    protected String recordChoice(Integer... params) {
        choice = params[0];
        activity.onHandChosen(choice);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return recordChoice((Integer[]) params);
    }
}
