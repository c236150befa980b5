/*
 * Starts the first round on an AsyncTask worker thread; gameStarted is set before startRound, so a
 * resume during the round does not start another one.
 */
package com.aldevik.jogodospalitos;

import android.os.AsyncTask;

class RoundStartTask extends AsyncTask {
    final GameActivity activity;

    RoundStartTask(GameActivity activity) {
        this.activity = activity;
    }

    protected String playRound(String... params) {
        activity.gameStarted = true;
        activity.startRound();
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return playRound((String[]) params);
    }
}
