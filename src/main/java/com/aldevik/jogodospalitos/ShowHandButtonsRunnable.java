/*
 * Shows the buttons for the current step on the UI thread, tags each one with its value and gives
 * it a click listener that carries the mode.
 */
package com.aldevik.jogodospalitos;

import android.view.View;
import android.widget.Button;

class ShowHandButtonsRunnable implements Runnable {
    final GameActivity activity;
    private final int mode;

    ShowHandButtonsRunnable(GameActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Mode 0 allows 0..playerSticks and mode 1 allows 0..playerSticks+cpuSticks; any other
        // mode shows only button 0. For example, 2 and 3 sticks with cpuGuess 4 in mode 1 show 0
        // to 5 except 4.
        int max = 0;
        if (mode == 0) {
            max = activity.playerSticks;
        } else if (mode == 1) {
            max = activity.playerSticks + activity.cpuSticks;
        }
        for (int i = 0; i <= max; ++i) {
            Button btn = activity.handButtons.get(i);
            // the sum already guessed by the CPU cannot be chosen
            if (mode == 1 && i == activity.cpuGuess) {
                btn.setVisibility(View.GONE);
            } else {
                btn.setVisibility(View.VISIBLE);
                btn.setTag(i);
                btn.setOnClickListener(new HandButtonClickListener(this, mode));
            }
        }
    }
}
