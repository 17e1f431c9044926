/*
 * Serializable message view model that carries one nullable UserMessageModel, null until a caller
 * assigns it.
 */
package hik.business.os.convergence.feature.pushmessage

import hik.business.os.convergence.feature.pridatia.model.BaseMessageViewModel

import java.io.Serializable

/**
 * 用户自定义消息model .
 */
class UserMessageViewModel : BaseMessageViewModel(), Serializable {
    var userModel: UserMessageModel? = null
}
