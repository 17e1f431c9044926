package ezpm.location

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.PaceTestReq
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import app.ui.BasePresenter2
import ezpm.device.view.DeviceViewMarker
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.PaceTestResultActivity
import hik.pm.business.hppfoundation.error.ErrorMapper
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Presenter of the walk (pace) test result page, PaceTestResultActivity. Written from that page's
 * calls and the answers it takes (handlePaceTestInfo, applyPaceTestState, updateResults, onError),
 * over the alarm host's pace-test requests of Axiom2HttpUtil, as the axiom2 module's own pace test
 * presenter drives its fragment.
 */
class PaceTestPresenter : BasePresenter2<DeviceViewMarker>() {

    /** The alarm host being maintained, read once, as the sibling MaintainFragment reads it. */
    private val deviceId: String = Axiom2DataManager.getInstance().deviceId

    private val page: PaceTestResultActivity?
        get() = if (isViewAttached) mView as PaceTestResultActivity else null

    /** Whether the walk test is on: the page goes to the results, or asks to switch it on. */
    fun queryPaceTestInfo() {
        Axiom2HttpUtil.getPaceTest(deviceId)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe({ resp -> page?.handlePaceTestInfo(resp.paceTest) }, { e -> onRequestError(e) })
    }

    /** Switches the walk test on or off; the page is told the state that was asked for. */
    fun startPaceTest(req: PaceTestReq) {
        Axiom2HttpUtil.setPaceTest(deviceId, req)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe({ page?.applyPaceTestState(req.paceTest != null && req.paceTest.enabled) }, { e -> onRequestError(e) })
    }

    /** The zones that the walk test has triggered so far. */
    fun fetchPaceTestResult() {
        Axiom2HttpUtil.getPaceTestResult(deviceId)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe({ resp -> page?.updateResults(resp.paceTestResult) }, { e -> onRequestError(e) })
    }

    /** The list's pull to refresh: the results are asked for again. */
    fun refreshPaceTestResult() {
        fetchPaceTestResult()
    }

    private fun onRequestError(e: Throwable) {
        page?.onError(ErrorMapper.toErrorInfo(e))
    }
}
