/*
 * Sets the drawable resource of one ImageView, looked up by id in the game activity;
 * GameActivity.setImage posts it so that the change runs on the UI thread.
 */
package com.aldevik.jogodospalitos;

import android.widget.ImageView;

class SetImageRunnable implements Runnable {
    final GameActivity activity;
    private final int viewId;
    private final int drawableId;

    SetImageRunnable(GameActivity activity, int viewId, int drawableId) {
        this.activity = activity;
        this.viewId = viewId;
        this.drawableId = drawableId;
    }

    @Override
    public void run() {
        ImageView imageView = (ImageView) ViewUtils.findView(activity, viewId);
        imageView.setImageResource(drawableId);
    }
}
