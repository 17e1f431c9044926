/*
 * Turns a web request that modifies a child device into a ModifySubDevice request, sends it, waits
 * for the answer and reports the outcome as a JSON status string plus a success flag.
 * modifySubDevice builds the request and registers its subscription in the shared
 * CompositeDisposable while it runs. Every result or error then goes through
 * getWebModifyResParaData. onDestroy emits destroySignal to release a caller still waiting, then
 * disposes and clears the container.
 */
package hik.common.os.axalarmmodule.webconfig.helper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice
import hik.common.os.axalarmmodule.http.resp.hc.BaseResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.http.web.WebModifyReqParaData
import hik.common.os.axalarmmodule.http.web.WebModifyResParaData
import hik.common.os.axalarmmodule.utils.AlarmUtil

/**
 * description 修改子设备信息帮助类
 */
object ModifyChildUtil {

    /**
     * Created on the first subscription inside modifySubDevice rather than up front, and reset to
     * null by onDestroy.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private val destroySignal = PublishSubject.create<Unit>()

    /**
     * The default arguments describe success: status 200, code 0x00000000 and message Succeeded.
     * The failure paths pass their own values, all with status 403.
     */
    private fun getWebModifyResParaData(
        success: Boolean,
        errorMsg: String? = "Succeeded.",
        code: String? = "0x00000000",
        status: Int = 200
    ): Pair<String, Boolean>
    {
        val webModifyResParaData: WebModifyResParaData = WebModifyResParaData()
        webModifyResParaData.code = code
        webModifyResParaData.status = status
        webModifyResParaData.errorMsg = errorMsg
        val webModifyResParaJson: String = JsonUtils.toJson(webModifyResParaData)
        return Pair(webModifyResParaJson, success)
    }

    /**
     * description 修改子设备信息
     */
    fun modifySubDevice(deviceId:String,body:String?): Pair<String, Boolean>
    {
        val webModifyReqParaData = JsonUtils.formJson(body, WebModifyReqParaData::class.java)
        // Only the first entry of each list is used. A Hik entry wins over an ONVIF one when both
        // are present.
        val tmpHik = webModifyReqParaData.data?.hik?.firstOrNull()
        val tmpONVIF = webModifyReqParaData.data?.onvif?.firstOrNull()
        val modifySubDevice = ModifySubDevice()
        val dataBean = ModifySubDevice.DataBean()
        val dataBeans = ArrayList<ModifySubDevice.DataBean>()
        if (tmpHik != null) {
            dataBean.HIKProtocolType = tmpHik.hikProtocolType
            dataBean.childDevID = tmpHik.childDevID
            dataBean.ipv4Address = tmpHik.ipv4Address
            dataBean.portNo = tmpHik.portNo
            dataBean.hostname = tmpHik.hostname
            dataBean.addressingFormatType = tmpHik.addressingFormatType
            dataBean.username = tmpHik.username
            dataBean.password = tmpHik.password
            if (tmpHik.extensionInfo != null) {
                val extensionInfo = ModifySubDevice.ExtensionInfo()
                extensionInfo.streamProtocolType = tmpHik.extensionInfo!!.streamProtocolType
                extensionInfo.deviceClass = tmpHik.extensionInfo!!.deviceClass
                extensionInfo.getStream = tmpHik.extensionInfo!!.getStream
                dataBean.extensionInfo = extensionInfo
            }
            // Records which field set was copied; the ONVIF branch leaves HIKProtocolType unset.
            modifySubDevice.childProtocolType = ModifySubDevice.HIK
        } else if (tmpONVIF != null) {
            dataBean.childDevID = tmpONVIF.childDevID
            dataBean.ipv4Address = tmpONVIF.ipv4Address
            dataBean.portNo = tmpONVIF.portNo
            dataBean.addressingFormatType = tmpONVIF.addressingFormatType
            dataBean.hostname = tmpONVIF.hostname
            dataBean.username = tmpONVIF.username
            dataBean.password = tmpONVIF.password
            if (tmpONVIF.extensionInfo != null) {
                val extensionInfo = ModifySubDevice.ExtensionInfo()
                extensionInfo.streamProtocolType = tmpONVIF.extensionInfo!!.streamProtocolType
                extensionInfo.deviceClass = tmpONVIF.extensionInfo!!.deviceClass
                extensionInfo.getStream = tmpONVIF.extensionInfo!!.getStream
                dataBean.extensionInfo = extensionInfo
            }
            modifySubDevice.childProtocolType = ModifySubDevice.ONVIF
        }
        // The bean is added even when neither list had an entry. In that case it stays empty and
        // childProtocolType is not set.
        dataBeans.add(dataBean)
        // App type 1 sends the device serial plus the list as subParam. Every other type sends the
        // list as childDeviceReqs and leaves the serial unset.
        if (AlarmUtil.getAppType() == 1){
            modifySubDevice.deviceSerial = deviceId
            modifySubDevice.subParam = dataBeans
        }else{
            modifySubDevice.childDeviceReqs = dataBeans
        }
        return try {
            var subscribed: Disposable? = null
            // blockingFirst blocks this thread. If destroySignal ends the stream before an item
            // arrives, it throws NoSuchElementException, which is caught below.
            val res: BaseResp<*> = OtapHelper.modifySubDevice(modifySubDevice, deviceId)
                .doOnSubscribe { disposable ->
                    if (compositeDisposable == null){
                        compositeDisposable = CompositeDisposable()
                    }
                    subscribed = disposable
                    compositeDisposable?.add(disposable)
                }
                .doFinally { subscribed?.let { compositeDisposable?.delete(it) } }
                .takeUntil(destroySignal)
                .blockingFirst()
            // A device code in moreInfo takes precedence over the meta code. A non-empty code that
            // differs from ErrorCode.SUCCESS returns 403 with that code, whatever meta.code says.
            // A moreInfo of another type fails the cast and lands in the Throwable branch.
            if ((res.meta?.moreInfo as SubDeviceCommonResp.CodeMoreInfo?)?.code?.isEmpty() == false &&
                (res.meta?.moreInfo as SubDeviceCommonResp.CodeMoreInfo?)?.code != ErrorCode.SUCCESS.code) {
                return getWebModifyResParaData(
                    false,
                    "设备返回失败",
                    (res.meta!!.moreInfo!! as SubDeviceCommonResp.CodeMoreInfo).code!!,
                    403
                )
            }
            // Otherwise, a missing meta or any meta code other than 200 fails with code null and
            // status 403. It uses the server message, or a fixed fallback when that message is
            // null or empty.
            if (res.meta == null || res.meta?.code != 200) {
                val errorMessage: String? = if (res.meta?.message == null || res.meta?.message?.isEmpty() == true) {
                    "萤石返回失败"
                } else {
                    res.meta?.message
                }
                getWebModifyResParaData(false, errorMessage, null, 403)
            } else {
                getWebModifyResParaData(true)
            }


        }catch (e:NoSuchElementException){
            // Both catches give the same result: status 403, code null, and the exception message
            // or an empty string.
            getWebModifyResParaData(false, e.message ?: "", null, 403)

        } catch(e: Throwable){
            getWebModifyResParaData(false, e.message ?: "", null, 403)
        }
    }

    /**
     * description 回收内存
     */
    fun onDestroy(){
        // Emitting before dispose releases a thread blocked in blockingFirst. A later call
        // recreates the container on its next subscription.
        destroySignal.onNext(Unit)
        compositeDisposable?.dispose()
        compositeDisposable = null
    }
}
