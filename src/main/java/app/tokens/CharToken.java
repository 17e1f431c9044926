/*
 * A Token that carries an ordered pair of characters fixed at construction and adds no behaviour.
 */
package app.tokens;

public final class CharToken extends Token {
    public final char first;
    public final char second;

    public CharToken(char first, char second) {
        super();
        this.first = first;
        this.second = second;
    }
}
