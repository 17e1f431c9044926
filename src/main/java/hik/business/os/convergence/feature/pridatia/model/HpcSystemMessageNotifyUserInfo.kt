/*
 * Serializable notification payload for system messages, holding a badge count, id and message
 * type.
 */
package hik.business.os.convergence.feature.pridatia.model

import java.io.Serializable

class HpcSystemMessageNotifyUserInfo : BaseUserInfo(), Serializable {
    var badge = 0
    var id = ""
    var msgType = ""
}
