/*
 * Stateless singleton that hands the control result's success flag straight back as the answer.
 */
package hik.common.os.videoplayer.view.access

/**
 * 门禁控制结果的界面刷新策略：仅在控制成功时刷新界面。
 */
object OSVPAccessDoorActionUiRefreshPolicy {

    fun shouldRefreshUi(isSuccess: Boolean): Boolean = isSuccess
}
