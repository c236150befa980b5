/*
 * Sets the game activity's central message view to a fixed text when run; GameActivity posts it to
 * the UI thread.
 */
package com.aldevik.jogodospalitos;

class CentralTextRunnable implements Runnable {
    final GameActivity activity;
    private final String text;

    CentralTextRunnable(GameActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.centralText.setText(text);
    }
}
