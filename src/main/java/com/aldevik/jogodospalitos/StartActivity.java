/*
 * Start screen: it shows the stored win and fail totals, opens the AI level and speed dialogs, and
 * reacts to a finished game. It reads the same preferences file that GameActivity writes, so new
 * WINS and FAIL counts appear on resume. A return with request code 456789, RESULT_OK and a
 * "result" extra makes the win or fail text blink, and every other RESULT_OK return shows the
 * interstitial ad once it is ready.
 */
package com.aldevik.jogodospalitos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class StartActivity extends Activity {

    /**
     * Text colour for a win; a loss uses Color.RED.
     */
    int winColor = Color.rgb(34, 177, 76);

    private TextView winsCount;
    private TextView failsCount;
    private TextView winsLabel;
    private TextView failsLabel;
    private TextView winLoseText;

    SharedPreferences prefs;
    int iaLevel;
    private InterstitialAd interstitial;
    private AdRequest adRequest;
    /**
     * adToggle flips on every RESULT_OK return, so the interstitial shows on at most every other
     * one, and only while adReady is true.
     */
    protected boolean adReady = false;
    protected boolean adToggle = false;

    /**
     * Blanks the result text and stops any blinking on it and on the four counter views.
     */
    private void clearResultViews() {
        winLoseText.setText(" ");
        winLoseText.clearAnimation();
        winsCount.clearAnimation();
        winsLabel.clearAnimation();
        failsCount.clearAnimation();
        failsLabel.clearAnimation();
    }

    /**
     * Only loads the interstitial with the shared request; showing it happens in onActivityResult.
     */
    final void showAd() {
        interstitial.loadAd(adRequest);
    }

    final void showIaDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(getString(R.string.ia));
        dialog.setContentView(R.layout.dialog_ia);

        RadioButton rdIALearning = dialog.findViewById(R.id.rdIA1);
        RadioButton rdIARandom = dialog.findViewById(R.id.rdIA2);

        // Checks the stored level; any value other than 1 or 2 leaves both choices unchecked.
        switch (iaLevel) {
            case 1:
                rdIALearning.setChecked(true);
                break;
            case 2:
                rdIARandom.setChecked(true);
                break;
        }

        Button btnIAOK = dialog.findViewById(R.id.btnIAOK);
        btnIAOK.setOnClickListener(new AiLevelListener(this, rdIALearning, rdIARandom, dialog));

        dialog.show();
    }

    final void showSpeedDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(getString(R.string.speed));
        dialog.setContentView(R.layout.dialog_speed);

        RadioButton rd37 = dialog.findViewById(R.id.radioButton1);
        RadioButton rd30 = dialog.findViewById(R.id.radioButton2);
        RadioButton rd22 = dialog.findViewById(R.id.radioButton3);
        RadioButton rd15 = dialog.findViewById(R.id.radioButton4);
        RadioButton rd07 = dialog.findViewById(R.id.radioButton5);

        // Integer division turns the stored pause in ms into a step: 2250 gives 3 and checks the
        // third button, and 3750 gives 5 and the first; values outside 750 to 4499 check none.
        int delay = prefs.getInt("TIME", 2250) / 750;

        switch (delay) {
            case 5:
                rd37.setChecked(true);
                break;
            case 4:
                rd30.setChecked(true);
                break;
            case 3:
                rd22.setChecked(true);
                break;
            case 2:
                rd15.setChecked(true);
                break;
            case 1:
                rd07.setChecked(true);
                break;
        }

        Button btnOkSpeed = dialog.findViewById(R.id.btnOkSpeed);
        btnOkSpeed.setOnClickListener(new SpeedListener(this, rd37, rd30, rd22, rd15, rd07, dialog));

        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // A result shows only for this request code with a "result" extra; other RESULT_OK
            // returns clear the views but still count for the ad toggle.
            if (requestCode == 456789 && data.getStringExtra("result") != null) {
                clearResultViews();
                // Any value other than "win", in any letter case, is shown as a loss.
                if (data.getStringExtra("result").equalsIgnoreCase("win")) {
                    winLoseText.setText(getString(R.string.win));
                    winLoseText.setTextColor(winColor);
                } else {
                    winLoseText.setText(getString(R.string.fail));
                    winLoseText.setTextColor(Color.RED);
                }
                winLoseText.clearAnimation();
                // The animation fades from invisible to visible over 80 ms after a 20 ms offset
                // and reverses forever, so the text blinks.
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(80);
                anim.setStartOffset(20);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setRepeatCount(Animation.INFINITE);
                winLoseText.startAnimation(anim);

                // One Animation object drives every view it is started on, so they blink together;
                // the other counter pair stops blinking.
                if (iaLevel == 1) { /* the counters only blink for AI level 1 */
                    if (data.getStringExtra("result").equalsIgnoreCase("win")) {
                        winsCount.startAnimation(anim);
                        winsLabel.startAnimation(anim);
                        failsCount.clearAnimation();
                        failsLabel.clearAnimation();
                    } else {
                        failsCount.startAnimation(anim);
                        failsLabel.startAnimation(anim);
                        winsCount.clearAnimation();
                        winsLabel.clearAnimation();
                    }
                }

            } else {
                clearResultViews();
            }
            if (this.adReady && this.adToggle)
                interstitial.show();
            this.adToggle = !this.adToggle;
        } else {
            // A non-OK return only clears the result views; the ad toggle stays as it is.
            clearResultViews();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        setContentView(R.layout.activity_start);

        AdView adView = findViewById(R.id.adViewStart);
        // One AdRequest serves the banner and every interstitial load.
        adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.bannerinterid));
        interstitial.setAdListener(new AdCallback(this));
        showAd();

        winLoseText = (TextView) ViewUtils.findView(this, R.id.txtWinLose);
        winLoseText.setText(" ");

        winsCount = (TextView) ViewUtils.findView(this, R.id.txtWins);
        winsLabel = (TextView) ViewUtils.findView(this, R.id.txWin);

        failsCount = (TextView) ViewUtils.findView(this, R.id.txtFails);
        failsLabel = (TextView) ViewUtils.findView(this, R.id.txFail);

        // GameActivity uses the same file name, and that is where the WINS, FAIL, IA and TIME
        // values come from.
        prefs = getSharedPreferences("com.aldevik.jogodospalitos", Context.MODE_PRIVATE);

        long wins = prefs.getLong("WINS", 0);
        long fails = prefs.getLong("FAIL", 0);

        winsCount.setText("" + wins);
        failsCount.setText("" + fails);

        // Loaded from the preferences here; it decides whether the counters blink after a game and
        // which AI choice starts checked.
        iaLevel = prefs.getInt("IA", 1);

        Button btnIA = (Button) ViewUtils.findView(this, R.id.btnIA);
        btnIA.setOnClickListener(new IaClickListener(this));

        Button btnPlay = (Button) ViewUtils.findView(this, R.id.btnPlay);
        btnPlay.setOnClickListener(new GameLaunchListener(this));

        Button btnSpeed = (Button) ViewUtils.findView(this, R.id.btnSpeed);
        btnSpeed.setOnClickListener(new OptionsClickListener(this));

        Button btnMore = (Button) ViewUtils.findView(this, R.id.btnMore);
        btnMore.setOnClickListener(new MoreClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The totals are refreshed on every resume because a finished game may have changed them.
        long wins = prefs.getLong("WINS", 0);
        long fails = prefs.getLong("FAIL", 0);
        winsCount.setText("" + wins);
        failsCount.setText("" + fails);
    }
}
