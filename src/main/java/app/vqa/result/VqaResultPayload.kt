package app.vqa.result

/**
 * Parsed VQA result payload.
 * 解析后的 VQA 结果数据对象。
 */
data class VqaResultPayload(
    val dataId: String?,
    val businessType: String,
    val viewState: VqaResultViewState
)
