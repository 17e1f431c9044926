/*
 * Callback given the finished task, whatever its outcome was.
 */
package ezpm.tasks;

// 完成监听接口
public interface CompleteListener{
    void onComplete(Task task);
}
