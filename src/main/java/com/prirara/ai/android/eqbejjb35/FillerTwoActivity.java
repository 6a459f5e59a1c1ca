/*
 * Shows one layout resource when the activity is created. Alongside it sit independent helpers
 * that onCreate never calls: static methods that print "Hello", methods that return the current
 * Date, methods that always throw a RuntimeException wrapping a checked Exception, methods that
 * compare clock readings, and empty ten-step loops. There are no fields, so none of these methods
 * depends on another or on call order.
 */
package com.prirara.ai.android.eqbejjb35;

import android.app.Activity;
import android.os.Bundle;

import com.mi.ai.video.generator.R;

import java.util.Date;

public class FillerTwoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Call after super.onCreate, which must run first in an Activity's onCreate.
        setContentView(R.layout.vi_com_prirara_ai_android_eqbejjb35_activity_dpmkjt19);
    }

    /**
     * A new Date is built on each call from the current time in milliseconds.
     */
    Date nowDate() {
        return new Date();
    }

    /**
     * Wraps the checked Exception in a RuntimeException, so the failure leaves the method
     * unchecked. It fails on every call.
     */
    void throwWrappedAlpha() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The start reading is fixed, while each comparison reads the clock again. For example, start
     * 2000 with reads of 2000 and then 2002 skips both earlier branches and prints "moving
     * forward".
     */
    void compareClockAlpha() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateZeta() {
        return new Date();
    }

    Date dateAtEnd() {
        return new Date();
    }

    /**
     * Static, so it runs without an activity instance. The argument has no effect on the output.
     */
    public static void printAlpha(String[] args) {
        System.out.println("Hello");
    }

    public static void printBeta(String[] args) {
        System.out.println("Hello");
    }

    Date dateAlpha() {
        return new Date();
    }

    public static void printGamma(String[] args) {
        System.out.println("Hello");
    }

    Date dateBeta() {
        return new Date();
    }

    /**
     * "Time stood still!" needs the second fresh read to match start exactly, which happens when
     * both reads fall in the same millisecond.
     */
    void compareClockBeta() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockGamma() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateGamma() {
        return new Date();
    }

    /**
     * The message "Failed" is kept on the wrapped cause, not on the RuntimeException itself.
     */
    void throwWrappedBeta() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateDelta() {
        return new Date();
    }

    void throwWrappedDelta() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateEpsilon() {
        return new Date();
    }

    /**
     * The first branch is reached only when a read is lower than start, which requires the wall
     * clock to be set back.
     */
    void compareClockDelta() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrappedGamma() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedEpsilon() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printDelta(String[] args) {
        System.out.println("Hello");
    }

    /**
     * A later read that equals start but comes after an earlier read that did not still falls
     * through to the else branch.
     */
    void compareClockEpsilon() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockZeta() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Ten passes with an empty body; no state changes and no value is returned.
     */
    void countToTenAlpha() {
        for (int i = 0; i < 10; i++) {}
    }

    void countToTenBeta() {
        for (int i = 0; i < 10; i++) {}
    }

    void countToTenGamma() {
        for (int i = 0; i < 10; i++) {}
    }

    void countToTenDelta() {
        for (int i = 0; i < 10; i++) {}
    }

    void countToTenEpsilon() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Like the loops above it, this finishes with i at 10 and has no effect outside the method.
     */
    void countToTenZeta() {
        for (int i = 0; i < 10; i++) {}
    }
}
