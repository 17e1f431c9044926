/*
 * Registers push services for the activity and writes feature-log entries, tagged with the login
 * state, before and after the call. Unlike the other MainViewModel bodies, it rethrows every
 * failure after logging it.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import hik.business.os.convergence.app.PushInitializer
import hik.business.os.convergence.app.log.FeatureLogManager.LogFeature
import hik.business.os.convergence.feature.account.login.server.LoginServer
import java.util.concurrent.CancellationException

suspend fun MainViewModel.initBody(activity: androidx.fragment.app.FragmentActivity) {
    // identityHashCode shows which MainViewModel instance started the registration.
    ezpm.activitylog.FeatureLogGate.log(LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR, "MainViewModel", "PushInitializer.register协程开始 vm=${System.identityHashCode(this)} isLogin=${LoginServer.getInstance().isLoggedIn}")
    try {
        PushInitializer.register(activity)
        ezpm.activitylog.FeatureLogGate.log(LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR, "MainViewModel", "PushInitializer.register方法返回，异步注册结果继续查看MessageServer日志 isLogin=${LoginServer.getInstance().isLoggedIn}")
    } catch (e: CancellationException) {
        // CancellationException is caught before Throwable and rethrown, so coroutine cancellation
        // propagates instead of being logged as a failure.
        ezpm.activitylog.FeatureLogGate.log(LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR, "MainViewModel", "PushInitializer.register协程已取消 reason=${e.message}")
        throw e
    } catch (e: Throwable) {
        ezpm.activitylog.FeatureLogGate.log(LogFeature.ACCOUNT_LOGIN_SWITCH_TWO_FACTOR, "MainViewModel", "PushInitializer.register向上抛出异常 type=${e.javaClass.name} message=${e.message}")
        throw e
    }
}
