// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package dev.steenbakker.mobile_scanner;

/** The device has no camera to scan with. */
public class NoCamera extends Exception {
}
