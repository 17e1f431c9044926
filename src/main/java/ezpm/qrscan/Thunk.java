/*
 * Abstract base for no-argument Kotlin functions that adds nothing to Function0.
 */
package ezpm.qrscan;

import kotlin.jvm.functions.Function0;

public abstract class Thunk implements Function0 {
}
