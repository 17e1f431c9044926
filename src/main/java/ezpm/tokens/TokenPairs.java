package ezpm.tokens;

import ezpm.theme2.TokenReference;
import ezpm.theme2.TokenValue;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Builds the entries of the design token tables. The second argument is the token's own name and
 * becomes the key; the first is what it stands for: another token's name (reference) or a literal
 * text value (literal).
 */
public final class TokenPairs {

    private TokenPairs() {
    }

    public static Pair reference(String referencedKey, String key) {
        return TuplesKt.to(key, new TokenReference(referencedKey));
    }

    public static Pair literal(String value, String key) {
        return TuplesKt.to(key, new TokenValue(value));
    }

    public static Pair referencePair(String referencedKey, String key) {
        return reference(referencedKey, key);
    }

    public static Pair valuePair(String value, String key) {
        return literal(value, key);
    }
}
