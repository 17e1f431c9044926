/*
 * Abstract root type for CharToken and EndToken, with no members of its own.
 */
package app.tokens;

public abstract class Token {
}
