/*
 * A stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection
 * (com.google.firebase.perf.network), written for this project from its callers: connections are
 * handed back as they are, and no network metric is recorded or sent.
 */
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    /** Returns the given connection itself. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
