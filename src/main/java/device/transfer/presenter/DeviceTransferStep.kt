/*
 * Runs the stages of DeviceTransferPresenter's RxJava chains as one function object whose step
 * number chooses the stage. Middle stages work on owner.deviceModels, the list that loadDevicePage
 * resets and the final cache copies, and emit an Observable for the next flatMap. End stages hand
 * the value to the presenter's static handlers. Step 1 prunes serials that the SaaS check returns,
 * step 2 requests device types, step 4 marks matches and step 6 turns a page of summaries into
 * models. Steps 3, 5 and 7, through else, report errors, and step 0 shows the history result.
 */
package device.transfer.presenter

import ezpm.listener.ListenerAdapter
import app.navhost.ResponseMapper
import app.register.CallbackDispatcher
import io.reactivex.Observable

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.site.transfer.model.DeviceListModel
import hik.business.os.convergence.feature.site.transfer.model.SharedInfo
import hik.business.os.convergence.model.bean.DeviceCategoryListBean
import hik.business.os.convergence.model.bean.DeviceListBean
import hik.business.os.convergence.model.bean.HcDeviceListBean
import hik.business.os.convergence.model.bean.param.DeviceCategoryListParam
import hik.business.os.convergence.model.bean.param.DeviceList

// The step index selects which stage of the presenter's request chains this function runs.
class DeviceTransferStep(private val owner: DeviceTransferPresenter, private val step: Int) :
    Function1<Any?, Any> {
    /**
     * Each step casts value to the type its stage emits, so a step wired to the wrong stage throws
     * ClassCastException. Steps 1, 2, 4 and 6 return an observable that continues the chain. Steps
     * 0, 3, 5 and the else branch end it by handing off to the presenter.
     */
    override fun invoke(value: Any?): Any {
        // Ending steps return the Unit of the presenter call. That satisfies the Any result but
        // carries no data.
        return when (step) {
            0 -> {
                DeviceTransferPresenter.showTransferResult(owner, value as DeviceListBean)
            }
            1 -> {
                val bean = value as DeviceListBean
                val list = bean.list
                val models = owner.deviceModels
                // Each listed serial removes at most the first model with that serial. The break
                // is needed because continuing the loop over a list just modified would throw
                // ConcurrentModificationException. Example: models A, B, C with reply [B] leave A,
                // C.
                if (!list.isNullOrEmpty()) {
                    for (deviceSerial in bean.list) {
                        for (deviceModel in models) {
                            if (deviceModel.deviceSerial == deviceSerial) {
                                models.remove(deviceModel)
                                break
                            }
                        }
                    }
                }
                // The same list object is emitted, so step 2 receives the pruned models rather
                // than a copy.
                Observable.just(owner.deviceModels)
            }
            2 -> {
                val models = value as  ArrayList<DeviceListModel>
                // An empty list skips the type request and passes the empty list on unchanged.
                if (models.isNotEmpty()) {
                    val categoryListParam = DeviceCategoryListParam()
                    val deviceList = ArrayList<DeviceList>()
                    for (model in models) {
                        // The DeviceList arguments are the custom type, the serial and the real
                        // type, in that order, taken from each model.
                        deviceList.add(DeviceList(model.deviceType, model.deviceSerial, model.deviceRealType))
                    }
                    categoryListParam.deviceList = deviceList
                    CloudRetrofitClient.getInstance().getApi().getDeviceType(categoryListParam)
                        .map(CallbackDispatcher(ResponseMapper(19),13))
                        .flatMap(
                            // Step 4 returns the next Observable; the adapter is typed Any? -> Any?.
                            ListenerAdapter(DeviceTransferStep(owner,4),15)
                                as io.reactivex.functions.Function<Any?, Observable<Any>>
                        )
                } else {
                    Observable.just(owner.deviceModels)
                }
            }
            3 -> {
                DeviceTransferPresenter.handleTransferError(owner, value as Throwable)
            }
            4 -> {
                val deviceCategoryListBean = value as DeviceCategoryListBean
                val size: Int = deviceCategoryListBean.deviceList.size
                val models = owner.deviceModels
                // Categories are applied only when the reply has exactly as many entries as there
                // are models. Example: three models and a two-entry reply leave every model
                // untouched.
                if (size != models.size) {
                    Observable.just(models)
                } else {
                    for (deviceModel in owner.deviceModels) {
                        for (deviceList in deviceCategoryListBean.deviceList) {
                            // Entries are matched by serial. If several reply entries share a
                            // serial, the last one's category and subtype remain.
                            if (deviceList.deviceSerial == deviceModel.deviceSerial) {
                                deviceModel.isSaasCompatible = true
                                deviceModel.deviceCategory = deviceList.deviceCategory
                                deviceModel.subType= deviceList.deviceSubType
                            }
                        }
                    }
                    Observable.just(models)
                }
            }
            5 -> {
                DeviceTransferPresenter.showErrorInfo(owner, value as Throwable)
            }
            6 -> {
                val bean = value as HcDeviceListBean

                val list = bean.deviceSummaryInfos
                if (!list.isNullOrEmpty()) {
                    for (info in bean.deviceSummaryInfos) {
                        if (info.deviceShareInfo != null) {
                            // A device whose share info has isShared == 2 with no invite info is
                            // skipped and never becomes a model. Devices without share info are
                            // always kept.
                            if (info.deviceShareInfo.isShared == 2 && (info.deviceShareInfo.inviteInfo == null || info.deviceShareInfo.inviteInfo.length == 0)) {
                                continue
                            }
                        }
                        val deviceListModel = DeviceListModel()
                        deviceListModel.name = info.name
                        deviceListModel.deviceSerial = info.deviceSerial
                        deviceListModel.deviceType = info.customType
                        deviceListModel.deviceRealType = info.deviceType
                        deviceListModel.version = info.version
                        // sharedInfo is created only when the summary carries share info, so it
                        // stays at its default for the rest.
                        if (info.deviceShareInfo != null) {
                            deviceListModel.sharedInfo = SharedInfo()
                            deviceListModel.sharedInfo?.inviterName = info.deviceShareInfo.inviterName
                            deviceListModel.sharedInfo?.inviteUserId = info.deviceShareInfo.inviteUserId
                            deviceListModel.sharedInfo?.inviteInfo = info.deviceShareInfo.inviteInfo
                            deviceListModel.sharedInfo?.isShared = info.deviceShareInfo.isShared
                            deviceListModel.sharedInfo?.permission = info.deviceShareInfo.permission
                        }
                        // Models are appended, so each page adds to the models from earlier pages
                        // until page 0 clears the list.
                        owner.deviceModels.add(deviceListModel)
                    }
                }
                // The page bean is passed on unchanged so the success handler can read its paging
                // data.
                Observable.just(bean)
            }
            else -> DeviceTransferPresenter.handleHistoryError(owner, value as Throwable)
        }
    }
}
