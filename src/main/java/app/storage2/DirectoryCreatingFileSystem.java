/*
 * Wraps another okio FileSystem and forwards calls to it, except that opening a sink first creates
 * the path's missing parent directories.
 */
package app.storage2;

import java.io.IOException;

import okio.FileSystem;
import okio.ForwardingFileSystem;
import okio.Path;
import okio.Sink;

public final class DirectoryCreatingFileSystem extends ForwardingFileSystem {
    public DirectoryCreatingFileSystem(FileSystem fileSystem) {
        super(fileSystem);
    }

    // Creates missing parent directories before opening the sink.
    @Override
    public final Sink sink(Path path, boolean mustCreate) throws IOException {
        Path parent = path.parent();
        // A root path has no parent, so nothing is created for it; parent directories that already
        // exist are left as they are.
        if (parent != null) {
            createDirectories(parent);
        }
        return super.sink(path, mustCreate);
    }
}
