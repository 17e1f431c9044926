/*
 * Keeps boolean flags in a private SharedPreferences file: a once-only function-description flag
 * and per-key correction switches. Writes are saved asynchronously with apply.
 */
package hik.common.os.arinfodisplay.util

import android.content.Context

internal object CacheUtil {


    /**
     * The file is opened on first access and throws IllegalStateException if
     * GlobalUtil.applicationContext is still null. A lazy keeps no failed result, so a later call
     * tries again.
     */
    private val cacheDelegate = lazy {
        GlobalUtil.applicationContext?.getSharedPreferences(CACHE_FILE_NAME, Context.MODE_PRIVATE)
            ?: throw IllegalStateException("Application context is not initialized")
    }

    private val cache get() = cacheDelegate.value

    const val CACHE_FILE_NAME = "c-os-arid"
    const val KEY_OPEN_CORRECT_PREFIX = "openCorrect_"
    const val KEY_FUNC_DESC_DISPLAYED = "funcDescDisplayed"

    val funcDescDisplayed get() = cache.getBoolean(KEY_FUNC_DESC_DISPLAYED, false)

    fun isOpenCorrect(key: String) = cache.getBoolean("$KEY_OPEN_CORRECT_PREFIX$key", false)

    fun setFuncDescDisplayed() = cache.edit().putBoolean(KEY_FUNC_DESC_DISPLAYED, true).apply()

    fun setOpenCorrect(key: String, open: Boolean) {
        cache.edit().putBoolean("$KEY_OPEN_CORRECT_PREFIX$key", open).apply()
    }
}
