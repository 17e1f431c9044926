// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package dev.steenbakker.mobile_scanner;

/** The camera could not be opened. */
public class CameraError extends Exception {
}
