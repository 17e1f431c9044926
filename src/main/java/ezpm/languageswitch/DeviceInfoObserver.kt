/*
 * Consumes the merged device-info requests from LanguageListPresenter.loadDeviceInfo on the main
 * thread. A DeviceInfo item is stored in the presenter and the shared config cache, and the
 * language list is rebuilt and shown; with showAfterLoad set, the pending switch is then checked.
 * A DeviceInfoCap item is only stored, and completion or error hides the loading indicator.
 */
package ezpm.languageswitch

import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfoCap
import hik.business.os.convergence.feature.alarmhost.languagelist.LanguageListActivity
import hik.business.os.convergence.feature.alarmhost.service.handleError

internal class DeviceInfoObserver(
    private val presenter: LanguageListPresenter, private val showAfterLoad: Boolean
) : io.reactivex.observers.DisposableObserver<Any>() {

    override fun onNext(cap: Any) {
        if (cap is DeviceInfo) {
            // Set before buildLanguageList runs, because that method dereferences deviceInfo with
            // !!.
            presenter.deviceInfo = cap
            DeviceConfigCache.getInstance().keyMap[presenter.deviceId] = presenter.deviceInfo
            presenter.buildLanguageList()
            (presenter.viewOf() as LanguageListActivity).showLanguages(presenter.languageItems)
            if (showAfterLoad) {
                LanguageListPresenter.checkSwitchResult(presenter)
            }
        }
        if (cap is DeviceInfoCap) {
            presenter.deviceInfoCap = cap
        }
    }

    override fun onError(e: Throwable) {
        (presenter.viewOf() as DisplayItem).hideLoading()
        handleError(e, presenter.viewOf(), true)
    }

    override fun onComplete() {
        (presenter.viewOf() as DisplayItem).hideLoading()
    }
}
