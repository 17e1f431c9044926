package hik.business.os.picturesearch.model

import kotlinx.serialization.Serializable

/**
 * 推理结果，内部包含多个 [InferObject]。
 */
@Serializable
internal data class InferResult(
    /** 帧编号 */
    val frameNum: Int = 0,
    /** 结果来源 */
    val blobSource: Int = 0,
    /** 推理对象列表 */
    val objects: List<InferObject> = emptyList(),
)
