/*
 * Builds an image download URL from baseUrl, an area code and a file name, and uses a per-area
 * folder only when isDiffForCountry is set.
 */
package hik.business.os.convergence.component.serverfiles.entity

data class DomainSource(
    private val id: Long,
    private val baseUrl: String,
    private val areaCode: String,
    val fileName: String,
    val version: String,
    val isDiffForCountry: Boolean,
) {
    // baseUrl is expected to end with a path separator
    fun getFullUrl(): String {
        // With baseUrl "b/", areaCode "X" and fileName "f.png", this gives
        // "b/appresource/image/X/f.png".
        return if (isDiffForCountry) {
            "${baseUrl}appresource/image/$areaCode/$fileName"
        } else {
            getUniversalUrl()
        }
    }

    fun getUniversalUrl(): String {
        return "${baseUrl}appresource/image/Universal/${fileName}"
    }
}
