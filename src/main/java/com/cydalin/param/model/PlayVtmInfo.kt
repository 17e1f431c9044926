/*
 * Mutable endpoint record; unlike PlayPublicKey, its nested PublicKey requires a non-null key.
 */
package com.cydalin.param.model

open class PlayVtmInfo {
    var port: Int = 0
    var tlsPort: Int = 0
    var domain: String? = null
    var externalIp: String? = null
    var isBackup: Boolean = false
    var time: Long = 0
    var publicKey: PublicKey? = null

    var forceStreamType = 0

    data class PublicKey(var version: Int, var key: String)
}
