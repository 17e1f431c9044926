/*
 * Mutable holder pairing a timestamp with frame data; these start as 0 and null.
 */
package app.http;

public final class PendingFrame {
    public long timestamp;
    public FrameData data;
}
