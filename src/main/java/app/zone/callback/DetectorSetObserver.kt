/*
 * Handles the result of a detector or output setting request and updates the settings screen to
 * match. One subscriber class serves many screens: the caseNum chosen at construction decides how
 * onNext, onError and finally_ read the three untyped slots zoneItem, presenter and detectorItem.
 * In most detector cases onNext resets the changed option's value to its title and stores the
 * detector item on the presenter. It then inserts or removes dependent options, which are keyed by
 * their count, and calls onDetectorSetSuccess. Cases 9 and 11 instead use the capability response
 * to bring a zone config into range and then save it. onError adds recovery or dialog closing for
 * some cases, and finally_ closes the waiting dialog for the detector cases.
 */
package app.zone.callback

import com.hikvision.hikconnect.axiom2.R
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingPresenter
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.ScenarioBaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.CurtainInfraredDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.HeatDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.IndoorDualTechnologyDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.OutdoorResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.PanicButtonItem
import com.hikvision.hikconnect.axiom2.http.bean.PassiveInfraredDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.PircamItem
import com.hikvision.hikconnect.axiom2.http.bean.SlimMagneticContactItem
import com.hikvision.hikconnect.axiom2.http.bean.TemperatureHumidityDetectorItem
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterExternalDetectorCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TransmitterResp
import com.hikvision.hikconnect.axiom2.http.bean.WaterLeakItem
import com.hikvision.hikconnect.axiom2.http.bean.WirelessSmokeItem
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.CurtainInfraredPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.HeatDetectorPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.IndoorDualTechnologyPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.OutdoorPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.PanicButtonPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.PassiveInfraredPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.PircamPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.SlimMagneticContactPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TemperatureHumidityPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterDetectorPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.WaterLeakPresenter
import com.hikvision.hikconnect.axiom2.setting.zone.helper.WirelessSmokePresenter
import com.hikvision.hikconnect.axiom2.setting.zone.model.AlarmStatusEnum
import ezpm.devicesetting.ActionDispatcher
import app.router.RouterFacade
import ezpm.subscriber.BaseISAPISubscriber
import app.text.AlarmStatusText
import app.text.SettingItem
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache

/**
 * Shared subscriber for several setting requests; [caseNum] selects the behaviour and
 * the meaning of [zoneItem], [presenter] and [detectorItem] depends on it.
 */
class DetectorSetObserver : BaseISAPISubscriber<Any> {
    @JvmField
    val caseNum: Int
    /**
     * The slot names do not fix their contents; each constructor and case decides them. In cases 3
     * and 6, presenter holds the response bean and detectorItem holds the presenter. In case 11,
     * presenter holds a ZoneConfigResp and detectorItem a TransmitterPresenter. In case 14,
     * zoneItem holds a TransmitterMultiSettingPresenter, presenter a TransmitterResp and
     * detectorItem a callback. In case 15, zoneItem holds the activity.
     */
    @JvmField
    val zoneItem: Any?
    @JvmField
    val presenter: Any?
    @JvmField
    val detectorItem: Any?

    constructor(
        presenter: DefendZoneSettingListPresenter,
        detectorItem: Any?,
        zoneItem: SettingItem?,
        activity: DefendZoneSettingListActivity,
        caseNum: Int
    ) : super(activity) {
        // This overload takes presenter before zoneItem, the reverse of the general constructor,
        // and leaves caseNum to the caller. The caseNum must match the presenter type, or the
        // casts in onNext fail.
        this.caseNum = caseNum
        this.presenter = presenter
        this.detectorItem = detectorItem
        this.zoneItem = zoneItem
    }

    /**
     * Untyped overload with no checks: a slot whose runtime type does not match what the chosen
     * caseNum casts it to makes `as` throw ClassCastException in onNext, onError or finally_.
     */
    constructor(
        zoneItem: Any?,
        presenter: Any?,
        detectorItem: Any?,
        activity: BaseActivity,
        caseNum: Int
    ) : super(activity) {
        this.caseNum = caseNum
        this.zoneItem = zoneItem
        this.presenter = presenter
        this.detectorItem = detectorItem
    }

    /**
     * Case 15 has no branch of its own in onNext, so it runs the else branch there: it closes the
     * activity's dialog, caches outputInfo and then runs callback.
     */
    constructor(
        activity: ScenarioBaseActivity,
        outputInfo: OutputInfo,
        callback: () -> Unit
    ) : super(activity) {
        this.caseNum = 15
        this.zoneItem = activity
        this.presenter = outputInfo
        this.detectorItem = callback
    }

    /**
     * Fixes caseNum 11 and crosses the slots. The ZoneConfigResp goes into presenter and the
     * TransmitterPresenter into detectorItem, which is how case 11 in onNext reads them back.
     */
    constructor(
        zoneConfigResp: ZoneConfigResp,
        zoneItem: SettingItem?,
        transmitterPresenter: TransmitterPresenter,
        activity: DefendZoneSettingListActivity
    ) : super(activity) {
        this.caseNum = 11
        this.presenter = zoneConfigResp
        this.zoneItem = zoneItem
        this.detectorItem = transmitterPresenter
    }

    /**
     * obj is only read in cases 9 and 11, where it is the capability response. Every other case
     * works on the state captured at construction and ignores what the request returned.
     */
    override fun onNext(obj: Any) {
        when (this.caseNum) {
            0 -> {
                val curtainInfraredPresenter = presenter as CurtainInfraredPresenter
                val settingItem = this.zoneItem as SettingItem
                // The shown value becomes the option's title, or an empty string when the title is
                // null. The same reset opens most detector cases below.
                settingItem.value = settingItem.title ?: ""
                curtainInfraredPresenter.curtainInfraredDetectorItem =
                    detectorItem as CurtainInfraredDetectorItem
                val activity = curtainInfraredPresenter.activity
                val options = activity.optionList
                // indexOf returns -1 when the item is not in the list, so the later insert at
                // indexOf + 1 then starts at position 0.
                val indexOf = options.indexOf(settingItem)
                // Only the option with count 605 has dependent options. Switching it off removes
                // options 609, 606, 610 and 611. Switching it on lets the presenter rebuild them
                // directly after it.
                if (settingItem.count == 605) {
                    if (!settingItem.isOn) {
                        // Removes only the first option with that count and does nothing when none
                        // is present, so repeated switch-offs are harmless.
                        val removeOption: (Int) -> Unit = { count ->
                            options.firstOrNull { it.count == count }?.let { options.remove(it) }
                        }
                        removeOption(609)
                        removeOption(606)
                        removeOption(610)
                        removeOption(611)
                    } else {
                        // The value read here is the item stored just above, so the rebuilt
                        // options reflect the setting that was just applied.
                        curtainInfraredPresenter.curtainInfraredDetectorItem?.let {
                            curtainInfraredPresenter.addAmOptions(
                                it,
                                curtainInfraredPresenter.getCurtainNodeCap(),
                                options,
                                indexOf + 1
                            )
                        }
                    }
                }
                activity.onDetectorSetSuccess()
            }
            1 -> {
                val settingItem = this.zoneItem as SettingItem
                settingItem.value = settingItem.title ?: ""
                val heatDetectorPresenter = presenter as HeatDetectorPresenter
                heatDetectorPresenter.heatDetectorItem = detectorItem as HeatDetectorItem
                heatDetectorPresenter.activity.onDetectorSetSuccess()
            }
            2 -> {
                val settingItem = this.zoneItem as SettingItem
                settingItem.value = settingItem.title ?: ""
                val indoorDualTechnologyPresenter = this.presenter as IndoorDualTechnologyPresenter
                indoorDualTechnologyPresenter.indoorDualTechnologyDetectorItem =
                    detectorItem as IndoorDualTechnologyDetectorItem
                indoorDualTechnologyPresenter.activity.onDetectorSetSuccess()
            }
            3 -> {
                // The slots are crossed in this case: presenter holds the new OutdoorResp and
                // detectorItem holds the OutdoorPresenter whose activity is updated.
                val outdoorResp = presenter as OutdoorResp
                val outdoorPresenter = detectorItem as OutdoorPresenter
                val activity = outdoorPresenter.activity
                val option = this.zoneItem as SettingItem
                option.value = option.title ?: ""
                // For option 1606, the shown value becomes the new image resolution. Option 1607's
                // picture count is refreshed only when picNum differs from the response the
                // presenter stored before, for example 3 before and 5 now sets 1607 to "5".
                if (option.count == 1606) {
                    option.value = outdoorResp.imageResolution ?: ""
                    if (outdoorPresenter.outdoorResp?.picNum != outdoorResp.picNum) {
                        for (opt in activity.optionList) {
                            if (opt.count == 1607) {
                                opt.value = outdoorResp.picNum.toString()
                            }
                        }
                    }
                } else if (option.count == 1607) {
                    // For option 1607, option 1608 ends up checked exactly when the new picNum is
                    // 0.
                    for (opt in activity.optionList) {
                        if (opt.count == 1608) {
                            opt.checked = outdoorResp.picNum == 0
                        }
                    }
                } else if (option.count == 1604) {
                    val options = activity.optionList
                    val index = options.indexOf(option)
                    // Switching option 1604 off removes 1613, 1605, 1614 and 1615 wherever they
                    // sit. Switching it on inserts the options built by addAmOptions right after
                    // 1604.
                    if (!option.isOn) {
                        options.firstOrNull { it.count == 1613 }?.let { options.remove(it) }
                        options.firstOrNull { it.count == 1605 }?.let { options.remove(it) }
                        options.firstOrNull { it.count == 1614 }?.let { options.remove(it) }
                        options.firstOrNull { it.count == 1615 }?.let { options.remove(it) }
                    } else {
                        outdoorPresenter.outdoorResp?.let { resp ->
                            outdoorPresenter.addAmOptions(
                                resp,
                                outdoorPresenter.outdoorCapResp,
                                options,
                                index + 1
                            )
                        }
                    }
                }
                // Stored only after the comparison in the 1606 branch, which needs the presenter's
                // previous response.
                outdoorPresenter.outdoorResp = outdoorResp
                activity.onDetectorSetSuccess()
            }

            4 -> {
                val panicButtonPresenter = presenter as PanicButtonPresenter
                panicButtonPresenter.panicButtonItem = detectorItem as PanicButtonItem
                val settingItem = this.zoneItem as SettingItem
                // The run block makes the activity the receiver, so optionList,
                // populateOptionList, adapter and onDetectorSetSuccess below all belong to the
                // panic button screen.
                panicButtonPresenter.activity.run {
                    settingItem.value = settingItem.title ?: ""
                    val options = optionList
                    val indexOf = options.indexOf(settingItem)
                    when (settingItem.count) {
                        401 -> {
                            // hasUK is true when the panic button capability reports
                            // exCommPacketLoss. It decides whether a second option, 407, is added
                            // or removed with option 403.
                            val hasUK = panicButtonPresenter.panicButtonCap?.exCommPacketLoss != null
                            // Switching option 401 on inserts 403 right after it, showing the
                            // heartbeat interval as a duration (0 when unknown), and 407 after
                            // that when hasUK. For example, 401 at index 3 puts 403 at 4 and 407
                            // at 5.
                            if (settingItem.isOn) {
                                optionList.add(
                                    indexOf + 1,
                                    ActionDispatcher.buildDescItem(
                                        403,
                                        R.string.heart_beat_range_title,
                                        !hasUK,
                                        CommonUtils2.formatDuration(
                                            panicButtonPresenter.panicButtonItem?.heartBeatInterval ?: 0
                                        )
                                    )
                                )
                                if (hasUK) {
                                    optionList.add(
                                        indexOf + 2,
                                        ActionDispatcher.buildDescItem(
                                            407,
                                            R.string.ax2_determine_offline_time,
                                            true,
                                            (panicButtonPresenter.panicButtonItem?.exCommPacketLoss).toString()
                                        )
                                    )
                                }
                            } else {
                                // Switching off removes by position and relies on 403 sitting
                                // directly after 401, as the insert above places it. Option 407 is
                                // removed by searching for its count.
                                options.removeAt(indexOf + 1)
                                if (hasUK) {
                                    options.firstOrNull { it.count == 407 }?.let { options.remove(it) }
                                }
                            }
                        }
                        // Option 404 rebuilds the whole list from the presenter's zone config and
                        // custom options, and then refreshes the adapter, because that change
                        // alters more than the neighbouring rows.
                        404 -> {
                            populateOptionList(panicButtonPresenter.zoneConfigResp)
                            panicButtonPresenter.addCustomOptions(options)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                    onDetectorSetSuccess()
                }
            }
            5 -> {
                val settingItem = this.zoneItem as SettingItem
                settingItem.value = settingItem.title ?: ""
                val passiveInfraredPresenter = presenter as PassiveInfraredPresenter
                passiveInfraredPresenter.passiveInfraredDetectorItem =
                    detectorItem as PassiveInfraredDetectorItem
                passiveInfraredPresenter.activity.onDetectorSetSuccess()
            }
            6 -> {
                // As in case 3, detectorItem holds the presenter and presenter holds the new
                // PircamItem.
                val pircamPresenter = detectorItem as PircamPresenter
                val pircamActivity = pircamPresenter.activity
                val pircamItem = presenter as PircamItem
                val option = this.zoneItem as SettingItem
                option.value = option.title ?: ""
                if (option.count == 303) {
                    // Option 303 shows the new colour resolution. Option 304 is enabled only when
                    // the presenter reports a picture count range for that resolution, and it
                    // takes the new picNum as its value.
                    option.value = pircamItem.picColorResolution ?: ""
                    for (opt in pircamActivity.optionList) {
                        if (opt.count == 304) {
                            opt.enabled = pircamPresenter.hasPicNumRange(pircamItem.picColorResolution)
                            opt.value = pircamItem.picNum.toString()
                        }
                    }
                } else if (option.count == 304) {
                    for (opt in pircamActivity.optionList) {
                        if (opt.count == 306) {
                            opt.checked = pircamItem.picNum == 0
                        }
                    }
                } else if (option.count == 305) {
                    // Option 305 shows triggerNum, or an empty string when it is null.
                    option.value = pircamItem.triggerNum?.toString() ?: ""
                } else if (option.count == 310) {
                    val options = pircamActivity.optionList
                    val index = options.indexOf(option)
                    // Switching option 310 off removes 311, 314, 312 and 313. Switching it on has
                    // addAmOptions insert options after 310 from the new item and the presenter's
                    // capability.
                    if (!option.isOn) {
                        options.firstOrNull { it.count == 311 }?.let { options.remove(it) }
                        options.firstOrNull { it.count == 314 }?.let { options.remove(it) }
                        options.firstOrNull { it.count == 312 }?.let { options.remove(it) }
                        options.firstOrNull { it.count == 313 }?.let { options.remove(it) }
                    } else {
                        pircamPresenter.addAmOptions(
                            pircamItem,
                            pircamPresenter.pircamCap,
                            options,
                            index + 1
                        )
                    }
                }
                // Saved after the option edits, so the presenter holds the item that was just
                // applied.
                pircamPresenter.pircamItem = pircamItem
                pircamActivity.onDetectorSetSuccess()
            }
            7 -> {
                val settingItem = this.zoneItem as SettingItem
                settingItem.value = settingItem.title ?: ""
                val slimMagneticContactPresenter = presenter as SlimMagneticContactPresenter
                slimMagneticContactPresenter.slimMagneticContactItem =
                    detectorItem as SlimMagneticContactItem
                slimMagneticContactPresenter.activity.onDetectorSetSuccess()
            }
            8 -> {
                val temperatureHumidityPresenter = presenter as TemperatureHumidityPresenter
                val settingItem = this.zoneItem as SettingItem
                settingItem.value = settingItem.title ?: ""
                temperatureHumidityPresenter.temperatureHumidityDetectorItem =
                    detectorItem as TemperatureHumidityDetectorItem
                val activity = temperatureHumidityPresenter.activity
                val indexOf = activity.optionList.indexOf(settingItem)
                // Option 1301 gets a threshold option inserted directly after it. If 1301 is not
                // in the list, indexOf is -1 and the insert goes to position 0.
                if (settingItem.count == 1301) {
                    temperatureHumidityPresenter.insertThresholdOption(
                        indexOf + 1,
                        activity.optionList
                    )
                }
                activity.onDetectorSetSuccess()
            }
            9 -> {
                // Here the response is the transmitter's external detector capability. It is kept
                // on the presenter before the zone config is checked against it.
                val capResp = obj as TransmitterExternalDetectorCapResp
                val option = this.zoneItem as SettingItem
                val zoneConfigResp = this.detectorItem as ZoneConfigResp
                val transmitterDetectorPresenter = this.presenter as TransmitterDetectorPresenter
                transmitterDetectorPresenter.transmitterExternalDetectorCapResp = capResp
                // check 当前区域类型是否在可选范围内
                val rangeZoneType = capResp.zoneType?.opt
                // A missing range, or a current zone type outside it, is replaced by the first
                // allowed value. That value is null when the range is missing or empty. For
                // example, a zone type not in [a, b] becomes a.
                if (rangeZoneType == null || !rangeZoneType.contains(zoneConfigResp.zoneType)) {
                    zoneConfigResp.zoneType = capResp.zoneType?.opt?.firstOrNull()
                }
                // check 当前常闭常开模式是否在可选范围内
                val detectorContactMode = capResp.detectorContactMode?.opt
                // Same rule for the contact mode: the current mode is kept only when the
                // capability lists it.
                if (detectorContactMode == null || !detectorContactMode.contains(zoneConfigResp.detectorContactMode)) {
                    zoneConfigResp.detectorContactMode = capResp.detectorContactMode?.opt?.firstOrNull()
                }
                // Only option 1802 goes through saveZoneConfigWithCheck; every other option saves
                // directly. This case does not close the waiting dialog itself.
                if (option.count != 1802) {
                    transmitterDetectorPresenter.saveZoneConfig(zoneConfigResp, option)
                } else {
                    transmitterDetectorPresenter.saveZoneConfigWithCheck(zoneConfigResp, option)
                }
            }
            10 -> {
                val transmitterPresenter = presenter as TransmitterPresenter
                transmitterPresenter.transmitterResp = detectorItem as TransmitterResp
                // The item may be null; null and count 21 both trigger a full refresh and leave
                // the run block early.
                val item = zoneItem as SettingItem?
                transmitterPresenter.activity.run {
                    if (item == null || item.count == 21) {
                        refreshOptions(null, item)
                        return@run
                    }
                    // Option 1702 reloads the zone data with true and returns early, so the item
                    // value reset, onDetectorSetSuccess and dialog dismissal below are skipped on
                    // this path.
                    if (item.count == 1702) {
                        transmitterPresenter.loadZoneData(
                            transmitterPresenter.detectorType,
                            transmitterPresenter.statusRequested,
                            true
                        )
                        return@run
                    }

                    item.value = item.title ?: ""

                    // Option 1704 adds or removes the tamper mode option (count 1750). When it is
                    // switched on, any existing 1750 is removed first, so the list never holds
                    // two.
                    if (item.count == 1704) {
                        val options = optionList
                        if (item.isOn) {
                            val inhibitWaitList = transmitterPresenter.zoneConfigResp
                            val iterator = options.iterator()
                            while (iterator.hasNext()) {
                                if (iterator.next().count == 1750) {
                                    iterator.remove()
                                    break
                                }
                            }
                            // The insert point starts at option 1744 and moves to the largest
                            // index collected for 1746 to 1749. For example, 1744 at 5 and a
                            // collected 8 insert at 9. When 1744 is missing and nothing is
                            // collected, indexOfItem stays -1 and the item goes to position 0.
                            var indexOfItem = options.indexOfFirst { it.count == 1744 }

                            val tempList = ArrayList<Int>()
                            TransmitterPresenter.addOptionIndex(tempList, 1746, options)
                            TransmitterPresenter.addOptionIndex(tempList, 1747, options)
                            TransmitterPresenter.addOptionIndex(tempList, 1748, options)
                            TransmitterPresenter.addOptionIndex(tempList, 1749, options)
                            for (i: Int in tempList) {
                                indexOfItem = maxOf(i, indexOfItem)
                            }
                            // The new row shows the zone config's tamper mode, localized by
                            // AlarmStatusText, or an empty string when there is none.
                            options.add(
                                indexOfItem + 1,
                                SettingItem(
                                    1,
                                    R.string.ax2_detector_tamper_mode_label, // 防拆模式
                                    AlarmStatusText.localizeAlarmStatus(this, inhibitWaitList?.detectorTamperMode).orEmpty(),
                                    false, ""
                                ).also {
                                    it.count = 1750 // 防拆模式
                                }
                            )
                        } else {
                            options.firstOrNull { it.count == 1750 }?.let { options.remove(it) }
                        }
                    }
                    // Reached for every item other than null, 21 and 1702, whether or not 1704
                    // changed the list.
                    onDetectorSetSuccess()
                    dismissWaitingDialog()
                }
            }
            // Same range check as case 9, but it reads the crossed slots set by the four-argument
            // constructor: presenter holds the ZoneConfigResp.
            11 -> {
                val capResp = obj as TransmitterExternalDetectorCapResp
                val item = this.detectorItem as TransmitterPresenter
                val option = this.zoneItem as SettingItem
                val transmitterResp = this.presenter as ZoneConfigResp
                val rangeZoneType = capResp.zoneType?.opt
                if (rangeZoneType == null || !rangeZoneType.contains(transmitterResp.zoneType)) {
                    transmitterResp.zoneType = capResp.zoneType?.opt?.firstOrNull()
                }
                val detectorContactMode = capResp.detectorContactMode?.opt
                if (detectorContactMode == null || !detectorContactMode.contains(transmitterResp.detectorContactMode)) {
                    transmitterResp.detectorContactMode = capResp.detectorContactMode?.opt?.firstOrNull()
                }
                // Here option 1742 is the one saved with the check; every other option saves
                // directly through the TransmitterPresenter.
                if (option.count != 1742) {
                    item.saveZoneConfig(transmitterResp, option)
                } else {
                    item.saveZoneConfigWithCheck(transmitterResp, option)
                }
            }
            12 -> {
                val settingItem = this.zoneItem as SettingItem
                settingItem.value = settingItem.title ?: ""
                val waterLeakPresenter = presenter as WaterLeakPresenter
                waterLeakPresenter.waterLeakItem = detectorItem as WaterLeakItem
                waterLeakPresenter.activity.onDetectorSetSuccess()
            }
            13 -> {
                val settingItem = this.zoneItem as SettingItem
                settingItem.value = settingItem.title ?: ""
                val wirelessSmokePresenter = presenter as WirelessSmokePresenter
                wirelessSmokePresenter.wirelessSmokeItem = detectorItem as WirelessSmokeItem
                wirelessSmokePresenter.activity.onDetectorSetSuccess()
            }
            // zoneItem holds the multi-setting presenter. Its dialog is closed, its transmitter is
            // replaced with the TransmitterResp from the presenter slot, and then the callback in
            // detectorItem runs.
            14 -> {
                val multiSettingPresenter = zoneItem as TransmitterMultiSettingPresenter
                multiSettingPresenter.view.dismissWaitingDialog()
                multiSettingPresenter.transmitter = presenter as TransmitterResp
                (detectorItem as Function0<*>).invoke()
            }
            else -> {
                (zoneItem as ScenarioBaseActivity).dismissWaitingDialog()
                // Reached by case 15 and by any caseNum without its own branch. The output info is
                // put in the shared DeviceConfigCache instance before the callback runs, so the
                // callback can read it there.
                DeviceConfigCache.getInstance().outputInfo = presenter as OutputInfo
                (detectorItem as Function0<*>).invoke()
            }
        }
    }

    /**
     * Cases not listed fall back to the base error handling. Cases 9, 10, 14 and 15 also close
     * their waiting dialog after the base handling.
     */
    override fun onError(throwable: Throwable) {
        when (this.caseNum) {
            4 -> {
                RouterFacade.getInstance()
                // For the panic button, an ISAPI error equal to UK_CERTI_ERROR's code reloads the
                // zone data with false and skips the base error handling. Any other error goes to
                // the base handling.
                if ((ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service).getISAPIError(throwable) == ErrorHandler.ERROR_CODE.UK_CERTI_ERROR.errorCode) {
                    val panicButtonPresenter = presenter as PanicButtonPresenter
                    panicButtonPresenter.loadZoneData(panicButtonPresenter.detectorType, panicButtonPresenter.statusRequested, false)
                } else {
                    super.onError(throwable)
                }
            }
            9 -> {
                super.onError(throwable)
                (this.presenter as TransmitterDetectorPresenter).activity.dismissWaitingDialog()
            }
            10 -> {
                super.onError(throwable)
                (this.presenter as TransmitterPresenter).activity.dismissWaitingDialog()
            }
            14 -> {
                super.onError(throwable)
                (this.zoneItem as TransmitterMultiSettingPresenter).view.dismissWaitingDialog()
            }
            15 -> {
                super.onError(throwable)
                (this.zoneItem as ScenarioBaseActivity).dismissWaitingDialog()
            }
            else -> super.onError(throwable)
        }
    }

    /**
     * Closes the waiting dialog for cases 0 to 8, 12 and 13. Other case numbers do nothing here,
     * so their dialogs are closed, where they are closed at all, in onNext or onError.
     */
    override fun finally_() {
        when (this.caseNum) {
            0 -> (this.presenter as CurtainInfraredPresenter).activity.dismissWaitingDialog()
            1 -> (this.presenter as HeatDetectorPresenter).activity.dismissWaitingDialog()
            2 -> (this.presenter as IndoorDualTechnologyPresenter).activity.dismissWaitingDialog()
            3 -> (this.detectorItem as OutdoorPresenter).activity.dismissWaitingDialog()
            4 -> (this.presenter as PanicButtonPresenter).activity.dismissWaitingDialog()
            5 -> (this.presenter as PassiveInfraredPresenter).activity.dismissWaitingDialog()
            6 -> (this.detectorItem as PircamPresenter).activity.dismissWaitingDialog()
            7 -> (this.presenter as SlimMagneticContactPresenter).activity.dismissWaitingDialog()
            8 -> (this.presenter as TemperatureHumidityPresenter).activity.dismissWaitingDialog()
            12 -> (this.presenter as WaterLeakPresenter).activity.dismissWaitingDialog()
            13 -> (this.presenter as WirelessSmokePresenter).activity.dismissWaitingDialog()
        }
    }
}
