package hik.common.os.alarm.usecase.dto.saas

/**
 * 影子属性匹配键（领域 + 属性）
 */
internal data class ShadowPropKey(
    val domainId: String,
    val propId: String
)
