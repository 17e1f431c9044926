/*
 * Abstract Flowable that carries one value, fixed at construction and possibly null.
 */
package dispatch;

import io.reactivex.Flowable;

public abstract class ValueWrapper extends Flowable {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }
}
