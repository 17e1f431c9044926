/*
 * Plain mutable holder of sharing fields; numeric fields start at zero, strings at null.
 */
package hik.business.os.convergence.feature.site.transfer.model

class SharedInfo {
    var isShared = 0
    var inviteInfo: String? = null
    var inviterName: String? = null
    var permission = 0
    var inviteUserId: String? = null
}
