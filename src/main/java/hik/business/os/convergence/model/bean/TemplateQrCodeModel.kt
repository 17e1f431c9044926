/*
 * Holds a handover ID and its expiry time, either possibly null.
 */
package hik.business.os.convergence.model.bean

data class TemplateQrCodeModel (
    /*
     * 转交 ID
     */
    val handoverId: String?,
    /*
     * 过期时间
     */
    val expireTime: Long?
)
