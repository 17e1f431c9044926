/*
 * Work-order notification payload made of string fields and a Double time; this class does not
 * declare Serializable itself.
 */
package hik.business.os.convergence.feature.pridatia.model

/**
 * 通知用户信息
 */
class WorkOrderNotifyUserInfo : BaseUserInfo() {
    var time = 0.0
    var caseId = ""
    var countryCode = ""
    var language = ""
    var userId = ""
    var type = ""
    var caseName = ""
    var msgId = ""
}
