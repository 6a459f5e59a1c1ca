/*
 * Shows one layout resource when the activity is created. The rest of the class is a set of
 * standalone helpers, none of which onCreate calls: static methods that print "Hello" to standard
 * output, methods that return a new Date, methods that throw a RuntimeException wrapping a checked
 * Exception, methods that compare wall-clock readings, and empty ten-step loops. None of them
 * shares any state.
 */
package com.prirara.ai.android.eqbejjb35;

import android.app.Activity;
import android.os.Bundle;

import com.mi.ai.video.generator.R;

import java.util.Date;

public class FillerOneActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set after super.onCreate has run.
        setContentView(R.layout.vi_com_prirara_ai_android_eqbejjb35_activity_ccuzgw22);
    }

    /**
     * Prints "Hello" to standard output whatever args holds.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The checked Exception is caught at once and rethrown as an unchecked RuntimeException with
     * it as the cause, so the method throws on every call and needs no throws clause.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * start is read once, but each test makes a fresh clock read. For example, with start 1000 and
     * a first read of 1000, the method prints "stood still" only if the second read is also 1000.
     * If the second read is 1001 it prints "moving forward". The first branch runs only if the
     * wall clock has been set back between the reads.
     */
    void compareClockOne() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call returns a new Date for the moment of the call, so two calls can differ by
     * milliseconds.
     */
    Date currentDate() {
        return new Date();
    }

    Date todayDate() {
        return new Date();
    }

    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    Date currentStamp() {
        return new Date();
    }

    /**
     * Always ends in a RuntimeException whose cause carries the message "Failed".
     */
    void rethrowFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHey(String[] args) {
        System.out.println("Hello");
    }

    void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Makes three separate clock reads, so the branch taken depends on how the clock moves between
     * them.
     */
    void compareClockTwo() {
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
     * Returns a fresh object each time, so callers may change it without touching other callers'
     * values.
     */
    Date dateNow() {
        return new Date();
    }

    void throwWrappedFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateStamp() {
        return new Date();
    }

    Date dateValue() {
        return new Date();
    }

    public static void printSalutation(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Wall-clock time can move backwards when the system time is changed, so any of the three
     * messages can print.
     */
    void compareClockThree() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockFour() {
        final long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date dateLabel() {
        return new Date();
    }

    /**
     * Callers catch RuntimeException, and getCause() gives the original Exception.
     */
    void throwWrappedFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void compareClockFive() {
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
     * The loop body is empty: i goes from 0 to 9, and the method returns with nothing changed.
     */
    void countToTen() {
        for (int i = 0; i < 10; i++) {}
    }

    void countToTenTwo() {
        for (int i = 0; i < 10; i++) {}
    }

    void countToTenThree() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Runs exactly ten empty passes and returns nothing.
     */
    void countToTenFour() {
        for (int i = 0; i < 10; i++) {}
    }
}
