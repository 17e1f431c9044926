/*
 * Finds the CompanyTypeEnum constant whose getValue equals the code, scanning in declaration
 * order, and returns INSTALLER when no constant matches.
 */
package ezpm.companytype;

import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum;

public final class CompanyTypeResolver {
    public static CompanyTypeEnum fromValue(int code) {

        CompanyTypeEnum cte = null;
        for (CompanyTypeEnum it : CompanyTypeEnum.values()) {
            if (it.getValue() == code) {
                cte = it;
                break;
            }
        }

        return cte == null ? CompanyTypeEnum.INSTALLER : cte;
    }
}
