package hik.business.os.convergence.feature.pushmessage

import hik.business.os.convergence.feature.pridatia.model.BaseUserInfo

import java.io.Serializable

/**
 * 用户自定义消息.
 */
class UserMessageModel(val id: String, val type: Int, val account: String,
                       val ip: String, val location: String) : BaseUserInfo(), Serializable
