/*
 * Supplies tokens as a raw List, so element types are not checked.
 */
package app.tokens;

import java.util.List;

public interface TokenSource {
    List getTokens();
}
