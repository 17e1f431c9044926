package hik.common.b_os_hpcaccountcapability.manager

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

object CapabilitiesManager {
    /**
     * Must be assigned before putMapString runs, because reading an unset lateinit throws.
     */
    lateinit var accountId: String
    internal val subscribeStatus by lazy { createSubscribeStatus() }
    internal val grayScale by lazy { createGrayScale() }
    internal val companyPackage by lazy { createCompanyPackage() }
    internal val configSource by lazy { createConfigSource() }
    internal val companyAbility2 by lazy { createCompanyAbility2() }
    internal val userUpgradeStrategy by lazy { createUserUpgradeStrategy() }
    internal val companyDevice by lazy { createCompanyDevice() }
    val subject: ezpm.dd0.a by lazy { createSubject() }

    // Stores the value as JSON under subKey in the account's JSON map in the preferences
    fun putMapString(key: Any?, subKey: String) {
        if (key == null) {
            return
        }
        val storage = ezpm.ed0.a.a
        val account = accountId
        val value = ezpm.fd0.a.a.toJson(key)
        // Locking on the storage object makes the read, merge and write of the account's map one
        // step, so concurrent writes do not drop each other's keys.
        synchronized(storage) {
            val string = ezpm.ed0.a.b.getString(account, "")
            try {
                var jsonObject = JSONObject()
                if (!TextUtils.isEmpty(string)) {
                    jsonObject = JSONObject(string!!)
                    val iterator = jsonObject.keys()
                    var replaced = false
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (subKey == next) {
                            // value is already a JSON string, so it is stored as text. For
                            // example, subKey "k" with {"a":1} becomes "k":"{\"a\":1}".
                            jsonObject.put(next, value)
                            replaced = true
                            break
                        }
                    }
                    if (!replaced) {
                        jsonObject.put(subKey, value)
                    }
                } else {
                    jsonObject.put(subKey, value)
                }
                ezpm.ed0.a.b.edit().putString(account, jsonObject.toString()).apply()
            } catch (e: JSONException) {
                val logger = ezpm.fd0.b.a
                logger.e(e)
                logger.d("putMapString key = $account, subKey = $subKey, value = $value")
            }
        }
    }
}
