/*
 * Shows and edits the phone-call notification settings of the device whose configuration sits in
 * DeviceConfigCache. At construction it reads the cached call settings (callInfo) and the call
 * capabilities (callCap). onCreateView builds the view binding by hand, and onViewCreated routes
 * every row to onClick and hides rows the capabilities don't report. Each click flips a checkbox
 * and writes the new state straight into callInfo, or writes callEnabled on the cached config.
 * updateCallViews and updateTamperState then redraw the checkboxes and texts from that model, and
 * the call-count and interval pickers are list dialogs built on first use.
 */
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
 * The fragment is its own click listener, so a single onClick dispatches on view id for every row
 * registered in onViewCreated.
 */
class PhoneNoticeFragment : BaseFragment(), View.OnClickListener {
    /**
     * Read once in init. It is null when DeviceCapStore has no MessageSendPhoneAdvancedCap entry
     * or that entry has no call cap, and a null here hides every capability-gated row and makes
     * the tamper support check false.
     */
    val callCap: MessageSendPhoneAdvancedCap.CallCap?
    val callInfo: MessageSendPhoneAdvancedInfo.Call?
    var binding: FragmentPhoneNoticeAxiom2ComponentBinding? = null
    /**
     * Built on the first call-times click and reused afterwards, so callTimeItems is filled only
     * once for the life of the fragment.
     */
    var callTimesDialog: ActionSheetListDialog2? = null
    /**
     * Call-count picker items, one per integer from numbersOfCalls.min to max inclusive; min 1 and
     * max 3 give three items whose label and value are "1", "2" and "3".
     */
    val callTimeItems = ArrayList<NamedValue>()
    /**
     * Interval picker items: the label comes from PathUtils.concatInteger(option, "min") and the
     * value is the option's plain string form.
     */
    val intervalItems = ArrayList<NamedValue>()
    /**
     * Set to true at the start of every onClick, even for a view id that no branch handles;
     * nothing in this class reads it.
     */
    var userChanged = false
    /**
     * Built lazily like callTimesDialog, with selections handed to a TaskDispatcher created from
     * this fragment and the value 7.
     */
    var zoneAlarmIntervalDialog: ActionSheetListDialog2? = null

    /**
     * Runs at construction, before any view exists, so callInfo keeps the call object the cache
     * held at that moment. updateCallViews and the enable toggles, by contrast, read
     * DeviceConfigCache afresh on each call, so a replaced phoneAdvanced is seen by them but not
     * by callInfo.
     */
    init {
        val phoneAdvanced = DeviceConfigCache.getInstance().phoneAdvanced
        this.callInfo = phoneAdvanced?.call
        // The capability entry is looked up by class name and cast first to IsapiData? and then to
        // MessageSendPhoneAdvancedCap; a missing entry gives a null callCap instead of a cast.
        val phoneAdvancedCap =
            DeviceCapStore.capsByClassName[MessageSendPhoneAdvancedCap::class.java.name] as IsapiData?
        this.callCap = if (phoneAdvancedCap == null) null else (phoneAdvancedCap as MessageSendPhoneAdvancedCap)
            .getPhoneAdvancedCap()?.getCallCap()
    }

    // The zone alarm fields replace the alarm tamper fields when the device reports them.
    fun updateTamperState() {
        // check means the device supports tamper notices. It uses the zoneAlarmTamperEnabled
        // capability when the device reports it and alarmTamperEnabled otherwise; a null cap gives
        // false.
        val cap = this.callCap
        val check = if (cap?.zoneAlarmTamperEnabled == null) {
            cap?.alarmTamperEnabled == true
        } else {
            cap?.zoneAlarmTamperEnabled == true
        }
        val info = this.callInfo
        // The stored value uses the same fallback, and both tamper checkboxes show it so the
        // old-layout row and the new-layout row always agree.
        val alarmTamperEnabled = if (info?.zoneAlarmTamperEnabled == null) {
            info?.alarmTamperEnabled == true
        } else {
            info?.zoneAlarmTamperEnabled == true
        }
        this.binding!!.alarmTamperCheckBox.isChecked = alarmTamperEnabled
        this.binding!!.commonEvent.alarmTamperNewCb.isChecked = alarmTamperEnabled
        // The zone-alarm group needs support, the enabled value, an interval filter capability and
        // the zone-alarm capability itself being true. A device that reports only
        // alarmTamperEnabled therefore never shows the group, even while the box is checked.
        this.binding!!.zoneAlarmEventGroupLayout.isVisible = check && alarmTamperEnabled &&
            cap?.zoneAlarmEventTimeIntervalFilterCfg != null && cap?.zoneAlarmTamperEnabled == true
        // 0 is View.VISIBLE and 8 is View.GONE. While the group is shown, the new-layout tamper
        // row is hidden, so the group takes that row's place instead of appearing next to it.
        if (this.binding!!.zoneAlarmEventGroupLayout.visibility == 0) {
            this.binding!!.commonEvent.alarmTamperNewLl.visibility = 8
            return
        }
        // Otherwise the new-layout row follows support alone, whatever the stored value is.
        this.binding!!.commonEvent.alarmTamperNewLl.isVisible = check
    }

    /**
     * Request code 12 matches the PushTimeSettingActivity launch in onClick, and -1 is
     * Activity.RESULT_OK. The result Intent is not read; only the summary text is redrawn from
     * whatever callInfo.timeFilterEnabled holds by then, and a cancelled result leaves the text
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 12 && resultCode == -1) {
            val textView = this.binding!!.commonEvent.customPushTimeTv
            val info = this.callInfo
            textView.setText(if (info?.timeFilterEnabled == true) R.string.enabled else R.string.not_enable)
        }
    }

    /**
     * Each row flips its checkbox first and then copies the checkbox state into callInfo. When
     * callInfo is null, the safe call skips the write and only the checkbox changes.
     */
    override fun onClick(v: View?) {
        // Only the panel communicate, panel power and system status rows use toggled; it starts
        // true and is cleared when their box is already checked.
        var toggled = true
        this.userChanged = true
        val info = this.callInfo
        val cap = this.callCap
        // A null view or an id not listed here does nothing beyond setting userChanged.
        when (v?.id) {
            // Both tamper rows write to zoneAlarmTamperEnabled, or to alarmTamperEnabled when only
            // that field is present. updateTamperState then re-derives both checkboxes and the
            // zone-alarm group from callInfo.
            R.id.alarmTamperLl -> {
                this.binding!!.alarmTamperCheckBox.isChecked = !binding!!.alarmTamperCheckBox.isChecked
                // With both model fields null, the zone field is the one set. The
                // alarmTamperEnabled branch runs only when that field is non-null and
                // zoneAlarmTamperEnabled is null.
                if (info?.alarmTamperEnabled == null || info.zoneAlarmTamperEnabled != null) {
                    info?.zoneAlarmTamperEnabled = binding!!.alarmTamperCheckBox.isChecked
                } else {
                    info.alarmTamperEnabled = binding!!.alarmTamperCheckBox.isChecked
                }
                updateTamperState()
            }

            R.id.alarmTamperNewLl -> {
                this.binding!!.commonEvent.alarmTamperNewCb.isChecked =
                    !binding!!.commonEvent.alarmTamperNewCb.isChecked
                if (info?.alarmTamperEnabled == null || info.zoneAlarmTamperEnabled != null) {
                    info?.zoneAlarmTamperEnabled = binding!!.commonEvent.alarmTamperNewCb.isChecked
                } else {
                    info.alarmTamperEnabled = binding!!.commonEvent.alarmTamperNewCb.isChecked
                }
                updateTamperState()
            }

            // The row is visible only when callCap?.numbersOfCalls is non-null (see
            // onViewCreated), which keeps the !! assertions here from failing on clicks the user
            // can make.
            R.id.callTimesLl -> {
                if (this.callTimesDialog == null) {
                    val min = cap?.numbersOfCalls!!.min
                    val max = cap?.numbersOfCalls!!.max
                    // The range is inclusive; if min were greater than max, the list would stay
                    // empty and an empty dialog would be shown.
                    for (i in min..max) {
                        this.callTimeItems.add(NamedValue(i.toString(), i.toString()))
                    }
                    // Selections go to a CallCountClickListener built with this fragment. Because
                    // the dialog is cached, later clicks reuse the same items.
                    this.callTimesDialog =
                        ActionSheetListDialog2(requireContext(), this.callTimeItems, CallCountClickListener(this))
                }
                val dialog = this.callTimesDialog
                if (dialog != null) {
                    dialog.show()
                }
            }

            // Opens the push time editor with intent_from_type 2 under request code 12, and
            // onActivityResult handles the return.
            R.id.customPushTimeGl -> startActivityForResult(
                Intent(
                    this.activity,
                    PushTimeSettingActivity::class.java
                ).putExtra("intent_from_type", 2),
                12
            )

            // The simple event rows all follow one pattern: flip the checkbox, then pass its new
            // state to the matching setter on callInfo.
            R.id.exDevTamperEventLl -> {
                this.binding!!.commonEvent.exDevTamperEventCb.isChecked =
                    !binding!!.commonEvent.exDevTamperEventCb.isChecked
                info?.setExDevTamperEventEnabled(binding!!.commonEvent.exDevTamperEventCb.isChecked)
            }

            R.id.hostTamperEventLl -> {
                this.binding!!.commonEvent.hostTamperEventCb.isChecked =
                    !binding!!.commonEvent.hostTamperEventCb.isChecked
                info?.setHostTamperEventEnabled(binding!!.commonEvent.hostTamperEventCb.isChecked)
            }

            R.id.emergencyEventLl -> {
                this.binding!!.commonEvent.emergencyEventCb.isChecked =
                    !binding!!.commonEvent.emergencyEventCb.isChecked
                info?.setEmergencyEventEnabled(binding!!.commonEvent.emergencyEventCb.isChecked)
            }

            R.id.medicalEventLl -> {
                this.binding!!.commonEvent.medicalEventCb.isChecked =
                    !binding!!.commonEvent.medicalEventCb.isChecked
                info?.setMedicalEventEnabled(binding!!.commonEvent.medicalEventCb.isChecked)
            }

            R.id.gasEventLl -> {
                this.binding!!.commonEvent.gasEventCb.isChecked =
                    !binding!!.commonEvent.gasEventCb.isChecked
                info?.setGasEventEnabled(binding!!.commonEvent.gasEventCb.isChecked)
            }

            R.id.fireEventLl -> {
                this.binding!!.commonEvent.fireEventCb.isChecked =
                    !binding!!.commonEvent.fireEventCb.isChecked
                info?.setFireEventEnabled(binding!!.commonEvent.fireEventCb.isChecked)
            }

            R.id.operateEventLl -> {
                this.binding!!.commonEvent.operateEventCb.isChecked =
                    !binding!!.commonEvent.operateEventCb.isChecked
                info?.setOperateEventEnabled(binding!!.commonEvent.operateEventCb.isChecked)
            }

            R.id.systemStatusEventLl -> {
                this.binding!!.commonEvent.systemStatusEventCb.isChecked =
                    !binding!!.commonEvent.systemStatusEventCb.isChecked
                // The system status event row writes the host-status field, the same field its
                // visibility and checked state are read from.
                info?.setHostStatusEventEnabled(binding!!.commonEvent.systemStatusEventCb.isChecked)
            }

            R.id.detectorStatusEventLl -> {
                this.binding!!.commonEvent.detectorStatusEventCb.isChecked =
                    !binding!!.commonEvent.detectorStatusEventCb.isChecked
                info?.setDetectorStatusEventEnabled(binding!!.commonEvent.detectorStatusEventCb.isChecked)
            }

            R.id.intelligentAlarmLl -> {
                this.binding!!.commonEvent.intelligentAlarmCb.isChecked =
                    !binding!!.commonEvent.intelligentAlarmCb.isChecked
                info?.setIntelligentAlarmEnable(binding!!.commonEvent.intelligentAlarmCb.isChecked)
            }

            R.id.exDevStatusEventLl -> {
                this.binding!!.commonEvent.exDevStatusEventCb.isChecked =
                    !binding!!.commonEvent.exDevStatusEventCb.isChecked
                info?.setExDevStatusEventEnabled(binding!!.commonEvent.exDevStatusEventCb.isChecked)
            }

            // Options come from zoneAlarmEventTimeIntervalFilterCfg.opt. If that is absent, the
            // dialog is still built, with an empty list.
            R.id.zoneAlarmEventTimeIntervalFilterLl -> {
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
                    // The first click fixes the item list, since intervalItems is filled only when
                    // the dialog is still null.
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
                this.binding!!.commonEvent.lifeSecurityCb.isChecked =
                    !binding!!.commonEvent.lifeSecurityCb.isChecked
                info?.setLifeSecurityEnabled(
                    binding!!.commonEvent.lifeSecurityCb.isChecked
                )
            }

            // noticeEnableIv turns calls off and noticeEnableOutIv turns them on. Both write
            // callEnabled on the cache's current phoneAdvanced, not on callInfo, and then
            // updateCallViews hides or shows the whole settings area.
            R.id.noticeEnableIv -> {
                val phone = DeviceConfigCache.getInstance().phoneAdvanced
                if (phone != null) {
                    phone.setCallEnabled(false)
                }
                updateCallViews()
            }

            R.id.noticeEnableOutIv -> {
                val phone = DeviceConfigCache.getInstance().phoneAdvanced
                if (phone != null) {
                    phone.setCallEnabled(true)
                }
                updateCallViews()
            }

            // The checkbox becomes the inverse of its state through toggled: checked gives toggled
            // false and so unchecked, and unchecked keeps toggled true and so becomes checked.
            R.id.panelCommunicateStatusLl -> {
                val checkBox = this.binding!!.commonEvent.panelCommunicateStatusCb
                if (this.binding!!.commonEvent.panelCommunicateStatusCb.isChecked) {
                    toggled = false
                }
                checkBox.isChecked = toggled
                info?.setPanelCommunicateStatusEnabled(binding!!.commonEvent.panelCommunicateStatusCb.isChecked)
            }

            // Same inversion through toggled, then the result is written to the panel power field.
            R.id.panelPowerStatusLl -> {
                val checkBox = this.binding!!.commonEvent.panelPowerStatusCb
                if (this.binding!!.commonEvent.panelPowerStatusCb.isChecked) {
                    toggled = false
                }
                checkBox.isChecked = toggled
                info?.setPanelPowerStatusEnabled(
                    binding!!.commonEvent.panelPowerStatusCb.isChecked
                )
            }

            // Same inversion through toggled, then the result is written to the system status
            // field.
            R.id.systemStatusLl -> {
                val checkBox = this.binding!!.commonEvent.systemStatusCb
                if (this.binding!!.commonEvent.systemStatusCb.isChecked) {
                    toggled = false
                }
                checkBox.isChecked = toggled
                info?.setSystemStatusEnabled(binding!!.commonEvent.systemStatusCb.isChecked)
            }
        }
    }

    /**
     * Looks up each required view by id, the way generated view binding does. viewId always holds
     * the id last looked up, so the exception at the end names the first required view that is
     * missing from the layout.
     */
    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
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
                    // The included common-event layout is bound through its own binding class,
                    // which gives commonEvent all the event rows used in onClick.
                    viewId = R.id.call_message_common_event_axiom2_component
                    val commonEventView = ViewBindings.findChildViewById<View>(root, viewId)
                    if (commonEventView != null) {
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
                                        // noticeEnableLl, noticeEnableOutLl, noticeEnableTv and
                                        // noticeEventTypeDescTv must exist, but they are not
                                        // passed into the binding.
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
                                                                        // root is cast to RelativeLayout, so the layout's
                                                                        // root element must be one or this line throws
                                                                        // ClassCastException.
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
        // Reached only when one of the lookups returned null; getResourceName turns the stored id
        // back into its resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(viewId)))
    }

    /**
     * Clears the binding once the view is destroyed. Every binding!! in this class then throws
     * until onCreateView runs again, so a click, dialog callback or activity result arriving in
     * that window would fail.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    /**
     * Depends on onCreateView having set binding. It registers every row with onClick, then sets
     * row visibility from callCap, and last redraws the values from the model.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding!!.noticeEnableOutImage.setOnClickListener(this)
        this.binding!!.noticeEnableImage.setOnClickListener(this)
        this.binding!!.alarmTamperLayout.setOnClickListener(this)
        this.binding!!.commonEvent.alarmTamperNewLl.setOnClickListener(this)
        this.binding!!.commonEvent.exDevTamperEventLl.setOnClickListener(this)
        this.binding!!.callTimesLayout.setOnClickListener(this)
        this.binding!!.zoneAlarmEventTimeIntervalFilterLayout.setOnClickListener(this)
        this.binding!!.commonEvent.hostTamperEventLl.setOnClickListener(this)
        this.binding!!.commonEvent.emergencyEventLl.setOnClickListener(this)
        this.binding!!.commonEvent.medicalEventLl.setOnClickListener(this)
        this.binding!!.commonEvent.gasEventLl.setOnClickListener(this)
        this.binding!!.commonEvent.fireEventLl.setOnClickListener(this)
        this.binding!!.commonEvent.operateEventLl.setOnClickListener(this)
        this.binding!!.commonEvent.systemStatusEventLl.setOnClickListener(this)
        this.binding!!.commonEvent.detectorStatusEventLl.setOnClickListener(this)
        this.binding!!.commonEvent.intelligentAlarmLl.setOnClickListener(this)
        this.binding!!.commonEvent.exDevStatusEventLl.setOnClickListener(this)
        this.binding!!.commonEvent.lifeSecurityLl.setOnClickListener(this)
        this.binding!!.commonEvent.systemStatusLl.setOnClickListener(this)
        this.binding!!.commonEvent.customPushTimeGl.setOnClickListener(this)
        this.binding!!.commonEvent.panelCommunicateStatusLl.setOnClickListener(this)
        this.binding!!.commonEvent.panelPowerStatusLl.setOnClickListener(this)
        // The call-count row appears only when the capability gives a numbersOfCalls range, which
        // onClick relies on.
        this.binding!!.callTimesLayout.isVisible = this.callCap?.numbersOfCalls != null
        // Same support check as updateTamperState; when it holds, both tamper rows are relabelled
        // with the zone alarm string.
        val zoneAlarmSupported = if (this.callCap?.zoneAlarmTamperEnabled == null) {
            this.callCap?.alarmTamperEnabled == true
        } else {
            this.callCap?.zoneAlarmTamperEnabled == true
        }
        if (zoneAlarmSupported) {
            this.binding!!.commonEvent.alarmTamperNewTv.setText(R.string.zone_alarm)
            this.binding!!.alarmTamperText.setText(R.string.zone_alarm)
        }
        // Most event rows show only when their capability flag is exactly true; null or false
        // hides them.
        var cap: MessageSendPhoneAdvancedCap.CallCap? = this.callCap
        this.binding!!.commonEvent.exDevTamperEventLl
            .isVisible = (cap?.exDevTamperEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.hostTamperEventLl
            .isVisible = (cap?.hostTamperEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.emergencyEventLl
            .isVisible = (cap?.emergencyEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.medicalEventLl
            .isVisible = (cap?.medicalEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.gasEventLl
            .isVisible = (cap?.gasEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.fireEventLl
            .isVisible = (cap?.fireEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.operateEventLl
            .isVisible = (cap?.operateEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.systemStatusEventLl
            .isVisible = (cap?.hostStatusEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.detectorStatusEventLl
            .isVisible = (cap?.detectorStatusEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.intelligentAlarmLl
            .isVisible = (cap?.intelligentAlarmEnable == true)
        cap = this.callCap
        this.binding!!.commonEvent.exDevStatusEventLl
            .isVisible = (cap?.exDevStatusEventEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.lifeSecurityLl
            .isVisible = (cap?.lifeSecurityEnabled == true)
        cap = this.callCap
        this.binding!!.commonEvent.systemStatusLl
            .isVisible = (cap?.systemStatusEnabled == true)
        cap = this.callCap
        // The push time row needs a weekPlanCfg in the capability.
        this.binding!!.commonEvent.customPushTimeGl
            .isVisible = (cap?.weekPlanCfg != null)
        // The panel power and panel communicate rows differ: they show whenever the capability
        // field is non-null, so a device reporting false still shows them.
        this.binding!!.commonEvent.panelPowerStatusLl
            .isVisible = (this.callCap?.panelPowerStatusEnabled != null)
        this.binding!!.commonEvent.panelCommunicateStatusLl
            .isVisible = (cap?.panelCommunicateStatusEnabled != null)
        // updateCallViews may return early when calls are disabled, but updateTamperState still
        // runs after it, so the tamper checkboxes are always set.
        updateCallViews()
        updateTamperState()
    }

    /**
     * A null cached config counts as disabled. The early return hides the scroll view and leaves
     * every checkbox as it was, and they are redrawn the next time calls are enabled.
     */
    fun updateCallViews() {
        val phone = DeviceConfigCache.getInstance().phoneAdvanced
        val callEnabled = phone?.callEnabled ?: false
        if (!callEnabled) {
            this.binding!!.contentScrollView.visibility = 8
            return
        }
        this.binding!!.contentScrollView.visibility = 0
        val textView = this.binding!!.callTimesText
        val info = this.callInfo
        // A numbersOfCalls of 3 shows "3"; a null callInfo or a null count shows empty text.
        textView.text = if (info != null) info.numbersOfCalls?.toString() ?: "" else ""
        // The interval text is built from DeviceConfigCache.selectedChannel and "min" by
        // CommonUtils2.setTextWithPrefix; it is not read from callInfo or the interval capability.
        CommonUtils2.setTextWithPrefix(DeviceConfigCache.getInstance().selectedChannel, "min", this.binding!!.zoneAlarmEventTimeIntervalFilterText)
        // Each checkbox is checked only when its model field is exactly true, so null fields show
        // unchecked.
        this.binding!!.commonEvent.exDevTamperEventCb
            .isChecked = (info?.exDevTamperEventEnabled == true)
        this.binding!!.commonEvent.hostTamperEventCb
            .isChecked = (info?.hostTamperEventEnabled == true)
        this.binding!!.commonEvent.emergencyEventCb
            .isChecked = (info?.emergencyEventEnabled == true)
        this.binding!!.commonEvent.medicalEventCb
            .isChecked = (info?.medicalEventEnabled == true)
        this.binding!!.commonEvent.gasEventCb
            .isChecked = (info?.gasEventEnabled == true)
        this.binding!!.commonEvent.fireEventCb
            .isChecked = (info?.fireEventEnabled == true)
        this.binding!!.commonEvent.operateEventCb
            .isChecked = (info?.operateEventEnabled == true)
        this.binding!!.commonEvent.systemStatusEventCb
            .isChecked = (info?.hostStatusEventEnabled == true)
        this.binding!!.commonEvent.panelPowerStatusCb
            .isChecked = (info?.panelPowerStatusEnabled == true)
        this.binding!!.commonEvent.panelCommunicateStatusCb
            .isChecked = (info?.panelCommunicateStatusEnabled == true)
        this.binding!!.commonEvent.detectorStatusEventCb
            .isChecked = (info?.detectorStatusEventEnabled == true)
        this.binding!!.commonEvent.intelligentAlarmCb
            .isChecked = (info?.intelligentAlarmEnable == true)
        this.binding!!.commonEvent.exDevStatusEventCb
            .isChecked = (info?.exDevStatusEventEnabled == true)
        this.binding!!.commonEvent.lifeSecurityCb
            .isChecked = (info?.lifeSecurityEnabled == true)
        this.binding!!.commonEvent.systemStatusCb
            .isChecked = (info?.systemStatusEnabled == true)
        // Same text rule as onActivityResult, so both places show the same push time summary.
        this.binding!!.commonEvent.customPushTimeTv
            .setText(if (info?.timeFilterEnabled == true) R.string.enabled else R.string.not_enable)
    }
}
