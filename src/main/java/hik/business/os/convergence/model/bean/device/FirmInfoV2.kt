/*
 * Holds one firmware file's details, adding appliedToCode and firmArea to the FirmInfo fields;
 * getVersion formats the private version field.
 */
package hik.business.os.convergence.model.bean.device

class FirmInfoV2(
    val appliedTo: String?,
    val appliedToCode: String?,
    val createdBy: String?,
    val creationTime: Long?,
    val fileName: String?,
    val fileType: Int?,
    val fileUrl: String?,
    val firmArea: String?,
    val modelCode: String?,
    val modificationTime: Long?,
    val modifiedBy: String?
) {
    fun getVersion(): String? {
        // For example, "2.0_7" returns "2.0build 7", and a null version returns null.
        return version?.replace("_", "build ")
    }

    private var version: String? = null
}
