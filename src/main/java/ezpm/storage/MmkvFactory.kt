/*
 * Keeps the application context and builds MmkvStorage factories from it, so appContext must be
 * set before createFactory is called. It also defines the one reserved internal key that callers
 * can test for or reject.
 */
package ezpm.storage

import android.content.Context
import com.renvino.hzkv.MmkvStorage

public object MmkvFactory   {
    public val lock = Any()

    public var appContext: Context? = null

    public fun createFactory(): MmkvStorage.Factory {
        // A null context means initialization has not run yet, so this throws
        // IllegalStateException instead of building a factory.
        val context =
            this.appContext
                ?: throw IllegalStateException(
                    "hzkv-mmkv is not initialized. androidx.startup normally does this for " +
                            "you via MmkvStorageInitializer; if InitializationProvider is disabled, or " +
                            "you are in a unit test, call MmkvStorageInitializer().create(context) once before MmkvFactory()."
                )
        return MmkvStorage.Factory(context)
    }


    public fun isInternalKey(key: String): Boolean =
        key == "__hzkv_internal.encryption_sentinel"

    public fun requireNotInternal(key: String) {
        require(!MmkvFactory.isInternalKey(key)) {
           "MMKV key '$key' is reserved for hzkv internals."
        }
    }
}
