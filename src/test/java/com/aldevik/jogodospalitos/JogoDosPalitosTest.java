/*
 * Drives the app end to end under Robolectric. Each test starts StartActivity from the package's
 * launch intent and clicks its buttons and dialogs, then follows the for-result request into a
 * GameActivity. It plays whole matches by idling the main looper until the game's worker threads
 * offer hand buttons, and hands the game's result back to the menu. Tests seed and read the app's
 * preferences file directly, so stored totals, level and delay are checked in storage as well as
 * on screen.
 */
package com.aldevik.jogodospalitos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The jobs of ../shared/JOBS.md, run through the app as Android joins it.
 */
@RunWith(RobolectricTestRunner.class)
public class JogoDosPalitosTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the same file CpuStrategyTest uses; values written here before launch are what the
     * activities read.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("com.aldevik.jogodospalitos", Context.MODE_PRIVATE);

    /** Starts the manifest's launcher activity, as the launcher does. */
    private ActivityController<StartActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Proves the manifest's launcher entry is StartActivity, so the tests start the menu the
        // way a user does.
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume until it is visible, so its
        // views can be found and clicked.
        return Robolectric.buildActivity(StartActivity.class, intent).setup();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps btnPlay and builds the GameActivity that it asks for. */
    private static GameActivity play(StartActivity start) {
        start.findViewById(R.id.btnPlay).performClick();
        ShadowActivity.IntentForResult started = shadowOf(start).getNextStartedActivityForResult();
        // The same request code is later fed straight to onActivityResult in
        // leavingAsksAndYesReturnsWithoutResult.
        assertEquals(456789, started.requestCode);
        assertEquals(GameActivity.class.getName(), started.intent.getComponent().getClassName());
        // Robolectric records the requested activity but does not start it, so the game is built
        // from the captured intent; its getIntent() is then that request, which returnTo hands
        // back.
        return Robolectric.buildActivity(GameActivity.class, started.intent).setup().get();
    }

    /**
     * Returns the indices of the visible buttons among the seven; playMatch treats each index as
     * the number its button offers.
     */
    private static List<Integer> shownButtons(GameActivity game) {
        List<Integer> shown = new ArrayList<>();
        for (int i = 0; i < 7; ++i) {
            if (game.handButtons.get(i).getVisibility() == View.VISIBLE) {
                shown.add(i);
            }
        }
        return shown;
    }

    /** Waits until the worker threads offer hand buttons or the match ends, and returns those shown. */
    private static List<Integer> awaitButtons(GameActivity game) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks queued on the main thread, including those the game's worker threads
            // post, so the buttons they show become visible.
            shadowOf(Looper.getMainLooper()).idle();
            List<Integer> shown = shownButtons(game);
            // A finished match shows no buttons, and the empty list it returns here ends
            // playMatch's loop.
            if (game.isFinishing() || !shown.isEmpty()) {
                return shown;
            }
            // Sleeps briefly so the worker threads can run between idles.
            Thread.sleep(1);
        }
        throw new AssertionError("no hand buttons offered");
    }

    /** Plays a whole match with the lowest offered button and returns the activity's result. */
    private static Intent playMatch(GameActivity game) throws InterruptedException {
        List<Integer> shown;
        while (!(shown = awaitButtons(game)).isEmpty()) {
            List<Integer> expected = new ArrayList<>();
            // The central text names which step is on screen: choosing a hand, or guessing the
            // total.
            boolean handStep = text(game, R.id.txtCentral).equals(game.getString(R.string.onehand));
            // A hand step offers 0 to playerSticks. A guess step offers 0 to the total of both
            // players' sticks, minus the CPU's guess. Example: 3 and 3 sticks with cpuGuess 2
            // gives 0, 1, 3, 4, 5 and 6.
            int max = handStep ? game.playerSticks : game.playerSticks + game.cpuSticks;
            for (int i = 0; i <= max; ++i) {
                if (handStep || i != game.cpuGuess) {
                    expected.add(i);
                }
            }
            assertEquals(expected, shown);
            // Always clicks the lowest offered number.
            game.handButtons.get(shown.get(0)).performClick();
        }
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        return shadowOf(game).getResultIntent();
    }

    private static void returnTo(ActivityController<StartActivity> menu, GameActivity game, Intent result) {
        // Pauses and stops the menu as if the game covered it, delivers the result under the
        // original request, then restarts and resumes it. The texts are read only after that.
        menu.pause().stop();
        shadowOf(menu.get()).receiveResult(game.getIntent(), Activity.RESULT_OK, result);
        menu.restart().resume();
    }

    @Test
    public void launcherOpensMenuWithStoredTotals() throws Exception {
        prefs.edit().putLong("WINS", 5).putLong("FAIL", 2).commit();
        StartActivity start = launch().get();
        assertEquals("5", text(start, R.id.txtWins));
        assertEquals("2", text(start, R.id.txtFails));
        // No match has ended yet, so the result text is a single space.
        assertEquals(" ", text(start, R.id.txtWinLose));
        System.out.println(start.getClass().getSimpleName() + " through the launcher intent: " + text(start, R.id.txWin)
                + " " + text(start, R.id.txtWins) + "  " + text(start, R.id.txFail) + " " + text(start, R.id.txtFails));
    }

    @Test
    public void randomLevelIsStoredAndPlaysWithoutCounting() throws Exception {
        prefs.edit().putInt("TIME", 1).commit();
        StartActivity start = launch().get();
        start.findViewById(R.id.btnIA).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.ia), shadowOf(dialog).getTitle());
        // With no IA stored, the dialog opens on level 1.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rdIA1)).isChecked());
        dialog.findViewById(R.id.rdIA2).performClick();
        dialog.findViewById(R.id.btnIAOK).performClick();
        assertFalse(dialog.isShowing());
        // Clicking OK closes the dialog and stores the chosen level.
        assertEquals(2, prefs.getInt("IA", 1));

        GameActivity game = play(start);
        assertEquals(2, game.iaLevel);
        playMatch(game);
        // level 2 counts no totals and stores nothing for the learning CPU
        assertEquals(2, prefs.getAll().size());
    }

    @Test
    public void speedDialogShowsAndStoresTheDelay() throws Exception {
        prefs.edit().putInt("TIME", 1500).commit();
        StartActivity start = launch().get();
        start.findViewById(R.id.btnSpeed).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.speed), shadowOf(dialog).getTitle());
        // A stored delay of 1500 checks the fourth button. Choosing the first button stores 3750.
        assertTrue(((RadioButton) dialog.findViewById(R.id.radioButton4)).isChecked());
        dialog.findViewById(R.id.radioButton1).performClick();
        dialog.findViewById(R.id.btnOkSpeed).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3750, prefs.getInt("TIME", 0));
    }

    @Test
    public void matchPlaysToItsEndAndTheMenuShowsTheResult() throws Exception {
        prefs.edit().putInt("TIME", 1).commit();
        ActivityController<StartActivity> menu = launch();
        StartActivity start = menu.get();
        GameActivity game = play(start);
        Intent result = playMatch(game);
        boolean won = result.getStringExtra("result").equals("win");
        assertTrue(won || result.getStringExtra("result").equals("fail"));

        returnTo(menu, game, result);
        assertEquals(start.getString(won ? R.string.win : R.string.fail), text(start, R.id.txtWinLose));
        // Totals start at zero, so the single match gives 1 and 0 one way or the other.
        assertEquals(won ? "1" : "0", text(start, R.id.txtWins));
        assertEquals(won ? "0" : "1", text(start, R.id.txtFails));
        // the learning CPU counted the player's guesses of the first round
        assertEquals(1, prefs.getLong("x3,3,0", 0));
    }

    @Test
    public void leavingAsksAndYesReturnsWithoutResult() throws Exception {
        prefs.edit().putInt("TIME", 1).commit();
        ActivityController<StartActivity> menu = launch();
        StartActivity start = menu.get();
        // Sets the win text on the menu first, so the test can see that leaving a game clears it.
        shadowOf(start).callOnActivityResult(456789, Activity.RESULT_OK, new Intent().putExtra("result", "win"));
        assertEquals(start.getString(R.string.win), text(start, R.id.txtWinLose));
        GameActivity game = play(start);
        // Waits for the first buttons, so the back press comes in the middle of a match.
        awaitButtons(game);

        game.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.sairmsg), shadowOf(ask).getTitle());
        assertEquals(game.getString(R.string.nao), ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // No closes the question and leaves the match running with its buttons still shown.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(game.isFinishing());
        assertFalse(shownButtons(game).isEmpty());

        game.onBackPressed();
        ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.sim), ask.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        // Yes finishes the game with RESULT_OK but no result extra, so the menu counts nothing and
        // shows a blank.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        assertNull(shadowOf(game).getResultIntent().getStringExtra("result"));
        returnTo(menu, game, shadowOf(game).getResultIntent());
        assertEquals(" ", text(start, R.id.txtWinLose));
    }

    @Test
    public void moreOpensTheStorePage() throws Exception {
        StartActivity start = launch().get();
        start.findViewById(R.id.btnMore).performClick();
        // The view intent is recorded on the application's shadow, which collects activities
        // started from the app's contexts.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(start.getString(R.string.moreurl), started.getDataString());
    }

    @Test
    public void interstitialShowsOnEverySecondReturn() throws Exception {
        ActivityController<StartActivity> menu = launch();
        StartActivity start = menu.get();
        assertTrue(start.adReady);
        for (int round = 1; round <= 3; ++round) {
            start.findViewById(R.id.btnPlay).performClick();
            Intent request = shadowOf(start).getNextStartedActivityForResult().intent;
            // Hands back an empty result, as if each game were left without an outcome.
            shadowOf(start).receiveResult(request, Activity.RESULT_OK, new Intent());
            // a shown ad was closed and is loading again
            assertEquals(round != 2, start.adReady);
            // After idling, the InterstitialAd has run the onAdLoaded callback its loadAd posted,
            // so the ad is ready again. That the ad is not ready only in round 2 means it shows on
            // every second return after launch.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(start.adReady);
        }
    }
}
