/*
 * Holds one firmware file's details; getVersion rewrites the private version field, or returns
 * null while it is unset.
 */
package hik.business.os.convergence.model.bean.device

class FirmInfo(
    val appliedTo: String?,
    val createdBy: String?,
    val creationTime: Long?,
    val fileName: String?,
    val fileType: Int?,
    val fileUrl: String?,
    val modelCode: String?,
    val modificationTime: Long?,
    val modifiedBy: String?
) {
    fun getVersion(): String? {
        // Each underscore becomes "build " with no leading space, so "1.2_3" returns "1.2build 3".
        return version?.replace("_", "build ")
    }

    private var version: String? = null
}
