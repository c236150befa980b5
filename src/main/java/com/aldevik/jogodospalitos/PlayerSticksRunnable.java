/*
 * Shows the player's chosen hand by switching the first one, two or three player stick slots to
 * the stick image.
 */
package com.aldevik.jogodospalitos;

class PlayerSticksRunnable implements Runnable {
    final GameActivity activity;
    private final int sticks;

    PlayerSticksRunnable(GameActivity activity, int sticks) {
        this.activity = activity;
        this.sticks = sticks;
    }

    @Override
    public void run() {
        // The checks add up: 3 fills every slot and 0 fills none.
        if (sticks >= 1) {
            activity.setImage(R.id.palito1, R.drawable.palito);
        }
        if (sticks >= 2) {
            activity.setImage(R.id.palito2, R.drawable.palito);
        }
        if (sticks >= 3) {
            activity.setImage(R.id.palito3, R.drawable.palito);
        }
    }
}
