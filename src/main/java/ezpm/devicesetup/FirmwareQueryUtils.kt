/*
 * Looks up firmware risk and latest-version details for device serials and forwards them to the
 * Flutter side as lists of maps. queryFirmware first checks serials against the risk entries held
 * in configServer, then zips a remote risk search with a LAN poll and hands the combined result to
 * FirmwareQueryBuilder, sending failures to CloudSearchFunction. reportErrorForSerials and
 * sendFirmwareResults both end in EntryProvider's native-to-Flutter entry, one message list per
 * call. buildQuery builds a deferred check chain for a single firmware package.
 */
package ezpm.devicesetup

import app.login.server.TinkDispatchAdapter
import app.callbacks3.DispatchCallback
import app.device.server.DeviceServer
import app.navigation.EntryProvider
import app.voiceinput.OffsetOrCheckFunction
import ezpm.aichat3.FunctionDispatcher as CombineFunction
import app.device.addsuccess.DevicePollSource
import io.reactivex.Observable
import app.executors.ContentHelpers
import ezpm.cloudsearch.CloudSearchFunction
import ezpm.session2.LoginCallbackDispatcher
import ezpm.util6.SystemUtils
import ezpm.strings.StringUtils

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.config.server.LanDeviceRiskSearchQueue
import hik.business.os.convergence.model.bean.device.DeviceFirmwareQueryInfo
import hik.business.os.convergence.model.bean.device.DeviceRiskSearchParam
import hik.common.b_os_hpcaccountcapability.model.business.CompanyAbility2Bean
import hik.pm.business.devicefirmware.api.DeviceFirmwareOption
import hik.pm.business.hppfoundation.error.ErrorInfo

import java.util.ArrayList
import java.util.HashMap

object FirmwareQueryUtils {
    /**
     * Its deviceList is read as the local cache of risk entries that queryFirmware checks before
     * it goes remote.
     */
    @JvmField
    val configServer = LanDeviceRiskSearchQueue()

    /** 为每个序列号上报一条查询失败结果,错误信息带有附加信息时在错误码后拼接请求地址 */
    @JvmStatic
    fun reportErrorForSerials(serials: ArrayList<String>, errorInfo: ErrorInfo?) {
        // Each serial is sent as its own one-item list, so N serials produce N separate messages,
        // not one batch.
        val iterator = serials.iterator()
        var serial: String
        while (true) {
            if (!iterator.hasNext()) {
                return
            }
            serial = iterator.next()
            val code: String
            if (errorInfo != null) {
                var errCode = errorInfo.errorCodeString
                val info = errorInfo.attachment
                if (info != null) {
                    // With the attachment built by DispatchFunction case 2, an error code "E1"
                    // becomes "E1 : site/device/v1/device/risk/search".
                    errCode = StringUtils.concat(errCode, " : ", info["request_url"] as String?)
                }
                code = errCode!!
            } else {
                // Without errorInfo every serial is reported with code "-1", upgradeType 0 and all
                // other fields empty.
                code = "-1"
            }
            val put = DeviceFirmwareQueryInfo(serial, 0, "", "", "", "", code, "", "")
            val list = ArrayList<DeviceFirmwareQueryInfo>()
            list.add(put)
            sendFirmwareResults(list)
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun queryFirmware(
        deviceSerialList: ArrayList<String>,
        options: List<DeviceFirmwareOption>
    ) {
        // An empty list goes to reportErrorForSerials, whose loop has nothing to iterate, so no
        // message is sent.
        if (deviceSerialList.isEmpty()) {
            reportErrorForSerials(deviceSerialList, null)
            return
        }
        val mSerialsToQuery = ArrayList<String>()
        val hitDevices = ArrayList<DeviceFirmwareQueryInfo>()
        // This holds only when Risk is the single option; [Risk, Latest] leaves it false.
        val isRiskOnly =
            options.size == 1 && options[0] == DeviceFirmwareOption.Risk
        val includeRisk = options.contains(DeviceFirmwareOption.Risk)
        val includeLatestFirmware =
            options.contains(DeviceFirmwareOption.Latest)
        for (serial in deviceSerialList) {
            if (includeRisk) {
                var foundInLocal = false
                val riskList = configServer.deviceList as ArrayList<DeviceFirmwareQueryInfo>
                // Every cache entry whose serial matches is collected, so duplicate cache entries
                // yield duplicate hits.
                for (item in riskList) {
                    if (serial == item.deviceSerial) {
                        hitDevices.add(item)
                        // Only in risk-only mode does a cache hit spare the serial a remote query;
                        // otherwise the hit is recorded but the serial is still queried.
                        if (isRiskOnly) {
                            foundInLocal = true
                        }
                    }
                }
                if (!foundInLocal) {
                    mSerialsToQuery.add(serial)
                }
                continue
            }
            mSerialsToQuery.add(serial)
        }

        // This is reached only in risk-only mode with every serial cached: serials [A, B] with
        // both cached send their hits here and return.
        if (mSerialsToQuery.isEmpty()) {
            sendFirmwareResults(hitDevices)
            return
        }

        // Once any serial needs a remote query, risk-only cached hits are sent right away, and the
        // list handed to the builder starts empty.
        if (isRiskOnly && hitDevices.isNotEmpty()) {
            sendFirmwareResults(hitDevices)
        }
        // Clearing after the early send keeps cached hits from being delivered twice: risk-only
        // [A, B] with only A cached sends A now and queries B remotely.
        hitDevices.clear()

        val riskSingle = if (includeRisk) {
            val sn = mSerialsToQuery
            DeviceServer.getInstance()
            val riskSearchParam = DeviceRiskSearchParam(sn, SystemUtils.getServerLanguage())
            val api = CloudRetrofitClient.getInstance().getApi()
            val logger = LoginCallbackDispatcher(17)
            val withLog = api.fetchDeviceRiskInfo(riskSearchParam).map(logger)
            // DispatchFunction case 2 turns a failed risk request into a PlatformException whose
            // attachment carries the request url.
            val errFn = DispatchFunction(2)
            withLog.onErrorResumeNext(DispatchCallback(errFn, 27) as io.reactivex.functions.Function<Throwable, io.reactivex.ObservableSource<Any>>)
        } else {
            // Without Risk this side is an empty list, so zip still gets an item from it.
            Observable.just<List<DeviceFirmwareQueryInfo>>(emptyList())
        }

        val pollSingle = if (includeLatestFirmware) {
            val installerEntity: InstallerEntity? = LoginServer.getInstance().installerEntity
            val abilities: List<CompanyAbility2Bean>? = installerEntity?.companyAbilityList
            // 公司能力 129 或 132 的值为 "1" 时才查询最新固件
            val canUseLan = abilities != null && abilities.any { ability: CompanyAbility2Bean ->
                (ability.type == 129 || ability.type == 132) && ability.value == "1"
            }
            // When neither ability is set to "1", or no installer entity is present, the poll side
            // is an empty list as well.
            if (canUseLan) {
                @Suppress("UNCHECKED_CAST")
                val v = Observable.create(DevicePollSource(mSerialsToQuery as ArrayList<String?>))
                v
            } else {
                Observable.just<List<DeviceFirmwareQueryInfo>>(emptyList())
            }
        } else {
            Observable.just<List<DeviceFirmwareQueryInfo>>(emptyList())
        }

        // zip pairs the items of the two sides in order, and CombineFunction(18) merges each pair.
        val zipped = Observable.zip(riskSingle, pollSingle, DispatchCallback(CombineFunction(18), 28))
        val mainSchedule = ContentHelpers.applyIoMainSingle(zipped)

        // The success handler gets only the serials sent for remote query and the now-empty hit
        // list, while the error handler gets the full original serial list.
        val onSuccess = DispatchCallback(FirmwareQueryBuilder(mSerialsToQuery, includeRisk, hitDevices, includeLatestFirmware), 16)
        val onError = DispatchCallback(CloudSearchFunction(3, deviceSerialList), 17)
        mainSchedule.subscribe(onSuccess, onError)
    }

    @JvmStatic
    fun sendFirmwareResults(fwResults: ArrayList<DeviceFirmwareQueryInfo>?) {
        val dataList = ArrayList<Any>()

        // A null argument sends one placeholder entry with errorCode "-1" and no "option" key.
        if (fwResults == null) {
            val map = StringUtils.hashMapOfPairs(
                "deviceSerial", "", "packageUrl", ""
            )
            map["upgradeType"] = 0
            map["pdfUrl"] = ""
            map["releaseNote"] = ""
            map["errorCode"] = "-1"
            map["deviceVersion"] = ""
            map["lowerLimitVersion"] = ""
            dataList.add(map)
        } else {
            for (item in fwResults) {
                val map = HashMap<String, Any?>()
                map["deviceSerial"] = item.deviceSerial
                map["packageUrl"] = item.packageUrl
                map["upgradeType"] = item.upgradeType
                map["pdfUrl"] = item.pdfUrl
                map["releaseNote"] = item.releaseNote
                map["errorCode"] = item.errorCode
                map["deviceVersion"] = item.deviceVersion
                map["lowerLimitVersion"] = item.lowerLimitVersion
                // Items without an option are reported as Risk.
                val option = item.option ?: DeviceFirmwareOption.Risk
                map["option"] = option.value
                dataList.add(map)
            }
        }
        // The whole batch goes out as a single message list.
        EntryProvider.getNativeToFlutterEntry().sendMessageList(dataList)
    }

    @JvmStatic
    fun buildQuery(
        imageType: String?,
        category: Int,
        currentVersion: String?,
        newVersion: String?,
        safetyFix: Boolean
    ): Observable<*> {
        // Starting from "" defers the query until the chain is subscribed. The arguments are the
        // device's (ip, port, user, password, https): OffsetOrCheckFunction runs its userCheck, and
        // TinkDispatchAdapter kind 16 answers the reply as a Single, hence flatMapSingle.
        return Observable.just("").flatMap(
            DispatchCallback(
                OffsetOrCheckFunction(
                    imageType,
                    category,
                    currentVersion,
                    newVersion,
                    safetyFix
                ),
                26
            ) as io.reactivex.functions.Function<String, io.reactivex.ObservableSource<Any>>
        ).flatMapSingle(TinkDispatchAdapter(16) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>)
    }
}
