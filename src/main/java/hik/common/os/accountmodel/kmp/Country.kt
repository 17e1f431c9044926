/*
 * Describes a country or area record and keeps a shared list of them, set through initAll.
 */
package hik.common.os.accountmodel.kmp

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class Country(
    val areaId: Int,
    val area: String?,
    val areaName: String?,
    val bannerUrl: String,
    val areaPhoneCode: String,
    val hcAreaId: Int,
    val areaShorthand: String,
    val areaImageName: String,
    val robotUrl: String,
) {

    companion object {

        private var countryList: ArrayList<Country> = arrayListOf()

        /**
         * Each read makes a fresh immutable copy of the stored ArrayList, so later caller edits to
         * that list appear in subsequent reads only.
         */
        val all: ImmutableList<Country>
            get() = countryList.toImmutableList()

        fun initAll(list: ArrayList<Country>) {
            this.countryList = list
        }

    }

}
