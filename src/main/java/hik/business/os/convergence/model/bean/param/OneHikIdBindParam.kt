/*
 * Data class pairing a ticket string with a service string, both required.
 */
package hik.business.os.convergence.model.bean.param

data class OneHikIdBindParam(
    val ticket: String,
    val service: String
)
