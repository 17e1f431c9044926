/*
 * Supplies defaults for the HPP chat: a timestamp string and an initial session state.
 * formatTimestamp pairs the local time with the system zone's current offset before formatting.
 * createDefaultSessionState builds a state with no messages, every loading, streaming and voice
 * flag off, the HPP product line and a configured top bar.
 */
package ezpm.aichat3

import hik.business.os.aichatviewmodel.entity.AIChatSessionState
import hik.business.os.aichatviewmodel.entity.AiAssistantHeaderViewConfig
import hik.business.os.aichatviewmodel.entity.AiTextStyleConfig
import hik.business.os.aichatviewmodel.entity.AiTopBarViewConfig
import hik.business.os.aichatviewmodel.entity.ChatLoadingPresentation
import hik.business.os.aichatviewmodel.entity.NavigationLogoDisplayMode
import hik.business.os.aichatviewmodel.entity.ProductLine
import hik.common.os.localizablemanagement.kmp.localizedString

import app.hpp.DateFormats

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

object ChatSessionDefaults {
	// 功能：创建并封装文本。
	fun formatTimestamp(): String {
		// The offset comes from the zone rules at the current instant, so the text carries the
		// offset in force now alongside the local time.
		return LocalDateTime.now()
			.atOffset(ZoneId.systemDefault().rules.getOffset(Instant.now()))
			// 按固定日期时间格式输出文本。
			.format(DateFormats.ISO_FORMATTER)
	}

	// 功能：创建并封装sessionstate。
	fun createDefaultSessionState(): AIChatSessionState {
		// Each call returns a new state object. The two unnamed top-bar arguments are passed by
		// position, so reordering AiTopBarViewConfig's parameters would change what they set.
		return AIChatSessionState(
			siteTopBarConfig = AiTopBarViewConfig(
				brandTitle = localizedString("hpp_intelligent_assistant_title_name", "\u667a\u80fd\u52a9\u624b"),
				null,
				shouldUseFineTopBar = true,
				false,
				defaultBrandLogoIdentifier = "chat_small_logo_hpp",
				exitActionIcon = "chat_top_bar_back_icon",
				exitActionIconTint = null,
				exitActionIconSize = 24,
				brandTitleTextStyle = AiTextStyleConfig(fontSize = 16, fontWeight = 600),
				logoDisplayMode = NavigationLogoDisplayMode.Always,
			),
			messages = emptyList(),
			isLoading = false,
			isStreaming = false,
			isHistoryLoading = false,
			isVoiceInputActive = false,
			loadingPresentation = ChatLoadingPresentation.CenterNormal,
			largeLogoIdentifier = "icon_hpp_large_logo",
			productLine = ProductLine.HPP,
			agentHeaderConfig = AiAssistantHeaderViewConfig(false),
		)
	}
}
