/*
 * Final Token subtype with no members; its instances differ from other tokens only by type.
 */
package app.tokens;

public final class EndToken extends Token {
}
