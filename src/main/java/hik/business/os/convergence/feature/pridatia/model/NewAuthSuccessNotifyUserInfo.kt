/*
 * Serializable notification payload whose message type is fixed at construction and whose badge is
 * a Double.
 */
package hik.business.os.convergence.feature.pridatia.model

import java.io.Serializable

class NewAuthSuccessNotifyUserInfo(val messageType: String): BaseUserInfo(), Serializable {
    var id = ""
    var linkUrl = ""
    var badge = 0.toDouble()
}
