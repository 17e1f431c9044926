/*
 * Routes callbacks from dialogs, switches, Rx streams, activity results and device lists back into
 * one DeviceDetailActivity. Each instance carries an actionId fixed at construction. onConfirm,
 * accept, onActivityResult and onClick branch on that id, so the same class does different work
 * depending on the number it was built with. The other methods ignore the id and always do the
 * same thing. The class keeps no state beyond the activity and the id; everything it changes lives
 * on the activity, in DeviceRegistry or in the account preferences.
 */
package ezpm.devicedetail2

import android.content.DialogInterface

import androidx.activity.result.ActivityResultCallback

import com.dalsabex.hui.huiwitch.HUISwitch
import ezpm.device4.DeviceRegistry
import ezpm.dialog10.ActionCallback2
import ezpm.dialog10.FinishListener
import ezpm.dialog10.NegativeClickListener
import ezpm.dialog10.PositiveClickListener
import app.dispatch8.TaskDispatchRunnable
import app.callback6.AccountPrefs
import axiom2.extdev.ui.DialogDismissListener
import ezpm.contract3.ResultCallback
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import ezpm.sitedetail.SiteDeviceListener
import ezpm.sitedevice.SiteDeviceCallback
import app.ui.Action2
import app.wrappers.DeviceTabEnableController
import io.reactivex.functions.Consumer

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.pm.business.hppfoundation.error.APIException

/**
 * actionId picks the branch in each method that switches on it, and any id a branch does not list
 * falls to that method's else.
 */
class DeviceDetailListener(
    val activity: DeviceDetailActivity,
    private val actionId: Int
) : ActivityResultCallback<String>,
    SiteDeviceListener,
    DeviceTabEnableController,
    HUISwitch.OnCheckedChangeListener,
    Action2,
    ResultCallback,
    Consumer<Any?>,
    FinishListener,
    PositiveClickListener,
    NegativeClickListener,
    ActionCallback2,
    SingleOnSubscribe<Any?>,
    SiteDeviceCallback,
    DialogInterface.OnCancelListener {

    /**
     * Only 0x0b and 0x0c have their own branch; every other id, for example 0x0d, ends in
     * dispatchConfigure.
     */
    override fun onConfirm(dialog: DialogInterface) {
        when (actionId) {
            0x0b -> {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_UPDATE_FUNCTION)
                // Needs a non-null device model on the activity, or the !! throws before the
                // upgrade screen opens.
                DeviceUpgradeActivity.launchForUpgrade(activity, activity.deviceModel!!, 0x64)
            }
            0x0c -> {
                activity.onCloudSwitchChanged(false)
            }
            else -> {
                activity.dispatchConfigure()
            }
        }
    }

    /**
     * The cloud-off confirm's cancel (DeviceDetailActivity.onCloudServiceSwitchChanged builds it
     * with 0x0c): puts the cloud switch back to the stored value.
     */
    override fun onCancel(dialog: DialogInterface) {
        activity.onCloudSwitchChanged(false)
    }

    /**
     * Ids 0x07 and any unlisted id, such as 14, only show loading; 0x08 and 0x09 hide it and open
     * a library page.
     */
    override fun accept(value: Any?) {
        when (actionId) {
            0x07 -> {
                activity.showLoading()
            }
            0x08 -> {
                // Throws if value is null or not a Boolean, so an 0x08 listener may only be fed a
                // Boolean.
                val isSuccess = value as Boolean
                activity.hideLoading()
                val url = if (isSuccess) "/config/broadcastation/materialLibrary/materialLibrary"
                else "/config/broadcastation/materialLibrary/audioLibrary"
                activity.openDeviceConfigByUrl(url)
            }
            0x09 -> {
                activity.hideLoading()
                activity.openDeviceConfigByUrl("/config/broadcastation/materialLibrary/audioLibrary")
            }
            else -> {
                activity.showLoading()
            }
        }
    }

    override fun onResult(status: Boolean, result: Any?, throwable: Throwable?) {
        // Loading is hidden on success and on failure alike.
        activity.hideLoading()
        if (status) {
            val map = result as? Map<*, *>
            val childList = map?.get("childList") as? List<*>
            // Example: a result map {"childList": [x]} opens /more/childOnlineProtection, while a
            // missing key, an empty list or a non-map result opens /more/childLead.
            val url = if (result is Map<*, *> && !childList.isNullOrEmpty())
                "/more/childOnlineProtection" else "/more/childLead"
            activity.openDeviceConfigByUrl(url)
        } else {
            // A failure whose throwable is not an APIException shows no message; only the loading
            // is hidden.
            if (throwable is APIException) {
                activity.showSweetError(throwable.message)
            }
        }
    }

    /**
     * Both EmitterCallback objects share this one emitter and differ only in their kind, 0 or 1.
     */
    override fun subscribe(p: SingleEmitter<Any?>) {
        UserSubmitLog.fetchUploadUrl(
            activity.applicationContext,
            EmitterCallback(p, 0),
            EmitterCallback(p, 1)
        )
    }

    /**
     * Selecting a device and refreshing it do the same thing: the activity takes the new model and
     * redraws its auth layout.
     */
    override fun onDeviceSelected(deviceModel: SiteDeviceModel) {
        activity.deviceModel = deviceModel
        activity.updateEnAuthLayout()
    }

    override fun onDeviceRefreshed(deviceModel: SiteDeviceModel) {
        activity.deviceModel = deviceModel
        activity.updateEnAuthLayout()
    }

    /**
     * Reloads the device no matter which actionId this instance was built with.
     */
    override fun invoke() {
        DeviceDetailActivity.reloadDevice(activity)
    }

    /**
     * result is the String the contract returns.
     */
    override fun onActivityResult(result: String) {
        val response = result
        when (actionId) {
            0 -> {
                // For id 0, an empty string leaves the name, the title and the loading flag
                // unchanged.
                if (response.isNotEmpty()) {
                    activity.isLoadingDone = true
                    activity.deviceNameText.setText(response)
                    activity.titleText.setText(response)
                    val nameView = activity.deviceNameText
                    // post queues the runnable on the view's UI thread, so it runs after the new
                    // text has been set.
                    nameView.post(TaskDispatchRunnable(activity, 18, nameView, activity.contentGroup))
                }
            }
            else -> {
                // Any other id passes the string on unchanged, even when it is empty.
                DeviceDetailActivity.onSubDeviceUpgradeListResult(activity, response)
            }
        }
    }

    override fun onCheckedChanged(view: HUISwitch, isChecked: Boolean) {
        // Turning the service on applies at once; turning it off asks for confirmation first.
        DeviceDetailActivity.onCloudServiceSwitchChanged(activity, isChecked)
    }

    /**
     * Id 0x0d puts the cloud switch back; every other id takes one of three branches, depending on
     * the device.
     */
    override fun onClick() {
        when (actionId) {
            0x0d -> {
                activity.onCloudSwitchChanged(false)
            }
            else -> {
                // For a device held in DeviceRegistry, its site is removed from the demo site set,
                // the set is saved, the registry entry is dropped and the screen closes.
                if (DeviceRegistry.containsDevice(activity.deviceModel!!)) {
                    val siteId: String = activity.deviceModel!!.siteId
                    val demoSiteIds = DeviceRegistry.demoDeviceSites
                    // The set is changed in place before it is written, so the saved
                    // "demo_device_site" value matches the set held in memory.
                    demoSiteIds.value.remove(siteId)
                    val prefs = AccountPrefs.getInstance()
                    val value = demoSiteIds.value
                    val editor = prefs.sharedPreferences.edit()
                    editor.putStringSet("demo_device_site", value)
                    editor.apply()
                    DeviceRegistry.devices.remove(siteId)
                    activity.finish()
                } else if (activity.hideHealthLayout) {
                    activity.onDeleteDeviceClicked()
                } else {
                    activity.dispatchConfigure()
                }
            }
        }
    }

    override fun onFinish() {
        // Returns early so no dialog is shown on an activity that is finishing or already
        // destroyed.
        if (activity.isFinishing || activity.isDestroyed) return
        val buttons = arrayListOf(activity.getString(R.string.kOSCVGOK))
        // The button list and the listener list are paired by index: one OK button, one listener.
        val listeners = arrayListOf(DialogDismissListener(0x04))
        PromptDialog.Builder(activity)
            .showDialogWithType(
                DialogType.SUCCESS,
                "",
                activity.getString(R.string.kOSCVGDeviceRebootSuccess),
                buttons,
                listeners
            )
            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            .setTextContentCenter(true)
            .setCancelable(false, false)
            .build()
            .show(activity.supportFragmentManager, "")
    }
}
