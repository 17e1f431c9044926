/*
 * Holds everything the chat top bar draws: visibility, title and subtitle texts and styles, which
 * buttons show, icon asset names and size, colors, title alignment and logo text.
 */
package ezpm.aichat2

import androidx.compose.ui.text.TextStyle
import com.hikvision.commonwidget.compose.components.topnavigation.HzTopNavigationSingleLineTitleAlignment

/**
 * Every field has a default, so callers set only what differs; colors are kept as Long values
 * rather than Color objects.
 */
data class AiChatTopBarUiState(val isVisible: Boolean = true, val titleText: String = "", val subtitleText: String? = null, val isBackButtonVisible: Boolean = false, val isSettingsButtonVisible: Boolean = false, val logoAssetName: String? = null, val isAutoLogoFromHeaderEnabled: Boolean = false, val backIconAssetName: String? = null, val settingsIconAssetName: String? = null, val iconSizeDp: Int? = null, val titleTextStyle: TextStyle? = null, val subtitleTextStyle: TextStyle? = null, val containerColorArgb: Long = 0L, val contentColorArgb: Long = 3858759680L, val titleAlignment: HzTopNavigationSingleLineTitleAlignment = HzTopNavigationSingleLineTitleAlignment.FollowThemeDirection, val logoText: String = "")
