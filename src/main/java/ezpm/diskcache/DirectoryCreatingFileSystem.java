/*
 * Wraps another okio FileSystem so that opening a sink for writing first creates any missing
 * parent directories, then delegates the open unchanged.
 */
package ezpm.diskcache;

import java.io.IOException;

import okio.FileSystem;
import okio.ForwardingFileSystem;
import okio.Path;
import okio.Sink;

public final class DirectoryCreatingFileSystem extends ForwardingFileSystem {

    @Override
    public final Sink sink(Path path, boolean mustCreate) throws IOException {
        Path childParent = path.parent();
        // A path without a parent, such as a bare root, skips directory creation.
        if (childParent != null) {
            this.createDirectories(childParent);
        }
        return super.sink(path, mustCreate);
    }

    public DirectoryCreatingFileSystem(FileSystem fileSystem) {
        super(fileSystem);
    }
}
