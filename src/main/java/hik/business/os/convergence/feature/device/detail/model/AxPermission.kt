/*
 * Describes one permission node, and subList holds child nodes of the same type, forming a tree.
 */
package hik.business.os.convergence.feature.device.detail.model

class AxPermission (
    val codeId: Int,
    var pageDisplay: String,
    var sequence: Int,
    var hasPermission : Boolean,
    val subList: MutableList<AxPermission>
)
