package app.lambdas

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area.AreaSelectPresenter
import app.dst.DstConfigPresenter
import app.router.RouterFacade
import app.vqa.result.EventClicked
import app.vqa.result.EventItemViewState
import app.vqa.result.ResultPayload
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.BaseVqaResultViewModel
import hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult.VqaClickSource
import hik.business.os.convergence.feature.site.cloudstorage.model.SelectCSDevice
import hik.business.os.convergence.feature.site.cloudstorage.presenter.CloudStoragePresenter
import hik.business.os.convergence.feature.site.cloudstorage.presenter.ICloudStorageContract
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageFragment
import hik.pm.business.hppfoundation.error.ErrorMapper
import ezpm.interaction.ViewState

/**
 * One class serves many single-argument lambdas. kind picks the body, target is the captured
 * receiver and p1 is the call argument. If kind is paired with a wrong target or argument, the
 * call fails with ClassCastException at the cast.
 */
class DispatchingLambda(val target: Any?, val kind: Int) : (Any?) -> Any? {
        override fun invoke(p1 : Any?): Any? {
            // Any kind not listed below, including negative values and values above 28, throws.
            return when(kind) {
                // p1 is ignored and target itself is returned, cast to ViewState (ezpm.interaction.ViewState: the one view-state type the view models use).
                0 -> target as ViewState

                // Kinds 1-3, 9-13, 20, 21, 25 and other: Compose (lazy grids, tooltip, semantics, pull-to-refresh), OkHttp's DiskLruCache, kotlin-reflect, CameraX and mobile_scanner's own lambdas, merged here by R8; nothing in the program builds them (other kinds now throw).
                // Kinds 4-7 (HPPAdapterFactory.HPPPlayWindow, YsApConnectWifiUseCase, YsApConnectWifiViewModel, HPCRequestDelegate accessors) were written against other versions of those hosts; nothing builds them.

                // The result is null when there is no router or no Axiom2Service. Otherwise it is
                // getAreaListSync's result, called on the invoking thread. p1 is unused.
                8 -> {
                    val presenter = target as AreaSelectPresenter
                    // The presenter's view must be a BaseActivity, or the cast throws before any
                    // lookup.
                    val activity = presenter.view as BaseActivity
                    var areas: Any? = null
                    if (RouterFacade.hasInit) {
                        val service = ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service?
                        if (service != null) {
                            areas = service.getAreaListSync(activity)
                        }
                    }
                    areas
                }

                // The stack trace is printed before the UI is touched. The view is read again
                // before each call, so a null view skips that step instead of throwing.
                14 -> {
                    val presenter = target as CloudStoragePresenter
                    val error = p1 as Throwable
                    error.printStackTrace()
                    val loadingView = presenter.view as ICloudStorageContract.View?
                    loadingView?.hideLoading()
                    val errorView = presenter.view as ICloudStorageContract.View?
                    errorView?.showError(ErrorMapper.toErrorInfo(error))
                    Unit
                }

                // Kind 15 (WizardStepThreePresenter.onRequestResult) was written against another version of WizardStepThreePresenter; nothing builds it.

                // Kinds 16, 19, 22 stand inline in OSCWSwitch's completion closure, HttpClientCreator's HttpClient block and
                // CloudStorageActivity's device-select lambda; nothing builds them.

                // Kinds 17, 18 (IsapiSearchHelper.onSearchResult, SadpSearchHelper.compareDevices) were written against other versions of those helpers; nothing builds them.

                // A null selection is ignored; the selection goes to the fragment.
                23 -> {
                    val fragment = target as CloudStorageFragment
                    val device = p1 as SelectCSDevice?
                    if (device != null) {
                        fragment.openDeviceEntry(device)
                    }
                    Unit
                }

                // Kind 24 (the three time inputs' focus-loss lambda: primaryInput / finishPrimaryInput ...) was written against another version of DevTimeSettingActivity; the current one has none of those inputs; nothing builds it.

                // Every click routed here is reported with source Preview, and only the event's id
                // is passed on.
                26 -> {
                    val model = target as BaseVqaResultViewModel
                    val event = p1 as EventItemViewState
                    model.handleIntent(EventClicked(event.eventId, VqaClickSource.Preview))
                    Unit
                }

                // p1 is ignored. The result is target's viewState.
                27 -> (target as ResultPayload).viewState

                // p1 is ignored. DstConfigPresenter.saveTimeZone builds this as its error callback:
                // the loading state is hidden and the kept DST settings are shown again (the call
                // was written as ErrorHandler.handleError).
                28 -> DstConfigPresenter.refreshTimeZone(target as DstConfigPresenter)

                else -> throw IllegalStateException("DispatchingLambda: unknown kind $kind")
            }
    }
}
