/*
 * Loads the external device models that a device supports and stores them in that device's shared
 * data manager, so the guide dialog can show them. getModel shows the cached list at once when it
 * is usable, and otherwise starts a two-step chain. First, capability entries for two
 * AlarmSystemMgr functions are read from the database. Then those capabilities are turned into one
 * multi-property shadow request, and the returned values are parsed into the data manager before
 * view.showList is called. The waiting dialog is opened before the first step, and the error or
 * finally handlers of each step close it.
 */
package hik.common.os.axalarmmodule.add.registermode

import android.annotation.SuppressLint
import android.content.Context

import hik.common.os.axalarmmodule.add.registermode.RegisterGuideDialogContract.IRegisterGuideDialogPresenter
import hik.common.os.axalarmmodule.add.registermode.RegisterGuideDialogContract.IRegisterGuideDialogView
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.database.OTAPInfo
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq.MultiDevicePropReqListDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp.PropShadowItem
import hik.common.os.axalarmmodule.http.resp.AvailableExDeviceResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp.PropActionCap
import hik.common.os.axalarmmodule.http.resp.SupportModelResp
import hik.common.os.axalarmmodule.main.model.ModelRelationItemInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil

class RegisterGuideDialogPresenter(
    val context: Context, view: IRegisterGuideDialogView, private val deviceId: String, private val kmpDeviceId: String
) : BasePresenter(view), IRegisterGuideDialogPresenter {

    val view: IRegisterGuideDialogView
    /**
     * Resolved from the registry by deviceId on first use. getModel reads this shared cache, and
     * the shadow response handler rewrites it.
     */
    private val dataManager: AXEcoDataManager by lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId) }

    init {
        this.view = view
    }

    override fun getModel() {
        // Reuse the cached models unless the device type is 3
        val deviceType = dataManager.deviceType
        // The cache is reused only when both the model list is non-empty and modelRelationItemInfo
        // is set. For example, a null type with an empty list still fetches, and type 3 fetches
        // even with a full cache.
        if ((deviceType == null || deviceType != 3) && dataManager.extDeviceModelList.isNotEmpty() && dataManager.modelRelationItemInfo != null) {
            view.showList()
        } else {
            getSupportExtDeviceModel()
        }
    }

    /**
     * 获取支持的通道
     */
    @SuppressLint("CheckResult")
    private fun getSupportExtDeviceModel() {
        // On success this step leaves the waiting dialog open, and getDeviceSupportExtModel's
        // finally_ closes it.
        view.showWaitingDialog()
        val otapInfoList = ArrayList<OTAPInfo>()
        otapInfoList.add(OTAPInfo("AlarmSystemMgr", "SupportModelInfo"))
        otapInfoList.add(OTAPInfo("AlarmSystemMgr", "AvailableExDeviceInfo"))
        // Only capabilities matching the two domain/function pairs above are requested, using the
        // cached firmware version from dataManager.
        subscribeAsync(AlarmModuleDbHelper.getDeviceCapListByDomainFunctionFromDB(otapInfoList, context, deviceId, kmpDeviceId, dataManager.version),
            object : AXEcoSubscriber<List<PropActionCap>>(null, false, null, deviceId) {
                override fun onNext(t: List<PropActionCap>) {
                    val multiPropShadowReq = MultiPropShadowReq()
                    multiPropShadowReq.multiDevicePropReqList = ArrayList<MultiDevicePropReqListDTO>()
                    // Each capability becomes one request entry, with its domain and its
                    // identifier as propId. An empty result still sends a request with an empty
                    // list.
                    for (otapInfo in t) {
                        multiPropShadowReq.multiDevicePropReqList?.add(
                            MultiDevicePropReqListDTO(
                                deviceId, otapInfo.domain, propId = otapInfo.identifier
                            )
                        )
                    }
                    getDeviceSupportExtModel(multiPropShadowReq)
                }

                // On failure the chain stops here, so both the guide dialog and the waiting dialog
                // are closed.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.dismissDialog()
                    view.dismissWaitingDialog()
                }
            })
    }

    /**
     * 获取通道支持的设备
     */
    @SuppressLint("CheckResult")
    private fun getDeviceSupportExtModel(multiPropShadowReq: MultiPropShadowReq?) {
        // The parameter is nullable, but the only caller passes a request it has just built.
        subscribeAsync(OtapHelper.getMultiPropFromShadow(deviceId, arrayListOf(deviceId), multiPropShadowReq!!),
            object : AXEcoSubscriber<List<PropShadowItem>>(null, true, null, deviceId) {
                // Closes the waiting dialog opened in getSupportExtDeviceModel.
                override fun finally_() {
                    super.finally_()
                    view.dismissWaitingDialog()
                }

                // A failed shadow read also closes the guide dialog, and the data manager is left
                // untouched.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.dismissDialog()
                }

                override fun onNext(t: List<PropShadowItem>) {
                    var supportModelResp: SupportModelResp? = null
                    var availableExDeviceList: ArrayList<AvailableExDeviceResp>? = null
                    // Items are sorted by the runtime type of data. A SupportModelResp is kept,
                    // and a later one overwrites an earlier one. Any AvailableExDeviceResp
                    // elements in list values are gathered across all items.
                    t.forEach {
                        if (it.data is SupportModelResp) {
                            supportModelResp = it.data as SupportModelResp
                        } else if (it.data is List<*>) {
                            (it.data as List<*>).forEach {
                                if (it is AvailableExDeviceResp) {
                                    if (availableExDeviceList == null) {
                                        availableExDeviceList = ArrayList<AvailableExDeviceResp>()
                                    }
                                    availableExDeviceList?.add(it)
                                }
                            }
                        }
                    }
                    // The available-device form wins over SupportModelResp when both are present.
                    // The list is created only when an element is added, so index 0 exists, and
                    // displayModel comes from that first entry alone.
                    if (availableExDeviceList != null) {
                        dataManager.displayModel = availableExDeviceList!![0].displayModel
                        // Earlier results are cleared before refilling so that a repeated fetch
                        // does not add duplicates.
                        dataManager.extDeviceModelList.clear()
                        dataManager.clearChangeExtDeviceModelList()
                        dataManager.modelRelationItemInfo = null
                        val modelRelationItemInfo = ModelRelationItemInfo()
                        availableExDeviceList?.forEach { availableExDevice ->
                            availableExDevice.wirelessInfo?.forEach { wireLessChannel ->
                                wireLessChannel.model?.forEach {
                                    // Models that getDeviceModel cannot map return null and are
                                    // not added as supported. They are still recorded in
                                    // originalModel below, once each.
                                    val extDeviceModelInfo = ExtDeviceModelUtil.getDeviceModel(it, context)
                                    if (extDeviceModelInfo != null) {
                                        dataManager.addSupportExtDeviceModel(extDeviceModelInfo, wireLessChannel.belongDeviceType)
                                    }
                                    if (!modelRelationItemInfo.originalModel.contains(it)) {
                                        modelRelationItemInfo.originalModel.add(it)
                                    }
                                }

                                // Maps each custom model to its device model. A later relation for
                                // the same custom model overwrites the earlier one, and entries
                                // with a null or empty deviceModel are skipped.
                                wireLessChannel.modelRelation?.forEach { modelRelation ->
                                    modelRelation.customModel?.forEach { customModel ->
                                        if (!modelRelation.deviceModel.isNullOrEmpty())
                                            modelRelationItemInfo.correspondRelationship[customModel] = modelRelation.deviceModel!!
                                    }
                                }
                            }
                        }
                        modelRelationItemInfo.availableExDeviceInfo = true
                        // The data manager derives baseModel from the collected relation data. It
                        // is then mapped like the raw models, dropping unmapped names, and stored
                        // as the changed model list.
                        modelRelationItemInfo.baseModel = dataManager.replaceModelsWithDeviceModels(modelRelationItemInfo)
                        val extDeviceModelList: MutableList<ExtDeviceModelInfo> = ArrayList()
                        modelRelationItemInfo.baseModel?.forEach {
                            val extDeviceModelInfo = ExtDeviceModelUtil.getDeviceModel(it, context)
                            if (extDeviceModelInfo != null) {
                                extDeviceModelList.add(extDeviceModelInfo)
                            }
                        }
                        dataManager.setChangeExtDeviceModelList(extDeviceModelList)
                        dataManager.modelRelationItemInfo = modelRelationItemInfo
                    } else if (supportModelResp != null) {
                        dataManager.extDeviceModelList.clear()
                        dataManager.clearChangeExtDeviceModelList()
                        dataManager.modelRelationItemInfo = null
                        val modelRelationItemInfo = ModelRelationItemInfo()
                        supportModelResp!!.detectorModelList?.forEach {
                            val extDeviceModelInfo = ExtDeviceModelUtil.getDeviceModel(it, context)
                            if (extDeviceModelInfo != null) {
                                dataManager.addSupportExtDeviceModel(extDeviceModelInfo)
                            }
                        }
                        supportModelResp!!.sirenModelList?.forEach {
                            val extDeviceModelInfo = ExtDeviceModelUtil.getDeviceModel(it, context)
                            if (extDeviceModelInfo != null) {
                                dataManager.addSupportExtDeviceModel(extDeviceModelInfo)
                            }
                        }
                        supportModelResp!!.keypadModelList?.forEach {
                            val extDeviceModelInfo = ExtDeviceModelUtil.getDeviceModel(it, context)
                            if (extDeviceModelInfo != null) {
                                dataManager.addSupportExtDeviceModel(extDeviceModelInfo)
                            }
                        }
                        supportModelResp!!.remoteModelList?.forEach {
                            val extDeviceModelInfo = ExtDeviceModelUtil.getDeviceModel(it, context)
                            if (extDeviceModelInfo != null) {
                                dataManager.addSupportExtDeviceModel(extDeviceModelInfo)
                            }
                        }
                        // False marks that the list came from SupportModelResp, so the relation
                        // fields stay empty.
                        modelRelationItemInfo.availableExDeviceInfo = false
                        dataManager.modelRelationItemInfo = modelRelationItemInfo
                    }
                    // Runs even when neither form was found. In that case the data manager keeps
                    // its previous contents.
                    view.showList()
                }
            })
    }
}
