/*
 * User info whose messageType, a CustomNotifyType, is fixed at construction and cannot be changed
 * afterwards.
 */
package hik.business.os.convergence.feature.pridatia.model

import hik.business.os.convergence.feature.messagecenter.CustomNotifyHelper.CustomNotifyType

import java.io.Serializable

class CustomNotifyUserInfo(val messageType: CustomNotifyType) : BaseUserInfo(), Serializable
