/*
 * Supplies the host-side operations that an alarm module calls through AlamServiceDelegate, with
 * the companion object as the implementation, so callers use the interface name itself as the
 * instance. It opens a web page, loads images with Glide, renames a device and deletes a device.
 * Deletion runs in realDeleteDevice: DeviceServer deletes off the main thread, and on success
 * deleteDeviceSuccess refreshes the Flutter site page and finishes the registered activity stack
 * when Axiom2ModelManager holds a site id. The LAP006087 error branches to handleLAP006087, which
 * shows a dialog and then notifies the site server. Renaming picks the cloud HCB call or
 * DeviceServer by device type and reports its outcome as a string.
 */
package hik.business.os.convergence.feature.alarmhost.service

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ezpm.activity.ConfigManager
import ezpm.activity.TaskPage
import ezpm.errormsg.ErrorMessages
import app.torvarex.AppHelper
import app.navigation.EntryProvider
import ezpm.rxutil.applyCompletableSchedulers
import app.device.server.DeviceServer
import ezpm.devicesite.SiteDeviceRepository as SiteServer
import app.ui.DialogHelper
import ezpm.util6.ActivityLifecycleUtils
import ezpm.util6.CommonUtils2 as ToastUtils
import ezpm.util6.showDeleteProxyDeviceDialog
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.hcb.BaseInfo
import hik.business.os.convergence.model.bean.hcb.EditDeviceParam
import hik.business.os.convergence.model.bean.hcb.SingleDevicePutRequest
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.rx.awaitFirstObservable
import kotlinx.coroutines.launch

/**
 * Callers get their context, navigation, image loading and device rename and delete handling
 * through this contract; updateDeviceName returns an error text, which is empty on success.
 */
public interface AlamServiceDelegate {
    public fun getApplicationContext(): Context

    public fun gotoWebActivity(activity: Activity, url: String, titleResId: Int)
    public fun gotoMainTab(context: Context, clearTop: Boolean)
    public fun loadPhoto(context: Context, iv: ImageView, path: String)
    public fun loadRes(context: Context, iv: ImageView, resId: Int)
    public fun deleteDeviceSuccess(activity: Activity, deviceId: String)
    public fun updateDeviceName(activity: Activity, deviceId: String, deviceName: String): String


    public companion object : AlamServiceDelegate {

        override fun getApplicationContext(): Context {
            // Requires App.sInstance to be set already, because the !! throws a
            // NullPointerException if this is called before the application instance exists.
            return App.sInstance!!.applicationContext
        }

        override fun gotoWebActivity(activity: Activity, url: String, titleResId: Int) {
            // -1 means no title
            val title = if (titleResId == -1) "" else activity.getString(titleResId)
            CommonWebViewActivity.startWithUrl(activity, url, title)
        }

        override fun gotoMainTab(context: Context, clearTop: Boolean) {
            AppHelper.getInstance().finishMainFlutterStack()
        }

        override fun loadPhoto(context: Context, iv: ImageView, path: String) {
            // centerCrop scales the image to fill the ImageView and crops the overflow, while
            // loadRes below applies no such option.
            val options = RequestOptions().centerCrop()
            Glide.with(context).load(path).apply(options).into(iv)
        }

        override fun loadRes(context: Context, iv: ImageView, resId: Int) {
            Glide.with(context).load(resId).into(iv)
        }


        override fun deleteDeviceSuccess(activity: Activity, deviceId: String) {
            // The site id from Axiom2ModelManager gates all the work here: an empty id means
            // neither the Flutter refresh nor finishAll happens.
            val localSiteId = Axiom2ModelManager.siteId
            if (localSiteId.isNotEmpty()) {
                // The Flutter site page under the closed native pages is refreshed, the step the
                // device detail's delete success takes before the same finishAll
                // (ezpm.devicedetail.DeleteDeviceConsumer).
                EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)

                val page: TaskPage? =
                    ConfigManager.getInstance().getTaskPage("ACTIVITY")
                // getTaskPage can return null when no page is registered under that key, and then
                // nothing is finished.
                page?.finishAll()
            }
        }


        override fun updateDeviceName(activity: Activity, deviceId: String, deviceName: String): String {
            // An empty string stands for success, and any non-empty value is the message to show
            // the user.
            var errorMessage = ""
            try {
                var isSuccess = false
                // A null model skips the HCB branch and reaches siteDeviceModel!! in the else
                // branch, and the catch below turns that NullPointerException into the generic
                // failure text.
                val siteDeviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(deviceId)

                (if (siteDeviceModel != null && siteDeviceModel.isHCBDevice()) {
                    val deviceSerial = siteDeviceModel.getDeviceSerial() ?: ""
                    // HCB devices are renamed through the cloud API, which sends the new name with
                    // the stored serial (empty when there is none). Each response passes through
                    // BaseObjectBeanUtil.successOrError before it reaches the callbacks.
                    CloudRetrofitClient.getInstance().api.setHCBDeviceName(siteDeviceModel.getSiteId(), siteDeviceModel.getId(),
                        EditDeviceParam(SingleDevicePutRequest(BaseInfo(deviceName, deviceSerial))))
                        .map {
                            BaseObjectBeanUtil.successOrError(it)
                        }
                } else {
                    DeviceServer.getInstance().setDeviceName2(siteDeviceModel!!.getId(), deviceName)
                }).subscribe({

                    // On success, the cached model and the Axiom2ModelManager device info (when
                    // present) both take the new name.
                    siteDeviceModel.setDeviceName(deviceName)
                    Axiom2ModelManager.hcDeviceInfo?.deviceName = deviceName
                    isSuccess = true
                    errorMessage = ""

                },  {
                    isSuccess = false
                    // The failure text comes from mapping the throwable to an error code and
                    // looking up the message for that code.
                    errorMessage = ErrorMessages.getErrorMessage(ErrorMapper.toErrorInfo(it).errorCodeString!!)

                })

                // The flags are read straight after subscribe returns. If neither callback has set
                // them by then, for example because the source has not emitted yet, the generic
                // failure string is returned.
                if (!isSuccess && errorMessage.isEmpty()) {
                    errorMessage = activity.getString(R.string.kOSCVGOperationFail)
                }
            } catch (e: Exception) {
                errorMessage = activity.getString(R.string.kOSCVGOperationFail)
            }

            return errorMessage
        }

        public fun realDeleteDevice(activity: FragmentActivity, deviceModel: SiteDeviceModel) {
            // The loading dialog is dismissed in both callbacks, including on the LAP006087 path
            // before the proxy dialog opens.
            val loadingHandler = DialogHelper(activity)
            loadingHandler.showLoading()

            // Deletion runs on the io scheduler and its callbacks run on the main thread, where
            // the toasts and dialogs are shown.
            val disposable = DeviceServer.getInstance().deleteDevice(deviceModel, deviceModel.isHCBDevice)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    loadingHandler.dismissLoading()
                    ToastUtils.showToast(activity, activity.getString(R.string.kOSCVGDeleteSuccess))
                    // The device serial is passed in as the deviceId argument.
                    deleteDeviceSuccess(activity, deviceModel.deviceSerial)

                }, {
                    loadingHandler.dismissLoading()
                    var errorInfo = ErrorInfo()
                    // API errors keep their own code and message, and any other throwable is
                    // mapped by ErrorMapper.fromGenericException.
                    if (it is APIException) {
                        // LAP006087 is handled by a separate confirmation dialog
                        if (it.errorCodeString == "LAP006087") {
                            handleLAP006087(activity, deviceModel)
                            return@subscribe
                        }
                        errorInfo.errorCodeString = it.errorCodeString
                        errorInfo.errorMessage = it.message
                    } else {
                        errorInfo = ErrorMapper.fromGenericException(it)
                    }
                    ToastUtils.showToast(activity, errorInfo.errorMessage!!)

                })
            // Disposing when the activity is destroyed stops the callbacks from running against a
            // destroyed activity.
            ActivityLifecycleUtils.runOnLifecycleDestroy(activity) {
                disposable.dispose()
            }
        }

        private fun handleLAP006087(activity: FragmentActivity, deviceModel: SiteDeviceModel) {
            activity.showDeleteProxyDeviceDialog {
                // lifecycleScope ties the coroutine to the activity, so the coroutine is cancelled
                // when the activity is destroyed.
                activity.lifecycleScope.launch {
                    val loadingHandler = DialogHelper(activity)
                    loadingHandler.showLoading()
                    runCatching {
                        // The call runs inside runCatching, so a failure is caught and shown as a
                        // toast instead of escaping the coroutine, and the loading dialog is
                        // dismissed after either outcome.
                        SiteServer.getInstance().notifyHcDeleteSite(deviceModel.siteId, deviceModel.id, false)
                            .applyCompletableSchedulers()
                            .awaitFirstObservable()
                    }.onSuccess {
                        ToastUtils.showSuccessToast(activity, activity.getString(R.string.kOSCVGOperationSuccess))
                    }.onFailure {
                        ToastUtils.showToast(activity, ErrorMapper.fromGenericException(it).errorMessage!!)
                    }
                    loadingHandler.dismissLoading()
                }
            }
        }


    }

}
