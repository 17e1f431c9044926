/*
 * Decides what happens when a site device's remote configuration, playback, preview or web-config
 * page is requested. Every entry point passes through checkPermissionAndRemind, which weighs the
 * installer's action permission against the device's remote maintenance state and either allows
 * the action or shows a prompt dialog and returns false. Remote configuration may first suspend on
 * a config-type bottom sheet. It then makes sure the device is in DeviceDataManager, fetching the
 * site's device list when it is missing, and runs checkRemoteMaintenanceAndRun before the final
 * action. When the user chooses to activate the service, openOpsPage stores the pending action in
 * opsActivatedAction and registers on EventBus, and onOpsEvent later runs that action.
 */
package hik.business.os.convergence.feature.site.detail

import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.torvarex.AppHelper as ActivityStackManager
import ezpm.sitedetail.SiteDeviceListener as DeviceClickCallback
import app.ui.DialogHelper
import app.navigation.EntryProvider
import app.log.StringFormatter as ResourceUtils
import io.reactivex.Observable
import ezpm.rxutil.applySchedulers
import ezpm.devicesite.SiteDeviceRepository
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.component.utils.DeviceCheckUtils
import ezpm.util6.ActivityLifecycleUtils
import ezpm.dialog10.DialogBuilder
import ezpm.dialog10.PositiveClickListener
import ezpm.sitedetail2.WebTypeHandler
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper
import hik.business.os.convergence.feature.device.remoteconfig.SelectConfigTypeDialog
import hik.business.os.convergence.feature.site.detail.model.DeviceDetectType
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.eventbus.OpsEvent
import hik.business.os.convergence.model.bean.param.ActiveOpsPackDevicesParam
import hik.business.os.convergence.model.bean.param.RequestSiteDeviceListParam
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.business.os.convergence.model.repository.kmpDeviceId
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.webconfig.presentation.AXECOWebConfigActivity
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.devicecompatibilitylist.manager.DeviceRuleUtils
import hik.common.os.devicecompatibilitylist.model.DeviceMainType
import hik.pm.business.hppfoundation.device.SiteDeviceSubType
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The only state kept between calls is opsActivatedAction. openOpsPage overwrites it and
 * onOpsEvent reads it, so a later activation request replaces an earlier pending action.
 */
class DeviceItemClickDelegate(private val sceneType: Int,
                              internal val callback: DeviceClickCallback) {



    /**
     * Secondary constructor that passes 0 as sceneType.
     */
    constructor(callback: DeviceClickCallback) :
            this(0, callback)

    /**
     * The request code that SiteDeviceActionHandler starts the alarm host remote config page
     * with: 5, the code the site device list starts that page with in SiteDeviceListFragment.
     */
    val requestCode: Int = 5



    /** 远程配置 */
    fun clickRemoteConfig(activity: FragmentActivity, device: SiteDeviceModel,
                          sadpDevice: SADPDeviceModel? = null, channelIpAdress: String? = null,
                          channelNo: String? = null, channelName: String? = null,
                          isOffLineLayer: Boolean = false) {


        // If the given activity is not at least RESUMED, the top activity of the stack is used
        // instead, but only when it is a FragmentActivity. Otherwise the given activity is kept.
        // The dialogs and the coroutine below then attach to whichever activity was chosen.
        var finalActivity = activity
        if (!finalActivity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            (ActivityStackManager.getInstance().getTopActivity() as? FragmentActivity)?.apply { finalActivity = this }
        }

        (finalActivity as LifecycleOwner).lifecycleScope.launch {

            // On the offline/LAN layer the config-type sheet is never offered here, so
            // isSupportConfigType is always false on that path.
            val isSupportConfigType      = if (isOffLineLayer){
                false
            } else {
                selectConfigTypeIfSupported(finalActivity,device,sadpDevice)
            }


            // The permission check runs only after any type selection has finished. A false result
            // means checkPermissionAndRemind has already shown its prompt dialog, so nothing more
            // is done here.
            val isAllowRemoteConfiguration =
                checkPermissionAndRemind(finalActivity, device,
                    isOffLineLayer,ActionType.RemoteConfig,null)

            if (isAllowRemoteConfiguration) {

                // A true result means a config type was picked in the bottom sheet, and this
                // method then does nothing further.
                if (!isSupportConfigType) {

                    if (isOffLineLayer) {
                        // gotoLocalConfigPage runs selectConfigTypeIfSupported again. With
                        // sadpDevice null, it may end in the certificate dialog.
                        gotoLocalConfigPage(finalActivity, device, isOffLineLayer,
                            sadpDevice, channelIpAdress, channelNo, channelName)
                    } else {

                        val siteId = device.siteId
                        // A device without a siteId cannot be looked up in DeviceDataManager, so
                        // the click is silently ignored.
                        if (siteId != null) {
                            // fetchDeviceAndRun loads the device if needed and applies the remote
                            // maintenance check. The remote config page opens only if both steps
                            // let the action through, and a new DialogHelper provides the loading
                            // indicator for the status request.
                            fetchDeviceAndRun(finalActivity, device.deviceSerial, siteId) {
                                gotoRemoteConfigPage(finalActivity, DialogHelper(finalActivity), device, channelName)
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Opens the page at [path] of the device's web configuration after the checks that a remote
     * configuration click makes (action permission, then remote maintenance). Written from its one
     * caller, AlarmModuleServiceImpl.gotoQueryLog: the AX ECO maintenance screen's log query, whose
     * sibling items open AXECOWebConfigActivity at their own paths.
     */
    fun open(activity: FragmentActivity, device: SiteDeviceModel, path: String) {
        // Returns early without opening anything when the permission check has shown a prompt
        // dialog instead.
        if (!checkPermissionAndRemind(activity, device, false, ActionType.RemoteConfig)) {
            return
        }
        // As in clickRemoteConfig, a device without a siteId is silently ignored.
        val siteId = device.siteId ?: return
        fetchDeviceAndRun(activity, device.deviceSerial, siteId) {
            // The web config screen is given the device's serial together with its kmpDeviceId().
            AXECOWebConfigActivity.enter(activity, path, DeviceId(device.deviceSerial, device.kmpDeviceId()))
        }
    }

    /**
     * Turns the callback-based bottom sheet into a suspending Boolean. Every branch that is
     * settled here resumes with false: non-IPC devices, thermal cameras, an empty version, a
     * version below the threshold, and an installer without the needed company ability. Only the
     * SelectConfigTypeDialog branch leaves the continuation to be resumed later by its handler.
     */
    private suspend fun selectConfigTypeIfSupported(
        activity: FragmentActivity,
        model: SiteDeviceModel,
        sdkModel: SADPDeviceModel?
    ): Boolean {

        return suspendCoroutine { continuation ->


            var deviceVersion = model.deviceVersion
            // When a SADP (LAN-discovered) device is passed, its software version takes the place
            // of the cloud-reported deviceVersion.
            if (sdkModel != null) {
                deviceVersion = sdkModel.softwareVersion
            }
            val deviceCategory = model.deviceCategory

            // Thermal cameras count as IPC for DeviceTypeUtils but are excluded from config-type
            // selection.
            val isIpc = DeviceTypeUtils.isIPC(deviceCategory) && SiteDeviceCategory.ThermalCamera != deviceCategory

            if (isIpc) {
                if (deviceVersion!!.isEmpty() ) {
                    continuation.resume(false)
                } else {
                    // For the TY branch, the first element returned by getTYVersions must be at
                    // least 5. For example, a first element of "5" gives 5, which is supported,
                    // while an empty result gives 0, which is not.
                    val isSupportVersion = if (DeviceTypeUtils.isTY(deviceCategory)){
                        val majorVersionArray = DeviceTypeUtils.getTYVersions(deviceVersion)
                        val majorVersion = if (majorVersionArray.isNotEmpty()) majorVersionArray[0].toInt() else 0
                        majorVersion >= 5
                    }
                    else {
                        // Other IPCs are judged by the number after "build". For example, "V5.5.0
                        // build 240315" splits into ["V5.5.0 ", " 240315"], and 240315 >= 240000
                        // is supported. A version with no "build", or one ending in "build" (the
                        // trailing empty piece is dropped), leaves one element, so the major
                        // version is 0.
                        val majorVersionArray = deviceVersion.split("build").dropLastWhile { it.isEmpty() }
                        val majorVersion = if (majorVersionArray.size > 1) majorVersionArray[1].trim().toInt() else 0
                        majorVersion >= 240000
                    }
                    if (!isSupportVersion) {
                        continuation.resume(false)
                        return@suspendCoroutine
                    }

                    val installer = LoginServer.getInstance().getInstallerEntity()
                    // Needs an installer whose company ability list holds an entry of type 272 or
                    // 271 with value "1". A null installer gives false.
                    val isSupportZeroConfig = installer != null && installer.companyAbilityList!!.any {
                        it.type == 272 && it.value == "1" ||
                                it.type == 271 && it.value == "1"
                    }
                    if (isSupportZeroConfig) {
                        // 支持零配置
                        // The dialog's handler (kind 0) logs the chosen web-config entry and
                        // resumes with whether the PC type was picked.
                        val dialog: OSCVGBottomSheetDialog = SelectConfigTypeDialog(WebTypeHandler(continuation as Continuation<Any?>, 0))
                        // The sheet is shown on the activity's supportFragmentManager, and the
                        // coroutine stays suspended until the handler resumes the continuation.
                        dialog.show(activity.supportFragmentManager)
                    }else{
                        continuation.resume(false)
                    }

                }
            } else {
                continuation.resume(false)
            }
        }


    }

    /**
     * Runs action for the device identified by siteId and serial, always through
     * checkRemoteMaintenanceAndRun. A cached device is checked at once. Otherwise a loading
     * indicator is shown, the site's device list is fetched, and the cache is read again. On a
     * fetch error only the loading indicator is dismissed and action is not run.
     */
    fun fetchDeviceAndRun(activity: FragmentActivity, deviceSerial: String, siteId: String,
                          action: () -> Unit) {


        var device = DeviceDataManager.get(siteId, deviceSerial)
        val processDialog = DialogHelper(activity)
        if (device == null) {

            val siteDeviceListRequestParam = RequestSiteDeviceListParam()
            siteDeviceListRequestParam.siteId = siteId
            processDialog.showLoading()
            // The subscription is disposed when the activity is destroyed, so a late reply cannot
            // touch a dead activity or its dialog.
            val disposable = SiteDeviceRepository.getInstance().fetchDeviceList(siteId)
                .applySchedulers()
                .subscribe({ _ ->
                    processDialog.dismissLoading()
                    // The device may still be absent after the fetch. In that case
                    // checkRemoteMaintenanceAndRun runs the action without any check.
                    device = DeviceDataManager.get(siteId, deviceSerial)
                    checkRemoteMaintenanceAndRun(device, siteId, deviceSerial, action, activity)

                }, { _: Throwable -> processDialog.dismissLoading() })
            ActivityLifecycleUtils.runOnLifecycleDestroy(activity) { disposable.dispose() }
            return
        }
        checkRemoteMaintenanceAndRun(device, siteId, deviceSerial, action, activity)

    }

    /**
     * Reads the device from DeviceDataManager again by siteId and serial. The run-or-prompt
     * decision is based on that fresh lookup.
     */
    private fun checkRemoteMaintenanceAndRun(
        target: SiteDeviceModel?,
        siteId: String,
        deviceSerial: String,
        function: () -> Unit,
        activity: FragmentActivity
    ) {
        val s = DeviceDataManager.get(siteId, deviceSerial)
        // No cached device means no maintenance data to check, so the action runs directly.
        if (s == null) {

            function.invoke()
        } else {

            // The result covers every condition in isLocalOnlyDevice, not only door locks.
            val isDoorLockEntrance = isLocalOnlyDevice(s)

            val remoteMaintenance = s.isEnableRemoteMaintenance || isDoorLockEntrance || s.isDevops

            // Requires all three flags that make up remoteMaintenance to be false. For that
            // reason, whenever this is true, remoteMaintenance is false.
            val shouldApplyForRemoteMaintenancePermission = s.needRemoteMaintenancePro() &&
                    !s.isDevops &&
                    !s.isEnableRemoteMaintenance &&
                    !DeviceTypeUtils.isFourSubSeriesDoorBell(s.deviceType) &&
                    !isDoorLockEntrance


            // Given the rule above, this condition reduces to remoteMaintenance alone. For
            // example, a device with isEnableRemoteMaintenance true runs the action, while one
            // with all three flags false always reaches a dialog.
            if (remoteMaintenance && !shouldApplyForRemoteMaintenancePermission) {

                function.invoke()
            } else {
                val isAreaGotSiteFromOther = s.isSiteFromCatShare || s.isSiteFromArcShare
                val isRemoteMaintenancePro = LoginServer.getInstance().isRemoteMaintenancePro()
                // With the pro remote maintenance ability, only sites shared from another account
                // send the user to an administrator. Without it, so does an installer who lacks
                // the activate-service permission.
                val isContactAdmin = if (isRemoteMaintenancePro) {
                    isAreaGotSiteFromOther
                } else {
                    isAreaGotSiteFromOther ||
                            (!LoginServer.getInstance().hasActivateServicePermission() && !remoteMaintenance)
                }
                if (isContactAdmin) {
                    // The contact-admin prompt has a single Cancel button that does nothing beyond
                    // closing the dialog.
                    showPromptDialog(
                        activity,
                        activity.getString(R.string.kOSCVGReminder),
                        activity.getString(
                            if (isRemoteMaintenancePro) R.string.hpp_contact_admin_activate_pro_msg
                            else R.string.hpp_contact_admin_active_msg
                        ),
                        listOf(activity.getString(R.string.kOSCVGCancel)),
                        listOf({ })
                    )

                } else {

                    // Otherwise the button opens the ops activation page. The pending function
                    // then runs after the activation event arrives in onOpsEvent.
                    showPromptDialog(
                        activity,
                        activity.getString(R.string.kOSCVGReminder),
                        activity.getString(
                            if (isRemoteMaintenancePro) R.string.hpp_remote_maintenance_pro_activate_tip2_msg
                            else R.string.hpp_remote_maintenance_active_msg
                        ),
                        listOf(activity.getString(R.string.hpp_active_service_button)),
                        listOf({ openOpsPage(function, activity, s) })
                    )
                }
            }
        }
    }

    /**
     * Returns true if any one of five conditions holds: door bell category, a Hik300 panel type,
     * supportIsapi equal to 5 or source equal to 0 or 1, a DLK device type, or accessType 2 with
     * dipStatus 5. Callers treat a true result as satisfying remote maintenance.
     */
    private fun isLocalOnlyDevice(model: SiteDeviceModel): Boolean {
        val isDoorBell = SiteDeviceCategory.DOOR_BELL == model.deviceCategory
        val isHik300Panel = DeviceTypeUtils.isHik300Panel(model.deviceType)
        val isDoorLockEntrance = DeviceTypeUtils.isDLK(model.deviceType)
        val isSDCardEntranceGuard = model.supportIsapi == 5 || (model.source == 0 || model.source == 1)

        val isSDCardAddedEntrance = model.accessType == 2 && model.dipStatus == 5
        return isHik300Panel || isDoorBell || isSDCardEntranceGuard || isDoorLockEntrance || isSDCardAddedEntrance
    }

    /** 本地配置 */
    internal fun gotoLocalConfigPage(activity: FragmentActivity,
                                    device: SiteDeviceModel,
                                    isLanDevice: Boolean,
                                    sadpDevice: SADPDeviceModel? = null,
                                    channelIpAdress: String? = null, channelNo: String? = null,
                                    channelName: String? = null) {
        // Launched in the activity's lifecycleScope because the config-type check may suspend on
        // the bottom sheet.
        activity.lifecycleScope.launch {
            val isSupportConfigType = selectConfigTypeIfSupported(activity, device, sadpDevice)
            // The certificate dialog appears only when no config type was chosen and no SADP
            // device was passed, with channelName (or an empty string) as its message.
            if (!isSupportConfigType && sadpDevice == null) {

                showImmediateCertificateDialog(activity, channelName ?: "", device)
            }
        }
    }

    internal fun gotoRemoteConfigPage(
        activity: FragmentActivity,
        processDialog: DialogHelper,
        device: SiteDeviceModel,
        remark: String? = null
    ) {
        // A null or empty remark means the alarm host status is checked first. A non-empty remark
        // goes straight to the certificate dialog, with the remark as its message.
        activity.lifecycleScope.launch {
            if (remark.isNullOrEmpty()) {
                checkAlarmHostStatus(processDialog, activity, device)
            } else {
                showImmediateCertificateDialog(activity, remark, device)
            }
        }

    }

    /**
     * Shows a loading indicator and opens the certificate dialog, with an empty message, only when
     * the status equals 1. Any other status, or an error, just dismisses the loading indicator.
     */
    private fun checkAlarmHostStatus(processDialog: DialogHelper,
                                     activity: FragmentActivity,
                                     deviceDetailModel: SiteDeviceModel) {

        processDialog.showLoading()


        val hcbDevice = deviceDetailModel.isHCBDevice
        val axHomeLowPowerMode = deviceDetailModel.isAXHomeLowPowerMode

        // HCB devices and AX Home devices in low-power mode skip the network request and are
        // treated as status 1.
        val statusTask  =
            if (hcbDevice || axHomeLowPowerMode){
                Observable.just(1)
            } else {
                CloudRetrofitClient.getInstance().api.requestAlarmHostStatus(deviceDetailModel.deviceSerial)
                    // The reply is an untyped BaseObjectBean (its data a JSON map): the status is read from data under the name this call site uses; a reply without one counts as "any other status".
                    .map { ((it.data as? Map<*, *>)?.get("status") as? Number)?.toInt() ?: 0 }
            }

        // The request runs on the io scheduler with results on the main thread, and it is disposed
        // when the activity is destroyed.
        val disposable = statusTask.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ isOnline: Int ->
                processDialog.dismissLoading()
                if (isOnline == 1) {
                    showImmediateCertificateDialog(activity,"",deviceDetailModel)
                }
            }, { _: Throwable ->
                processDialog.dismissLoading()
            })
        ActivityLifecycleUtils.runOnLifecycleDestroy(activity) { disposable.dispose() }
    }

    internal fun showImmediateCertificateDialog(activity: FragmentActivity,
                                               message: String,
                                               device: SiteDeviceModel) {
        // CommonDialog's builder (ConfigDialogBuilder in another version): message text, one button, close.
        DialogBuilder().apply {

            // The message string is wrapped in a SpannableStringBuilder for the dialog's message
            // field.
            this.message = android.text.SpannableStringBuilder(message)
            button = activity.getString(R.string.kOSCVGImmediateCertificate)
            // The button calls gotoLocalConfigPage with isLanDevice true. This repeats the
            // config-type check and, if nothing is chosen, can show this same dialog again.
            positiveListener = PositiveClickListener {
                gotoLocalConfigPage(activity, device, true)
            }
            cancelable = true
        }.buildCommonDialog().show(activity.supportFragmentManager, "")


    }

    /**
     * Returns true when the action may go ahead. Otherwise it shows a prompt dialog and returns
     * false. The one exception is a LAN call on an ordinary device where maintenance is usable but
     * action permission is missing: it returns true with no dialog. Devices excluded by the
     * category test below get one button; all others get an extra in-scene button that runs the
     * action locally.
     */
    fun checkPermissionAndRemind(activity: FragmentActivity,
                                 device: SiteDeviceModel,
                                 isFromLAN: Boolean,
                                 actionType: ActionType,
                                 channelNum: String? = null): Boolean {

        val hasActionPermission = hasActionPermission(actionType, device)
        val isLocalOnlyDevice = isLocalOnlyDevice(device)
        // Same rule as in checkRemoteMaintenanceAndRun: maintenance is enabled, the device is
        // local-only, or it is a devops device.
        val remoteMaintenance = device.isEnableRemoteMaintenance || isLocalOnlyDevice || device.isDevops
        val haveRemoteMaintenancePermission = LoginServer.getInstance().isRemoteMaintenancePro()
        // True only when the installer has the pro ability and the device needs pro without any
        // exemption. Whenever it is true, remoteMaintenance is false.
        val remoteMaintenanceNotInWhiteList = haveRemoteMaintenancePermission && device.needRemoteMaintenancePro() &&
                !device.isDevops &&
                !device.isEnableRemoteMaintenance &&
                !DeviceTypeUtils.isFourSubSeriesDoorBell(device.deviceType) &&
                !isLocalOnlyDevice

        // Fast path. For example, a device with config permission and isEnableRemoteMaintenance
        // true passes at once for RemoteConfig.
        if (hasActionPermission
            && remoteMaintenance
            && !remoteMaintenanceNotInWhiteList) {

            return true
        }

        val isAreaGotSiteFromOther = device.isSiteFromCatShare || device.isSiteFromArcShare

        val isContactAdmin = if (!LoginServer.getInstance().isRemoteMaintenancePro()) {
            isAreaGotSiteFromOther ||
                    (!LoginServer.getInstance().hasActivateServicePermission() && !remoteMaintenance)
        } else {
            isAreaGotSiteFromOther
        }

        val isFromShareAndNoAdmin = device.isFromShareAndNoAdmin

        // When maintenance is usable, the failure must be missing action permission, so the title
        // names that action. In every other case the generic reminder title is used.
        val reminderRes = if (remoteMaintenance && !remoteMaintenanceNotInWhiteList)
            when(actionType){
                ActionType.RemoteConfig ->R.string.kOSCVGNoConfigPermission
                ActionType.Playback ->R.string.kOSCVGNoPlaybackPermission
                ActionType.Preview ->R.string.kOSCVGNoPreviewPermission
            }
        else
            R.string.kOSCVGReminder

        // Opens the screen for asking the device administrator for permission for this action
        // type.
        val applyPermissionAction = {
            ContactDeviceAdministratorActivity.invoke(activity, device, actionType)
        }

        // Picks the label and action of the dialog's last button. Usable maintenance means
        // applying for permission, unless the device is shared with no admin, which gets Cancel.
        // Otherwise a contact-admin case applies for permission only when it lacks the permission
        // and the device is not shared-without-admin. All remaining cases activate the service
        // through openOpsPage.
        val buttonRes: Pair<Int, () -> Unit> = if (remoteMaintenance && !remoteMaintenanceNotInWhiteList) {
            if (isFromShareAndNoAdmin) {
                Pair(R.string.kOSCVGCancel, { })
            } else {
                Pair(R.string.kOSCVGToApplyForPermission, applyPermissionAction)
            }
        } else {
            when {
                isContactAdmin -> {
                    if (!hasActionPermission && !isFromShareAndNoAdmin) {
                        Pair(R.string.kOSCVGToApplyForPermission, applyPermissionAction)
                    } else {
                        Pair(R.string.kOSCVGCancel, { })
                    }
                }
                else -> {
                    Pair(R.string.hpp_active_service_button, {
                        openOpsPage(applyPermissionAction, activity, device)
                    })
                }
            }
        }

        val key = buttonRes.first
        val buttonAction = buttonRes.second

        // Action name that is inserted into the formatted messages below.
        val title = when (actionType) {
            ActionType.RemoteConfig -> activity.getString(R.string.kOSCVGDeviceConfiguration)
            ActionType.Playback -> activity.getString(R.string.kOSCVGPlayBack)
            ActionType.Preview -> activity.getString(R.string.kOSCVGPreview)
        }

        // Door bells, entrance devices of the NVR_NVS sub type and four-sub-series door bells skip
        // this two-button dialog and fall through to the single-button one.
        if (SiteDeviceCategory.DOOR_BELL != device.deviceCategory &&
            !(CommonUtils2.isEntrance(device) && SiteDeviceSubType.NVR_NVS == device.deviceSubType) &&
            !DeviceTypeUtils.isFourSubSeriesDoorBell(device.deviceType)) {
            // Example: a LAN caller whose device has usable maintenance but no playback permission
            // gets true. The caller then proceeds without a dialog.
            if (remoteMaintenance &&
                !remoteMaintenanceNotInWhiteList &&
                !hasActionPermission &&
                isFromLAN
            ) {
                return true
            }

            // The branches are checked in order, so a device with usable maintenance never reaches
            // the contact-admin message, even on a shared site.
            val reminder = when {
                remoteMaintenance && !remoteMaintenanceNotInWhiteList -> {
                    if (isFromShareAndNoAdmin) {
                        activity.getString(
                            when (actionType) {
                                ActionType.RemoteConfig -> R.string.hpp_no_config_permission_on_lan_msg
                                ActionType.Playback -> R.string.hpp_no_playback_permission_on_lan_msg
                                ActionType.Preview -> R.string.hpp_no_preview_permission_on_lan_msg
                            }
                        )
                    } else {
                        activity.getString(
                            when (actionType) {
                                ActionType.RemoteConfig -> R.string.kOSCVGConfigurationNoPromissionTips
                                ActionType.Playback -> R.string.kOSCVGPlaybackNoPromissionTips
                                ActionType.Preview -> R.string.kOSCVGPreviewNoPromissionTips
                            }
                        )
                    }
                }
                isContactAdmin -> {
                    if (!hasActionPermission && !isFromShareAndNoAdmin) {
                        ResourceUtils.formatString(activity, R.string.hpp_apply_permission_first, title)
                    } else {
                        activity.getString(
                            if (haveRemoteMaintenancePermission) R.string.hpp_contact_admin_activate_pro_msg
                            else R.string.hpp_contact_admin_active_msg
                        )
                    }
                }
                hasActionPermission -> {
                    activity.getString(
                        if (haveRemoteMaintenancePermission) R.string.hpp_remote_maintenance_pro_activate_tip_msg
                        else R.string.hpp_remote_maintenance_active_msg
                    )
                }
                else -> {
                    ResourceUtils.formatString(activity,
                        if (haveRemoteMaintenancePermission) R.string.hpp_remote_maintenance_pro_inactive_msg
                        else R.string.hpp_remote_maintanence_inactive_msg,
                        title)
                }
            }

            // The first button, labelled kOSCVGInScene, runs the action locally. Remote config
            // uses the LAN config page with channelNum as the channel name; playback and preview
            // start without SADP or channel data. The second button is the button chosen above.
            showPromptDialog(activity, activity.getString(reminderRes), reminder!!,
                listOf(activity.getString(R.string.kOSCVGInScene), activity.getString(key)),
                listOf({
                    when (actionType) {
                        ActionType.RemoteConfig -> gotoLocalConfigPage(activity, device, true, channelName = channelNum)
                        ActionType.Playback -> PlayerVideoHelper.startPlaybackForResult(activity, device, null, null, channelNum)
                        ActionType.Preview -> PlayerVideoHelper.startPreviewForResult(activity, device, null, null, channelNum)
                    }
                }, buttonAction))
            return false
        }

        // Uses the same branch order as the two-button case, but with texts that offer no LAN
        // option, such as the "nolan" variants in the last branch.
        val message = when {
            remoteMaintenance && !remoteMaintenanceNotInWhiteList -> {
                if (isFromShareAndNoAdmin) {
                    ResourceUtils.formatString(activity, R.string.hpp_device_no_permission_msg, title)
                } else {
                    ResourceUtils.formatString(activity, R.string.hpp_device_apply_permission_msg, title)
                }
            }
            isContactAdmin -> {
                if (!hasActionPermission && !isFromShareAndNoAdmin) {
                    ResourceUtils.formatString(activity, R.string.hpp_apply_permission_first, title)
                } else {
                    activity.getString(if (haveRemoteMaintenancePermission) R.string.hpp_contact_admin_activate_pro_msg else R.string.hpp_contact_admin_active_msg)
                }
            }
            hasActionPermission -> {
                activity.getString(
                    if (haveRemoteMaintenancePermission) R.string.hpp_remote_maintenance_pro_activate_tip2_msg
                    else R.string.hpp_remote_maintenance_active_msg
                )
            }
            else -> {
                ResourceUtils.formatString(activity,
                    if (haveRemoteMaintenancePermission) R.string.hpp_remote_maintenance_pro_inactive_nolan_msg
                    else R.string.hpp_remote_maintanence_inactive_nolan_msg,
                    title)
            }
        }

        // Only the single chosen button is offered here.
        showPromptDialog(activity, activity.getString(reminderRes), message!!,
            listOf(activity.getString(key)), listOf(buttonAction))
        return false
    }

    fun startPlayback(
        activity: FragmentActivity,
        device: SiteDeviceModel,
        sadpDevice: SADPDeviceModel?,
        channelNo: String?,
        channelNum: String?
    ) {
        // The checks run in a fixed order: the LAN shortcut, installer permission, detection
        // state, accessType 2, and finally checkPermissionAndRemind. Each one that applies ends
        // the method.
        val isRemoteMaintenancePro = LoginServer.getInstance().isRemoteMaintenancePro()

        val needRemoteMaintenancePro = isRemoteMaintenancePro && device.needRemoteMaintenancePro()
        val siteIdNotEmpty = !device.siteId.isNullOrEmpty()
        val remoteMaintenancePer = needRemoteMaintenancePro && siteIdNotEmpty
        // A LAN device plays back locally with its SADP and channel data, unless the installer has
        // pro, the device needs pro, and the device has a non-empty siteId.
        if (device.isLanDevice && !remoteMaintenancePer) {
            PlayerVideoHelper.startPlaybackForResult(activity, device, sadpDevice, channelNo, channelNum)
            return
        }
        val installerEntity = LoginServer.getInstance().installerEntity
        // Playback needs "12" in the installer's permission list. A missing installer shows the
        // same toast.
        if (installerEntity == null || !installerEntity.permissions.contains("12")) {

            ToastEx.showTips(activity, activity.getString(R.string.kOSCVGNoPermissionContactTips))

            return
        }
        // No navigation happens while the device is still being detected.
        if (device.deviceDetectType == DeviceDetectType.DETECTING) {
            // 如果正在检测，不进行跳转
            return
        }
        // Devices with accessType 2 and no pro requirement open cloud playback directly, without
        // the permission dialog.
        if (device.accessType == 2 && !needRemoteMaintenancePro) {
            FlurryReporter.logTimedEvent(FlurryAnalysisEnum.PLAYABCK_PAGE_STAY_TIME)
            PlayerVideoHelper.startPlaybackForResult(activity, device)
            return
        }
        if (checkPermissionAndRemind(activity, device, device.isLanDevice, ActionType.Playback)) {

            FlurryReporter.logTimedEvent(FlurryAnalysisEnum.PLAYABCK_PAGE_STAY_TIME)
            // A LAN device that needs pro keeps its SADP and channel data. Every other device
            // plays back by device only.
            if (device.isLanDevice && needRemoteMaintenancePro) {
                PlayerVideoHelper.startPlaybackForResult(
                    activity,
                    device,
                    sadpDevice,
                    channelNo,
                    channelNum
                )
                return
            }
            PlayerVideoHelper.startPlaybackForResult(activity, device)


        }


    }

    /**
     * Follows startPlayback's order, with two differences: door bells that come with a SADP device
     * start preview at once, and the installer permission checked is "11".
     */
    fun startPreview(
        activity: FragmentActivity,
        device: SiteDeviceModel,
        sadpDevice: SADPDeviceModel?,
        channelNo: String?,
        channelNum: String?
    ) {
        // This door-bell shortcut runs before the LAN, permission and detection checks.
        if (DeviceCheckUtils.isDoorBellDevice(device) && sadpDevice != null) {

            FlurryReporter.logEvent(FlurryAnalysisEnum.REMOTE_PREVIEW_FUNCTION)
            PlayerVideoHelper.startPreviewForResult(
                activity,
                device,
                sadpDevice,
                channelNo,
                channelNum
            )
            return
        }
        val isRemoteMaintenancePro = LoginServer.getInstance().isRemoteMaintenancePro()

        val needRemoteMaintenancePro = isRemoteMaintenancePro && device.needRemoteMaintenancePro()
        val siteIdNotEmpty = !device.siteId.isNullOrEmpty()
        val remoteMaintenancePer = needRemoteMaintenancePro && siteIdNotEmpty
        if (device.isLanDevice && !remoteMaintenancePer) {

            FlurryReporter.logEvent(FlurryAnalysisEnum.REMOTE_PREVIEW_FUNCTION)
            PlayerVideoHelper.startPreviewForResult(
                activity,
                device,
                sadpDevice,
                channelNo,
                channelNum
            )
            return
        }
        val installerEntity = LoginServer.getInstance().installerEntity
        if (installerEntity == null || !installerEntity.permissions.contains("11")) {

            ToastEx.showTips(activity, activity.getString(R.string.kOSCVGNoPermissionContactTips))

            return
        }
        if (device.deviceDetectType == DeviceDetectType.DETECTING) {
            // 如果正在检测，不进行跳转
            return
        }
        // Devices with accessType 2 and no pro requirement preview directly, without the
        // permission dialog.
        if (device.accessType == 2 && !needRemoteMaintenancePro) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.REMOTE_PREVIEW_FUNCTION)
            PlayerVideoHelper.startPreviewForResult(activity, device, null)
            return
        }
        if (checkPermissionAndRemind(activity, device, device.isLanDevice, ActionType.Preview)) {


            FlurryReporter.logEvent(FlurryAnalysisEnum.REMOTE_PREVIEW_FUNCTION)
            if (device.isLanDevice && needRemoteMaintenancePro) {
                PlayerVideoHelper.startPreviewForResult(
                    activity,
                    device,
                    sadpDevice,
                    channelNo,
                    channelNum
                )
            } else {

                PlayerVideoHelper.startPreviewForResult(activity, device, null)
            }

        }

    }

    /**
     * Stateless helpers that do not depend on any instance's opsActivatedAction.
     */
    companion object {

        /**
         * Alarm hosts and OBLATIX devices are never supported. Access control is excluded only when
         * asked.
         */
        fun isAddableSadpDevice(sadpDeviceModel: SADPDeviceModel, excludeAccessControl: Boolean): Boolean {
            // The main type comes from the compatibility rule that DeviceRuleUtils holds for the
            // SADP device type.
            val mainType = DeviceRuleUtils.getDeviceModel(sadpDeviceModel.deviceType).mainType
            return mainType != DeviceMainType.AlarmHost && !sadpDeviceModel.isOBLATIXDevice &&
                    (!excludeAccessControl || mainType != DeviceMainType.AccessControl)
        }

        /**
         * Devices added offline count as permitted for every action type, whatever their
         * permission flags say.
         */
        private fun hasActionPermission(
            type: ActionType,
            device: SiteDeviceModel
        ) = when (type) {
            ActionType.RemoteConfig -> device.hasConfigPermission() || device.isOfflineAdd
            ActionType.Playback -> device.hasPlaybackPermission() || device.isOfflineAdd
            ActionType.Preview -> device.hasPreviewPermission() || device.isOfflineAdd
        }


        /**
         * Pairs buttons and buttonActions by index, and each click listener invokes the lambda at
         * the same position.
         */
        fun showPromptDialog(activity: FragmentActivity,
                             title: String,
                             content: String,
                             buttons: List<String> ,
                             buttonActions: List<() -> Unit>
        ){

            val builder = PromptDialog.Builder(activity).setCancelable(true,false)
                .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            val text1 = builder.showDialogWithType(DialogType.TIP,
                title,
                content,
                buttons,
                buttonActions.map { action ->
                    DialogInterface.OnClickListener { _, _ -> action.invoke() }
                })
            text1.setCloseBtnClickListener { _, _ -> }
                .build().showNow(activity.supportFragmentManager,
                    "")
        }
    }

    /**
     * Opens the Flutter "dev_ops" page with this one device, type 0, the pro flag, the site and
     * team details, and the installer's company and user IDs (empty strings without an installer).
     * It then keeps function to run after activation.
     */
    private fun openOpsPage(function: () -> Unit, activity: FragmentActivity, it: SiteDeviceModel) {
        val remoteMaintenancePro = LoginServer.getInstance().isRemoteMaintenancePro()
        val args = HashMap<String, Any>().apply {

            this["devices"] = arrayListOf<ActiveOpsPackDevicesParam>().apply {

                this.add(ActiveOpsPackDevicesParam(it.deviceSerial, it.deviceCategory.value))

            }
            put("type", 0)
            put("remoteMaintenancePro", remoteMaintenancePro)
            put("siteId", it.siteId)
            put("isTeam", it.isTeamSite())
            put(
                "companyId",
                LoginServer.getInstance().getInstallerEntity()?.companyId ?: ""
            )
            put("userId",  LoginServer.getInstance().getInstallerEntity()?.installerId
                ?: "")
        }

        EntryProvider.getFrameEntry().openFlutterPage(activity, "dev_ops", args)


        opsActivatedAction = function
        // Registration is guarded because registering the same subscriber twice makes EventBus
        // throw.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this)
        }


        // Every activity that opens the ops page adds its own hook that unregisters this delegate
        // when that activity is destroyed.
        ActivityLifecycleUtils.runOnLifecycleDestroy(activity) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread. Only the Activated event type is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpsEvent(event: OpsEvent) {

        if (event.type == OpsEvent.Activated && opsActivatedAction != null) {
            val handler = Handler(Looper.getMainLooper())
            // The stored action runs 500 ms after the event. It is read again when it runs, so
            // whatever action is set at that moment is the one invoked.
            handler.postDelayed({
                opsActivatedAction?.invoke()
            }, 500)
        }
    }

    /**
     * Pending action for the ops activation flow, set by openOpsPage.
     */
    internal var opsActivatedAction : (() -> Unit)? = null

    /**
     * Selects the permission flag, dialog titles, messages and the local fallback used by
     * checkPermissionAndRemind.
     */
    enum class ActionType {
        RemoteConfig, Playback, Preview
    }

}
