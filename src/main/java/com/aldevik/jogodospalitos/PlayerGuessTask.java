/*
 * Runs resolveRound for the first Integer parameter on an AsyncTask worker thread; that call can
 * go on into the next round, and the task returns null.
 */
package com.aldevik.jogodospalitos;

import android.os.AsyncTask;

class PlayerGuessTask extends AsyncTask {
    final GameActivity activity;
    private Integer guess;

    PlayerGuessTask(GameActivity activity) {
        this.activity = activity;
    }

    protected String recordGuess(Integer... params) {
        guess = params[0];
        activity.resolveRound(guess);
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return recordGuess((Integer[]) params);
    }
}
