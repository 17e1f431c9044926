/*
 * Shows and edits, for one alarm phone, which events trigger a text message, by pairing each event
 * row's checkbox with one flag of the message entry. The entry and its capability are captured
 * once, when the fragment is constructed, and are never reloaded. onCreateView binds the shared
 * event rows, then onViewCreated wires the clicks, hides the rows the capability does not offer,
 * and has updateMessageViews copy the flags onto the checkboxes. Each click flips a checkbox and
 * writes the new state into that same entry, so the entry holds the edited values. The time-filter
 * row opens another screen and, on return, refreshes only its label.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.LayoutCallMessageCommonEventAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.PushTimeSettingActivity
import app.util4.DeviceConfigCache
import app.model.DeviceCapStore

/**
 * Settings page for text-message notices of one alarm phone: MessagePhoneSettingActivity shows it as
 * its message tab, or alone when calls are not offered, and reads userChanged on back to save.
 * Written from those callers and from PhoneNoticeFragment beside it: the message entry of the phone
 * config (phoneAdvanced.message) and of the capability (messageCap) have the call entry's types, the
 * event rows are the shared call/message common-event layout, and PushTimeSettingActivity edits the
 * message time filter for intent_from_type 3.
 */
class MessageAlertFragment : BaseFragment(), View.OnClickListener {
    /**
     * Null when the capability store holds no MessageSendPhoneAdvancedCap, or when that capability
     * carries no phone advanced or message entry. A null cap hides every row in onViewCreated.
     */
    val messageCap: MessageSendPhoneAdvancedCap.CallCap?
    val messageInfo: MessageSendPhoneAdvancedInfo.Call?
    var binding: LayoutCallMessageCommonEventAxiom2ComponentBinding? = null
    /** Set by every click that reaches onClick; MessagePhoneSettingActivity saves on back when set. */
    var userChanged = false

    /**
     * Runs during construction, before the fragment is attached. Both values therefore come from
     * whatever the cache and store hold at that moment, and they stay fixed for this instance,
     * including when its view is recreated.
     */
    init {
        this.messageInfo = DeviceConfigCache.getInstance().phoneAdvanced?.message
        // The store is keyed by the capability's class name. A missing key gives null, which makes
        // messageCap null without reaching the cast.
        val phoneAdvancedCap =
            DeviceCapStore.capsByClassName[MessageSendPhoneAdvancedCap::class.java.name] as IsapiData?
        this.messageCap = if (phoneAdvancedCap == null) null else (phoneAdvancedCap as MessageSendPhoneAdvancedCap)
            .getPhoneAdvancedCap()?.getMessageCap()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 12 is the request code of the PushTimeSettingActivity start below; -1 is Activity.RESULT_OK.
        if (requestCode == 12 && resultCode == -1) {
            // The label is recomputed from timeFilterEnabled in messageInfo, and the result Intent
            // is not read. Any other result code, such as a cancel, leaves the label unchanged.
            this.binding!!.customPushTimeTv
                .setText(if (messageInfo?.timeFilterEnabled == true) R.string.enabled else R.string.not_enable)
        }
    }

    override fun onClick(v: View?) {
        this.userChanged = true
        val info = this.messageInfo
        val rows = this.binding!!
        // Every event branch follows one pattern: flip the checkbox, then copy its new state into
        // the entry. With no entry, the view still flips but nothing is recorded. A null view or
        // an unlisted id changes only userChanged.
        when (v?.id) {
            // As on the call page: the tamper row writes zoneAlarmTamperEnabled, or
            // alarmTamperEnabled when the config holds only that one.
            R.id.alarmTamperNewLl -> {
                rows.alarmTamperNewCb.isChecked = !rows.alarmTamperNewCb.isChecked
                // Worked cases: a null entry writes nothing. A null alarmTamperEnabled sends the
                // write to zoneAlarmTamperEnabled. alarmTamperEnabled false with
                // zoneAlarmTamperEnabled null writes alarmTamperEnabled. When both are set,
                // zoneAlarmTamperEnabled is written. updateMessageViews reads the flag back with
                // the same precedence.
                if (info?.alarmTamperEnabled == null || info.zoneAlarmTamperEnabled != null) {
                    info?.zoneAlarmTamperEnabled = rows.alarmTamperNewCb.isChecked
                } else {
                    info.alarmTamperEnabled = rows.alarmTamperNewCb.isChecked
                }
            }

            // Unlike the other rows, this one has no checkbox, yet it still sets userChanged. Its
            // result is handled in onActivityResult under the same request code.
            R.id.customPushTimeGl -> startActivityForResult(
                Intent(this.activity, PushTimeSettingActivity::class.java).putExtra("intent_from_type", 3),
                12
            )

            R.id.exDevTamperEventLl -> {
                rows.exDevTamperEventCb.isChecked = !rows.exDevTamperEventCb.isChecked
                info?.setExDevTamperEventEnabled(rows.exDevTamperEventCb.isChecked)
            }

            R.id.hostTamperEventLl -> {
                rows.hostTamperEventCb.isChecked = !rows.hostTamperEventCb.isChecked
                info?.setHostTamperEventEnabled(rows.hostTamperEventCb.isChecked)
            }

            R.id.emergencyEventLl -> {
                rows.emergencyEventCb.isChecked = !rows.emergencyEventCb.isChecked
                info?.setEmergencyEventEnabled(rows.emergencyEventCb.isChecked)
            }

            R.id.medicalEventLl -> {
                rows.medicalEventCb.isChecked = !rows.medicalEventCb.isChecked
                info?.setMedicalEventEnabled(rows.medicalEventCb.isChecked)
            }

            R.id.gasEventLl -> {
                rows.gasEventCb.isChecked = !rows.gasEventCb.isChecked
                info?.setGasEventEnabled(rows.gasEventCb.isChecked)
            }

            R.id.fireEventLl -> {
                rows.fireEventCb.isChecked = !rows.fireEventCb.isChecked
                info?.setFireEventEnabled(rows.fireEventCb.isChecked)
            }

            R.id.operateEventLl -> {
                rows.operateEventCb.isChecked = !rows.operateEventCb.isChecked
                info?.setOperateEventEnabled(rows.operateEventCb.isChecked)
            }

            R.id.systemStatusEventLl -> {
                rows.systemStatusEventCb.isChecked = !rows.systemStatusEventCb.isChecked
                info?.setHostStatusEventEnabled(rows.systemStatusEventCb.isChecked)
            }

            R.id.detectorStatusEventLl -> {
                rows.detectorStatusEventCb.isChecked = !rows.detectorStatusEventCb.isChecked
                info?.setDetectorStatusEventEnabled(rows.detectorStatusEventCb.isChecked)
            }

            R.id.intelligentAlarmLl -> {
                rows.intelligentAlarmCb.isChecked = !rows.intelligentAlarmCb.isChecked
                info?.setIntelligentAlarmEnable(rows.intelligentAlarmCb.isChecked)
            }

            R.id.exDevStatusEventLl -> {
                rows.exDevStatusEventCb.isChecked = !rows.exDevStatusEventCb.isChecked
                info?.setExDevStatusEventEnabled(rows.exDevStatusEventCb.isChecked)
            }

            R.id.lifeSecurityLl -> {
                rows.lifeSecurityCb.isChecked = !rows.lifeSecurityCb.isChecked
                info?.setLifeSecurityEnabled(rows.lifeSecurityCb.isChecked)
            }

            R.id.panelCommunicateStatusLl -> {
                rows.panelCommunicateStatusCb.isChecked = !rows.panelCommunicateStatusCb.isChecked
                info?.setPanelCommunicateStatusEnabled(rows.panelCommunicateStatusCb.isChecked)
            }

            R.id.panelPowerStatusLl -> {
                rows.panelPowerStatusCb.isChecked = !rows.panelPowerStatusCb.isChecked
                info?.setPanelPowerStatusEnabled(rows.panelPowerStatusCb.isChecked)
            }

            R.id.systemStatusLl -> {
                rows.systemStatusCb.isChecked = !rows.systemStatusCb.isChecked
                info?.setSystemStatusEnabled(rows.systemStatusCb.isChecked)
            }
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only the included common-event block gets a binding; the rest of the root layout is
        // returned but not referenced here. A layout without that child fails at once with the
        // NullPointerException below, rather than on the first row access.
        val root = inflater.inflate(R.layout.fragment_message_alert_axiom2_component, container, false)
        // The event rows are the common-event layout that the call page includes under the same id.
        val commonEventView = ViewBindings.findChildViewById<View>(root, R.id.call_message_common_event_axiom2_component)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(root.resources.getResourceName(R.id.call_message_common_event_axiom2_component))
            )
        this.binding = LayoutCallMessageCommonEventAxiom2ComponentBinding.bind(commonEventView)
        return root
    }

    /**
     * binding is live only between onCreateView and this point. onClick, onViewCreated,
     * updateMessageViews and onActivityResult all dereference it with !!.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rows = this.binding!!
        // The listener list and the visibility list below cover the same seventeen rows. A row
        // added to the shared layout needs an entry in both, plus a branch in onClick and a line
        // in updateMessageViews.
        rows.alarmTamperNewLl.setOnClickListener(this)
        rows.exDevTamperEventLl.setOnClickListener(this)
        rows.hostTamperEventLl.setOnClickListener(this)
        rows.emergencyEventLl.setOnClickListener(this)
        rows.medicalEventLl.setOnClickListener(this)
        rows.gasEventLl.setOnClickListener(this)
        rows.fireEventLl.setOnClickListener(this)
        rows.operateEventLl.setOnClickListener(this)
        rows.systemStatusEventLl.setOnClickListener(this)
        rows.detectorStatusEventLl.setOnClickListener(this)
        rows.intelligentAlarmLl.setOnClickListener(this)
        rows.exDevStatusEventLl.setOnClickListener(this)
        rows.lifeSecurityLl.setOnClickListener(this)
        rows.systemStatusLl.setOnClickListener(this)
        rows.customPushTimeGl.setOnClickListener(this)
        rows.panelCommunicateStatusLl.setOnClickListener(this)
        rows.panelPowerStatusLl.setOnClickListener(this)
        // Rows follow the message capability as the call page's rows follow the call capability.
        val cap = this.messageCap
        // This uses the same precedence as the entry. When the capability has
        // zoneAlarmTamperEnabled, that field alone decides, so zone false with alarm true hides
        // the row. Only when the zone field is absent does alarmTamperEnabled decide.
        val tamperSupported = if (cap?.zoneAlarmTamperEnabled == null) {
            cap?.alarmTamperEnabled == true
        } else {
            cap.zoneAlarmTamperEnabled == true
        }
        if (tamperSupported) {
            // The label is switched only for a shown row; a hidden row keeps the layout's text.
            rows.alarmTamperNewTv.setText(R.string.zone_alarm)
        }
        rows.alarmTamperNewLl.isVisible = tamperSupported
        rows.exDevTamperEventLl.isVisible = cap?.exDevTamperEventEnabled == true
        rows.hostTamperEventLl.isVisible = cap?.hostTamperEventEnabled == true
        rows.emergencyEventLl.isVisible = cap?.emergencyEventEnabled == true
        rows.medicalEventLl.isVisible = cap?.medicalEventEnabled == true
        rows.gasEventLl.isVisible = cap?.gasEventEnabled == true
        rows.fireEventLl.isVisible = cap?.fireEventEnabled == true
        rows.operateEventLl.isVisible = cap?.operateEventEnabled == true
        rows.systemStatusEventLl.isVisible = cap?.hostStatusEventEnabled == true
        rows.detectorStatusEventLl.isVisible = cap?.detectorStatusEventEnabled == true
        rows.intelligentAlarmLl.isVisible = cap?.intelligentAlarmEnable == true
        rows.exDevStatusEventLl.isVisible = cap?.exDevStatusEventEnabled == true
        rows.lifeSecurityLl.isVisible = cap?.lifeSecurityEnabled == true
        rows.systemStatusLl.isVisible = cap?.systemStatusEnabled == true
        // The time row shows whenever the capability holds any week plan, whatever that plan
        // contains.
        rows.customPushTimeGl.isVisible = cap?.weekPlanCfg != null
        // Unlike the others, these two rows only need the field to be present, so a capability
        // reporting false still shows them.
        rows.panelPowerStatusLl.isVisible = cap?.panelPowerStatusEnabled != null
        rows.panelCommunicateStatusLl.isVisible = cap?.panelCommunicateStatusEnabled != null
        // Runs after visibility is set and fills the checkboxes of hidden rows as well, so
        // visibility and checked state are independent.
        updateMessageViews()
    }

    /** Sets every checkbox from the message entry; a missing entry clears them all. */
    fun updateMessageViews() {
        val rows = this.binding!!
        val info = this.messageInfo
        // Example: zoneAlarmTamperEnabled null with alarmTamperEnabled true gives a checked box.
        // zoneAlarmTamperEnabled false gives an unchecked box whatever alarmTamperEnabled holds.
        rows.alarmTamperNewCb.isChecked = if (info?.zoneAlarmTamperEnabled == null) {
            info?.alarmTamperEnabled == true
        } else {
            info.zoneAlarmTamperEnabled == true
        }
        rows.exDevTamperEventCb.isChecked = info?.exDevTamperEventEnabled == true
        rows.hostTamperEventCb.isChecked = info?.hostTamperEventEnabled == true
        rows.emergencyEventCb.isChecked = info?.emergencyEventEnabled == true
        rows.medicalEventCb.isChecked = info?.medicalEventEnabled == true
        rows.gasEventCb.isChecked = info?.gasEventEnabled == true
        rows.fireEventCb.isChecked = info?.fireEventEnabled == true
        rows.operateEventCb.isChecked = info?.operateEventEnabled == true
        // The system-status event row maps to hostStatusEventEnabled, as its setter in onClick
        // does. systemStatusEnabled belongs to the separate systemStatus row.
        rows.systemStatusEventCb.isChecked = info?.hostStatusEventEnabled == true
        rows.panelPowerStatusCb.isChecked = info?.panelPowerStatusEnabled == true
        rows.panelCommunicateStatusCb.isChecked = info?.panelCommunicateStatusEnabled == true
        rows.detectorStatusEventCb.isChecked = info?.detectorStatusEventEnabled == true
        rows.intelligentAlarmCb.isChecked = info?.intelligentAlarmEnable == true
        rows.exDevStatusEventCb.isChecked = info?.exDevStatusEventEnabled == true
        rows.lifeSecurityCb.isChecked = info?.lifeSecurityEnabled == true
        rows.systemStatusCb.isChecked = info?.systemStatusEnabled == true
        // Shows only whether the filter is on; the filter's schedule itself is edited in
        // PushTimeSettingActivity.
        rows.customPushTimeTv.setText(if (info?.timeFilterEnabled == true) R.string.enabled else R.string.not_enable)
    }
}
