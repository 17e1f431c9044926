/*
 * Callback with no arguments or result, run by ActionClickListener.
 */
package app.ui;

public interface Action2 {
    void invoke();
}
