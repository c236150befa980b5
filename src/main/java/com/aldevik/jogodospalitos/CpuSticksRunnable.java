/*
 * Shows the CPU's hand by switching up to three CPU stick slots to the stick image.
 */
package com.aldevik.jogodospalitos;

class CpuSticksRunnable implements Runnable {

    final GameActivity activity;
    private final int sticks;

    CpuSticksRunnable(GameActivity activity, int sticks) {
        this.activity = activity;
        this.sticks = sticks;
    }

    @Override
    public void run() {
        // The checks add up: a count of 2 fills slots one and two, and zero or less fills none.
        if (sticks >= 1) {
            activity.setImage(R.id.palitocpu1, R.drawable.palito2);
        }
        if (sticks >= 2) {
            activity.setImage(R.id.palitocpu2, R.drawable.palito2);
        }
        if (sticks >= 3) {
            activity.setImage(R.id.palitocpu3, R.drawable.palito2);
        }
    }
}
