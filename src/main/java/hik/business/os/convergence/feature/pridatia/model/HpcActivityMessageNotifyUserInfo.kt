/*
 * Serializable notification payload for activity messages, holding a badge count, id, message type
 * and link URL.
 */
package hik.business.os.convergence.feature.pridatia.model

import java.io.Serializable

class HpcActivityMessageNotifyUserInfo :BaseUserInfo(), Serializable {
    var badge = 0
    var id = ""
    var msgType = ""
    var linkUrl:String= ""
}
