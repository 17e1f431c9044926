/*
 * Composer intent that carries one attachment payload as its only field.
 */
package chat.composer.state

import hik.business.os.aichatviewmodel.entity.AIChatAttachmentPayload

data class AttachmentPicked(val payload: AIChatAttachmentPayload) : ComposerIntent()
