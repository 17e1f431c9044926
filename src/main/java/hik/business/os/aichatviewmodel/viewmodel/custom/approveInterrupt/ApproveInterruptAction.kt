/*
 * Holds the two decisions a user can submit on an approval interrupt, each with its raw string.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.approveInterrupt

/**
 * 审批决策动作。
 */
enum class ApproveInterruptAction(
    val rawValue: String
) {
    Approved("approved"),
    Rejected("rejected")
}
