/*
 * Callback contract for a successful task, given its result value.
 */
package ezpm.tasks;

// 成功监听接口
public interface SuccessListener {
    void onSuccess(Object result);
}
