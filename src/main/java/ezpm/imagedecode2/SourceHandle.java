/*
 * Owns either an image file (kind 0, a path plus its file system) or an already open buffered
 * source with its metadata (kind 1). close marks the handle closed and closes any held source
 * under the lock, so it cannot race other code that locks on it. RuntimeExceptions from closing
 * are rethrown, while checked exceptions are dropped. The path form holds no source, so closing it
 * only sets the flag.
 */
package ezpm.imagedecode2;

import coil3.decode.ImageSource;

import kotlin.Unit;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Path;

public final class SourceHandle implements AutoCloseable {

        public SourceHandle(Path path, FileSystem fileSystem) {
            this.kind = 0;
            this.state = path;
            this.fileSystem = fileSystem;
            this.lock = new Object();
        }

        public SourceHandle(BufferedSource source, FileSystem fileSystem, ImageSource.Metadata state) {
            this.kind = 1;
            this.fileSystem = fileSystem;
            this.state = state;
            this.lock = new Object();
            this.source = source;
        }

        @Override
        public final void close() {
            synchronized (this.lock) {
                this.closed = true;
                BufferedSource bufferedSource = this.source;
                if (bufferedSource != null) {
                    try {
                        bufferedSource.close();
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception ignored) {
                    }
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        /**
         * Set by close and never reset; any code reading the source can check it under the same
         * lock.
         */
        public boolean closed;
        public final int kind;
        public final FileSystem fileSystem;
        public final Object lock;
        /**
         * Null for the path form; not final, so it can be set after construction.
         */
        public BufferedSource source;
        public final Object state;
    }
