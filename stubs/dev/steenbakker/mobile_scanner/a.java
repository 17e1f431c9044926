// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
// The name is the one the code uses for the scanner's success callback.
package dev.steenbakker.mobile_scanner;

/** Receives the result of a successful scan step. */
public interface a {
    void invoke(Object result);
}
