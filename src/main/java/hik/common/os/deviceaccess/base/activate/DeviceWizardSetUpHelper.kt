/*
 * Runs device wizard HTTP calls on the io scheduler and reports only a success flag to a callback
 * on the main thread. getWizardParams makes one request. searchAndSetRegionParams maps the
 * selected area ID to a region shorthand taken from HppCountryUtil, queries the device for region
 * params, then sends that result back as wizard params. isDvrOrNvr classifies a device type string
 * by model prefixes. HppCountryUtil.initAreas has to have loaded the area list first, or the
 * region step reports false.
 */
package hik.common.os.deviceaccess.base.activate

import ezpm.devices.DeviceModelRegistry
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import hik.common.os.deviceaccess.base.common.http.APHttpClient
import okhttp3.Response
import io.reactivex.android.schedulers.AndroidSchedulers

object DeviceWizardSetUpHelper {

    /**
     * 获取向导参数
     *
     * @param deviceIp 设备网段地址
     */
    fun getWizardParams(deviceIp: String, httpPort: Int, callBack: (Boolean) -> Unit): Disposable =
        Observable.fromCallable { APHttpClient.getWizardParams(deviceIp, httpPort) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                handleWizardResponse(
                    callBack,
                    it
                )
            }, {
                onWizardError(
                    callBack,
                    it
                )
            })


    /**
     * 搜索并设置向导参数
     *
     * @param deviceIp       设备网段地址
     * @param selectAreaId   设置区域ID
     */

    fun searchAndSetRegionParams(
        deviceIp: String,
        httpPort: Int,
        selectAreaId: Int,
        callBack: (Boolean) -> Unit
    ): Disposable? {
        // An empty IP fails synchronously without any request, and null is returned in place of a
        // Disposable.
        if (deviceIp.isEmpty()) {
            callBack(false)
            return null
        }
        // When searchAndSetRegion returns null, RxJava 2's fromCallable signals an error instead,
        // so that case reaches the callback as false through onSearchError.
        return Observable.fromCallable {
            searchAndSetRegion(
                httpPort,
                selectAreaId,
                deviceIp
            )
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                handleRegionResponse(callBack, it)
            }, {
                onSearchError(callBack, it)
            })

    }

    private fun searchAndSetRegion(httpPort: Int, selectAreaId: Int, deviceIp: String): Response? {
        // Stays null until HppCountryUtil.initAreas has run successfully.
        val areaList = HppCountryUtil.mapBeanList
        if (areaList != null && areaList.isNotEmpty()) {
            val areaShorthand =
                areaList.firstOrNull { it.hcAreaId == selectAreaId }?.areaShorthand
            if (!areaShorthand.isNullOrEmpty()) {
                // The request body is a JSON object whose only key is region, holding the
                // shorthand.
                val params =
                    "{\"region\":\"$areaShorthand\"}"
                val responseStr =
                    APHttpClient.searchRegionParams(deviceIp, httpPort, params)
                val results = responseStr.body?.string() ?: ""
                // Only a 200 with a non-empty body goes on to setWizardParams, whose response is
                // returned with its body closed. Otherwise the search response itself is returned
                // and its code decides the result. A 200 with an empty body therefore still counts
                // as success.
                if (responseStr.code == 200 && results.isNotEmpty()) {
                    val wizardRsp =
                        APHttpClient.setWizardParams(deviceIp, httpPort, results)
                    wizardRsp?.body?.close()
                    return wizardRsp
                }
                return responseStr
            }
        }
        return null
    }

    private fun onSearchError(
        callback: (Boolean) -> Unit,
        throwable: Throwable?
    ) {
        callback(false)
    }

    /**
     * Success is decided only by the status code of whichever response searchAndSetRegion
     * returned.
     */
    private fun handleRegionResponse(callback: (Boolean) -> Unit, response: Response?) =
        callback(response != null && response.code == 200)


    /**
     * Checks run in order: registry DVR models, then NVR model prefixes, then DS- or iDS- prefixes
     * of series 7, 8 or 9. For example, "DS-7608" matches the DS-7 prefix. Null or empty input
     * gives false.
     */
    fun isDvrOrNvr(deviceType: String?): Boolean {
        if (deviceType.isNullOrEmpty()) {
            return false
        }
        if (DeviceModelRegistry.isDvrModel(deviceType)) {
            return true
        }
        DeviceModelRegistry.nvrModels.forEach {
            if (deviceType.startsWith(it)) {
                return true
            }
        }
        if (deviceType.startsWith("DS-7") || deviceType.startsWith(
                "iDS-7"
            ) || deviceType.startsWith("DS-8") || deviceType.startsWith(
                "iDS-8"
            ) || deviceType.startsWith("DS-9") || deviceType.startsWith("iDS-9")
        ) {
            return true
        }
        return false
    }

    private fun handleWizardResponse(callback: (Boolean) -> Unit, response: Response) {

        // Reading the body consumes it, so it cannot be read again later.
        val result = response.body?.string() ?: ""
        // Success needs both code 200 and a non-empty body.
        if (response.code == 200 && result.isNotEmpty()) return callback(true)
        return callback(false)
    }


    /**
     * Any failure, including network exceptions, is reported as false, and the throwable is
     * ignored.
     */
    private fun onWizardError(callback: (Boolean) -> Unit, throwable: Throwable) {
        callback(false)
    }
}
