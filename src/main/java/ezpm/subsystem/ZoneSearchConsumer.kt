package ezpm.subsystem

import android.view.View
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeSearchResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneSearchResp
import com.hikvision.hikconnect.axiom2.setting.subsystem.TalviToPresenter
import ezpm.subscriber.BaseISAPISubscriber

/**
 * The replies of TalviToActivity's refresh (one mergeDelayError of the capabilities that were not
 * cached, the subsystem's time config and the first zone page). Written from that call site and
 * TalviToSubscriber, which shows where each value goes: each capability is kept on the presenter
 * (the time capability also on the activity, which its rows read), the time config of this
 * subsystem becomes presenter.subSysTimeInfo and is drawn on the same rows, with the same updaters,
 * that TalviToSubscriber type 1 redraws after a single save, and the zone page goes to
 * TalviToPresenter.handleZoneSearchResult, as later pages do. The waiting dialog that the refresh
 * shows is dismissed when the merge ends, with or without an error.
 */
class ZoneSearchConsumer(
    val presenter: TalviToPresenter
) : BaseISAPISubscriber<Any>(presenter.mView) {

    override fun onNext(t: Any) {
        when (t) {
            is HostConfigCapResp -> presenter.hostConfigCap = t
            is SubSysTimeCapabilityResp -> {
                presenter.subSysTimeCap = t
                presenter.mView.subSysTimeCap = t.SubSysTimeCap
            }
            is SubsysCapResp -> {
                presenter.subsysCap = t
                presenter.mView.subsysCap = t.subSysCap
            }
            // The list reply (searched for this subsystem) and the all-subsystems reply both carry
            // the time config; the one whose id is this subsystem's is shown.
            is SubSysTimeSearchResp -> showTimeInfo(t.matchResults?.firstOrNull { it.id == presenter.subsysId })
            is SubSysTimeResp -> showTimeInfo(
                t.list?.map { it.SubSysTime }?.firstOrNull { it?.id == presenter.subsysId }
            )
            is ZoneSearchResp -> TalviToPresenter.handleZoneSearchResult(presenter, t)
        }
    }

    override fun finally_() {
        presenter.mView.dismissWaitingDialog()
    }

    private fun showTimeInfo(timeInfo: SubSysTimeInfo?) {
        if (timeInfo == null) {
            return
        }
        presenter.subSysTimeInfo = timeInfo
        val activity = presenter.mView
        val binding = activity.binding

        val autoArm = timeInfo.autoArmingEnable == true
        binding.ivAutoArm.setImageResource(if (autoArm) activity.iconOn else activity.iconOff)
        binding.lyAutoArmTime.visibility = if (autoArm) View.VISIBLE else View.GONE
        binding.tvAutoArmTime.text = timeInfo.autoArming.orEmpty()
        // As after an auto-arm save: the mandatory-arm row follows the auto-arm switch only when
        // the capability reports mandatoryArmEnabled.
        if (activity.subSysTimeCap?.mandatoryArmEnabled != null) {
            binding.forceArmWhenFaultsLl.visibility = if (autoArm) View.VISIBLE else View.GONE
        }
        binding.forceArmWhenFaultsIv.setImageResource(
            if (timeInfo.mandatoryArmEnabled == true) activity.iconOn else activity.iconOff
        )

        val autoDisarm = timeInfo.autoDisarmingEnable == true
        binding.ivAutoDisarm.setImageResource(if (autoDisarm) activity.iconOn else activity.iconOff)
        binding.lyAutoDisarmTime.visibility = if (autoDisarm) View.VISIBLE else View.GONE
        binding.tvAutoDisarmTime.text = timeInfo.autoDisarming.orEmpty()
        activity.updateTipVisibility(autoArm, autoDisarm)

        val lateWarning = timeInfo.lateWarningEnable == true
        binding.ivLateWarn.setImageResource(if (lateWarning) activity.iconOn else activity.iconOff)
        binding.lyLateTime.visibility = if (lateWarning) View.VISIBLE else View.GONE
        binding.tvLateTime.text = timeInfo.lateWarning.orEmpty()

        binding.autoArmAndDisarmSoundPromotIv.setImageResource(
            if (timeInfo.autoArmAndDisarmSoundPromot == true) activity.iconOn else activity.iconOff
        )
        activity.updateAutoArmSoundPrompt(activity.subSysTimeCap, timeInfo)

        // Each value goes to the updater that TalviToSubscriber type 1 calls after saving it.
        activity.updateExitDelayTime(timeInfo.sounderTime)
        activity.updateDelay1Time(timeInfo.enteyDelay1)
        activity.updateAlarmDuration(timeInfo.enteyDelay2)
        activity.updateDelay2Time(timeInfo.permeterDelayTime)
        activity.updatePermeterDelayTime(timeInfo.exitDelay)
        activity.updateAutoArmWeeks(timeInfo.weekendsExceptEnable, timeInfo.WeekCfg)
        activity.updateHolidayExceptions(timeInfo.HolidayExceptionsCfg)
    }
}
