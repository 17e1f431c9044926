/*
 * Holds one account's state: user name, request delegate, concurrent permission and status maps,
 * platform domain and login flag, plus lazily created installer and company objects. The login and
 * logout listener set lives in the companion object, so it is shared by every AccountModel
 * instance. Each handle method tells every registered listener about one event. The email property
 * goes to the installer object while hasInstaller is true and otherwise uses its own backing
 * field.
 */
package hik.common.os.accountmodel

import hik.common.os.accountmodel.company.Company
import hik.common.os.accountmodel.installer.Installer
import hik.common.os.platformclient.delegate.RequestDelegate
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

/**
 *账户信息
 */
data class AccountModel(
    var userName: String?,
    var requestDelegate: RequestDelegate,
    var permissionInfo: ConcurrentHashMap<String, Any>,
    var statusInfo: ConcurrentHashMap<String, Any>,
    var platformDomain: String,
    var isLogin: Boolean
) {
    var hasInstaller: Boolean = true
    val installerInfo: Installer by lazy { Installer() }
    var timeZoneId = -1
    var areaId = -1

    // Delegates to the installer info while an installer is present
    var email: String = ""
        get() {
            // While hasInstaller is true, the first read or write creates installerInfo. A value
            // set while hasInstaller was false stays in the backing field and is not carried over.
            if (hasInstaller) {
                return installerInfo.email
            }
            return field;
        }
        set(value) {
            if (hasInstaller)
                installerInfo.email = value
            else field = value
        }

    val oblatixInfo: ConcurrentHashMap<Int, String> = ConcurrentHashMap()
    val oblatixInfoOfDelegate: ConcurrentHashMap<Int, String> = ConcurrentHashMap<Int, String>()

    val companyInfo: Company by lazy { Company() }

    companion object {
        const val KEY_OBLATIX_ACCESS_TOKEN = 0x001

        const val KEY_OBLATIX_APP_KEY = 0x002

        const val KEY_OBLATIX_AREA_DOMAIN = 0x003

        private val EVENT_LISTENER_SET: MutableSet<ILoginEventListener> =
            Collections.synchronizedSet(HashSet<ILoginEventListener>())
    }

    fun addEventListener(listener: ILoginEventListener) {
        EVENT_LISTENER_SET.add(listener)
    }

    fun removeEventListener(listener: ILoginEventListener) {
        EVENT_LISTENER_SET.remove(listener)
    }

    fun handleBeforeLogout() {
        // Copies the set under its own lock, then calls the listeners outside it. A listener can
        // therefore add or remove listeners during the callback without a
        // ConcurrentModificationException.
        synchronized(EVENT_LISTENER_SET) { EVENT_LISTENER_SET.toList() }.forEach { it.onBeforeLogout() }
    }

    fun handleLoginSuccess() {
        synchronized(EVENT_LISTENER_SET) { EVENT_LISTENER_SET.toList() }.forEach { it.onLoginSuccess() }
    }

    fun handleLogoutFinish() {
        synchronized(EVENT_LISTENER_SET) { EVENT_LISTENER_SET.toList() }.forEach { it.onLogoutFinish() }
    }

    /**
     * Starts with empty permission and status maps.
     */
    constructor(
        userName: String?,
        requestDelegate: RequestDelegate,
        platformDomain: String,
        isLogin: Boolean
    ) : this(
        userName,
        requestDelegate,
        ConcurrentHashMap<String, Any>(),
        ConcurrentHashMap<String, Any>(),
        platformDomain,
        isLogin
    )
}
