/*
 * A small replacement for Firebase Performance Monitoring's Timer (com.google.firebase.perf.util),
 * written for this project from its callers: a stopwatch. Field a is the start as wall-clock
 * microseconds, a() the microseconds elapsed since then, and e() starts it again.
 */
package com.google.firebase.perf.util;

import java.util.concurrent.TimeUnit;

public class Timer {

    public long a;
    private long startNanos;

    public Timer() {
        e();
    }

    public void e() {
        a = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        startNanos = System.nanoTime();
    }

    public long a() {
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime() - startNanos);
    }
}
