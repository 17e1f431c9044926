/*
 * Queries the device's WebView implementation through AndroidX WebViewCompat. If the current
 * provider reports nothing, each method falls back to looking up one fixed package through the
 * PackageManager.
 */
package hik.common.os.flutterwebviewupdate.utils

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.webkit.WebViewCompat

object WebViewUtil {
    /**
     * 直接获取内置 webview 的ver
     */
    fun getWebViewVersion(context: Context): String {
        val packageInfo = WebViewCompat.getCurrentWebViewPackage(context.applicationContext)
        // Uses the versionName of the active WebView provider package, or empty if there is none.
        var webViewVersion: String = if (packageInfo != null) packageInfo.versionName else ""
        if (TextUtils.isEmpty(webViewVersion)) {
            val packageManager = context.applicationContext.packageManager
            if (packageManager != null) {
                try {
                    // Falls back to the installed Google WebView package's version. If that
                    // package is missing, the result stays empty.
                    webViewVersion = packageManager.getPackageInfo("com.google.android.webview", 0).versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        return webViewVersion
    }

    /**
     * 判断是否系统webview 的对应的包名是华为的webview
     */
    fun isHuaweiWebViewVersion(context: Context): Boolean {
        val packageInfo = WebViewCompat.getCurrentWebViewPackage(context.applicationContext)
        // If a provider is reported, its package name alone decides the result, with no fallback.
        var webViewVersion: String = if (packageInfo != null) packageInfo.packageName else ""
        if (TextUtils.isEmpty(webViewVersion)) {
            val packageManager = context.applicationContext.packageManager
            if (packageManager != null) {
                try {
                    // With no provider reported, this checks whether the Huawei WebView package is
                    // installed at all.
                    webViewVersion = packageManager.getPackageInfo("com.huawei.webview", 0).packageName
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        // An empty name fails this prefix test, so the method returns false.
        return webViewVersion.startsWith("com.huawei.webview")
    }
}
