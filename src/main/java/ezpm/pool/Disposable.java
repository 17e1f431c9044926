/*
 * An AutoCloseable value holder whose close delegates to dispose, enabling try-with-resources.
 */
package ezpm.pool;

public interface Disposable extends AutoCloseable {
    @Override
    default void close() {
        dispose();
    }

    Object getValue();

    void dispose();

    void accept(Object value);
}
