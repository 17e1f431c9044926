/*
 * Specializes AddDevicePresenter for output modules by supplying the requests and navigation this
 * device type needs. Setting the add mode wraps it in an OutputModuleModReq, and fetching the
 * configuration asks for the output module add data. The module status is read from that
 * configuration. The navigation hooks open RefactoryDeviceActivity or the output module settings
 * page, and both pass the extDeviceId the presenter was built with.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.content.Context
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.OutputModuleSettingActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AsyncAddModeReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigOutputModuleInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputModuleModReq
import io.reactivex.Observable

/**
 *  扩展模块 relay 继电器
 */
class AddOutputModuleRepeater constructor(view: AddDeviceContract.AddDeviceView, context: Context,
                                          extDeviceId: String, deviceName: String?) :
    AddDevicePresenter<ConfigOutputModuleInfo>(view,
        context,
        extDeviceId,
        deviceName){

    override fun setAddMode(addMod: AsyncAddModeReq): Observable<BaseResponseStatusResp> {
        val reqData: OutputModuleModReq = OutputModuleModReq()
        // The add mode is sent nested as outputModulesMode rather than as the request body itself.
        reqData.outputModulesMode = addMod
        return Axiom2HttpUtil.setOutputModuleMode(mDeviceId, reqData)
    }

    override fun fetchConfig(): Observable<ConfigOutputModuleInfo> {
        return Axiom2HttpUtil.getAddOutputModuleAsync(mDeviceId)
    }

    override fun getOutputModuleStatus(config: ConfigOutputModuleInfo?): String? {
        // Returns null when the config or its OutputModule is missing.
        return config?.OutputModule?.status
    }

    override fun openRefactoryPage() {
        // deviceName must be non-null here, or the !! throws a NullPointerException.
        RefactoryDeviceActivity.start(context, extDeviceId, deviceName!!, ExtDevType.OutputModule.name)
    }

    override fun openOutputModuleSettings() {
        // If config or its OutputModule is null, a null id is passed on, and the settings page
        // then reads it as 0.
        OutputModuleSettingActivity.startActivity(config?.OutputModule?.id, context, extDeviceId)
    }
}
