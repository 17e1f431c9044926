/*
 * Handles the device's reply to a system-management save. On success it merges each non-null field
 * of the submitted info.manage into the presenter's cached manage object, then redraws the manage
 * views unless the presenter supports system volume. On failure it sets the volume control back to
 * the cached volume when the failed request carried a volume. Both paths close the waiting dialog
 * first.
 */
package app.axiom2.setting.options

import ezpm.subscriber.BaseISAPISubscriber
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementPresenter

class SystemManageObserver: BaseISAPISubscriber<BaseResponseStatusResp> {

    /**
     * Owns the cache this observer writes to (manage), the slider value used for sysVolume and the
     * supportSysVolume flag that decides whether views are redrawn.
     */
    val presenter: OptionManagementPresenter
    /**
     * The request body just sent. Only its non-null manage fields change the cache.
     */
    val info: SystemManageInfo

    constructor(presenter: OptionManagementPresenter,info: SystemManageInfo, fragment: OptionManagementFragment) : super(fragment) {
        this.presenter = presenter
        this.info = info
    }
    override fun onNext(response: BaseResponseStatusResp) {
        presenter.view.dismissWaitingDialog()
        if (this.info.manage?.sysVolume != null) {
            // sysVolume is the exception: the cached value is the volume the slider picked
            // (presenter.sysVolumeValue), copied once the device accepts the save.
            presenter.manage?.sysVolume = presenter.sysVolumeValue
        }
        // Every other field follows one rule: a null in info leaves the cached value as it is. For
        // example, a save with only oneKeyLockEnabled = true changes just that field. If
        // presenter.manage itself is null, every copy is skipped by the safe call.
        if (this.info.manage?.wirelessSuperVision != null) {
            presenter.manage?.wirelessSuperVision = this.info.manage?.wirelessSuperVision
        }
        if (this.info.manage?.zonesfaultArming != null) {
            presenter.manage?.zonesfaultArming = this.info.manage?.zonesfaultArming
        }
        if (this.info.manage?.systemfaultArming != null) {
            presenter.manage?.systemfaultArming = this.info.manage?.systemfaultArming
        }
        if (this.info.manage?.mandatoryArmEnabled != null) {
            presenter.manage?.mandatoryArmEnabled = this.info.manage?.mandatoryArmEnabled
        }
        if (this.info.manage?.wordVoiceEnabled != null) {
            presenter.manage?.wordVoiceEnabled = this.info.manage?.wordVoiceEnabled
        }
        if (this.info.manage?.disArmAndClearAlarmVoicePrompt != null) {
            presenter.manage?.disArmAndClearAlarmVoicePrompt = this.info.manage?.disArmAndClearAlarmVoicePrompt
        }
        if (this.info.manage?.tamperLinkageAlarmEnabled != null) {
            presenter.manage?.tamperLinkageAlarmEnabled = this.info.manage?.tamperLinkageAlarmEnabled
        }
        if (this.info.manage?.oneKeyLockEnabled != null) {
            presenter.manage?.oneKeyLockEnabled = this.info.manage?.oneKeyLockEnabled
        }
        if (this.info.manage?.faultMixedAutoArmEnabled != null) {
            presenter.manage?.faultMixedAutoArmEnabled = this.info.manage?.faultMixedAutoArmEnabled
        }
        if (this.info.manage?.ukLocalCertificationEnabled != null) {
            presenter.manage?.ukLocalCertificationEnabled = this.info.manage?.ukLocalCertificationEnabled
        }
        if (this.info.manage?.atpFaultSendDelayTime != null) {
            presenter.manage?.atpFaultSendDelayTime = this.info.manage?.atpFaultSendDelayTime
        }
        if (this.info.manage?.faultIndicatorEnabled != null) {
            presenter.manage?.faultIndicatorEnabled = this.info.manage?.faultIndicatorEnabled
        }
        if (this.info.manage?.oblatixIndicatorEnabled != null) {
            presenter.manage?.oblatixIndicatorEnabled = this.info.manage?.oblatixIndicatorEnabled
        }
        // These four prompts are copied only when both info.manage.voicePromotType and
        // presenter.manage.voicePromotType exist. The safe calls drop them otherwise rather than
        // creating the object.
        if (this.info.manage?.voicePromotType?.armingPromot != null) {
            presenter.manage?.voicePromotType?.armingPromot = this.info.manage?.voicePromotType?.armingPromot
        }
        if (this.info.manage?.voicePromotType?.armedPromot != null) {
            presenter.manage?.voicePromotType?.armedPromot = this.info.manage?.voicePromotType?.armedPromot
        }
        if (this.info.manage?.voicePromotType?.disarmedPromot != null) {
            presenter.manage?.voicePromotType?.disarmedPromot = this.info.manage?.voicePromotType?.disarmedPromot
        }
        if (this.info.manage?.voicePromotType?.alarmPromot != null) {
            presenter.manage?.voicePromotType?.alarmPromot = this.info.manage?.voicePromotType?.alarmPromot
        }
        if (this.info.manage?.motionDetectorRestore != null) {
            presenter.manage?.motionDetectorRestore = this.info.manage?.motionDetectorRestore
        }
        if (this.info.manage?.jammingSensitivity != null) {
            presenter.manage?.jammingSensitivity = this.info.manage?.jammingSensitivity
        }
        if (this.info.manage?.armIndicatorLightAlwaysOnEnabled != null) {
            presenter.manage?.armIndicatorLightAlwaysOnEnabled = this.info.manage?.armIndicatorLightAlwaysOnEnabled
        }
        if (this.info.manage?.energySavingMode != null) {
            presenter.manage?.energySavingMode = this.info.manage?.energySavingMode
        }
        if (this.info.manage?.autoLogoutTime != null) {
            presenter.manage?.autoLogoutTime = this.info.manage?.autoLogoutTime
        }
        if (this.info.manage?.systemIndicatorControl != null) {
            presenter.manage?.systemIndicatorControl = this.info.manage?.systemIndicatorControl
        }
        if (this.info.manage?.localAdminEnable != null) {
            presenter.manage?.localAdminEnable = this.info.manage?.localAdminEnable
        }
        // With supportSysVolume true this observer updates the cache but leaves the manage views
        // as they are.
        if (!presenter.supportSysVolume) {
            presenter.view.updateManageViews(presenter.manageCap?.manageCap, presenter.manage)
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.dismissWaitingDialog()
        // Only a failed save that included sysVolume touches the volume control. Because onNext
        // never ran, the cached sysVolume still holds the value from before the attempt, and the
        // control is set back to it. Nothing happens if the cache has no volume.
        if (info.manage?.sysVolume != null) {
            if (presenter.manage?.sysVolume != null) {
                presenter.view.updateSysVolume(presenter.manage?.sysVolume!!, null)
            }
        }
    }
}
