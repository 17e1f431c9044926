/*
 * Turns the device-access module's callbacks into app-side actions for one AddDeviceModel,
 * choosing the action by the integer given at construction. DeviceAccessManager registers type 0
 * and type 1 instances on AddDeviceDataInstance as its exit and success callbacks. Those two
 * branches read the fields DeviceAccessManager holds (addDeviceModel, addType, addCallback,
 * successResponse, combineResponse), so startDeviceAdd must have filled them first. Both branches
 * share one teardown of scanning state, guarded by DeviceAccessManager.callbacksRegistered, and
 * both end by finishing the device-access screens. The remaining types work on Rx streams: type 2
 * subscribes to a given stream, and every other value builds the stream of a combined add
 * response.
 */
package app.webview2

import android.content.Intent
import android.text.TextUtils
import app.torvarex.AppHelper
import ezpm.adddevice.AddDeviceNavigator
import ezpm.adddevice.AddDeviceStore
import ezpm.packages.launchAddDeviceResult
import ezpm.devicesite.HcbDeviceAdder
import dialog.manager.DialogTaskManager
import ezpm.deviceaccess.presenter.AddDeviceHandler
import app.log.Logger2 as AppLog
import io.reactivex.Observable
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.view.AddDeviceResultActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.convergence.model.bean.SiteDeviceListBean
import hik.business.os.convergence.model.bean.hcb.AddDeviceCombineResponse
import hik.business.os.convergence.model.bean.hcb.AddDeviceResponse
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceResult
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.netconnect.SmartAddCameraHelper
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import hik.pm.business.sadp.sdk.SadpServer
import java.util.EnumMap

/**
 * Dispatches on callbackType: 0 handles leaving device access, 1 handles success after config and
 * add, 2 subscribes to the Observable passed in, and any other value maps an HCBAddDeviceResult. Each
 * branch casts p1 to its own type, so a mismatched argument throws ClassCastException.
 */
class AddDeviceResultHandler(
    private val addDeviceModel: AddDeviceModel,
    private val callbackType: Int
) : Function1<Any?, Any?> {

    /**
     * Defaults to type 2, so p1 must be an Observable stream.
     */
    constructor(addDeviceModel: AddDeviceModel) : this(addDeviceModel, 2)

    /**
     * Returns Unit for types 0 and 1 and null for type 2. Every other value returns the Observable
     * built by Observable.just or the value from HcbDeviceAdder.
     */
    override fun invoke(p1: Any?): Any? = when (callbackType) {
        0 -> {
            AppLog.d("DeviceAccessModule", "${addDeviceModel.serial} exitDeviceAccessCallBack")
            // The teardown runs only while callbacksRegistered is false, and it sets the flag to
            // true at the end. Whichever of the exit or success callbacks arrives first does the
            // teardown, and the other skips it until something sets the flag back to false. With
            // the flag's initial value of true, the block is skipped.
            if (!DeviceAccessManager.callbacksRegistered) {
                // UNACTIVE is added before the scan starts and is removed in both the result
                // callback and the error callback below, so a failed scan still lifts the
                // condition.
                DialogTaskManager.addCondition(DialogTaskCondition.UNACTIVE)
                SmartAddCameraHelper.getInstance().stopSadp()
                AddDeviceStore.getInstance().addDeviceModel = null
                SadpServer.getInstance()
                    .scanDevices()
                    .subscribe({
                        DialogTaskManager.removeCondition(DialogTaskCondition.UNACTIVE)
                    }, {
                        DialogTaskManager.removeCondition(DialogTaskCondition.UNACTIVE)
                    })
                DeviceAccessManager.callbacksRegistered = true
            }
            AppLog.d("DeviceAccessModule", "finishAllDeviceAccessActivity called")
            // This runs even when the teardown was skipped, so leaving always finishes the
            // activities matching this string.
            AppHelper.getInstance().finishActivitiesMatching("hik.common.os.deviceaccess")
            Unit
        }

        1 -> {
            // A null p1, or one that is not a HashMap, fails this cast before any teardown or
            // logging is done.
            @Suppress("UNCHECKED_CAST")
            val actionMap = p1 as HashMap<Any, Any>
            AppLog.d("DeviceAccessModule", "${addDeviceModel.serial} successFromHppConfigAndAdd")
            // This is the same guarded teardown as in the exit branch, so a success followed by an
            // exit tears down only once.
            if (!DeviceAccessManager.callbacksRegistered) {
                DialogTaskManager.addCondition(DialogTaskCondition.UNACTIVE)
                SmartAddCameraHelper.getInstance().stopSadp()
                AddDeviceStore.getInstance().addDeviceModel = null
                SadpServer.getInstance()
                    .scanDevices()
                    .subscribe({
                        DialogTaskManager.removeCondition(DialogTaskCondition.UNACTIVE)
                    }, {
                        DialogTaskManager.removeCondition(DialogTaskCondition.UNACTIVE)
                    })
                DeviceAccessManager.callbacksRegistered = true
            }
            // A missing "deviceSerial" key gives an empty string. Any other value is turned into
            // text with toString; for example, a Long 123 becomes "123".
            val deviceSerial = (actionMap["deviceSerial"] ?: "").toString()
            val activity = AppHelper.getInstance().currentActivity
            // With no current activity, nothing is launched, no success event is logged and no
            // screens are finished, though the teardown above has already run.
            if (activity != null) {
                AppLog.d("DeviceAccessModule", "$deviceSerial handleAddDeviceDone")
                // The success event is logged before the branch, so it is sent even when a branch
                // below throws AssertionError.
                FlurryReporter.logEnumEvent(
                    FlurryAnalysisEnum.MANUALLY_ADD_DEVICE_RESULT,
                    EnumMap<FlurryAnalysisEnum, FlurryAnalysisEnum>(FlurryAnalysisEnum::class.java)
                        .also {
                            it[FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION] = FlurryAnalysisEnum.DEVICE_ADD_SUCCESS
                        }
                )
                // Branches are tried in order, so an HCC add wins over a business add. The stored
                // success response is used only when neither flag is true, and a null
                // addDeviceModel also falls to that last branch.
                when {
                    DeviceAccessManager.addDeviceModel?.isAddToHcc == true -> {
                        val siteId = AddDeviceDataInstance.instance.siteID
                        // isSd is false only when siteID is an empty string; a null ID or any
                        // non-empty ID gives true.
                        val isSd = siteId == null || siteId.length > 0
                        // No success response is read here, so the result page gets fixed
                        // placeholder extras apart from the serial and the HCC device info.
                        val intent = Intent(activity, AddDeviceResultActivity::class.java)
                            .putExtra("addResult", true)
                            .putExtra("deviceCategory", SiteDeviceCategory.UNKNOWN)
                            .putExtra("deviceName", "")
                            .putExtra("deviceSerial", deviceSerial)
                            .putExtra("isTooLow", false)
                            .putExtra("isOem", false)
                            .putExtra("isNVRSupportCloudStorage", false)
                            .putExtra("is_must_upgrade", false)
                            .putExtra("device_sub_type", SiteDeviceSubType.UNKNOWN)
                            .putExtra("have_config_permission", false)
                            .putExtra("add_to_hcc_device_info", DeviceAccessManager.addDeviceModel?.addToHccDeviceInfo)
                            .putExtra("add_to_hcc", true)
                        // The last argument is true only when addDeviceModel is non-null and its
                        // isNeedToDeviceConfig is true.
                        launchAddDeviceResult(
                            activity,
                            DeviceAccessManager.addType,
                            AddDeviceDataInstance.instance.siteID ?: "",
                            DeviceAccessManager.addCallback,
                            intent,
                            isSd,
                            DeviceAccessManager.addDeviceModel?.isNeedToDeviceConfig == true
                        )
                    }

                    DeviceAccessManager.addDeviceModel?.isForBusiness == true -> {
                        val siteId = AddDeviceDataInstance.instance.siteID
                        val isSd = siteId == null || siteId.length > 0
                        // This branch needs combineResponse to be set on DeviceAccessManager. If
                        // it is null, the AssertionError below ends the call after the success
                        // event has been logged.
                        val combineResponse = DeviceAccessManager.combineResponse

                        if (combineResponse != null) {
                            val list = arrayListOf<SiteDeviceListBean.ListBean>()
                            // The bean takes its fields from the combined response's device, and
                            // the serial is also used as the name. A null numeric category is
                            // passed as 0.
                            val bean = SiteDeviceListBean.ListBean().apply {
                                this.deviceSerial = combineResponse.device.deviceSerial
                                this.deviceCategory = combineResponse.device.siteDeviceCategory
                                this.deviceName = combineResponse.device.deviceSerial
                                this.id = combineResponse.device.id
                                this.areaId = combineResponse.device.areaId
                                this.errorCode = combineResponse.device.errorCode
                                setDeviceCategoryByInt(combineResponse.device.deviceCategory ?: 0)
                            }
                            list.add(bean)
                            if (list.size > 1) {
                                val dlist = arrayListOf<String>()
                                val nlist = arrayListOf<String>()
                                val resultList = arrayListOf<AddDeviceResponse>()
                                // Each bean becomes one AddDeviceResponse. The constructor call
                                // passes only the numeric category, so the category object is
                                // copied into siteDeviceCategory afterwards.
                                list.forEach {
                                    dlist.add(it.deviceSerial)
                                    nlist.add(it.deviceName)
                                    resultList.add(
                                        AddDeviceResponse(
                                            it.deviceSerial,
                                            it.errorCode,
                                            it.deviceCategoryByInt,
                                            it.id,
                                            it.areaId
                                        ).also {
                                            response -> response.siteDeviceCategory = it.deviceCategory }
                                    )
                                }
                                AddDeviceNavigator.showAddDeviceResult(
                                    AddDeviceDataInstance.instance.siteID ?: "",
                                    isSd,
                                    resultList
                                )
                            } else {
                                // With a single bean, its device type is stored in AddDeviceStore
                                // before the result page is shown; the multi-bean path does not do
                                // this.
                                val listBean = list[0]
                                AddDeviceStore.getInstance().setDeviceType(listBean.deviceType)
                                val resultList2 = arrayListOf<AddDeviceResponse>()
                                resultList2.add(
                                    AddDeviceResponse(
                                        listBean.deviceSerial,
                                        listBean.errorCode,
                                        listBean.deviceCategoryByInt,
                                        listBean.id,
                                        listBean.areaId
                                    ).also { it.siteDeviceCategory = listBean.deviceCategory }
                                )
                                AddDeviceNavigator.showAddDeviceResult(
                                    AddDeviceDataInstance.instance.siteID ?: "",
                                    isSd,
                                    resultList2
                                )
                            }
                        } else {
                            throw AssertionError()
                        }
                    }

                    else -> {
                        val siteId = AddDeviceDataInstance.instance.siteID
                        val isSd = siteId == null || siteId.length > 0
                        // This path needs successResponse; when it is null, an AssertionError is
                        // thrown.
                        if (DeviceAccessManager.successResponse != null) {
                            val successResponse = DeviceAccessManager.successResponse!!
                            // A null or empty type from the site model falls back to the type held
                            // by AddDeviceDataInstance, and whichever type results is stored in
                            // AddDeviceStore.
                            var deviceType = successResponse.siteDeviceModel.deviceType
                            if (TextUtils.isEmpty(deviceType)) {
                                deviceType = AddDeviceDataInstance.instance.deviceType
                            }
                            AddDeviceStore.getInstance().setDeviceType(deviceType)
                            val intent = Intent(activity, AddDeviceResultActivity::class.java).apply {
                                putExtra("addResult", true)
                                putExtra("deviceCategory", successResponse.deviceCategory)
                                putExtra("deviceName", successResponse.deviceName)
                                putExtra("deviceSerial", successResponse.deviceSerial)
                                putExtra("isNVRSupportCloudStorage", successResponse.isSupportCloudStorage)
                                putExtra("device_sub_type", successResponse.siteDeviceModel.deviceSubType)
                                putExtra("have_config_permission", successResponse.siteDeviceModel.hasConfigPermission())

                                val requestUpgradeBean = successResponse.requestUpgradeBean
                                // is_must_upgrade is added only when the upgrade results are
                                // non-empty. It is true only if the first result's mustUpgrade
                                // equals 1; otherwise the extra is left out.
                                if (requestUpgradeBean.results != null && !requestUpgradeBean.results.isEmpty()) {
                                    putExtra("is_must_upgrade", requestUpgradeBean.results[0].mustUpgrade == 1)
                                }
                            }

                            // This is the same launch as in the HCC branch, but with the intent
                            // filled from the stored success response.
                            launchAddDeviceResult(
                                activity,
                                DeviceAccessManager.addType,
                                AddDeviceDataInstance.instance.siteID ?: "",
                                DeviceAccessManager.addCallback,
                                intent,
                                isSd,
                                DeviceAccessManager.addDeviceModel?.isNeedToDeviceConfig == true
                            )
                        } else {
                            throw AssertionError()
                        }
                    }
                }
                AppLog.d("DeviceAccessModule", "finishAllNetConfigActivity called")
                AppLog.d("DeviceAccessModule", "finishAllDeviceAccessActivity called")
                // Both finish calls run after the result page is launched, so the device-access
                // and manual-add screens close behind it.
                AppHelper.getInstance().finishActivitiesMatching("hik.common.os.deviceaccess")
                AppHelper.getInstance().finishActivitiesMatching("ManualAddDeviceActivity")
            }
            Unit
        }

        2 -> {
            // Values from the stream are ignored, and only errors are handled, by an
            // AddDeviceHandler of type 3 for the same model. This branch returns null rather than
            // Unit.
            @Suppress("UNCHECKED_CAST")
            (p1 as Observable<Any?>).subscribe({ }, AddDeviceHandler(addDeviceModel, 3))
            null
        }

        else -> {
            // A null p1, or one that is not an HCBAddDeviceResult, fails this cast. Every
            // callbackType other than 0, 1 and 2 lands here, negatives included.
            val hcbResult = p1 as HCBAddDeviceResult
            val taskId = hcbResult.taskId
            // A non-empty taskId yields an immediate single-value Observable carrying the serial with an
            // empty string. A null or empty taskId is resolved by HcbDeviceAdder.
            if (taskId != null && taskId.length != 0) {
                Observable.just(
                    AddDeviceCombineResponse(
                        taskId,
                        AddDeviceResponse(addDeviceModel.serial, "", null)
                    )
                )
            } else {
                HcbDeviceAdder.resolveAddDeviceResult(addDeviceModel, hcbResult)
            }
        }
    }
}
