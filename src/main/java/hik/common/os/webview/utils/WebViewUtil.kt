/*
 * Returns the installed WebView version name. It prefers the provider package that WebViewCompat
 * reports and falls back to the package manager entry for com.google.android.webview. If neither
 * yields a name, it returns an empty string.
 */
package hik.common.os.webview.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.webkit.WebViewCompat

/**
 * WebView 相关工具方法
 */
object WebViewUtil {


    /**
     * 获取webview版本名称
     *
     * WebViewCompat.getCurrentWebViewPackage 取不到时，用 PackageManager.getPackageInfo("com.google.android.webview", 0).versionName 来获取
     *
     */
    fun getWebViewVersion(context: Context): String {
        val webViewPackageInfo = WebViewCompat.getCurrentWebViewPackage(context.applicationContext)
        var version: String = if (webViewPackageInfo != null) webViewPackageInfo.versionName else ""

        // The fallback runs both when there is no provider package and when the provider's
        // versionName is empty.
        if (TextUtils.isEmpty(version)) {
            // 为空时从 PackageManager 读取 com.google.android.webview 的版本
            val packageManager = context.applicationContext.packageManager
            if (packageManager != null) {
                try {
                    // If the package is not installed, NameNotFoundException is swallowed and
                    // version stays empty.
                    val pi = packageManager.getPackageInfo("com.google.android.webview", 0)
                    version = pi.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                }
            }

        }

        return version

    }
}
