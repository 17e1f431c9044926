/*
 * Immutable record of one trusted device; every field is nullable and defaults to null, so any
 * subset can be supplied.
 */
package hik.business.os.convergence.model.bean.account

data class TrustDevice(
        /**设备名称 */
        val deviceName: String? = null,
        /**设备code */
        val deviceCode: String? = null,
        /**状态 */
        val status: Int? = null,
        /**ip地址 */
        val ipAddress: String? = null,

        /**创建时间 */
        val createTime: Long? = null,
        /**当前登录设备 */
        val loginClient: Int? = null)
