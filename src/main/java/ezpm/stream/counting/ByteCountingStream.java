/*
 * Counts bytes instead of storing them, so output can be sized by writing it here; count only
 * grows and is never reset.
 */
package ezpm.stream.counting;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {
    public long count;

    @Override
    public final void write(int b) {
        this.count++;
    }

    @Override
    public final void write(byte[] b) {
        this.count += b.length;
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        // Any negative term means an invalid or overflowing range.
        if ((off | len | b.length - (len + off) | (off + len)) < 0) {
            // For example, off 2 and len 3 on a 4-byte array give 4 - 5 = -1, so the call throws
            // and count stays unchanged.
            throw new IndexOutOfBoundsException();
        }
        this.count += len;
    }
}
