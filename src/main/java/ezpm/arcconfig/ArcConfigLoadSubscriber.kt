/*
 * Gathers the responses of an ARC configuration load into the presenter's shared lists, and
 * decides on completion whether to fetch more. onNext files each response by its type. EHome list
 * entries or a single info go to eHomeInfos, ARC entries go to requests, and capabilities go to
 * eHomeCap and arcCap. Receiving an EHomeCap sets presenter.loading. The next onComplete then
 * starts an EHome request observed by a PresenterObserver instead of showing the list. When
 * loading is false, onComplete dismisses the waiting dialog and passes requests to the activity.
 */
package ezpm.arcconfig

import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.http.bean.EHomeCap
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import com.hikvision.hikconnect.axiom2.http.bean.EHomeListResp
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigActivity
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigPresenter
import app.listeners.PresenterObserver
import io.reactivex.Observable
import ezpm.subscriber.BaseISAPISubscriber

class ArcConfigLoadSubscriber(val presenter: ArcConfigPresenter,
                              callback: FormCallback
                              ) : BaseISAPISubscriber<Any>(callback) {

    override fun onComplete() {
        if (presenter.loading) {
            var deviceId = presenter.deviceId

            // A missing capability or ISUPID gives 0. For example, max 2 picks getEHomeList, while
            // max 1 or a missing capability picks getEHomeInfo.
            var maxInstances = presenter.eHomeCap?.getISUPID()?.max ?: 0

            presenter.subscribeAsync(when (maxInstances > 1) {
                true -> Axiom2HttpUtil.getEHomeList(deviceId) as Observable<Any>
                else -> Axiom2HttpUtil.getEHomeInfo(deviceId) as Observable<Any>
            }, PresenterObserver(presenter, presenter.view, 27))
        } else {
            (presenter.view as BaseActivity).dismissWaitingDialog()
            var arcConfigs = presenter.requests
            (presenter.view as ArcConfigActivity).setArcConfigList(arcConfigs as ArrayList<ArcConfigListResp.ArcConfigInfo>)
        }


    }

    override fun onNext(t: Any) {
        var eHomeInfos = presenter.eHomeInfos
        var arcConfigs = presenter.requests

        when (t) {
            is EHomeListResp -> {
                // eHomeInfos is not cleared here, so received entries are appended to whatever it
                // already holds.
                t.getEhomeList()?.let { eHomeInfos.addAll(it) }
            }
            is EHomeInfo -> {
                eHomeInfos.add(t)
            }
            is ArcConfigListResp -> {
                // Cleared first so that a repeated ARC list response replaces the cached
                // configurations instead of appending to them.
                arcConfigs.clear()
                t.list?.forEach {
                    // List entries whose ARC is null are skipped.
                    if (it.ARC != null) arcConfigs.add(it.ARC!!)
                }
            }
            is EHomeCap -> {
                presenter.loading = true
                presenter.eHomeCap = t
            }
            is ArcConfigCapResp -> {
                presenter.arcCap = t
            }
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        (presenter.view as BaseActivity).dismissWaitingDialog()

    }
}
