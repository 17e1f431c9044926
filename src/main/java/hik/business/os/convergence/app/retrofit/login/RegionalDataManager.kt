/*
 * Stores region-scoped settings in the account SharedPreferences, building most keys by appending
 * the current cached cloud URL (regionKey) to a fixed prefix, so each region keeps its own values.
 * Readers of app check data and prophesy lists fall back to the same prefix suffixed with
 * lastRegionKey when the current key holds nothing. Objects go in as JSON through GsonUtils and
 * are parsed back on read. Gray lists use a fixed prefix plus a country id instead of the region,
 * and the e-partner timestamp uses a fixed key.
 */
package hik.business.os.convergence.app.retrofit.login

import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.JsonParser
import app.log.Logger2
import app.callback6.AccountPrefs
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.serverfiles.entity.AppCheckData
import hik.business.os.convergence.model.bean.account.AccountGrayListModel
import hik.business.os.convergence.model.bean.param.ProphesyBean
import java.util.ArrayList
import java.util.Calendar

// 归属区域化相关的SharedPreferences数据
object RegionalDataManager {

    //属于区域化中的一部分
    val regionKey: String
        get() = CloudRetrofitClient.getInstance().cacheUrl!!

    /**
     * Suffix for the fallback keys below; until a caller assigns it, the fallbacks read the bare
     * prefix keys.
     */
    var lastRegionKey = ""

    /**
     * Each access re-reads regionKey, so after the cached URL changes, values written under the
     * old region are no longer found through these keys.
     */
    val ALL_COUNTRY_UPGRADE_STRATEGY: String
        get() = "all_country_upgrade_strategy_v2$regionKey"
    val EPARTNER_OPEN_GET: String
        get() = "epartner_open_get$regionKey"
    /**
     * Callers append a country id, e.g. id "86" gives key "epartner_account_gray_list86"; the V3
     * list uses its own prefix, so both versions can coexist.
     */
    val ACCOUNT_GRAY_LIST = "epartner_account_gray_list"
    val ACCOUNT_GRAY_LIST_V3 = "epartner_account_gray_list_v3"
    val RELEASE_NOTE_POP: String
        get() = "is_release_note_pop$regionKey"

    //开放注册地区列表
    val OPEN_REGISTER_COUNTRY: String
        get() = "open_register_country$regionKey"

    //安装检查相关配置
    val APP_CHECK_DATA: String
        get() = "app_check_data$regionKey"

    //开放预言结果
    val PROPHESY_INFO: String
        get() = "prophesy_info$regionKey"

    // 当前key取不到值时读取的备用key
    val lastOpenRegisterCountry: String
        get() = "open_register_country$lastRegionKey"

    val lastAppCheckData: String
        get() = "app_check_data$lastRegionKey"

    val lastProphesyInfo: String
        get() = "prophesy_info$lastRegionKey"

    /**
     * Reads false when nothing was stored for the current region.
     */
    @JvmStatic
    val releaseNoteNeedPop: Boolean
        get() = AccountPrefs.getInstance().prefs.getBoolean(RELEASE_NOTE_POP, false)

    @JvmStatic
    fun setRelealseNoteNeedPop(isPop: Boolean) {
        // apply() writes asynchronously, unlike the commit() calls used by most savers below.
        val editor: SharedPreferences.Editor = AccountPrefs.getInstance().prefs.edit()
        editor.putBoolean(RELEASE_NOTE_POP, isPop)
        editor.apply()
    }

    fun getAccountGrayList(countryId: String): String {
        return AccountPrefs.getInstance().prefs.getString(ACCOUNT_GRAY_LIST + countryId, "")!!
    }

    /**
     * A missing entry reads as "", which Gson parses to null, and any parse exception also yields
     * null, so callers must handle null.
     */
    fun getAccountGrayListObj(countryId: String): AccountGrayListModel? {
        return try {
            val jsonString = AccountPrefs.getInstance().prefs.getString(ACCOUNT_GRAY_LIST + countryId, "")
            GsonUtils.GSON.fromJson(jsonString, AccountGrayListModel::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun getAccountGrayListV3(countryId: String): String {
        return AccountPrefs.getInstance().prefs.getString(ACCOUNT_GRAY_LIST_V3 + countryId, "")!!
    }

    fun getAllCountryUpgradeStrategyInfo(): String {
        val manager = AccountPrefs.getInstance()
        // Reads the value twice, once for the log and once for the return.
        Logger2.debug(
            "regiondata",
            manager.prefs.getString(ALL_COUNTRY_UPGRADE_STRATEGY, "")
        )
        Logger2.debug("regiondata url", CloudRetrofitClient.getInstance().cacheUrl)
        return manager.prefs.getString(ALL_COUNTRY_UPGRADE_STRATEGY, "")!!
    }

    fun getAppCheckData(): AppCheckData? {
        val manager = AccountPrefs.getInstance()
        val currentVersion = SystemUtils.getAppVersionName()
        // Without a version name it returns null before touching the preferences.
        if (currentVersion == null) {
            return null
        }

        var data = manager.prefs.getString(APP_CHECK_DATA, "")!!
        if (data.isEmpty()) {
            data = manager.prefs.getString(lastAppCheckData, "")!!
        }

        if (data.isEmpty()) {
            // With no data under either the current or the fallback key, a default object is built
            // from the current version and true.
            return AppCheckData(currentVersion, true)
        }

        // Unlike the gray-list reader, malformed JSON here is not caught and throws to the caller.
        return GsonUtils.GSON.fromJson(data, AppCheckData::class.java)
    }

    fun getEpartnerOpenInfo(): String {
        return AccountPrefs.getInstance().prefs.getString(EPARTNER_OPEN_GET, "")!!
    }

    fun saveAccountGrayList(countryId: String, jsonStr: String) {
        val manager = AccountPrefs.getInstance()
        val editor = manager.prefs.edit()
        editor.putString("$ACCOUNT_GRAY_LIST$countryId", jsonStr)
        editor.commit()
    }

    fun saveAccountGrayListV3(countryId: String, jsonStr: String) {
        val manager = AccountPrefs.getInstance()
        val editor = manager.prefs.edit()
        editor.putString("$ACCOUNT_GRAY_LIST_V3$countryId", jsonStr)
        editor.commit()
    }


    fun saveAllCountryUpgradeStrategyInfo(jsonStr: String) {
        val manager = AccountPrefs.getInstance()
        val editor = manager.prefs.edit()
        editor.putString(ALL_COUNTRY_UPGRADE_STRATEGY, jsonStr)
        editor.commit()
    }

    fun saveAppCheckData(data: AppCheckData) {
        val manager = AccountPrefs.getInstance()
        val editor = manager.prefs.edit()
        val jsonData = GsonUtils.GSON.toJson(data)
        editor.putString(APP_CHECK_DATA, jsonData)
        editor.apply()
    }

    fun saveEpartnerOpenInfo(jsonStr: String) {
        val manager = AccountPrefs.getInstance()
        val editor = manager.prefs.edit()
        editor.putString(EPARTNER_OPEN_GET, jsonStr)
        editor.commit()
        // The fetch time goes under a fixed key that is not region-scoped, through a second editor
        // applied after the data commit.
        val value = Calendar.getInstance().timeInMillis
        val editor1 = manager.prefs.edit()
        editor1.putLong("epartner_open_get_time", value)
        editor1.apply()
    }

    fun saveProphesy(prophesyBeans: List<ProphesyBean?>) {
        val manager = AccountPrefs.getInstance()
        // An empty list returns without opening an editor.
        if (prophesyBeans.isEmpty()) {
            return
        }
        val editor = manager.prefs.edit()
        for (bean in prophesyBeans) {
            if (bean == null) {
                continue
            }
            try {
                // Beans without a type are skipped; otherwise the countries go in as JSON under
                // PROPHESY_INFO + "_" + type, e.g. type 2 gives "prophesy_info<regionKey>_2". A
                // failure on one bean is logged and the others are still saved.
                val type: Int = bean.type ?: continue
                val jsonData = GsonUtils.GSON.toJson(bean.countries)
                editor.putString("${PROPHESY_INFO}_$type", jsonData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        editor.apply()
    }

    /**
     * Returns either an empty list or a single bean holding the stored countries for the given
     * type.
     */
    fun getProphesy(type: Int): List<ProphesyBean> {
        val manager = AccountPrefs.getInstance()
        var data = manager.prefs.getString("${PROPHESY_INFO}_$type", "")!!
        if (data.isEmpty()) {
            data = manager.prefs.getString("${lastProphesyInfo}_$type", "")!!
        }

        //地区列表，预言列表
        val resultList = ArrayList<ProphesyBean>()
        if (!TextUtils.isEmpty(data)) {
            try {
                val countries = ArrayList<String>()
                // Expects a JSON array of strings; any other shape throws, is logged, and leaves
                // the result empty.
                val jsonArray = JsonParser.parseString(data).asJsonArray
                for (element in jsonArray) {
                    countries.add(GsonUtils.GSON.fromJson(element, String::class.java))
                }
                resultList.add(ProphesyBean(type, countries))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return resultList
    }

    /**
     * Candidate region base URLs; nothing in this object reads them.
     */
    var regionKeys: List<String> = mutableListOf(
        "https://region-eu.example/",
        "https://region-sg.example/",
        "https://region-us.example/",
        "https://region-sa.example/",
        "https://region-ru.example/"
    )
}
