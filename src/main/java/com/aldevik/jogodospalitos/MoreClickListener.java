/*
 * Opens the page named by the moreurl string as an ACTION_VIEW intent, started from the
 * StartActivity that the listener holds for that purpose.
 */
package com.aldevik.jogodospalitos;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MoreClickListener implements View.OnClickListener {

    final StartActivity activity;

    MoreClickListener(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the store's page of the maker's other games.
     */
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.moreurl))));
    }
}
