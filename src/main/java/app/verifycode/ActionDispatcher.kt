/*
 * Implements several unrelated listener interfaces on one object, and each method casts target to
 * the one type it needs. Calling a method that does not match the real target therefore throws
 * ClassCastException. The two Wi-Fi callbacks first unregister the connection receiver and cancel
 * the pending timeout, and only then tell the connector's listener; the failure path also
 * re-enables saved networks. selectItem turns device detail menu choices into screens or dialogs,
 * then dismisses the drop-down menu. Crop completion writes the bitmap off the main thread, apply
 * sorts a list in place, and test negates a boolean check.
 */
package app.verifycode

import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import app.format.CodeUtils
import app.functional.Action2
import app.functional.BooleanCheck
import app.functional.Consumer1
import app.functional.Mapper
import app.functional.Predicate1
import app.navigation.EntryProvider
import app.site.transfer.ui.MenuItem2
import app.site.transfer.ui.OnItemSelectedListener2
import app.timepicker.DispatchHolder
import com.contrarywind.listener.OnItemSelectedListener
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode
import com.thanosfisherman.wifiutils.wifiConnect.WifiConnectionCallback
import com.theartofdev.edmodo.cropper.CropImageView
import com.hikvision.hikconnect.axiom2.setting.subsystem.picture.CropActivity
import ezpm.accountui.ClickActionHandler
import com.theartofdev.edmodo.cropper.CropImageView.CropResult
import com.theartofdev.edmodo.cropper.CropImageView.OnCropImageCompleteListener
import ezpm.config3.HandlerQueue
import ezpm.config3.WifiConnector
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.devicedetail2.DeviceDetailListener
import ezpm.devicedetail2.DeviceMenuClickListener
import ezpm.device4.DeviceRegistry
import ezpm.dialog10.DialogBuilder
import ezpm.dialog8.DialogButtonListener
import ezpm.imagedecode2.ReceiverUtils
import ezpm.reflect2.LoggerFactory
import ezpm.setting.CloudUserCallback
import ezpm.wifiguide.listeners.TaskCallable
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.StringUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.bottomdialog.WheelBottomDialogFragment
import hik.business.os.convergence.feature.account.login.model.PasswordConfirmScene
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.pridatia.MessageReminderSetActivity
import hik.business.os.convergence.feature.me.about.AboutActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import java.util.Collections
import java.util.Comparator

/**
 * Shared callback whose behaviour depends on the type of [target]; [kind] only selects the
 * branch of [accept].
 */
class ActionDispatcher(val target: Any, val kind: Int) :
    OnItemSelectedListener, OnItemSelectedListener2, OnCropImageCompleteListener, Consumer1<Any>,
    Predicate1<Any?>, Mapper<Any?, Any?>, WifiConnectionCallback {

    /**
     * The receiver is unregistered and the timeout task removed before success is reported, so the
     * timeout cannot run after a successful connection. The failure callback repeats the same
     * first steps.
     */
    override fun onConnectSuccess() {
        WifiConnector.log("CONNECTED SUCCESSFULLY")

        // Valid only when target is a WifiConnector; any other target throws here.
        val connector = target as WifiConnector

        ReceiverUtils.unregisterReceiver(connector.context, connector.connectionReceiver)

        // The pending timeout is the connect flow's task on its HandlerQueue (WifiScanReceiver posts it there).
        val flow = connector.connectFlow

        (flow.activity as HandlerQueue).cancel(flow.picker as Runnable)

        val listener = connector.listener

        // With a null listener, the connection succeeds and nobody is notified.
        listener?.success()
    }

    /**
     * Kind 4 expects a Throwable value and a ClickActionHandler whose own target is an
     * AboutActivity, and it shows the update-check failure text. Every other kind ignores value
     * and runs target as an Action2.
     */
    override fun accept(value: Any) {
        when (kind) {
            4 -> {
                val error = value as Throwable

                val activity = (target as ClickActionHandler).target as AboutActivity

                AboutActivity.showWaitDialog(
                    activity, activity.getString(R.string.kOSCVGUpdateCheckFail), 2000L
                )
            }

            else -> (target as Action2).run()
        }
    }

    /**
     * Sorts the given list in place, using target as the Comparator, and returns that same list
     * object rather than a copy; for example, [3, 1, 2] under natural order becomes [1, 2, 3]. A
     * null value fails at the cast, and a read-only list fails at the sort.
     */
    override fun apply(value: Any?): Any {
        val list = value as MutableList<Any>

        Collections.sort(list, target as Comparator<Any>)

        return list
    }

    /**
     * The position is ignored and item.id decides the action: 1 opens message reminder settings, 2
     * the account re-confirm page, 4 the delete flow, 5 the edit page. Any other id only dismisses
     * the menu. The early returns in branch 4 skip the menu dismissal at the end.
     */
    override fun selectItem(position: Int, item: MenuItem2) {
        val activity = (target as DeviceMenuClickListener).activity

        when (item.id) {
            1 -> {
                val intent = Intent(activity, MessageReminderSetActivity::class.java)

                // All three extras come from deviceModel, and each !! throws if the model is null.
                intent.putExtra("deviceSerial", activity.deviceModel!!.deviceSerial)

                intent.putExtra("deviceType", activity.deviceModel!!.deviceCategory)

                intent.putExtra("supportPlan", activity.deviceModel!!.supportDefencePlan)

                activity.startActivity(intent)
            }

            2 -> {
                // The re-confirm page opens only while qrCodeDialog is non-null, with the device
                // import scene and animation turned off.
                if (activity.qrCodeDialog != null) {
                    val map = HashMap<String, Any>()

                    map.put("scene", PasswordConfirmScene.DEVICE_IMPORT.scene)

                    map.put("isAnimation", false)

                    if (Build.VERSION.SDK_INT >= 33) {
                        EntryProvider.getFrameEntry().openFlutterPage(
                            activity,
                            "account_recomfirm_input",
                            map
                        )
                    } else {
                        EntryProvider.getFrameEntry().openFlutterPage(
                            activity,
                            "account_recomfirm_input",
                            map
                        )
                    }
                }

                // This analytics event is logged whether or not the page opened.
                FlurryReporter.logEventKey(FlurryAnalysisEnum.GENERATE_QR_CODE_FUNCTION)
            }

            4 -> {
                val model = activity.deviceModel

                // Without a model, nothing is shown and the menu stays open.
                if (model == null) {
                    return
                }

                // The checks run in a fixed order and the first match wins. The order is:
                // registered device or hidden health layout, cloud storage warning, upgrade in
                // progress, attendance membership, storage box, proxy device, then the generic
                // case.
                if (DeviceRegistry.containsDevice(model)
                    || activity.hideHealthLayout
                ) {
                    DeviceDetailActivity.showDeleteDeviceDialog(
                        activity,
                        activity.getString(R.string.kOSCVGSureDelete)
                    )
                    return
                }
                val siteDataById = RepositoryManager.getInstance()
                    .getSiteDataById(activity.siteId)
                // The cloud storage warning needs all of these: a site found for siteId, a
                // transfer state other than "3", an accessType other than 2, neither share flag
                // set, and cloud storage enabled. It offers only an acknowledgement button and
                // does not delete.
                if (siteDataById != null && !siteDataById.siteTransferState.equals("3") && activity.deviceModel!!.accessType != 2
                    && !activity.deviceModel!!.isSiteFromCatShare && !activity.deviceModel!!.isSiteFromArcShare && activity.deviceModel!!.isCloudStorageEnable
                ) {
                    val message = activity.getString(R.string.hpp_delete_device_cloud_storage_msg)
                    val list = ArrayList<String>()
                    list.add(activity.getString(R.string.kOSCVGIKnown))
                    val listeners = ArrayList<DialogButtonListener>()
                    listeners.add(DialogButtonListener(17))
                    PromptDialog.Builder(activity)
                        .showDialogWithType(
                            DialogType.WARN,
                            activity.getString(R.string.kOSCVGDeleteOfflineProxyDeviceTitle),
                            message,
                            list,
                            listeners
                        ).setCancelable(true, false).setDialogDismissType(DialogDismissType.RIGHT_TOP)
                        .build().show(activity.supportFragmentManager)
                    return
                }
                // Both labels are read with !!, so a missing upgradeText or upgradeItem throws
                // before any dialog appears.
                val upgradeStatus = activity.upgradeText!!.text.toString()
                val itemStatus = activity.upgradeItem!!.text.toString()
                val upgradingText: String = activity.getString(R.string.kOSCVGUpgrading)
                // A label counts as upgrading only if its text equals the upgrading string and the
                // view is VISIBLE. Matching text on a GONE or INVISIBLE view does not block
                // deletion.
                val upgradeShowing = (if (!TextUtils.isEmpty(upgradeStatus) && upgradeStatus == upgradingText) true else false) && activity.upgradeText!!.visibility == View.VISIBLE
                val itemShowing = (if (!TextUtils.isEmpty(itemStatus) && itemStatus == upgradingText) true else false) && activity.upgradeItem!!.visibility == View.VISIBLE
                if (upgradeShowing || itemShowing) {
                    CommonUtils2.showToastRes(activity, R.string.kOSCVGCanNotDeleteDeviceForUpgrading)
                } else if (activity.deviceModel!!.isInAttendanceSystem || activity.deviceModel!!.isInThirdAttendanceSystem) {
                    // Third-party membership uses a fixed title. Otherwise the title is the tips
                    // string formatted with the attendance name, or with empty text when the name
                    // is null.
                    val inThirdAttendanceSystem = activity.deviceModel!!.isInThirdAttendanceSystem
                    val attendanceName = activity.deviceModel!!.attendanceName
                    val name = attendanceName ?: ""
                    val tips: String? = StringUtils.formatPlaceholders(
                        activity.getString(R.string.kOSCVGRemoveAttendanceDeviceTips),
                        name
                    )
                    val builder = DialogBuilder()
                    builder.mode = 1
                    builder.variant = 0
                    builder.title =
                        if (inThirdAttendanceSystem) activity.getString(R.string.kOSCVGRemoveThirdAttendanceDeviceTips) else tips
                    builder.button = activity.getString(R.string.kOSCVGOK)
                    builder.positiveListener =
                        DeviceDetailListener(activity, 17)
                    builder.cancelable = true
                    builder.buildPrompt().show(activity.supportFragmentManager, "")
                } else if (DeviceTypeUtils.isStorageBoxCategory(activity.deviceModel!!.deviceCategory)) {
                    // A storage box with no cached proxy devices gets the plain delete prompt; a
                    // box with cached proxies gets the box-specific dialog.
                    if (RepositoryManager.getInstance()
                            .getCacheProxyDeviceList(activity.deviceModel!!.deviceSerial)
                            .isEmpty()
                    ) {
                        DeviceDetailActivity.showDeleteDeviceDialog(
                            activity,
                            activity.getString(R.string.kOSCVGSureDelete)
                        )
                    } else {
                        DeviceDetailActivity.showDeleteBoxDialog(activity)
                    }
                } else if (DeviceTypeUtils.isProxyDevice(activity.deviceModel)) {
                    // Only boxStatus "0" opens the offline prompt; a null or any other status gets
                    // the plain delete prompt.
                    if (activity.deviceModel!!.boxStatus != null && activity.deviceModel!!.boxStatus == "0") {
                        // The activity's offline-proxy delete prompt (nothing else opens it).
                        activity.showDeleteOfflineProxyDialog()
                    } else {
                        DeviceDetailActivity.showDeleteDeviceDialog(
                            activity,
                            activity.getString(R.string.kOSCVGSureDelete)
                        )
                    }
                } else {
                    val api = activity.mPresenter as DeviceDetailPresenter
                    val deviceModel = activity.deviceModel
                    api.javaClass
                    val showRemoveTips: Boolean
                    // The remove-tips message is chosen only when all of these hold: the region is
                    // non-free, the proxy type is not 1, the device is not a storage box or
                    // switch, it is not an alarm-host urgency device, and isDevops() is true.
                    // Every other case gets the plain confirmation.
                    showRemoveTips = if (!LoginServer.getInstance().isNonFreeRegion) {
                        false
                    } else if (deviceModel!!.getProxyType() == 1) {
                        false
                    } else if (deviceModel!!.getSiteDeviceType() == SiteDeviceCategory.StorageBox || deviceModel!!.getSiteDeviceType() == SiteDeviceCategory.Switch) {
                        false
                    } else {
                        val deviceCategory = deviceModel!!.deviceCategory
                        val deviceSubType = deviceModel!!.deviceSubType
                        if (DeviceTypeUtils.isAlarmHostCategory(deviceCategory) && DeviceTypeUtils.isUrgencyDevice(
                                deviceSubType
                            )
                        ) {
                            false
                        } else deviceModel!!.isDevops()
                    }
                    if (showRemoveTips) {
                        DeviceDetailActivity.showDeleteDeviceDialog(
                            activity,
                            activity.getString(R.string.kOSCVGRemoveDeviceTips)
                        )
                    } else {
                        DeviceDetailActivity.showDeleteDeviceDialog(
                            activity,
                            activity.getString(R.string.kOSCVGSureDelete)
                        )
                    }
                }
            }

            5 -> {
                val siteDataById: SiteModel? = RepositoryManager.getInstance()
                    .getSiteDataById(activity.siteId)
                // A missing site gives false, since null never equals 0. A site counts as hosted
                // only when siteMode is 0 and delegateState is 2.
                val siteHosted = (siteDataById?.siteMode == 0 && siteDataById?.delegateState == 2)

                val map = HashMap<String, Any?>()

                // The edit page receives boxSerial, deviceSerial, the preview ability, siteId and
                // the hosted flag.
                map["boxSerial"] = activity.deviceModel!!.boxSerial

                map["deviceSerial"] = activity.deviceModel!!.deviceSerial

                map["canPreview"] = DeviceTypeUtils.isNetworkCameraOrDoorbell(activity.deviceModel)

                map["siteId"] = activity.siteId

                map["isSiteHosted"] = siteHosted

                EntryProvider.getFrameEntry().openFlutterPage(activity, "device_edit", map)
            }
        }

        // Reached after branches 1, 2 and 5, after unknown ids, and after the branch 4 cases that
        // do not return early. A null menu is skipped.
        val dialog = activity.dropPopMenu

        if (dialog != null) {
            dialog.dismiss()
        }
    }

    /**
     * Stores the wheel position on the fragment and has no other effect.
     */
    override fun onItemSelected(index: Int) {
        (target as WheelBottomDialogFragment).selectedIndex = index
    }

    /**
     * Starts with the same receiver and timeout teardown as onConnectSuccess, then restores
     * network state before reporting the error code.
     */
    override fun onConnectFailed(code: ConnectionErrorCode) {
        val connector = target as WifiConnector

        ReceiverUtils.unregisterReceiver(connector.context, connector.connectionReceiver)

        // The pending timeout is the connect flow's task on its HandlerQueue (WifiScanReceiver posts it there).
        val flow = connector.connectFlow

        (flow.activity as HandlerQueue).cancel(flow.picker as Runnable)

        // The DispatchHolder callback is unregistered only when LoggerFactory.isSupported()
        // returns true.
        if (LoggerFactory.isSupported()) {
            DispatchHolder.getInstance().unregisterCallback()
        }

        val wifiManager = connector.wifiManager

        if (wifiManager != null) {
            val configuredNetworks = wifiManager.getConfiguredNetworks()

            if (configuredNetworks != null && configuredNetworks.size > 0) {
                for (configuration in configuredNetworks) {
                    // Passing false enables each saved network without asking the system to
                    // connect to it. A null or empty list skips the loop.
                    wifiManager.enableNetwork(configuration.networkId, false)
                }
            }
        }

        val listener = connector.listener

        // With no listener, the error is neither reported nor logged.
        if (listener != null) {
            listener.onError(code)

            WifiConnector.log("DIDN'T CONNECT TO WIFI $code")
        }
    }

    /**
     * Requires a CropActivity target. A null bitmap shows the save-failure toast and writes
     * nothing.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropResult) {
        val cropActivity = target as CropActivity

        val bitmap = result.bitmap

        if (bitmap == null) {
            cropActivity.showToast(com.hikvision.hikconnect.axiom2.R.string.save_fail)
            return
        }

        val value = cropActivity.lazyAccess.value

        // For example, value "/files", deviceId "D1" and areaId 3 give the prefix "/files/D1_3".
        // The elapsed-realtime stamp, passed along with "_" and ".jpg", differs between crops.
        val prefix = value + "/" + cropActivity.deviceId + "_" + cropActivity.areaId

        val elapsedRealtime = SystemClock.elapsedRealtime()

        val path = CodeUtils.appendAllLong(StringBuilder().append(prefix), "_", elapsedRealtime, ".jpg")

        // fromCallable defers the TaskCallable until subscription, so no save work starts before
        // the subscribe call below.
        val single = io.reactivex.Observable.fromCallable(
            TaskCallable(
                cropActivity, 7,

                bitmap, path
            )
        )

        // The waiting dialog is shown before subscribing, so it is already up when the io work
        // starts. The result reaches CloudUserCallback on the main thread, along with the same
        // path.
        cropActivity.showWaitingDialog()

        single.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(CloudUserCallback(cropActivity, path, 1))
    }

    /**
     * Ignores value and returns the opposite of target's boolean; for example, true from
     * getAsBoolean makes the predicate reject.
     */
    override fun test(value: Any?): Boolean {
        return !(target as BooleanCheck).getAsBoolean()
    }
}
