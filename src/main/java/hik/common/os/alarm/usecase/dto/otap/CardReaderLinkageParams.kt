/*
 * Holds card reader linkage settings for kotlinx serialization; every field defaults to null, so a
 * key missing from the input decodes as null.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class CardReaderLinkageParams(
    val childDevID: String? = null,
    val soundPromptEnabled: Boolean? = null,
    val sceneVolume: SceneVolume? = null,
    val heartBeatInterval: Int? = null, // 心跳检测间隔
    val heartbeatLoss: Int? = null,
) {
    /**
     * Volume for each scene, nested under sceneVolume; each level stays null when its key is
     * absent.
     */
    @Serializable
    data class SceneVolume(
        val alarm: Int? = null, // 报警场景音量
        val armingAndDisarming: Int? = null, // 布撤防场景音量
        val remoteArmAndDisarm: Int? = null, // 远程布撤防场景音量
    )
}
