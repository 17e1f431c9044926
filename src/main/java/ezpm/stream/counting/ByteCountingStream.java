package ezpm.stream.counting;

import java.io.OutputStream;

/**
 * Discards all output and only counts bytes. The counter is a long, so it can exceed the int
 * range.
 */
public final class ByteCountingStream extends OutputStream {
    public long count;

    @Override
    public final void write(int i) {
        this.count++;
    }

    @Override
    public final void write(byte[] bArr) {
        // Counts the whole array; a null array throws NullPointerException.
        this.count += bArr.length;
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        // Any negative term means an invalid or overflowing range.
        if ((i | i2 | bArr.length - (i2 + i) | (i + i2)) < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += i2;
    }
}
