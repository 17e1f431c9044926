/*
 * Once a subsystem fault confirmation response arrives, writes one operation log for each
 * subsystem in the request. It finds the device by id and then its site in `ConvergenceManager`.
 * It then builds an `AddLogParam` per entry, with the site name, an object of the form "subsystem
 * id-device serial" and operation type "3", and passes the list to `DeviceIpResolver.addLogs`.
 */
package hik.business.os.convergence.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import hik.business.os.convergence.bean.param.AddLogParam
import hik.business.os.convergence.data.ConvergenceManager
import hik.business.os.convergence.site.manager.DeviceIpResolver
import io.reactivex.functions.Consumer

/**
 * 确认子系统故障后记录操作日志
 */
internal class ConfirmSysFaultConsumer(private val req: SubSysListReq, private val deviceId: String) : Consumer<BaseResponseStatusResp> {

    override fun accept(resp: BaseResponseStatusResp?) {
        // A null subsystem list writes nothing.
        req.subSysList?.let {
            // Only the first entry's flag decides for the whole list; an empty list throws
            // `IndexOutOfBoundsException` here.
            val preventFaultArm = it[0].SubSys.preventFaultArm
            if (preventFaultArm) {
                //设置了故障时禁止布防，就不记录日志了
                return
            }

            // If either the device or its site is not found, no logs are written.
            ConvergenceManager.getInstance().getSiteDevice(deviceId)?.let { dev ->
                ConvergenceManager.getInstance().getSite(dev.siteId)?.let { site ->
                    val logList = arrayListOf<AddLogParam>()
                    it.forEach {
                        val logParam = AddLogParam()
                        logParam.siteName = site.siteName
                        logParam.operationObject = "${it.SubSys.id}-${dev.deviceSerial}"
                        logParam.operationType = "3"
                        // Status code 1 records result 1 and any other code records 0; a null
                        // response throws here despite the nullable parameter.
                        logParam.operationResult = if (resp!!.statusCode == 1) 1 else 0
                        logList.add(logParam)
                    }
                    DeviceIpResolver.getInstance().addLogs(logList)
                }
            }
        }
    }


}
