/*
 * Wraps an Okio source and keeps the exception a read threw, so a caller can still inspect it
 * after the failure has been rethrown and handled elsewhere.
 */
package app.imagecache;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Records the exception thrown while reading from the wrapped source.
 */
public final class ErrorTrackingSource extends ForwardingSource {
    /**
     * Null until a read fails, then replaced by each later failure and never cleared.
     */
    public Exception error;
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ ErrorTrackingSource(Source source, int classId) {
        super(source);
        this.$r8$classId = classId;
    }

    @Override // okio.ForwardingSource, okio.Source
    public final long read(Buffer sink, long sourceBytesToConsume) throws IOException {
        switch (this.$r8$classId) {
            case 0:
                try {
                    return super.read(sink, sourceBytesToConsume);
                } catch (Exception e) {
                    // Stored before rethrowing, so the caller still receives the exception while
                    // this field keeps it afterwards.
                    this.error = e;
                    throw e;
                }
            default:
                try {
                    return super.read(sink, sourceBytesToConsume);
                } catch (Exception e) {
                    this.error = e;
                    throw e;
                }
        }
    }
}
