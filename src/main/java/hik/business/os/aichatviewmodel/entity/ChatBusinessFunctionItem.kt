package hik.business.os.aichatviewmodel.entity

import hik.common.os.localizablemanagement.kmp.localizedString

/**
 * 业务功能项。
 */
data class ChatBusinessFunctionItem(
    val id: String,
    val titleText: String,
    val iconAssetName: String = "",
    val focusedPlaceholderText: String = localizedString(
        key = "osai_composer_target_hint",
        defaultValue = "输入目标特征",
    ),
    val isChangeVoiceInputAppearanceWhenClick: Boolean = true,
)
