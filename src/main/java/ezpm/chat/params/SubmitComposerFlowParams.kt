/*
 * Describes a composer submit-flow request: a required kind with optional text, pictures,
 * attachment, business function, retry message id and extras. Every field except kind defaults to
 * null or empty.
 */
package ezpm.chat.params

import hik.business.os.aichatviewmodel.entity.AIChatAttachmentPayload
import hik.business.os.aichatviewmodel.useCase.request.SubmitComposerFlowParams.Kind

public data class SubmitComposerFlowParams(
    val kind: Kind,
    val text: String? = null,
    val pictureUrls: List<String> = emptyList(),
    val attachment: AIChatAttachmentPayload? = null,
    val businessFunctionId: String? = null,
    val businessFunctionTitle: String? = null,
    val retryMessageId: String? = null,
    val businessExtras: Map<String, Any?> = emptyMap(),
)
