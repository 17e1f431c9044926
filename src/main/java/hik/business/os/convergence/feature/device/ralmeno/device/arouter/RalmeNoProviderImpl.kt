/*
 * Starts a LAN firmware upgrade for one device from a loosely typed parameter map, and reports its
 * progress and failures as status changes through RalmeNoHelper. startUpgrade encodes the device
 * address, credentials and package address into fixed-size byte fields of a tagUPGRADE_INFO and
 * registers the device. It sends a START status, then takes one of three paths to settle the
 * package address before calling ralmeNoHelperUpgradeDevice. The asynchronous callbacks share the
 * captured tagUpgradeInfo and packageUrl and overwrite the package address field when they find a
 * new one. Every failure goes through lanDeviceUpgradeError, which sends an UpgradeFail status
 * carrying one of two error codes.
 */
package hik.business.os.convergence.feature.device.ralmeno.device.arouter

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import app.torvarex.AppHelper
import app.log.Logger2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import callback.registry.DeviceUpgradeServer
import ezpm.devicesetup.FirmwareQueryUtils
import ezpm.utils.AppUtils2

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoParam
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoServer
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoStatusChange
import hik.business.os.convergence.feature.device.ralmeno.device.jna.tagUPGRADE_INFO
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpdateState
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.model.bean.device.DeviceFileUrlInfoParam
import hik.business.os.convergence.model.bean.device.FileUrlDto
import hik.business.os.convergence.model.bean.param.LanDeviceUpgradePackAddressParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.ralmeno.api.IRalmeNoProvider

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ARouter resolves this provider by this path string, so callers that look it up by path break if
 * it changes.
 */
@Route(path = "/flutter/sadp/ralmeNoProviderImpl")
class RalmeNoProviderImpl : IRalmeNoProvider {

    companion object {
        /**
         * Used for general debug and download logs; failure logs use the tag below instead.
         */
        const val TAG = "RalmeNoProviderImpl"
        const val EASY_CONFIG_FIRMWARE_UPGRADE_TAG = "easy_config_firmware_upgrade"
    }

    /**
     * Nothing needs setting up here; the other methods work without a prior call.
     */
    override fun init(context: Context?) {

    }

    override fun resetStatusIfNeed(deviceSerials: List<String>) {
        RalmeNoHelper.resetUpgradeData(deviceSerials)
    }

    /**
     * Every key is read with a safe cast, so a missing key or a value of another type becomes null
     * or the default rather than throwing.
     */
    override fun startUpgrade(map: Map<String, Any>) {
        val gb2312 = "GB2312"
        var packageUrl: String? = map["packageUrl"] as? String
        val deviceIp = map["deviceAddress"] as? String
        // `as? Int` yields null for any non-Int value, so a port sent as a Long or a String also
        // falls back to 80.
        val devicePort = (map["devicePort"] as? Int) ?: 80
        // The "httpPort" value is only used for the firmware code list request parameter, while
        // devicePort goes into the upgrade struct and the view model.
        val deviceHttpsPort = (map["httpPort"] as? Int) ?: 80
        val isHttps = (map["httpSEnable"] as? Boolean) ?: false
        val deviceUserName = map["deviceUserName"] as? String
        val devicePassword = map["devicePassword"] as? String
        val deviceSerialNo = map["deviceSerialNo"] as? String
        val deviceModel = map["deviceModel"] as? String
        // Kept untyped here because the caller may send either a String or a Boolean; normalized
        // below.
        val isSafeUpgrade = map["isSafeUpgrade"]
        val needDownload = map["needDownload"]
        val mPackageUrlId = map["urlId"] as? String

        // Defaults apply when the key is absent or of another type. A string must be exactly
        // "true", so "True" gives false.
        var isSafeUpgradeFlag = false
        var needDownloadFlag = true
        // 参数可能以字符串或布尔值传入
        if (isSafeUpgrade is String) {
            isSafeUpgradeFlag = isSafeUpgrade == "true"
        } else if (isSafeUpgrade is Boolean) {
            isSafeUpgradeFlag = isSafeUpgrade
        }
        if (needDownload is String) {
            needDownloadFlag = needDownload == "true"
        } else if (needDownload is Boolean) {
            needDownloadFlag = needDownload
        }

        // Native upgrade struct whose byte-array fields receive the encoded strings below.
        val tagUpgradeInfo = tagUPGRADE_INFO()
        deviceIp?.let {
            if (it.isNotEmpty()) {
                // Each string is encoded as GB2312 and copied up to the field's size. Longer input
                // is cut off, and bytes past a shorter input are left as they were.
                val deviceIpArray = it.toByteArray(Charset.forName(gb2312))
                val byteLen = getMinLength(tagUpgradeInfo.byDeviceAddress, deviceIpArray)
                System.arraycopy(deviceIpArray, 0, tagUpgradeInfo.byDeviceAddress, 0, byteLen)
            }
        }
        // toShort keeps the low 16 bits, so ports above 32767 become negative, e.g. 40000 is
        // stored as -25536.
        tagUpgradeInfo.wPort = devicePort.toShort()
        deviceUserName?.let {
            if (it.isNotEmpty()) {
                val deviceUserNameArray = it.toByteArray(Charset.forName(gb2312))
                val byteLen = getMinLength(tagUpgradeInfo.byUserName, deviceUserNameArray)
                System.arraycopy(deviceUserNameArray, 0, tagUpgradeInfo.byUserName, 0, byteLen)
            }
        }
        devicePassword?.let {
            if (it.isNotEmpty()) {
                val devicePasswordArray = it.toByteArray(Charset.forName(gb2312))
                val byteLen = getMinLength(tagUpgradeInfo.byPassword, devicePasswordArray)
                System.arraycopy(devicePasswordArray, 0, tagUpgradeInfo.byPassword, 0, byteLen)
            }
        }
        // This first address may be replaced later by a URL from the cloud or by a local file
        // path.
        packageUrl?.let {
            if (it.isNotEmpty()) {
                val localUpgradeFileFullPathArray = it.toByteArray(Charset.forName(gb2312))
                val byteLen = getMinLength(tagUpgradeInfo.byUpgradeAddress, localUpgradeFileFullPathArray)
                System.arraycopy(localUpgradeFileFullPathArray, 0, tagUpgradeInfo.byUpgradeAddress, 0, byteLen)
            }

        }

        // Registered before any request so the helper already holds the device's address, port and
        // credentials during the asynchronous steps; it is registered again once an upgrade handle
        // exists.
        val detectInfosViewModel = DetectInfosViewModel(deviceSerialNo)
        detectInfosViewModel.setSadpDeviceIPV4Address(deviceIp)
        detectInfosViewModel.setSadpDeviceHttpPort(devicePort)
        detectInfosViewModel.setUsername(deviceUserName)
        detectInfosViewModel.setPassword(devicePassword)
        detectInfosViewModel.setDeviceModel(deviceModel)
        RalmeNoHelper.addBatchRalmeNoDeviceMap(deviceSerialNo, detectInfosViewModel)

        // Sends START with zero progress before any network work, so the caller sees the upgrade
        // begin even if every later step fails.
        RalmeNoHelper.updateLanStatus2Flutter(RalmeNoStatusChange(deviceSerialNo, LanDeviceUpdateState.START.value, 0, 0, false, ""))
        //局域网升级

        when {
            isSafeUpgradeFlag -> {
                // The code list request uses the "httpPort" value and the HTTPS flag, not
                // devicePort.
                val param = RalmeNoParam(deviceSerialNo ?: "", deviceIp, deviceHttpsPort, deviceUserName, devicePassword, isHttps)

                val codeListSingle: Observable<Boolean> = RalmeNoServer.requestFirmwareCodeList(param)
                // A true result chains into detectFirmwareSerial. False maps to an empty stream,
                // which completes without an item and so reaches the completion fallback below.
                val toUpgradeFlow: (Boolean) -> ObservableSource<LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean?> = { flag ->
                    if (flag) {
                        // The safe-upgrade package step: DeviceUpgradeServer's detectFirmwareSerial (its
                        // flow ends in DownloadUrlCheck's UrlBean), as BatchAddPresenter runs it.
                        (DeviceUpgradeServer.getInstance() as DeviceUpgradeServer).detectFirmwareSerial(detectInfosViewModel) as Observable<LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean?>
                    } else Observable.empty()
                }

                // Separates "completed with no item" from "completed after an item", because both
                // reach the onComplete callback.
                var urlBeanReceived = false
                // The request runs on the IO scheduler and the callbacks on the main thread.
                codeListSingle.flatMap(toUpgradeFlow)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ urlBean ->
                            urlBeanReceived = true
                            // A null bean counts as a custom failure rather than a network error.
                            if (urlBean == null) {
                                lanDeviceUpgradeError(deviceSerialNo, true, "safe_upgrade_request_package_url_null")
                            } else {
                                // The old address is zeroed before copying so no bytes of a longer
                                // previous address remain. For example, a 30-byte URL over a
                                // 40-byte one would otherwise keep bytes 30–39.
                                packageUrl = urlBean.downloadUrl
                                if (!packageUrl.isNullOrEmpty()) {
                                    tagUpgradeInfo.byUpgradeAddress.fill(0)
                                    val localUpgradeFileFullPathArray = packageUrl!!.toByteArray(Charset.forName(gb2312))
                                    val byteLen = getMinLength(tagUpgradeInfo.byUpgradeAddress, localUpgradeFileFullPathArray)
                                    System.arraycopy(localUpgradeFileFullPathArray, 0, tagUpgradeInfo.byUpgradeAddress, 0, byteLen)
                                }
                                // If downloadUrl is empty, the upgrade still starts with the
                                // address from the map.
                                ralmeNoHelperUpgradeDevice(tagUpgradeInfo, deviceSerialNo, deviceModel, detectInfosViewModel,
                                        if (needDownloadFlag) 1 else 0, isSafeUpgradeFlag)
                            }
                        }, {
                            // A failure of either request is reported with the non-custom code and
                            // the exception message.
                            lanDeviceUpgradeError(deviceSerialNo, false, "safe_upgrade_request_package_url_failed:${it.message}")
                        }, {
                            // Reached when the code list returned false or detection emitted
                            // nothing; this is reported like a null bean.
                            if (!urlBeanReceived) {
                                lanDeviceUpgradeError(deviceSerialNo, true, "safe_upgrade_request_package_url_null")
                            }
                        })
            }
            // The urlId path resolves the id to a cloud file URL, downloads the package into the
            // app cache and hands the device a local path.
            !mPackageUrlId.isNullOrEmpty() -> {
                val param = RalmeNoParam(deviceSerialNo ?: "", deviceIp, deviceHttpsPort, deviceUserName, devicePassword, isHttps)

                // This subscription sets no schedulers, so its callbacks run on whichever thread
                // the code list observable emits on.
                RalmeNoServer.requestFirmwareCodeList(param).subscribe({ hasUpgradePackage ->
                    if (hasUpgradePackage) {//有固件库的升级包列表，有列表就能获取升级包地址
                        val fileList = listOf(mPackageUrlId)

                        // Stays empty when no cached firmware entry has this id as its packageUrl;
                        // if several match, the last one wins.
                        var deviceCreateBy = ""
                        // The firmware query cache (risk and latest entries, with packageUrl / createBy).
                        for (firmwareQuery in FirmwareQueryUtils.configServer.deviceList) {
                            if (firmwareQuery.packageUrl != null && firmwareQuery.packageUrl == mPackageUrlId && firmwareQuery.createBy != null) {
                                deviceCreateBy = firmwareQuery.createBy
                            }
                        }

                        // Asks for the URL of this single file id under the creator found above.
                        val fileIdInfo = FileUrlDto(deviceCreateBy, fileList)
                        val fileUrlInfoParam = DeviceFileUrlInfoParam(listOf(fileIdInfo))

                        // Only the response's data list is passed on. The request runs on IO and
                        // the result is handled on the main thread.
                        CloudRetrofitClient.getInstance().api.requestDeviceFileUrlInfo(fileUrlInfoParam).map { it.data }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ urlList ->
                                    if (!urlList.isNullOrEmpty()) {
                                        // Set only once a download has been launched, so ids that
                                        // match only entries with an empty URL still end in the
                                        // no-match error.
                                        var urlMatched = false
                                        for (url in urlList) {
                                            if (url.fileId == mPackageUrlId) {
                                                val fileUrl = url.fileUrl
                                                if (!fileUrl.isNullOrEmpty()) {
                                                    // 将文件下到应用外部缓存目录
                                                    val file = File(AppHelper.getInstance().currentActivity?.externalCacheDir, "${url.fileId}.zip")
                                                    // The downloaded zip is marked for removal when the
                                                    // process exits.
                                                    file.deleteOnExit()
                                                    if (file.parentFile?.exists() == false) {
                                                        file.parentFile?.mkdirs()
                                                    }

                                                    // The blocking download runs in a coroutine, so the
                                                    // upgrade call after it runs on a coroutine thread,
                                                    // not the main thread.
                                                    GlobalScope.launch {
                                                        if (download(url.fileUrl, file)) {
                                                            // The local path replaces the remote address.
                                                            // bDownload is then 0 whatever needDownloadFlag
                                                            // says.
                                                            packageUrl = file.absolutePath

                                                            if (!packageUrl.isNullOrEmpty()) {
                                                                tagUpgradeInfo.byUpgradeAddress.fill(0)
                                                                val localUpgradeFileFullPathArray = packageUrl!!.toByteArray(Charset.forName(gb2312))
                                                                val byteLen = getMinLength(tagUpgradeInfo.byUpgradeAddress, localUpgradeFileFullPathArray)
                                                                System.arraycopy(localUpgradeFileFullPathArray, 0, tagUpgradeInfo.byUpgradeAddress, 0, byteLen)
                                                                // 升级包已在本地，设备无需再下载
                                                                ralmeNoHelperUpgradeDevice(tagUpgradeInfo, deviceSerialNo, deviceModel, detectInfosViewModel,
                                                                        0, isSafeUpgradeFlag)
                                                            }
                                                        } else {
                                                            // A non-200 response or any exception during
                                                            // download ends here.
                                                            lanDeviceUpgradeError(deviceSerialNo, false, "download_local_upgrade_package_failed")
                                                        }
                                                    }
                                                    urlMatched = true
                                                    // Only the first usable match is downloaded.
                                                    break
                                                }
                                            }
                                        }
                                        // No entry had this id with a non-empty URL.
                                        if (!urlMatched) {
                                            lanDeviceUpgradeError(deviceSerialNo, false, "request_device_file_url_info_no_match")
                                        }
                                    } else {
                                        // A null or empty data list.
                                        lanDeviceUpgradeError(deviceSerialNo, false, "request_device_file_url_info_empty")
                                    }
                                }, {
                                    // Covers errors of the file URL request itself.
                                    lanDeviceUpgradeError(deviceSerialNo, false, "request_device_file_url_info_failed:${it.message}")
                                })
                    } else {
                        // The code list said no package is available, so no file URL is requested.
                        lanDeviceUpgradeError(deviceSerialNo, true, "request_firmware_code_list_return_false_with_url_id")
                    }
                }, {
                    //网络请求失败，还是升级
                    ralmeNoHelperUpgradeDevice(tagUpgradeInfo, deviceSerialNo, deviceModel, detectInfosViewModel,
                            if (needDownloadFlag) 1 else 0, isSafeUpgradeFlag)
                })
            }
            else -> {
                // The default path upgrades with the address from the map. It goes ahead when the
                // code list succeeds with true, and also when the request fails.
                val param = RalmeNoParam(deviceSerialNo ?: "", deviceIp, deviceHttpsPort, deviceUserName, devicePassword, isHttps)

                RalmeNoServer.requestFirmwareCodeList(param).subscribe({ hasUpgradePackage ->
                    if (hasUpgradePackage) {
                        ralmeNoHelperUpgradeDevice(tagUpgradeInfo, deviceSerialNo, deviceModel, detectInfosViewModel,
                                if (needDownloadFlag) 1 else 0, isSafeUpgradeFlag)
                    } else {
                        // Only an explicit false from the code list stops the upgrade here.
                        lanDeviceUpgradeError(deviceSerialNo, true, "request_firmware_code_list_return_false")
                    }
                }, {
                    ralmeNoHelperUpgradeDevice(tagUpgradeInfo, deviceSerialNo, deviceModel, detectInfosViewModel,
                            if (needDownloadFlag) 1 else 0, isSafeUpgradeFlag)
                })
            }
        }
    }

    /**
     * Starts the native upgrade and, on a valid handle, records it with the helper so later status
     * updates can be matched to this serial.
     */
    private fun ralmeNoHelperUpgradeDevice(tagUpgradeInfo: tagUPGRADE_INFO, deviceSerialNo: String?,
                                              deviceModel: String?, detectInfosViewModel: DetectInfosViewModel,
                                              bDownload: Int = 1, isSafeUpgrade: Boolean) {
        // A negative result means the upgrade did not start; zero and above is a handle.
        val lUpgradeHandler = RalmeNoHelper.upgradeDevice(tagUpgradeInfo, null, bDownload)
        if (lUpgradeHandler >= 0) {
            // Without cached firmware info, a placeholder with the serial and model and empty
            // version and date is recorded instead.
            var firmwareInfosBean = RepositoryManager.getInstance().getLanDeviceFirmwareInfoCache(deviceSerialNo)
            if (firmwareInfosBean == null) {
                firmwareInfosBean = LanDeviceUpgradePackAddressParam.FirmwareInfosBean().apply {
                    deviceSerial = deviceSerialNo
                    model = deviceModel
                    version = ""
                    date = ""
                    standard = 0
                }
            }
            // The second argument is the inverse of isSafeUpgrade.
            AppUtils2.reportRalmeNoStart(deviceSerialNo ?: "", !isSafeUpgrade)
            // Keyed by the handle, so this must follow a successful upgradeDevice call.
            RalmeNoHelper.addUpgradeInfo(lUpgradeHandler, deviceSerialNo, "", firmwareInfosBean, "", false, isSafeUpgrade)
            RalmeNoHelper.addBatchRalmeNoDeviceMap(deviceSerialNo, detectInfosViewModel)
            // If the helper holds a pending failure for this handle, it is consumed and reported
            // as a failure with the default code and source "unknown".
            if (RalmeNoHelper.checkAndConsumePendingSyncFail(lUpgradeHandler)) {
                lanDeviceUpgradeError(deviceSerialNo)
            }
        } else {
            // For example, a result of -1 is reported with source
            // "upgrade_device_handler_invalid:-1".
            lanDeviceUpgradeError(deviceSerialNo, false, "upgrade_device_handler_invalid:$lUpgradeHandler")

        }
        // Logged on both outcomes.
        Logger2.d(TAG, " startUpgrade = $deviceSerialNo")
    }

    override fun stopUpgrade(deviceSerialNo: String) {
        RalmeNoHelper.stopUpgradeAfterDeleteDeviceIfNeed(deviceSerialNo)
        Logger2.d(TAG, " stopUpgrade = $deviceSerialNo")
    }

    /**
     * Re-sends every tracked status, but only while some device is upgrading or has failed.
     */
    override fun updateAllStatus() {
        if (RalmeNoHelper.hasBatchLanDeviceUpgrading() || RalmeNoHelper.hasLanDeviceUpgradeFailed()) {
            val statusChanges = RalmeNoHelper.getBatchLanDeviceUpgradingStatusList()
            for (statusChange in statusChanges) {
                RalmeNoHelper.updateLanStatus2Flutter(statusChange)
            }
        }
        Logger2.d(TAG, " updateAllStatus")
    }

    /**
     * isCustom picks the error code. The status carries UpgradeFail, progress 0, -1, the flag true
     * and the code, and the code is also passed separately.
     */
    private fun lanDeviceUpgradeError(serial: String?,
                                      isCustom: Boolean = false,
                                      source: String = "unknown") {
        val failErrorInfo = ErrorInfo()
        val errorCode = if (isCustom) {
            "OSCVG000027"
        } else {
            "OSCVG000016"
        }
        failErrorInfo.errorCodeString = errorCode
        Logger2.w(EASY_CONFIG_FIRMWARE_UPGRADE_TAG,
                "lanDeviceUpgradeError serial=$serial isCustom=$isCustom source=$source errorCode=${failErrorInfo.errorCodeString}")
        RalmeNoHelper.updateLanStatus2Flutter(RalmeNoStatusChange(serial,
                LanDeviceUpdateState.UpgradeFail.value, 0, -1, true,
                failErrorInfo.errorCodeString), failErrorInfo.errorCodeString)
    }

    /**
     * Returns true only when a 200 response has been copied fully into the file. Other codes are
     * logged and give false, and any exception is logged and gives false.
     */
    private suspend fun download(urlString: String, file: File): Boolean = withContext(Dispatchers.IO) {
        var ins: InputStream? = null
        var os: FileOutputStream? = null
        try {
            val url = URL(urlString)
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.doInput = true
            val responseCode = conn.responseCode
            if (responseCode == 200) {
                ins = conn.inputStream
                os = FileOutputStream(file)

                // Copies in 10 KB chunks.
                val buffer = ByteArray(1024 * 10)
                while (true) {
                    // read returns -1 at end of stream; only len bytes are written because the
                    // last read can be partial, e.g. a 25,000-byte body is read as 10240, 10240
                    // and 4520.
                    val len = ins.read(buffer, 0, buffer.size)
                    if (len == -1) break
                    os.write(buffer, 0, len)
                }
                // The finally block still runs and closes both streams before this value is
                // returned.
                return@withContext true
            } else {
                Logger2.w(TAG, "download: responseCode = $responseCode")
            }
        } catch (e: Exception) {
            Logger2.e(TAG, "request fail", e)
        } finally {
            // Closed here so the streams are released on success, on a non-200 code and on
            // exceptions alike.
            ins?.close()
            os?.close()
        }
        false
    }

    /**
     * Returns the smaller of the two sizes, so a copy never overruns the target field: a 16-byte
     * field with 20 input bytes gives 16, and with 12 input bytes gives 12.
     */
    private fun getMinLength(deviceInfo: ByteArray, deviceIpArray: ByteArray): Int {
        val byteLen: Int
        if (deviceInfo.size < deviceIpArray.size) {
            byteLen = deviceInfo.size
        } else {
            byteLen = deviceIpArray.size
        }
        return byteLen
    }
}
