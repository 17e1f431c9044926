package hik.business.os.convergence.entry

import com.alibaba.android.arouter.facade.template.IProvider
import ezpm.callback.DataCallback
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * Resolved through ARouter as an IProvider. Only the first two members have default bodies.
 * Implementers must supply every other member.
 */
interface ICommonInfoEntry : IProvider {
    /**
     * Default body does nothing, so implementers that do not override it drop the flag silently.
     */
    fun setDeviceFlag(deviceSerial: String, flag: Boolean) {
    }

    /**
     * Defaults to false, so a provider that does not override this reports every template as
     * unconfigured.
     */
    fun isTemplateConfigured(
        deviceSerial: String,
        templateConfigId: String,
        siteID: String,
    ): Boolean = false

    fun setKeyEnabled(key: String, enabled: Boolean)

    fun queryAreaInfo(callback: DataCallback)

    fun queryByIds(ids: List<*>, callback: DataCallback)

    fun reportEvent(
        success: Boolean,
        name: String,
        code: Int,
        time: Long,
    )

    fun isBottomUi(): Boolean

    fun putParams(params: Map<*, *>)

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    fun requestEncrypted(
        data: String,
        type: Int,
        mode: Int,
        callback: DataCallback,
    )

    fun updateState(state: Int)

    /**
     * Results arrive only through the callback. Nothing is returned.
     */
    fun queryDeviceList(
        name: String,
        type: Int,
        first: String,
        second: String,
        page: Int,
        pageSize: Int,
        extra: String,
        refresh: Boolean,
        callback: DataCallback,
    )

    fun updateToken()

    fun getCacheMap(): Map<*, *>

    fun getToken(): String

    fun setAccountInfo(info: Map<*, *>)

    fun isTokenState(): Boolean

    /**
     * Returns HashMap while the matching setter accepts any Map.
     */
    fun getAccountInfo(): HashMap<*, *>

    fun getCount(): Int

    fun queryUserInfo(callback: DataCallback)

    fun setOnResultListener(listener: (Any?) -> Unit)

    fun setTokenState(flag: Boolean)

    fun closePage()

    fun setCompanyInfo(info: Map<*, *>)

    fun isLoggedIn(): Boolean

    fun setAreaInfo(info: Map<*, *>)

    fun getSelectSiteId(): String

    fun setCheckCloudFrom(flag: Boolean)

    fun getAppInfo(): HashMap<*, *>

    fun queryDeviceInfo(
        status: String,
        deviceType: String,
        deviceSN: String,
        callback: (Any?) -> Unit,
    )

    fun setUserInfo(info: Map<*, *>)

    fun queryRecords(
        type: Int,
        page: Int,
        pageSize: Int,
        ids: ArrayList<*>,
        keyword: String,
        callback: DataCallback,
    )

    fun isDebugMode(): Boolean

    fun setCacheMap(cache: Map<*, *>)

    fun setBottomUi(flag: Boolean)

    fun querySiteInfo(callback: DataCallback)

    fun queryAccountInfo(callback: DataCallback)

    fun getCompanyInfo(): HashMap<*, *>

    fun setSiteInfo(siteId: String, info: HashMap<*, *>)
}
