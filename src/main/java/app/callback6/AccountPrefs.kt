/*
 * Reads and writes account and login settings across three stores: the injected SharedPreferences
 * (prefs), the convergenceKv MMKV store, and a separate MMKV instance named "device" that holds
 * per-installer device values. Several getters read convergenceKv first and fall back to prefs
 * under the same key when the result is null or empty. The setters shown for those values write
 * only to convergenceKv. Many keys combine the signed-in installer's id from LoginServer; some of
 * those calls throw through !! when no installer is present, while others return early. prefs and
 * keyStoreHelper are lateinit, so they must be assigned on the shared instance before any member
 * or delegate uses them.
 */
package app.callback6

import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.content.edit
import app.device.account.DeviceAccountManager
import app.device.account.DeviceCredential
import app.kv.setBooleanKVSync
import app.log.Logger2
import app.login2.CountryLookup
import ezpm.mb0.convergenceMMKV as convergenceKv
import app.strings.putBooleanPref
import app.strings.putStringPref
import ezpm.strings.StringUtils
import ezpm.util6.GsonUtils
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import hik.business.os.convergence.feature.account.login.model.LoginResult
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.model.LoginMode
import hik.business.os.convergence.manager.sp.keystore.KeyStoreHelper
import hik.business.os.convergence.model.bean.RequestThirdOpenBean
import java.util.function.Consumer

/**
 * Meant to be used through the companion's getInstance. A separately constructed instance has its
 * own unassigned lateinit fields.
 */
class AccountPrefs {

    /**
     * Applied to stored secrets. Device values and auto-login info go through formatLabel on
     * write, the token through encryptAes, and non-empty reads through formatKey. Reading such a
     * value before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var keyStoreHelper: KeyStoreHelper
    /**
     * Backs every prefs-based key here and both delegate classes, which copy this reference when
     * they are constructed.
     */
    lateinit var prefs: SharedPreferences

    /** The same preferences under the names other callers read. */
    val preferences: SharedPreferences
        get() = prefs

    val sharedPreferences: SharedPreferences
        get() = prefs

    /**
     * The key is the installer id appended to the constant, so installer 42 writes
     * ACCOUNT_AUTH_GUIDE42. isAccountAuthGuideShown reads that key with default false.
     */
    fun setAccountAuthGuide(isShown: Boolean) {
        val installerId = LoginServer.getInstance().installerEntity!!.installerId
        prefs.edit { putBoolean(ACCOUNT_AUTH_GUIDE_KEY + installerId, isShown) }
    }

    /**
     * Paired with getAccountUpgradeRedDotState, which returns 0 for an installer that has nothing
     * stored.
     */
    fun setAccountUpgradeRedDotState(state: Int) {
        val installerId = LoginServer.getInstance().installerEntity!!.installerId
        prefs.edit { putInt(ACCOUNT_UPGRADE_RED_DOT_STATE_KEY + installerId, state) }
    }

    fun setBindDpp(isBind: Boolean) {
        prefs.putBooleanPref(KEY_IS_BIND_DPP, isBind)
    }

    /**
     * isFlagEnabled reads the same key back from prefs, with default false.
     */
    fun setFlag(key: String, value: Boolean) {
        prefs.setBooleanKVSync(key, value)
    }

    /**
     * Whether the main page should offer the parallel-account prompt (MainViewModel stores it
     * after querying the parallel accounts). Nothing in this version reads it back.
     */
    fun setParallelAccountFlag(flag: Boolean) {
        setFlag(PARALLEL_ACCOUNT_FLAG_KEY, flag)
    }

    fun setDppAccount(dppAccount: String) {
        prefs.putStringPref(KEY_DPP_ACCOUNT, dppAccount)
    }

    /**
     * The value comes first and the key second, the reverse of SharedPreferences.Editor.putInt.
     */
    fun putInt2(int: Int, key: String) {
        prefs.edit { putInt(key, int) }
    }

    /**
     * Only the mode's authType is stored. getLoginMode maps it back and resolves a stored Reset
     * authType from the area's login types.
     */
    fun setLoginMode(loginMode: LoginMode) {
        prefs.edit { putInt(LOGIN_MODE_KEY_V2, loginMode.authType) }
    }

    fun setOnehikidTicket(onehikidTicket: String) {
        prefs.edit { putString(ONEHIKID_TICKET_KEY, onehikidTicket) }
    }

    /**
     * The installer id is a prefix here rather than a suffix, and a missing installer throws.
     * markRemoteMaintenanceProViewed returns early in that case instead.
     */
    fun markRemoteMaintenancePackingViewed() {
        val installerId = LoginServer.getInstance().installerEntity!!.installerId
        prefs.setBooleanKVSync(
                installerId + REMOTE_MAINTENANCE_PACKING_VIEWED,
                true)
    }

    fun markRemoteMaintenanceProViewed() {
        val installerEntity = LoginServer.getInstance().installerEntity
        if (installerEntity == null) return
        val installerId = installerEntity.installerId
        prefs.setBooleanKVSync(
                installerId + REMOTE_MAINTENANCE_PRO_VIEWED,
                true)
    }

    fun setRemoteMaintenanceProShown() = markRemoteMaintenanceProViewed()

    fun setRemoteMaintenancePackageShown() = markRemoteMaintenancePackingViewed()

    /**
     * The timestamp, in whole seconds, is rewritten only when the id differs from what
     * getLoginSessionId returns, including its prefs fallback. Saving the same id again keeps the
     * earlier time. For example, 12,345,678 ms is stored as 12345.
     */
    fun setLoginSessionId(sessionId: String?) {
        if (!TextUtils.equals(sessionId, getLoginSessionId())) {
            val currentSeconds = System.currentTimeMillis() / 1000
            Logger2.debug("dev_auto_login_into_home_duration", " currentSeconds = $currentSeconds")
            convergenceKv.encode(LOGIN_SESSION_ID_TIME_KEY, currentSeconds)
        }
        convergenceKv.encode(
                LOGIN_SESSION_ID_KEY, sessionId)
    }


    /**
     * Adds IP_DOMAIN_TIP to a string set whose key is the auto-login email itself. The first
     * getStringSet only probes the stored value. If it throws, for example because a non-set value
     * sits under that key, the entry is removed and a fresh set is used. Otherwise the returned
     * set is copied, because the set SharedPreferences hands out must not be modified.
     */
    fun addIpDomainTipShown() {
        val autoLoginEmail = getInstance().autoLoginEmail
        // The first read only probes whether the stored value is readable as a string set
        val ipDomainTips: MutableSet<String> = try {
            prefs.getStringSet(autoLoginEmail, HashSet<String>())
            null
        } catch (e: Exception) {
            prefs.edit { remove(autoLoginEmail) }
            HashSet()
        } ?: HashSet(prefs.getStringSet(autoLoginEmail, HashSet<String>())!!)
        ipDomainTips.add(IP_DOMAIN_TIP)

        prefs.edit { putStringSet(getInstance().autoLoginEmail, ipDomainTips) }
    }

    /**
     * The signed-in account's user id, shown by the push diagnostics page (component/dokit
     * PushMessageActivity, its one reader, which shows "" as none). These prefs store no user id of
     * their own: the id is the logged-in installer's, as the per-installer keys above use it
     * (likely); "" when no one is signed in.
     */
    fun getUserId(): String =
        LoginServer.getInstance().installerEntity?.installerId ?: ""

    /**
     * Stored per installer under TutorialCenter followed by the installer id.
     */
    fun setTutorialCenterState(state: Int) {
        val installerId = LoginServer.getInstance().installerEntity!!.installerId
        prefs.edit { putInt(TUTORIAL_CENTER_STATE_KEY + installerId, state) }
    }

    companion object {
        private const val ACCOUNT_AUTH_GUIDE_KEY = "ACCOUNT_AUTH_GUIDE"
        private const val ACCOUNT_UPGRADE_RED_DOT_STATE_KEY = "account_upgrade_red_dot_state"
        private const val AREA_ID_KEY = "area_id"
        private const val AUTO_LOGIN_EMAIL_KYE = "auto_login_email"
        private const val AUTO_LOGIN_INFO_KEY = "auto_login_info"
        private const val AUTO_LOGIN_ONEHIKID_KEY = "auto_login_onehikid"
        private const val AUTO_LOGIN_PHONE_KEY = "auto_login_phone"
        private const val AUTO_LOGIN_TOKEN_KEY = "auto_login_token"

        private const val ELB_RULES_KEY_V2 = "ELB_RULES_KEY_V2"

        private const val HIK_CONNECT_SERVICE_KEY = "hik_connect_service"
        private const val IP_DOMAIN_TIP = "ip_domain_tip"
        private const val KEY_DPP_ACCOUNT = "dpp_account"
        private const val KEY_IS_BIND_DPP = "is_bind_dpp"
        private const val LOGIN_MODE_KEY_V2 = "login_mode_v2"
        private const val LOGIN_SESSION_ID_KEY = "login_sessionId"
        private const val LOGIN_SESSION_ID_TIME_KEY = "login_sessionId_time"
        private const val ONEHIKID_TICKET_KEY = "onehikid_ticket"
        private const val PARALLEL_ACCOUNT_FLAG_KEY = "parallel_account_flag"
        private const val PHONE_LANGUAGE_KEY = "pref_phone_language"
        private const val REMEMBER_PWD_KEY = "remember_pwd"
        private const val REMOTE_MAINTENANCE_PACKING_VIEWED = "_REMOTE_MAINTENANCE_PACKING_VIEWED"
        private const val REMOTE_MAINTENANCE_PRO_VIEWED = "_REMOTE_MAINTENANCE_PRO_VIEWED"

        private const val TIME_ZONE_INDEX_KEY = "time_zone_index"
        private const val TUTORIAL_CENTER_STATE_KEY = "TutorialCenter"
        private const val USER_MODE_KEY = "user_mode"

        private const val PREFS_DEVICE = "device"

        /**
         * Marked volatile so that the unlocked first read in getInstance sees an instance fully
         * published by another thread.
         */
        @Volatile
        private var instance: AccountPrefs? = null

        @JvmStatic
        fun getInstance(): AccountPrefs = instance ?: synchronized(AccountPrefs::class.java) {
            instance ?: AccountPrefs().also {
                instance = it
            }
        }

        @JvmStatic
        fun instance(): AccountPrefs = getInstance()

        /**
         * getAreaId2 reads this value back, treating -1 as unset.
         */
        @JvmStatic
        fun setAreaId(areaId: Int) {
            convergenceKv.encode(AREA_ID_KEY, areaId)
        }

        @JvmStatic
        fun setPhoneLanguage(language: String?) {
            convergenceKv.encode(PHONE_LANGUAGE_KEY, language)
        }

        /**
         * Parses the JSON string with ElbRulesTypeToken's type. Gson returns null for an empty
         * string, so an unset key gives null.
         */
        @JvmStatic
        fun getElbRules(): Map<*, *>? {
            val json = convergenceKv.decodeString(ELB_RULES_KEY_V2, "")
            return GsonUtils.GSON.fromJson(json, ElbRulesTypeToken().type)
        }

        /**
         * Saves startTime and endTime as a DeviceCredential under eventId. observeEvent later
         * hands that credential to its consumer.
         */
        @JvmStatic
        fun trackEvent(eventId: String, startTime: String, endTime: String?) {
            DeviceAccountManager.saveCredential(eventId, DeviceCredential(startTime, endTime))
        }
    }

    /**
     * Probes the same email-keyed set that addIpDomainTipShown uses. If the read throws, it
     * returns a new empty set; otherwise it returns the set from SharedPreferences, which callers
     * must not modify.
     */
    fun getIpDomainTips(): Set<String>? {
        val autoLoginEmail = getInstance().autoLoginEmail
        try {
            prefs.getStringSet(autoLoginEmail, HashSet<String>())
        } catch (e: Exception) {
            prefs.edit { remove(IP_DOMAIN_TIP) }
            return HashSet()
        }
        return prefs.getStringSet(autoLoginEmail, HashSet<String>())
    }

    fun getAccountUpgradeRedDotState(): Int {
        val installerId = LoginServer.getInstance().installerEntity!!.installerId
        return prefs.getInt(ACCOUNT_UPGRADE_RED_DOT_STATE_KEY + installerId, 0)
    }

    /**
     * When CountryLookup returns exactly one country, that country's areaId wins over anything
     * stored. Otherwise convergenceKv is tried, then prefs, with -1 meaning no value. For example,
     * three countries and a stored 86 give 86.
     */
    fun getAreaId2(): Int {
        val countryList = CountryLookup.getCountryList(false)
        return if (countryList.size == 1) {
            countryList[0].areaId
        } else {
            val areaId = convergenceKv.decodeInt(AREA_ID_KEY, -1)
            areaId.takeIf { it != -1 } ?: prefs.getInt(AREA_ID_KEY, -1)
        }
    }

    fun isAccountAuthGuideShown(): Boolean {
        val installerId = LoginServer.getInstance().installerEntity!!.installerId
        return prefs.getBoolean(ACCOUNT_AUTH_GUIDE_KEY + installerId, false)
    }

    fun isFlagEnabled(flag: String): Boolean {
        return prefs.getBoolean(flag, false)
    }

    /**
     * The consumer receives a two-entry map built from the credential's password and
     * verificationCode, on whatever callback DeviceAccountManager uses.
     */
    fun observeEvent(eventId: String, consumer: Consumer<in Map<String, Any?>>) {
        DeviceAccountManager.getCredentialAsync(eventId) {
            consumer.accept(mapOf("password" to it.password, "verificationCode" to it.verificationCode))
        }
    }

    /**
     * Looks up installerId_fakeKey in the "device" MMKV opened with mode 2. If that value is null
     * or empty, it falls back to email:fakeKey, so installer 7 and key pwd try 7_pwd and then the
     * email followed by :pwd. With no signed-in installer it returns an empty string immediately.
     */
    fun getDeviceValue(fakeKey: String): String? {
        val entity = LoginServer.getInstance().installerEntity ?: return ""
        val deviceKey = StringUtils.join(entity.installerId, "_", fakeKey)
        val preciousKey = autoLoginEmail + ":" + fakeKey
        val value2 = MMKV.mmkvWithID(PREFS_DEVICE, 2).decodeString(deviceKey, "")
        // Falls back to the email-scoped key when the installer-scoped value is missing or empty
        val value3 = if (value2 == null) {
            MMKV.mmkvWithID(PREFS_DEVICE, 2).decodeString(preciousKey, "")
        } else {
            value2
        }
        val value4 = if (value3?.isEmpty() == true) {
            MMKV.mmkvWithID(PREFS_DEVICE, 2).decodeString(preciousKey, "")
        } else {
            value3
        }

        // Null or empty values are returned unchanged, so formatKey only sees stored content.
        return if (value4.isNullOrEmpty()) {
            value4
        } else {
            keyStoreHelper.formatKey(value4)
        }
    }

    /**
     * Defaults to true when the key has never been written.
     */
    fun isRememberPwd(): Boolean {
        return prefs.getBoolean(REMEMBER_PWD_KEY, true)
    }

    /**
     * Parses the JSON array stored under key, converting each element to arrayType with Gson. A
     * missing key, or a value that is not an array, gives an empty list. If an element fails to
     * parse, the list keeps the elements read before it. putList writes the form this method
     * reads.
     */
    fun <T : Any> getObjectList(arrayType: Class<T>, key: String): ArrayList<T> {
        val string = prefs.getString(key, "")
        val arrayList = ArrayList<T>()
        if (!TextUtils.isEmpty(string)) {
            try {
                JsonParser.parseString(string).asJsonArray.forEach {
                    val fromJson = GsonUtils.GSON.fromJson(it, arrayType)
                    arrayList.add(fromJson)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return arrayList
    }

    /**
     * Used as the key for the IP-domain tip set and as the prefix of getDeviceValue's fallback
     * key.
     */
    val autoLoginEmail: String?
        get() {
            val res = convergenceKv.decodeString(AUTO_LOGIN_EMAIL_KYE, "")
            return if (res.isNullOrEmpty()) {
                prefs.getString(AUTO_LOGIN_EMAIL_KYE, "")
            } else {
                res
            }
        }

    /**
     * Uses the same convergenceKv-then-prefs fallback, then applies formatKey to a non-empty
     * value. setAutoLoginInfo stores the formatLabel form in convergenceKv only.
     */
    fun getAutoLoginInfo(): String? {
        val res = convergenceKv.decodeString(AUTO_LOGIN_INFO_KEY, "")
        val res2 = if (res.isNullOrEmpty()) {
            prefs.getString(AUTO_LOGIN_INFO_KEY, "")
        } else {
            res
        }
        return if (res2.isNullOrEmpty()) {
            res2
        } else {
            keyStoreHelper.formatKey(res2)
        }
    }

    /**
     * A stored value equal to Reset's authType is replaced by the authType of the first non-null
     * login type marked isMain for getAreaId2's area. If there is no such entry, or no list, 0 is
     * used. Any other value, including 0 for an unset key, goes straight to
     * LoginMode.getLoginMode.
     */
    fun getLoginMode(): LoginMode {
        val loginMode = prefs.getInt(LOGIN_MODE_KEY_V2, 0)
        val authType = if (loginMode == LoginMode.Reset.authType) {
            val marker2 = LoginServer.getInstance()
            val areaId2 = getAreaId2()
            ((marker2 as LoginServer).getLoginTypes(areaId2) as List<RequestThirdOpenBean.LoginTypesBean?>?)?.firstOrNull { it != null && it.isMain }?.authType ?: 0
        } else {
            loginMode
        }
        return LoginMode.getLoginMode(authType)
    }

    fun getAutoLoginPhone(): String? {
        val res = convergenceKv.decodeString(AUTO_LOGIN_PHONE_KEY, "")
        return if (res.isNullOrEmpty()) {
            prefs.getString(AUTO_LOGIN_PHONE_KEY, "")
        } else {
            res
        }
    }

    /**
     * Non-empty tokens go through formatKey. Null or empty tokens are returned as they are.
     */
    fun getAutoLoginToken(): String? {
        val mmkv = convergenceKv.decodeString(AUTO_LOGIN_TOKEN_KEY, "")
        val fallbackSp = if (mmkv.isNullOrEmpty()) {
            prefs.getString(AUTO_LOGIN_TOKEN_KEY, "")
        } else {
            mmkv
        }
        return if (fallbackSp.isNullOrEmpty()) {
            fallbackSp
        } else {
            keyStoreHelper.formatKey(fallbackSp)
        }
    }

    val autoLoginOnehikid: String?
        get() {
            val res = convergenceKv.decodeString(AUTO_LOGIN_ONEHIKID_KEY, "")
            return if (res.isNullOrEmpty()) {
                prefs.getString(AUTO_LOGIN_ONEHIKID_KEY, "")
            } else {
                res
            }
        }

    fun getLoginSessionId(): String? {
        val res = convergenceKv.decodeString(LOGIN_SESSION_ID_KEY, "")
        return if (res.isNullOrEmpty()) {
            prefs.getString(LOGIN_SESSION_ID_KEY, "")
        } else {
            res
        }
    }


    fun getTimeZoneIndex(): Int {
        return prefs.getInt(TIME_ZONE_INDEX_KEY, -1)
    }

    /**
     * 0 doubles as the unset marker, so a 0 stored in convergenceKv also falls back to prefs.
     */
    fun getUserMode(): Int {
        val res = convergenceKv.decodeInt(USER_MODE_KEY, 0)
        return if (res == 0) {
            prefs.getInt(USER_MODE_KEY, 0)
        } else {
            res
        }
    }

    /**
     * Returns true only for a stored count of exactly 1. Both 0 (unset) and 2 or more give false.
     */
    fun hasEproLoginOnce(region: String): Boolean {
        val key = "onehik_login_eppro_times_$region"
        return prefs.getInt(key, 0) == 1
    }

    /**
     * Writes the key that getDeviceValue checks first. Null or empty values are stored as given,
     * and others pass through formatLabel. Nothing is written when no installer is signed in.
     */
    fun setDeviceValue(key: String, value: String?) {
        val installerEntity = LoginServer.getInstance().installerEntity ?: return
        val realKey = installerEntity.installerId + "_" + key
        val realValue = if (value.isNullOrEmpty()) {
            value
        } else {
            keyStoreHelper.formatLabel(value)
        }
        MMKV.mmkvWithID(PREFS_DEVICE, 2).encode(realKey, realValue)
    }

    /**
     * Null or empty lists are ignored, so a previously stored list stays in place. Otherwise the
     * list is stored as a single JSON string with apply.
     */
    fun putList(key: String, list: List<*>?) {
        if (list.isNullOrEmpty()) return
        val edit = prefs.edit()
        try {
            edit.putString(key, GsonUtils.GSON.toJson(list))
            edit.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An empty argument stores an empty value in place of a formatLabel result.
     */
    fun setAutoLoginInfo(currentEmail: String) {
        val realVal = if (!TextUtils.isEmpty(currentEmail)) {
            keyStoreHelper.formatLabel(currentEmail)
        } else {
            ""
        }
        convergenceKv.encode(AUTO_LOGIN_INFO_KEY, realVal)
    }

    /**
     * A non-empty token is encrypted with encryptAes before storage; an empty one is stored empty.
     * The boolean that convergenceKv.encode returns decides whether LoginResult records success or
     * an error.
     */
    fun setAutoLoginToken(epUserToken: String) {
        var formatToken: String
        if (!TextUtils.isEmpty(epUserToken)) {
            //设置 token
            formatToken = epUserToken
            val helper = keyStoreHelper
            try {
                formatToken = helper.encryptAes(formatToken)
            } catch (e: Exception) {
                //加密失败
                e.printStackTrace()
                LoginResult.tokenSaveError = e.message
                LoginResult.setTokenSaveResultError()
                // The token is kept as given, as formatLabel does, and getAutoLoginToken reads it
                // back unchanged; the error result stands.
                convergenceKv.encode(AUTO_LOGIN_TOKEN_KEY, formatToken)
                return
            }
            Logger2.debug("登录埋点", "开始自动登录的 saveLoginToken111111111")
        } else {
            formatToken = ""
        }
        val loginToken111111111: Boolean = convergenceKv.encode(AUTO_LOGIN_TOKEN_KEY, formatToken)
        if (!loginToken111111111) {
            LoginResult.setTokenSaveResultError()
        } else {
            LoginResult.setTokenSaveResultSuccess()
        }
        Logger2.debug("登录埋点", "开始自动登录的 saveLoginToken22222222222")
    }
}
