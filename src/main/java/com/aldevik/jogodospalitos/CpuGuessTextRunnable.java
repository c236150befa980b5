/*
 * Writes a fixed text into the activity's CPU guess view when run; GameActivity posts it to the UI
 * thread.
 */
package com.aldevik.jogodospalitos;

class CpuGuessTextRunnable implements Runnable {
    final GameActivity activity;
    private final String text;

    CpuGuessTextRunnable(GameActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        activity.cpuGuessText.setText(text);
    }
}
