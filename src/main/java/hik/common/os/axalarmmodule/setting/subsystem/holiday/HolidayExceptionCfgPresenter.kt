/*
 * Saves one device's automatic arm and disarm settings from the holiday exception screen. The DTO
 * is sent through OtapHelper.setAutoArmAndDisarmParam and the outcome is reported back to the
 * view.
 */
package hik.common.os.axalarmmodule.setting.subsystem.holiday

import android.content.Context

import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO

/**
 * deviceId is used both as the request target and as the subscriber's deviceSerial.
 */
class HolidayExceptionCfgPresenter(val mContext: Context, val view: HolidayExceptionCfgContract.View, private val deviceId: String) : BasePresenter(view), HolidayExceptionCfgContract.Presenter {

    /**
     * 保存自动布撤防参数
     */
    override fun saveAutoArmAndDisarmParam(autoArmAndDisarmDTO: AutoArmAndDisarmDTO) {
        // This waiting dialog is dismissed in both onNext and onError, so it closes however the
        // request ends.
        view.showWaitingDialog()
        // The API takes a list, so the single DTO is sent as a one-item list.
        val list = ArrayList<AutoArmAndDisarmDTO>()
        list.add(autoArmAndDisarmDTO)
        subscribeAsync(OtapHelper.setAutoArmAndDisarmParam(deviceId, list), object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId) {
            override fun onError(e: Throwable) {
                // The base subscriber handles the error first, then the view is given false.
                super.onError(e)
                view.dismissWaitingDialog()
                view.onSaveAutoArmAndDisarmParamSuccess(false)
            }

            override fun onNext(t: Unit) {
                view.dismissWaitingDialog()
                view.onSaveAutoArmAndDisarmParamSuccess(true)
            }
        })
    }
}
