/*
 * A stand-in for Firebase Performance Monitoring's ApplicationProcessState
 * (com.google.firebase.perf.v1), written for this project from its callers: the process state
 * attached to a metric.
 */
package com.google.firebase.perf.v1;

public enum ApplicationProcessState {
    FOREGROUND_BACKGROUND
}
