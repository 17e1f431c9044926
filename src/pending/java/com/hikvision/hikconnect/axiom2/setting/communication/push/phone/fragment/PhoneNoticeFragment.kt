package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentPhoneNoticeAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.databinding.LayoutCallMessageCommonEventAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PushTimeSettingActivity
import com.hikvision.hikconnect.axiom2.widget.GroupLayout
import app.util4.DeviceConfigCache
import app.model.DeviceCapStore
import app.device.CommonUtils2
import app.axiom2.observer.CallCountClickListener
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import ezpm.dispatch23.TaskDispatcher
import ezpm.util7.PathUtils

/**
 * Settings screen for phone-call notices. It shows the call capability (callCap) as row visibility
 * and the call settings (callInfo) as checkbox states, and writes each toggle back into callInfo.
 */
class PhoneNoticeFragment : BaseFragment(), View.OnClickListener {
    /**
     * Both fields are read once, when the fragment is constructed. Either can be null if the cache
     * or capability store has no entry yet; every later read goes through a safe call, except the
     * call-count dialog.
     */
    val callCap: MessageSendPhoneAdvancedCap.CallCap?
    val callInfo: MessageSendPhoneAdvancedInfo.Call?
    var binding: FragmentPhoneNoticeAxiom2ComponentBinding? = null
    var callTimesDialog: ActionSheetListDialog2? = null
    val callTimeItems = ArrayList<NamedValue>()
    val intervalItems = ArrayList<NamedValue>()
    /**
     * Set to true by every click that reaches onClick, including ids that match no branch. It is
     * never reset in this class.
     */
    var userChanged = false
    var zoneAlarmIntervalDialog: ActionSheetListDialog2? = null

    /**
     * The capability is looked up by the class name of MessageSendPhoneAdvancedCap. A missing
     * entry leaves callCap null, which hides every capability-gated row in onViewCreated.
     */
    init {
        val phoneAdvanced = DeviceConfigCache.getInstance().phoneAdvanced
        this.callInfo = phoneAdvanced?.call
        val phoneAdvancedCap =
            DeviceCapStore.capMap[MessageSendPhoneAdvancedCap::class.java.name] as IsapiData?
        this.callCap = if (phoneAdvancedCap == null) null else (phoneAdvancedCap as MessageSendPhoneAdvancedCap)
            .getPhoneAdvancedCap()?.getCallCap()
    }

    // The zone alarm fields replace the alarm tamper fields when the device reports them.
    fun updateTamperState() {
        val cap = this.callCap
        val check = if (cap?.zoneAlarmTamperEnabled == null) {
            cap?.alarmTamperEnabled == true
        } else {
            cap?.zoneAlarmTamperEnabled == true
        }
        val info = this.callInfo
        val alarmTamperEnabled = if (info?.zoneAlarmTamperEnabled == null) {
            info?.alarmTamperEnabled == true
        } else {
            info?.zoneAlarmTamperEnabled == true
        }
        this.binding!!.alarmTamperCheckBox.isChecked = alarmTamperEnabled
        this.binding!!.commonEvent.alarmTamperNewCheckBox.isChecked = alarmTamperEnabled
        // The zone-alarm group needs all four conditions: tamper supported, tamper enabled, an
        // interval filter config present, and zoneAlarmTamperEnabled itself true. The legacy
        // alarmTamperEnabled flag never shows the group.
        this.binding!!.zoneAlarmEventGroupLayout.isVisible = check && alarmTamperEnabled &&
            cap?.zoneAlarmEventTimeIntervalFilterCfg != null && cap?.zoneAlarmTamperEnabled == true
        // 0 is View.VISIBLE and 8 is View.GONE. When the zone-alarm group is shown, the tamper row
        // inside commonEvent is hidden so the toggle appears only once.
        if (this.binding!!.zoneAlarmEventGroupLayout.visibility == 0) {
            this.binding!!.commonEvent.alarmTamperNewLayout.visibility = 8
            return
        }
        // The group is hidden on this path, so the inner tamper row follows support alone,
        // whatever its checked state.
        this.binding!!.commonEvent.alarmTamperNewLayout.isVisible = check
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12 matches the request code used for PushTimeSettingActivity below, and -1 is
        // Activity.RESULT_OK. A cancelled result leaves the label unchanged.
        if (requestCode == 12 && resultCode == -1) {
            val textView = this.binding!!.commonEvent.customPushTimeText
            val info = this.callInfo
            // The label is rebuilt from callInfo.timeFilterEnabled, so it shows "not enabled" when
            // callInfo is null.
            textView.setText(if (info?.timeFilterEnabled == true) R.string.enabled else R.string.not_enable)
        }
    }

    override fun onClick(v: View?) {
        // Only the three panel/system-status branches use this. There it ends up as the inverse of
        // the checkbox's current state, which is a plain flip.
        var toggled = true
        this.userChanged = true
        val info = this.callInfo
        val cap = this.callCap
        when (v?.id) {
            // Both tamper rows write to alarmTamperEnabled when that field is present, otherwise
            // to zoneAlarmTamperEnabled. updateTamperState then re-derives both checkboxes and the
            // zone-alarm group from callInfo.
            R.id.alarmTamperLl -> {
                this.binding!!.alarmTamperCheckBox.isChecked = !binding!!.alarmTamperCheckBox.isChecked
                if (info?.alarmTamperEnabled == null) {
                    // If callInfo is null, the safe call drops the write. updateTamperState will
                    // then reset the checkbox to unchecked.
                    info?.zoneAlarmTamperEnabled = binding!!.alarmTamperCheckBox.isChecked
                } else {
                    info.alarmTamperEnabled = binding!!.alarmTamperCheckBox.isChecked
                }
                updateTamperState()
            }

            R.id.alarmTamperNewLl -> {
                this.binding!!.commonEvent.alarmTamperNewCheckBox.isChecked =
                    !binding!!.commonEvent.alarmTamperNewCheckBox.isChecked
                if (info?.alarmTamperEnabled == null) {
                    info?.zoneAlarmTamperEnabled = binding!!.commonEvent.alarmTamperNewCheckBox.isChecked
                } else {
                    info.alarmTamperEnabled = binding!!.commonEvent.alarmTamperNewCheckBox.isChecked
                }
                updateTamperState()
            }

            R.id.callTimesLl -> {
                // The dialog and its item list are built once and reused, so callTimeItems is
                // filled only on the first click. Rebuilding would append duplicates.
                if (this.callTimesDialog == null) {
                    // This throws if callCap or numbersOfCalls is null. The row is only made
                    // visible when numbersOfCalls is non-null (see onViewCreated).
                    val min = cap?.numbersOfCalls!!.min
                    val max = cap?.numbersOfCalls!!.max
                    // The range is inclusive: min 1 and max 3 give the items "1", "2", "3". If min
                    // > max the list stays empty.
                    for (i in min..max) {
                        this.callTimeItems.add(NamedValue(i.toString(), i.toString()))
                    }
                    this.callTimesDialog =
                        ActionSheetListDialog2(requireContext(), this.callTimeItems, CallCountClickListener(this))
                }
                val dialog = this.callTimesDialog
                if (dialog != null) {
                    dialog.show()
                }
            }

            // Request code 12 is checked in onActivityResult, where the custom push time label is
            // refreshed.
            R.id.customPushTimeGl -> startActivityForResult(
                Intent(
                    this.activity,
                    PushTimeSettingActivity::class.java
                ).putExtra("intent_from_type", 2),
                12
            )

            R.id.exDevTamperEventLl -> {
                this.binding!!.commonEvent.exDevTamperEventCheckBox.isChecked =
                    !binding!!.commonEvent.exDevTamperEventCheckBox.isChecked
                info?.setExDevTamperEventEnabled(binding!!.commonEvent.exDevTamperEventCheckBox.isChecked)
            }

            R.id.hostTamperEventLl -> {
                this.binding!!.commonEvent.hostTamperEventCheckBox.isChecked =
                    !binding!!.commonEvent.hostTamperEventCheckBox.isChecked
                info?.setHostTamperEventEnabled(binding!!.commonEvent.hostTamperEventCheckBox.isChecked)
            }

            R.id.emergencyEventLl -> {
                this.binding!!.commonEvent.emergencyEventCheckBox.isChecked =
                    !binding!!.commonEvent.emergencyEventCheckBox.isChecked
                info?.setEmergencyEventEnabled(binding!!.commonEvent.emergencyEventCheckBox.isChecked)
            }

            R.id.medicalEventLl -> {
                this.binding!!.commonEvent.medicalEventCheckBox.isChecked =
                    !binding!!.commonEvent.medicalEventCheckBox.isChecked
                info?.setMedicalEventEnabled(binding!!.commonEvent.medicalEventCheckBox.isChecked)
            }

            R.id.gasEventLl -> {
                this.binding!!.commonEvent.gasEventCheckBox.isChecked =
                    !binding!!.commonEvent.gasEventCheckBox.isChecked
                info?.setGasEventEnabled(binding!!.commonEvent.gasEventCheckBox.isChecked)
            }

            R.id.fireEventLl -> {
                this.binding!!.commonEvent.fireEventCheckBox.isChecked =
                    !binding!!.commonEvent.fireEventCheckBox.isChecked
                info?.setFireEventEnabled(binding!!.commonEvent.fireEventCheckBox.isChecked)
            }

            R.id.operateEventLl -> {
                this.binding!!.commonEvent.operateEventCheckBox.isChecked =
                    !binding!!.commonEvent.operateEventCheckBox.isChecked
                info?.setOperateEventEnabled(binding!!.commonEvent.operateEventCheckBox.isChecked)
            }

            R.id.systemStatusEventLl -> {
                this.binding!!.commonEvent.systemStatusEventCheckBox.isChecked =
                    !binding!!.commonEvent.systemStatusEventCheckBox.isChecked
                info?.setHostStatusEventEnabled(binding!!.commonEvent.systemStatusEventCheckBox.isChecked)
            }

            R.id.detectorStatusEventLl -> {
                this.binding!!.commonEvent.detectorStatusEventCheckBox.isChecked =
                    !binding!!.commonEvent.detectorStatusEventCheckBox.isChecked
                info?.setDetectorStatusEventEnabled(binding!!.commonEvent.detectorStatusEventCheckBox.isChecked)
            }

            R.id.intelligentAlarmLl -> {
                this.binding!!.commonEvent.intelligentAlarmCheckBox.isChecked =
                    !binding!!.commonEvent.intelligentAlarmCheckBox.isChecked
                info?.setIntelligentAlarmEnable(binding!!.commonEvent.intelligentAlarmCheckBox.isChecked)
            }

            R.id.exDevStatusEventLl -> {
                this.binding!!.commonEvent.exDevStatusEventCheckBox.isChecked =
                    !binding!!.commonEvent.exDevStatusEventCheckBox.isChecked
                info?.setExDevStatusEventEnabled(binding!!.commonEvent.exDevStatusEventCheckBox.isChecked)
            }

            R.id.zoneAlarmEventTimeIntervalFilterLl -> {
                // Built once, like the call-count dialog. Each option becomes an item whose label
                // is PathUtils.concatInteger(option, "min") and whose value is the option as text.
                // A null opt list yields an empty dialog.
                if (this.zoneAlarmIntervalDialog == null) {
                    val options = cap?.zoneAlarmEventTimeIntervalFilterCfg?.opt
                    options?.forEach {
                        val valueOf = PathUtils.concatInteger(it, "min")
                        intervalItems.add(
                            NamedValue(
                                valueOf,
                                it.toString()
                            )
                        )
                    }
                    this.zoneAlarmIntervalDialog = ActionSheetListDialog2(
                        requireContext(), this.intervalItems, TaskDispatcher(
                            this, 7
                        )
                    )
                }
                val dialog = this.zoneAlarmIntervalDialog
                if (dialog != null) {
                    dialog.show()
                }
            }

            R.id.lifeSecurityLl -> {
                this.binding!!.commonEvent.lifeSecurityCheckBox.isChecked =
                    !binding!!.commonEvent.lifeSecurityCheckBox.isChecked
                info?.setLifeSecurityEnabled(
                    binding!!.commonEvent.lifeSecurityCheckBox.isChecked
                )
            }

            // This image turns call notices off and the "out" image below turns them on. Both
            // write to the phone config, not to callInfo. If the phone config is null nothing is
            // written, but the views are still refreshed.
            R.id.noticeEnableIv -> {
                val phone = DeviceConfigCache.getInstance().phone
                if (phone != null) {
                    phone.setCallEnabled(false)
                }
                updateCallViews()
            }

            R.id.noticeEnableOutIv -> {
                val phone = DeviceConfigCache.getInstance().phone
                if (phone != null) {
                    phone.setCallEnabled(true)
                }
                updateCallViews()
            }

            R.id.panelCommunicateStatusLl -> {
                // The checkbox is set to the inverse of its current state before its value is
                // copied into callInfo, so the saved value is always the new state.
                val checkBox = this.binding!!.commonEvent.panelCommunicateStatusCheckBox
                if (this.binding!!.commonEvent.panelCommunicateStatusCheckBox.isChecked) {
                    toggled = false
                }
                checkBox.isChecked = toggled
                info?.setPanelCommunicateStatusEnabled(binding!!.commonEvent.panelCommunicateStatusCheckBox.isChecked)
            }

            R.id.panelPowerStatusLl -> {
                val checkBox = this.binding!!.commonEvent.panelPowerStatusCheckBox
                if (this.binding!!.commonEvent.panelPowerStatusCheckBox.isChecked) {
                    toggled = false
                }
                checkBox.isChecked = toggled
                info?.setPanelPowerStatusEnabled(
                    binding!!.commonEvent.panelPowerStatusCheckBox.isChecked
                )
            }

            R.id.systemStatusLl -> {
                val checkBox = this.binding!!.commonEvent.systemStatusCheckBox
                if (this.binding!!.commonEvent.systemStatusCheckBox.isChecked) {
                    toggled = false
                }
                checkBox.isChecked = toggled
                info?.setSystemStatusEnabled(binding!!.commonEvent.systemStatusCheckBox.isChecked)
            }
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is assembled by hand. Each required view is looked up in order, and viewId
        // always holds the id of the most recent lookup, so the exception at the end names the
        // first view that was missing.
        val root = inflater.inflate(R.layout.fragment_phone_notice_axiom2_component, container, false)
        var viewId = R.id.alarmTamperCb
        val alarmTamperCheckBox = ViewBindings.findChildViewById<CheckBox>(root, viewId)
        if (alarmTamperCheckBox != null) {
            viewId = R.id.alarmTamperLl
            val alarmTamperLayout = ViewBindings.findChildViewById<LinearLayout>(root, viewId)
            if (alarmTamperLayout != null) {
                viewId = R.id.alarmTamperTv
                val alarmTamperText = ViewBindings.findChildViewById<TextView>(root, viewId)
                if (alarmTamperText != null) {
                    viewId = R.id.call_message_common_event_axiom2_component
                    val commonEventView = ViewBindings.findChildViewById<View>(root, viewId)
                    if (commonEventView != null) {
                        // The included common-event layout is bound as its own binding, so the
                        // event rows are reached through binding.commonEvent.
                        val commonEvent =
                            LayoutCallMessageCommonEventAxiom2ComponentBinding.bind(commonEventView)
                        viewId = R.id.callTimesLl
                        val callTimesLayout = ViewBindings.findChildViewById<LinearLayout>(root, viewId)
                        if (callTimesLayout != null) {
                            viewId = R.id.callTimesTv
                            val callTimesText = ViewBindings.findChildViewById<TextView>(root, viewId)
                            if (callTimesText != null) {
                                viewId = R.id.contentSv
                                val scrollView = ViewBindings.findChildViewById<ScrollView>(root, viewId)
                                if (scrollView != null) {
                                    viewId = R.id.noticeEnableIv
                                    val noticeEnableImage = ViewBindings.findChildViewById<ImageView>(root, viewId)
                                    if (noticeEnableImage != null) {
                                        viewId = R.id.noticeEnableLl
                                        // The noticeEnableLl, noticeEnableOutLl, noticeEnableTv
                                        // and noticeEventTypeDescTv lookups only check that the
                                        // views exist. They are not kept in the binding.
                                        if (ViewBindings.findChildViewById<LinearLayout>(root, viewId) != null) {
                                            viewId = R.id.noticeEnableOutIv
                                            val noticeEnableOutImage =
                                                ViewBindings.findChildViewById<ImageView>(root, viewId)
                                            if (noticeEnableOutImage != null) {
                                                viewId = R.id.noticeEnableOutLl
                                                if (ViewBindings.findChildViewById<LinearLayout>(root, viewId)
                                                    != null
                                                ) {
                                                    viewId = R.id.noticeEnableTv
                                                    if (ViewBindings.findChildViewById<TextView>(root, viewId)
                                                        != null
                                                    ) {
                                                        viewId = R.id.noticeEventTypeDescTv
                                                        if (ViewBindings.findChildViewById<TextView>(root, viewId)
                                                            != null
                                                        ) {
                                                            viewId = R.id.zoneAlarmEventGl
                                                            val groupLayout =
                                                                ViewBindings.findChildViewById<GroupLayout>(root, viewId)
                                                            if (groupLayout != null) {
                                                                viewId = R.id.zoneAlarmEventTimeIntervalFilterLl
                                                                val intervalFilterLayout =
                                                                    ViewBindings.findChildViewById<LinearLayout>(
                                                                        root,
                                                                        viewId
                                                                    )
                                                                if (intervalFilterLayout != null) {
                                                                    viewId =
                                                                        R.id.zoneAlarmEventTimeIntervalFilterTv
                                                                    val intervalFilterText =
                                                                        ViewBindings.findChildViewById<TextView>(
                                                                            root,
                                                                            viewId
                                                                        )
                                                                    if (intervalFilterText != null) {
                                                                        // The root is cast to RelativeLayout, so the
                                                                        // layout's root element must stay a RelativeLayout
                                                                        // or this cast throws.
                                                                        this.binding =
                                                                            FragmentPhoneNoticeAxiom2ComponentBinding(
                                                                                root as RelativeLayout,
                                                                                alarmTamperCheckBox,
                                                                                alarmTamperLayout,
                                                                                alarmTamperText,
                                                                                commonEvent,
                                                                                callTimesLayout,
                                                                                callTimesText,
                                                                                scrollView,
                                                                                noticeEnableImage,
                                                                                noticeEnableOutImage,
                                                                                groupLayout,
                                                                                intervalFilterLayout,
                                                                                intervalFilterText
                                                                            )
                                                                        return root
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when one of the required lookups above returned null.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(viewId)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone, so the binding is dropped. Any binding!! access after this, before the
        // next onCreateView, throws.
        this.binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every row shares this fragment as its click listener. onClick tells them apart by view
        // id, so each id set here needs a matching branch there.
        this.binding!!.noticeEnableOutImage.setOnClickListener(this)
        this.binding!!.noticeEnableImage.setOnClickListener(this)
        this.binding!!.alarmTamperLayout.setOnClickListener(this)
        this.binding!!.commonEvent.alarmTamperNewLayout.setOnClickListener(this)
        this.binding!!.commonEvent.exDevTamperEventLayout.setOnClickListener(this)
        this.binding!!.callTimesLayout.setOnClickListener(this)
        this.binding!!.zoneAlarmEventTimeIntervalFilterLayout.setOnClickListener(this)
        this.binding!!.commonEvent.hostTamperEventLayout.setOnClickListener(this)
        this.binding!!.commonEvent.emergencyEventLayout.setOnClickListener(this)
        this.binding!!.commonEvent.medicalEventLayout.setOnClickListener(this)
        this.binding!!.commonEvent.gasEventLayout.setOnClickListener(this)
        this.binding!!.commonEvent.fireEventLayout.setOnClickListener(this)
        this.binding!!.commonEvent.operateEventLayout.setOnClickListener(this)
        this.binding!!.commonEvent.systemStatusEventLayout.setOnClickListener(this)
        this.binding!!.commonEvent.detectorStatusEventLayout.setOnClickListener(this)
        this.binding!!.commonEvent.intelligentAlarmLayout.setOnClickListener(this)
        this.binding!!.commonEvent.exDevStatusEventLayout.setOnClickListener(this)
        this.binding!!.commonEvent.lifeSecurityLayout.setOnClickListener(this)
        this.binding!!.commonEvent.systemStatusLayout.setOnClickListener(this)
        this.binding!!.commonEvent.customPushTimeGroupLayout.setOnClickListener(this)
        this.binding!!.commonEvent.panelCommunicateStatusLayout.setOnClickListener(this)
        this.binding!!.commonEvent.panelPowerStatusLayout.setOnClickListener(this)
        // Hiding the row when numbersOfCalls is absent is what keeps the !! in the call-count
        // branch from being reached without a range.
        this.binding!!.callTimesLayout.isVisible = this.callCap?.numbersOfCalls != null
        val zoneAlarmSupported = if (this.callCap?.zoneAlarmTamperEnabled == null) {
            this.callCap?.alarmTamperEnabled == true
        } else {
            this.callCap?.zoneAlarmTamperEnabled == true
        }
        // When tamper is supported, both tamper rows are relabelled as zone alarm, whichever of
        // the two capability fields supplied the value.
        if (zoneAlarmSupported) {
            this.binding!!.commonEvent.alarmTamperNewText.setText(R.string.zone_alarm)
            this.binding!!.alarmTamperText.setText(R.string.zone_alarm)
        }
        // Most event rows are shown only when their capability flag is exactly true. A missing
        // flag, or a null callCap, hides the row.
        var cap: MessageSendPhoneAdvancedCap.CallCap? = this.callCap
        this.binding!!.commonEvent.exDevTamperEventLayout
            .isVisible = (cap?.exDevTamperEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.hostTamperEventLayout
            .isVisible = (cap?.hostTamperEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.emergencyEventLayout
            .isVisible = (cap?.emergencyEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.medicalEventLayout
            .isVisible = (cap?.medicalEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.gasEventLayout
            .isVisible = (cap?.gasEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.fireEventLayout
            .isVisible = (cap?.fireEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.operateEventLayout
            .isVisible = (cap?.operateEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.systemStatusEventLayout
            .isVisible = (cap?.hostStatusEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.detectorStatusEventLayout
            .isVisible = (cap?.detectorStatusEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.intelligentAlarmLayout
            .isVisible = (cap?.intelligentAlarmEnable == true)
        cap = this.callCap
        this.binding!!.commonEvent.exDevStatusEventLayout
            .isVisible = (cap?.exDevStatusEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.lifeSecurityLayout
            .isVisible = (cap?.lifeSecurityEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.systemStatusLayout
            .isVisible = (cap?.systemStatusEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.customPushTimeGroupLayout
            .isVisible = (cap?.weekPlanCfg != null)
        // Unlike the rows above, the panel power and panel communicate rows are shown whenever
        // their capability field is present, even if it is false.
        this.binding!!.commonEvent.panelPowerStatusLayout
            .isVisible = (this.callCap?.panelPowerStatusEnabled != null)
        this.binding!!.commonEvent.panelCommunicateStatusLayout
            .isVisible = (cap?.panelCommunicateStatusEnabled != null)
        // updateCallViews runs first to set the scroll view and checkbox states. updateTamperState
        // then sets the tamper checkboxes and decides between the zone-alarm group and the inner
        // tamper row.
        updateCallViews()
        updateTamperState()
    }

    /**
     * This re-reads the phone config on every call, while callInfo is the object captured at
     * construction.
     */
    fun updateCallViews() {
        val phone = DeviceConfigCache.getInstance().phone
        val callEnabled = phone?.callEnabled ?: false
        // A missing phone config counts as calls disabled. The whole settings scroll view is
        // hidden, and the checkboxes are left as they were.
        if (!callEnabled) {
            this.binding!!.contentScrollView.visibility = 8
            return
        }
        this.binding!!.contentScrollView.visibility = 0
        val textView = this.binding!!.callTimesText
        val info = this.callInfo
        // With callInfo or numbersOfCalls null, the call count shows an empty string.
        textView.text = if (info != null) info.numbersOfCalls?.toString() ?: "" else ""
        CommonUtils2.setTextWithPrefix(DeviceConfigCache.getInstance().selectedChannel, "min", this.binding!!.zoneAlarmEventTimeIntervalFilterText)
        // Each checkbox is checked only when its callInfo field is exactly true. A null callInfo
        // clears them all.
        this.binding!!.commonEvent.exDevTamperEventCheckBox
            .isChecked = (info?.exDevTamperEventEnabled == true)
        this.binding!!.commonEvent.hostTamperEventCheckBox
            .isChecked = (info?.hostTamperEventEnabled == true)
        this.binding!!.commonEvent.emergencyEventCheckBox
            .isChecked = (info?.emergencyEventEnabled == true)
        this.binding!!.commonEvent.medicalEventCheckBox
            .isChecked = (info?.medicalEventEnabled == true)
        this.binding!!.commonEvent.gasEventCheckBox
            .isChecked = (info?.gasEventEnabled == true)
        this.binding!!.commonEvent.fireEventCheckBox
            .isChecked = (info?.fireEventEnabled == true)
        this.binding!!.commonEvent.operateEventCheckBox
            .isChecked = (info?.operateEventEnabled == true)
        this.binding!!.commonEvent.systemStatusEventCheckBox
            .isChecked = (info?.hostStatusEventEnabled == true)
        this.binding!!.commonEvent.panelPowerStatusCheckBox
            .isChecked = (info?.panelPowerStatusEnabled == true)
        this.binding!!.commonEvent.panelCommunicateStatusCheckBox
            .isChecked = (info?.panelCommunicateStatusEnabled == true)
        this.binding!!.commonEvent.detectorStatusEventCheckBox
            .isChecked = (info?.detectorStatusEventEnabled == true)
        this.binding!!.commonEvent.intelligentAlarmCheckBox
            .isChecked = (info?.intelligentAlarmEnable == true)
        this.binding!!.commonEvent.exDevStatusEventCheckBox
            .isChecked = (info?.exDevStatusEventEnabled == true)
        this.binding!!.commonEvent.lifeSecurityCheckBox
            .isChecked = (info?.lifeSecurityEnabled == true)
        this.binding!!.commonEvent.systemStatusCheckBox
            .isChecked = (info?.systemStatusEnabled == true)
        this.binding!!.commonEvent.customPushTimeText
            .setText(if (info?.timeFilterEnabled == true) R.string.enabled else R.string.not_enable)
    }
}
