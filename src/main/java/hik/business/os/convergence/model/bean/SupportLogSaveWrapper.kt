/*
 * Mirrors part of SupportLogSaveParam, leaving out the client, company, installer and login
 * fields; operationResult is a Boolean here, not an Int.
 */
package hik.business.os.convergence.model.bean

data class SupportLogSaveWrapper(
    val errorCode: String? = null,
    val extend: String? = null,
    val operationContent: String,
    val operationObject: String? = null,
    val operationObjectType: String? = null,
    val operationResult: Boolean,
    val operationTime: Int? = null,
    val stayTime: Int? = null,
    val siteId: String? = null,
    val siteName: String? = null
)
