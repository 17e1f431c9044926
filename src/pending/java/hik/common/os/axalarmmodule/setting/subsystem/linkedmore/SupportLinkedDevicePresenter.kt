/*
 * Builds the list of external devices that a subsystem could additionally link, grouped under
 * titled categories, and saves the merged set of linked devices back through OtapHelper.
 * getSubSystemNameCap reads the subsystem capability, stores the allowed child module types in
 * moduleTypeList, and then calls getMoreLinkedDeviceList from finally_, so the keypad, remote and
 * siren filtering there sees whatever that read produced. setSubSystemLinkedDevice merges the
 * current links with the new selection into one SingleSubsystemBasicDTO and posts it. On success
 * it waits two seconds through a main-looper Handler before dismissing the waiting dialog and
 * reporting how many devices were sent.
 */
package hik.common.os.axalarmmodule.setting.subsystem.linkedmore

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.subsys.SingleSubSystemBasicInfoCap
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.device.ExtDeviceManager
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.setting.subsystem.linkedmore.SupportLinkedDeviceContract.ISupportLinkedDevicePresenter
import hik.common.os.axalarmmodule.setting.subsystem.linkedmore.SupportLinkedDeviceContract.ISupportLinkedDeviceView
import hik.common.os.axalarmmodule.setting.subsystem.model.LinkedDeviceInfo

class SupportLinkedDevicePresenter(
    val context: Context,
    val mView: ISupportLinkedDeviceView
) :
    BasePresenter(mView), ISupportLinkedDevicePresenter {
    /**
     * Stays null until the capability read yields module types. In getMoreLinkedDeviceList a null
     * value hides keypads, remotes and sirens, while in setSubSystemLinkedDevice a null value lets
     * all three types through.
     */
    private var moduleTypeList: List<String>? = null
    /**
     * Read once, when the presenter is constructed, and used as the target of every save request.
     */
    private var mDeviceId=AXEcoDataManager.getDeviceId()
    /**
     * The same instance is cleared and refilled on each call and handed to the view each time, so
     * the view holds a live reference rather than a snapshot.
     */
    private var linkedMoreDeviceList: MutableList<LinkedDeviceInfo> = mutableListOf()

    /**
     * 获取支持added的设备列表
     */
    override fun getMoreLinkedDeviceList(linkedDeviceList: List<ExtDeviceInfo>?) {
        linkedMoreDeviceList.clear()
        // Drops every device whose seq matches an already linked device; a null linkedDeviceList
        // keeps the whole device list.
        val allDeviceList =
            ExtDeviceManager.getDeviceList().filter { allItem ->
                linkedDeviceList?.find { it.seq == allItem.seq } == null
            }

        val detectorDeviceList = mutableListOf<LinkedDeviceInfo>()
        val controlDeviceList = mutableListOf<LinkedDeviceInfo>()
        val sounderDeviceList = mutableListOf<LinkedDeviceInfo>()
        // Devices of any other type are skipped, and so is any device whose convert returns null.
        allDeviceList.forEach { extDeviceInfo ->
            when (extDeviceInfo.devType) {
                // Detectors are offered regardless of the capability.
                ExtDevType.Detector -> {
                    LinkedDeviceInfo().convert(extDeviceInfo, context)?.also { detectorDeviceList.add(it) }
                }
                ExtDevType.RemoteControl -> {
                    // The == true comparison makes a null moduleTypeList exclude this type.
                    if (moduleTypeList?.contains("remoteCtrl")==true) {
                        LinkedDeviceInfo().convert(extDeviceInfo, context)
                            ?.also { controlDeviceList.add(it) }
                    }
                }
                ExtDevType.KeyPad -> {
                    if (moduleTypeList?.contains("keypad")==true) {
                        // Keypads share the control group with remote controls, so one title
                        // counts both.
                        LinkedDeviceInfo().convert(extDeviceInfo, context)?.also { controlDeviceList.add(it) }
                    }
                }
                ExtDevType.Siren -> {
                    if (moduleTypeList?.contains("siren")==true) {
                        LinkedDeviceInfo().convert(extDeviceInfo, context)?.also { sounderDeviceList.add(it) }
                    }
                }
            }
        }

        // Each non-empty group is preceded by a title row whose text formats the group size, so
        // three detectors give a title built with 3; an empty group gets no title row. Only the
        // detector title carries the link-zone tip.
        if (detectorDeviceList.isNotEmpty()) {
            linkedMoreDeviceList.add(
                LinkedDeviceInfo.generateCategoryTitleInfo(
                    context.getFormatStringSafely(R.string.ax_alarm_device_type_detector_selected_format,
                        detectorDeviceList.size
                    ),context.getString(R.string.ax_alarm_link_zone_tip)
                )
            )
            linkedMoreDeviceList.addAll(detectorDeviceList)
        }
        if (controlDeviceList.isNotEmpty()) {
            linkedMoreDeviceList.add(
                LinkedDeviceInfo.generateCategoryTitleInfo(
                    context.getFormatStringSafely(R.string.ax_alarm_device_type_control_selected_format,
                        controlDeviceList.size
                    )
                )
            )
            linkedMoreDeviceList.addAll(controlDeviceList)
        }
        if (sounderDeviceList.isNotEmpty()) {
            linkedMoreDeviceList.add(
                LinkedDeviceInfo.generateCategoryTitleInfo(
                    context.getFormatStringSafely(R.string.ax_alarm_device_type_sounder_selected_format,
                        sounderDeviceList.size
                    )
                )
            )
            linkedMoreDeviceList.addAll(sounderDeviceList)
        }
        // Rows arrive as detectors, then control devices, then sounders, each block led by its
        // title.
        mView.onGetMoreLinkedDeviceList(linkedMoreDeviceList)
    }

    /**
     * 获取最基本的子系统通道能力
     */
    fun getSubSystemNameCap(linkedList: List<ExtDeviceInfo>?) {
        // The capability is looked up by a module name, a capability name and the class it is
        // parsed into.
        val cap = AlarmModuleDbHelper.getDeviceCap(
            "AlarmSubSystemMgr",
            "SingleSubSystemBasicInfo",
            SingleSubSystemBasicInfoCap::class.java, context
        )
        subscribeAsync(cap, object : AXEcoSubscriber<OtapCapResp.PropActionCap>(mView) {
            override fun onNext(t: OtapCapResp.PropActionCap) {
                // Only this capability type is used; if any level of the nullable chain is
                // missing, moduleTypeList becomes null.
                if (t.data is SingleSubSystemBasicInfoCap) {
                    val data = t.data as SingleSubSystemBasicInfoCap
                    moduleTypeList = data.properties?.linkageChildDevInfo?.items?.properties?.moduleType?.enum
                }
            }

            // On failure moduleTypeList keeps its previous value.
            override fun onError(e: Throwable) {
                super.onError(e)

            }

            // Building the list here, after onNext has had the chance to store the module types,
            // is what lets the capability filter the shown devices.
            override fun finally_() {
                super.finally_()
                getMoreLinkedDeviceList(linkedList)
            }
        })
    }

    /**
     * 设置子系统相关设备
     */
    override fun setSubSystemLinkedDevice(
        subSysId: Int?,
        linkedList: List<ExtDeviceInfo>?,
        selectDeviceList: List<LinkedDeviceInfo>?
    ) {
        // Without a subsystem id or a selection, nothing is posted and no waiting dialog is shown.
        subSysId ?: return
        if (selectDeviceList.isNullOrEmpty()) {
            return
        }
        // Detectors are identified by zone number, while keypads, remotes and sirens are
        // identified by seq.
        val existZones = mutableListOf<Int>()
        val existKeypads = mutableListOf<String>()
        val existRemotes = mutableListOf<String>()
        val existSirens = mutableListOf<String>()
        linkedList?.let {
            for (device in it) {
                when (device.devType) {
                    ExtDevType.Detector -> {
                        device.zoneId?.toInt()?.let { zoneId -> existZones.add(zoneId) }
                    }
                    ExtDevType.KeyPad -> {
                        device.seq?.let { seq ->
                            existKeypads.add(seq)
                        }
                    }
                    ExtDevType.RemoteControl -> {
                        device.seq?.let { seq ->
                            existRemotes.add(seq)
                        }
                    }
                    ExtDevType.Siren -> {
                        device.seq?.let { seq ->
                            existSirens.add(seq)
                        }
                    }
                }
            }
        }

        // The new selection is appended after the existing links, so the request carries the full
        // resulting set rather than only the additions.
        selectDeviceList.forEach {
            when (it.devType) {
                ExtDevType.Detector -> {
                    it.zoneId?.let { zoneId -> existZones.add(zoneId.toInt()) }
                }
                ExtDevType.KeyPad -> {
                    it.seq?.let { seq -> existKeypads.add(seq) }
                }
                ExtDevType.RemoteControl -> {
                    it.seq?.let { seq -> existRemotes.add(seq) }
                }
                ExtDevType.Siren -> {
                    it.seq?.let { seq -> existSirens.add(seq) }
                }
            }
        }

        // The dialog is dismissed either in onError or by the delayed handler message.
        mView.showWaitingDialog()
        val postDto = SingleSubsystemBasicDTO().apply {
            // The subsystem is always marked enabled in this request.
            enabled = true
            // With no zones, linkageZoneInfo is left unset on the DTO.
            if (existZones.isNotEmpty()) {
                linkageZoneInfo = SingleSubsystemBasicDTO.LinkageZoneInfoBean().apply {
                    linkageZones = ArrayList()
                    linkageZones?.addAll(existZones)
                }
            }
            // When all three child lists are empty, linkageChildDevInfo is left unset.
            if (existKeypads.isNotEmpty() || existRemotes.isNotEmpty() || existSirens.isNotEmpty()) {
                linkageChildDevInfo = arrayListOf()
                // Previously linked and newly selected child devices are sent only for module
                // types the capability lists, or for every type when the capability is unknown.
                // If none of the three qualifies, linkageChildDevInfo is still sent, as an empty list.
                if (existKeypads.isNotEmpty() && moduleTypeList?.contains("keypad")!=false) {
                    val keypadBean = SingleSubsystemBasicDTO.LinkageChildDevInfoBean().apply {
                        moduleType = "keypad"
                        linkageChildDevIDs = arrayListOf<String>().apply {
                            addAll(existKeypads)
                        }
                    }
                    linkageChildDevInfo?.add(keypadBean)
                }
                if (existRemotes.isNotEmpty() && moduleTypeList?.contains("remoteCtrl")!=false) {
                    val remoteBean = SingleSubsystemBasicDTO.LinkageChildDevInfoBean().apply {
                        moduleType = "remoteCtrl"
                        linkageChildDevIDs = arrayListOf()
                        linkageChildDevIDs?.addAll(existRemotes)
                    }
                    linkageChildDevInfo?.add(remoteBean)
                }
                if (existSirens.isNotEmpty() && moduleTypeList?.contains("siren")!=false) {
                    val sirenBean = SingleSubsystemBasicDTO.LinkageChildDevInfoBean().apply {
                        moduleType = "siren"
                        linkageChildDevIDs = arrayListOf()
                        linkageChildDevIDs?.addAll(existSirens)
                    }
                    linkageChildDevInfo?.add(sirenBean)
                }
            }
        }
        subscribeAsync(
            OtapHelper.setSingleSubsystemBasic(mDeviceId, subSysId.toString(), postDto),
            object : AXEcoSubscriber<Unit>(mView) {
                override fun onNext(t: Unit) {
                    // Counts what was actually sent, not what was selected: 2 zones plus a keypad
                    // entry with 1 id and a siren entry with 2 ids gives 5. A type dropped by the
                    // capability check adds nothing.
                    var linkedNum=postDto.linkageZoneInfo?.linkageZones?.size?:0
                    postDto.linkageChildDevInfo?.forEach {
                        linkedNum+=(it.linkageChildDevIDs?.size?:0)
                    }
                    val message = Message.obtain()
                    message.what = 1
                    message.obj = linkedNum
                    // Dismissal and the success callback run 2000 ms later, and the waiting dialog
                    // stays visible until then.
                    handler.sendMessageDelayed(message, 2000)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.dismissWaitingDialog()
                }

                // Overridden without calling super, so the base finally_ behaviour does not run
                // for the save request.
                override fun finally_() {

                }
            })
    }

    /**
     * Bound to the main looper so the view callbacks run on the UI thread; messages with any other
     * what value are ignored.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                mView.dismissWaitingDialog()
                // The as? cast passes null to the view if obj is not an Int.
                mView.onSetSubSystemLinkedDeviceInfoSuccess(msg.obj as? Int)
            }
        }
    }
}
