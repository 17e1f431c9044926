package ezpm.callbacks


import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardListPresenter
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardSettingActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardSettingPresenter

import ezpm.network.NetworkStatusMonitor


import kotlin.jvm.internal.Ref

/**
 * Adapts one two-argument call to a fixed target, with kind choosing the call and the types that
 * target, a and b are cast to. An argument of the wrong type throws ClassCastException, and any
 * kind not listed falls to the last branch (kind 28).
 */
class Function2Dispatcher(
    val target: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        // kinds 0-13, 24, 25 and the former default: Compose material3 / runtime's and kotlinx-datetime's (format sign fields) own lambdas, merged here by R8; nothing in the program builds them. Kind 28 is the default now.
        // kinds 14, 15: their bodies stand inline in UserListActivity (setOnRefreshListener { _, _ -> }) and OSVPRecordDownloadActivity (getTimeBarSegment { filterIndex, filterSegment -> }); nothing builds them.
        // kind 16: its body stands inline in axalarmmodule.main.device.DevicePresenter (the dataCallback lambda); nothing builds it.
        // kind 17: its body stands inline in SmartSceneFragment (setOnRefreshListener { _, _ -> }); nothing builds it.
        // kind 18: Axiom2MainActivity's site-info check, written against another version of Axiom2MainActivity / AXProMainPresenter (siteInfoChecked, appInfo, mainView, a running deviceInfo counter); nothing builds it.
        // kind 19: its body stands inline in SubSystemFragment (setOnRefreshListener { _, _ -> }); nothing builds it.
        20 -> {
            (target as CardListPresenter)
                .onRequestFinished()
            Unit
        }
        21 -> {
            val d = target as CardSettingPresenter
            val view = d.mView
            // loading is cleared first, so the second check depends only on editing. When not
            // editing, the dialog is dismissed and then the card info is bound.
            d.isLoading = false
            if (!d.isEditing) {
                (view as BaseActivity).dismissWaitingDialog()
            }
            if (!d.isEditing && !d.isLoading) {
                val bind = view as CardSettingActivity
                // cardInfo must be set by now, because a null throws NullPointerException.
                bind.updateCardInfo(d.cardInfo!!, d.cardCapInfo, d.cloudUserManageList)
            }
            Unit
        }
        // kind 22: its body stands inline in OSVPQualityControl (the splitModeChangeListener lambda); nothing builds it.
        // kind 23: Ktor's own headers-builder appendAll lambda, merged here by R8; nothing in the program builds it.
        // kinds 26, 27: their bodies stand inline in OSVPFecControl (the addWindowModeChangeListener { _, newWindowMode -> } lambda) and OSVPFecGridPortFragment (the CorrectModeAdapter { mode, enable -> } lambda); nothing builds them.
        else -> {
            val m = target as NetworkStatusMonitor
            val thr = a as Long
            val rn = b as Runnable
            // postDelayed returns false when the message can't be queued, and check turns that
            // into IllegalStateException. thr is the delay in milliseconds.
            check(m.mainHandler.postDelayed(rn, thr))
        }
    }
}
