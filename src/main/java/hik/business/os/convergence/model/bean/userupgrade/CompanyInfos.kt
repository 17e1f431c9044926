/*
 * Carries one company's profile, contact, upgrade and login fields as a Parcelable value that can
 * be passed between Android components. Most properties are read-only, but isSelected, isExpand,
 * hpcFlag and isSyscom are vars that can be changed on an existing instance. Sub-companies are
 * held as a nullable list of SubCompany values.
 */
package hik.business.os.convergence.model.bean.userupgrade

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor, so every property, including the
 * vars, is written and restored, and any new constructor property is parcelled too. Strings and
 * Ints default to null and Booleans to false, except parentCompanyDisplay, which defaults to true.
 * hikUpgradeFlag is nullable, so an unset flag stays apart from false. Data-class equals and
 * hashCode use every property, so changing isSelected or isExpand changes both.
 */
@Parcelize
data class CompanyInfos(val subCompanyList: ArrayList<SubCompany>? = null,
                        val adminUpgradeFlag: Boolean = false,
                        val authFlag: Int? = null,
                        val companyAddress: String? = null,
                        val companyArea: String? = null,
                        val companyCity: String? = null,
                        val companyId: String? = null,
                        val companyLogo: String? = null,
                        val companyName: String? = null,
                        val companyState: String? = null,
                        val companyStreet: String? = null,
                        val companyType: String? = null,
                        val country: String? = null,
                        val email: String? = null,
                        val firstName: String? = null,
                        val firstUpgrade: Boolean = false,
                        val haveParallerAccount: Boolean = false,
                        val imageUrl: String? = null,
                        val installerId: String? = null,
                        val juridicalPersonFlag: Boolean = false,
                        val lastName: String? = null,
                        val oneHikId: String? = null,
                        val phone: String? = null,
                        val token: String? = null,
                        val upgradeFlag: Boolean = false,
                        val upgradeStrategy: Int? = null,
                        val userType: String? = null,
                        val vatNumber: String? = null,
                        val subscribeStatus: Boolean = false,
                        val installerEmail: String?=null,
                        val hikUpgradeFlag: Boolean? = null,
                        val parentCompanyDisplay: Boolean = true,
                        var isSelected: Boolean = false,
                        var isExpand: Boolean = false,
                        var hpcFlag: Boolean = false,
                        var isSyscom: Boolean = false,
                        // Set by SettingsActivity on the forced-upgrade entry of a OneHikId login.
                        val oneHikIdLogin: Boolean = false) : Parcelable
