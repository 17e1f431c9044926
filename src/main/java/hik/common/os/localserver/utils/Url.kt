/*
 * Builds request URLs by cutting any fragment text off a page URL, joining it to a path with one
 * slash between, and trimming slashes from module names.
 */
package hik.common.os.localserver.utils

import android.net.Uri

fun concatUrl(baseUrl: String, path: String): String {
    return getBaseUrl(baseUrl).removeSuffix("/") + (if (path.startsWith("/")) "" else "/") + path
}

fun getBaseUrl(loadUrl: String) = loadUrl.removeSuffix(Uri.parse(loadUrl).fragment ?: "")

fun getModuleName(path: String) = if (path.isEmpty()) path else path.removePrefix("/").removeSuffix("/")
