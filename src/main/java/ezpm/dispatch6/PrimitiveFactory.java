package ezpm.dispatch6;

import ezpm.bytes2.Bytes;

import java.nio.ByteBuffer;

/**
 * The prefixes that outputs of a prefixed key start with: none for RAW keys, the byte 0 and the
 * key id for LEGACY and CRUNCHY keys, the byte 1 and the key id for TINK keys.
 */
public final class PrimitiveFactory {
    public static final Bytes emptyPrefix = Bytes.copyOf(new byte[0]);

    private PrimitiveFactory() {
    }

    public static Bytes legacyPrefix(int id) {
        return Bytes.copyOf(ByteBuffer.allocate(5).put((byte) 0).putInt(id).array());
    }

    public static Bytes tinkPrefix(int id) {
        return Bytes.copyOf(ByteBuffer.allocate(5).put((byte) 1).putInt(id).array());
    }
}
