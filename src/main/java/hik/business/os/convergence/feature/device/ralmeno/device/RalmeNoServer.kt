/*
 * Answers a yes/no check for a device from its firmware code list fetched over ISAPI.
 * requestFirmwareCodeList skips the request and emits true when ip, userName or password is
 * missing. Otherwise it passes the fetched list to checkFirmwareCodeList and logs any error, then
 * emits true. So only a successful fetch with a matching code yields false.
 */
package hik.business.os.convergence.feature.device.ralmeno.device

import ezpm.scheduler.applyIoMainSingle as applyIOMainSingle
import app.log.Logger2
import io.reactivex.Observable

import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient
import hik.business.os.convergence.model.bean.isapi.response.FirmwareCodeList

object RalmeNoServer {
    fun requestFirmwareCodeList(upgradeParam: RalmeNoParam): Observable<Boolean> {
        var ip = upgradeParam.ip
        var port = upgradeParam.port
        var userName = upgradeParam.userName
        var password = upgradeParam.password
        var httpSEnable = upgradeParam.httpSEnable
        // Missing connection details count as supported, not as an error.
        if (ip.isNullOrEmpty() || userName.isNullOrEmpty() || password.isNullOrEmpty()) {
            return Observable.just(true)
        }
        return ISAPIRetrofitClient.getInstance()
            .getDeviceISAPI(ip, port, userName, password, httpSEnable)
            .firmwareCodeList
            .flatMap {
                checkFirmwareCodeList(it)
            }
            .applyIOMainSingle()
            .onErrorReturn {
                val serial = upgradeParam.serial
                val className = it.javaClass.simpleName
                val message = it.message
                Logger2.warn(
                    "lan_upgrade_https_trace",
                    "requestFirmwareCodeList error serial=$serial ip=$ip port=$port useHttps=$httpSEnable throwable=$className:$message")
                true
            }

    }

    internal fun checkFirmwareCodeList(firmwareCodeList: FirmwareCodeList): Observable<Boolean> {
        // With no entry that has a code and no channel, support stays true.
        val localFirmwareData = firmwareCodeList.firmwareCodeList.firstOrNull { entity ->
            !entity.code.isNullOrEmpty() && entity.channel == null
        }
        val code = localFirmwareData?.code
        var support = true
        if (code != null) {
            // A code shorter than 56 characters throws here, and that ends as true through
            // onErrorReturn.
            val aDayCodeString = code.substring(40, 48)
            val reserve2CodeString = code.substring(48, 56)

            val aDayCode = Integer.parseInt(aDayCodeString, 16)
            val reserve2Code = Integer.parseInt(reserve2CodeString, 16)
            val toSpecialAdayCode = Integer.parseInt("00010000", 16)
            val toSpecialReserve2Code = Integer.parseInt("00000002", 16)
            // For example, an aDay value of 0x0000FFFF with reserve2 exactly 2 gives false. An
            // aDay of 0x00010000, or a reserve2 of 3, gives true.
            if (aDayCode < toSpecialAdayCode && reserve2Code == toSpecialReserve2Code) {
                support = false
            }
        }
        return Observable.just(support)
    }
}
