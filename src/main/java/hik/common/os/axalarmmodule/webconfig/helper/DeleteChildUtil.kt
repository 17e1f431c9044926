/*
 * Handles a web request to delete an alarm device's child devices. It parses the JSON body,
 * collects the child ids, runs the delete use case synchronously and answers with a JSON result
 * plus a flag. The flag is true when the deletion succeeded or there was nothing to delete, and
 * false when it failed.
 */
package hik.common.os.axalarmmodule.webconfig.helper

import kotlinx.coroutines.runBlocking

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.subdevice.DeleteAlarmSubDeviceUseCase
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.web.WebDeleteReqParaData
import hik.common.os.axalarmmodule.http.web.WebModifyResParaData
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider

object DeleteChildUtil {

    /**
     * Fills a WebModifyResParaData, serializes it and pairs it with the flag; the defaults give
     * status 200 with the success message and code.
     */
    private fun getWebDeleteResParaData(
        isReturn: Boolean,
        errorMsg: String? = "Succeeded.",
        code: String? = "0x00000000",
        status: Int = 200
    ): Pair<String,Boolean> {
        val webModifyResParaData = WebModifyResParaData()
        webModifyResParaData.code = code
        webModifyResParaData.status = status
        webModifyResParaData.errorMsg = errorMsg
        return Pair(JsonUtils.toJson(webModifyResParaData),isReturn)
    }


    fun onDestroy() {
    }


    /**
     * 删除子设备
     */
    fun removeChildDevice(kmpDeviceId: String, body: String?): Pair<String, Boolean> {
        val webDeleteZoneParam = JsonUtils.formJson(body, WebDeleteReqParaData::class.java)
        // A null body, an unparsable body and a missing list all end up as an empty list.
        val list = webDeleteZoneParam?.data?.delchildlist ?: emptyList()
        val idList = ArrayList<String>()
        // Entries with a null or empty childDevID are skipped; for example, ids A, "" and null
        // give [A].
        list.forEach {
            if (!it.childDevID.isNullOrEmpty()) {
                idList.add(it.childDevID ?: "")
            }
        }
        // With nothing to delete, a success response is returned and the use case is never called.
        if (idList.isNullOrEmpty()) {
            return getWebDeleteResParaData(isReturn = true)
        }
        try {
            // runBlocking holds the calling thread until the suspend deletion completes, so the
            // reply reflects the finished outcome.
            runBlocking {
                AlarmMainKmpDependenciesProvider.provide().deleteAlarmSubDevice(
                    DeleteAlarmSubDeviceUseCase.Param(
                        kmpDeviceId,
                        idList
                    )
                )
            }
            return getWebDeleteResParaData(true)
        } catch (throwable: AlarmException) {
            return getWebDeleteResParaData(isReturn = false,
                                           errorMsg = throwable.message,
                                           code = throwable.errorCode,
                                           status = 403)
        }catch (e: Exception){
            return getWebDeleteResParaData(false, e.message ?: "", null, 403)
        }
    }
}
