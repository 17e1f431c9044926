package hik.business.os.aichatviewmodel.useCase.request

/**
 * A file attached to a text submit (SubmitComposerFlowParams.Text.files). No caller reads a member of it yet.
 */
class AIChatFileData
