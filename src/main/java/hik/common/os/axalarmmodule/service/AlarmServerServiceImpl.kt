/*
 * Asks the alarm backend for the arm status of every subsystem on the device with the given serial
 * and turns the typed response into a JSON string, so callers only deal with text.
 */
package hik.common.os.axalarmmodule.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.axalarmmodule.api.service.AlarmServerService
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.SearchSubSystemArmReq

import io.reactivex.Observable

@Route(path = "/axAlarmModule/AlarmServerService")
class AlarmServerServiceImpl : AlarmServerService {

    override fun searchSubSystemArmStatus(deviceSerial: String): Observable<String> {
        val req = SearchSubSystemArmReq()
        req.operationMode = "all"
        // The map runs once for each emitted response, so errors from the request pass through to
        // the subscriber unchanged.
        return OtapHelper.searchSubSystemArmStatus(deviceSerial, req).map {
            JsonUtils.toJson(it)
        }
    }

    override fun init(context: Context?) {

    }
}
