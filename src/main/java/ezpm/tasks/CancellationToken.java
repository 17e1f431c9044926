/*
 * Callback type passed to TaskStarter.start, exposing a single onCanceled method with no
 * arguments.
 */
package ezpm.tasks;

public interface CancellationToken {
    void onCanceled();
}
