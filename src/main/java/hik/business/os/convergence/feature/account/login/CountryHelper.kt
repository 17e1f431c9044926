/*
 * Parses the country.json asset into a list of Country once, then answers lookups against it. Each
 * find method scans in file order and returns the first match, or null if none matches.
 * getFilteredCountries can drop entries with an empty code and always drops the United Kingdom
 * index, while findAntarcticaList wraps the Antarctica entry in a list.
 */
package hik.business.os.convergence.feature.account.login

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.utils.JsonUtils
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX

object CountryHelper {

    /**
     * Parsed once from the country.json asset on first access. This throws if App has no instance
     * yet.
     */
    val countryList by lazy {
        App.getInstance()
        App.instance.assets.open("country.json").use {
            // The TypeToken keeps the ArrayList<Country> element type for Gson, and use closes the
            // asset stream even if parsing throws.
            JsonUtils.GSON.fromJson<ArrayList<Country>>(it.bufferedReader(),
                object : TypeToken<ArrayList<Country>>() {}.type
            )
        }
    }

    @JvmStatic
    fun findByIndex(index: Int): Country? {
        for (country in countryList) {
            if (country.index == index) {
                return country
            }
        }
        return null
    }

    @JvmStatic
    fun findByValue(phoneStr: String): Country? {
        for (country in countryList) {
            // value's toString() must equal phoneStr exactly, so for a value of 44 only "44"
            // matches.
            if (country.value.toString()  == phoneStr) {
                return country
            }
        }
        return null
    }

    @JvmStatic
    fun findByCode(code: String): Country? {
        for (country in countryList) {
            if (country.code == code) {
                return country
            }
        }
        return null
    }

    @JvmStatic
    fun findByIndexText(country: String): Country? {
        for (country1 in countryList) {
            // The index is compared as decimal text: index 7 matches "7" but not "07".
            if (country1.index.toString() == country) {
                return country1
            }
        }
        return null
    }

    @JvmStatic
    fun findByIndexAndCode(index: Int, isCodeNonEmpty: Boolean): Country? {
        for (country in countryList) {
            // With isCodeNonEmpty true, entries with a null or empty code are skipped. With false,
            // this behaves like findByIndex.
            if (TextUtils.isEmpty(country.code) && isCodeNonEmpty) {
                continue
            }
            if (country.index == index) {
                return country
            }
        }
        return null
    }

    @JvmStatic
    fun getFilteredCountries(isCodeNonEmpty: Boolean): List<Country> {
        val list = mutableListOf<Country>()
        countryList.forEachIndexed { _, country ->
            if (!TextUtils.isEmpty(country.code) || !isCodeNonEmpty) {
                list.add(country)
            }
        }
        // The result is a new list, so callers can change it without touching countryList.
        return list.filterNot {
            it.index == PHONE_CODE_INDEX.PHONE_CODE_kUnitedKingdomUK.index
        }.toMutableList()
    }

    @JvmStatic
    fun findAntarcticaList(): ArrayList<Country> {
        val list = ArrayList<Country>()
        // Only the first Antarctica entry is taken, so the list holds zero or one element.
        countryList.firstOrNull { it.index == PHONE_CODE_INDEX.PHONE_CODE_kAntarctica.index }?.let {
            list.add(it)
        }
        return list
    }
}
