/*
 * Serializable message view model that carries an optional activity-message notification payload.
 */
package hik.business.os.convergence.feature.pridatia.model

import java.io.Serializable

class HpcActivityMessageViewModel:BaseMessageViewModel(), Serializable{
    var notifyUserInfo:HpcActivityMessageNotifyUserInfo?=null
}
