/*
 * Serializable message view model that holds an optional NewAuthSuccessNotifyUserInfo payload.
 */
package hik.business.os.convergence.feature.pridatia.model

import java.io.Serializable

class NewAuthSuccessMessageViewModel: BaseMessageViewModel(), Serializable {
    var notifyUserInfo:NewAuthSuccessNotifyUserInfo?=null
}
