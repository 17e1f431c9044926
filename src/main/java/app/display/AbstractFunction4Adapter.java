/*
 * Abstract class adding nothing to Kotlin's Function4; concrete subclasses must still supply
 * invoke.
 */
package app.display;

import kotlin.jvm.functions.Function4;

public abstract class AbstractFunction4Adapter implements Function4 {
}
