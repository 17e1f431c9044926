/*
 * Message model that adds a typed CustomNotifyUserInfo next to the inherited userInfo field.
 */
package hik.business.os.convergence.feature.pridatia.model

import java.io.Serializable

class CustomMessageViewModel : BaseMessageViewModel(), Serializable {
    var notifyUserInfo: CustomNotifyUserInfo? = null
}
