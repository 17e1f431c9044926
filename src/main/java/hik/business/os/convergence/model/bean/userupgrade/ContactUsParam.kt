/*
 * Holds one non-null country code string as a parameter object.
 */
package hik.business.os.convergence.model.bean.userupgrade

data class ContactUsParam(val countryCode: String)
