/*
 * Holds one account's login state, platform connection and profile data in mutable properties,
 * with installer and company details in objects created once per model. Email is routed by
 * hasInstaller: while true, reads and writes go to installerInfo, otherwise to a local backing
 * field, so flipping the flag switches which value is seen without copying either. Permission,
 * status and oblatix data sit in MutableStateFlow containers of persistent maps, so collectors see
 * each newly assigned map.
 */
package hik.common.os.accountmodel.kmp

import kotlinx.coroutines.flow.MutableStateFlow
import hik.common.os.accountmodel.kmp.company.Company
import hik.common.os.accountmodel.kmp.installer.Installer
import hik.common.os.platformclient.kmp.client.PlatformClient
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf

class AccountModel constructor(
    userName: String?,
    platformClient: PlatformClient,
    platformDomain: String,
    isLogin: Boolean,
) {
    var userName: String? = userName

    var platformClient: PlatformClient = platformClient

    var platformDomain: String = platformDomain

    var isLogin: Boolean = isLogin
    
    /**
     * 当 hasInstaller 为 true 时, 使用返回的 [Installer] 对象 (installerInfo)
     */
    var hasInstaller: Boolean = true

    /**
     * hasInstaller 为 true 时读写 [Installer.email] 值, 否则使用本地保存的值
     */
    var email: String = ""
        get() = if (hasInstaller) installerInfo.email else field
        set(value) {
            // The early return leaves the backing field untouched, so a value set while
            // hasInstaller is true never reaches the local copy, and switching the flag to false
            // exposes whatever was stored locally before.
            if (hasInstaller) {
                installerInfo.email = value
                return
            }
            field = value
        }

    /**
     * 设置时区 id, -1 表示未设置
     */
    var timeZoneId: Int = -1

    /**
     * 设置国家 id, -1 表示未设置
     */
    var areaId: Int = -1

    val installerInfo: Installer = Installer()
    
    val companyInfo: Company = Company()

    /**
     * Persistent maps return a new map on put, so an update only reaches collectors when that new
     * map is assigned back to value.
     */
    val permissionInfo: MutableStateFlow<PersistentMap<String, Any>> = MutableStateFlow(persistentMapOf())

    val statusInfo: MutableStateFlow<PersistentMap<String, Any>> = MutableStateFlow(persistentMapOf())

    val oblatixInfo: MutableStateFlow<PersistentMap<String, Any>> = MutableStateFlow(persistentMapOf())

    val oblatixInfoOfDelegate: MutableStateFlow<PersistentMap<String, Any>> = MutableStateFlow(persistentMapOf())

    companion object {
        const val KEY_OBLATIX_ACCESS_TOKEN: Int = 1
        const val KEY_OBLATIX_APP_KEY: Int = 2
        const val KEY_OBLATIX_AREA_DOMAIN: Int = 3
    }
}
