package ezpm.provider

/**
 * The source of attachments that AttachmentReplyUseCase is given (the chat DI injects
 * AIChatNoopAttachmentSource); no caller invokes a member of it.
 */
interface AttachmentProvider
