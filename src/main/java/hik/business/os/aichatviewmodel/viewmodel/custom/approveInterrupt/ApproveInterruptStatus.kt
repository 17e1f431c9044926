/*
 * Lists the approval states: pending, a submitting state for each decision, the two final outcomes
 * and failure, each with a snake_case raw value.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.approveInterrupt

/**
 * 审批状态。
 */
enum class ApproveInterruptStatus(
    val rawValue: String
) {
    Pending("pending"),
    SubmittingApproved("submitting_approved"),
    SubmittingRejected("submitting_rejected"),
    Approved("approved"),
    Rejected("rejected"),
    Failed("failed")
}
