/*
 * Callback contract for a task that ended with an exception.
 */
package ezpm.tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
