/*
 * Mutable holder for a company's profile, partner, package and capability data. Every field has a
 * default, so an instance can be created empty and then filled field by field.
 */
package hik.common.os.accountmodel.company

import java.util.ArrayList

class Company {

    var companyId: String? = null
    var companyLogo: String? = null
    var companyName: String? = null
    var companyType: Int = 0
    var companyState: String? = null
    var companyAddress: String? = null
    var companyStreet: String? = null
    var companyCity: String? = null
    var country: String? = null
    var supportEmail: String? = null
    var dppAccount: String? = null
    var dppBindStatus = false
    var syscomCompanyId: String? = null

    var postalCodeCapability = 0
    var authFlag = 0
    var partnerNo: String? = null //公司渠道号
    var vatNumber: String? = null
    var partnerLevel = 0
    var pkg: CompanyPackage? = null
    var pointVipLevel = 0 //积分vip等级
    var discountVisible = false
    var sapId: String? = null
    var epCompanyType: Int? = null
    var companyExtendTag: Int? = null
    /**
     * Starts as an empty list rather than null, so callers can iterate it without a null check.
     */
    var ability2List: ArrayList<CompanyAbility2> = ArrayList()

}
