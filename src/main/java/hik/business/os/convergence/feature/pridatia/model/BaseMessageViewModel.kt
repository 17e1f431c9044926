/*
 * Serializable base for message models; type starts at -2 until assigned, and alert and userInfo
 * start as null.
 */
package hik.business.os.convergence.feature.pridatia.model

import java.io.Serializable

open class BaseMessageViewModel : Serializable {
    var userInfo: BaseUserInfo? = null
    var utcTime: String? = null
    var type: Int = -2
    var alert: BaseAlert? = null
}
