/*
 * Builds the settings rows for a zone detector that combines a magnetic contact with shock and
 * tilt sensing. addDetectorOptions queues a capability request and a configuration request for
 * zoneId, and handleResult stores each reply in magnetShockCap or magnetShockItem.
 * addCustomOptions then turns those two values into rows tagged by count codes from 901 to 920:
 * the capability decides whether a row exists, and the configuration supplies its value.
 * handleMagnetShock sends an edited configuration back, and updateAndModeEntries adds or removes
 * the AND-mode rows in a list that is already built. The activity field must be assigned before
 * view, handleMagnetShock or the shock sensitivity row is used, since each of them reads it.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.helper

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItem
import com.hikvision.hikconnect.axiom2.http.bean.MagnetShockItemResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import ezpm.devicesetting.ActionDispatcher
import app.zone.callback.MagnetShockSettingObserver
import app.detector.DetectorContract
import app.text.SettingItem
import app.util4.CommonUtils2

class MagnetShockPresenter(
    view: DetectorContract,
    zoneNo: Int
) : DefendZoneSettingListPresenter(view, zoneNo) {

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException; the
     * view getter, handleMagnetShock and the shock sensitivity row all read it.
     */
    lateinit var activity: DefendZoneSettingListActivity

    /**
     * When false, addCustomOptions adds only the LED row before the test and bypass options; when
     * true it also adds the contact, shock, tilt, AND-mode, heartbeat and offline-time rows.
     */
    var extendedMode = false

    /**
     * Used for every request in this class and returned by getZoneNo instead of the zoneNo given
     * to the constructor; if it is never set, requests go to zone 0.
     */
    var zoneId = 0

    /**
     * Other reply types are ignored, so a reply of any other type leaves both stored values
     * unchanged.
     */
    override fun handleResult(obj: Any) {
        if (obj is MagnetShockCapResp) {
            this.magnetShockCap = obj.getMagnetShockCap()
        } else if (obj is MagnetShockItemResp) {
            this.magnetShockItem = obj.getMagneticShock()
        }
    }

    /**
     * Rows are added only once a configuration has been received; with a null magnetShockItem the
     * method goes straight to marking the last row and adding the test and bypass options.
     * Capability checks test for != null, so a capability field that is present but false still
     * shows its row.
     */
    override fun addCustomOptions(list: MutableList<SettingItem>) {
        val item = this.magnetShockItem;
        if (item != null) {
            if (extendedMode) {
                if (magnetShockCap?.getMagneticEnabled() != null) {
                    val count = SettingItem(
                        2,
                        R.string.ax2_setting_label_primary_contact,
                        if (item.getMagneticEnabled() == true) "on" else "off",
                        false,
                        ""
                    );
                    // The count code identifies the row; updateAndModeEntries finds rows by codes
                    // 914, 915 and 916.
                    count.count = 901;
                    list.add(count);
                }
                val inputList = item?.getInputList();
                if (inputList != null) {
                    for (magneticContactItem in inputList) {
                        // Only the first two inputs get rows: index 0 becomes external contact 1
                        // (902) and index 1 becomes external contact 2 (906). Any further entries
                        // are skipped.
                        if (inputList.indexOf(magneticContactItem) == 0) {
                            val count2 = SettingItem(
                                2,
                                R.string.ax2_external_contact1,
                                if (magneticContactItem.input?.enabled == true) "on" else "off",
                                false,
                                ""
                            );
                            count2.count = 902;
                            list.add(count2);
                            // Index of the 902 row just appended, passed to addInputItems together
                            // with the parent code 902.
                            val size = list.size - 1;
                            addInputItems(
                                list as MutableList<SettingItem>,
                                size,
                                magneticContactItem.input,
                                902
                            );
                        } else if (inputList.indexOf(magneticContactItem) == 1) {
                            val count3 = SettingItem(
                                2,
                                R.string.ax2_external_contact2,
                                if (magneticContactItem.input?.enabled == true) "on" else "off",
                                false,
                                ""
                            );
                            count3.count = 906;
                            list.add(count3);
                            // Same as for the first contact, this time with parent code 906.
                            val size2 = list.size - 1;
                            addInputItems(
                                list as MutableList<SettingItem>,
                                size2,
                                magneticContactItem.input,
                                906
                            );
                        }
                    }
                }
                // The shock row is shown when the capability lists shock detection; its on/off
                // text comes from the configuration.
                if (magnetShockCap?.getShockDetectionEnabled() != null) {
                    val count4 = SettingItem(
                        2,
                        R.string.ax2_shock_detection,
                        if (item.getShockDetectionEnabled() == true) "on" else "off",
                        false,
                        ""
                    );
                    count4.count = 910;
                    list.add(count4);
                }
                // Unlike the toggle rows, this depends only on the configured value, so the
                // sensitivity row (911) appears whenever shock detection is on, even if the
                // capability lacks the shock field.
                if (item?.getShockDetectionEnabled() == true) {
                    val count5 =
                        SettingItem(1, R.string.ax2_shock_sensitivity, item.getShockSensitivityDesc(activity!!) ?: "", false, "");
                    count5.count = 911;
                    // A known sensitivity gear adds the tip text below the row and marks the row
                    // selected.
                    if (item.getShockSensitivityGear() != null) {
                        count5.bottomDesc = getStringRes(R.string.ax2_glass_break_sensitivity_tips)
                        count5.selected = true
                    }
                    list.add(count5);
                }
                if (magnetShockCap?.getTiltDetectionEnabled() != null) {
                    val count6 = SettingItem(
                        2,
                        R.string.ax2_tilt_detection,
                        if (item.getTiltDetectionEnabled() == true) "on" else "off",
                        false,
                        ""
                    );
                    count6.count = 912;
                    list.add(count6);
                }
                // The angle falls back to 0 when the configuration has none, so the formatted text
                // is the unit string applied to 0.
                if (item.getTiltDetectionEnabled() == true) {
                    val count7 = SettingItem(
                        1,
                        R.string.ax2_tilt_angle,
                        getFormattedString(R.string.ax2_tilt_angle_unit, item.getTiltAngle() ?: 0) ?: "",
                        false,
                        ""
                    );
                    count7.count = 913;
                    list.add(count7);
                }
                // AND mode (914) is offered only when the capability has a non-empty alarm-logic
                // option list and both magnetic and shock detection are on. The interval row (915)
                // follows only while AND mode is on. updateAndModeEntries applies the same
                // conditions to an existing list.
                val alarmLogic = magnetShockCap?.getAlarmLogic();
                val opt = alarmLogic?.opt
                if (opt != null) {
                    if (opt.isNotEmpty()) {
                        if (magnetShockItem?.getMagneticEnabled() == true && magnetShockItem?.getShockDetectionEnabled() == true) {
                            list.add(
                                ActionDispatcher.buildBooleanItem(
                                    914,
                                    R.string.pir_and_mode_label,
                                    item.andMode(),
                                    true,
                                    getStringRes(R.string.ax2_mc_shock_and_tip)
                                )
                            );
                            if (item.andMode()) {
                                list.add(
                                    ActionDispatcher.buildDescItem(
                                        915,
                                        R.string.ax2_combined_time_interval,
                                        false,
                                        CommonUtils2.formatDuration(item.getSameTriggeredTimeInterval() ?: 0)
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // This block sits outside both extendedMode checks, so the LED row appears in either
            // mode when the capability supports it; updateAndModeEntries uses it as the anchor for
            // inserting 914.
            if (magnetShockCap?.getLEDEnabled() != null) {
                val count8 = SettingItem(
                    2,
                    R.string.ax2_LED,
                    if (item.getLEDEnabled() == true) "on" else "off",
                    false,
                    ""
                );
                count8.count = 916;
                list.add(count8);
            }
            if (extendedMode) {
                if (magnetShockCap?.getHeartBeatInterval() != null) {
                    val count9 = SettingItem(
                        1,
                        R.string.heart_beat_range_title,
                        CommonUtils2.formatDuration(item.getHeartBeatInterval() ?: 0) ?: "",
                        false,
                        ""
                    );
                    count9.count = 917;
                    list.add(count9);
                }
                // Shows the raw packet-loss number as text, or an empty string when the
                // configuration has no value.
                if (magnetShockCap?.getExCommPacketLoss() != null) {
                    list.add(
                        SettingItem(
                            1,
                            R.string.ax2_determine_offline_time,
                            item.getExCommPacketLoss()?.toString() ?: "",
                            false,
                            ""
                        ).also { it.count = 920 }
                    )
                }
            }
        }
        // Marks whichever row ended up last. With no configuration, this is the last row the
        // caller had already put in the list. An empty list makes last() throw
        // NoSuchElementException.
        list.last().selected = true;
        // Test options are added only once capabilities are known, using their signal test, zone
        // test and find-me flags.
        this.magnetShockCap?.let {
            addTestOptions(
                list as MutableList<SettingItem>,
                it.isSupportSignalTest(),
                it.isSupportZoneTest(),
                it.isSupportFindMe(),
                null);
        }
        addBypassOption(list)
    }

    /**
     * Both requests use zoneId; detectorType is not read. The order here is capability first, then
     * configuration.
     */
    override fun addDetectorOptions(list: ArrayList<Any>, detectorType: DetectorType?) {
        list.add(Axiom2HttpUtil.getMagnetShockCap(deviceSerial, zoneId))
        list.add(Axiom2HttpUtil.getMagnetShockItemConfig(deviceSerial, zoneId))
    }

    /**
     * The view is the activity field, which the screen assigns right after building this presenter.
     */
    override val view: DetectorContract
        get() = activity

    override fun getZoneNo(): Int {
        return zoneId
    }

    /**
     * Shows the waiting dialog, wraps the edited item in a new MagnetShockItemResp and sends it.
     * MagnetShockSettingObserver receives the result, along with the row, the edited item, this
     * presenter and the activity.
     */
    override fun handleMagnetShock(magnetShockItem: MagnetShockItem, settingItem: SettingItem) {
        val activity = this.activity!!
        activity.showWaitingDialog()
        val magnetShockItemResp = MagnetShockItemResp()
        magnetShockItemResp.magneticShock = magnetShockItem
        subscribeAsync(
            Axiom2HttpUtil.setMagnetShockItemConfig(deviceSerial, zoneId, magnetShockItemResp),
            MagnetShockSettingObserver(settingItem, this, magnetShockItem, activity)
        )
    }

    companion object {
        // Adds the AND-mode entries in front of the LED item (916) while magnetic and shock
        // detection are both on, otherwise removes them and switches AND mode off.
        @JvmStatic
        fun updateAndModeEntries(
            magnetShockPresenter: MagnetShockPresenter,
            arrayList: ArrayList<SettingItem>,
        ) {
            // Example: magnetic on, shock on, non-empty opt, no 914 row, and LED at index 5. Then
            // 914 is inserted at 5, and if AND mode is on, 915 is inserted at 6, which moves LED
            // to 7.
            val magnetShockItem = magnetShockPresenter.magnetShockItem
            if (magnetShockItem != null && magnetShockItem.getMagneticEnabled() == true) {
                val magnetShockItem2 = magnetShockPresenter.magnetShockItem
                val opt = magnetShockPresenter.magnetShockCap?.getAlarmLogic()?.opt
                if (magnetShockItem2 != null && magnetShockItem2.getShockDetectionEnabled() == true && !opt.isNullOrEmpty()) {
                    // Returns early when the 914 row already exists, so repeated calls do not add
                    // it twice.
                    if (arrayList.any { it.count == 914 }) {
                        return
                    }
                    // Relies on the LED row (916) being in the list; without it the index is -1,
                    // and ArrayList.add rejects that with IndexOutOfBoundsException.
                    val indexOfFirst = arrayList.indexOfFirst { it.count == 916 }
                    arrayList.add(
                        indexOfFirst,
                        ActionDispatcher.buildBooleanItem(
                            914,
                            R.string.pir_and_mode_label,
                            magnetShockPresenter.magnetShockItem?.andMode(),
                            true,
                            magnetShockPresenter.getStringRes(R.string.ax2_mc_shock_and_tip)
                        )
                    )
                    // 915 goes directly after 914, which keeps the same order that
                    // addCustomOptions produces.
                    if (magnetShockPresenter.magnetShockItem?.andMode() == true) {
                        arrayList.add(
                            indexOfFirst + 1,
                            ActionDispatcher.buildDescItem(
                                915,
                                R.string.ax2_combined_time_interval,
                                false,
                                CommonUtils2.formatDuration(magnetShockPresenter.magnetShockItem?.getSameTriggeredTimeInterval() ?: 0)
                            )
                        )
                    }
                    return
                }
            }
            // Reached when magnetic or shock detection is off, the item is null or the device has
            // no alarm-logic options. AND mode is
            // cleared only if the 914 row is present, and the 915 row is then dropped too, so the
            // list matches what addCustomOptions would build.
            arrayList.firstOrNull { it.count == 914 }?.let { item->
                magnetShockPresenter.magnetShockItem?.setAndModeFalse()
                arrayList.remove(item)
                // Searched after 914 is removed, so the index refers to the shortened list.
                val findViewPosition = arrayList.indexOfFirst { it.count == 915 }
                if (findViewPosition >= 0) {
                    arrayList.removeAt(findViewPosition)
                }
            }
        }
    }
}
