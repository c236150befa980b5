/*
 * Static helper that returns activity.findViewById(id) unchanged.
 */
package com.aldevik.jogodospalitos;

import android.app.Activity;
import android.view.View;

public class ViewUtils {
    public static View findView(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
