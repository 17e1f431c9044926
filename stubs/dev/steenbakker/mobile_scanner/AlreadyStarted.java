// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package dev.steenbakker.mobile_scanner;

/** The scanner was started while already running. */
public class AlreadyStarted extends Exception {
}
