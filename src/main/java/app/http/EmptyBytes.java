/*
 * Holds one shared zero-length byte array that any caller can reuse.
 */
package app.http;

public abstract class EmptyBytes {
    public static final byte[] EMPTY = new byte[0];
}
