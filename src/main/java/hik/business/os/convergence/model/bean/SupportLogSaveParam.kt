/*
 * Holds one support log save record as an immutable value with generated equals, copy and
 * toString.
 */
package hik.business.os.convergence.model.bean

/**
 * Only clientVersion, operationContent and operationResult must be passed; other fields default to
 * null, and loginClient defaults to 0.
 */
data class SupportLogSaveParam(
    val clientVersion: String,
    val companyId: String? = null,
    val countryCode: String? = null,
    val errorCode: String? = null,
    val extend: String? = null,
    val installerEmail: String? = null,
    val installerId: String? = null,
    val loginClient: Int = 0,
    val oneHIkId: String? = null,
    val operationContent: String,
    val operationObject: String? = null,
    val operationObjectType: String? = null,
    val operationResult: Int,
    val operationTime: Int? = null,
    val stayTime: Int? = null,
    val siteId: String? = null,
    val siteName: String? = null
)
