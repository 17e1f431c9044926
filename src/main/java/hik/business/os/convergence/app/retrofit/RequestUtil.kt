/*
 * Holds an HPC request delegate for the Retrofit layer, built lazily from the app version, device
 * UUID and server language, plus a boolean flag kept in preferences.
 */
package hik.business.os.convergence.app.retrofit

import ezpm.util6.SystemUtils
import app.strings.logFourParts as logFour
import app.callback6.BooleanPrefDelegate

import hik.business.os.convergence.app.App
import hik.common.os.platformclient.PlatformFactory
import hik.common.os.platformclient.delegate.RequestDelegate
import hik.common.os.platformclient.param.hpc.HPCPlatformParam
import hik.common.os.platformclient.type.PlatformType

/**
 * 请求工具类
 *
 * @ClassName:      RequestUtil
 * @Description:    请求Retrofit中网络请求工具类
 */
object RequestUtil {

    private const val UNSAFE_SSL_KEY = "hik.os.convergence.component.dokit:unsafe"

    /**
     * Read and written through a boolean preference stored under UNSAFE_SSL_KEY, and false when
     * unset.
     */
    var unsafeSSL by BooleanPrefDelegate(UNSAFE_SSL_KEY, false)

    /**
     * Built once on first access, so later locale changes do not reach the delegate.
     */
    val requestDelegate: RequestDelegate by lazy {
        createRequestDelegate()
    }

    private fun createRequestDelegate(): RequestDelegate {
        val language = SystemUtils.getServerLanguage()
        logFour("init requestDelegate language=", language, ", appLocale=", SystemUtils.getAppLocale().toLanguageTag(), "getPhoneLocale")
        // Throws if App.sInstance is still null when the delegate is first requested, since the
        // device UUID needs it.
        return PlatformFactory
            .getRequestDelegate(
                PlatformType.HPC,
                HPCPlatformParam(
                    SystemUtils.getAppVersionName(),
                    SystemUtils.getDeviceUuid(App.sInstance!!),
                    "0",
                    language
                )
            )
    }
}
