/*
 * Wraps a byte array fixed at construction; the no-argument constructor leaves it null.
 */
package app.event.model;

public final class RawPayload {
    public final byte[] data;

    public RawPayload() {
        this.data = null;
    }

    public RawPayload(byte[] data) {
        this.data = data;
    }
}
