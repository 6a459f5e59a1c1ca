/*
 * Gathers standalone helper methods in a plain class with no fields and no Android dependency. It
 * prints "Hello" from static methods, returns new Date objects, always throws a RuntimeException
 * wrapping a checked Exception, prints one of three messages by comparing clock readings, and runs
 * empty ten-step loops. Each method stands alone, so they can be called in any order and any
 * number of times.
 */
package com.prirara.ai.android.eqbejjb35;

import java.util.Date;

public class ScratchHelper
{
    /**
     * start is read once, and every condition reads the clock again. For example, start 500 with a
     * first read of 500 and a second of 500 prints "Time stood still!".
     */
    void compareClockOne() {
        final long start = System.currentTimeMillis();

        if ( System.currentTimeMillis() < start ){
            System.out.println("Time travelling, woo hoo!");
        }
        else if ( System.currentTimeMillis() == start ){
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a new Date each call, holding the time of that call.
     */
    Date dateNow() {
        return new Date();
    }

    /**
     * Throws on every call: the checked Exception is caught and passed as the cause of an
     * unchecked RuntimeException.
     */
    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        }
        catch ( Exception e ){
             throw new RuntimeException(e);
        }
    }

    Date dateZeta() {
        return new Date();
    }

    Date dateValue() {
        return new Date();
    }

    void compareClockTwo() {
        final long start = System.currentTimeMillis();

        if ( System.currentTimeMillis() < start ){
            System.out.println("Time travelling, woo hoo!");
        }
        else if ( System.currentTimeMillis() == start ){
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Static; prints the same line however many arguments are given, including zero.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    Date dateLabel() {
        return new Date();
    }

    /**
     * Because the reads happen at different moments, a read equal to start in the first test does
     * not guarantee the "stood still" branch.
     */
    void compareClockThree() {
        final long start = System.currentTimeMillis();

        if ( System.currentTimeMillis() < start ){
            System.out.println("Time travelling, woo hoo!");
        }
        else if ( System.currentTimeMillis() == start ){
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * A caller sees a RuntimeException; unwrapping it with getCause() gives an Exception with the
     * message "Failed".
     */
    void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        }
        catch ( Exception e ){
             throw new RuntimeException(e);
        }
    }

    Date dateAlpha() {
        return new Date();
    }

    Date dateBeta() {
        return new Date();
    }

    /**
     * If the system clock is set back after start is taken, the first branch prints "Time
     * travelling, woo hoo!".
     */
    void compareClockFour() {
        final long start = System.currentTimeMillis();

        if ( System.currentTimeMillis() < start ){
            System.out.println("Time travelling, woo hoo!");
        }
        else if ( System.currentTimeMillis() == start ){
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printSalutation(String[] args) {
        System.out.println("Hello");
    }

    public static void printHey(String[] args) {
        System.out.println("Hello");
    }

    Date dateGamma() {
        return new Date();
    }

    void compareClockFive() {
        final long start = System.currentTimeMillis();

        if ( System.currentTimeMillis() < start ){
            System.out.println("Time travelling, woo hoo!");
        }
        else if ( System.currentTimeMillis() == start ){
            System.out.println("Time stood still!");
        }
        else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Nothing after the try block runs, because both the try and the catch end by throwing.
     */
    void throwWrappedThree() {
        try {
            throw new Exception("Failed");
        }
        catch ( Exception e ){
             throw new RuntimeException(e);
        }
    }

    Date dateDelta() {
        return new Date();
    }

    Date dateEpsilon() {
        return new Date();
    }

    void throwWrappedFour() {
        try {
            throw new Exception("Failed");
        }
        catch ( Exception e ){
             throw new RuntimeException(e);
        }
    }

    /**
     * Empty loop body; i counts 0 to 9 and the method returns with no effect.
     */
    void countToTen(){
        for( int i = 0; i < 10; i++){}
    }

    void loopTenTimes(){
        for( int i = 0; i < 10; i++){}
    }

    void countToTenBeta() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Ten empty passes; the loop variable lives only inside the loop.
     */
    void idleTenLoop(){
        for( int i = 0; i < 10; i++ ){}
    }

    void countToTenZeta() {
        for (int i = 0; i < 10; i++) {}
    }
}
