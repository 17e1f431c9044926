package hik.business.os.aichatviewmodel.useCase.request

/**
 * A worker picked as an attachment of a submit (SubmitComposerFlowParams.Attachment.workers). No caller reads a member of it yet.
 */
class AIInputWorkerData
