/*
 * Decides which extension sub-devices should trigger an upgrade prompt, and records which prompts
 * were already shown or dismissed. Version tables built in init are matched against each device's
 * resolved model and version. Battery, signal, repeater and online checks then narrow the
 * candidates. Devices that carry a nonzero upgradePromptLevel take a separate path. Levels 20 and
 * 30 are checked against a SharedPreferences record; levels 10, 40 and 50 are checked against
 * per-page in-memory maps. "No prompt" and "already judged" records are JSON strings kept in
 * fields of this object, and most callers reach it through the lazily created shared instance.
 */
package hik.common.os.axalarmmodule.utils

import android.content.Context
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.api.model.GrayscaleInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.UpgradeDeviceData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * @desc 扩展设备相关业务逻辑帮助类
 */
class DevUpgradeHelper {

    /**
     *强制升级 配置表
     * DS-PDP15P-EG2-WB(B)、DS-PDP15P-EG2-WE(B)：1.4.1、1.4.2、1.4.3、1.4.4强制升级
     * DS-PDC15-EG2-WB(B)、DS-PDC15-EG2-WE(B)：1.4.1、1.4.2、1.4.3、1.4.4强制升级
     * DS-PDMC-EG2-WB(B)、DS-PDMC-EG2-WE(B)：1.4.1、1.4.2、1.4.3、1.4.4、1.4.5
     * DS-PDMCK-EG2-WB(B)、DS-PDMCK-EG2-WE(B)：1.4.2、1.4.3、1.4.4
     * DS-PT1-WB(B)、DS-PT1-WE(B)：1.4.2
     */
    private var forceSubUpgrade = HashMap<String, String>()

    /**
     *阿拉丁子设备升级表
     * DS-PDP15P-EG2-WB(B)、DS-PDP15P-EG2-WE(B)：1.4.1、1.4.2、1.4.3、1.4.4
     * DS-PDC15-EG2-WB(B)、DS-PDC15-EG2-WE(B)：1.4.1、1.4.2、1.4.3、1.4.4
     * DS-PDMC-EG2-WB(B)、DS-PDMC-EG2-WE(B)：1.4.1、1.4.2、1.4.3、1.4.4
     * DS-PDMCK-EG2-WB(B)、DS-PDMCK-EG2-WE(B)：1.4.2、1.4.3
     * DS-PT1-WB(B)、DS-PT1-WE(B)：1.4.2
     */
    private var subBUpgrade = HashMap<String, String>()

    /**
     * 阿拉丁首页设置弹框 子设备升级
     */
    private val axHomeSubUpgrade = HashMap<String, String>()

    /**
     * 不再提示 的设备组装信息（JSON）
     */
    private var deviceNoPrompt: String? = null

    /**
     * 已判断过的子设备组装信息（JSON）
     */
    private var subDeviceJudgment: String? = null

    /**
     * 不再提示 的子设备组装信息（JSON）
     */
    private var subDeviceNoPrompt: String? = null
    /**
     * Sentinel needUpdateReason value that filterAxHomeExtDevice treats as "nothing to update".
     */
    private val OK: String = "ok"

    /**
     * 子设备定级升级 弹窗是否展示过信息
     */
    private val subDeviceLevelDialogShowJustOneMap: MutableMap<String, String> = mutableMapOf()//单次启动程序 存储内存中
    /**
     * Keyed by usePageName; each value is an UpgradeDeviceData JSON holding
     * subDeviceWithLevelList. It lives only as long as this object, and each clear…JustOne method
     * drops one page's entry.
     */
    private val subDeviceUpdateTipShowJustOneMap: MutableMap<String, String> = mutableMapOf()//单次启动程序 存储内存中

    /**
     * 设备定级升级后  设备信息
     */
    val allDeviceListWithLevel: ArrayList<ExtDeviceInfo> = ArrayList()

    /**
     * 待升级子设备 设备信息
     */
    val newDeviceListWithLevel: ArrayList<ExtDeviceInfo> = ArrayList()


    /**
     * key : platformUserId + "-" + deviceId
     * value:boolean
     */
    private val deviceUpgradeMap: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Resolved on first use only. It supplies the platform user id that prefixes every
     * deviceUpgradeMap key.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Each table value is one string of versions joined by "、"; the judge methods split it on that
     * separator. forceSubUpgrade and subBUpgrade entries hold only the part before "build",
     * because those judges compare against getSubVersion. axHomeSubUpgrade entries keep the build
     * suffix, because its judge compares the raw device.version.
     */
    init {
        forceSubUpgrade["DS-PDP15P-EG2-WB(B)"] =
            "V1.4.1、V1.4.2、V1.4.3、V1.4.4"

        forceSubUpgrade["DS-PDP15P-EG2-WE(B)"] =
            "V1.4.1、V1.4.2、V1.4.3、V1.4.4"

        forceSubUpgrade["DS-PDC15-EG2-WB(B)"] =
            "V1.4.1、V1.4.2、V1.4.3、V1.4.4"

        forceSubUpgrade["DS-PDC15-EG2-WE(B)"] =
            "V1.4.1、V1.4.2、V1.4.3、V1.4.4"

        forceSubUpgrade["DS-PDMC-EG2-WB(B)"] =
            "V1.4.1、V1.4.2、V1.4.3、V1.4.4、V1.4.5"

        forceSubUpgrade["DS-PDMC-EG2-WE(B)"] =
            "V1.4.1、V1.4.2、V1.4.3、V1.4.4、V1.4.5"

        forceSubUpgrade["DS-PDMCK-EG2-WB(B)"] =
            "V1.4.2、V1.4.3、V1.4.4"

        forceSubUpgrade["DS-PDMCK-EG2-WE(B)"] =
            "V1.4.2、V1.4.3、V1.4.4"

        forceSubUpgrade["DS-PT1-WB(B)"] =
            "V1.4.2"

        forceSubUpgrade["DS-PT1-WE(B)"] =
            "V1.4.2"

        subBUpgrade["DS-PDP15P-EG2-WB(B)"] =
            "V1.4.1、V1.4.2、V1.4.3、V1.4.4"
        subBUpgrade["DS-PDP15P-EG2-WE(B)"] =
            "V1.4.1、V1.4.2、V1.4.3、V1.4.4"

        subBUpgrade["DS-PDC15-EG2-WB(B)"] =
            "V1.4.1、V1.4.2、V1.4.3、V1.4.4"
        subBUpgrade["DS-PDC15-EG2-WE(B)"] =
            "V1.4.1、V1.4.2、V1.4.3、V1.4.4"

        subBUpgrade["DS-PDMC-EG2-WB(B)"] =
            "V1.4.1、V1.4.2、V1.4.3、V1.4.4"
        subBUpgrade["DS-PDMC-EG2-WE(B)"] =
            "V1.4.1、V1.4.2、V1.4.3、V1.4.4"

        subBUpgrade["DS-PDMCK-EG2-WB(B)"] =
            "V1.4.2、V1.4.3"
        subBUpgrade["DS-PDMCK-EG2-WE(B)"] =
            "V1.4.2、V1.4.3"

        subBUpgrade["DS-PT1-WB(B)"] =
            "V1.4.2"

        subBUpgrade["DS-PT1-WE(B)"] =
            "V1.4.2"

        axHomeSubUpgrade["DS-PD201MC-WE"] =
            "V1.0.1 build 240620、V1.0.1 build 240724"

        axHomeSubUpgrade["DS-PD201MC-WB"] =
            "V1.0.1 build 240620、V1.0.1 build 240724"

        axHomeSubUpgrade["DS-PD201P10-WE"] =
            "V1.0.1 build 240620、V1.0.1 build 240724"

        axHomeSubUpgrade["DS-PD201P10-WB"] =
            "V1.0.1 build 240620、V1.0.1 build 240724"

        axHomeSubUpgrade["DS-PS201-WE"] =
            "V1.0.1 build 240620"

        axHomeSubUpgrade["DS-PS201-WB"] =
            "V1.0.1 build 240620"

        axHomeSubUpgrade["DS-PK201B-WE"] =
            "V1.0.1 build 240620、V1.0.1 build 240724"

        axHomeSubUpgrade["DS-PK201B-WB"] =
            "V1.0.1 build 240620、V1.0.1 build 240724"

        axHomeSubUpgrade["DS-PKF201-WE"] =
            "V1.0.1 build 240620"

        axHomeSubUpgrade["DS-PKF201-WB"] =
            "V1.0.1 build 240620"
    }

    /**
     * 阿拉丁逻辑首页子设备升级判断
     */
    private fun axHomeSubUpgradeJudge(device: ExtDeviceInfo, context: Context): Boolean {
        // The model is resolved through ExtDeviceModelUtil and its model field is used as the key.
        // If resolution gives null, no table key matches and the result is false. Example: a table
        // entry "V1.0.1 build 240620、V1.0.1 build 240724" splits into two items, so device.version
        // must equal one of them exactly, build suffix included.
        if (axHomeSubUpgrade.containsKey(
                ExtDeviceModelUtil.getDeviceModel(
                    device.model,
                    context
                )?.model
            )
        ) {
            val upgradeVersion = axHomeSubUpgrade[ExtDeviceModelUtil.getDeviceModel(
                device.model,
                context
            )?.model]
            if (upgradeVersion != null) {
                val upgradeVersionList: List<String> =
                    upgradeVersion.split("、")
                if (
                    upgradeVersionList.contains(device.version)
                ) {
                    // Only the literal "offline" is rejected; a null or any other status passes.
                    if (device.onlineStatus != "offline") {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 电池电量判断
     */
    private fun batteryJudge(device: ExtDeviceInfo): Boolean {
        // A null batteryValue fails. The threshold is inclusive, so 50 passes and 49 fails.
        val batteryValue = device.batteryValue
        if (batteryValue != null) {
            if (batteryValue >= 50) {
                return true
            }
        }
        return false
    }

    /**
     * 阿拉丁逻辑，过滤设备
     */
    private fun filterAXHomeExtDevice(
        device: ExtDeviceInfo,
        context: Context,
        deviceType: Int?
    ): Boolean {
        // Needs an axHome table hit plus upgradeAvailable == 1. Then one of two paths must pass.
        // The first needs battery ≥ 50, one of the three signal checks, and no repeater. The
        // second covers a RemoteControl devType that is not via a repeater, with no battery or
        // signal check at all.
        if (axHomeSubUpgradeJudge(device, context) && device.upgradeAvailable == 1) {
            if ((batteryJudge(device) && (singnalRXJudge(device) || singnalR3Judge(device) || singnalR3CompatibleJudge(
                    deviceType, device
                )) && isViaRepeaterJudge(device)
                        ) || (device.devType == ExtDevType.RemoteControl && (device.isViaRepeater != true)) //WIFI遥控单独列一组
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 过滤强制升级设备
     */
    private fun filterForceExtDevice(device: ExtDeviceInfo, context: Context): Boolean {
        // Differs from the axHome filter in three ways: the version is matched after stripping the
        // build suffix, the old-hub signal fallback is not consulted, and there is no
        // RemoteControl exception.
        if (forceSubUpgradeJudge(
                device,
                context
            ) && batteryJudge(device)
            && (singnalRXJudge(device) || singnalR3Judge(device)) && isViaRepeaterJudge(device)
            && device.upgradeAvailable == 1
        ) {
            return true
        }
        return false
    }

    /**
     * 按子设备升级表 过滤设备
     */
    private fun filterSubBExtDevice(device: ExtDeviceInfo, context: Context): Boolean {
        // Same battery, signal and repeater gate as the force filter, but it is keyed on the
        // subBUpgrade table.
        if (subBUpgradeJudge(
                device,
                context
            ) && device.upgradeAvailable == 1
        ) {
            if (batteryJudge(device) && (singnalRXJudge(device) || singnalR3Judge(device)) && isViaRepeaterJudge(
                    device
                )
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 子设备 逻辑过滤
     */
    private fun filterSubDevice(
        mDeviceList: List<ExtDeviceInfo>,
        userName: String,
        deviceId: String
    ): List<ExtDeviceInfo> {
        // An empty input returns at once, so subDeviceClickNoPrompt is never consulted.
        if (mDeviceList.isEmpty()) {
            return listOf()
        }
        val filterSubDeviceList = ArrayList<ExtDeviceInfo>()
        // Reads the no-prompt record of the shared singleton instead of this object's fields. The
        // two are the same only when this method runs on instance.
        val subDeviceList = Companion.instance
            .subDeviceClickNoPrompt(mDeviceList, userName, deviceId)
        for (info in mDeviceList) {
            // Maps each returned SubDevice record back to its ExtDeviceInfo by serial, model,
            // version, deviceId and userName. The result keeps the input order, and a device is
            // added once however many records match.
            val subResult = subDeviceList.filter {
                info.serialNumber == it.seq && info.model == it.model && info.version == it.version &&
                        deviceId == it.deviceId &&
                        userName == it.userName
            }
            if (subResult.isNotEmpty()) {
                filterSubDeviceList.add(info)
            }
        }
        return filterSubDeviceList
    }

    /**
     * 该子设备是否需要弹窗
     */
    private fun findSubDeviceLevelDialogNeedShow(
        device: ExtDeviceInfo,
        userName: String,
        deviceId: String,
        context: Context,
    ): Boolean {
        // Level 20/30 "shown" records persist in SharedPreferences, so they survive app restarts,
        // unlike the JustOne maps.
        val usage =
            context.getSharedPreferences(
                ALARM_EXT_DEVICE_LEVEL_DIALOG_SHOW_INFORMATION,
                Context.MODE_PRIVATE
            )
        val deviceShowInfo = usage.getString(
            EXT_DEVICE_DIALOG_SHOW, ""
        )
        //当前用户用户账号没有设置升级定级信息 -  默认没有使用
        if (deviceShowInfo.isNullOrEmpty()) {
            return true
        }
        // The match includes upgradePromptLevel. A device whose level changed since it was
        // recorded finds no match and is treated as not yet shown.
        val deviceList =
            JsonUtils.formJson(deviceShowInfo, UpgradeDeviceData::class.java).subDeviceWithLevelList?.filter {
                it.version == device.version &&
                        it.seq == device.serialNumber &&
                        it.model == device.model &&
                        it.deviceId == deviceId &&
                        it.userName == userName &&
                        it.upgradePromptLevel == device.upgradePromptLevel
            } as? ArrayList<UpgradeDeviceData.SubDeviceWithLevel>
        // 没有该信息  - 0
        if (deviceList.isNullOrEmpty()) {
            return true
        }
        // A matching record suppresses the dialog, except at level 30 when the stored yyyy-MM-dd
        // date differs from today. Example: a level-30 record dated yesterday returns true; a
        // level-20 record returns false for as long as it matches.
        return if (deviceList.firstOrNull() != null) {
            //定级等级 30 时，且已有信息 为30 ，再根据时间进行判断
            device.upgradePromptLevel == 30 && deviceList.firstOrNull()!!.upgradePromptLevel == 30 &&
                    (getCurrentDate() != deviceList.firstOrNull()!!.currentDate)
        } else {
            false
        }
    }

    /**
     * 该子设备是否弹窗  - 本次启动app 只会展示一次
     */
    private fun findSubDeviceLevelDialogNeedShowJustOne(
        device: ExtDeviceInfo,
        userName: String,
        deviceId: String,
        usePageName: String,
    ): Boolean {
        //定级等级 50 时 直接展示
        if (device.upgradePromptLevel != null && 50 == device.upgradePromptLevel) {
            return true
        }
        // The lookup is per page, so a dialog shown on one page does not suppress it on another.
        // The map only lasts for the life of this object.
        val deviceShowInfo: String? =
            subDeviceLevelDialogShowJustOneMap[usePageName]
        //当前用户用户账号没有设置升级定级信息 -  默认没有使用
        if (deviceShowInfo.isNullOrEmpty()) {
            return true
        }
        // Matching includes the level, so a level change makes the device show again on that page.
        val deviceList =
            JsonUtils.formJson(deviceShowInfo, UpgradeDeviceData::class.java).subDeviceWithLevelList?.filter {
                it.version == device.version &&
                        it.seq == device.serialNumber &&
                        it.model == device.model &&
                        it.deviceId == deviceId &&
                        it.userName == userName &&
                        it.upgradePromptLevel == device.upgradePromptLevel
            } as? ArrayList<UpgradeDeviceData.SubDeviceWithLevel>
        // 没有该信息  - 0
        if (deviceList.isNullOrEmpty()) {
            return true
        }
        return false
    }

    /**
     * Compares getSubVersion(device.version) with the table. Example: "V1.4.2 build 1" becomes
     * "V1.4.2" and matches an entry listing V1.4.2. A version without "build" becomes "" and
     * matches nothing.
     */
    private fun forceSubUpgradeJudge(device: ExtDeviceInfo, context: Context): Boolean {
        if (forceSubUpgrade.containsKey(
                ExtDeviceModelUtil.getDeviceModel(
                    device.model,
                    context
                )?.model
            )
        ) {
            val forceVersion = forceSubUpgrade[ExtDeviceModelUtil.getDeviceModel(
                device.model,
                context
            )?.model]
            if (forceVersion != null) {
                val forceVerList =
                    forceVersion.split("、")
                // Exact string equality on the stripped version; there is no range or ordering
                // comparison.
                if (forceVerList.contains(getSubVersion(device.version))) {
                    if (device.onlineStatus != "offline") {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 获取当前日期
     */
    private fun getCurrentDate(): String {
        // The date comes from the default-locale yyyy-MM-dd format. Level-30 records store this
        // string, and it is compared by string equality to decide the once-per-day repeat.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return dateFormatter.format(Date())
    }

    /**
     * 是否未经过中继
     */
    private fun isViaRepeaterJudge(device: ExtDeviceInfo): Boolean {
        // A null isViaRepeater counts as "not via repeater", so the device passes.
        if (device.isViaRepeater == true) {
            return false
        }
        return true
    }

    /**
     * 旧版本 中控，且不具备type
     */
    private fun singnalR3CompatibleJudge(deviceType: Int?, device: ExtDeviceInfo): Boolean {
        val signalIntensityValue = device.signalIntensityValue
        // Fallback used only by the axHome filter. It passes when deviceType is 1, signalType is
        // null and signal is ≥ 80. A device that reports any signalType is left to the RX/R3
        // checks.
        if (deviceType == 1) {
            if (signalIntensityValue != null) {
                if (device.signalType == null) { // 旧版本中控，不具备type
                    if (signalIntensityValue >= 80) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * R3 信号判断 ，信号百分比
     */
    private fun singnalR3Judge(device: ExtDeviceInfo): Boolean {
        val signalIntensityValue = device.signalIntensityValue
        // R3 needs signal ≥ 80 inclusive, so 80 passes and 79 fails; a null value or another
        // signalType fails.
        if (signalIntensityValue != null && (device.signalType != null) && "R3" == device.signalType) {
            if (signalIntensityValue >= 80) {
                return true
            }
        }
        return false
    }

    /**
     * RX 信号判断 ，信号百分比
     */
    private fun singnalRXJudge(device: ExtDeviceInfo): Boolean {
        val signalIntensityValue = device.signalIntensityValue
        // RX needs signal ≥ 100, so only a full reading passes.
        if (signalIntensityValue != null && (device.signalType != null) && "RX" == device.signalType) {
            if (signalIntensityValue >= 100) {
                return true
            }
        }
        return false
    }

    /**
     * Same lookup shape as forceSubUpgradeJudge, but against subBUpgrade, whose level-style
     * entries list fewer versions for some models.
     */
    private fun subBUpgradeJudge(device: ExtDeviceInfo, context: Context): Boolean {
        if (subBUpgrade.containsKey(
                ExtDeviceModelUtil.getDeviceModel(
                    device.model,
                    context
                )?.model
            )
        ) {
            val upgradeVersion = subBUpgrade[ExtDeviceModelUtil.getDeviceModel(
                device.model,
                context
            )?.model]
            if (upgradeVersion != null) {
                val upgradeVersionList: List<String> =
                    upgradeVersion.split("、")
                if (upgradeVersionList.contains(getSubVersion(device.version))) {
                    if (device.onlineStatus != "offline") {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 设备定级升级后  设备信息
     */
    fun addAllDeviceListWithLevel(newDeviceList: List<ExtDeviceInfo>) {
        // Replaces the whole content rather than merging. The public list object stays the same,
        // so callers holding a reference see the new contents.
        this.allDeviceListWithLevel.clear()
        this.allDeviceListWithLevel.addAll(newDeviceList)
    }

    /**
     * 待升级子设备 设备信息
     */
    fun addAllNewDeviceListWithLevel(newDeviceList: List<ExtDeviceInfo>) {
        this.newDeviceListWithLevel.clear()
        this.newDeviceListWithLevel.addAll(newDeviceList)
    }

    /**
     * 设备升级信息
     */
    fun addDeviceUpgradeInfo(deviceId: String, isUpgrade: Boolean) {
        // The key joins the current platform user id and deviceId with "-". A flag is therefore
        // scoped to the logged-in platform user, and a later call for the same pair overwrites it.
        val  platformUserId = kmpDependencies.getPlatformUserId()
        val key = "$platformUserId-$deviceId"
        deviceUpgradeMap[key] = isUpgrade
    }

    /**
     * 清理设备信息
     */
    fun clearAllDeviceListWithLevel() {
        // Empties the list in place; the list reference itself is kept.
        allDeviceListWithLevel.clear()
    }

    /**
     * 清理 newDeviceListWithLevel 待升级子设备 设备信息
     */
    fun clearNewDeviceListWithLevel() {
        newDeviceListWithLevel.clear()
    }

    /**
     * 清理该页面的 子设备定级弹窗展示信息
     */
    fun clearSubDeviceLevelDialogShowJustOne(
        usePageName: String,
    ) {
        // Dropping the page entry makes every level 10/40 device count as unshown on that page
        // again.
        if (subDeviceLevelDialogShowJustOneMap.containsKey(usePageName)) {
            subDeviceLevelDialogShowJustOneMap.remove(usePageName)
        }
    }

    /**
     * 清理该页面的 子设备升级提示展示信息
     */
    fun clearSubDeviceUpdateTipShowJustOne(
        usePageName: String,
    ) {
        // After removal, filterHavePriorityDevice sees no cached record for this page and returns
        // every eligible leveled device.
        if (subDeviceUpdateTipShowJustOneMap.containsKey(usePageName)) {
            subDeviceUpdateTipShowJustOneMap.remove(usePageName)
        }
    }

    /**
     * 阿拉丁逻辑，过滤设备 若升级可用
     */
    fun filterAxHomeExtDevice(device: ExtDeviceInfo): Boolean {
        //更新可用且升级原因不为 "" 或者是 “ok”
        if (!device.needUpdateReason.isNullOrEmpty() && device.needUpdateReason != OK) {
            // Unlike the private filterAXHomeExtDevice, this ignores the version tables and the
            // battery and signal checks. It needs a non-empty needUpdateReason other than "ok",
            // plus upgradeAvailable == 1.
            if (device.upgradeAvailable == 1) {// 是否可升级 0 不可以升级 1可以升级
                return true
            }
        }
        return false
    }

    /**
     * 过滤子设备
     */
    fun filterExtDevice(
        deviceListOriginal: List<ExtDeviceInfo>,
        deviceType: Int?,
        userName: String,
        deviceId: String,
        context: Context,
    ): Pair<List<ExtDeviceInfo>, List<ExtDeviceInfo>> {
        // Splits the input into two lists. The first holds devices with a nonzero
        // upgradePromptLevel; these are added without any table, battery or upgradeAvailable
        // check. The second holds unleveled devices that pass the axHome or force filter and have
        // not been dismissed through "no prompt".
        val forceDeviceList = arrayListOf<ExtDeviceInfo>()//强升设备信息
        val deviceListUpgradeLevel = arrayListOf<ExtDeviceInfo>()//需要定级的设备
        for (device in deviceListOriginal) {
            //需要定级升级的设备
            if (device.upgradePromptLevel != null && device.upgradePromptLevel != 0) {
                deviceListUpgradeLevel.add(device)
            } else {
                // Short-circuit evaluation means the force filter runs only when the axHome filter
                // rejects the device.
                if (filterAXHomeExtDevice(device, context, deviceType) || filterForceExtDevice(device, context)) {
                    forceDeviceList.add(device)
                    continue
                }
            }
        }
        // The no-prompt filtering is applied only to the second list.
        return Pair(deviceListUpgradeLevel, filterSubDevice(forceDeviceList, userName, deviceId))
    }

    /**
     * 过滤可升级的定级设备
     * 已展示过（定级、版本、用户均相同）的设备除外
     */
    fun filterHavePriorityDevice(
        deviceListOriginal: List<ExtDeviceInfo>,
        userName: String,
        deviceId: String,
        usePageName: String
    ): List<ExtDeviceInfo> {
        // This reads the per-page update-tip record written by saveSubDeviceUpdateTipShowJustOne.
        // Because that method only appends devices it has not seen, the first stored record for a
        // device keeps its original level, version and userName.
        val exDeviceList = arrayListOf<ExtDeviceInfo>()
        val deviceShowInfo: String? =
            subDeviceUpdateTipShowJustOneMap[usePageName]
        val showDeviceList =
            JsonUtils.formJson(deviceShowInfo, UpgradeDeviceData::class.java)
        for (device in deviceListOriginal) {
            //需要定级升级的设备
            if (device.upgradePromptLevel != null && device.upgradePromptLevel != 0) {
                //1 需可升级
                if (device.upgradeAvailable != 1) {
                    continue
                }
                //2 缓存中该设备的展示信息
                val deviceList = if (showDeviceList != null &&
                    showDeviceList.subDeviceWithLevelList != null
                ) {
                    // Matches only on deviceId, serial and model. Version, level and user are then
                    // compared against the first match.
                    showDeviceList.subDeviceWithLevelList!!.filter {
                        it.deviceId == deviceId &&
                                it.seq == device.serialNumber &&
                                it.model == device.model
                    } as? ArrayList<UpgradeDeviceData.SubDeviceWithLevel>
                } else {
                    null
                }
                // A device with no cached record for this page is new and is returned.
                if (deviceList.isNullOrEmpty()) {
                    exDeviceList.add(device)
                    continue
                }
                //已经显示的
                if (deviceList.firstOrNull()?.upgradePromptLevel == device.upgradePromptLevel &&
                    deviceList.firstOrNull()?.version == device.version &&
                    deviceList.firstOrNull()?.userName == userName
                ) {
                    // The device is skipped only if level, version and userName all equal the
                    // stored ones. Example: stored level 20, now level 40, so it is returned
                    // again. Since the save method does not update existing records, it keeps
                    // being returned on later calls too.
                    continue
                }
                exDeviceList.add(device)
            }
        }
        return exDeviceList
    }

    /**
     * 过滤定级升级设备
     */
    fun filterLevelExtDevice(
        deviceListOriginal: List<ExtDeviceInfo>,
    ): List<ExtDeviceInfo> {
        // Keeps devices with a nonzero level and upgradeAvailable == 1. It applies no shown-before
        // check and keeps the input order.
        val exDeviceList = arrayListOf<ExtDeviceInfo>()
        for (device in deviceListOriginal) {
            //需要定级升级的设备
            if (device.upgradePromptLevel != null && device.upgradePromptLevel != 0) {
                //需可升级
                if (device.upgradeAvailable != 1) {
                    continue
                }
                exDeviceList.add(device)
            }
        }
        return exDeviceList
    }

    /**
     * 过滤合规设备
     */
    fun filterQualifiedExtDevice(
        deviceListOriginal: List<ExtDeviceInfo>,
        userName: String,
        deviceId: String,
        context: Context,
        usePageName: String
    ): List<ExtDeviceInfo> {
        // Chooses the suppression rule by level: 20 and 30 use the persistent record, while 10, 40
        // and 50 use the per-page in-memory record.
        val exDeviceList = arrayListOf<ExtDeviceInfo>()
        for (device in deviceListOriginal) {
            //需要定级升级的设备
            if (device.upgradePromptLevel != null && device.upgradePromptLevel != 0) {
                //需可升级
                if (device.upgradeAvailable != 1) {
                    continue
                }
                // Any other nonzero level, for example 60, matches no branch and is dropped.
                when (device.upgradePromptLevel) {
                    30,
                    20 -> {
                        //进行 升级弹窗判断
                        if (findSubDeviceLevelDialogNeedShow(
                                device,
                                userName,
                                deviceId,
                                context,
                            )
                        ) {
                            exDeviceList.add(device)
                        }
                    }
                    // Level 50 always passes inside findSubDeviceLevelDialogNeedShowJustOne,
                    // whatever was recorded.
                    50,
                    40,
                    10 -> {
                        //只需展示一次信息即可
                        //进行 升级弹窗判断
                        if (findSubDeviceLevelDialogNeedShowJustOne(
                                device,
                                userName,
                                deviceId,
                                usePageName,

                                )
                        ) {
                            exDeviceList.add(device)
                        }
                    }
                }
            }
        }
        return exDeviceList
    }

    /**
     * 从缓存子设备信息中，找到未展示弹窗的子设备信息
     */
    fun findNeedShowSubDeviceLevelDialogShow(
        mDeviceList: List<ExtDeviceInfo>,
        userName: String, deviceId: String,
        context: Context,
    ): List<ExtDeviceInfo> {
        // The bulk version of findSubDeviceLevelDialogNeedShow. It applies the same matching,
        // including level, and the same level-30 daily rule to a whole list, reading the
        // preferences once.
        val usage =
            context.getSharedPreferences(
                ALARM_EXT_DEVICE_LEVEL_DIALOG_SHOW_INFORMATION,
                Context.MODE_PRIVATE
            )
        val deviceShowInfo = usage.getString(
            EXT_DEVICE_DIALOG_SHOW, ""
        )
        //当前用户账号没有设置升级定级信息 -  默认没有使用
        if (deviceShowInfo.isNullOrEmpty()) {
            // With no stored data, the input list itself is returned, not a copy.
            return mDeviceList
        }
        val data = JsonUtils.formJson(deviceShowInfo, UpgradeDeviceData::class.java)
        val needAddSubDeviceList = arrayListOf<ExtDeviceInfo>()
        for (addDevice in mDeviceList) {
            val deviceList =
                data.subDeviceWithLevelList?.filter {
                    it.version == addDevice.version &&
                            it.seq == addDevice.serialNumber &&
                            it.model == addDevice.model &&
                            it.deviceId == deviceId &&
                            it.userName == userName &&
                            it.upgradePromptLevel == addDevice.upgradePromptLevel
                } as? ArrayList<UpgradeDeviceData.SubDeviceWithLevel>
            //没有该信息  - 0
            if (deviceList.isNullOrEmpty()) {
                // No record matches this serial, model, version, user, deviceId and level, so the
                // device has not been shown.
                needAddSubDeviceList.add(addDevice)
                continue
            }
            //已经展示了子设备信息 - 定级等级 30 时，且已有信息 为30 ，再根据时间进行判断
            if (deviceList.firstOrNull() != null &&
                addDevice.upgradePromptLevel == 30 && deviceList.firstOrNull()!!.upgradePromptLevel == 30 &&
                (getCurrentDate() != deviceList.firstOrNull()!!.currentDate)
            ) {
                // Level 30 with a stored date that is not today shows again. Any other matched
                // device is left out.
                needAddSubDeviceList.add(addDevice)
            }
        }
        return needAddSubDeviceList
    }

    /**
     * 获取子设备 version
     */
    fun getSubVersion(version: String?): String {
        // Keeps the text before the first "build", trimmed. Example: "V1.4.3 build 9" gives
        // "V1.4.3". A null version, or one without "build", returns "".
        if (version != null) {
            if (version.contains("build")) {
                val eachPerson = version.split("build")
                if (eachPerson.isNotEmpty()) {
                    return eachPerson[0].trim()
                }
            }
        }
        return ""
    }

    /**
     * 是否点击过 不再提示
     */
    fun hasClickDeviceNoPrompt(
        userName: String,
        deviceId: String,
        version: String
    ): Boolean {
        // The record is an in-memory JSON string in this object. Nothing here persists it, so it
        // starts empty for each new instance.
        if (deviceNoPrompt.isNullOrEmpty()) {
            return false
        }
        val data =
            JsonUtils.formJson(deviceNoPrompt, UpgradeDeviceData::class.java)
        if (data.deviceList.isNullOrEmpty()) {
            return false
        }
        // A device counts as dismissed only when user, deviceId and version all match. A newer
        // version of the same device is therefore asked about again.
        data.deviceList!!.forEach { device ->
            if (device.deviceId == deviceId && device.userName == userName && device.version == version) {
                return true
            }
        }
        return false
    }

    /**
     * 是否已判断过
     */
    fun hasSubDeviceJudgment(
        userName: String,
        deviceId: String,
        version: String
    ): Boolean {
        // Same lookup as hasClickDeviceNoPrompt, but on the separate subDeviceJudgment record.
        if (subDeviceJudgment.isNullOrEmpty()) {
            return false
        }
        val data =
            JsonUtils.formJson(subDeviceJudgment, UpgradeDeviceData::class.java)
        if (data.subDeviceJudgmentList.isNullOrEmpty()) {
            return false
        }
        data.subDeviceJudgmentList!!.forEach { device ->
            if (device.deviceId == deviceId && device.userName == userName && device.version == version) {
                return true
            }
        }
        return false
    }

    fun isShowDeviceUpgrade(deviceId: String): Boolean {
        // The key has to be built the same way addDeviceUpgradeInfo builds it, so the same
        // platform user is needed.
        val  platformUserId = kmpDependencies.getPlatformUserId()
        val key = "$platformUserId-$deviceId"
        // A pair that was never recorded reads as false.
        val boolean = deviceUpgradeMap[key]?: return false
        return boolean
    }

    /**
     * 是否需要 开启 子设备强升（灰度配置）
     */
    fun isShowForceUpgradeDialog(): Boolean {
        // The service is fetched by class from ServiceLocator and cast. If getGrayscaleInfo
        // returns null, the result is false.
        val infoTemp: GrayscaleInfo? =
            (ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).getGrayscaleInfo()
        infoTemp?.run {
            // 开启 强制升级逻辑
            if (isSptSubdeviceForceUpgrade == true) {
                return true
            }
        }
        return false
    }

    /**
     * 已点击 不再提示
     * 保存设备信息
     */
    fun saveDeviceNoPrompt(
        userName: String,
        deviceId: String,
        version: String
    ) {
        // The stored JSON is parsed, extended and re-serialized on each call. There is no
        // duplicate check, so repeats add identical entries; the lookups only test for presence,
        // so results are unaffected.
        val data: UpgradeDeviceData = if (deviceNoPrompt.isNullOrEmpty()) {
            UpgradeDeviceData()
        } else {
            JsonUtils.formJson(
                deviceNoPrompt,
                UpgradeDeviceData::class.java
            )
        }
        val addDevice = UpgradeDeviceData.Device(
            userName,
            deviceId,
            version,
        )
        // Covers stored JSON whose deviceList is absent, so the first entry still gets a list.
        if (data.deviceList != null) {
            data.deviceList!!.add(addDevice)
        } else {
            val addDeviceList: ArrayList<UpgradeDeviceData.Device> = arrayListOf()
            addDeviceList.add(addDevice)
            data.deviceList = addDeviceList
        }
        // The string is replaced only after a successful parse and append, so a failure leaves the
        // previous record untouched.
        deviceNoPrompt = JsonUtils.toJson(data)
    }

    /**
     * 保存已判断的子设备信息
     */
    fun saveSubDeviceJudgment(
        userName: String,
        deviceId: String,
        version: String
    ) {
        // Same append-and-serialize pattern as saveDeviceNoPrompt, kept in the separate
        // subDeviceJudgment string.
        val data: UpgradeDeviceData = if (subDeviceJudgment.isNullOrEmpty()) {
            UpgradeDeviceData()
        } else {
            JsonUtils.formJson(
                subDeviceJudgment,
                UpgradeDeviceData::class.java
            )
        }
        val addDevice = UpgradeDeviceData.SubDeviceJudgment(
            userName,
            deviceId,
            version,
        )
        if (data.subDeviceJudgmentList != null) {
            data.subDeviceJudgmentList!!.add(addDevice)
        } else {
            val addDeviceList: ArrayList<UpgradeDeviceData.SubDeviceJudgment> = arrayListOf()
            addDeviceList.add(addDevice)
            data.subDeviceJudgmentList = addDeviceList
        }
        subDeviceJudgment = JsonUtils.toJson(data)
    }

    /**
     * 弹窗展示 - 本地化
     */
    fun saveSubDeviceLevelDialogShow(
        mDeviceList: List<ExtDeviceInfo>,
        userName: String,
        deviceId: String,
        context: Context,
    ) {
        // This is the writer for the record read by findSubDeviceLevelDialogNeedShow and
        // findNeedShowSubDeviceLevelDialogShow. Each new entry is stamped with today's date.
        val usage =
            context.getSharedPreferences(
                ALARM_EXT_DEVICE_LEVEL_DIALOG_SHOW_INFORMATION,
                Context.MODE_PRIVATE
            )
        val deviceShowInfo = usage.getString(
            EXT_DEVICE_DIALOG_SHOW, ""
        )
        //当前用户账号没有设置升级定级信息 -  默认没有使用
        if (deviceShowInfo.isNullOrEmpty()) {
            // First write: every passed device becomes a record, with no de-duplication within the
            // list.
            val data = UpgradeDeviceData()
            val addDeviceList = arrayListOf<UpgradeDeviceData.SubDeviceWithLevel>()
            mDeviceList.forEach { device ->
                val addDevice = UpgradeDeviceData.SubDeviceWithLevel(
                    userName,
                    deviceId,
                    device.serialNumber,
                    device.model,
                    device.version,
                    getCurrentDate(),
                    device.upgradePromptLevel
                )
                addDeviceList.add(addDevice)
            }
            data.subDeviceWithLevelList = addDeviceList
            val json = JsonUtils.toJson(data)
            //保存信息
            val editor = usage.edit()
            editor.putString(EXT_DEVICE_DIALOG_SHOW, json)
            // apply() stores the value asynchronously. A read straight afterwards through the same
            // SharedPreferences object already sees it in memory.
            editor.apply()
        } else {
            val data: UpgradeDeviceData = JsonUtils.formJson(
                deviceShowInfo,
                UpgradeDeviceData::class.java
            )
            val addDeviceList = arrayListOf<UpgradeDeviceData.SubDeviceWithLevel>()
            for (device in mDeviceList) {
                // This match leaves out the level, unlike the readers. An existing record can
                // therefore be found and have its level updated instead of getting a duplicate.
                val deviceList =
                    data.subDeviceWithLevelList?.filter {
                        it.version == device.version &&
                                it.seq == device.serialNumber &&
                                it.model == device.model &&
                                it.deviceId == deviceId &&
                                it.userName == userName
                    } as? ArrayList<UpgradeDeviceData.SubDeviceWithLevel>
                if (deviceList.isNullOrEmpty()) {
                    val addDevice = UpgradeDeviceData.SubDeviceWithLevel(
                        userName,
                        deviceId,
                        device.serialNumber,
                        device.model,
                        device.version,
                        getCurrentDate(),
                        device.upgradePromptLevel
                    )
                    addDeviceList.add(addDevice)
                    continue
                }
                //升级状态变更
                if (deviceList.firstOrNull()?.upgradePromptLevel != device.upgradePromptLevel) {
                    // On a level change only the level is updated; the stored date is kept.
                    // Example: a record from an earlier day moved to level 30 still differs from
                    // today, so the next daily check shows it.
                    deviceList.firstOrNull()?.upgradePromptLevel = device.upgradePromptLevel
                    continue
                }
                // Records that are unchanged and not at level 30 need no update, because only
                // level 30 uses the date.
                if (deviceList.firstOrNull()?.upgradePromptLevel != 30) {//已存储定级 30
                    continue
                }
                // Refreshing the date to today suppresses the level-30 dialog until the date
                // changes.
                if (device.upgradePromptLevel == 30) {//当前定级 30
                    //更新信息
                    deviceList.firstOrNull()?.currentDate = getCurrentDate()
                }
            }
            //合并已存储的信息
            if (data.subDeviceWithLevelList != null) {
                // The changes on matched records went into objects inside
                // data.subDeviceWithLevelList, so serializing data also saves them together with
                // the appended entries.
                data.subDeviceWithLevelList!!.addAll(addDeviceList)
            } else {
                data.subDeviceWithLevelList = addDeviceList
            }
            val json = JsonUtils.toJson(data)
            //保存信息
            val editor = usage.edit()
            editor.putString(EXT_DEVICE_DIALOG_SHOW, json)
            editor.apply()
        }
    }

    /**
     * 本次启动程序 只需要存在内存中即可 ，下次启动程序时 不需要比对该显示信息
     * 弹窗展示
     */
    fun saveSubDeviceLevelDialogShowJustOne(
        mDeviceList: List<ExtDeviceInfo>,
        userName: String,
        deviceId: String,
        usePageName: String
    ) {
        // Same merge rules as saveSubDeviceLevelDialogShow, minus the level-30 date refresh. The
        // result goes into the per-page in-memory map instead of preferences.
        val deviceShowInfo: String? =
            subDeviceLevelDialogShowJustOneMap[usePageName]
        //当前用户用户账号没有设置升级定级信息 -  默认没有使用
        if (deviceShowInfo.isNullOrEmpty()) {
            val data = UpgradeDeviceData()
            val addDeviceList = arrayListOf<UpgradeDeviceData.SubDeviceWithLevel>()
            mDeviceList.forEach { device ->
                val addDevice = UpgradeDeviceData.SubDeviceWithLevel(
                    userName,
                    deviceId,
                    device.serialNumber,
                    device.model,
                    device.version,
                    getCurrentDate(),
                    device.upgradePromptLevel
                )
                addDeviceList.add(addDevice)
            }
            data.subDeviceWithLevelList = addDeviceList
            val json = JsonUtils.toJson(data)
            //保存信息
            subDeviceLevelDialogShowJustOneMap[usePageName] = json
        } else {
            val data: UpgradeDeviceData = JsonUtils.formJson(
                deviceShowInfo,
                UpgradeDeviceData::class.java
            )
            val addDeviceList = arrayListOf<UpgradeDeviceData.SubDeviceWithLevel>()
            for (device in mDeviceList) {
                // Matching leaves out the level, so a device whose level changed updates its
                // existing record instead of adding another one.
                val deviceList =
                    data.subDeviceWithLevelList?.filter {
                        it.version == device.version &&
                                it.seq == device.serialNumber &&
                                it.model == device.model &&
                                it.deviceId == deviceId &&
                                it.userName == userName
                    } as? ArrayList<UpgradeDeviceData.SubDeviceWithLevel>
                if (deviceList.isNullOrEmpty()) {
                    val addDevice = UpgradeDeviceData.SubDeviceWithLevel(
                        userName,
                        deviceId,
                        device.serialNumber,
                        device.model,
                        device.version,
                        getCurrentDate(),
                        device.upgradePromptLevel
                    )
                    addDeviceList.add(addDevice)
                    continue
                }
                //升级状态变更
                if (deviceList.firstOrNull()?.upgradePromptLevel != device.upgradePromptLevel) {
                    // After this update, findSubDeviceLevelDialogNeedShowJustOne finds the record
                    // at the new level and suppresses the device on this page.
                    deviceList.firstOrNull()?.upgradePromptLevel = device.upgradePromptLevel
                    continue
                }
            }
            //合并已存储的信息
            if (data.subDeviceWithLevelList != null) {
                data.subDeviceWithLevelList!!.addAll(addDeviceList)
            } else {
                data.subDeviceWithLevelList = addDeviceList
            }
            val json = JsonUtils.toJson(data)
            //保存信息
            subDeviceLevelDialogShowJustOneMap[usePageName] = json
        }
    }

    /**
     * 已点击 不再提示
     * 保存子设备信息
     */
    fun saveSubDeviceNoPrompt(
        mDeviceList: List<ExtDeviceInfo>,
        userName: String,
        deviceId: String
    ) {
        // The first write converts the whole list without de-duplication. Later writes add only
        // devices that have no record for the same serial, model, version, deviceId and userName.
        if (subDeviceNoPrompt.isNullOrEmpty()) {
            val data = UpgradeDeviceData()
            val addDeviceList = arrayListOf<UpgradeDeviceData.SubDevice>()
            mDeviceList.forEach { device ->
                val addDevice = UpgradeDeviceData.SubDevice(
                    userName,
                    deviceId,
                    device.serialNumber,
                    device.model,
                    device.version
                )
                addDeviceList.add(addDevice)
            }
            data.subDeviceList = addDeviceList
            subDeviceNoPrompt = JsonUtils.toJson(data)
        } else {
            val data: UpgradeDeviceData = JsonUtils.formJson(
                subDeviceNoPrompt,
                UpgradeDeviceData::class.java
            )
            val addDeviceList = arrayListOf<UpgradeDeviceData.SubDevice>()
            mDeviceList.forEach { device ->
                val deviceList =
                    data.subDeviceList?.filter {
                        // Includes the version, so upgrading a device to a new version needs its
                        // own dismissal.
                        it.seq == device.serialNumber &&
                                it.model == device.model &&
                                it.version == device.version &&
                                it.deviceId == deviceId &&
                                it.userName == userName
                    } as? ArrayList<UpgradeDeviceData.SubDevice>
                if (deviceList.isNullOrEmpty()) {
                    val addDevice = UpgradeDeviceData.SubDevice(
                        userName,
                        deviceId,
                        device.serialNumber,
                        device.model,
                        device.version
                    )
                    addDeviceList.add(addDevice)
                }
            }
            //合并已存储的信息
            if (data.subDeviceList != null) {
                data.subDeviceList!!.addAll(addDeviceList)
            } else {
                data.subDeviceList = addDeviceList
            }
            // The merged record stays only in this field and is read back by
            // subDeviceClickNoPrompt.
            subDeviceNoPrompt = JsonUtils.toJson(data)
        }
    }

    /**
     *  本次启动程序 只需要存在内存中即可 ，下次启动程序时 不需要比对该显示信息
     * 弹窗展示 - 子设备状态
     */
    fun saveSubDeviceUpdateTipShowJustOne(
        mDeviceList: List<ExtDeviceInfo>?,
        userName: String,
        deviceId: String,
        usePageName: String
    ) {
        // A null list leaves the page record unchanged; an empty list still creates an empty
        // record when none exists.
        if (mDeviceList == null) {
            return
        }
        val deviceShowInfo: String? =
            subDeviceUpdateTipShowJustOneMap[usePageName]
        //当前用户用户账号没有设置升级定级信息 -  默认没有使用
        if (deviceShowInfo.isNullOrEmpty()) {
            val data = UpgradeDeviceData()
            val addDeviceList = arrayListOf<UpgradeDeviceData.SubDeviceWithLevel>()
            mDeviceList.forEach { device ->
                val addDevice = UpgradeDeviceData.SubDeviceWithLevel(
                    userName,
                    deviceId,
                    device.serialNumber,
                    device.model,
                    device.version,
                    getCurrentDate(),
                    device.upgradePromptLevel
                )
                addDeviceList.add(addDevice)
            }
            data.subDeviceWithLevelList = addDeviceList
            val json = JsonUtils.toJson(data)
            //保存信息
            subDeviceUpdateTipShowJustOneMap[usePageName] = json
        } else {
            //之前已展示过的设备信息 + 新增设备
            val data: UpgradeDeviceData = JsonUtils.formJson(
                deviceShowInfo,
                UpgradeDeviceData::class.java
            )
            val addDeviceList = arrayListOf<UpgradeDeviceData.SubDeviceWithLevel>()
            mDeviceList.forEach { device ->
                val deviceList =
                    data.subDeviceWithLevelList?.filter {
                        // Matches only on serial, model and deviceId. A device already recorded
                        // for this page is never rewritten, even if its level, version or user
                        // changed.
                        it.seq == device.serialNumber &&
                                it.model == device.model &&
                                it.deviceId == deviceId
                    } as? ArrayList<UpgradeDeviceData.SubDeviceWithLevel>
                if (deviceList.isNullOrEmpty()) {
                    val addDevice = UpgradeDeviceData.SubDeviceWithLevel(
                        userName,
                        deviceId,
                        device.serialNumber,
                        device.model,
                        device.version,
                        getCurrentDate(),
                        device.upgradePromptLevel
                    )
                    addDeviceList.add(addDevice)
                }
            }
            //合并已存储的信息
            if (data.subDeviceWithLevelList != null) {
                data.subDeviceWithLevelList!!.addAll(addDeviceList)
            } else {
                data.subDeviceWithLevelList = addDeviceList
            }
            val json = JsonUtils.toJson(data)
            //保存信息
            subDeviceUpdateTipShowJustOneMap[usePageName] = json
        }
    }

    /**
     * 未点击 不再提示 的子设备列表
     */
    fun subDeviceClickNoPrompt(
        mDeviceList: List<ExtDeviceInfo>,
        userName: String,
        deviceId: String
    ): List<UpgradeDeviceData.SubDevice> {
        //该用户，无缓存信息，直接返回子设备
        if (subDeviceNoPrompt.isNullOrEmpty()) {
            // With no dismissal record, every device is returned as a SubDevice built from the
            // caller's userName and deviceId.
            val subDeviceList = arrayListOf<UpgradeDeviceData.SubDevice>()
            mDeviceList.forEach { device ->
                val newDevice = UpgradeDeviceData.SubDevice(
                    userName,
                    deviceId,
                    device.serialNumber,
                    device.model,
                    device.version
                )
                subDeviceList.add(newDevice)
            }
            return subDeviceList
        } else {
            // A record that parses but has no entries is treated like no record at all.
            val subDeviceBean =
                JsonUtils.formJson(subDeviceNoPrompt, UpgradeDeviceData::class.java)
            //缓存中没有数据，直接返回数据
            if (subDeviceBean.subDeviceList.isNullOrEmpty()) {
                val list = arrayListOf<UpgradeDeviceData.SubDevice>()
                mDeviceList.forEach { device ->
                    val newDevice = UpgradeDeviceData.SubDevice(
                        userName,
                        deviceId,
                        device.serialNumber,
                        device.model,
                        device.version
                    )
                    list.add(newDevice)
                }
                return list
            }
            val newSubDeviceList = arrayListOf<UpgradeDeviceData.SubDevice>()
            mDeviceList.forEach { device ->
                val serialNumber = device.serialNumber
                val model = device.model
                val version = device.version
                // A device is kept only if no dismissal matches its version, serial, model,
                // deviceId and userName.
                val list1 = subDeviceBean.subDeviceList?.filter {
                    it.version == version &&
                            it.seq == serialNumber &&
                            it.model == model &&
                            it.deviceId == deviceId &&
                            it.userName == userName
                } as? ArrayList<UpgradeDeviceData.SubDevice>
                if (list1.isNullOrEmpty()) {
                    newSubDeviceList.add(
                        UpgradeDeviceData.SubDevice(
                            userName,
                            deviceId,
                            device.serialNumber,
                            device.model,
                            device.version
                        )
                    )
                }
            }
            // The returned list keeps the input order and holds only devices that were not
            // dismissed. filterSubDevice maps it back to ExtDeviceInfo.
            return newSubDeviceList
        }
    }

    companion object {
        /**
         * Both names are used by every preferences read and write in this class, so changing
         * either makes the existing stored records unreachable.
         */
        private const val ALARM_EXT_DEVICE_LEVEL_DIALOG_SHOW_INFORMATION =
            "ALARM_EXT_DEVICE_LEVEL_DIALOG_SHOW_INFORMATION"
        private const val EXT_DEVICE_DIALOG_SHOW = "EXT_DEVICE_DIALOG_SHOW"

        /**
         * The instance is created on first access under synchronization, and the same object is
         * returned afterward. Its in-memory records therefore last for the whole process, while
         * objects made with the constructor keep their own separate state.
         */
        @JvmStatic
        val instance: DevUpgradeHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DevUpgradeHelper()
        }
    }

}
