/*
 * Serializable message view model that pairs an optional work-order payload with an optional
 * ActiveManagedInfoModel.
 */
package hik.business.os.convergence.feature.pridatia.model

import java.io.Serializable

class SupportMessageViewModel:BaseMessageViewModel(), Serializable {
    var notifyUserInfo: WorkOrderNotifyUserInfo?=null
    var activeManagedInfoModel: ActiveManagedInfoModel?=null
}
