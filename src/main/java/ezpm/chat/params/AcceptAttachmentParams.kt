/*
 * Carries an attachment payload and an optional thinking message id.
 */
package ezpm.chat.params

import hik.business.os.aichatviewmodel.entity.AIChatAttachmentPayload

public data class AcceptAttachmentParams(
    val payload: AIChatAttachmentPayload,
    val thinkingMessageId: String?
)
