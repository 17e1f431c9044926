/*
 * Sets up a size-bounded disk cache that uses okio paths and a coroutine context for background
 * work. Construction rejects a non-positive maxSize, then derives journal, temporary-journal and
 * backup-journal paths inside directory. It also builds an access-ordered map, a single-lane
 * coroutine scope and a directory-creating wrapper around fileSystem. Closing synchronizes on
 * lock, the same monitor any other guarded work here uses.
 */
package app.storage2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import okio.FileSystem
import okio.Path

@OptIn(ExperimentalStdlibApi::class)
class DiskLruCache2(
    fileSystem: FileSystem,
    directory: Path,
    taskContext: CoroutineContext,
    maxSize: Long,
) : AutoCloseable {

    companion object {
        init {
            Regex("[a-z0-9_-]{1,120}")
        }
    }

    val lock = Any()

    init {
        // Zero counts as invalid too, so the smallest accepted size is 1.
        if (maxSize <= 0) {
            throw IllegalArgumentException("maxSize <= 0")
        }
        val journalFile = directory.resolve("journal")
        val journalFileTmp = directory.resolve("journal.tmp")
        val journalFileBackup = directory.resolve("journal.bkp")
        // The true flag selects access order: each get moves an entry to the tail, so iteration
        // starts at the least recently used key.
        val lruEntries = LinkedHashMap<String, Any>(0, 0.75f, true)
        // Falls back to Dispatchers.IO when taskContext has nothing under CoroutineDispatcher.Key. limitedParallelism(1) runs
        // at most one task at a time.
        val ioContext = taskContext +
                SupervisorJob() +
                (taskContext[CoroutineDispatcher.Key] ?: Dispatchers.IO).limitedParallelism(1)
        val cleanupScope = CoroutineScope(ioContext)
        val simpleFileSystem = DirectoryCreatingFileSystem(fileSystem)
    }

    override fun close() {
        synchronized(lock) {
        }
    }
}
