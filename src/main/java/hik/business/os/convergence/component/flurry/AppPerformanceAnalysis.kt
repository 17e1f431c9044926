/*
 * Measures and reports app timings and facts to FlurryReporter under the event id
 * dev_app_performance_analysis. startTiming stores a start time per Key, and a later endTiming for
 * the same Key takes that time out and reports the elapsed milliseconds through reportValue. Every
 * parameter name gets the login_ prefix.
 */
package hik.business.os.convergence.component.flurry

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object AppPerformanceAnalysis {
    /**
     * Holds at most one pending start time per Key. Calling startTiming again before endTiming
     * replaces the earlier start.
     */
    private val startTimes = ConcurrentHashMap<Key, Long>()

    fun startTiming(key: Key) {
        startTimes[key] = System.currentTimeMillis()
    }

    fun endTiming(key: Key) {
        // remove makes each start time usable once. An endTiming call with no pending start for
        // the key reports nothing. For example, a start at 10000 and an end at 10350 report "350".
        startTimes.remove(key)?.let {
            reportValue(key, (System.currentTimeMillis() - it).toString())
        }
    }

    fun reportValue(key: Key, value: String) {
        FlurryReporter.logEvent(
            "dev_app_performance_analysis",
            Collections.singletonMap(prefixLoginKey(key.key), value)
        )
    }

    /**
     * The prefix is added to every key, not only the login ones. For example, ABI_LIST is sent as
     * "login_abi_list".
     */
    private fun prefixLoginKey(key: String): String {
        return "login_$key"
    }

    //统计Key值
    enum class Key(val key: String, val description: String? = null) {
        DEV_AUTO_LOGIN_USAGE_TIME(
            "dev_auto_login_usage_time",
            "（耗时，毫秒）自动登录计时，在APP启动时开始计时，进入自动登录逻辑后，并且自动登录成功后（接口返回成功处）计时结束，上报自动登录时间"
        ),
        DEV_AUTO_LOGIN_RESULT(
            "dev_auto_login_result",
            "自动登录结果，在APP启动后并且进入自动登录逻辑，执行自动登录后，记录自动登录是否成功，失败时记录错误码，成功记录on_success"
        ),
        DEV_LOGIN_USAGE_TIME(
            "dev_login_usage_time",
            "（耗时，毫秒）登录耗时，在输完用户名密码后，点击登录按钮开始计时，在所有登录相关接口返回成功的结果后结束计时，记录登录耗时"
        ),
        DEV_LOGIN_RESULT(
            "dev_login_result",
            "登录结果，在输完用户名密码后，点击登录按钮开始计时，在所有登录相关接口返回结果后，记录登录结果，失败时记录错误码，成功记录on_success"
        ),
        DEV_CACHE_ANDROID(
            "dev_cache_android",
            "缓存埋点"
        ),
        ABI_LIST(
            "abi_list",
            "手机支持的ABIl列表 [armeabi-v7a,arm64-v8a]"
        ),
        DEVICE_NAME(
            "device_name",
            "手机型号名"
        )
        ;
    }
}
