/*
 * Callback contract for a task that ends by being canceled.
 */
package ezpm.tasks;

// 取消监听器
public interface CancelListener {
    void onCanceled();
}
