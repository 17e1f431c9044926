/*
 * Holds the state of one device-add run in a single object and starts that run. startDeviceAdd
 * stores the add type, result listener and model, and registers the exit and success handlers from
 * AddDeviceResultHandler on AddDeviceDataInstance. It then records analytics state and opens the
 * serial-number search. Those handlers later read the fields stored here, so the fields are set
 * before the search screen is opened. nextJumpAfterCloudCall moves an add on to the connect page.
 */
package app.webview2

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.device.server.DeviceServer
import ezpm.adddevice.AddDeviceNavigator
import ezpm.activityresult.ActivityResultListener
import ezpm.analytics.AddDeviceResultState
import hik.business.os.convergence.component.flurry.AddDeviceResultAnalysis
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse
import hik.business.os.convergence.model.bean.hcb.AddDeviceCombineResponse
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.search.SerialNumSearchActivity

object DeviceAccessManager {
    @JvmField
    var callbacksRegistered = true
    @JvmField
    var addCallback: ActivityResultListener? = null
    @JvmField
    var addDeviceModel: AddDeviceModel? = null

    @JvmStatic
    fun startDeviceAdd(
        context: Context,
        addDeviceModel: AddDeviceModel,
        addType: Int?,
        callback: ActivityResultListener?
    ) {
        // A null addType throws NullPointerException here, before any field or handler is changed.
        this.addType = addType!!
        this.addCallback = callback
        this.addDeviceModel = addDeviceModel
        AddDeviceDataInstance.instance.startAddProcess()
        // The exit and success callbacks are bound to handlers of type 0 and type 1 for this
        // model, replacing any handlers from an earlier run.
        AddDeviceDataInstance.instance.exitDeviceAccessCallBack = AddDeviceResultHandler(addDeviceModel, 0)::invoke
        AddDeviceDataInstance.instance.successFromHppConfigAndAdd = AddDeviceResultHandler(addDeviceModel, 1)::invoke
        AddDeviceDataInstance.instance.siteID = addDeviceModel.storeId
        // Manual adds are recorded as method 2 and scan adds as method 1.
        if (addDeviceModel.isManualAdd) {
            AddDeviceDataInstance.instance.deviceAddMethod = 2
        } else {
            AddDeviceDataInstance.instance.deviceAddMethod = 1
        }

        AddDeviceDataInstance.instance.netConfigPurpose = NetConfigPurpose.DEVICE_ADD
        AddDeviceResultState.reset()
        AddDeviceResultState.deviceSerial = addDeviceModel.serial
        AddDeviceResultState.addMethod = if (addDeviceModel.isManualAdd) {
            AddDeviceResultAnalysis.AddMethod.Manual
        } else {
            AddDeviceResultAnalysis.AddMethod.Scan
        }
        AddDeviceResultState.deviceType = addDeviceModel.deviceTypeStr
        AddDeviceResultState.siteId = addDeviceModel.storeId
        val siteModel = SiteDataManager.get(addDeviceModel.storeId)
        // The first matching case wins, so an HCC add is Other even when it is also for business.
        // Otherwise, a business add or a site whose systemType equals HCB_SYSTEM's value is HCT.
        // Everything else is HPP, including a site SiteDataManager does not return (null
        // siteModel).
        AddDeviceResultState.systemType = when {
            addDeviceModel.isAddToHcc -> AddDeviceResultAnalysis.SystemType.Other
            addDeviceModel.isForBusiness || (siteModel?.systemType == SystemType.HCB_SYSTEM.value) ->
                AddDeviceResultAnalysis.SystemType.HCT
            else -> AddDeviceResultAnalysis.SystemType.HPP
        }

        // Opening the search screen is the last step, after all the shared state above is set.
        SerialNumSearchActivity.toSearchDevice(
            context,
            addDeviceModel.serial,
            addDeviceModel.verifyCode,
            addDeviceModel.deviceTypeStr
        )
    }

    /**
     * Read by the success handler's default branch, where it must be non-null or an AssertionError
     * is thrown.
     */
    @JvmField
    var successResponse: AddDeviceSuccessResponse? = null
    /**
     * Read by the success handler's business branch, where it must be non-null or an
     * AssertionError is thrown.
     */
    @JvmField
    var combineResponse: AddDeviceCombineResponse? = null

    /**
     * Set by startDeviceAdd and passed by the success handler to launchAddDeviceResult.
     */
    @JvmField
    var addType: Int = 0

    /**
     * The page after the HPP add flow's cloud steps (HppDeviceAccessBizServiceImpl): the add goes
     * on to the connect page, as HppDeviceAccessBizServiceImpl's other device types do. The link
     * guide that [needShowLinkTip] asks for is a page in no file, and what [nextAddResult] changes
     * on the way is in no file.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun nextJumpAfterCloudCall(
        activity: Activity,
        needShowLinkTip: Boolean,
        addDeviceModel: AddDeviceModel,
        nextAddResult: DeviceServer.NextAddDeviceResult
    ) {
        // For any activity that is not a FragmentActivity, this call does nothing.
        if (activity is FragmentActivity) {
            AddDeviceNavigator.addDevice(activity, addDeviceModel.storeId, addDeviceModel, addDeviceModel.deviceType, false)
        }
    }
}
