/*
 * Mutable per-device record stored in DiscoveryOnlyDeviceManager.loginSessions and changed under
 * its sessionLock. refCount counts holders, and invalidated and pendingLogout mark sessions torn
 * down by release or reset.
 */
package hik.pm.business.sadp.sdk

import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult

internal data class LoginSessionState(
    var refCount: Int = 0,
    var status: DiscoveryOnlyDeviceManager.LoginSessionStatus =
        DiscoveryOnlyDeviceManager.LoginSessionStatus.LOGGED_OUT,
    var loginResult: DiscoveryOnlyLoginResult? = null,
    var uniformDevID: String? = null,
    var invalidated: Boolean = false,
    var pendingLogout: Boolean = false
)
