/*
 * Holds an account's device serials, session and site details; only siteName can be reassigned
 * after construction.
 */
package hik.business.os.convergence.model.bean.param

data class Tenant(val account: String, val deviceSerials: List<String>,
                  val sessionId: String,
                  var siteName: String,
                  val siteOwnerName: String, val timeZone: Int, val newTimeZoneId: String) {
}
