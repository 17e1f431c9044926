/*
 * Serializable payload with a constructor-fixed message type, an id, a link URL and a Double
 * badge.
 */
package hik.business.os.convergence.feature.pridatia.model

import java.io.Serializable

class SaaSNotifyUserInfo(val messageType:String):BaseUserInfo(), Serializable {
    var id=""
    var linkUrl=""
    var badge=0.toDouble()
}
