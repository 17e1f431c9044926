/*
 * Wraps cloud calls for a transfer result screen. It claims packages for the selected items
 * through a repository observer. For each non-shared site it polls the delegation state on a
 * coroutine scope bound to the main dispatcher. Once the state reads 2, it fires three site
 * requests in parallel and joins their replies. The scope is built on first use and kept for later
 * calls.
 */
package hik.business.os.convergence.feature.site.transfer.presenter

import ezpm.devicesite.SiteDeviceRepository
import app.executors.ContentHelpers
import app.log.Logger2
import ezpm.site.mapper.SiteResponseMapper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import device.transfer.presenter.TransferResultObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.AbsPresenter
import hik.business.os.convergence.feature.site.transfer.contract.ITransferResultContract
import hik.business.os.convergence.feature.site.transfer.ui.TransferResultActivity
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.DayLightZoneTimeBean
import hik.business.os.convergence.model.bean.SiteDetailBean
import hik.business.os.convergence.model.bean.SiteDeviceListBean
import hik.business.os.convergence.model.bean.param.RequestSiteDeviceListParam
import hik.business.os.convergence.model.bean.param.TransferSuccess
import hik.pm.business.hppfoundation.rx.await
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * description: 移交结果Presenter
 */
class TransferResultPresenter(
    successDeviceList: List<String>,
    view : TransferResultActivity
) : AbsPresenter<ITransferResultContract.View>(view) {

    //传递过来的数据
    val serialList = successDeviceList
    /**
     * Results that callers hand in. Nothing in this presenter reads from it or writes to it.
     */
    val results = arrayListOf<Map<String, Any?>>()
    /**
     * Must be assigned before subscribeMaintainPackages is called, because that method reads it at
     * call time.
     */
    var selectedItems: List<String> = emptyList()
    var opsAddDeviceList: List<String> = emptyList()
    /**
     * The scope is created lazily and then shared by every call to handleSuccessSiteInfo. Its
     * SupervisorJob keeps one failed launch from cancelling the other launches.
     */
    private var scope: CoroutineScope? = null

    fun subscribeMaintainPackages(){
        // The current selectedItems are passed with the flag true. The observer gets this
        // presenter so that it can report the outcome.
        val observalbe = SiteDeviceRepository.getInstance().claimPackage(this.selectedItems, true)
        ContentHelpers.applyIoMain(observalbe).subscribeWith(TransferResultObserver(this)).addDisposable()
    }


    /**
     * 轮询未共享站点的托管状态，状态为2时加载站点详情，每个站点最多查询10次，间隔5秒
     */
    fun handleSuccessSiteInfo(list: List<TransferSuccess>?) {
        // The scope is copied into a local first, so the null check and the launch both use the
        // same instance.
        var currentScope = scope
        if (currentScope == null) {
            currentScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            scope = currentScope
        }
        currentScope.launch {
            if(list == null)
                return@launch
            // Sites are polled one after another, not in parallel. A site that never reaches 2
            // holds the loop for up to 10 requests and 9 waits of 5 s, which is about 45 s.
            for (item in list) {
                if(item.shared)
                    continue
                var polling = true
                var index = 0
                while (polling) {
                    try {
                        // This call suspends until the single mapped state arrives on the main
                        // dispatcher.
                        val state = ContentHelpers.applyIoMainSingle(
                            CloudRetrofitClient.getInstance()
                                .api
                                .siteDelegateState(item.siteId)
                                .map(SiteResponseMapper(23))
                        )
                            .singleOrError()
                            .await()
                        if (state == 2) {
                            // loadSiteDetails only subscribes and returns at once, so polling
                            // continues without waiting for the details.
                            loadSiteDetails(item.siteId)
                            polling = false
                        }
                    }catch (e:Exception){
                        Logger2.e("TransferResultPresenter",e.message)
                        // Any error ends polling for this site only; the loop then moves on to the
                        // next item.
                        polling = false
                    }
                    // Every exit path still passes through the counter and the delay. For example,
                    // a success on attempt 3 still waits 5 s before the next site is checked.
                    index++
                    if (index >= 10) {
                        polling = false
                        // On the tenth attempt, continue skips the delay and the loop exits right
                        // away.
                        continue
                    }
                    delay(5000)
                }
            }
        }
    }


    fun loadSiteDetails(siteId: String) {
        // Each request falls back to an empty BaseObjectBean on error. This way zip still emits
        // when one or two of the calls fail.
        val siteDetail = CloudRetrofitClient.getInstance().api.requestSiteDetailInfo(siteId, 2)
            .subscribeOn(Schedulers.trampoline())
            .onErrorReturn { BaseObjectBean() }
        val dayLightZoneTime = CloudRetrofitClient.getInstance().api.requestDayLightZoneTime(siteId)
            .subscribeOn(Schedulers.trampoline())
            .onErrorReturn { BaseObjectBean() }
        val param = RequestSiteDeviceListParam()
        param.siteId = siteId
        val deviceList = CloudRetrofitClient.getInstance().api.requestSiteDeviceList(param)
            .subscribeOn(Schedulers.trampoline())
            .onErrorReturn { BaseObjectBean() }
        // zip waits for one reply from each of the three sources and pairs them into a Triple.
        Observable.zip(siteDetail, dayLightZoneTime, deviceList, {
                detail: BaseObjectBean<SiteDetailBean>,
                zoneTime: BaseObjectBean<DayLightZoneTimeBean>,
                devices: BaseObjectBean<SiteDeviceListBean> ->
            Triple(detail, zoneTime, devices)
        }).flatMap { Observable.just(it) }
            .flatMap { Observable.just(it) }
            .subscribeOn(Schedulers.trampoline())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({

            },{

            })
    }
}
