/*
 * Reads the app's display name and version string from the package manager. It also takes a
 * snapshot of JVM heap use in megabytes and logs it through UserSubmitLog.
 */
package hik.common.os.usersubmitlog.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

object AppUtils {
    fun getAppName(context: Context): String {
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    fun getAppVersion(context: Context): String {
        // From API 33 the flags are passed through PackageInfoFlags, while older levels use the
        // plain int overload.
        val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            context.packageManager.getPackageInfo(context.packageName, 0)
        }
        // versionName may be null, and in that case an empty string is returned.
        return packageInfo.versionName ?: ""
    }

    /**
     * 当前app内存
     */
    fun getMemory(): AppMemory {
        val runtime = Runtime.getRuntime()
        // Bytes are divided by 1024*1024, so 268435456 bytes gives 256.0.
        val maxMemory = runtime.maxMemory() * 1.0 / (1024 * 1024) //获取JVM最大内存
        val totalMemory = (runtime.totalMemory() * 1.0 / (1024 * 1024)).toFloat() //获取JVM当前内存
        val freeMemory = (runtime.freeMemory() * 1.0 / (1024 * 1024)).toFloat() //获取JVM空闲内存
        // For example, a total of 64 with 24 free gives 40. maxMemory is the ceiling the heap may
        // grow to, not the current size.
        val usingMemory = totalMemory - freeMemory //已用内存 = 当前内存 - 空闲内存
        UserSubmitLog.d(
            "app运行内存", "totalMemory:" + totalMemory +
                "-freeMemory:" + freeMemory +
                "-usingMemory:" + usingMemory
        )
        return AppMemory(
            maxMemory.toFloat(),
            totalMemory,
            freeMemory,
            usingMemory
        )
    }
}
