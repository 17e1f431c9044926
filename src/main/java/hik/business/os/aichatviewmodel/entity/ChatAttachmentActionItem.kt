package hik.business.os.aichatviewmodel.entity

/**
 * 附件面板的展示数据。
 */
data class ChatAttachmentActionItem(
    val id: String,
    val titleText: String,
    val kind: ChatAttachmentActionKind = ChatAttachmentActionKind.Custom,
    val iconAssetName: String,
)
