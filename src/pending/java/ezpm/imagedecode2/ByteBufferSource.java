package ezpm.imagedecode2;

import dynamite.DialogTaskState;

import java.nio.ByteBuffer;

/**
 * Source state wrapping a ByteBuffer; the reference is stored as given.
 */
public final class ByteBufferSource extends DialogTaskState {
    public final ByteBuffer buffer;

    public ByteBufferSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
