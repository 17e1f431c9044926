/*
 * A plain pair of a version string and a limit flag, with no JSON annotations.
 */
package hik.business.os.convergence.component.serverfiles.entity

data class AppCheckData(val version: String, val limit: Boolean)
