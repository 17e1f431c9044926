// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package dev.fluttercommunity.plus.wakelock;

/** Thrown when the wakelock is asked about while no activity is attached. */
public class NoActivityException extends Exception {
    public NoActivityException() {
        super("wakelock requires a foreground activity");
    }
}
