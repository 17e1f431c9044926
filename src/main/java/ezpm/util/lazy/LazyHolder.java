/*
 * Pairs a Kotlin no-argument initializer with a value slot; only the initializer stays fixed after
 * construction.
 */
package ezpm.util.lazy;

import kotlin.jvm.functions.Function0;

public final class LazyHolder {
    public final Function0 initializer;
    public Object value;

    public LazyHolder(Object result, Function0 fn) {
        this.initializer = fn;
        this.value = result;
    }
}
