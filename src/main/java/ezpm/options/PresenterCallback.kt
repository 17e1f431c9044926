package ezpm.options

import android.view.View
import app.util4.CommonUtils2
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementPresenter
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Load of the option screen (OptionManagementFragment.loadData): the merged requests answer in any
 * order, so each response is kept on the presenter by its type; once all have answered the screen
 * is filled from the presenter (the same views that the save observers redraw).
 */
class PresenterCallback(
    val presenter: OptionManagementPresenter,
    val view: OptionManagementFragment
) : BaseISAPISubscriber<Any>(view) {

    override fun onNext(t: Any) {
        when (t) {
            is SystemManageInfo -> presenter.manage = t.manage
            is SystemManageCapResp -> presenter.manageCap = t
            is ExDeviceCommonCapResp -> presenter.exDeviceCommonCap = t
            is ExDeviceCommonResp -> presenter.exDevice = t.exDevice
            is DeviceTimeInfo -> {
                presenter.permeterDelayTime = t.deviceTime?.permeterDelayTime
                presenter.sounderTime = t.deviceTime?.sounderTime
            }
        }
    }

    override fun finally_() {
        view.dismissWaitingDialog()
    }

    override fun onComplete() {
        super.onComplete()
        view.updateManageViews(presenter.manageCap?.manageCap, presenter.manage)
        OptionManagementPresenter.showSysVolume(presenter)
        // The loaded times become the pickers' current selection, as after a save.
        val delayTime = presenter.permeterDelayTime
        if (delayTime != null) {
            view.binding.delayTimeText.visibility = View.VISIBLE
            view.binding.delayTimeText.text = CommonUtils2.formatDuration(delayTime)
            presenter.selectedDelayTime = delayTime
        }
        val sounderTime = presenter.sounderTime
        if (sounderTime != null) {
            view.binding.sounderTimeText.visibility = View.VISIBLE
            view.binding.sounderTimeText.text = CommonUtils2.formatDuration(sounderTime)
            presenter.selectedSounderTime = sounderTime
        }
        view.updateExDeviceViews(presenter.exDeviceCommonCap?.exDeviceCap, presenter.exDevice)
    }
}
