/*
 * Drives the settings list for one output of an alarm host's output module. It loads capabilities,
 * output configuration and subsystem data, turns them into list rows, and sends edited copies back
 * to the device. fetchOutputInfo and fetchOutputData each merge several HTTP requests into one
 * stream and pass it, with this presenter, to a subscriber. buildItems reads this presenter's
 * fields to append rows to mView.items and refresh the view, so it needs those fields set first.
 * Capability responses come from DeviceCapStore first and are only requested again when missing,
 * or when the host reports per-output or per-module capability. The option-press handlers copy
 * currentOutputInfo or outputModuleInfo, change the copy and save it through saveOutputInfo or
 * saveOutputModuleInfo.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset

import app.enums.ScenarioTypeLookup

import app.enums.OutputModuleStatusLookup
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum
import com.hikvision.hikconnect.axiom2.constant.ScenarioTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputCondReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCondReq
import com.hikvision.hikconnect.axiom2.setting.zone.model.LedBrightnessEnum
import app.text.LedBrightnessText
import app.adddevice.ConfigSubscriber
import ezpm.armprocess.AlarmHostStatusManager
import ezpm.extdev2.OutputCapabilitySubscriber
import ezpm.extdev2.OutputInfoSubscriber
import ezpm.extdev2.OutputStatusSubscriber
import app.helpers.CommonHelpers
import ezpm.list.ListItem
import app.model.DeviceCapStore
import netutil.NetworkUtils
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import io.reactivex.Observable
import java.util.UUID

/**
 * Every request goes through subscribeAsync and uses mDeviceId, both from
 * ExtDevSettingListPresenter. mView receives the rows and header text, and is passed to the text
 * helpers.
 */
class OutputModulePresenter(val mView: ExtDevSettingListActivity) : ExtDevSettingListPresenter(mView) {
    /**
     * The capability fields are re-read from DeviceCapStore at the start of each fetch. Most rows
     * in buildItems are only added when the field they read is non-null.
     */
    var outputCapResp : OutputCapResp? = null
    var outputModuleCapabilityResp : OutputModuleCapabilityResp? = null
    var currentOutputInfo : OutputInfo? = null
    var outputModuleInfo : OutputModuleInfo? = null
    /**
     * In this class it is read only by fetchOutputData, to request the per-output capability; when
     * it is null that request is left out.
     */
    var outputId : Int? = null
    var selectedOutputNo : Int? = null
    /**
     * The id passed to the last fetchOutputInfo call, kept so selectOutputNo can reload the same
     * output.
     */
    var requestedOutputId : Int? = null
    var hostConfigCapResp : HostConfigCapResp? = null
    // The output module this screen shows (set by ExtDevSettingListActivity on the module path).
    var moduleId : Int? = null
    // The page search that ConfigSubscriber tests before starting a new one; no file sets it.
    var subscription : io.reactivex.disposables.Disposable? = null

    /**
     * Joins currentOutputInfo's subsystem names with commas, taking the cached name or, when none
     * is cached, the formatted default with the number. For subSystem [1, 3] where only 1 is
     * cached as Home, the result is "Home," followed by the default name for 3.
     */
    fun getSubsysNames():String
    {
        // Only a present but empty list gives the not-related text; a null list or a null
        // currentOutputInfo falls through and returns an empty string.
        if (currentOutputInfo?.subSystem?.isEmpty() == true) return getStringOrEmpty(R.string.axiom_notRelated)

        val result = StringBuilder()
        currentOutputInfo?.subSystem?.forEach { subsysNo->
            var subSysname = DeviceConfigCache.getInstance().findSubsysName(subsysNo)
            if (subSysname == null) {
                subSysname = getFormattedString(R.string.subsystem_name_format, subsysNo)
            }

            // The comma goes only between names, so there is none at the start or end.
            if (result.isNotEmpty()) {
                result.append(",")
            }
            result.append(subSysname)
        }

        return result.toString()
    }

    /**
     * Maps each scenario type string to its localized name through ScenarioTypeLookup and joins
     * them with commas; a null list gives an empty string.
     */
    fun getScenarioText(scenarioTypeArray: List<String>?):String
    {
        var text = java.lang.StringBuilder()
        scenarioTypeArray?.forEach {scenarioType ->
            if (text.isNotEmpty()) {
                text.append(",")
            }
            val type = ScenarioTypeLookup.fromType(scenarioType)
            text.append(getStringOrEmpty(type?.stringId))
        }
        return text.toString()
    }

    // Written from ConfigSubscriber's one call: after the output number was changed and the rows
    // were cleared, the new number is kept and the page's output (the id it was loaded with; the
    // number is not an id: the save posts both) is loaded again.
    fun selectOutputNo(outputNo: Int) {
        selectedOutputNo = outputNo
        // Before any fetchOutputInfo call requestedOutputId is null, and nothing is reloaded.
        requestedOutputId?.let { fetchOutputInfo(it) }
    }

    /**
     * Loads the single-output screen in one merged stream: the capabilities as needed, the first
     * page of output configuration and the subsystem configuration. OutputInfoSubscriber is given
     * outputId together with this presenter and the view.
     */
    fun fetchOutputInfo(outputId: Int)
    {
        // Recorded before the requests start, so a later selectOutputNo reloads this output.
        requestedOutputId = outputId
        mView.showWaitingDialog()
        val requests = ArrayList<Observable<Any>>()

        // The cached host capability decides below whether the output capability has to be
        // requested again.
        hostConfigCapResp = DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?

        if (hostConfigCapResp == null) {
            // Each request is cast to Observable<Any> so responses of different types can share
            // one list for merge.
            requests.add(Axiom2HttpUtil.getHostConfigCap(mDeviceId) as Observable<Any>)
        }

        outputCapResp = DeviceCapStore.capsByClassName[OutputCapResp::class.java.name] as OutputCapResp?
        // Query again when nothing is cached, the host capability is unknown, or the host reports per-output capability
        if (outputCapResp == null || hostConfigCapResp == null || hostConfigCapResp?.HostConfigCap?.ExDevice?.isSptSingleOutput == true)
        {
            requests.add(Axiom2HttpUtil.getOutputCap(mDeviceId, outputId) as Observable<Any>)
        }

        val cond = OutputCondReq()
        cond.OutputCond = ZoneCondReq.ZoneCond()
        // Each call gets a new search id: a UUID with its dashes removed, which leaves 32 hex
        // characters.
        cond.OutputCond.searchID = UUID.randomUUID().toString().replace("-", "")
        // Only the first page of up to 400 outputs is asked for; no further page is requested
        // here.
        cond.OutputCond.maxResults = 400
        cond.OutputCond.searchResultPosition = 0
        requests.add(Axiom2HttpUtil.getOutputConfigByPage(mDeviceId, cond) as Observable<Any>)

        requests.add(Axiom2HttpUtil.getSubsysConfig(mDeviceId) as Observable<Any>)

        // merge subscribes to all requests at once and passes on results as they arrive, so the
        // subscriber cannot rely on the order in which they were added.
        val request = Observable.merge(requests)
        val subscriber = OutputInfoSubscriber(this, outputId, mView)
        subscribeAsync(request, subscriber)
    }

    /**
     * Search condition for all outputs of one module: up to 1000 results from position 0, limited
     * to outputModuleNo and module type extendWireless, with a new 32-character search id.
     */
    fun buildOutputCond(outputModuleNo: Int): OutputCondReq {
        val cond = OutputCondReq()
        cond.OutputCond = ZoneCondReq.ZoneCond()
        cond.OutputCond.searchID = UUID.randomUUID().toString().replace("-", "")
        cond.OutputCond.maxResults = 1000
        cond.OutputCond.searchResultPosition = 0
        cond.OutputCond.outputModuleNo = outputModuleNo
        cond.OutputCond.moduleType = "extendWireless"
        return cond
    }

    /**
     * Loads the module screen the same way as fetchOutputInfo, adding the module capability and
     * searching by module, and passes the merged stream to OutputCapabilitySubscriber. It does not
     * open the waiting dialog itself.
     */
    fun fetchOutputData(outputModuleNo: Int) {
        val requests = ArrayList<Observable<Any>>()

        hostConfigCapResp = DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?
        if (hostConfigCapResp == null) {
            requests.add(Axiom2HttpUtil.getHostConfigCap(mDeviceId) as Observable<Any>)
        }

        outputCapResp = DeviceCapStore.capsByClassName[OutputCapResp::class.java.name] as OutputCapResp?
        if (outputCapResp == null || hostConfigCapResp == null || hostConfigCapResp?.HostConfigCap?.ExDevice?.isSptSingleOutput == true) {
            // The per-output capability needs an output id; with outputId null this request is
            // skipped even when the cache is empty.
            outputId?.let {
                requests.add(Axiom2HttpUtil.getOutputCap(mDeviceId, it) as Observable<Any>)
            }
        }

        outputModuleCapabilityResp = DeviceCapStore.capsByClassName[OutputModuleCapabilityResp::class.java.name] as OutputModuleCapabilityResp?
        if (outputModuleCapabilityResp == null || hostConfigCapResp == null || hostConfigCapResp?.HostConfigCap?.ExDevice?.isSptSingleOutputModule == true) {
            requests.add(Axiom2HttpUtil.getOutputModCap(mDeviceId, outputModuleNo) as Observable<Any>)
        }

        requests.add(Axiom2HttpUtil.getOutputConfigByPage(mDeviceId, buildOutputCond(outputModuleNo)) as Observable<Any>)
        requests.add(Axiom2HttpUtil.getSubsysConfig(mDeviceId) as Observable<Any>)

        val request = Observable.merge(requests)
        val subscriber = OutputCapabilitySubscriber(this, mView)
        subscribeAsync(request, subscriber)
    }

    /**
     * Appends rows for currentOutputInfo and outputModuleInfo to mView.items without clearing the
     * list, then refreshes the view.
     */
    fun buildItems() {
        // hasParameterConfig comes from the base presenter. When it is false, only the header, the
        // related-device rows and the find-me row can appear.
        var isSupport = hasParameterConfig

        val items = mView.items

        var outputModuleCap = outputModuleCapabilityResp?.OutputModuleCap
        // The capability entry whose moduleType matches this module. If none matches, every row
        // that depends on it is left out, including signal test and find me.
        var outputModuleType = outputModuleCap?.moduleTypeList?.firstOrNull { it.moduleType == outputModuleInfo?.moduleType }

        currentOutputInfo?.apply {
            var name = this.name
            val modId = outputModuleInfo?.seq

            // Name and serial go to the header views, not into the list.
            mView.nameView?.text = name
            mView.serialView?.text = modId

            // The related-device rows are added only for the R3 and RX receiver access types,
            // whatever isSupport is.
            if (this?.accessModuleType == AccessModuleTypeEnum.R3RECEIVER.type || this?.accessModuleType == AccessModuleTypeEnum.RXRECEIVER.type){
                // relatedAccessModuleID is converted with toInt. When the host has no name for
                // that id, the row falls back to CommonHelpers.concatWithInt of the id and the
                // extension-module label.
                currentOutputInfo?.relatedAccessModuleID?.toInt()?.apply {
                    items += ListItem(5, R.string.ax2_related_device_name,
                        AlarmHostStatusManager.getDeviceName(this) ?:
                        CommonHelpers.concatWithInt(this, getStringOrEmpty(R.string.ax2_extension_module), " "))
                }
                currentOutputInfo?.accessModuleType?.apply {
                    items += NetworkUtils.createValueItem(R.string.ax2_related_device_type, AlarmHostStatusManager.getAccessModuleName(mView, this))
                }
            }

            if (isSupport) {



                // The subsystem row appears only when the output capability lists subSystemNo.
                if (outputCapResp?.OutputCap?.subSystemNo != null){
                    items += NetworkUtils.createTextItem(10, R.string.axiom_LinkageSubSys, getSubsysNames())
                }

                moduleChannel?.apply {
                    items += NetworkUtils.createValueItem(R.string.ax2_channel_no, this.toInt().toString())
                }

                originalStatus?.apply {
                    val item = NetworkUtils.createTextItem(11, R.string.ax2_module_relay_init, getStringOrEmpty(OutputModuleStatusLookup.fromStatus(this)?.stringId))
                    // When the capability offers no options for the initial status, the row is
                    // switched to item type 3 and its minValue is cleared. A null outputCapResp
                    // also takes this branch.
                    if (outputCapResp?.OutputCap?.originalStatus?.opt.isNullOrEmpty()) {
                        item.itemType = 3
                        item.minValue = null
                    }
                    items += item
                }
                if (outputCapResp?.OutputCap?.scenarioType?.opt?.isNotEmpty() == true) {
                    items += NetworkUtils.createTextItem(12, R.string.ax2_module_relay_scenario, getScenarioText(scenarioType))
                }

                // The tamper rows read only the first entry of tamperInputList, and the status row
                // under the toggle appears only while that input is enabled.
                if (outputModuleType?.tamperInputList != null) {
                    val it = outputModuleInfo?.tamperInputList?.firstOrNull()?.tamperInput
                    items += NetworkUtils.createToggleItem(13, R.string.ax2_module_relay_tamper_input, it?.enabled)
                    if (it?.enabled == true) {
                        items += NetworkUtils.createLabelItem(14, R.string.ax2_module_relay_tamper_input_status, getStringOrEmpty(OutputModuleStatusLookup.fromStatus(it?.mode)?.stringId))
                    }
                }

                if (outputModuleType?.currentProtectEnable != null) {
                    items += NetworkUtils.createToggleItem(21, R.string.ax2_module_relay_current_protect, outputModuleInfo?.currentProtectEnable)
                }

                if (outputModuleType?.voltProtectEnable != null) {
                    items += NetworkUtils.createToggleItem(15, R.string.ax2_module_relay_volt_protect, outputModuleInfo?.voltProtectEnable)
                }

                if (outputModuleType?.ledIndicationEnabled != null) {
                    items += NetworkUtils.createToggleItem(24, R.string.ax2_led_indication, outputModuleInfo?.ledIndicationEnabled)
                }

                // Brightness is shown only when the module capability has it and LED indication is
                // enabled.
                if (outputModuleType?.ledIndicationBrightness != null) {
                    if (outputModuleInfo?.ledIndicationEnabled == true) {
                        items += NetworkUtils.createLabelItem(25, R.string.ax2_led_brightness, LedBrightnessText.localizeLedBrightness(mView, outputModuleInfo?.ledIndicationBrightness))
                    }
                }
                if (outputModuleCapabilityResp?.OutputModuleCap?.heartBeatInterval != null) {
                    // A missing interval is formatted as 0.
                    items += NetworkUtils.createLabelItem(16, R.string.heart_beat_range_title, CommonUtils2.formatDuration(outputModuleInfo?.heartBeatInterval?:0))
                }
                if (outputModuleCapabilityResp?.OutputModuleCap?.exCommPacketLoss != null) {
                    items += NetworkUtils.createLabelItem(26, R.string.ax2_determine_offline_time, outputModuleInfo?.exCommPacketLoss?.toString() ?: "")
                }
            }
        }//end of apply

        // The last row present at this point is marked selected before the signal-test and find-me
        // rows are added, so neither of those is the one marked.
        if (items.isNotEmpty()) {
            items.last().selected = true
        }

        // Signal test needs parameter support; find me below does not.
        if (isSupport && outputModuleType?.isSupportSignalTest() == true) {
            items += NetworkUtils.createRangeItem(17, R.string.ax2_singal_test, R.drawable.icon_status_mobile_sign_test)
        }

        if (outputModuleType?.isSupportFindMe() == true) {
            items += NetworkUtils.createRangeItem(18, R.string.ax2_findme_test, R.drawable.axiom2_icon_device_find_me)
        }

        mView.refreshView()
    }

    /**
     * Sends the edited copy as the Output body to the id of currentOutputInfo, or to 0 when there
     * is none. ConfigSubscriber receives the copy, the row and the request body.
     */
    fun saveOutputInfo(outputInfo: OutputInfo, item: ListItem) {
        mView.showWaitingDialog()
        val putInput = ConfigOutputInfo()
        putInput.Output = outputInfo
        val request = Axiom2HttpUtil.setOutputConfig(mDeviceId, currentOutputInfo?.id?:0, putInput)
        val subscriber = ConfigSubscriber(this,
            outputInfo, item, putInput, mView)
        subscribeAsync(request, subscriber)
    }

    /**
     * Works like saveOutputInfo for the module: the body's OutputModule is the edited copy, the id
     * comes from outputModuleInfo or is 0, and the reply goes to OutputStatusSubscriber.
     */
    fun saveOutputModuleInfo(outputModule: OutputModuleInfo, item: ListItem) {
        mView.showWaitingDialog()
        val putInput = ConfigOutputModuleInfo()
        putInput.OutputModule = outputModule
        val request = Axiom2HttpUtil.setOutputModConfig(mDeviceId, outputModuleInfo?.id?:0, putInput)
        val subscriber = OutputStatusSubscriber(this,
            outputModule, item, mView)
        subscribeAsync(request, subscriber)
    }
}
