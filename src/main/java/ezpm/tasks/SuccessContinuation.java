/*
 * Turns a successful result into the next task to wait on, and may throw InterruptedException,
 * ExecutionException or JSONException.
 */
package ezpm.tasks;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

// 成功处理接口
public interface SuccessContinuation{
    Task then(Object result)
            throws InterruptedException, ExecutionException, JSONException ;
}
