/*
 * Holds one company/installer record for the user upgrade flow and turns its nullable fields into
 * display text. Most getters pass one field straight through orDashIfBlank. The identity and
 * company type getters read string resources through App.sInstance, which must be set before they
 * are called. The address getter joins two fields. The class is Parcelable, so instances can be
 * passed between Android components.
 */
package hik.business.os.convergence.model.bean.userupgrade

import android.os.Parcelable
import ezpm.util4.AppHelpers.orDashIfBlank
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.account.upgrade.type.EPHPCCompanyType
import hik.business.os.convergence.feature.account.upgrade.type.UserType
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserUpgradeEpInfo(
    val authFlag: String?,
    val companyAddress: String?,
    val companyArea: String?,
    val companyCity: String?,
    val companyId: String?,
    val companyLogo: String?,
    val companyName: String?,
    val companyState: String?,
    val companyStreet: String?,
    val country: String?,
    val imageUrl: String?,
    val installerId: String?,
    val token: String?,
    val userType: String?,
    val companyType: String?,
    val vatNumber: String?,
    val phone: String?,
    val email: String?,
    val juridicalPersonFlag: Boolean = false,
    val customCompanyType: String?,
    var hpcFlag: Boolean = false,
    var isSelected: Boolean = false,
    var isExpand: Boolean = false,
) : Parcelable {

    /**
     * Only the exact strings "1" and "2" count; null or any other value gives false.
     */
    val isAuthenticated: Boolean
        get() = authFlag == "1" || authFlag == "2"

    val userIdentityStr: String
        get() {
            // Only an exact match with UserType.ADMIN.value picks the admin label; null and every
            // other value get the basic-user label.
            val resId: Int = when (userType) {
                UserType.ADMIN.value -> {
                    //管理员
                    R.string.kOSCVGAdmin2
                }
                else -> {
                    //基础用户
                    R.string.kOSCVGBasicUser
                }
            }
            return App.sInstance!!.getString(resId)
        }

    val companyTypeStr: String
        get() {
            var companyTypeStr: String = ""
            //公司类型
            var type: EPHPCCompanyType? = null
            // Linear search by raw value; with no match, type stays null and the result is built
            // from an empty string.
            for (item in EPHPCCompanyType.values()) {
                if (item.value == companyType) {
                    type = item
                    break
                }
            }
            type?.also {
                companyTypeStr = App.sInstance!!.getString(it.resId)
                customCompanyType?.also { custom ->
                    if (custom.isNotBlank()
                        && (type == EPHPCCompanyType.OTHER
                                || type == EPHPCCompanyType.OTHERS)
                    ) {
                        // For example, an OTHER type with custom text "Retail" gives the type's
                        // label followed by "(Retail)".
                        companyTypeStr = "${companyTypeStr}($custom)"
                    }
                }
            }
            return orDashIfBlank(companyTypeStr)
        }

    fun getAddressStr(): String {
        // Street comes first and address second, and a blank part is skipped. The ", " is added
        // only when both are present, so "Main St" and "Unit 5" give "Main St, Unit 5".
        var address = ""
        companyStreet?.also {
            if (it.isNotBlank()) {
                address += companyStreet
            }
        }
        companyAddress?.also {
            if (it.isNotBlank()) {
                if (address.isNotEmpty()) {
                    address += ", "
                }
                address += companyAddress
            }
        }
        return orDashIfBlank(address)
    }

    fun getCompanyNameStr(): String {
        return orDashIfBlank(companyName)
    }

    fun getTaxNoStr(): String {
        return orDashIfBlank(vatNumber)
    }

    fun getPhoneStr(): String {
        return orDashIfBlank(phone)
    }

    fun getEmailStr(): String {
        return orDashIfBlank(email)
    }

    fun getCompanyCityStr(): String {
        return orDashIfBlank(companyCity)
    }

    fun getCompanyStateStr(): String {
        return orDashIfBlank(companyState)
    }

}
