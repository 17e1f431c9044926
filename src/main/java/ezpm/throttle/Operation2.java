/*
 * Batched operation whose type decides, at flush, whether the newest one executes.
 */
package ezpm.throttle;

public interface Operation2 {
    void execute();
    int getOperationType();
}
