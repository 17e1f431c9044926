/*
 * Forwards writes, flushes and closes to a delegate sink, but catches every IOException and hands
 * it to onError instead of throwing it. The first failure sets hasFailed, which is never cleared.
 * After that, writes no longer reach the delegate, while flush and close are still attempted on
 * it.
 */
package ezpm.diskcache;

import java.io.EOFException;
import java.io.IOException;

import kotlin.jvm.functions.Function1;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

public final class FaultHidingSink extends ForwardingSink {

    public final Function1 onError;
    public boolean hasFailed;

    @Override
    public final void close()  {
        try {
            super.close();
        } catch (IOException e) {
            this.hasFailed = true;
            this.onError.invoke(e);
        }

    }

    @Override
    public final void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            this.hasFailed = true;
            this.onError.invoke(e);
        }

    }

    @Override
    public final void write(Buffer source, long byteCount) throws EOFException {
        if (this.hasFailed) {
            // Skipping still consumes byteCount bytes from the source, so the caller's buffer
            // drains as if the write had succeeded.
            source.skip(byteCount);
        } else {
            try {
                super.write(source, byteCount);
            } catch (IOException e) {
                this.hasFailed = true;
                this.onError.invoke(e);
            }

        }
    }

    public FaultHidingSink(Sink delegate, Function1 onError) {
        super(delegate);
        this.onError = onError;
    }
}
