/*
 * An image source over a path in an Okio FileSystem. It opens the file on the first getSource call
 * and returns the same buffered source afterwards. close marks the source closed, then quietly
 * closes the opened source and the extra closeable if each is present. getSource after close
 * throws IllegalStateException, and both methods lock on the instance.
 */
package app.imagecache;

import java.io.Closeable;
import java.io.IOException;

import app.image2.ImageUtils2;
import app.util3.AppUtils2;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;

/** An image source backed by a file. */
public final class FileImageSource extends ImageSource {
    public final Path path;
    public final FileSystem fileSystem;
    public final String key;
    public final Closeable closeable;
    public BufferedSource source;
    public boolean closed;

    public FileImageSource(Path path, FileSystem fileSystem, String key, Closeable closeable) {
        this.path = path;
        this.fileSystem = fileSystem;
        this.key = key;
        this.closeable = closeable;
    }

    @Override
    public AppUtils2 getMetadata() {
        // File-backed sources supply no metadata, so callers get null.
        return null;
    }

    @Override
    public synchronized BufferedSource getSource() throws IOException {
        if (closed) throw new IllegalStateException("closed");
        BufferedSource source = this.source;
        // Later calls reuse the first source, so every caller shares one read position.
        if (source != null) return source;

        return this.source = Okio.buffer(fileSystem.source(path));
    }

    @Override
    public synchronized void close() {
        closed = true;
        BufferedSource source = this.source;
        if (source != null) ImageUtils2.closeQuietly(source);
        Closeable closeable = this.closeable;
        if (closeable != null) ImageUtils2.closeQuietly(closeable);
    }
}
