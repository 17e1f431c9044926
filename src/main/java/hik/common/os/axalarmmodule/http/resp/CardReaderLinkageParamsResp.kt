/*
 * Card reader linkage parameters held as one property object, with volumes grouped per scene in
 * SceneVolume.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 读卡器联动参数：提示音、场景音量与心跳参数
 */
class CardReaderLinkageParamsResp : BasePropResp() {
    var childDevID: String? = null
    var soundPromptEnabled: Boolean? = null
    var sceneVolume: SceneVolume? = null
    var heartBeatInterval: Int? = null
    /**
     * heartBeatInterval and heartbeatLoss differ in the case of b, and each must match its JSON
     * key exactly.
     */
    var heartbeatLoss: Int? = null

    class SceneVolume {
        var alarm: Int? = null
        var armingAndDisarming: Int? = null
        var remoteArmAndDisarm: Int? = null
    }
}
