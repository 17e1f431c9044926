/*
 * Runs the cloud step of adding a device for the HPP device-access service, registered with
 * ARouter under a route path. Both public methods read the pending model from
 * DeviceAccessManager.addDeviceModel, so it must be set before either is called. They show a
 * loading dialog on the current activity and call addDeviceToSystem, then
 * nextAddDeviceAfterCloudCall, on the io scheduler. Results return on the main thread, where
 * DeviceAccessManager.nextJumpAfterCloudCall picks the next screen. handleDesignatedAddDeviceType
 * runs this chain only for AX_ECO and opens AddDeviceNavigator for other types, while
 * requestHppUserToken runs it for any caller and passes the token back through a callback.
 */
package hik.business.os.convergence.feature.device.add.deviceaccess

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.adddevice.AddDeviceNavigator
import app.webview2.DeviceAccessManager
import app.ui.DialogHelper
import app.torvarex.AppHelper
import app.device.server.DeviceServer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import hik.business.os.convergence.feature.device.add.model.AddDevicePreInfo
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.common.os.deviceaccess.base.service.IHppDeviceAccessBizService
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

/**
 * ARouter finds this implementation by this path string, so callers that look it up by path stop
 * resolving it if the path changes.
 */
@Route(path = "/add/access/hpp/biz")
class HppDeviceAccessBizServiceImpl : IHppDeviceAccessBizService {
    /**
     * Does nothing, so no setup step has to run before the other methods.
     */
    override fun init(application: Context?) {

    }

    /**
     * Chooses one of two flows by device type. AX_ECO runs the cloud chain, and every other type
     * opens the navigator with the pending model.
     */
    override fun handleDesignatedAddDeviceType(
        addDeviceType: AddDeviceType,
        context: Context,
        serial: String,
        addToHcc: Boolean
    ) {
        // Only AX_ECO goes through the cloud add here. HIK_ROUTER_1800, HIK_AC, CLOUD_AP,
        // CLOUD_NET_BRIDGE and any other type take the else branch.
        if (addDeviceType == AddDeviceType.AX_ECO) {
            // With no current activity it returns at once: no dialog is shown and nothing is
            // called.
            val activity = AppHelper.getInstance().currentActivity ?: return
            val dialogHelper = DialogHelper(activity)
            // The dialog is shown before the model check, so the early return below must dismiss
            // it.
            dialogHelper.showLoading()
            //1、获取addDeviceModel
            val addDeviceModel = DeviceAccessManager.addDeviceModel
            // Without a pending model there is nothing to add, so the dialog is closed and the
            // method stops.
            if (addDeviceModel == null) {
                dialogHelper.dismissLoading()
                return
            }
            // First call of the chain. Its result is cast to AddDevicePreInfo inside flatMap, so a
            // result of any other type throws there and reaches the error handler rather than the
            // success handler.
            DeviceServer.getInstance().addDeviceToSystem(
                addDeviceModel,
                AddDevicePreInfo(true)
            ).flatMap { addDeviceResult ->
                val addDeviceResult4EZ = OblatixAddDeviceResult((addDeviceResult as AddDevicePreInfo).userTokenInfo) // the cloud add's result: the token on the pre-info

                // This second call needs isUserInStore from the first result, so the two must run
                // in sequence. The map pairs both results so the subscriber gets them together.
                DeviceServer.getInstance()
                    .nextAddDeviceAfterCloudCall(
                        addDeviceModel,
                        DeviceServer.ValidateStoreParameter(addDeviceResult4EZ.isUserInStore)
                    )
                    .map { nextResult ->
                        Pair(
                            addDeviceResult4EZ,
                            nextResult
                        )
                    }
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (addDeviceResult, nextAddResult) ->
                        dialogHelper.dismissLoading()
                        // 有的设备需要显示引导页提示用户如何链接，有的设备需要显示链接状态
                        val needShowLinkTip: Boolean =
                            (addDeviceResult.showLinkTip || nextAddResult.isShowLinkDeviceTip4Ax() ||
                                    addDeviceModel.showLinkTip == true)
                        // needShowLinkTip is true if any of the three sources asks for it. For
                        // example, if only addDeviceModel.showLinkTip is true, the tip is shown. A
                        // null showLinkTip counts as false because of the == true test.
                        DeviceAccessManager.nextJumpAfterCloudCall(activity, needShowLinkTip, addDeviceModel, nextAddResult)
                    },
                    { error ->
                        dialogHelper.dismissLoading()
                        // A failure only closes the dialog and prints the stack trace, so the user
                        // stays on the current screen with no navigation.
                        error.printStackTrace()
                    }

                )
        } else {
            // Maps the entry type onto an HCCDeviceType on the shared model. Types not listed keep
            // the deviceType they already had, and a null model skips the assignment through ?.
            if (addDeviceType == AddDeviceType.HIK_ROUTER_1800) {
                DeviceAccessManager.addDeviceModel?.deviceType = HCCDeviceType.HIK_ROUTER
            } else if (addDeviceType == AddDeviceType.HIK_AC) {
                DeviceAccessManager.addDeviceModel?.deviceType = HCCDeviceType.AC_SWITCH
            } else if (addDeviceType == AddDeviceType.CLOUD_AP) {
                DeviceAccessManager.addDeviceModel?.deviceType = HCCDeviceType.CLOUD_AP
            } else if (addDeviceType == AddDeviceType.CLOUD_NET_BRIDGE) {
                DeviceAccessManager.addDeviceModel?.deviceType = HCCDeviceType.NET_BRIDGE
            }
            // Activity and model are read again after the type rewrite, so the navigator gets the
            // updated deviceType.
            val activity = AppHelper.getInstance().currentActivity
            val addDeviceModel = DeviceAccessManager.addDeviceModel
            // Navigation needs a FragmentActivity and a model. If either is missing the method
            // ends quietly, and the is check also excludes null.
            if(activity != null && activity is FragmentActivity && addDeviceModel != null){
                AddDeviceNavigator.addDevice(activity,addDeviceModel.storeId,addDeviceModel,addDeviceModel.deviceType,false)
            }
        }
    }

    /**
     * Returns the subscription so the caller can dispose it. Returns null, with no request
     * started and no token handed to resultCallback, when there is no current activity or no
     * pending model.
     */
    override fun requestHppUserToken(
        serial: String,
        requestCode: Int,
        resultCallback: (errorCode: String?, mAccessToken: String?, mAuthKey: String?) -> Unit
    ): Disposable? {
        // In this path and the null-model path, resultCallback runs synchronously before the
        // method returns, so the caller sees the callback before it gets the null return value.
        val activity = AppHelper.getInstance().currentActivity ?: run {
            resultCallback(null, null, null)
            return null
        }
        val dialogHelper = DialogHelper(activity)
        // The dialog is shown before the model check, so the null-model return below dismisses it
        // first.
        dialogHelper.showLoading()
        //1、获取addDeviceModel
        val addDeviceModel = DeviceAccessManager.addDeviceModel
        if (addDeviceModel == null) {
            dialogHelper.dismissLoading()
            resultCallback(null, null, null)
            return null
        }
        // Same two-step chain as in handleDesignatedAddDeviceType. Disposing the returned
        // Disposable before the chain finishes stops delivery, so neither subscriber lambda runs
        // and resultCallback is not called.
        return DeviceServer.getInstance().addDeviceToSystem(
            addDeviceModel,
            AddDevicePreInfo(true)
        ).flatMap { addDeviceResult ->
            val addDeviceResult4EZ = OblatixAddDeviceResult((addDeviceResult as AddDevicePreInfo).userTokenInfo) // the cloud add's result: the token on the pre-info

            DeviceServer.getInstance()
                .nextAddDeviceAfterCloudCall(
                    addDeviceModel,
                    DeviceServer.ValidateStoreParameter(addDeviceResult4EZ.isUserInStore)
                )
                .map { nextResult ->
                    Pair(
                        addDeviceResult4EZ,
                        nextResult
                    )
                }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { (addDeviceResult, nextAddResult) ->
                    dialogHelper.dismissLoading()
                    // Same rule as the AX_ECO flow: any one of the three flags turns the tip on.
                    val needShowLinkTip: Boolean =
                        (addDeviceResult.showLinkTip || nextAddResult.isShowLinkDeviceTip4Ax() ||
                                addDeviceModel.showLinkTip == true)
                    // Navigation happens before resultCallback, so the callback runs after the
                    // next screen has been requested.
                    DeviceAccessManager.nextJumpAfterCloudCall(activity, needShowLinkTip, addDeviceModel, nextAddResult)
                    // errorCode is always null on success. The token comes from getUserToken(),
                    // and the third slot, named mAuthKey, receives getRegisterUrl(). Both are null
                    // when result is null.
                    resultCallback(null, addDeviceResult.result?.getUserToken(), addDeviceResult.result?.getRegisterUrl())
                },
                { error ->
                    dialogHelper.dismissLoading()
                    // Errors close the dialog and are logged, and the caller gets no token.
                    error.printStackTrace()
                    // errorCode is null here as well, so this failure reports the same three nulls
                    // as the early returns.
                    resultCallback(null, null, null)
                }

            )
    }
}
