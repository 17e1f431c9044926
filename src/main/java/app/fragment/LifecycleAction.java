/*
 * A deferred lifecycle step: getOrder ranks it for cancelActionsFrom, and run performs it.
 */
package app.fragment;

public interface LifecycleAction {
    int getOrder();

    void run();
}
