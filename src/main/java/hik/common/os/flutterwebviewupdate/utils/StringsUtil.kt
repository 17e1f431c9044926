/*
 * Prefixes a slash when one is missing: "a/b" becomes "/a/b".
 */
package hik.common.os.flutterwebviewupdate.utils

fun String.convertUrl(): String {
    return if (this.startsWith("/")) {
        this
    } else {
        "/$this"
    }
}
