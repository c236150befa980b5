/*
 * Click handler that starts GameActivity for a result, tagged with request code 456789.
 */
package com.aldevik.jogodospalitos;

import android.content.Intent;
import android.view.View;

class GameLaunchListener implements View.OnClickListener {

    final StartActivity activity;

    GameLaunchListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The same request code comes back in the activity's onActivityResult, identifying this
        // game's reply.
        activity.startActivityForResult(new Intent(activity, GameActivity.class), 456789);
    }


}
