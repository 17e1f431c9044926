/*
 * A fragment screen that shows a device's system-management settings and external-device link
 * settings as toggle rows, pickers, option sheets and a volume slider, and sends each user change
 * back through OptionManagementPresenter. loadData creates a fresh presenter and merges the
 * settings, capability and, unless the presenter's supportSysVolume is set, time and
 * external-device requests into one Observable handled by a PresenterCallback. The public update
 * methods take a capability object and a current value, show a row only when the capability
 * carries the matching field, and cache values and picker ranges in fields that onClick reads
 * later. A toggle click builds a new SystemManageInfo, sets only the flipped field on it and saves
 * that. Whether a visibility change reloads everything or only refreshes one row depends on the
 * dataLoaded flag, which onViewCreated sets and loadData clears.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.databinding.FragmentOptionManagementAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonCapResp.ExDeviceCap
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp.ExDevice
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.RebootAccessModuleDetectorReq
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp.ManageCap
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo.Manage
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo.VoicePromotType
import com.hikvision.hikconnect.axiom2.http.bean.constant.SensitivityLevelEnum
import com.hikvision.hikconnect.axiom2.setting.model.MotionDetectorRestoreEnum
import com.hikvision.hikconnect.axiom2.setting.system.model.VoicePromptViewModel
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import app.axiom2.setting.options.ExDeviceObserver
import ezpm.channel.CallbackAdapter
import ezpm.onehikid.DialogClickDispatcher
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import ezpm.dispatch.CallbackDispatcher
import app.format.CodeUtils
import app.helpers.CommonHelpers
import ezpm.webview2.ScanOwner
import app.listeners.ActionDialogClickListener
import app.model.DeviceCapStore
import app.axiom2.setting.options.OptionManagementObserver
import app.axiom2.setting.options.PlaybackListener2
import ezpm.options.PresenterCallback
import app.dispatch.CallbackDispatcher as MotionDetectorSelectListener
import ezpm.service.ServiceLocator
import ezpm.dispatch23.TaskDispatcher
import app.timepicker.ShareFileHelper
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import io.reactivex.Observable
import java.util.ArrayList

/**
 * The fragment registers itself as the click listener for every interactive row and as the volume
 * seek bar's listener, so onClick and the three SeekBar callbacks are the single dispatch points
 * for user input.
 */
class OptionManagementFragment : BaseFragment(), View.OnClickListener,
    SeekBar.OnSeekBarChangeListener, PlaybackListener2 {

    /**
     * Null until loadData runs and replaced by a new instance on every later loadData call; each
     * click handler goes through presenter?.let, so clicks made before the first load send
     * nothing.
     */
    var presenter: OptionManagementPresenter? = null


    /**
     * Assigned once in onCreateView; setUserVisibleHint checks isInitialized before touching it,
     * because the visibility hint can arrive before any view exists.
     */
    internal lateinit var binding: FragmentOptionManagementAxiom2ComponentBinding
    /**
     * Cached root so that a second onCreateView call returns the same view and keeps the same
     * binding, instead of inflating again.
     */
    private var rootView: LinearLayout? = null
    /**
     * Built on the first click of its row together with motionDetectorOptions; both are reused
     * afterwards, so the option list is filled only once.
     */
    private var motionDetectorDialog: ActionSheetListDialog2? = null
    internal val motionDetectorOptions = ArrayList<NamedValue>()
    /**
     * Built lazily like the motion detector sheet; jammingOptions is filled only on the call that
     * creates the dialog.
     */
    private var jammingDialog: ActionSheetListDialog2? = null
    val jammingOptions = ArrayList<NamedValue>()
    /**
     * Built on first use; its list is taken from manageCap at that moment, so a later manageCap
     * does not change the options offered.
     */
    private var autoLogoutDialog: ActionSheetListDialog2? = null
    val autoLogoutOptions = ArrayList<NamedValue>()
    /**
     * Capability last accepted by updateManageViews; the ATP delay picker, auto-logout sheet,
     * motion detector sheet and jamming sheet read their limits and options from it.
     */
    internal var manageCap: ManageCap? = null
    /**
     * Settings last rendered by updateManageViews; onClick uses it for the ATP picker's starting
     * position and for the value published to VoicePromptViewModel.
     */
    private var manage: Manage? = null
    /**
     * Looked up once, when the fragment object is constructed, from the cached capability map; if
     * nothing is cached under that class name it stays null and the reboot-detector row is hidden
     * in onViewCreated.
     */
    private val hostConfigCap: HostConfigCapResp? =
        DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?
    private var heartBeatMax = 0
    /**
     * Lower bound from the same capability; the selection listener rejects picks below it.
     */
    private var heartBeatMin = 0
    /**
     * Selection listener for the heartbeat interval picker (minutes and seconds, or hours, minutes
     * and seconds from one hour up, as the row's click lays them out). Its body stands in no file; written from its twins, the
     * packet-loss picker's listener (ezpm.dispatch.CallbackDispatcher) and the fault delay's
     * (ezpm.channel.CallbackAdapter kind 5): a value under the capability's minimum is refused with
     * that toast, else the interval alone is sent as the external-device config.
     */
    private val timeSelectListener = OnOptionsSelectListener { first, second, third, _ ->
        val interval = if (heartBeatMax < 3600) first * 60 + second else first * 3600 + second * 60 + third
        // The interval is in seconds: with heartBeatMax 600 the picks 5 and 30 give 5*60+30 = 330;
        // with heartBeatMax 7200 the picks 1, 2, 3 give 3600+120+3 = 3723. A result under
        // heartBeatMin only shows a toast with the formatted minimum and sends nothing.
        if (interval < heartBeatMin) {
            showToast(getString(R.string.min_time_range_format, CommonUtils2.formatDuration(heartBeatMin)))
            return@OnOptionsSelectListener
        }
        // Without a presenter there is no device id or view to report to, so the selection is
        // dropped.
        val presenter = presenter ?: return@OnOptionsSelectListener
        // The request body holds a fresh ExDevice with only heartBeatInterval set, so no other
        // external-device field is sent.
        val common = ExDeviceCommonResp()
        common.exDevice = ExDevice()
        common.exDevice?.heartBeatInterval = interval
        val view = presenter.view
        view.showWaitingDialog()
        // The request runs through the presenter's subscribeAsync, and the observer gets the same
        // object that was sent, together with the presenter and its view.
        presenter.subscribeAsync(Axiom2HttpUtil.setExDeviceCommonCfg(presenter.deviceId, common), ExDeviceObserver(common, presenter, view))
    }

    /**
     * Inclusive bounds of the packet-loss picker, both 0 until updateExDeviceViews reads them from
     * the capability; with min 0 and max 3 the picker lists 0, 1, 2, 3.
     */
    private var packetLossMax = 0
    private var packetLossMin = 0

    // Set once the view is created, cleared when loading starts
    private var dataLoaded = false

    /**
     * Inflates the layout only on the first call; later calls return the cached rootView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            binding = FragmentOptionManagementAxiom2ComponentBinding.inflate(inflater, container, false)
            rootView = binding.rootView
        }
        return rootView
    }

    /**
     * Renders the settings rows from a capability and the current values, and stores both in
     * manageCap and manage for later clicks. A row is shown when the capability has the field; its
     * image shows on only when the current value is exactly true, so a null value shows off.
     */
    fun updateManageViews(cap: ManageCap?, manage: Manage?) {
        // Both objects are needed; if either is null nothing is stored and no view changes.
        if (cap == null || manage == null) {
            return
        }
        this.manageCap = cap
        this.manage = manage
        val on = R.drawable.autologin_on
        val off = R.drawable.autologin_off
        // The rows in this first group are only ever made visible here; this method never hides
        // them again on a later call.
        if (cap.wirelessSuperVision == true) {
            binding.wirelessOutputManagementLl.visibility = View.VISIBLE
            binding.wirelessOutputManagementIv.setImageResource(if (manage.wirelessSuperVision == true) on else off)
        }
        if (cap.zonesfaultArming == true) {
            binding.defenceAreaForceArmLl.visibility = View.VISIBLE
            binding.defenceAreaForceArmIv.setImageResource(if (manage.zonesfaultArming == true) on else off)
        }
        if (cap.systemfaultArming == true) {
            binding.systemStatusReportLl.visibility = View.VISIBLE
            binding.systemStatusReportIv.setImageResource(if (manage.systemfaultArming == true) on else off)
        }
        // Here the capability field only has to be present, not true, for the row to appear,
        // unlike the wireless, zone fault, system fault and voice text checks above, which need
        // true.
        if (cap.mandatoryArmEnabled != null) {
            binding.mandatoryArmEnabledLl.visibility = View.VISIBLE
            binding.mandatoryArmEnabledIv.setImageResource(if (manage.mandatoryArmEnabled == true) on else off)
        }
        if (cap.wordVoiceEnabled == true) {
            binding.voiceTextBroadcastingLl.visibility = View.VISIBLE
            binding.voiceTextBroadcastingIv.setImageResource(if (manage.wordVoiceEnabled == true) on else off)
        }
        if (cap.systemIndicatorControl != null) {
            binding.panelLedDisplayLl.visibility = View.VISIBLE
            binding.panelLedDisplayIv.setImageResource(if (manage.systemIndicatorControl == true) on else off)
        }
        if (cap.tamperLinkageAlarmEnabled != null) {
            binding.tamperLinkageAlarmLl.visibility = View.VISIBLE
            binding.tamperLinkageAlarmIv.setImageResource(if (manage.tamperLinkageAlarmEnabled == true) on else off)
        }

        // Function-key disabling and one-key lock appear only when the Axiom2Service from the
        // ServiceLocator reports appType 2; the local admin row below uses the same test.
        if ((ServiceLocator.get(Axiom2Service::class.java) as Axiom2Service).appType == 2) {
            if (cap.disableHostKey == true) {
                binding.disableFunctionKeysLl.visibility = View.VISIBLE
                binding.disableFunctionKeysIv.setImageResource(if (manage.disableHostKey == true) on else off)
            }

            if (cap.oneKeyLockEnabled != null) {
                binding.oneKeyLockMachineLl.visibility = View.VISIBLE
                binding.oneKeyLockMachineIv.setImageResource(if (manage.oneKeyLockEnabled == true) on else off)
                // The tag keeps the raw value, possibly null, and onClick reads it to decide
                // between the confirmation dialog and an immediate toggle.
                binding.oneKeyLockMachineIv.tag = manage.oneKeyLockEnabled
            }
        }
        // The bypass-arm tip is shown whenever the row is shown, while the second tip follows the
        // enabled state: visible when true, hidden when false or null.
        if (cap.faultMixedAutoArmEnabled != null) {
            binding.lyBypassArm.visibility = View.VISIBLE
            binding.ivBypassArm.setImageResource(if (manage.faultMixedAutoArmEnabled == true) on else off)

            binding.tvBypassArmTip.visibility = View.VISIBLE
            if (manage.faultMixedAutoArmEnabled == true) {
                binding.tvBypassArmEn.visibility = View.VISIBLE
            } else {
                binding.tvBypassArmEn.visibility = View.GONE
            }

        }

        // The certification row and its tip need both the capability and a current value; if
        // either is missing, both are hidden.
        if (cap.ukLocalCertificationEnabled != null && manage.ukLocalCertificationEnabled != null) {
            binding.lyUkCerti.visibility = View.VISIBLE
            binding.lyPd6662Tip.visibility = View.VISIBLE
            this.binding.ivPd.setImageResource(if (manage.ukLocalCertificationEnabled == true) on else off)
        } else {
            binding.lyUkCerti.visibility = View.GONE
            binding.lyPd6662Tip.visibility = View.GONE
        }

        // The ATP delay row also needs certification to be true, so a settings update that turns
        // certification off hides this row and its tip on the next render. The tip text is the
        // delay description and the configuration text joined by a line break.
        if (cap.atpFaultSendDelayTime != null && manage.atpFaultSendDelayTime != null && manage.ukLocalCertificationEnabled == true) {
            binding.lyAtpDelayTime.visibility = View.VISIBLE
            binding.tvAtpDelayTime.text = CommonUtils2.formatDuration(manage.atpFaultSendDelayTime!!)
            binding.lyAtpDelayTip.visibility = View.VISIBLE
            CommonHelpers.setConcatText(getString(R.string.ax2_atp_delay_time_des), "\r\n", getString(R.string.ax2_pd6662_configuration), binding.tvAtpDelayTip)
        } else {
            binding.lyAtpDelayTime.visibility = View.GONE
            binding.lyAtpDelayTip.visibility = View.GONE
        }

        // The value is shown in whole minutes with the suffix, e.g. 10 is shown as "10min".
        if (cap.autoLogoutTime != null && manage.autoLogoutTime != null) {
            binding.autoLogoutTimeLl.visibility = View.VISIBLE
            binding.autoLogoutTimeTv.text = "${manage.autoLogoutTime?.toString()}min"
        } else {
            binding.autoLogoutTimeLl.visibility = View.GONE
        }
        // The label is taken from the MotionDetectorRestoreEnum entry whose type equals the
        // current value; if none matches, the row is shown with its previous text unchanged.
        if (cap.motionDetectorRestore != null && manage.motionDetectorRestore != null) {
            binding.lyMotionDetector.visibility = View.VISIBLE
            val type = manage.motionDetectorRestore
            val mdre = MotionDetectorRestoreEnum.values().firstOrNull {
                it.type ==  type
            }
            if (null != mdre) {
                binding.tvMotionDetectorRestore.setText(mdre.resId)
            }
        } else {
            binding.lyMotionDetector.visibility = View.GONE
        }

        // The disarm broadcast row needs the capability flag, a current value, and voice text
        // broadcasting turned on. Its tip appears when the prompt is off and is hidden when it is
        // on.
        if (cap.disArmAndClearAlarmVoicePrompt==true
                && manage.disArmAndClearAlarmVoicePrompt!=null ) {
            if (manage.wordVoiceEnabled!=null && manage.wordVoiceEnabled==true) {
                binding.disarmArmBroadcastingLl.visibility = View.VISIBLE
                if (manage.disArmAndClearAlarmVoicePrompt==true){
                    binding.disarmArmBroadcastingIv.setImageResource(on)
                    binding.lyPromptDisarmingEn.visibility = View.GONE
                }else{
                    binding.disarmArmBroadcastingIv.setImageResource(off)
                    binding.lyPromptDisarmingEn.visibility = View.VISIBLE
                }
            } else {
                binding.disarmArmBroadcastingLl.visibility = View.GONE
                binding.lyPromptDisarmingEn.visibility = View.GONE
            }
        } else {
            binding.disarmArmBroadcastingLl.visibility = View.GONE
            binding.lyPromptDisarmingEn.visibility = View.GONE
        }
        // Voice prompt rows need the capability entry, voice text on and a current voicePromotType
        // object. Inside, the arming row also needs armingPromot to be non-null, while the armed,
        // disarmed and alarm rows appear as soon as the block is entered.
        if (cap.voicePromotType!=null
                && manage.wordVoiceEnabled!=null
                && manage.wordVoiceEnabled == true
                && manage.voicePromotType!=null){

            if (manage.voicePromotType?.armingPromot != null){
                    binding.lyArmingPromot.visibility = View.VISIBLE
                if (manage.voicePromotType?.armingPromot == true){
                    binding.ivArmingPromot.setImageResource(on)
                    binding.lyPromptArmingEn.visibility = View.GONE
                }else{
                    binding.ivArmingPromot.setImageResource(off)
                    binding.lyPromptArmingEn.visibility = View.VISIBLE
                }

            } else{
                binding.lyArmingPromot.visibility = View.GONE
                binding.lyPromptArmingEn.visibility = View.GONE
            }
            // Unlike the arming and disarm tips, the armed tip appears when the prompt is on and
            // is hidden when it is off or null.
            binding.lyArmedPromot.visibility = View.VISIBLE
            if (manage.voicePromotType?.armedPromot == true){
                binding.ivArmedPromot.setImageResource(on)
                binding.lyPromptArmedEn.visibility = View.VISIBLE
            }else{
                binding.ivArmedPromot.setImageResource(off)
                binding.lyPromptArmedEn.visibility = View.GONE
            }
            binding.lyDisarmedPromot.visibility = View.VISIBLE
            if (manage.voicePromotType?.disarmedPromot == true){
                binding.ivDisarmedPromot.setImageResource(on)

            }else{
                binding.ivDisarmedPromot.setImageResource(off)
            }

            binding.lyAlarmPromot.visibility = View.VISIBLE
            if (manage.voicePromotType?.alarmPromot == true){
                binding.ivAlarmPromot.setImageResource(on)
            }else{
                binding.ivAlarmPromot.setImageResource(off)
            }
            // These two visibilities are overwritten a few lines below by the needVolume result,
            // so they have no lasting effect on their own.
            binding.alarmValumeLable.visibility = View.VISIBLE
            binding.alarmVolumeRl.visibility = View.VISIBLE
        } else {
            binding.lyArmingPromot.visibility = View.GONE
            binding.lyPromptArmingEn.visibility = View.GONE
            binding.lyArmedPromot.visibility = View.GONE
            binding.lyDisarmedPromot.visibility = View.GONE
            binding.lyAlarmPromot.visibility = View.GONE
            binding.lyPromptDisarmingEn.visibility = View.GONE
            binding.lyPromptArmedEn.visibility = View.GONE
            binding.alarmValumeLable.visibility = View.GONE
            binding.alarmVolumeRl.visibility = View.GONE
        }


        // The volume rows depend on the capability's sysVolume, and on voice text being on
        // whenever that value is present. Example: sysVolume in the capability, wordVoiceEnabled
        // false: hidden; wordVoiceEnabled null: shown; no sysVolume in the capability: hidden even
        // if the voice prompt block above showed them.
        val needVolume = if (manage.wordVoiceEnabled != null) {
            cap.sysVolume != null && manage.wordVoiceEnabled == true
        } else {
            cap.sysVolume != null
        }
        binding.alarmValumeLable.visibility = if (needVolume) View.VISIBLE else View.GONE
        binding.alarmVolumeRl.visibility = if (needVolume) View.VISIBLE else View.GONE
        // If the capability has the LED display switch, the indicator rows follow it: with the
        // switch off they are all hidden, with it on each follows its own fields. Without the
        // switch, the indicator fields decide alone.
        if (cap.systemIndicatorControl != null) {
            if (manage.systemIndicatorControl == true) {
                updateIndicatorViews(cap, manage)
            } else {
                binding.lyFaultIndicator.visibility = View.GONE
                binding.lyFaultIndicatorTip.visibility = View.GONE
                binding.lyArmLedIndicator.visibility = View.GONE
                binding.lyArmLedTip.visibility = View.GONE
                binding.lyOblatixIndicator.visibility = View.GONE
            }
        } else {
            updateIndicatorViews(cap, manage)
        }
        // The label comes from SensitivityLevelEnum.getType; an unknown string leaves the row's
        // previous text.
        if (cap.jammingSensitivity != null && manage.jammingSensitivity != null) {
            binding.lyJammingDetection.visibility = View.VISIBLE
            val level = SensitivityLevelEnum.getType(manage.jammingSensitivity)
            if (null != level) {
                binding.tvJamming.setText(level.resId)
            }
            // The warning tip appears only for the exact values "low" and "close"; any other value
            // hides it.
            if (manage.jammingSensitivity == "low" || manage.jammingSensitivity == "close") {
                binding.lyJammingDetectionTip.visibility = View.VISIBLE
            } else {
                binding.lyJammingDetectionTip.visibility = View.GONE
            }
        } else {
            binding.lyJammingDetection.visibility = View.GONE
            binding.lyJammingDetectionTip.visibility = View.GONE
        }

        if (cap.energySavingMode != null) {
            binding.lyEco.visibility = View.VISIBLE
            binding.ivEcoMod.setImageResource(if (manage.energySavingMode == true) on else off)
            binding.tvEcoTip.visibility = View.VISIBLE
        } else {
            binding.lyEco.visibility = View.GONE
            binding.tvEcoTip.visibility = View.GONE
        }

        // The local admin switch reuses the appType 2 test, and its tag keeps the raw value for
        // the click handler.
        val appType = (ServiceLocator.get(Axiom2Service::class.java) as Axiom2Service).appType
        val shouldCallShowClear = appType == 2

        if (cap.localAdminEnable != null && shouldCallShowClear) {
            binding.enableAdminLl.visibility = View.VISIBLE
            binding.enableAdminIv.setImageResource(if (manage.localAdminEnable == true) on else off)
            binding.enableAdminIv.tag = manage.localAdminEnable
        } else {
            binding.enableAdminLl.visibility = View.GONE
        }
    }

    /**
     * Shows each of the three indicator rows only when both the capability and the current
     * settings carry that field; the fault and arm LED tips are visible only while their switch is
     * true. Null arguments hide all three rows.
     */
    fun updateIndicatorViews(cap: ManageCap?, manage: Manage?) {
        if (cap?.faultIndicatorEnabled != null && manage?.faultIndicatorEnabled != null) {
            binding.lyFaultIndicator.visibility = View.VISIBLE
            binding.ivFaultIndicator.setImageResource(if (manage.faultIndicatorEnabled == true) R.drawable.autologin_on else R.drawable.autologin_off)
            binding.lyFaultIndicatorTip.visibility = if (manage.faultIndicatorEnabled == true) View.VISIBLE else View.GONE
        } else {
            binding.lyFaultIndicator.visibility = View.GONE
            binding.lyFaultIndicatorTip.visibility = View.GONE
        }
        if (cap?.armIndicatorLightAlwaysOnEnabled != null && manage?.armIndicatorLightAlwaysOnEnabled != null) {
            binding.lyArmLedIndicator.visibility = View.VISIBLE
            binding.ivArmLedIndicator.setImageResource(if (manage.armIndicatorLightAlwaysOnEnabled == true) R.drawable.autologin_on else R.drawable.autologin_off)
            binding.lyArmLedTip.visibility = if (manage.armIndicatorLightAlwaysOnEnabled == true) View.VISIBLE else View.GONE
        } else {
            binding.lyArmLedIndicator.visibility = View.GONE
            binding.lyArmLedTip.visibility = View.GONE
        }
        if (cap?.oblatixIndicatorEnabled != null && manage?.oblatixIndicatorEnabled != null) {
            binding.lyOblatixIndicator.visibility = View.VISIBLE
            binding.ivOblatixIndicator.setImageResource(if (manage.oblatixIndicatorEnabled == true) R.drawable.autologin_on else R.drawable.autologin_off)
        } else {
            binding.lyOblatixIndicator.visibility = View.GONE
        }
    }

    /**
     * Sets the label and slider position; a null max keeps the slider's existing maximum. Setting
     * progress can call onProgressChanged again, where a value at or above the minimum is accepted
     * as is.
     */
    fun updateSysVolume(volume: Int, max: Int?) {
        this.binding.alarmValumeValue.text = volume.toString()
        binding.soundSeeker.progress = volume
        if (null != max) {
            binding.soundSeeker.max = max
        }
    }

    /**
     * Shows the heartbeat and packet-loss rows when the external-device capability has them, and
     * keeps the capability's bounds for the pickers. Nothing changes unless both the capability
     * and the current values are present.
     */
    fun updateExDeviceViews(cap: ExDeviceCap?, exDevice: ExDevice?) {
        if (cap != null && exDevice != null) {
            if (cap.heartBeatInterval != null) {
                binding.heartBeatIntervalGl.visibility = View.VISIBLE
                // A capability entry without max or min leaves the bound at 0.
                heartBeatMax = cap.heartBeatInterval?.max ?: 0
                heartBeatMin = cap.heartBeatInterval?.min ?: 0
                if (exDevice.heartBeatInterval != null) {
                    // The number of seconds is stored as an Int in the text view's tag, and the
                    // heartbeat click handler reads that tag to set the picker's starting
                    // position.
                    val interval = exDevice.heartBeatInterval!!.toInt()
                    binding.heartBeatIntervalTv.text = CommonUtils2.formatDuration(interval)
                    binding.heartBeatIntervalTv.tag = interval
                }
            }
            if (cap.exCommPacketLoss != null) {
                binding.exCommPacketLossGl.visibility = View.VISIBLE
                packetLossMax = cap.exCommPacketLoss?.max ?: 0
                packetLossMin = cap.exCommPacketLoss?.min ?: 0
                if (exDevice.exCommPacketLoss != null) {
                    // The loss count is shown through a format string and also kept in the tag for
                    // the packet-loss picker's initial selection.
                    val loss = exDevice.exCommPacketLoss!!.toInt()
                    binding.exCommPacketLossTv.text = getString(R.string.ax2_numcount, loss)
                    binding.exCommPacketLossTv.tag = loss
                }
            }
        }
    }

    /**
     * Built on the first ATP delay click and reused; its hour range is fixed by the capability
     * maximum read at that first build.
     */
    private var atpDelayPicker: OptionsPickerView<*>? = null
    /**
     * Two paths depending on dataLoaded. When the view has been created and not yet loaded (flag
     * true), becoming visible starts loadData. When the flag is false, becoming visible only
     * refreshes the zone fault arming row from the cached capability, and only if the binding
     * exists; otherwise nothing happens.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !dataLoaded) {
            // Once the view exists, only the zone fault arming row is refreshed from the cached capability
            val cap = DeviceCapStore.capsByClassName[SystemManageCapResp::class.java.name] as SystemManageCapResp?
            if (cap != null && ::binding.isInitialized) {
                binding.defenceAreaForceArmLl

                presenter?.let {
                    // The presenter gets the whole cached capability response, which
                    // onProgressChanged later reads for the volume minimum.
                    it.manageCap = cap
                }
                // The row is shown when the cached capability reports zone fault arming as true,
                // and its switch image follows the presenter's current settings; null settings
                // show off.
                if (cap.manageCap != null && cap.manageCap?.zonesfaultArming == true) {
                    binding.defenceAreaForceArmLl.visibility = View.VISIBLE
                    binding.defenceAreaForceArmIv.setImageResource(if (presenter?.manage?.zonesfaultArming == true) R.drawable.autologin_on else R.drawable.autologin_off)
                } else {
                    binding.defenceAreaForceArmLl.visibility = View.GONE
                }
                // Returning here skips any other work for this visibility change.
                return
            }
        } else if (isVisibleToUser) {
            loadData()
        }
    }

    /**
     * Starts a full load. The presenter is created here, so every call discards the previous
     * presenter and any state it held.
     */
    fun loadData() {
        // Clearing the flag means later visibility changes take the lighter refresh path in
        // setUserVisibleHint, not another full load.
        dataLoaded = false

        val arguments = this.arguments
        // With no arguments or no such key, the presenter receives false.
        val boolean  = arguments?.getBoolean("intent_only_support_sys_volume")


        val presenter = OptionManagementPresenter(
            requireContext(),
            this,
            boolean ?: false
        )

        this.presenter = presenter

        val view = presenter.view
        view.showWaitingDialog()

        // Settings and the settings capability are always requested; the other three requests are
        // added only when the presenter's supportSysVolume is false.
        val reqs = ArrayList<Observable<Any>>()
        val deviceId = presenter.deviceId

        reqs.add(Axiom2HttpUtil.getSystemManage(deviceId) as Observable<Any>)
        reqs.add(Axiom2HttpUtil.getSystemManageCap(deviceId) as Observable<Any>)
        if (!presenter.supportSysVolume) {
            reqs.add(Axiom2HttpUtil.getDeviceTime(deviceId) as Observable<Any>)

            // The external-device capability is taken from the cache when present and handed to
            // the presenter; only a cache miss adds a network request for it.
            val exDeviceCommonCap =
                DeviceCapStore.capsByClassName[ExDeviceCommonCapResp::class.java.name] as ExDeviceCommonCapResp?
            presenter.exDeviceCommonCap = exDeviceCommonCap
            if (exDeviceCommonCap == null) {
                reqs.add(Axiom2HttpUtil.getExDeviceCommonCfgCap(deviceId) as Observable<Any>)
            }

            reqs.add(Axiom2HttpUtil.getExDeviceCommonCfg(deviceId) as Observable<Any>)
        }
        // Observable.merge subscribes to all requests at once and passes each result on as it
        // arrives, so results can come in any order; an error from any one request ends the merged
        // stream.
        val merged = Observable.merge(reqs)

        presenter.subscribeAsync(merged, PresenterCallback(presenter, view))
    }

    /**
     * Both request codes write a single time value and clear the other before saveDeviceTime is
     * called. Example: code 1001 with 30 sets sounderTime 30 and permeterDelayTime null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 1002 && resultCode == Activity.RESULT_OK -> {
                // A null intent, or an intent without the extra, gives 0.
                val int = data?.getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", 0)
                presenter?.let {
                    it.permeterDelayTime = int ?: 0
                    it.sounderTime = null
                    it.saveDeviceTime()
                }
            }
            requestCode == 1001 && resultCode == Activity.RESULT_OK -> {
                val int = data?.getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", 0)
                presenter?.let {
                    it.sounderTime = int ?: 0
                    it.permeterDelayTime = null
                    it.saveDeviceTime()
                }
            }
        }
    }

    /**
     * Dispatches by view id; v!! throws if a null view is passed in. Each toggle works out its new
     * value from the presenter's manage, not from the fragment's own copy.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            // With == false the new value is true only when the current one is exactly false; a
            // null current value sends false. The same rule holds for the toggles that follow, up
            // to the tamper one.
            R.id.wirelessOutputManagementIv -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.wirelessSuperVision = it.manage?.wirelessSuperVision == false
                    it.saveSystemManage(manage)
                }
            }
            R.id.defenceAreaForceArmIv -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.zonesfaultArming = it.manage?.zonesfaultArming == false
                    it.saveSystemManage(manage)
                }
            }
            R.id.systemStatusReportIv -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.systemfaultArming = it.manage?.systemfaultArming == false
                    it.saveSystemManage(manage)
                }
            }
            R.id.mandatoryArmEnabledIv -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.mandatoryArmEnabled = it.manage?.mandatoryArmEnabled == false
                    it.saveSystemManage(manage)
                }
            }
            // The toggle request is sent first. Then, if the last rendered settings have a voice
            // text value, that value is published to the activity-scoped VoicePromptViewModel,
            // whose LiveData is created on first use.
            R.id.voiceTextBroadcastingIv -> {

                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.wordVoiceEnabled = it.manage?.wordVoiceEnabled == false
                    it.saveSystemManage(manage)
                }

                manage?.let {
                    val wordVoice = it.wordVoiceEnabled
                    wordVoice?.let {
                        val viewModel = ViewModelProvider(requireActivity())
                            .get(VoicePromptViewModel::class.java)
                        if (viewModel.voicePrompt == null) {
                            viewModel.voicePrompt = MutableLiveData()
                        }
                        viewModel.voicePrompt!!.value = wordVoice
                    }
                }
            }
            R.id.panel_Led_Display_Iv -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.systemIndicatorControl = it.manage?.systemIndicatorControl == false
                    it.saveSystemManage(manage)
                }
            }
            R.id.disarmArmBroadcastingIv -> { // Disarming broadcast and alarm elimination
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.disArmAndClearAlarmVoicePrompt = it.manage?.disArmAndClearAlarmVoicePrompt == false
                    it.saveSystemManage(manage)
                }
            }
            // Both rows only ask the presenter for the time capability; 1 and 2 tell the two rows
            // apart.
            R.id.aroundAlarmLaterTimeLl -> {
                presenter?.requestTimeCap(1)
            }
            R.id.alarmTimeLl -> {
                presenter?.requestTimeCap(2)
            }
            // The list holds every integer from packetLossMin to packetLossMax inclusive; a
            // missing tag starts from 0.
            R.id.exCommPacketLossLl -> {
                val current = if (binding.exCommPacketLossTv.tag != null) binding.exCommPacketLossTv.tag as Int else 0
                val range = ArrayList<Int>()
                var i = packetLossMin
                while (i <= packetLossMax) {
                    range.add(i)
                    i++
                }
                // If the current value is outside the range, indexOf returns -1.
                val initPos = range.indexOf(current)
                val pickerOptions = OptionsPickerBuilder(activity,
                    CallbackDispatcher(4, this, range))
                    .setTitleText(getString(R.string.ax2_ExDevice_exCommPacketLoss))
                    .setCyclic(true, false, false)
                    .setCancelText(getString(R.string.hc_public_cancel))
                    .setSubmitText(getString(R.string.hc_public_ok))
                    .build<Int>()
                pickerOptions.setTitleText(getString(R.string.ax2_ExDevice_exCommPacketLoss))
                pickerOptions.setPicker(range)
                pickerOptions.setSelectOptions(initPos)
                pickerOptions.show()
            }
            // The picker layout follows heartBeatMax (minutes and seconds under 3600, otherwise
            // hours, minutes and seconds), matching how timeSelectListener converts the picks back
            // to seconds.
            R.id.heartBeatIntervalLl -> {
                val tag = binding.heartBeatIntervalTv.tag
                val current = if (tag != null) {
                    tag as Int
                } else {
                    0
                }
                val optionBuilder = ShareFileHelper(10)
                optionBuilder.initPickerOptions(context!!)
                if (heartBeatMax < 3600) {
                    optionBuilder.buildSecondOptions(heartBeatMax)
                } else {
                    optionBuilder.buildHourOptions(heartBeatMax)
                }
                optionBuilder.disableCyclic()
                optionBuilder.setOptionsSelectListener(timeSelectListener)
                // Splits the stored seconds into picker positions: 330 gives minute 5 and second
                // 30; 3723 gives hour 1, minute 2, second 3, set through the builder's
                // pickerOptions.
                if (heartBeatMax < 3600) {
                    val minute = current / 60
                    val second = current - minute * 60
                    optionBuilder.setSelectOptions(minute, second)
                } else {
                    val hour = current / 3600
                    val minute = (current - hour * 3600) / 60
                    val second = current - hour * 3600 - minute * 60
                    val pickerOptions = optionBuilder.pickerOptions
                    pickerOptions?.option1 = hour
                    pickerOptions?.option2 = minute
                    pickerOptions?.option3 = second
                }
                val pickerView = optionBuilder.buildPicker()
                pickerView.setTitleText(getString(R.string.ax2_ExDevice_heartBeatInterval))
                pickerView.show()
            }
            R.id.disableFunctionKeysIv -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.disableHostKey = it.manage?.disableHostKey == false
                    it.saveSystemManage(manage)
                }
            }
            R.id.tamperLinkageAlarmIv -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.tamperLinkageAlarmEnabled =
                        it.manage?.tamperLinkageAlarmEnabled == false
                    it.saveSystemManage(manage)
                }
            }
            // When the tag is false or null, a confirmation dialog is shown, and its OK button is
            // wired to an ActionDialogClickListener; only a tag of true calls toggleOneKeyLock
            // directly.
            R.id.oneKeyLockMachineIv -> {
                if (binding.oneKeyLockMachineIv.tag != true) {
                    AlertDialog.Builder(context)
                        .setTitle(R.string.dialog_one_key_lock_title)
                        .setMessage(R.string.dialog_one_key_lock_message)
                        .setPositiveButton(
                            R.string.hc_public_ok,
                            ActionDialogClickListener(this, 2)
                        )
                        .setNegativeButton(
                            R.string.hc_public_cancel,
                            DialogClickDispatcher(7)
                        )
                        .show()
                } else {
                    presenter?.toggleOneKeyLock()
                }
            }
            // From here on, toggles use !(== true): a null current value sends true.
            R.id.iv_bypass_arm -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.faultMixedAutoArmEnabled= !(it.manage?.faultMixedAutoArmEnabled== true)
                    it.saveSystemManage(manage)
                }
            }
            R.id.iv_pd -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.ukLocalCertificationEnabled = !(it.manage?.ukLocalCertificationEnabled == true)
                    it.saveSystemManage(manage)
                }
            }
            // The picker is built once with hour options up to the capability maximum, or up to
            // 15000 if the capability gives none; its selection goes to a CallbackAdapter of kind
            // 5.
            R.id.ly_atp_delay_time -> { // atp Delay time Setting
                if (atpDelayPicker == null) {
                    val pickerOptions = ShareFileHelper(10)
                    pickerOptions.initPickerOptions(context!!)
                    val maxLimit = manageCap?.atpFaultSendDelayTime?.max ?: 15000
                    pickerOptions.buildHourOptions(maxLimit)
                    pickerOptions.setTitle(getString(R.string.ax2_atp_delay_time))
                    pickerOptions.setOptionsSelectListener(CallbackAdapter(this, 5))

                    atpDelayPicker = pickerOptions.buildPicker()
                }
                // Each opening starts from the last rendered delay in seconds: 3725 gives hour 1,
                // minute 2, second 5; no value starts at 0, 0, 0.
                val delay = manage?.atpFaultSendDelayTime ?: 0
                val hour = delay / 3600
                val minute = (delay % 3600) / 60
                val second = delay % 60
                atpDelayPicker?.setSelectOptions(hour, minute, second)
                atpDelayPicker?.show()
            }
            // Each capability option becomes an entry labelled with the value and "min", whose
            // value is the same number as a string; with no manageCap at the first click, the
            // sheet is built empty and stays empty.
            R.id.autoLogoutTimeLl -> {
                val ctx = context
                if (ctx != null) {
                    if (autoLogoutDialog == null) {
                        manageCap?.let {
                            it.autoLogoutTime?.opt?.let { list ->
                                for (i in list) {
                                    val value = i?.toString()
                                    val name = "${value}min"
                                    autoLogoutOptions.add(NamedValue(name, value))
                                }
                            }
                        }
                        autoLogoutDialog = ActionSheetListDialog2(ctx, autoLogoutOptions, TaskDispatcher(this, 2))
                    }
                    if (null != autoLogoutDialog) {
                        autoLogoutDialog!!.show()
                    }
                }
            }
            R.id.iv_fault_indicator -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.faultIndicatorEnabled = !(it.manage?.faultIndicatorEnabled == true)
                    it.saveSystemManage(manage)
                }
            }
            R.id.iv_oblatix_indicator -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.oblatixIndicatorEnabled = !(it.manage?.oblatixIndicatorEnabled == true)
                    it.saveSystemManage(manage)
                }
            }
            // Each voice prompt toggle sends a new VoicePromotType on which only the clicked
            // prompt field is set, so the other prompt fields are left unset in the request.
            R.id.iv_arming_promot -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.voicePromotType = VoicePromotType()
                    manage.manage?.voicePromotType?.armingPromot =  !(it.manage?.voicePromotType?.armingPromot == true)
                    it.saveSystemManage(manage)
                }
            }
            R.id.iv_armed_promot -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.voicePromotType = VoicePromotType()
                    manage.manage?.voicePromotType?.armedPromot= !(it.manage?.voicePromotType?.armedPromot== true)
                    it.saveSystemManage(manage)
                }
            }
            R.id.iv_disarmed_promot -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.voicePromotType = VoicePromotType()
                    manage.manage?.voicePromotType?.disarmedPromot = !(it.manage?.voicePromotType?.disarmedPromot== true)
                    it.saveSystemManage(manage)
                }
            }
            R.id.iv_alarm_promot -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.voicePromotType = VoicePromotType()
                    manage.manage?.voicePromotType?.alarmPromot = !(it.manage?.voicePromotType?.alarmPromot== true)
                    it.saveSystemManage(manage)
                }
            }
            // Only capability options that match a MotionDetectorRestoreEnum type are listed, each
            // labelled with that entry's string and carrying the raw option as its value.
            R.id.ly_motion_detector -> {
                val ctx = context
                if (ctx != null) {
                    if (motionDetectorDialog == null) {
                        manageCap?.let {
                            it.motionDetectorRestore?.opt?.let { list ->
                                for (i in list) {
                                    val mdre = MotionDetectorRestoreEnum.values().firstOrNull {
                                        it.type ==  i
                                    }
                                    if (mdre != null) {
                                        val name = getString(mdre.resId)
                                        motionDetectorOptions.add(NamedValue(name, i))
                                    }
                                }
                            }
                        }
                        motionDetectorDialog = ActionSheetListDialog2(
                            ctx,
                            motionDetectorOptions,
                            MotionDetectorSelectListener(this, 2)
                        )
                    }
                    if (motionDetectorDialog != null) {
                        motionDetectorDialog!!.show()
                    }
                }
            }

            // Options whose string SensitivityLevelEnum.getType does not recognise are left out of
            // the sheet.
            R.id.ly_jamming_detection -> {
                if (activity != null) {
                    if (jammingDialog == null) {
                        manageCap?.let {
                            it.jammingSensitivity?.opt?.let { list ->
                                for (i in list) {
                                    val level = SensitivityLevelEnum.getType(i)
                                    if (level != null) {
                                        val name = getString(level.resId)
                                        jammingOptions.add(NamedValue(name, i))
                                    }
                                }
                            }
                        }
                        jammingDialog =
                            ActionSheetListDialog2(requireActivity(), jammingOptions, ScanOwner(this, 3))
                    }
                    if (jammingDialog != null) {
                        jammingDialog!!.show()
                    }
                }
            }
            R.id.iv_arm_led_indicator -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.armIndicatorLightAlwaysOnEnabled= !(it.manage?.armIndicatorLightAlwaysOnEnabled == true)
                    it.saveSystemManage(manage)
                }
            }
            R.id.iv_eco_mod -> {
                presenter?.let {
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.energySavingMode= !(it.manage?.energySavingMode== true)
                    it.saveSystemManage(manage)
                }
            }
            // Sends a reboot request for the local transmitter access module with the fixed
            // detector type and operation strings, showing the presenter view's waiting dialog
            // while the request runs.
            R.id.ly_reboot_transmitter_detector-> {
                presenter?.let {
                    val req = RebootAccessModuleDetectorReq()
                    req.let {
                        it.accessModuleType = AccessModuleTypeEnum.LOCAL_TRANSMITTER.type
                        it.wiredDetectorType = "smokeDetector"
                        it.operation = "start"
                    }

                    val callback = it.view
                    callback.showWaitingDialog()

                    val deviceId = it.deviceId
                    val signle = Axiom2HttpUtil.rebootAccessModuleDetector(deviceId, req)
                    val observer = OptionManagementObserver(0, callback, it)
                    it.subscribeAsync(signle, observer)
                }
            }
            // The tag holds the value last rendered: false sends true, and true or null sends
            // false.
            R.id.enableAdminIv -> {
                presenter?.let {
                    val b = binding.enableAdminIv.tag == false
                    val manage = SystemManageInfo()
                    val child = CodeUtils.ensureManage(manage)
                    child?.apply {
                        localAdminEnable = b
                    }
                    it.saveSystemManage(manage)
                }
            }
        }
    }

    /**
     * Keeps the slider at or above the capability's minimum volume, or 0 if there is none.
     * Example: minimum 10 and a drag to 4 store and show 10; a drag to 25 stores 25. Nothing is
     * sent until the drag ends.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        presenter?.let {
            val view = it.view
            val value = if (it.manageCap != null
                    && it.manageCap?.manageCap != null
                    && it.manageCap?.manageCap?.sysVolume != null)
                it.manageCap!!.manageCap!!.sysVolume!!.min
            else 0
            if (progress < value) {
                it.sysVolumeValue = it.manageCap?.manageCap?.sysVolume?.min ?: 0
                view.updateSysVolume(it.sysVolumeValue, null)
            } else {
                it.sysVolumeValue = progress
                view.updateSysVolume(it.sysVolumeValue, null)
            }
        }
    }

    /**
     * Nothing to do when a drag starts; only the value at release is saved.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Saves the last value accepted by onProgressChanged as sysVolume when the user lets go of the
     * slider.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        presenter?.let {
            val manage = SystemManageInfo()
            val child = CodeUtils.ensureManage(manage)
            child?.sysVolume = it.sysVolumeValue
            it.saveSystemManage(manage)
        }
    }

    /**
     * Wires all listeners, sets the text alignment of one label for right-to-left locales, and
     * shows the reboot row only when the host capability supports it. It then marks the view as
     * ready and loads at once if the fragment is already visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.soundSeeker.setOnSeekBarChangeListener(this)
        binding.wirelessOutputManagementIv.setOnClickListener(this)
        binding.defenceAreaForceArmIv.setOnClickListener(this)
        binding.systemStatusReportIv.setOnClickListener(this)
        binding.mandatoryArmEnabledIv.setOnClickListener(this)
        binding.voiceTextBroadcastingIv.setOnClickListener(this)
        binding.panelLedDisplayIv.setOnClickListener(this)
        binding.disarmArmBroadcastingIv.setOnClickListener(this)
        binding.aroundAlarmLaterTimeLl.setOnClickListener(this)
        binding.alarmTimeLl.setOnClickListener(this)
        binding.heartBeatIntervalLl.setOnClickListener(this)
        binding.exCommPacketLossLl.setOnClickListener(this)
        binding.disableFunctionKeysIv.setOnClickListener(this)
        binding.tamperLinkageAlarmIv.setOnClickListener(this)
        binding.oneKeyLockMachineIv.setOnClickListener(this)
        binding.ivBypassArm.setOnClickListener(this)
        binding.ivPd.setOnClickListener(this)
        binding.lyAtpDelayTime.setOnClickListener(this)
        binding.ivFaultIndicator.setOnClickListener(this)
        binding.ivOblatixIndicator.setOnClickListener(this)
        binding.lyMotionDetector.setOnClickListener(this)
        binding.ivArmingPromot.setOnClickListener(this)
        binding.ivArmedPromot.setOnClickListener(this)
        binding.ivDisarmedPromot.setOnClickListener(this)
        binding.ivAlarmPromot.setOnClickListener(this)
        binding.lyJammingDetection.setOnClickListener(this)
        binding.ivArmLedIndicator.setOnClickListener(this)
        binding.autoLogoutTimeLl.setOnClickListener(this)
        binding.enableAdminIv.setOnClickListener(this)

        // The locale's layout direction picks right or left alignment for this label.
        val configuration = context?.resources?.configuration
        val direction = TextUtils.getLayoutDirectionFromLocale(configuration?.locale)
        if (direction == View.LAYOUT_DIRECTION_RTL) {
            binding.tvPd6662.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        } else {
            binding.tvPd6662.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
        binding.ivEcoMod.setOnClickListener(this)
        binding.lyRebootTransmitterDetector.setOnClickListener(this)
        if(hostConfigCap?.HostConfigCap != null && hostConfigCap.HostConfigCap?.isSptLocalTransmitterDetectorReboot==true) {
            binding.lyRebootTransmitterDetector.visibility = View.VISIBLE
        }else{
            binding.lyRebootTransmitterDetector.visibility = View.GONE
        }

        // While DeviceConfigCache reports refreshing, the tip text is built by a plain string
        // replacement on the localized description.
        if (DeviceConfigCache.getInstance().isRefreshing) {
            binding.tvPd6662Tip.text = getString(R.string.ax2_pd6662_des).replace("AX PRO", "AX Hybrid PRO")
        }


        // The flag must be set before loadData, which clears it again; if the fragment is not yet
        // visible, the next setUserVisibleHint(true) sees the flag and starts the load.
        dataLoaded = true
        if (userVisibleHint) {
            loadData()
        }
    }
}
