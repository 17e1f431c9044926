/*
 * Holds an address as four required strings and an optional postcalCode; it is Serializable.
 */
package hik.business.os.convergence.feature.account.register.model

import java.io.Serializable

class CompanyAddressBean(val address1: String, val address2: String, val city: String, val provice: String, val postcalCode: String?) : Serializable
