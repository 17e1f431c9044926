// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package com.example.flutterimagecompress.exception;

/** An image could not be compressed. */
public class CompressError extends Exception {
    public CompressError(String message) {
        super(message);
    }
}
