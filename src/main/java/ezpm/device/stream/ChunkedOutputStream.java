/*
 * Writes HTTP/1.1 chunked transfer encoding over the wrapped stream. Each non-empty write becomes
 * a hex size line, the bytes and CRLF. finish writes the closing zero chunk and must follow the
 * last write.
 */
package ezpm.device.stream;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ChunkedOutputStream extends FilterOutputStream {
    public final void finish() throws IOException {
        this.out.write("0\r\n\r\n".getBytes());
    }

    @Override
    public final void write(int value) throws IOException {
        this.write(new byte[]{(byte)value}, 0, 1);
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        this.write(bytes, 0, bytes.length);
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        // Empty writes are skipped, since a zero-size chunk would end the body early.
        if(length != 0) {
            // Example: 300 bytes give the header "12c\r\n".
            this.out.write(String.format("%x\r\n", new Object[]{Integer.valueOf(length)}).getBytes());
            this.out.write(bytes, offset, length);
            this.out.write("\r\n".getBytes());
        }
    }

    public ChunkedOutputStream(OutputStream stream) {
        super(stream);
    }
}
