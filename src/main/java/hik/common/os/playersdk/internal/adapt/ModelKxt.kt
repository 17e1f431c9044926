/*
 * Converts account, system-config, STUN and device-address models from the device-manager types
 * into the player's own Play types, and converts accounts back the other way. Most fields copy
 * straight across, but an empty app key or public key becomes null.
 */
package hik.common.os.playersdk.internal.adapt

import com.cydalin.param.model.DomainIpPortInfo
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.param.model.PlayPublicKey
import com.cydalin.param.model.PlayStunInfo
import com.cydalin.param.model.PlaySystemConfig
import hik.common.os.ezdevicemgr.model.StunInfo
import hik.common.os.ezdevicemgr.model.account.AccountInfo
import hik.common.os.ezdevicemgr.model.account.HCAccountInfo
import hik.common.os.ezdevicemgr.model.account.OpenAccountInfo
import hik.common.os.ezdevicemgr.model.config.PlaySystemConfigInfo
import hik.common.os.playersdk.internal.util.GlobalHolder

/**
 * 转入本地类型
 */
internal fun AccountInfo.toInner(): PlayAccountInfo {
    // sessionId and userId are passed as lambdas, so they are read from this AccountInfo when
    // invoked rather than copied now.
    return PlayAccountInfo(
        isOpenPlatform,
        { sessionId },
        {
            // A null userId becomes empty, and an empty one falls through to
            // GlobalHolder.getUserId.
            userId.orEmpty().ifEmpty {
                // 如果没有userId,我们拉起对应模块取
                GlobalHolder.getUserId(this)
            }
        },
        // 不能传空串
        if (appKey.isNullOrEmpty()) null else appKey to serverAddress
    )
}

/**
 * 转出
 */
internal fun PlayAccountInfo.toOuter(): AccountInfo {
    // For open accounts, when other is a pair, e.g. ("k", "addr"), the result is
    // OpenAccountInfo(sessionId, "k", "addr"); otherwise only sessionId is kept.
    return if (isOpen) if (other is Pair<*, *>) {
        OpenAccountInfo(sessionId, (other as Pair<*, *>).first as String?, (other as Pair<*, *>).second as String?)
    } else {
        OpenAccountInfo(sessionId)
    } else {
        // HC账号
        HCAccountInfo(sessionId, userId ?: "")
    }
}

/**
 * 转入本地类型
 */
internal fun PlaySystemConfigInfo.toInner(): PlaySystemConfig {
    val config = PlaySystemConfig()
    config.stun1Addr = stun1Addr
    config.stun1Port = stun1Port
    config.stun2Addr = stun2Addr
    config.stun2Port = stun2Port
    config.ttsAddr = ttsAddr
    config.ttsPort = ttsPort
    // Fixed at 180, whatever the source config holds.
    config.p2pCheckInterval = 3 * 60
    config.sysConf = sysConf
    return config
}

/**
 * 转入stun
 */
internal fun StunInfo.toInner(): PlayStunInfo = PlayStunInfo(ip1, port1, ip2, port2)

/**
 * 转入设备地址信息
 */
internal fun hik.common.os.ezdevicemgr.model.device.DomainIpPortInfo.toInner(): DomainIpPortInfo {
    // The key version is kept only when a non-empty public key exists.
    return DomainIpPortInfo(
        domain,
        ip,
        port,
        tlsPort,
        domainFirst,
        if (publicKey.isNullOrEmpty()) null else PlayPublicKey(publicKeyVersion, publicKey)
    )
}
