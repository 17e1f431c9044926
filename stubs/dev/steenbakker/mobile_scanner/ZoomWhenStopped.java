// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package dev.steenbakker.mobile_scanner;

/** A zoom was asked for while the scanner has no running camera. */
public class ZoomWhenStopped extends Exception {
}
