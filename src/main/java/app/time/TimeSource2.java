/*
 * Single-method interface that supplies a long time value through getTime.
 */
package app.time;

public interface TimeSource2 {
    long getTime();
}
