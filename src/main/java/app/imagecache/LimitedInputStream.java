/*
 * Wraps an InputStream, forwarding reads, skips and close, while available() reports a large fixed
 * count until some read returns end of stream and zero from then on. Every switch over $r8$classId
 * runs the same code in each branch, so the id passed to the constructor does not change
 * behaviour. No read decrements the count, so it only ever holds its start value or 0.
 */
package app.imagecache;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream stream;
    // Reported as available until the wrapped stream hits its end
    public int remaining;
    public final /* synthetic */ int $r8$classId;

    public LimitedInputStream(InputStream stream, int classId) {
        this.$r8$classId = classId;
        this.stream = stream;
        // Starts at 1073741824 so available() is large and positive before end of stream has been
        // seen.
        this.remaining = 1073741824;
    }

    @Override // java.io.InputStream
    public final int available() {
        switch (this.$r8$classId) {
            case 0:
                // Returns the field unchanged; bytes already read do not lower it.
                return this.remaining;
            default:
                return this.remaining;
        }
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        switch (this.$r8$classId) {
            case 0:
                // Closes the wrapped stream and leaves remaining as it is, so available() may stay
                // large after close.
                this.stream.close();
                return;
            default:
                this.stream.close();
                return;
        }
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        switch (this.$r8$classId) {
            case 0: {
                int read = this.stream.read();
                // Only -1 marks end of stream; after that, available() reports 0 for good.
                if (read == -1) {
                    this.remaining = 0;
                }
                return read;
            }
            default: {
                int read = this.stream.read();
                if (read == -1) {
                    this.remaining = 0;
                }
                return read;
            }
        }
    }

    @Override // java.io.InputStream
    public final long skip(long n) throws IOException {
        switch (this.$r8$classId) {
            case 0:
                // Skipping passes straight through and never updates remaining, even when it
                // reaches the end of the wrapped stream.
                return this.stream.skip(n);
            default:
                return this.stream.skip(n);
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] b) throws IOException {
        switch (this.$r8$classId) {
            case 0: {
                int read = this.stream.read(b);
                // Same end rule as the single-byte read; an empty array makes the wrapped stream
                // return 0, which is not treated as the end.
                if (read == -1) {
                    this.remaining = 0;
                }
                return read;
            }
            default: {
                int read = this.stream.read(b);
                if (read == -1) {
                    this.remaining = 0;
                }
                return read;
            }
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] b, int off, int len) throws IOException {
        switch (this.$r8$classId) {
            case 0: {
                int read = this.stream.read(b, off, len);
                // A len of 0 returns 0 and keeps the count; only -1 sets it to zero.
                if (read == -1) {
                    this.remaining = 0;
                }
                return read;
            }
            default: {
                int read = this.stream.read(b, off, len);
                if (read == -1) {
                    this.remaining = 0;
                }
                return read;
            }
        }
    }
}
