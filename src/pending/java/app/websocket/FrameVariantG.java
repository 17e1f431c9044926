/*
 * Frame2 subtype that forwards all six constructor values as given and differs from Frame2 only by
 * type.
 */
package app.websocket;

import io.ktor.websocket.FrameType;

public final class FrameVariantG extends Frame2 {

    public FrameVariantG(boolean fin, FrameType frameType, byte[] data, boolean rsv1, boolean rsv2, boolean rsv3) {
        super(fin, frameType, data, rsv1, rsv2, rsv3);
    }
}
