/*
 * Holds one company flag, existEnableDevice, which defaults to true when omitted.
 */
package hik.common.os.accountmodel.kmp.company

data class CompanyPackage (
    val existEnableDevice: Boolean = true

)
