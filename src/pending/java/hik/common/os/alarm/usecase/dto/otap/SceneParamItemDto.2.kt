/*
 * Models one scene entry for kotlinx.serialization, with its id, last-modify value, name, icon,
 * enable flag and a nested ExecutionResultDto.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * No property has a default, so decoding throws if any of the six keys is missing from the input.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class SceneParamItemDto(
    val id: String,
    val lastModify: String,
    val name: String,     // 场景名称
    val icon: Int,        // 场景图标
    val enable: Boolean,  // 场景状态
    val exec: ExecutionResultDto,  // 联动执行结果
)
