/*
 * Frame2 subtype that passes all six constructor values unchanged; only its type sets it apart.
 */
package app.websocket;

import io.ktor.websocket.FrameType;

public final class FrameVariantD extends Frame2 {

    public FrameVariantD(boolean fin, FrameType frameType, byte[] data, boolean rsv1, boolean rsv2, boolean rsv3) {
        super(fin, frameType, data, rsv1, rsv2, rsv3);
    }
}
