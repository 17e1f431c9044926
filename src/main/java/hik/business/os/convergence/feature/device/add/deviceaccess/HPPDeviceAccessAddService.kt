/*
 * Sends a device add request for the model kept on DeviceAccessManager, or for a new model when
 * none is stored, to one of three backends. The choice rests on the model's HCC and business flags
 * and on the system type of the current site. Before the request, the caller's callbacks are
 * bundled into an AddDeviceState and set as the add callbacks on a presenter shared through the
 * companion object. The Rx handlers then report the outcome to the caller.
 */
package hik.business.os.convergence.feature.device.add.deviceaccess

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.deviceaccess.presenter.AddDeviceHandler
import ezpm.deviceaccess.presenter.AddDevicePresenter2
import ezpm.deviceaccess.presenter.DeviceAddResultConsumer
import app.webview2.AddDeviceState
import app.webview2.DeviceAccessManager
import ezpm.devicesite.HcbDeviceAdder
import ezpm.devicesite.SiteDeviceRepository
import app.log.Logger2
import app.device.server.DeviceServer
import io.reactivex.schedulers.Schedulers
import app.device.TaskDispatcher

import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.deviceaccess.base.service.IDeviceAccessAddService
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo

@Route(path = "/add/access/add")
class HPPDeviceAccessAddService : IDeviceAccessAddService {
    /**
     * Each service class creates its own AddDevicePresenter2, so this instance is not the one
     * HPPDeviceAccessSearchService uses.
     */
    companion object {
        @JvmField
        val presenter = AddDevicePresenter2()
    }

    override fun init(context: Context?) {}

    override fun addDeviceFromIPDomain(
        activity: Activity,
        deviceSerial: String?,
        ipAddress: String,
        port: Int,
        userName: String,
        userPwd: String,
        startCallBack: () -> Unit,
        endCallBack: () -> Unit,
        addResultCallBack: ((bind: Boolean, message: String) -> Unit)
    ) {

    }

    override fun addDeviceInfoToPlatform(
        searchDeviceInfo: SearchDeviceInfo,
        deviceSerial: String?,
        verifyCode: String?,
        deviceModel: String?,
        context: Context,
        startCallBack: () -> Unit,
        endCallBack: () -> Unit,
        isAlreadyAddedDevice: Boolean,
        addSuccessCallBack: () -> Unit,
        addFailedToComponentCallBack: ((errorCode: Int, errorMsg: String, customCondition: Boolean) -> Unit)
    ) {
        Logger2.debug(
            "DeviceAccessModule",
            "$deviceSerial addDeviceInfoToPlatform start isAfterConfig = $isAlreadyAddedDevice"
        )
        // If a model is already stored, it is reused and changed in place, so the fields set below
        // are also visible to anyone else holding that model.
        val oldModel = DeviceAccessManager.addDeviceModel
        val newModel = oldModel ?: AddDeviceModel()
        // The serial is kept when the argument is null. The verify code and device model are
        // always overwritten, even with null.
        deviceSerial?.let { newModel.serial = it }
        newModel.verifyCode = verifyCode
        newModel.deviceModel = deviceModel
        newModel.storeId = AddDeviceDataInstance.instance.siteID
        // Runs before the request is built, so the caller can show progress before any result
        // comes back.
        startCallBack()
        val addCallbacks = AddDeviceState(
            endCallBack,
            newModel,
            isAlreadyAddedDevice,
            addFailedToComponentCallBack,
            deviceSerial,
            addSuccessCallBack
        )
        // Clearing the search callbacks means the presenter holds only this add flow's callbacks
        // while the request runs.
        presenter.searchCallbacks = null
        presenter.addCallbacks = addCallbacks
        val previousSiteModel = SiteDataManager.get(newModel.storeId)
        // A missing site is only logged. In that case the HCB branch is taken only when
        // isForBusiness is true.
        if (previousSiteModel == null) {
            Logger2.debug("AddDevicePresenter", "未知原因siteModel2为空")
        }

        when {
            // Branches are tried in order, so a model flagged for both HCC and business goes to
            // HCC.
            newModel.isAddToHcc() -> {
                DeviceServer.getInstance().addDeviceToHcc2(newModel)
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(AddDeviceHandler(newModel, 4), DeviceAddResultConsumer(newModel, 0))
            }
            newModel.isForBusiness || previousSiteModel?.systemType == SystemType.HCB_SYSTEM.value -> {
                // No scheduler is set here, so the thread this runs on depends on what
                // addDeviceToHcb returns.
                HcbDeviceAdder.addDeviceToHcb(newModel)
                    .subscribe(AddDeviceHandler(newModel, 5), AddDeviceHandler(newModel, 6))
            }
            else -> {
                // Default path, taken when the model is neither HCC nor business and the site is
                // not an HCB system.
                SiteDeviceRepository.getInstance()
                    .addDevice(newModel.serial, newModel.verifyCode, newModel.storeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(TaskDispatcher(newModel), DeviceAddResultConsumer(newModel, 1))
            }
        }
    }
}
