/*
 * Suspends the caller until NetworkSwitchManager.capabilityTest delivers its callback code, then
 * returns that integer.
 */
package com.hikvision.component_c_foundation

import hik.common.os.networkswitch.NetworkSwitchManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 判断网络状态
 * */
class AccessNetResultTask {
    suspend fun run(): Int = suspendCoroutine {
        NetworkSwitchManager.capabilityTest { code ->
            it.resume(code)
        }
    }
}
