/*
 * Process-wide open-platform settings. appKey, serverAddress and accessToken are filled from the
 * player SDK's global account the first time they are read while empty, and kept afterwards; the
 * other fields hold whatever callers assign.
 */
package hik.common.os.ezdevicemgr.openplatform

import hik.common.os.playersdk.internal.adapt.AdaptGlobalParam

object OpenConfig {
    /**
     * app key
     */
    var appKey: String = ""
        get() {
            // Only an empty value triggers the lookup, so an assigned value wins. If no account
            // exists, the field stays empty and the next read tries again.
            if (field.isEmpty()) {
                field = AdaptGlobalParam.ezGlobalParam?.account()?.appKey ?: ""
            }
            return field
        }

    /**
     * 网络类型
     */
    var netType: String = "UNKNOWN"

    /**
     * 包名
     */
    var packageName: String = ""

    /**
     * app名称
     */
    var appName: String = ""

    var hardwareCode: String = ""

    /**
     * 服务器地址
     */
    var serverAddress: String = ""
        get() {
            if (field.isEmpty()) {
                field = AdaptGlobalParam.ezGlobalParam?.account()?.serverAddress ?: ""
                // Drops one leading slash, so "/host:80" is stored as "host:80".
                if (field.startsWith("/")) {
                    field = field.substring(1)
                }
            }
            return field
        }

    /**
     * 访问令牌
     */
    var accessToken: String = ""
        get() {
            if (field.isEmpty()) {
                field = AdaptGlobalParam.ezGlobalParam?.account()?.sessionId ?: ""
            }
            return field
        }


    var clientType: String = "13"
}
