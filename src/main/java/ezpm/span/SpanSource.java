/*
 * Returns a list of span objects; the implementations here build new ones on each call.
 */
package ezpm.span;

import java.util.List;

public interface SpanSource {
    List newSpan();
}
