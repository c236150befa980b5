/*
 * Plays one match of a stick-guessing game between the player and the CPU, each starting with
 * three sticks. The round steps run on AsyncTask worker threads: RoundStartTask calls startRound,
 * a hand button starts PlayerChoiceTask for onHandChosen, and a guess button starts
 * PlayerGuessTask for resolveRound, which calls startRound again. These steps are spaced with
 * pause() and change views only through Runnables posted with runOnUiThread. A side whose guess
 * equals the sum of both hands loses a stick; the first side at zero wins, and the outcome is
 * stored as WINS or FAIL (not at AI level 2) and returned in a "result" extra.
 */
package com.aldevik.jogodospalitos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class GameActivity extends Activity {

    protected boolean running;

    TextView centralText;
    TextView cpuGuessText;
    TextView playerGuessText;

    /**
     * The sticks each side still has, from 3 down to 0; ShowHandButtonsRunnable reads them to size
     * the button range.
     */
    int playerSticks;
    int cpuSticks;
    private int handChoice;
    private int cpuHand;
    /**
     * The CPU's guess of the total, or -1 before it guesses this round, so that no guess button
     * matches it.
     */
    int cpuGuess = -1;
    /**
     * The number of milliseconds pause() sleeps, read from the "TIME" preference.
     */
    private int delay;

    private static final Random random = new Random();

    /**
     * True when the CPU guesses before the player; it flips after each round that does not end the
     * match.
     */
    private boolean cpuHoldsHand;
    private SharedPreferences prefs;
    protected boolean gameStarted;
    /**
     * Level 2 means random play with nothing stored; any other value uses the learned counts.
     */
    public int iaLevel;


    /**
     * The UI update is posted, so it can be called from the worker thread.
     */
    final void setImage(int viewId, int drawableId) {
        runOnUiThread(new SetImageRunnable(this, viewId, drawableId));
    }

    private void showCentralText(String text) {
        runOnUiThread(new CentralTextRunnable(this, text));
    }

    /**
     * Adds one to the stored WINS or FAIL total; level 2 matches are not counted.
     */
    private void recordResult(boolean won) {
        if (iaLevel != 2) {
            long count = prefs.getLong(won ? "WINS" : "FAIL", 0) + 1;
            prefs.edit().putLong(won ? "WINS" : "FAIL", count).commit();
        }
    }

    /**
     * Buttons for the values 0 to 6, indexed by value; 6 is the largest sum of two three-stick
     * hands.
     */
    ArrayList<Button> handButtons = new ArrayList<>(7);

    private void bindHandButtons() {
        Button btn = (Button) ViewUtils.findView(this, R.id.btn0);
        handButtons.add(btn);

        btn = (Button) ViewUtils.findView(this, R.id.btn1);
        handButtons.add(btn);

        btn = (Button) ViewUtils.findView(this, R.id.btn2);
        handButtons.add(btn);

        btn = (Button) ViewUtils.findView(this, R.id.btn3);
        handButtons.add(btn);

        btn = (Button) ViewUtils.findView(this, R.id.btn4);
        handButtons.add(btn);

        btn = (Button) ViewUtils.findView(this, R.id.btn5);
        handButtons.add(btn);

        btn = (Button) ViewUtils.findView(this, R.id.btn6);
        handButtons.add(btn);

        hideHandButtons();
    }

    private void showCpuGuessText(String text) {
        runOnUiThread(new CpuGuessTextRunnable(this, text));
    }

    final void hideHandButtons() {
        for (Button btn : handButtons) {
            btn.setVisibility(View.GONE);
        }
    }

    private void showPlayerGuessText(String text) {
        runOnUiThread(new PlayerGuessTextRunnable(this, text));
    }

    /**
     * Called on a worker thread. When the CPU guesses first it picks its hand now, before the
     * player chooses; otherwise onHandChosen does that. Both branches end by offering the player's
     * hand buttons.
     */
    final void startRound() {
        resetTable();

        if (cpuHoldsHand) {
            pause();
            showCentralText(pickRandomString(R.array.vezcpu));
            revealCpuHand();

            pause();
            showCentralText(pickRandomString(R.array.handPlayer));
            pause();
            announceHands(0);
        } else {
            pause();
            showCentralText(pickRandomString(R.array.vezplayer));
            pause();
            announceHands(0);
        }
    }

    final void onHandChosen(int choice) {
        handChoice = choice;
        // The chosen sticks show for one pause, and then resetSticks clears them.
        showPlayerSticks(choice);
        showCentralText(pickRandomString(R.array.handPlayerChoice));
        pause();

        resetSticks();
        setImage(R.id.imgMaoPlayer, R.drawable.maof);

        // The CPU picks its hand here only if startRound did not. When the CPU guesses first it
        // guesses now, passing -1 because the player has not guessed yet.
        if (!cpuHoldsHand) {
            revealCpuHand();
        }
        if (cpuHoldsHand) {
            chooseCpuGuess(-1);
        }

        pause();
        showCentralText(pickRandomString(R.array.twoHands));
        pause();
        announceHands(1);
    }

    private void resetTable() {
        resetSticks();
        setImage(R.id.imgPalpitePlayer, R.drawable.palpitetrans);
        setImage(R.id.imgPalpiteCPU, R.drawable.palpitetrans);
        setImage(R.id.imgMaoCpu, R.drawable.mao2);
        setImage(R.id.imgMaoPlayer, R.drawable.mao);
        showCentralText("");
        showCpuGuessText("");
        showPlayerGuessText("");
    }

    /**
     * A playerGuess of -1 means the CPU guesses first. A guess of the largest total makes the CPU
     * assume the player holds every stick, so 3 player sticks and cpuHand 1 give 4. A guess of 0
     * makes it assume the player holds none, unless cpuHand is 0. Otherwise it adds the learned
     * hand guess to cpuHand.
     */
    private void chooseCpuGuess(int playerGuess) {
        if (playerGuess == playerSticks + cpuSticks) {
            cpuGuess = cpuHand + playerSticks;
        } else if (playerGuess == 0 && cpuHand != 0) {
            cpuGuess = cpuHand;
        }
        else {
            cpuGuess = CpuStrategy.chooseCpuGuess(playerSticks, cpuSticks, prefs, iaLevel) + cpuHand;
        }

        // the CPU may not repeat the player's guess
        if (cpuGuess == playerGuess) {
            // For example, both at 0 moves the CPU to 1, and both at 4 moves it to 3.
            if (cpuGuess <= 0) {
                cpuGuess += 1;
            } else {
                cpuGuess -= 1;
            }
        }

        pause();
        showCentralText(pickRandomString(R.array.sumCpu) + " " + cpuGuess);

        setImage(R.id.imgPalpiteCPU, R.drawable.palpitecpu);
        showCpuGuessText(cpuGuess + "");
    }

    private void revealCpuHand() {
        cpuHand = pickCpuHand();
        pause();
        showCentralText(pickRandomString(R.array.handCpu));
        setImage(R.id.imgMaoCpu, R.drawable.maof2);
    }

    /**
     * Runs on the PlayerGuessTask thread. Unless a side runs out of sticks, it ends by calling
     * startRound, so the next round goes on in the same thread.
     */
    final void resolveRound(int guess) {
        pause();
        showCentralText(pickRandomString(R.array.sumPlayer) + " " + guess);

        setImage(R.id.imgPalpitePlayer, R.drawable.palpite);
        showPlayerGuessText(guess + "");

        CpuStrategy.recordGuess(cpuSticks, playerSticks, handChoice, guess, prefs, iaLevel);

        if (!cpuHoldsHand) {
            chooseCpuGuess(guess);
        }

        pause();
        showCentralText(pickRandomString(R.array.openHand));
        setImage(R.id.imgMaoPlayer, R.drawable.mao);
        setImage(R.id.imgMaoCpu, R.drawable.mao2);

        showPlayerSticks(handChoice);
        showCpuSticks(cpuHand);

        // The CPU's guess is checked first. It never equals the player's guess, because it is
        // moved off it or its button is hidden, so at most one side wins.
        int total = cpuHand + handChoice;
        if (total == cpuGuess) {
            pause();
            showCentralText(pickRandomString(R.array.cpuWin));
            // True means the match ended and the activity is finishing, so the next round is
            // skipped.
            if (cpuLoseStick()) {
                CpuStrategy.adjustCount(handChoice, playerSticks, cpuSticks, prefs, false, iaLevel);
                return;
            }
        } else if (total == guess) {
            pause();
            showCentralText(pickRandomString(R.array.playerWin));
            if (playerLoseStick()) {
                CpuStrategy.adjustCount(handChoice, playerSticks, cpuSticks, prefs, false, iaLevel);
                return;
            }
        } else {
            pause();
            showCentralText(pickRandomString(R.array.draw));
        }

        pause();
        showCentralText(pickRandomString(R.array.again));
        pause();

        // The -1 keeps every guess button visible when the CPU guesses second in the next round.
        cpuHoldsHand = !cpuHoldsHand;
        cpuGuess = -1;
        // The hand is counted under the stick totals as they stand now, after any stick lost this
        // round.
        CpuStrategy.adjustCount(handChoice, playerSticks, cpuSticks, prefs, false, iaLevel);
        startRound();
    }

    /**
     * Sticks are removed from slot 1 up to slot 3 as the count drops to 2, 1 and 0. Other values
     * change nothing.
     */
    private void hidePlayerStick(int num) {
        switch (num) {
            case 0:
                setImage(R.id.imgPlayerpal3, R.drawable.palitotrans);
                break;
            case 1:
                setImage(R.id.imgPlayerpal2, R.drawable.palitotrans);
                break;
            case 2:
                setImage(R.id.imgPlayerpal1, R.drawable.palitotrans);
                break;
        }
    }

    /**
     * Removes one player stick and lowers the hand count for the new totals. At zero it stores a
     * win, returns "win" to the caller and finishes; only in that case does it return true.
     */
    private boolean playerLoseStick() {
        boolean finished = false;
        playerSticks -= 1;
        hidePlayerStick(playerSticks);
        CpuStrategy.adjustCount(handChoice, playerSticks, cpuSticks, prefs, true, iaLevel);
        if (playerSticks <= 0) {
            finished = true;
            recordResult(true);
            pause();
            showCentralText(pickRandomString(R.array.playerWinMatch));
            pause();
            Intent intent = getIntent();
            intent.putExtra("result", "win");
            setResult(RESULT_OK, intent);
            finish();
        }
        return finished;
    }

    private void hideCpuStick(int num) {
        switch (num) {
            case 0:
                setImage(R.id.imgCPUpal3, R.drawable.palitotrans);
                break;
            case 1:
                setImage(R.id.imgCPUpal2, R.drawable.palitotrans);
                break;
            case 2:
                setImage(R.id.imgCPUpal1, R.drawable.palitotrans);
                break;
        }
    }

    /**
     * Works like playerLoseStick for the CPU, storing FAIL and returning "fail" at zero; no hand
     * count changes here.
     */
    private boolean cpuLoseStick() {
        boolean finished = false;
        cpuSticks -= 1;
        hideCpuStick(cpuSticks);
        if (cpuSticks <= 0) {
            finished = true;
            recordResult(false);
            showCentralText(pickRandomString(R.array.cpuWinMatch));
            pause();
            pause();
            Intent intent = getIntent();
            intent.putExtra("result", "fail");
            setResult(RESULT_OK, intent);
            finish();
        }
        return finished;
    }

    private int pickCpuHand() {
        return CpuStrategy.chooseCpuHand(cpuSticks, playerSticks, prefs, iaLevel);
    }

    /**
     * Mode 0 offers the player's own hand and mode 1 a guess of the total; ShowHandButtonsRunnable
     * sizes the button range from the mode.
     */
    private void announceHands(int mode) {
        if (mode == 0) {
            showCentralText(getString(R.string.onehand));
        } else if (mode == 1) {
            showCentralText(getString(R.string.twohand));
        }
        runOnUiThread(new ShowHandButtonsRunnable(this, mode));
    }

    /**
     * Blocks the calling game worker thread to space out the steps; an interrupt is only logged,
     * and the step goes on early.
     */
    private void pause() {
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            Log.e("JOGODOSPALITOS", "Sleep problem");
        }
    }

    /**
     * Picks uniformly from a string-array resource; an empty array makes Random.nextInt throw.
     */
    public String pickRandomString(int arrayId) {
        String[] strings = getResources().getStringArray(arrayId);
        return strings[random.nextInt(strings.length)];
    }

    public void resetSticks() {
        runOnUiThread(new ResetSticksRunnable(this));
    }

    public void showCpuSticks(int sticks) {
        runOnUiThread(new CpuSticksRunnable(this, sticks));
    }

    public void showPlayerSticks(int sticks) {
        runOnUiThread(new PlayerSticksRunnable(this, sticks));
    }

    @Override
    public void onBackPressed() {
        // The back key does not leave at once: Yes returns RESULT_OK and finishes, while No only
        // dismisses the prompt.
        final AlertDialog.Builder exitBox = new AlertDialog.Builder(this);
        exitBox.setTitle(getString(R.string.sairmsg));
        exitBox.setPositiveButton(getString(R.string.sim), new ExitClickListener(this));
        exitBox.setNegativeButton(getString(R.string.nao), new DismissClickListener(this));
        exitBox.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_game2);

        prefs = getSharedPreferences("com.aldevik.jogodospalitos", Context.MODE_PRIVATE);

        // The defaults are a 2250 ms pause and AI level 1.
        delay = prefs.getInt("TIME", 2250);
        iaLevel = prefs.getInt("IA", 1);

        centralText = (TextView) ViewUtils.findView(this, R.id.txtCentral);
        cpuGuessText = (TextView) ViewUtils.findView(this, R.id.txtPalpiteCPU);
        playerGuessText = (TextView) ViewUtils.findView(this, R.id.txtPalpitePlayer);

        bindHandButtons();

        // Each launch starts with three sticks for each side and the player guessing first.
        playerSticks = 3;
        cpuSticks = 3;
        cpuHoldsHand = false;
        gameStarted = false;
        resetTable();
        running = true;
    }

    @Override
    protected void onDestroy() {
        running = false;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // gameStarted, set by RoundStartTask, keeps later resumes from starting a second round
        // loop.
        if (!gameStarted) {
            new RoundStartTask(this).execute(new String[]{""});
        }
    }

}
