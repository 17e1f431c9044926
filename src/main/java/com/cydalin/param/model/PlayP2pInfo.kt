/*
 * Mutable address; @JvmOverloads lets Java callers omit tlsPort, which defaults to 0.
 */
package com.cydalin.param.model

data class PlayP2pInfo @JvmOverloads constructor(
    var ip: String?,
    var port: Int,
    var tlsPort: Int = 0,
)
