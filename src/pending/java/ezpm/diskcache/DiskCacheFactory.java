/*
 * Keeps the given file system and builds a coil.disk.a instance from the size limit, dispatcher,
 * file system and directory, exposed through the cache field.
 */
package ezpm.diskcache;

import ezpm.dispatch.CleanupDispatcher;
import okio.FileSystem;
import okio.Path;

public final class DiskCacheFactory implements CacheStore {
    public final coil.disk.a cache;
    public final FileSystem fileSystem;

    public DiskCacheFactory(long maxSize, CleanupDispatcher dispatcher, FileSystem fileSystem, Path directory) {
        super();
        this.fileSystem = fileSystem;
        this.cache = new coil.disk.a(maxSize,dispatcher,fileSystem,directory);
    }
}
