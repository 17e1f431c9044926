/*
 * Uploads operation logs after a system-fault confirmation response. For each response it finds
 * the device's site through RepositoryManager, builds one AddLogParam per requested subsystem and
 * sends them all in one uploadLogs batch. Nothing is logged if subSysList is null, if the first
 * subsystem has preventFaultArm set, or if the device or site lookup returns null.
 */
package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import ezpm.devicesite.SiteDeviceRepository
import ezpm.util6.SystemUtils
import hik.business.os.convergence.model.bean.param.AddLogParam
import hik.business.os.convergence.model.repository.RepositoryManager

class ConfirmSysFaultCallback(private val req: SubSysListReq, private val deviceId: String): (BaseResponseStatusResp) -> Unit {

    override fun invoke(resp: BaseResponseStatusResp) {
        req.subSysList?.let { list ->
            if (!list[0].SubSys.preventFaultArm) {
                // 非禁止故障布防，上报日志
                RepositoryManager.getInstance().getSiteDeviceInfo(deviceId)?.let {
                    RepositoryManager.getInstance().getSiteDataById(it.siteId)?.let { site ->
                        val logList = arrayListOf<AddLogParam>()
                        for (item in list) {
                            val addLogParam = AddLogParam()
                            addLogParam.siteId = site.id
                            addLogParam.siteName = site.siteName
                            // Joins the subsystem id and the serial, so subsystem 2 on device
                            // serial X1 gives "2-X1".
                            addLogParam.operationObject = "${item.SubSys.id}-${it.deviceSerial}"
                            addLogParam.operationType = "3"
                            // Only status code 1 records a result of 1; every other code records
                            // 0.
                            addLogParam.operationResult = if (resp.statusCode == 1) 1 else 0
                            addLogParam.deviceSerial = it.deviceSerial
                            addLogParam.appVersion = SystemUtils.getAppVersionName()
                            logList.add(addLogParam)
                        }
                        SiteDeviceRepository.getInstance().uploadLogs(logList)
                    }
                }
            }
        }
    }
}
