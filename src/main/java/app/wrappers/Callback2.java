/*
 * Callback with a single no-argument method, onCompleted, that returns nothing.
 */
package app.wrappers;

public interface Callback2 {

    void onCompleted();
}
