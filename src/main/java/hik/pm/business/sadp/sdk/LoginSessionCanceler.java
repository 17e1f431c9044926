/*
 * A Kotlin Function1 that ignores the throwable it receives and cancels the session named by
 * sessionKey. Holding DiscoveryOnlyDeviceManager.sessionLock, it resets a session that is still
 * logging in: it marks it logged out, zeroes its reference count, clears its result, invalidates
 * it and removes it from loginSessions.
 */
package hik.pm.business.sadp.sdk;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 将仍在登录中的会话置为已登出并移除，唤醒等待者
 */
public final class LoginSessionCanceler implements Function1<Throwable, Unit> {
    public final String sessionKey;

    public LoginSessionCanceler(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public final Unit invoke(Throwable throwable) {
        synchronized (DiscoveryOnlyDeviceManager.sessionLock) {
            ConcurrentHashMap loginSessions = DiscoveryOnlyDeviceManager.loginSessions;
            LoginSessionState loginSessionState = (LoginSessionState) loginSessions.get(sessionKey);
            // A session in any other status is left untouched.
            if (loginSessionState != null && loginSessionState.getStatus() == DiscoveryOnlyDeviceManager.LoginSessionStatus.LOGGING_IN) {
                loginSessionState.setStatus(DiscoveryOnlyDeviceManager.LoginSessionStatus.LOGGED_OUT);
                loginSessionState.setRefCount(0);
                loginSessionState.setLoginResult(null);
                loginSessionState.setInvalidated(true);
                loginSessions.remove(sessionKey);
            }
            // This runs even when no session matched, so every thread waiting on sessionLock wakes
            // and checks its state again.
            DiscoveryOnlyDeviceManager.sessionLock.notifyAll();
        }
        return Unit.INSTANCE;
    }
}
