package ezpm.state

import ezpm.provider.AttachmentProvider

/**
 * The attachment source of the AI chat demo, injected into AttachmentReplyUseCase (whose reply is
 * the demo's fixed answer and calls nothing on it).
 */
class AIChatNoopAttachmentSource : AttachmentProvider
