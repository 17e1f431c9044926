package hik.business.os.aichatviewmodel.entity

/**
 * 助手头部视图配置。
 */
data class AiAssistantHeaderViewConfig(
    /** 是否展示助手头部视图。 */
    val isViewVisible: Boolean = true,
    /** 可选的 Drawable 资源名称。 */
    val iconAssetName: String? = "hc_vqa_assistant_view",
    /** 头部显示文案。 */
    val text: String = "",
    /** 是否启用顶部栏自动 logo。 */
    val isTopBarAutoLogoEnabled: Boolean = true,
)
