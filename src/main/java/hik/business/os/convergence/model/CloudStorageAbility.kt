/*
 * Data class holding one cloud storage ability record in mutable fields.
 */
package hik.business.os.convergence.model

data class CloudStorageAbility(var clientSource: Int, var code: String, var enable: Boolean, var id: String, var parentId: String, var remark: String, var type: Int, var value: String)
