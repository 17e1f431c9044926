/*
 * Carries a device serial plus optional LAN address and credentials for the firmware code request;
 * HTTPS defaults to off.
 */
package hik.business.os.convergence.feature.device.ralmeno.device

data class RalmeNoParam(val serial: String,
                            val ip: String?,
                            val port: Int,
                            val userName: String?,
                            val password: String?,
                            val httpSEnable: Boolean = false)
