/*
 * User info with a string messageType fixed at construction; its badge is a Double, while other
 * badges are Int.
 */
package hik.business.os.convergence.feature.pridatia.model

import java.io.Serializable

class GivePackageNotifyUserInfo(val messageType: String) : BaseUserInfo(), Serializable
{
    var badge: Double = 0.0
    var id: String = ""
    var linkUrl: String = ""
}
