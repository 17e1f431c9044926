/*
 * Describes a country or area record and derives display values when they are read. Most getters
 * only rename stored fields. The country and flag getters resolve resource names through
 * App.sInstance, so that instance must be set first. Registration support is decided by comparing
 * the area id with three phone-code indices, either on this object or on the country found for the
 * stored area id.
 */
package hik.business.os.convergence.feature.account.login.model

import androidx.annotation.Keep

import app.login2.CountryLookup

import app.callback6.AccountPrefs

import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX

import java.io.Serializable
import java.util.Locale

@Keep
class Country(var areaId: Int, var area: String?, var areaName: String?, var bannerUrl: String, var areaPhoneCode: String,
              var hcAreaId: Int, var areaShorthand: String, var areaImageName: String, val robotUrl: String) : Serializable {

    //belongServer
    val belongServer: String?
        get() = area

    //国家简写
    val code: String
        get() = areaShorthand

    //国家
    val country: String
        get() {
            // Looks up areaName as a string resource name. getIdentifier returns 0 when there is
            // no such resource, and that case becomes an empty string.
            val areaNameId = App.sInstance!!.resources.getIdentifier(areaName, "string", App.sInstance!!.packageName)
            return if (areaNameId == 0) {
                ""
            } else App.sInstance!!.resources.getString(areaNameId)
        }

    //国旗
    val flag: Int
        get() = App.sInstance!!.resources.getIdentifier(areaImageName.lowercase(Locale.getDefault()), "drawable", App.sInstance!!.packageName)

    /**
     * 流水号
     */
    val index: Int
        get() = areaId

    //电话区号
    val value: String
        get() = "+$areaPhoneCode"


    /**
     * 判断是不是巴西地区
     */
    val isBrazil: Boolean
        get() = PHONE_CODE_INDEX.PHONE_CODE_kBrazil.index == index

    val isUnSupportRegister: Boolean
        get() {
            // Reads the index getter once, so all three comparisons use the same value.
            val index = index
            return (PHONE_CODE_INDEX.PHONE_CODE_kSyria.index == index
                    || PHONE_CODE_INDEX.PHONE_CODE_kAntarctica.index == index
                    || PHONE_CODE_INDEX.PHONE_CODE_kMainlandChina.index == index)
        }

    companion object {

        val isUnSupportRegister: Boolean
            get() {
                // Resolves the stored area id to a country. When nothing is found, the result is
                // false rather than an exception.
                val country = CountryLookup.findCountry(AccountPrefs.getInstance().getAreaId2(), true)
                return country != null && country.isUnSupportRegister
            }
    }
}
