/*
 * Carries an invite result status as a nullable integer code.
 */
package hik.business.os.convergence.model.bean

data class TemplateManualModel (
    /*
     * 邀请结果状态
     */
    val inviteResultStatus: Int?
)
