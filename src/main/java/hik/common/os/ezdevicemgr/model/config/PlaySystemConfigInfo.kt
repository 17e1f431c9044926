package hik.common.os.ezdevicemgr.model.config

/**
 * Player system configuration: the two STUN servers, the TTS server and the system config text.
 */
data class PlaySystemConfigInfo(
    var stun1Addr: String? = null,
    var stun1Port: Int = 0,
    var stun2Addr: String? = null,
    var stun2Port: Int = 0,
    var ttsAddr: String? = null,
    var ttsPort: Int = 0,
    var sysConf: String? = null
)
