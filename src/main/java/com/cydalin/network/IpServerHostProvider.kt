/*
 * Supplies a host name by decoding a fixed Base64 constant as UTF-8 text each time it is invoked.
 */
package com.cydalin.network

import android.util.Base64

internal object IpServerHostProvider : () -> String {
    override fun invoke(): String {
        return String(
            Base64.decode(
                "d3d3LmJhaWR1LmNvbQ==",
                Base64.DEFAULT
            ),
            Charsets.UTF_8
        )
    }
}
