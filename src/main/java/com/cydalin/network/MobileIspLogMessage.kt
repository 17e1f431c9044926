/*
 * Logs the ISP value held in the shared reference, read only when invoked.
 */
package com.cydalin.network

import kotlin.jvm.internal.Ref

internal class MobileIspLogMessage(private val isp: Ref.IntRef) : () -> String? {
    override fun invoke(): String? {
        return "isp ${isp.element}"
    }
}
