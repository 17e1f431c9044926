/*
 * Carries a manual scene operation's mode, types and scene IDs, each nullable.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding accept input that lacks any of these keys.
 */
@Serializable
data class ManualSceneOperationDto(
    /**
     * 操作模式
     */
    val operationMode: String?=null,
    /**
     * 场景类型
     */
    val sceneType: String?=null,
    val manualType: String?=null,
    /**
     * 场景id数组
     */
    val sceneIDs: List<Int>?=null
)
