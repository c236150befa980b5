/*
 * Picks the CPU's hand and its guess of the player's hand, uniformly at random at AI level 2 and
 * otherwise from counts kept in SharedPreferences. Plain keys "p,c,h" count how often the player
 * showed hand h with p player and c CPU sticks left; keys with an "x" prefix count how often the
 * player's guess implied a CPU hand of that size. The CPU guesses the player's most shown hand and
 * plays the hand the player predicts least.
 */
package com.aldevik.jogodospalitos;

import android.content.SharedPreferences;

public class CpuStrategy {
    /**
     * The last three hands returned by chooseCpuHand, newest first, with -1 for none yet; it is
     * static, so it carries over between games in the same process.
     */
    private static int[] recentPicks = { -1, -1, -1 };

    public static int randomIndex(int sticks, int otherSticks) {
        // Returns a value from 0 to sticks inclusive. otherSticks is not used.
        return (int) (Math.random() * (sticks + 1));
    }

    /**
     * Returns a guess of the player's hand in 0..playerSticks; the caller adds the CPU's own hand
     * to turn it into a sum.
     */
    public static int chooseCpuGuess(int playerSticks, int cpuSticks, SharedPreferences prefs, int ai) {
        if (ai == 2) {
            return randomIndex(playerSticks, cpuSticks);

        }

        long[] choices = new long[playerSticks + 1];

        boolean reset = true;
        for (int i = 0; i <= playerSticks; ++i) {
            long count = readCount(playerSticks + "," + cpuSticks + "," + i, prefs);
            if (count < 10)
                reset = false;
            choices[i] = count;
        }

        // once every count reached 10, lower them all by 10
        if (reset) {
            // Every stored count drops by 10 while choices keeps the old values, so the pick below
            // is unchanged; all counts shift by the same amount, so their order is kept.
            SharedPreferences.Editor prefsEdit = prefs.edit();
            for (int i = 0; i <= playerSticks; ++i) {
                prefsEdit.putLong(playerSticks + "," + cpuSticks + "," + i, choices[i] - 10);
            }
            prefsEdit.commit();
        }

        // the player's most frequent hand
        int idx = -1;
        long max = -1;
        for (int i = 0; i <= playerSticks; ++i) {
            // With >= the highest index wins a tie: counts {3, 5, 5} give 2.
            if (choices[i] >= max) {
                max = choices[i];
                idx = i;
            }

        }
        return idx;
    }

    public static long readCount(String key, SharedPreferences prefs) {
        return prefs.getLong(key, 0);
    }

    public static void recordGuess(int cpuSticks, int playerSticks, int hand, int guess, SharedPreferences prefs,
            int ai) {

        if (ai != 2) {

            // The guess minus the player's own hand is the CPU hand the player expected: holding 1
            // and guessing 3 adds to index 2.
            String key = "x" + playerSticks + "," + cpuSticks + "," + (guess - hand);
            long count = readCount(key, prefs);
            count++;
            prefs.edit().putLong(key, count).commit();
        }
    }

    /**
     * Adds 1, or subtracts 1 when decrement is set, to the count for this hand at this stick
     * position. Counts can go below zero. Nothing is stored at level 2.
     */
    public static void adjustCount(int hand, int playerSticks, int cpuSticks, SharedPreferences prefs, boolean decrement,
            int ai) {
        if (ai == 2)
            return;
        String key = playerSticks + "," + cpuSticks + "," + hand;
        long count = readCount(key, prefs);
        if (!decrement) {
            count++;
        } else {
            count--;
        }
        prefs.edit().putLong(key, count).commit();
    }

    public static int chooseCpuHand(int cpuSticks, int playerSticks, SharedPreferences prefs, int ai) {
        if (ai == 2) {
            return randomIndex(cpuSticks, playerSticks);

        }

        long[] choices = new long[cpuSticks + 1];

        boolean reset = true;
        for (int i = 0; i <= cpuSticks; ++i) {
            String key = "x" + playerSticks + "," + cpuSticks + "," + i;
            long count = readCount(key, prefs);
            if (count < 10)
                reset = false;
            choices[i] = count;
        }

        // once every count reached 10, lower them all by 10
        if (reset) {
            SharedPreferences.Editor prefsEdit = prefs.edit();
            for (int i = 0; i <= cpuSticks; ++i) {
                prefsEdit.putLong("x" + playerSticks + "," + cpuSticks + "," + i, choices[i] - 10);
            }
            prefsEdit.commit();
        }

        // the hand the player guesses least often
        int idx = -1;
        long min = Integer.MAX_VALUE;
        for (int i = 0; i <= cpuSticks; ++i) {
            // Strict < keeps the lowest index on a tie: counts {4, 2, 2} give 1.
            if (choices[i] < min) {
                min = choices[i];
                idx = i;
            }

        }

        // The history shifts before the check, so the new pick is compared with the two before it.
        recentPicks[2] = recentPicks[1];
        recentPicks[1] = recentPicks[0];
        recentPicks[0] = idx;

        // avoid playing the same hand three times in a row
        if (recentPicks[2] != -1) {
            if (recentPicks[0] == recentPicks[1] && recentPicks[1] == recentPicks[2]) {
                // Three equal picks move the hand one step, so 0,0,0 becomes 1 and 2,2,2 becomes
                // 1; the newest entry then holds the moved hand.
                if (idx == 0) {
                    ++idx;
                } else {
                    --idx;
                }
                recentPicks[0] = idx;
            }
        }

        return idx;
    }

}
