/*
 * Wraps a native picture-inference engine from the "picturesearch" library. The companion keeps
 * one shared helper, builds it from files in the app's files directory and initializes a native
 * context, which is zero until init succeeds and again after release. inferJpgFile decodes the
 * image, then runs native inference under a per-helper mutex and returns the native string, or an
 * empty one. finalize releases the context under that same mutex, so release never overlaps an
 * inference.
 */
package hik.business.os.picturesearch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PictureSearchHelper(
    private val baseDir: String,
    private val configPath: String,
    private val nodeProtoConfigPath: String,
    private val modelPath: String
) {

    /**
     * Zero means not initialized or already released. It is volatile so that getOrCreate's
     * unlocked check sees writes made on other threads.
     */
    @Volatile
    private var nativeContext: Long = 0L

    private val inferMutex = Mutex()

    internal suspend fun initNative() {
        val nativeContext = withContext(Dispatchers.IO) {
            // An exception is logged and turned into 0, so both failure paths reach the same throw
            // below.
            runCatching { nativeInit(baseDir, configPath, nodeProtoConfigPath, modelPath, 0, 0) }
                .onFailure { UserSubmitLog.e("PictureSearchHelper", "nativeInit exception", it) }
                .getOrDefault(0L)
        }
        if (nativeContext == 0L) {
            throw IllegalStateException("nativeInit failed: native engine initialization error")
        }
        // The field is set only after success, so a failed init leaves 0 and getOrCreate will
        // build a new helper.
        this.nativeContext = nativeContext
    }

    suspend fun inferJpgFile(jpgPath: String): String {
        // Decoding runs outside the lock, so file reads don't hold up other inferences. An
        // undecodable file throws instead of returning empty.
        val bitmap = withContext(Dispatchers.IO) {
            BitmapFactory.decodeFile(jpgPath)
                ?: throw IllegalStateException("decode jpg failed: $jpgPath")
        }
        return withContext(Dispatchers.IO) {
            inferMutex.withLock {
                // A failed library load or a released context yields an empty string rather than
                // an exception.
                if (loadError != null || nativeContext == 0L) return@withContext ""
                // Stays on disk if the native inference takes the process down
                val marker = File(baseDir, "picturesearch_native_crash.marker")
                runCatching { marker.writeText("infer") }
                // A thrown exception becomes null after logging, and a null result also ends as an
                // empty string.
                val json = runCatching { nativeInferBitmap(nativeContext, bitmap, 0) }
                    .onFailure { UserSubmitLog.e("PictureSearchHelper", "nativeInferBitmap exception", it) }
                    .getOrNull()
                runCatching { marker.delete() }
                json ?: ""
            }
        }
    }

    fun finalize() {
        // runBlocking blocks the caller until any running inference releases the lock.
        runBlocking {
            inferMutex.withLock {
                if (nativeContext != 0L) {
                    runCatching { nativeRelease(nativeContext) }
                    nativeContext = 0L
                }
            }
        }
    }

    private external fun nativeInit(
        baseDir: String,
        configPath: String,
        nodeProtoConfigPath: String,
        modelPath: String,
        nodeIndex: Int,
        modelIndex: Int
    ): Long

    private external fun nativeInferBitmap(nativeContext: Long, bitmap: Bitmap, frameNum: Int): String?

    private external fun nativeRelease(nativeContext: Long)

    companion object {
        // This runs once, when the class is initialized. The failure is stored rather than thrown,
        // and create rethrows it.
        internal val loadError: Throwable? = runCatching { System.loadLibrary("picturesearch") }.exceptionOrNull()
        private val sharedMutex = Mutex()

        @Volatile
        internal var instance: PictureSearchHelper? = null

        suspend fun create(context: Context): PictureSearchHelper {
            loadError?.let { throw it }
            val baseDir = context.filesDir.absolutePath
            val configPath = File(baseDir, "picturesearch.cfg").absolutePath
            val nodeProtoConfigPath = File(baseDir, "node_proto_new.cfg").absolutePath
            val modelFile = File(baseDir, "picturesearchV1.km")
            // Only the model file is checked here. Missing config files are left to nativeInit.
            if (!modelFile.exists()) {
                throw PictureSearchModelNotFoundException("pictureSearch model not found: ${modelFile.absolutePath}")
            }
            val helper = PictureSearchHelper(baseDir, configPath, nodeProtoConfigPath, modelFile.absolutePath)
            helper.initNative()
            return helper
        }

        suspend fun getOrCreate(context: Context): PictureSearchHelper {
            // This fast path takes no lock. A helper whose context is 0 counts as absent.
            instance?.takeIf { it.nativeContext != 0L }?.let { return it }
            return sharedMutex.withLock {
                // The check is repeated under sharedMutex so that concurrent callers create only
                // one helper.
                instance?.takeIf { it.nativeContext != 0L }
                    ?: withContext(Dispatchers.IO) {
                        create(context.applicationContext)
                    }.also { instance = it }
            }
        }
    }
}
