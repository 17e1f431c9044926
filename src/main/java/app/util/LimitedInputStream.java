/*
 * Wraps another stream and caps the bytes read or skipped through it at 10 MiB (10,485,760).
 * bytesRead counts every byte handed out. Once it reaches maxBytes, checkLimit makes any further
 * read or skip throw IOException instead of reporting end of stream.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final long maxBytes;
    public long bytesRead = 0;
    public boolean closed = false;
    public final InputStream wrapped;

    public LimitedInputStream(InputStream in) {
        this.wrapped = in;
        this.maxBytes = 10L * 1024 * 1024;
    }

    public final void checkLimit() throws IOException {
        if (bytesRead >= maxBytes) {
            throw new IOException("InputStream size limit exceeded: " + maxBytes + " bytes");
        }
    }

    @Override
    public int read() throws IOException {
        checkLimit();
        int b = wrapped.read();
        if (b != -1) {
            bytesRead++;
        }
        return b;
    }

    @Override
    public int read(byte[] buf) throws IOException {
        return read(buf, 0, buf.length);
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        checkLimit();
        long remaining = maxBytes - bytesRead;
        if (remaining <= 0) {
            return -1;
        }
        // Requests are cut to the bytes left, so the count can reach the cap but never pass it.
        // For example, with 100 bytes left and len 4096 only 100 are requested, and the next call
        // throws. The int cast cannot overflow because remaining is at most maxBytes.
        int toRead = Math.min(len, (int) remaining);
        int n = wrapped.read(buf, off, toRead);
        if (n > 0) {
            bytesRead += n;
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        checkLimit();
        long remaining = maxBytes - bytesRead;
        if (remaining <= 0) {
            return 0;
        }
        long toSkip = Math.min(n, remaining);
        long skipped = wrapped.skip(toSkip);
        bytesRead += skipped;
        return skipped;
    }

    @Override
    public int available() throws IOException {
        // Passed through unclipped, so it may report more bytes than the cap still allows.
        return wrapped.available();
    }

    @Override
    public void close() throws IOException {
        // A second close does not reach the wrapped stream again.
        if (!closed) {
            closed = true;
            wrapped.close();
        }
    }
}
