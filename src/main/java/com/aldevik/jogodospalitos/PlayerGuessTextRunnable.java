/*
 * Writes a fixed text into the activity's player guess view when run; GameActivity posts it to the
 * UI thread.
 */
package com.aldevik.jogodospalitos;

class PlayerGuessTextRunnable implements Runnable {
    final GameActivity activity;
    private final String text;

    PlayerGuessTextRunnable(GameActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.playerGuessText.setText(text);
    }
}
