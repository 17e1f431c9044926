package ezpm.cache

import android.content.Context
import ezpm.util6.CacheManager
import hik.business.os.convergence.component.flurry.AppPerformanceAnalysis

/**
 * Background thread for cache statistics. Kind 1 sums the app's cache locations (the same five
 * that the settings screen shows as cache) and reports the total in bytes as DEV_CACHE_ANDROID.
 */
class CacheAnalysisThread(private val context: Context, private val kind: Int) : Thread() {

    override fun run() {
        when (kind) {
            1 -> {
                var size = CacheManager.getPathSize(context.cacheDir.path)
                val ledgerDir = context.getExternalFilesDir(null)
                size += CacheManager.getPathSize("${ledgerDir?.path}/media/HiFrame")
                size += CacheManager.getPathSize("${context.filesDir.path}/.com.google.firebase.crashlytics")
                size += CacheManager.getPathSize("${context.dataDir.path}/code_cache")
                // getPathSize cannot take a null path, so a missing external cache adds nothing.
                val externalCache = context.externalCacheDir
                if (externalCache != null) {
                    size += CacheManager.getPathSize(externalCache.path)
                }
                AppPerformanceAnalysis.reportValue(AppPerformanceAnalysis.Key.DEV_CACHE_ANDROID, size.toString())
            }
        }
    }
}
