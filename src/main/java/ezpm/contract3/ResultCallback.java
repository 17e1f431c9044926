/*
 * Callback reporting a success flag, a state object and an error.
 */
package ezpm.contract3;

public interface ResultCallback {

    public abstract void onResult(boolean success, Object state, Throwable error);
}
