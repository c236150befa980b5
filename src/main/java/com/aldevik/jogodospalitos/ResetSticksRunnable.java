/*
 * Sets all six revealed-stick slots, three for the player and three for the CPU, to the empty
 * stick image, so that no earlier hand stays visible.
 */
package com.aldevik.jogodospalitos;

class ResetSticksRunnable implements Runnable {
    final GameActivity activity;

    ResetSticksRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setImage(R.id.palito1, R.drawable.palitotrans);
        activity.setImage(R.id.palito2, R.drawable.palitotrans);
        activity.setImage(R.id.palito3, R.drawable.palitotrans);
        activity.setImage(R.id.palitocpu1, R.drawable.palitotrans);
        activity.setImage(R.id.palitocpu2, R.drawable.palitotrans);
        activity.setImage(R.id.palitocpu3, R.drawable.palitotrans);
    }
}
