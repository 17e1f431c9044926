/*
 * An Action2 that, holding sessionLock, invalidates a session that is still logging in with no
 * remaining references, and clears its result. Unlike LoginSessionCanceler, it keeps the entry in
 * loginSessions and does not change its status.
 */
package hik.pm.business.sadp.sdk;

import app.functional.Action2;

/**
 * 登录中且无引用的会话超时后作废，唤醒等待者
 */
public final class LoginSessionTimeoutTask implements Action2 {
    public final String sessionKey;

    public LoginSessionTimeoutTask(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public final void run() {
        synchronized (DiscoveryOnlyDeviceManager.sessionLock) {
            LoginSessionState loginSessionState = DiscoveryOnlyDeviceManager.loginSessions.get(sessionKey);
            if (loginSessionState != null) {
                if (loginSessionState.getStatus() == DiscoveryOnlyDeviceManager.LoginSessionStatus.LOGGING_IN && loginSessionState.getRefCount() <= 0) {
                    loginSessionState.setLoginResult(null);
                    loginSessionState.setInvalidated(true);
                    // Waiters are woken only when a session was actually invalidated here.
                    DiscoveryOnlyDeviceManager.sessionLock.notifyAll();
                }
            }
        }
    }
}
