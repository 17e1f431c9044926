/*
 * Drops one trailing slash only: "a//" becomes "a/".
 */
package hik.common.os.axalarmmodule.ktx

fun String.removeTrailingSlash(): String {
    return if (this.endsWith("/")) {
        this.dropLast(1)
    } else {
        this
    }
}
