/*
 * Abstract task contract covering listener registration for success, failure, cancellation and
 * completion, continuation chaining and outcome queries. Each registration and chaining method
 * returns a Task2.
 */
package ezpm.tasks;

import java.util.concurrent.Executor;

public abstract class Task {

    public abstract Task2 addOnCanceledListener(Executor executor, CancelListener listener);

    public abstract Task2 addOnCompleteListener(CompleteListener listener);

    public abstract Task2 addOnFailureListener(FailureListener listener);

    public abstract Task2 addOnFailureListener(Executor executor, FailureListener listener);

    public abstract Task2 addOnSuccessListener(Executor executor, SuccessListener listener);

    public abstract Task2 continueWith(Executor executor, Continuation2 continuation);

    public abstract Task2 continueWithTask(Executor executor, Continuation2 continuation);

    public abstract Exception getException();

    public abstract Object getRawResult();

    public abstract Object getResult();

    public abstract boolean isCanceled();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /**
     * The continuation gets only the result value, unlike continueWith, whose Continuation2 gets
     * the whole task.
     */
    public abstract Task2 onSuccessTask(Executor executor, SuccessContinuation continuation);
}
