/*
 * Logs the SSID held in the shared reference, read at invocation rather than construction.
 */
package com.cydalin.network

import kotlin.jvm.internal.Ref

internal class WifiSsidLocationLog(private val result: Ref.ObjectRef<String?>) : () -> String? {
    override fun invoke(): String? {
        return "wifiSsid location ${result.element}"
    }
}
