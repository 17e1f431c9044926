/*
 * Gathers the responses of one batch of ISAPI requests for the push settings screen into
 * PushPresenter fields. Once the stream completes, it turns the cloud capability and the current
 * cloud settings into the row list and initial selection for the cloud fragment. onNext only
 * stores each response by its runtime type, and onComplete reads those stored values back, so
 * every response it needs must have arrived before completion. onError hides both event sections
 * and shows the load-failed text; onComplete shows them again, then builds or refreshes the
 * adapter. The click listener set on the first build keeps the fragment's selectedItems in step
 * with toggled switches and marks the fragment as changed.
 */
package app.push.cloud

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedListResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SendCloudResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterCap
import com.hikvision.hikconnect.axiom2.http.bean.ZoneAlarmTimeFilterInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushMultiItemAdapter
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushPresenter
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum
import app.model.DeviceCapStore
import app.timepicker.DispatchHolder as ListPair
import app.util4.DeviceConfigCache
import ezpm.pushsetting.PushItemInfo
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView
import ezpm.debug.log

/**
 * Fills the presenter it is given and reads presenter.pushView back as an activity; eventSink is
 * only passed on to BaseISAPISubscriber.
 */
class CloudPushSubscriber(
    val presenter: PushPresenter,
    eventSink: PresenterView,
) : BaseISAPISubscriber<Any>(eventSink) {

    /**
     * Casts pushView to BaseActivity and closes its waiting dialog. onComplete calls this before
     * building any rows, so the dialog is gone before the list appears. A pushView that is not a
     * BaseActivity makes the cast throw ClassCastException.
     */
    override fun finally_() {
        (presenter.pushView as BaseActivity).dismissWaitingDialog()
    }

    /**
     * Stores each emitted response on the presenter according to its runtime type. Types not
     * listed here are ignored, and a second response of the same type overwrites the first, so
     * only the last one reaches onComplete.
     */
    override fun onNext(t: Any) {
        when (t) {
            is SendCloudCapResp -> presenter.sendCloudCap = t
            is SendCloudResp -> presenter.sendCloudResp = t
            is MessageSendPhoneAdvancedListResp -> presenter.phoneAdvancedList = t
            is MessageSendPhoneAdvancedCap -> {
            }
            is ZoneAlarmTimeFilterCap -> {
                // Keeps the interval filter config as the presenter's option list; a null
                // timeCfgCap stores null. onComplete later copies this value into the cached
                // MessageSendPhoneAdvancedCap.
                presenter.optionNumberList = t.timeCfgCap?.zoneAlarmEventTimeIntervalFilterCfg
            }
            is ZoneAlarmTimeFilterInfo -> t.apply {
                // Writes into the process-wide DeviceConfigCache singleton rather than the
                // presenter. It falls back to 0 when timeCfgCap or its interval config is null.
                DeviceConfigCache.getInstance().selectedChannel =
                    timeCfgCap?.zoneAlarmEventTimeIntervalFilterCfg ?: 0
            }
        }
    }

    /**
     * The base class handles the error first. The two event sections are then swapped for the
     * load-failed text, which requires pushView to be a PushActivity.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        (presenter.pushView as PushActivity).binding.apply {
            eventNormal.visibility = View.GONE
            eventLifeSecurity.visibility = View.GONE
            tvLoadFailed.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the cloud push rows, publishes them on the presenter, then updates the activity and
     * both fragments. A capability flag decides whether a row appears at all, and the matching
     * setting decides whether its switch starts on. Because of the == true comparisons, a null
     * setting starts off. Example: if neither the capability nor the settings response arrived,
     * every condition below is false, and primary ends up empty.
     */
    override fun onComplete() {
        finally_()
        // The phone numbers from phoneAdvancedList are appended to this list further down, before
        // it goes to phoneFragment.
        val numberList = presenter.numberList
        val cloudCap = presenter.sendCloudCap?.cloudCap
        val cloud = presenter.sendCloudResp?.cloud

        // resolve carries two lists that are attached first and then filled in place. primary
        // holds the adapter rows in display order. secondary holds the alarm types whose mark the
        // capability offers; it later seeds the fragment's selectedItems.
        val resolve = ListPair(0, null, null)
        val primary = ArrayList<PushItemInfo>()
        resolve.primary = primary
        val secondary = ArrayList<PushItemTypeEnum>()
        resolve.secondary = secondary

        // The device reports marks without an enabled state: show the marks as plain switches
        if (cloud?.zoneAlarmTamperEnabled == null && cloudCap?.zoneAlarmTamperMark != null ||
            cloud?.exDevTamperEventEnabled == null && cloudCap?.exDevTamperEventMark != null ||
            cloud?.hostTamperEventEnabled == null && cloudCap?.hostTamperEventMark != null ||
            cloud?.emergencyEventEnabled == null && cloudCap?.emergencyEventMark != null ||
            cloud?.medicalEventEnabled == null && cloudCap?.medicalEventMark != null ||
            cloud?.fireEventEnabled == null && cloudCap?.fireEventMark != null ||
            cloud?.gasEventEnabled == null && cloudCap?.gasEventMark != null ||
            cloud?.intelligentAlarmEnable == null && cloudCap?.intelligentAlarmMark != null
        ) {
            // Example: cloudCap.fireEventMark present and cloud.fireEventEnabled null makes the
            // condition true. This branch then lists every mark the capability offers, between two
            // text-only rows. It adds none of the enabled switches from the other branch and
            // leaves secondary empty.
            primary.add(PushItemInfo(optionDesc = R.string.ax2_alarm_tamper_mark, layoutType = 4))
            // In this branch each mark row starts checked only when the setting's mark is true,
            // and every row gets isImportant = false.
            if (cloudCap?.zoneAlarmTamperMark != null) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.ZONE_ALARM_TAMPER, cloud?.zoneAlarmTamperMark == true,
                        isImportant = false
                    )
                )
            }
            if (cloudCap?.exDevTamperEventMark != null) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.EXT_DEVICE_TAMPER, cloud?.exDevTamperEventMark == true,
                        isImportant = false
                    )
                )
            }
            if (cloudCap?.hostTamperEventMark != null) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.PANEL_TAMPER, cloud?.hostTamperEventMark == true,
                        isImportant = false
                    )
                )
            }
            if (cloudCap?.emergencyEventMark != null) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.EMERGENCY_ALARM, cloud?.emergencyEventMark == true,
                        isImportant = false
                    )
                )
            }
            if (cloudCap?.medicalEventMark != null) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.MEDICAL_ALARM, cloud?.medicalEventMark == true,
                        isImportant = false
                    )
                )
            }
            if (cloudCap?.fireEventMark != null) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.FIRE_ALARM, cloud?.fireEventMark == true,
                        isImportant = false
                    )
                )
            }
            if (cloudCap?.gasEventMark != null) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.GAS_ALARM, cloud?.gasEventMark == true,
                        isImportant = false
                    )
                )
            }
            if (cloudCap?.intelligentAlarmMark != null) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.SMART_ALARM, cloud?.intelligentAlarmMark == true,
                        isImportant = false
                    )
                )
            }
            // The second text-only row closes the list of marks. Status rows are appended after
            // it, as they are in the other branch.
            primary.add(PushItemInfo(optionDesc = R.string.ax2_critical_alert_tip, layoutType = 4))
        } else {
            // Here every event whose enabled capability is true gets its own switch. The order is
            // zone tamper, external device tamper, panel tamper, emergency, medical, fire, gas,
            // then smart alarm, matching the mark order used below.
            if (cloudCap?.zoneAlarmTamperEnabled == true) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.ZONE_ALARM_TAMPER, cloud?.zoneAlarmTamperEnabled == true
                    )
                )
            }
            if (cloudCap?.exDevTamperEventEnabled == true) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.EXT_DEVICE_TAMPER, cloud?.exDevTamperEventEnabled == true
                    )
                )
            }
            if (cloudCap?.hostTamperEventEnabled == true) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.PANEL_TAMPER, cloud?.hostTamperEventEnabled == true
                    )
                )
            }
            if (cloudCap?.emergencyEventEnabled == true) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.EMERGENCY_ALARM, cloud?.emergencyEventEnabled == true
                    )
                )
            }
            if (cloudCap?.medicalEventEnabled == true) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.MEDICAL_ALARM, cloud?.medicalEventEnabled == true
                    )
                )
            }
            if (cloudCap?.fireEventEnabled == true) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.FIRE_ALARM, cloud?.fireEventEnabled == true
                    )
                )
            }
            if (cloudCap?.gasEventEnabled == true) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.GAS_ALARM, cloud?.gasEventEnabled == true
                    )
                )
            }
            if (cloudCap?.intelligentAlarmEnable == true) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.SMART_ALARM, cloud?.intelligentAlarmEnable == true
                    )
                )
            }

            // Group item holding the critical-alert marks
            val group = PushItemInfo()
            // important must exist before the adds below, because they go through ?. and would
            // skip silently on null.
            group.important = ArrayList()
            // Each offered mark goes into secondary, whatever its current value, and also into the
            // group, where isShow follows the event's enabled setting. Example: fireEventMark
            // offered, cloud.fireEventMark false and fireEventEnabled true gives a shown,
            // unchecked entry, while FIRE_ALARM is still added to secondary.
            if (cloudCap?.zoneAlarmTamperMark != null) {
                val type = PushItemTypeEnum.ZONE_ALARM_TAMPER
                secondary.add(type)
                group.important?.add(
                    PushItemInfo(
                        type, cloud?.zoneAlarmTamperMark == true,
                        isShow = cloud?.zoneAlarmTamperEnabled == true
                    )
                )
            }
            if (cloudCap?.exDevTamperEventMark != null) {
                val type = PushItemTypeEnum.EXT_DEVICE_TAMPER
                secondary.add(type)
                group.important?.add(
                    PushItemInfo(
                        type, cloud?.exDevTamperEventMark == true,
                        isShow = cloud?.exDevTamperEventEnabled == true
                    )
                )
            }
            if (cloudCap?.hostTamperEventMark != null) {
                val type = PushItemTypeEnum.PANEL_TAMPER
                secondary.add(type)
                group.important?.add(
                    PushItemInfo(
                        type, cloud?.hostTamperEventMark == true,
                        isShow = cloud?.hostTamperEventEnabled == true
                    )
                )
            }
            if (cloudCap?.emergencyEventMark != null) {
                val type = PushItemTypeEnum.EMERGENCY_ALARM
                secondary.add(type)
                group.important?.add(
                    PushItemInfo(
                        type, cloud?.emergencyEventMark == true,
                        isShow = cloud?.emergencyEventEnabled == true
                    )
                )
            }
            if (cloudCap?.medicalEventMark != null) {
                val type = PushItemTypeEnum.MEDICAL_ALARM
                secondary.add(type)
                group.important?.add(
                    PushItemInfo(
                        type, cloud?.medicalEventMark == true,
                        isShow = cloud?.medicalEventEnabled == true
                    )
                )
            }
            if (cloudCap?.fireEventMark != null) {
                val type = PushItemTypeEnum.FIRE_ALARM
                secondary.add(type)
                group.important?.add(
                    PushItemInfo(
                        type, cloud?.fireEventMark == true,
                        isShow = cloud?.fireEventEnabled == true
                    )
                )
            }
            if (cloudCap?.gasEventMark != null) {
                val type = PushItemTypeEnum.GAS_ALARM
                secondary.add(type)
                group.important?.add(
                    PushItemInfo(
                        type, cloud?.gasEventMark == true,
                        isShow = cloud?.gasEventEnabled == true
                    )
                )
            }
            if (cloudCap?.intelligentAlarmMark != null) {
                val type = PushItemTypeEnum.SMART_ALARM
                secondary.add(type)
                group.important?.add(
                    PushItemInfo(
                        type, cloud?.intelligentAlarmMark == true,
                        isShow = cloud?.intelligentAlarmEnable == true
                    )
                )
            }
            // The group row is added only when at least one mark is offered, so a device without
            // marks gets no empty group row.
            if (secondary.isNotEmpty()) {
                group.layoutType = 2
                primary.add(group)
            }
        }
        // From here on, rows are added in both branches, each gated on its capability flag being
        // true and started from the matching setting.
        if (cloudCap?.hostStatusEventEnabled == true) {
            primary.add(
                PushItemInfo(
                    PushItemTypeEnum.PANEL_STATUS, cloud?.hostStatusEventEnabled == true
                )
            )
        }
        if (cloudCap?.detectorStatusEventEnabled == true) {
            primary.add(
                PushItemInfo(
                    PushItemTypeEnum.ZONE_STATUS, cloud?.detectorStatusEventEnabled == true
                )
            )
        }
        if (cloudCap?.exDevStatusEventEnabled == true) {
            primary.add(
                PushItemInfo(
                    PushItemTypeEnum.EXT_DEV_STATUS, cloud?.exDevStatusEventEnabled == true
                )
            )
        }
        if (cloudCap?.systemStatusEnabled == true) {
            primary.add(
                PushItemInfo(
                    PushItemTypeEnum.SYSTEM_STATUS, cloud?.systemStatusEnabled == true
                )
            )
        }
        if (cloudCap?.lifeSecurityEnabled == true) {
            primary.add(
                PushItemInfo(
                    PushItemTypeEnum.LIFE_SECURITY, cloud?.lifeSecurityEnabled == true
                )
            )
        }
        if (cloudCap?.operateEventEnabled == true) {
            primary.add(
                PushItemInfo(
                    PushItemTypeEnum.PANEL_OPERATION, cloud?.operateEventEnabled == true
                )
            )
        }
        // Unlike the rows above, the ARC report switch needs only a non-null capability, so a
        // capability value of false still shows it. It is created with isShowEmptyView = false and
        // followed by a text-only hint row.
        if (cloudCap?.arcLostReportEnabled != null) {
            primary.add(
                PushItemInfo(
                    PushItemTypeEnum.ARC_DISCONNECT_REPORT, cloud?.arcLostReportEnabled == true,
                    isShowEmptyView = false
                )
            )
            primary.add(PushItemInfo(optionDesc = R.string.ax2_arc_report_delay_tip, layoutType = 4))
        }
        // At load, the delay row appears only if the report is on, the capability has a delay
        // entry and the setting holds a delay value, converted with toInt(). The click handler
        // below inserts and removes the same kind of row when the switch is toggled.
        if (cloud?.arcLostReportEnabled == true && cloudCap?.arcLostReportDelayTime != null) {
            val arcLostReportDelayTime = cloud?.arcLostReportDelayTime
            if (arcLostReportDelayTime != null) {
                primary.add(
                    PushItemInfo(
                        PushItemTypeEnum.ARC_DISCONNECT_REPORT_DELAY_TIME,
                        optionValue = arcLostReportDelayTime.toInt(), layoutType = 3
                    )
                )
            }
        }
        // Published before the UI update, because the fragment's lists are refilled from
        // presenter.cloudPush below.
        presenter.cloudPush = resolve

        // Appends the device's phone list only when both the response and its list are present.
        presenter.phoneAdvancedList?.phoneList?.let { numberList.addAll(it) }

        // Looks up the MessageSendPhoneAdvancedCap held in DeviceCapStore under its class name,
        // then writes the stored interval option list into its call capability. A missing entry or
        // any null nested field skips the write.
        val data = DeviceCapStore.capsByClassName[MessageSendPhoneAdvancedCap::class.java.name] as IsapiData?
        if (data != null) {
            (data as MessageSendPhoneAdvancedCap).phoneAdvancedCap?.callCap?.zoneAlarmEventTimeIntervalFilterCfg =
                presenter.optionNumberList
        }

        // Reverses the visibility change made by onError once the data has loaded.
        val cloudPush = presenter.cloudPush
        // pushView must be a PushActivity here too, or the cast throws ClassCastException.
        val activity = presenter.pushView as PushActivity
        activity.binding.eventNormal.visibility = View.VISIBLE
        activity.binding.eventLifeSecurity.visibility = View.VISIBLE
        activity.binding.tvLoadFailed.visibility = View.GONE

        // Nothing in this block runs when the activity has no cloud fragment. The phone fragment
        // is still refreshed afterwards.
        activity.cloudFragment?.apply {
            @Suppress("UNCHECKED_CAST")
            items.clear()
            // items and selectedItems are cleared and refilled instead of being replaced. A later
            // completion therefore only needs notifyDataSetChanged on the adapter that already
            // exists.
            items.addAll(cloudPush!!.primary as ArrayList<PushItemInfo>)
            selectedItems.clear()
            @Suppress("UNCHECKED_CAST")
            selectedItems.addAll(cloudPush!!.secondary as ArrayList<PushItemTypeEnum>)
            val adapter = this.adapter
            // On the first pass the adapter is created only if the fragment has a context. Without
            // one, no adapter is set, but contentLayout still becomes visible.
            if (adapter == null) {
                context?.let {
                    this.adapter = PushMultiItemAdapter(it, items as ArrayList<PushItemInfo>)
                    this.adapter?.run {
                        finishInitialize()
                        // Each child click branches on the tapped item's pushType. For every
                        // switch type, it adds the type to selectedItems when the item is now
                        // checked, removes it otherwise, and sets isChanged. Any other type, such
                        // as the delay row, falls to the empty else and changes nothing.
                        setOnItemChildClickListener { _, _, position ->
                            when (items[position].pushType) {
                                // The eight alarm types below share their enum values between the
                                // single switches and the group's mark entries.
                                PushItemTypeEnum.ZONE_ALARM_TAMPER -> {
                                    log { "new ZONE_ALARM_TAMPER ${items[position].checked}" }
                                    if (items[position].checked) {
                                        selectedItems.add(
                                            PushItemTypeEnum.ZONE_ALARM_TAMPER
                                        )
                                    } else {
                                        selectedItems.remove(PushItemTypeEnum.ZONE_ALARM_TAMPER)
                                    }
                                    isChanged = true
                                }
                                PushItemTypeEnum.EXT_DEVICE_TAMPER -> {
                                    log { "new EXT_DEVICE_TAMPER ${items[position].checked}" }
                                    if (items[position].checked) {
                                        selectedItems.add(
                                            PushItemTypeEnum.EXT_DEVICE_TAMPER
                                        )
                                    } else {
                                        selectedItems.remove(PushItemTypeEnum.EXT_DEVICE_TAMPER)
                                    }
                                    isChanged = true
                                }
                                PushItemTypeEnum.PANEL_TAMPER -> {
                                    log { "new PANEL_TAMPER ${items[position].checked}" }
                                    if (items[position].checked) {
                                        selectedItems.add(
                                            PushItemTypeEnum.PANEL_TAMPER
                                        )
                                    } else {
                                        selectedItems.remove(PushItemTypeEnum.PANEL_TAMPER)
                                    }
                                    isChanged = true
                                }
                                PushItemTypeEnum.EMERGENCY_ALARM -> {
                                    log { "EMERGENCY_ALARM ${items[position].checked}" }
                                    if (items[position].checked) {
                                        selectedItems.add(
                                            PushItemTypeEnum.EMERGENCY_ALARM
                                        )
                                    } else {
                                        selectedItems.remove(PushItemTypeEnum.EMERGENCY_ALARM)
                                    }
                                    isChanged = true
                                }
                                PushItemTypeEnum.MEDICAL_ALARM -> {
                                    log { "MEDICAL_ALARM ${items[position].checked}" }
                                    if (items[position].checked) {
                                        selectedItems.add(
                                            PushItemTypeEnum.MEDICAL_ALARM
                                        )
                                    } else {
                                        selectedItems.remove(PushItemTypeEnum.MEDICAL_ALARM)
                                    }
                                    isChanged = true
                                }
                                PushItemTypeEnum.FIRE_ALARM -> {
                                    log { "FIRE_ALARM ${items[position].checked}" }
                                    if (items[position].checked) {
                                        selectedItems.add(
                                            PushItemTypeEnum.FIRE_ALARM
                                        )
                                    } else {
                                        selectedItems.remove(PushItemTypeEnum.FIRE_ALARM)
                                    }
                                    isChanged = true
                                }
                                PushItemTypeEnum.GAS_ALARM -> {
                                    log { "GAS_ALARM ${items[position].checked}" }
                                    if (items[position].checked) {
                                        selectedItems.add(
                                            PushItemTypeEnum.GAS_ALARM
                                        )
                                    } else {
                                        selectedItems.remove(PushItemTypeEnum.GAS_ALARM)
                                    }
                                    isChanged = true
                                }
                                PushItemTypeEnum.SMART_ALARM -> {
                                    log { "SMART_ALARM ${items[position].checked}" }
                                    if (items[position].checked) {
                                        selectedItems.add(
                                            PushItemTypeEnum.SMART_ALARM
                                        )
                                    } else {
                                        selectedItems.remove(PushItemTypeEnum.SMART_ALARM)
                                    }
                                    isChanged = true
                                }

                                // The status and operation types follow the same add-or-remove
                                // pattern as the alarm types above.
                                PushItemTypeEnum.PANEL_STATUS -> {
                                    log { "PANEL_STATUS ${items[position].checked}" }
                                    if (items[position].checked) {
                                        selectedItems.add(
                                            PushItemTypeEnum.PANEL_STATUS
                                        )
                                    } else {
                                        selectedItems.remove(PushItemTypeEnum.PANEL_STATUS)
                                    }
                                    isChanged = true
                                }
                                PushItemTypeEnum.ZONE_STATUS -> {
                                    log { "ZONE_STATUS ${items[position].checked}" }
                                    if (items[position].checked) {
                                        selectedItems.add(
                                            PushItemTypeEnum.ZONE_STATUS
                                        )
                                    } else {
                                        selectedItems.remove(PushItemTypeEnum.ZONE_STATUS)
                                    }
                                    isChanged = true
                                }
                                PushItemTypeEnum.EXT_DEV_STATUS -> {
                                    log { "EXT_DEV_STATUS ${items[position].checked}" }
                                    if (items[position].checked) {
                                        selectedItems.add(
                                            PushItemTypeEnum.EXT_DEV_STATUS
                                        )
                                    } else {
                                        selectedItems.remove(PushItemTypeEnum.EXT_DEV_STATUS)
                                    }
                                    isChanged = true
                                }
                                PushItemTypeEnum.SYSTEM_STATUS -> {
                                    log { "SYSTEM_STATUS ${items[position].checked}" }
                                    if (items[position].checked) {
                                        selectedItems.add(
                                            PushItemTypeEnum.SYSTEM_STATUS
                                        )
                                    } else {
                                        selectedItems.remove(PushItemTypeEnum.SYSTEM_STATUS)
                                    }
                                    isChanged = true
                                }
                                PushItemTypeEnum.LIFE_SECURITY -> {
                                    log { "LIFE_SECURITY ${items[position].checked}" }
                                    if (items[position].checked) {
                                        selectedItems.add(
                                            PushItemTypeEnum.LIFE_SECURITY
                                        )
                                    } else {
                                        selectedItems.remove(PushItemTypeEnum.LIFE_SECURITY)
                                    }
                                    isChanged = true
                                }
                                PushItemTypeEnum.PANEL_OPERATION -> {
                                    log { "PANEL_OPERATION ${items[position].checked}" }
                                    if (items[position].checked) {
                                        selectedItems.add(
                                            PushItemTypeEnum.PANEL_OPERATION
                                        )
                                    } else {
                                        selectedItems.remove(PushItemTypeEnum.PANEL_OPERATION)
                                    }
                                    isChanged = true
                                }
                                // Turning the report on inserts a delay row directly under the
                                // switch. Turning it off removes every delay row and redraws the
                                // whole list, because the positions after it shift. Unlike the
                                // other switches, this one never touches selectedItems.
                                PushItemTypeEnum.ARC_DISCONNECT_REPORT -> {
                                    log { "ARC_DISCONNECT_REPORT ${items[position].checked}" }
                                    if (items[position].checked) {
                                        // delayTime is read from the cloud object captured when
                                        // this listener was created. A null value gives a delay
                                        // row with no optionValue.
                                        val delayTime = cloud?.arcLostReportDelayTime
                                        items.add(
                                            position + 1,
                                            if (delayTime != null) PushItemInfo(
                                                pushType = PushItemTypeEnum.ARC_DISCONNECT_REPORT_DELAY_TIME,
                                                optionValue = delayTime.toInt(), layoutType = 3
                                            ) else PushItemInfo(
                                                pushType = PushItemTypeEnum.ARC_DISCONNECT_REPORT_DELAY_TIME,
                                                layoutType = 3
                                            )
                                        )
                                        // Example: with the switch at position 7, the delay row
                                        // goes in at 8, and only that insertion is announced to
                                        // the adapter.
                                        notifyItemInserted(position + 1)
                                    } else {
                                        // Removes all delay rows, not only the one at position +
                                        // 1, so the load-time delay row is dropped as well.
                                        items.removeIf { it.pushType == PushItemTypeEnum.ARC_DISCONNECT_REPORT_DELAY_TIME }
                                        notifyDataSetChanged()
                                    }
                                    isChanged = true
                                }
                                else -> {}
                            }
                            // setupLeftBtn runs after every child click, including types that fell
                            // to else.
                            setupLeftBtn()
                        }
                        // The adapter is attached to rvCloud only after its click listener is in
                        // place.
                        binding.rvCloud.adapter = this
                    }
                }
                // Runs whether or not the adapter could be created.
                binding.contentLayout.visibility = View.VISIBLE
            } else {
                // Later completions keep the first pass's adapter and listener, and redraw every
                // row from the refilled items. That listener still reads the cloud object captured
                // on the first pass.
                adapter.notifyDataSetChanged()
            }
        }
        // Passes the phone number list, including any appended entries, to the phone fragment if
        // it exists. This runs even when the cloud fragment is absent.
        activity.phoneFragment?.refreshList(numberList)
    }
}
