/*
 * Lists the company types, each with an integer code that does not follow declaration order;
 * getCompanyType passes the code lookup to CompanyTypeResolver.
 */
package hik.business.os.convergence.feature.main.constant

import ezpm.companytype.CompanyTypeResolver
import kotlin.jvm.JvmStatic

enum class CompanyTypeEnum(val value: Int) {
    INSTALLER(0),
    SYSTEM(1),
    RESELLER(7),
    ALARM(2),
    END_USER(3),
    IT(4),
    OEM(8),
    CUSTOM(5);

    companion object {
        @JvmStatic
        fun getCompanyType(value: Int): CompanyTypeEnum = CompanyTypeResolver.fromValue(value)
    }
}
