/*
 * Hook for a finished task, plus onStop, which ListenerDispatcher uses to drop its listener.
 */
package ezpm.tasks;

public interface TaskObserver {
    void onComplete(Task task);

    void onStop();
}
