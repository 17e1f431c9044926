/*
 * Opens MMKV namespaces for callers. Factory initializes MMKV once per process.
 * openEncryptedNamespace then takes a per-namespace file lock, checks the name, and brackets the
 * MMKV open with calls made under MmkvFactory.lock: one before the open, and one after its success
 * or failure. The returned MmkvStore wraps the opened instance. Locks are kept in
 * LockFileNames.lockRegistry and nothing here releases them, so a namespace stays locked for the
 * life of the process.
 */
package com.renvino.hzkv

import android.content.Context
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import ezpm.dispatch23.TaskDispatcher
import ezpm.alarm3.CallbackDispatcher
import app.deferred.DispatchFunction
import ezpm.storage.LockFileNames
import ezpm.storage.MmkvFactory
import ezpm.storage.KeyValueStore
import ezpm.storage.MmkvStore
import ezpm.alarm.ui.DeferredCall as OpenStateBlock
import java.io.File
import java.io.RandomAccessFile
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException

object MmkvStorage {
    class Factory(context: Context) {

        /**
         * The check is repeated under initLock on the volatile flag, so concurrent Factory
         * constructions call MMKV.initialize once; openEncryptedNamespace's getRootDir depends on
         * it.
         */
        init {
            val applicationContext = context.applicationContext
            if (!initialized) {
                synchronized(initLock) {
                    if (!initialized) {
                        MMKV.initialize(applicationContext, MMKVLogLevel.LevelInfo)
                        initialized = true
                    }
                }
            }
        }

        // The store of the namespaces' encryption states and re-key markers, opened lazily
        // (DispatchFunction kind 3 reads it). Its namespace name is in no file: one under the
        // reserved "__hzkv" prefix keeps it apart from the callers' namespaces.
        private val storage = TaskDispatcher(CallbackDispatcher(lazy { MMKV.mmkvWithID("__hzkv_meta", MMKV.SINGLE_PROCESS_MODE) }, 9), 9)

        /** Open the namespace in single-process mode, holding a file lock so no other process can open it. */
        fun openEncryptedNamespace(
            namespace: String
        ): KeyValueStore {
            // Checked again inside lockMonitor so two threads opening the same namespace take the
            // file lock only once; later opens in this process skip locking entirely.
            if (!LockFileNames.lockRegistry.containsKey(namespace)) {
                synchronized(LockFileNames.lockMonitor) {
                    if (!LockFileNames.lockRegistry.containsKey(namespace)) {
                        val rootDir = MMKV.getRootDir()
                            ?: throw IllegalStateException("MMKV root directory is unavailable; MMKV not initialized yet.")
                        val lockDir = File(File(rootDir), "__hzkv_process_locks")
                        lockDir.mkdirs()
                        val lockFile = RandomAccessFile(File(lockDir, LockFileNames.lockFileName(namespace)), "rw")
                        var lock: FileLock? = null
                        try {
                            // tryLock does not wait: a null return means another process holds the
                            // lock.
                            lock = lockFile.channel.tryLock()
                        } catch (e: OverlappingFileLockException) {
                            // Already locked inside this process; treated as not acquired below
                        }
                        if (lock == null) {
                            runCatching { lockFile.close() }
                            throw IllegalStateException(
                                "MMKV namespace '$namespace' is already opened by another process. " +
                                    "hzkv-mmkv only supports SINGLE_PROCESS_MODE; multi-process access is not supported in this build. " +
                                    "Check for android:process splits or remove cross-process MMKV usage on this namespace."
                            )
                        }
                        // Keeping the lock in the registry is what lets later calls for this
                        // namespace skip the file check.
                        LockFileNames.lockRegistry.put(namespace, lock)
                    }
                }
            }

            if (namespace.isBlank()) {
                throw IllegalArgumentException("MMKV encrypted namespace must not be blank.")
            }
            if (namespace.startsWith("__hzkv")) {
                throw IllegalArgumentException("MMKV namespace '$namespace' uses reserved hzkv prefix '__hzkv'.")
            }

            // Each state call runs under MmkvFactory.lock, so calls for different namespaces never
            // interleave, while the MMKV open itself runs outside that lock.
            val beginOpen = DispatchFunction(3, namespace, storage)
            synchronized(MmkvFactory.lock) {
                beginOpen.invoke()
            }
            val mmkv = try {
                MMKV.mmkvWithID(namespace, MMKV.SINGLE_PROCESS_MODE)
            } catch (e: Throwable) {
                // The failure call runs first, then the original throwable is rethrown unchanged,
                // so callers still see MMKV's own error.
                val openFailed = OpenStateBlock(namespace, 4)
                synchronized(MmkvFactory.lock) {
                    openFailed.invoke()
                }
                throw e
            }
            val opened = OpenStateBlock(namespace, 3)
            synchronized(MmkvFactory.lock) {
                opened.invoke()
            }

            return MmkvStore(mmkv)
        }

        companion object {
            @Volatile
            private var initialized = false
            private val initLock = Any()
        }
    }
}
