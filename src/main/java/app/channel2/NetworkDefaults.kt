/*
 * Holds mutable network and session settings, each starting from a fixed default. Callers set the
 * fields directly, and nothing here checks them or keeps them consistent.
 */
package app.channel2

import com.hikvision.hikconnect.axiom2.setting.model.EncryptedTypeEnum

class NetworkDefaults {

    var secureEnabled = false
    var serialNo = ""
    var account = ""
    var password = ""
    var port = 0
    /**
     * Starts unencrypted even when secureEnabled is later set, because the two fields are
     * independent.
     */
    var encryptedType = EncryptedTypeEnum.UNENCRYPTED
    var compressEnabled = false
    var realm = ""
    var nonce = ""
    var opaque = ""
    var extraParams = ArrayList<Any>()
    var retryCount = 0
    var timeoutSeconds = 32
    var maxRetries = 0
    var bufferSize = 64
    var heartbeatInterval = 0
    var sessionSize = 64
    var protocolVersion = 1
    var keepAliveSeconds = 25
    var connectTimeout = 0
    var readTimeout = 32
    var writeTimeout = 0
    var pageSize = 16

}
