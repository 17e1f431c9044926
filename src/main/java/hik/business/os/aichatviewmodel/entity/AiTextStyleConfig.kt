package hik.business.os.aichatviewmodel.entity

/**
 * 文本样式配置，用于定制字体和行高。
 *
 * - 参数： `fontSizeSp`：字体大小，单位为 sp。
 * - 参数： `fontWeight`：字体粗细数值。
 * - 参数： `lineHeightSp`：行高值，单位为 sp。
 */
data class AiTextStyleConfig(
    val fontSizeSp: Int? = null,
    val fontWeight: Int? = null,
    val lineHeightSp: Int? = null,
)
