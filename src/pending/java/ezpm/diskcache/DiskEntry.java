/*
 * Tracks one keyed entry of a coil.disk.a instance: two clean file paths, their matching .tmp
 * dirty paths, a length per file, the current editor and a count of open snapshots. snapshot()
 * returns a Snapshot2 only when the entry is readable, has no editor and is not marked writing.
 * Each snapshot it returns raises lockCount, which Snapshot2.close lowers again.
 */
package ezpm.diskcache;

import java.io.IOException;
import java.util.ArrayList;

import ezpm.editor.CacheEditor;
import okio.Path;

public final class DiskEntry {
    public final String key;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public final long[] lengths;
    public CacheEditor editor;
    public boolean readable;
    public boolean writing;
    public int lockCount;
    public final coil.disk.a cache;

    public final Snapshot2 snapshot() throws IOException {
        if (!readable || editor != null || writing) {
            return null;
        }

        ArrayList files = this.cleanFiles;
        int size = files.size();

        coil.disk.a diskCache = cache;
        for (int i = 0; i < size; i++) {
            Path path = (Path) files.get(i);
            // If any clean file is missing, the entry is passed to s and no snapshot is returned.
            if (!diskCache.p.exists(path)) {
                  try {
                      diskCache.s(this);
                  } catch (IOException e) {
                  }
                  return null;
              }
        }

        lockCount++;
        return new Snapshot2(diskCache, this);
    }


    public DiskEntry(coil.disk.a cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        StringBuilder fileBuilder = new StringBuilder(key);
        fileBuilder.append('.');
        int truncateTo = fileBuilder.length();
        // Example: key "abc" yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp, each resolved against
        // a_3; setLength trims back to "abc." between iterations.
        for (int i = 0; i < 2; i++) {
            fileBuilder.append(i);
            cleanFiles.add(this.cache.a_3.resolve(fileBuilder.toString()));
            fileBuilder.append(".tmp");
            dirtyFiles.add(this.cache.a_3.resolve(fileBuilder.toString()));
            fileBuilder.setLength(truncateTo);
        }
    }
}
