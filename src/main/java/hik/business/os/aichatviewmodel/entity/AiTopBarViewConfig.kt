package hik.business.os.aichatviewmodel.entity

import hik.common.os.localizablemanagement.kmp.localizedString

/**
 *  顶部导航栏配置
 */
data class AiTopBarViewConfig(
    /** 导航栏标题文本 */
    val titleText: String = localizedString("hpp_aichat_title_name", "KUNO助手"),
    /** 副标题文本（可选） */
    val subtitleText: String? = null,
    /** 是否显示左侧返回按钮 */
    val isBackButtonVisible: Boolean = false,
    /** 是否显示右侧设置按钮 */
    val isSettingsButtonVisible: Boolean = false,
    /** 标题是否居中显示 */
    val isTitleCentered: Boolean = false,
    /** 顶部导航栏紧凑 Logo 资源名（可选） */
    val compactLogoAssetName: String? = null,
    /** 返回按钮Drawable资源名称（可选） */
    val backIconAssetName: String? = null,
    /** 设置按钮Drawable资源名称（可选） */
    val settingsIconAssetName: String? = null,
    /** 图标尺寸，单位 dp */
    val iconSizeDp: Int? = 32,
    /** 主标题文本样式配置（可选） */
    val titleTextStyleConfig: AiTextStyleConfig? = null,
    /** 副标题文本样式配置（可选） */
    val subtitleTextStyleConfig: AiTextStyleConfig? = null,
    /** 导航 Logo 显示模式。 */
    val navigationLogoDisplayMode: NavigationLogoDisplayMode = NavigationLogoDisplayMode.Automatic,
    /** 导航 Logo 相对返回按钮的展示位置。 */
    val navigationLogoPlacement: NavigationLogoPlacement = NavigationLogoPlacement.BackButtonTrailing,
)
