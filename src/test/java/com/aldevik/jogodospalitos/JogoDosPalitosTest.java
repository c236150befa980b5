package com.aldevik.jogodospalitos;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The jobs of ../shared/JOBS.md, run through the app as Android joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class JogoDosPalitosTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("com.aldevik.jogodospalitos", Context.MODE_PRIVATE);

    /** Starts the manifest's launcher activity, as the launcher does. */
    private ActivityController<StartActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensMenuWithStoredTotals() throws Exception {
        prefs.edit().putLong("WINS", 5).putLong("FAIL", 2).commit();
        StartActivity start = launch().get();
        assertEquals("5", text(start, R.id.txtWins));
        assertEquals("2", text(start, R.id.txtFails));
        assertEquals(" ", text(start, R.id.txtWinLose));
        System.out.println(start.getClass().getSimpleName() + " through the launcher intent: " + text(start, R.id.txWin)
                + " " + text(start, R.id.txtWins) + "  " + text(start, R.id.txFail) + " " + text(start, R.id.txtFails));
    }
}
