package hik.business.os.aichatviewmodel.useCase.request

/**
 * A bus picked as an attachment of a submit (SubmitComposerFlowParams.Attachment.buses). No caller reads a member of it yet.
 */
class AIInputBusData
