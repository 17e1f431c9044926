/*
 * Maps the numeric-string company-type codes to enum constants, each carrying a display string
 * resource; getByValue resolves a code back to its constant.
 */
package hik.business.os.convergence.feature.account.upgrade.type

import hik.business.os.convergence.R

/** 公司类型 */
enum class EPHPCCompanyType(val value: String, val resId: Int) {
    OTHER("0", R.string.kOSCVGOthers),
    DISTRIBUTOR("1", R.string.kOSCVGDistributor),
    RESELLER("2", R.string.kOSCVGReseller),
    INSTALLER("4", R.string.kOSCVGInstaller),
    ARCHITECTS_ENGINEERS_CONSULTANT("5", R.string.kOSCVGArchitectsEngineersConsultant),
    SYSTEM_INTEGRATOR("6", R.string.kOSCVGSystemInstaller),
    END_USER("7", R.string.kOSCVGEndUser),
    OEM("8", R.string.kOSCVGOEM),
    GENERAL_CONTRACTOR("9", R.string.kOSCVGGeneralContractor),
    /**
     * Codes "0" and "10" share the kOSCVGOthers label, so both show the same text.
     */
    OTHERS("10", R.string.kOSCVGOthers),
    RETAILER("11", R.string.kOSCVGRetailer),
    WHOLE_SALER("12", R.string.kOSCVGWholeSaler),
    ARC("13", R.string.kOSCVGArcCenter),
    IT_PERSON("14", R.string.kOSCVGIT);

    companion object {
        /**
         * Cached once, so lookups don't copy the array that values() returns on every call.
         */
        @JvmField
        val values: Array<EPHPCCompanyType> = EPHPCCompanyType.values()

        /**
         * Returns the first constant whose code equals the input, or null for null or unlisted
         * codes such as "3".
         */
        @JvmStatic
        fun getByValue(value: String?): EPHPCCompanyType? =
                values.firstOrNull { it.value == value }

    }

}
