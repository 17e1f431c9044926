/*
 * Function that ignores its input and returns Boolean.FALSE on every call.
 */
package ezpm.window.embedding;

import androidx.window.extensions.core.util.function.Function;

public final class NoopWindowFunction implements Function {
    @Override // androidx.window.extensions.core.util.function.Function
    public final Object apply(Object input) {
        return Boolean.FALSE;
    }
}
