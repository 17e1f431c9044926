/*
 * Overlay drawn on a play window for one of three package states: expired, locked or play failed.
 * OSVPPackageStatusControl either calls bindStatus directly or supplies its stored state when the
 * view is displayed. bindStatus then sets the message, the button text, whether the button is
 * visible and the icon, all from the state plus the window split mode and play mode. The single
 * action button's click is routed to the control according to the last bound state, and
 * resetStatusDisplay clears that state and hides the view.
 */
package hik.common.os.videoplayer.view.packagestatus

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPPackageExceptionView(context: Context) : WindowAttView(context) {
    override val layerLevel: Int = 100

    private val tag = "OSVPPackageExceptionView"

    private val simCardStatusTv: TextView by lazy { findViewById<TextView>(R.id.sim_card_expired_tv) }
    private val simCardExpiredConfirmTv: TextView by lazy { findViewById<TextView>(R.id.sim_card_expired_confirm_tv) }
    private val simCardLockedIv: ImageView by lazy { findViewById<ImageView>(R.id.sim_card_locked_iv) }
    /**
     * Last bound state, read by the click listener; it is null after a reset, and clicks then do
     * nothing.
     */
    private var currentStatus: PackageStatusViewState? = null

    /**
     * Null when no control is attached; every call made through it is then skipped.
     */
    private val control: OSVPPackageStatusControl?
        get() = compControl as OSVPPackageStatusControl?

    init {
        // Must run before the click listener is set, because the lazy views are looked up in this
        // layout on first access.
        setContentView(R.layout.osvp_package_exception_view)
        setVisibility(View.GONE)
        simCardExpiredConfirmTv.setOnClickListener {
            when (currentStatus) {
                PackageStatusViewState.EXPIRED -> {
                    // 跳转续费
                    control?.gotoPackageRenewalPage()
                }

                PackageStatusViewState.LOCKED -> {
                    // The failure callback comes first and the success callback second; each gets
                    // the play window and shows its toast there.
                    control?.unlockLockedSIMCard({
                        it.showToast(context.getString(R.string.hc_sim_card_unlock_fail))
                    }, {
                        it.showToast(context.getString(R.string.kOSCVGUnLockedSuccess))
                    })
                }

                PackageStatusViewState.PLAY_FAILED -> {
                    control?.handlePlayFailedAction()
                }

                else -> {}
            }
        }
    }

    /**
     * Hides the button first and only returns the decision; bindStatus applies it. Checks run in
     * order: LOCKED shows only in single-window mode, PLAY_FAILED always shows, any other state
     * shows in single-window mode, then play mode 257 or 4098 shows only for a detail channel, and
     * finally EXPIRED shows only when a control exists and needShowExpireDialog returns false.
     * Example: EXPIRED in four-window mode with another play mode and the default control gives
     * true; with no control, null == false is false, so the button is hidden.
     */
    private fun shouldShowActionButton(status: PackageStatusViewState): Boolean {
        simCardExpiredConfirmTv.setVisibility(View.GONE)

        LogUtils.d(
            tag,
            "当前状态: $status, 窗口模式: ${component.windowMode}, 播放模式: ${component.playMode}"
        )
        // 1.加密设备锁定：仅一分屏时展示按钮
        return if (status == PackageStatusViewState.LOCKED) {
            component.windowMode == WindowSplitMode.ONE
        }
        // 2.播放失败状态一直展示按钮
        else if (status == PackageStatusViewState.PLAY_FAILED) {
            true
        } else {
            // 3.一分屏模式下，展示按钮
            if (component.windowMode == WindowSplitMode.ONE) {
                true
            } else {
                // 4.播放模式为 257 或 4098 时：仅详情通道展示按钮
                if (component.playMode == 257 || component.playMode == 4098) {
                    // Local copy so the null check smart-casts.
                    val playResource = playResource
                    playResource != null && playResource.isDetailChannel
                } else {
                    // 5.过期状态下，根据是否需要弹出过期提示判断
                    if (status == PackageStatusViewState.EXPIRED && control?.needShowExpireDialog() == false) {
                        true
                    } else {
                        // 其余情况不展示按钮
                        false
                    }
                }
            }
        }
    }

    fun bindStatus(status: PackageStatusViewState) {
        currentStatus = status
        setVisibility(View.VISIBLE)
        println("bindStatus: ${status.name}")
        // 错误信息
        if (status == PackageStatusViewState.PLAY_FAILED) {
            // With no control the message is empty.
            simCardStatusTv.setText(control?.playFailedMessage() ?: "")
        } else {
            // Only EXPIRED and LOCKED reach here, since PLAY_FAILED is handled above, so the else
            // branch is never taken.
            val message = when (status) {
                PackageStatusViewState.EXPIRED -> R.string.hc_sim_pkg_expire_msg
                PackageStatusViewState.LOCKED -> R.string.osvp_sim_card_locked_msg
                else -> throw NoWhenBranchMatchedException()
            }
            simCardStatusTv.setText(message)
        }
        // 按钮文字
        val buttonTextId = when (status) {
            PackageStatusViewState.EXPIRED -> R.string.hc_go_to_renewal_btn
            PackageStatusViewState.LOCKED -> R.string.osvp_one_key_unlock_btn
            PackageStatusViewState.PLAY_FAILED -> R.string.osvp_intelligent_answer
        }
        simCardExpiredConfirmTv.setText(buttonTextId)
        simCardExpiredConfirmTv.setVisibility(
            if (shouldShowActionButton(status)) View.VISIBLE else View.GONE
        )
        // 状态图标
        when (status) {
            PackageStatusViewState.LOCKED -> {
                simCardLockedIv.setVisibility(View.VISIBLE)
                // The locked message is shown only in one- or four-window mode; other split modes
                // show only the icon.
                simCardStatusTv.setVisibility(
                    if (component.windowMode != WindowSplitMode.ONE && component.windowMode != WindowSplitMode.FOUR) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                )
            }

            PackageStatusViewState.PLAY_FAILED -> {
                simCardLockedIv.setVisibility(View.VISIBLE)
                // Only this branch sets the icon image.
                simCardLockedIv.setImageResource(R.drawable.ic_exception_round)
                simCardStatusTv.setVisibility(View.VISIBLE)
            }

            else -> {
                simCardLockedIv.setVisibility(View.GONE)
                simCardStatusTv.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Pulls the stored state from the control each time the view is displayed; with no state or no
     * control, the view is reset and hidden.
     */
    override fun onDisplay() {
        super.onDisplay()
        val state = control?.getPackageStatusViewState()
        if (state == null) {
            resetStatusDisplay()
        } else {
            bindStatus(state)
        }
    }

    fun resetStatusDisplay() {
        currentStatus = null
        setVisibility(View.GONE)
    }

}
