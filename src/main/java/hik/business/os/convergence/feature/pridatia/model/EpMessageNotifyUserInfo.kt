/*
 * User info holding a badge count, an id and a msgType, with msgType kept as a string.
 */
package hik.business.os.convergence.feature.pridatia.model

import java.io.Serializable

class EpMessageNotifyUserInfo : BaseUserInfo(), Serializable {
    var badge: Int = 0
    var id: String = ""
    var msgType: String = ""
}
