/*
 * Drives a device list screen through RxJava chains against the cloud API, with each stage run by
 * a DeviceTransferStep picked by step number. loadDevicePage fetches pages of device summaries
 * into deviceModels. showPageResult then either requests the next page or copies the gathered
 * models into the DeviceManager singleton. queryDeviceSaasStatus drops devices the SaaS check
 * lists and tags the rest with categories. fetchTransferHistory moves to the next screen or
 * prompts about the serials its reply lists. Network calls run on the io scheduler and deliver on
 * the main thread, and most UI handlers return early when the view is detached.
 */
package device.transfer.presenter

import android.os.Handler
import android.os.Looper
import android.view.View

import app.ui.BasePresenter2
import app.ui.BaseView2
import ezpm.callbacks.CapturingFunction1
import ezpm.config.DefaultStrings
import ezpm.config.QueryFunction
import ezpm.contract.ViewContract
import ezpm.dialog10.AlertBuilder
import ezpm.dispatch.CallbackDispatcher as DialogDispatcher
import ezpm.listener.ListenerAdapter
import app.navhost.ResponseMapper
import ezpm.paging.PageLoadCallback
import app.register.CallbackDispatcher
import io.reactivex.Observable
import app.transfer.listener.DeviceListListeners
import hik.business.os.convergence.feature.site.transfer.manager.DeviceManager

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.site.transfer.model.DeviceListModel
import hik.business.os.convergence.feature.site.transfer.ui.DeviceListActivity
import hik.business.os.convergence.model.bean.DeviceListBean
import hik.business.os.convergence.model.bean.HcDeviceListBean
import hik.business.os.convergence.model.bean.param.DevicesParam
import hik.common.os.switchlanguage.util.CommonUtil
import hik.pm.business.hppfoundation.error.ErrorMapper

class DeviceTransferPresenter : BasePresenter2<BaseView2>() {

    /**
     * Accumulates the models that step 6 builds across pages and is cleared only when page 0
     * loads. Step 1 removes entries from it and step 4 edits entries in place, so later stages and
     * the final cache all see this same list object.
     */
    var deviceModels: ArrayList<DeviceListModel> = ArrayList()

    companion object {
        @JvmStatic
        fun showPageResult(
            presenter: DeviceTransferPresenter,
            hcListBean: HcDeviceListBean,
            pageIndex: Int,
            sessionId: String,
            cachedDeviceModels: ArrayList<*>
        ) {
            // When detached, neither the next page request nor the caching below runs, so a fetch
            // started on a closed screen stops here.
            if (!presenter.isViewAttached()) return
            val activity = presenter.mView as DeviceListActivity
            val formatString = CommonUtil.getFormatString(
                activity,
                R.string.hpp_device_sync_fetch_device_count_msg,
                presenter.deviceModels.size
            )
            // The count shows every model gathered so far, not only this page, because
            // deviceModels keeps growing from page to page.
            activity.binding.tvDeviceCount.text = formatString
            if (hcListBean.page.hasNext) {
                // The next request uses pageIndex + 8 and passes true, which lets loadDevicePage
                // past its guard on non-zero indexes; for example, page 0 with hasNext leads to
                // loadDevicePage(8, sessionId, true).
                presenter.loadDevicePage(pageIndex + 8, sessionId, true)
            } else {
                // After the last page, caching runs one second later on the main looper. It is not
                // cancelled through compositeDisposable.
                Handler(Looper.getMainLooper()).postDelayed({
                    cacheDeviceList(cachedDeviceModels as ArrayList<DeviceListModel>, presenter)
                }, 1000)
            }

        }


        @JvmStatic
        fun cacheDeviceList(
            cachedDeviceModels: ArrayList<DeviceListModel>,
            presenter: DeviceTransferPresenter
        ) {
            // Clears and refills the singleton's list in place, so any holder of that same list
            // sees the new contents; this runs even when the view is detached.
            val devices = DeviceManager.getInstance().devices
            devices.clear()
            devices.addAll(cachedDeviceModels)
            if (presenter.isViewAttached()) {
                (presenter.mView as ViewContract).hideLoading()
                // refreshDeviceList shows the cached list, ends the syncing views and applies the tip.
                (presenter.mView as DeviceListActivity).refreshDeviceList()
            }
        }

        @JvmStatic
        fun queryDeviceSaasStatus(
            presenter: DeviceTransferPresenter,
            pageIndex: Int,
            sessionId: String,
            hcListBean: HcDeviceListBean
        ) {
            val models = presenter.deviceModels
            // With no models to check, the screen is refreshed directly and no SaaS or type
            // request is made.
            if (models.isEmpty()) {
                (presenter.mView as ViewContract).hideLoading()
                // refreshDeviceList shows the empty list, ends the syncing views and applies the tip.
                (presenter.mView as DeviceListActivity).refreshDeviceList()
                return
            }
            val deviceSerialList = ArrayList<String>()
            for (deviceModel in models) {
                deviceSerialList.add(deviceModel.deviceSerial)
            }
            val devicesParam = DevicesParam()
            devicesParam.devices = deviceSerialList
            // Stages: the SaaS check, then step 1 drops the serials the reply lists, then step 2
            // requests types for the remaining models and step 4 tags them. Success goes to
            // CapturingFunction1 with the page state, and errors go to step 3.
            CloudRetrofitClient.getInstance().api.isDeviceAddedInSaas(devicesParam)
                .map(CallbackDispatcher(ResponseMapper(15),7))
                .flatMap(
                    ListenerAdapter(DeviceTransferStep(presenter,1),11) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>
                )
                .flatMap(
                    ListenerAdapter(DeviceTransferStep(presenter,2),12) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>
                )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    ListenerAdapter(CapturingFunction1(presenter, hcListBean, pageIndex, sessionId,1),13),
                    ListenerAdapter(DeviceTransferStep(presenter,3),14)
                ).apply {
                    // Keeping the subscription in compositeDisposable lets it be disposed together
                    // with the presenter's other requests.
                    presenter.compositeDisposable.add(this)
                }
        }


        @JvmStatic
        fun handleTransferError(presenter: DeviceTransferPresenter, throwable: Throwable) {
            // This is the error handler of the SaaS chain, through step 3. Besides the error, it
            // also ends the syncing views that loadDevicePage showed.
            if (!presenter.isViewAttached()) return
            (presenter.mView as ViewContract).hideLoading()
            (presenter.mView as DeviceListActivity).showError(ErrorMapper.toErrorInfo(throwable))
            (presenter.mView as DeviceListActivity).hideLoading2() // the old updateTransState: ends the syncing views that loadDevicePage showed
        }

        @JvmStatic
        fun handleHistoryError(presenter: DeviceTransferPresenter, throwable: Throwable) {
            // This is the error handler of the page loading chain, reached through step 7 and the
            // else branch of DeviceTransferStep.
            if (!presenter.isViewAttached()) return
            (presenter.mView as ViewContract).hideLoading()
            (presenter.mView as DeviceListActivity).showError(ErrorMapper.toErrorInfo(throwable))
            (presenter.mView as DeviceListActivity).hideLoading2() // the old updateTransState: ends the syncing views that loadDevicePage showed
        }

        @JvmStatic
        fun showErrorInfo(presenter: DeviceTransferPresenter, throwable: Throwable) {
            if (!presenter.isViewAttached()) return
            (presenter.mView as ViewContract).hideLoading()
            (presenter.mView as DeviceListActivity).showError(ErrorMapper.toErrorInfo(throwable))
        }

        @JvmStatic
        fun showTransferResult(presenter: DeviceTransferPresenter, deviceListBean: DeviceListBean) {
            if (!presenter.isViewAttached()) return
            (presenter.mView as ViewContract).hideLoading()
            if (deviceListBean.list.isNullOrEmpty()) {
                // Every selected device can move on: open the next step.
                (presenter.mView as DeviceListActivity).navigateToNext()
            } else {
                val snList: List<String>? = deviceListBean.list
                var message: String
                val activity = (presenter.mView as DeviceListActivity)
                if (snList == null) {
                    activity.navigateToNext()
                } else {
                    message = activity.getString(R.string.kOSCVGDeviceTransferTip1) + "\n"
                    // When the reply lists as many serials as are selected, a second tip replaces
                    // the heading and no device names are listed.
                    if (snList.size == activity.selectedSerials.size) {
                        message = activity.getString(R.string.kOSCVGDeviceTransferTip2)
                    } else {
                        val selectedDevices = DeviceManager.getInstance().getSelectedDevices()
                        val deviceNames = ArrayList<String>()
                        for (item in snList) {
                            for (deviceModel in selectedDevices) {
                                if (deviceModel.deviceSerial == item) {
                                    if (deviceModel.name.isNotEmpty()) {
                                        deviceNames.add(deviceModel.name)
                                        break
                                    }
                                    deviceNames.add(deviceModel.deviceSerial)
                                    break
                                }
                            }
                        }
                        // Numbering starts at 1 and counts only the devices that matched, so
                        // unmatched serials leave no gaps.
                        var index = 1
                        for (name in deviceNames) {
                            message += "$index.$name\n"
                            index++
                        }
                    }
                    val builder = AlertBuilder()
                    builder.setType(3)
                    // The builder shows the text below the heading through title.
                    builder.message = ""
                    builder.title = message
                    builder.autoDismiss = true
                    builder.positiveText = activity.getString(R.string.kOSCVGSkip)
                    // Skip's handler is given the listed serials and the activity, and Re-apply
                    // gets its own listener on the activity.
                    builder.positiveListener = DialogDispatcher(15, snList, activity)
                    builder.negativeText = activity.getString(R.string.kOSCVGReApply)
                    builder.negativeListener = DeviceListListeners(activity)
                    // The dialog cannot be cancelled, so the user has to choose Skip or Re-apply.
                    builder.cancelable = false
                    builder.buildPrompt().show(activity.supportFragmentManager, "")
                }
            }
        }

    }

    /**
     * Without an attached view, no request is made and no loading indicator is shown.
     */
    fun fetchTransferHistory(deviceSerialList: ArrayList<String>) {
        if (!isViewAttached()) return

        (mView as ViewContract).showLoading()

        val devicesParam = DevicesParam()
        devicesParam.devices = deviceSerialList
        // Results go to step 0 and errors to step 5. Unlike the transfer and history error paths,
        // step 5 does not call hideLoading2.
        CloudRetrofitClient.getInstance().api.deviceTransferHistory(devicesParam)
            .map(CallbackDispatcher(ResponseMapper(12),4))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(
                ListenerAdapter(DeviceTransferStep(this,0),16),
                ListenerAdapter(DeviceTransferStep(this,5),17)
            ).apply {
                compositeDisposable.add(this)
            }
    }

    /**
     * Fetches one page of device summaries into deviceModels. A non-zero i goes ahead only when b
     * is true, as showPageResult passes it, and i == 0 starts over by clearing the list. Example:
     * loadDevicePage(8, s, false) returns without a request.
     */
    fun loadDevicePage(i: Int, sessionid: String, b: Boolean) {
        if (!isViewAttached()) return
        if(!b && i>0) {
            return
        }
        if (i == 0) {
            deviceModels.clear()
        }
        val activity = mView as DeviceListActivity
        // Every page, not only the first, shows the fetching views, resets the count to 0 and
        // hides the selection controls.
        activity.binding.llSyncDevice.visibility = View.VISIBLE
        activity.binding.animationView.visibility = View.VISIBLE
        activity.binding.animationView.playAnimation()
        activity.binding.tvDeviceCount.text =
            CommonUtil.getFormatString(activity, R.string.hpp_device_sync_fetch_device_count_msg, 0)
        // The views that the screen's initView hides while fetching and hideLoading2 /
        // refreshDeviceList show again.
        activity.binding.clSelectButton.visibility = View.GONE
        activity.binding.deviceSite.visibility = View.GONE
        activity.binding.deviceFilter.visibility = View.GONE

        (if (i == 0) {
            // Page 0 always asks for the transfer domain afresh before the device query, whatever
            // value is cached.
            CloudRetrofitClient.getInstance().api.getTransferDomain()
                .flatMap(CallbackDispatcher(ResponseMapper(17),11) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<String>>)
        } else {
            // Later pages reuse the cached transfer domain (DefaultStrings.empty, which
            // ResponseMapper sets from the domain reply) when it is non-empty and fall back to a
            // domain request otherwise.
            if (DefaultStrings.empty.isNotEmpty()) Observable.just(DefaultStrings.empty) else CloudRetrofitClient.getInstance().api.getTransferDomain()
                .flatMap(CallbackDispatcher(ResponseMapper(17),11) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<String>>)
        })
            .flatMap(
                CallbackDispatcher(QueryFunction(i,sessionid,1),14) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>
            )
            .flatMap(CallbackDispatcher(ResponseMapper(20),15) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
            .flatMap(
                ListenerAdapter(DeviceTransferStep(this,6),18) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>
            )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                ListenerAdapter(PageLoadCallback(this,i,sessionid,2),19),
                ListenerAdapter(DeviceTransferStep(this,7),20)
            ).apply {
                compositeDisposable.add(this)
            }
    }

}
