package com.aldevik.jogodospalitos;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The learning CPU's rules, on the app's own preferences file.
 */
@RunWith(RobolectricTestRunner.class)
public class CpuStrategyTest {

    /**
     * This is the same file and mode the app uses, so whatever the test writes is what CpuStrategy
     * reads.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.aldevik.jogodospalitos", Context.MODE_PRIVATE);

    @Test
    public void guessesThePlayersMostFrequentHand() {
        // The counts become hand 0:1, 1:2, 2:2 and 3:0, so hands 1 and 2 tie.
        for (int hand : new int[] {0, 1, 1, 2, 2}) {
            CpuStrategy.adjustCount(hand, 3, 3, prefs, false, 1);
        }
        // ties go to the highest hand
        assertEquals(2, CpuStrategy.chooseCpuGuess(3, 3, prefs, 1));

        // Hand 1 has the top count, 13, and no count is below 10.
        prefs.edit().putLong("3,3,0", 10).putLong("3,3,1", 13).putLong("3,3,2", 11).putLong("3,3,3", 10).commit();
        assertEquals(1, CpuStrategy.chooseCpuGuess(3, 3, prefs, 1));
        // every count reached 10, so all drop by 10
        assertEquals(0, prefs.getLong("3,3,0", -1));
        // 13 minus 10.
        assertEquals(3, prefs.getLong("3,3,1", -1));
    }

    @Test
    public void holdsTheLeastGuessedHandButNotThreeTimesInARow() {
        // a first pick of 0 or 1 leaves no two earlier picks of 2
        CpuStrategy.chooseCpuHand(1, 1, prefs, 1);
        // the player guessed the CPU held 0 (guess 1 with hand 1) and then 1
        CpuStrategy.recordGuess(3, 3, 1, 1, prefs, 1);
        CpuStrategy.recordGuess(3, 3, 0, 1, prefs, 1);
        // ties go to the lowest hand, and a third 2 in a row moves to 1
        assertEquals(2, CpuStrategy.chooseCpuHand(3, 3, prefs, 1));
        assertEquals(2, CpuStrategy.chooseCpuHand(3, 3, prefs, 1));
        assertEquals(1, CpuStrategy.chooseCpuHand(3, 3, prefs, 1));

        // Hands 1 and 2 tie as least guessed at 10, and the lower one wins.
        prefs.edit().putLong("x3,3,0", 12).putLong("x3,3,1", 10).putLong("x3,3,2", 10).putLong("x3,3,3", 11).commit();
        assertEquals(1, CpuStrategy.chooseCpuHand(3, 3, prefs, 1));
        // 12 minus 10.
        assertEquals(2, prefs.getLong("x3,3,0", -1));
        assertEquals(0, prefs.getLong("x3,3,1", -1));
    }
}
