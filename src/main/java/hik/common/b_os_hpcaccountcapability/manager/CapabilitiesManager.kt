/*
 * Holds one shared instance of each capability, created lazily on first access with its own
 * storage key, and a lazily created CapabilitySubject. After each fetch, a capability calls
 * putMapString. That call merges the capability's serialized data into one JSON object stored in
 * preferences under accountId. accountId must be assigned before any capability stores data, or
 * reading it throws.
 */
package hik.common.b_os_hpcaccountcapability.manager

import android.text.TextUtils
import ezpm.business.capability.CompanyAbility2Capability
import ezpm.business.capability.CompanyEnableDeviceCapability
import ezpm.business.capability.CompanyPackageCapability
import ezpm.business.capability.GrayScaleCapability
import ezpm.business.capability.SubscribeStatusCapability
import ezpm.business.capability.UserUpgradeStrategyCapability
import ezpm.preference.CapabilityPreferences
import ezpm.report.ErrorReporter
import ezpm.util6.GsonUtils
import hik.common.b_os_hpcaccountcapability.capability.ConfigSourceCapability
import org.json.JSONException
import org.json.JSONObject

object CapabilitiesManager {
    lateinit var accountId: String
    internal val subscribeStatus by lazy { createSubscribeStatus() }
    internal val grayScale by lazy { createGrayScale() }
    internal val companyPackage by lazy { createCompanyPackage() }
    internal val configSource by lazy { createConfigSource() }
    internal val companyAbility2 by lazy { createCompanyAbility2() }
    internal val userUpgradeStrategy by lazy { createUserUpgradeStrategy() }
    /**
     * Keeps the JVM getter name getCompanyDevice, so Java callers see that name regardless of the
     * property's internal visibility.
     */
    @get:JvmName("getCompanyDevice") internal val companyDevice by lazy { createCompanyDevice() }
    val subject: CapabilitySubject by lazy { createSubject() }

    // Each capability caches its data under its own key in the account's JSON map (see putMapString).
    private fun createSubscribeStatus() = SubscribeStatusCapability("subscribeStatus")
    private fun createGrayScale() = GrayScaleCapability("grayScale")
    private fun createCompanyPackage() = CompanyPackageCapability("companyPackage")
    private fun createConfigSource() = ConfigSourceCapability("configSource")
    private fun createCompanyAbility2() = CompanyAbility2Capability("companyAbility2")
    private fun createUserUpgradeStrategy() = UserUpgradeStrategyCapability("userUpgradeStrategy")
    private fun createCompanyDevice() = CompanyEnableDeviceCapability("companyDevice")
    private fun createSubject() = CapabilitySubject()

    // Stores the value as JSON under subKey in the account's JSON map in the preferences
    fun putMapString(key: Any?, subKey: String) {
        // A null result is ignored, so any earlier value stored for subKey is kept.
        if (key == null) {
            return
        }
        val storage = CapabilityPreferences
        val account = accountId
        // Serializing happens outside the lock; the stored entry is this JSON text, kept as a
        // string value inside the outer object.
        val value = GsonUtils.GSON.toJson(key)
        // Locking on the preferences object makes the read, merge and write one step for callers
        // in this process, so two capabilities saving at once do not drop each other's keys.
        synchronized(storage) {
            val string = CapabilityPreferences.preferences.getString(account, "")
            try {
                var jsonObject = JSONObject()
                // Existing keys for other capabilities are kept. For example, if {"grayScale":"…"}
                // is stored, saving companyPackage yields both keys, while saving grayScale again
                // overwrites only that key.
                if (!TextUtils.isEmpty(string)) {
                    jsonObject = JSONObject(string!!)
                    val iterator = jsonObject.keys()
                    var replaced = false
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (subKey == next) {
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
                // apply() writes asynchronously, but the in-memory preferences are updated
                // immediately, so the next read inside the lock sees this value.
                CapabilityPreferences.preferences.edit().putString(account, jsonObject.toString()).apply()
            } catch (e: JSONException) {
                val logger = ErrorReporter
                logger.reportError(e)
                logger.report("putMapString key = $account, subKey = $subKey, value = $value")
            }
        }
    }
}
