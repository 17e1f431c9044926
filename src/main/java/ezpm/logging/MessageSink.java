/*
 * Declares a single-method sink that accepts one non-null message string.
 */
package ezpm.logging;

import org.jetbrains.annotations.NotNull;

public interface MessageSink {

    void log(@NotNull String string);
}
