/*
 * Declares two getters for a user token and a register URL.
 */
package hik.business.os.convergence.model.bean

interface AddDeviceTokenInfo {
    fun getUserToken(): String
    fun getRegisterUrl(): String
}
