/*
 * Declares one callback, execute, that takes no arguments and returns nothing.
 */
package app.wrappers;

public interface Action2 {
    void execute();
}
