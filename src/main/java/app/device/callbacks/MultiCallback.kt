/*
 * Bundles many unrelated callbacks into one class: each instance carries a branch number and two
 * captured arguments, and the interface method that gets called, together with that branch,
 * decides how those arguments and the incoming value are cast and used. The branches cover several
 * jobs: manual add-device dialogs, dispatching the add flow from pre-add info, filling DDNS
 * credentials, filtering camera channels, reading device capability, and building channel lists
 * with cloud-storage status. Branch 19 chains work by mapping a captured Observable with a new
 * branch-20 instance, so the package lookup runs after the channel result exists. onFailure,
 * onFocusChange and onClick never read the branch. Every branch relies on casts, so arguments of
 * the wrong type throw ClassCastException.
 */
package app.device.callbacks

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.flutter.bridge.OnceResult
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.deviceaccess.presenter.AddDevicePresenter2
import app.device.server.DeviceServer
import app.device.server.DeviceTokenInfo
import ezpm.tasks.FailureListener
import ezpm.extdev.SortComparator
import io.reactivex.Observable
import app.wrappers.FocusChangeListener
import app.functional.Consumer1
import app.functional.Mapper
import ezpm.dialog10.PositiveClickListener
import ezpm.dialog10.ActionCallback2
import ezpm.analytics.AddDeviceErrorTracker
import ezpm.analytics.AddDeviceResultState
import app.ui.DialogHelper
import ezpm.adddevice.AddDeviceNavigator
import app.log.Logger2
import hik.common.os.axalarmmodule.api.model.HCCameraInfo as DeviceChannelInformation
import ezpm.collections.CollectionHelper
import hik.business.os.convergence.app.retrofit.isapi.convert.CustomResponse
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis.Key
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis.Value
import hik.business.os.convergence.databinding.FragmentLoginV3ImprovePersonalInfoBinding
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.register.LoginV3ImprovePersonalInfoFragment
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ModelManager
import hik.business.os.convergence.feature.device.add.deviceaccess.HPPDeviceAccessSearchService
import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.model.AddDevicePreInfo
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelModel
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult
import hik.business.os.convergence.feature.site.detail.model.BoxAssociatedChannelModel
import hik.business.os.convergence.feature.site.detail.model.IpcAssociatedChannelModel
import hik.business.os.convergence.feature.site.detail.model.NvrAssociatedChannelModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.BoxDeviceCloudStorageChannelList
import hik.business.os.convergence.model.bean.HikddnsConfigBean
import hik.business.os.convergence.model.bean.LanDeviceAccountBean
import hik.business.os.convergence.model.bean.device.BoxPackage
import hik.business.os.convergence.model.bean.device.getExpireInfo
import hik.business.os.convergence.model.bean.device.isUsing
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceCapacity
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceResult
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.alarm.geofence.ui.onLocationError
import hik.common.os.alarm.util.statistic.GeofenceStatisticReporter
import hik.common.os.axalarmmodule.api.model.OblatixDeviceCapInfo
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * Shared callback implementation; [branch] selects which behaviour an interface method runs
 * with the two captured arguments.
 */
class MultiCallback(
    val branch: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Consumer1<Any?>, ActionCallback2, PositiveClickListener, FocusChangeListener, Mapper<Any?, Any?>,
    FailureListener {

    /**
     * Builds the branch-17 mapper. Here firstArg is the add-device model, and secondArg is the
     * pre-info that apply fills from an add-device response.
     */
    constructor(
        deviceServer: DeviceServer,
        addDeviceModel: AddDeviceModel,
        preInfo: AddDevicePreInfo
    ) : this(17, addDeviceModel, preInfo)

    /**
     * Only branch 3 is handled specially; every other branch treats the confirm button as a
     * request to open network config for a manual add.
     */
    override fun onConfirm(dialogInterface: DialogInterface?) {
        when (branch) {
            3 -> {
                (firstArg as MainViewModel).ePartnerUnbind(secondArg as OnceResult)
            }
            else -> {
                // Any branch other than 3 lands here, so firstArg must be a
                // ManualAddDeviceActivity and secondArg an AddDeviceModel, or these casts throw
                // ClassCastException.
                val activity = firstArg as ManualAddDeviceActivity
                val addDeviceModel = secondArg as AddDeviceModel
                AddDeviceErrorTracker.report(Key.VIEW_NETWORK, Value.NETWORK_CONFIG_BTN_CLICK)
                // The site id is copied onto the model before the config screen opens, so the
                // model handed to DeviceConfigActivity carries it.
                addDeviceModel.setStoreId(ManualAddDeviceActivity.siteId)
                DeviceConfigActivity.start(
                    activity,
                    true,
                    addDeviceModel,
                    ManualAddDeviceActivity.entryType,
                    ManualAddDeviceActivity.resultCallback,
                    false
                )
            }
        }
    }

    /**
     * Branch 0 handles an error, 13 handles the pre-add info, 14 shows the presenter's renewal
     * dialog for the bean, and every other branch hands the list and the bean to the presenter's
     * onSiteDevicesLoaded.
     */
    override fun accept(value: Any?) {
        // accept casts its captured arguments and value per branch; a caller must pair the branch
        // number with matching argument types.
        when (branch) {
            0 -> {
                // The listener's generator supplies the activity that the error toast is shown on.
                val listener = this.firstArg as QrCodeNextClickListener
                val dialogHelper = this.secondArg as DialogHelper
                val th = value as Throwable
                // The loading indicator is dismissed before the toast, so it does not stay over
                // the error.
                dialogHelper.dismissLoading()
                val errorInfo: ErrorInfo = ErrorMapper.toErrorInfo(th)
                // errorMessage is asserted non-null, so a mapped error without a message throws
                // NullPointerException here instead of showing a toast.
                CommonUtils2.showErrorToast(listener.generator.activity, errorInfo.errorMessage!!)
            }
            13 -> {
                val addDeviceModel = firstArg as AddDeviceModel
                val activity = secondArg as FragmentActivity
                val info = value as AddDevicePreInfo
                // A null type in the pre-info keeps whatever type the model already had.
                if (info.type != null) {
                    addDeviceModel.setDeviceType(info.type)
                }
                val presenter = HPPDeviceAccessSearchService.presenter
                // startAxConfig / searchDeviceInfoFromPlatform(model, null, flag): the presenter's names for
                // starting network config and going on with the add (written startNetConfig / continueAddDevice).
                if (info.isShowNetConfig) {
                    // A missing or empty device model is filled from the type string before
                    // network config starts, so the config step receives a model name.
                    if (addDeviceModel.deviceModel == null || addDeviceModel.deviceModel.isEmpty()) {
                        addDeviceModel.setDeviceModel(addDeviceModel.deviceTypeStr)
                    }
                    addDeviceModel.setUserToken(info.userTokenInfo)
                    // The shared flag is set before startAxConfig runs, marking this add as one
                    // that needed network config.
                    AddDeviceResultState.needNetworkConfig = true
                    presenter.startAxConfig(addDeviceModel, activity)
                } else {
                    // Three AX types share the physical and Wi-Fi token paths. Physical config is
                    // tested first, so an AX_ECO that supports both takes the physical path.
                    val isAxPro = info.type == HCCDeviceType.AX_PRO
                            || info.type == HCCDeviceType.AX_HYBRID_PRO
                            || info.type == HCCDeviceType.AX_ECO
                    // AddDeviceNavigator.addDevice opens the connect page (physical config with true, else with the
                    // model's user token) and routes the direct-config and DS-K1T809 types itself.
                    if (isAxPro && info.isSupportPhysicalConfig) {
                        // info.type is non-null here, because isAxPro only holds when it equals
                        // one of the three constants.
                        AddDeviceNavigator.addDevice(activity, addDeviceModel.storeId, addDeviceModel, info.type!!, true)
                        presenter.searchDeviceInfoFromPlatform(addDeviceModel, null, true)
                    } else if (isAxPro && info.isSupportWifiTokenConfig) {
                        // Unlike the physical path, this one copies the pre-info's token onto the
                        // model before navigating.
                        addDeviceModel.setUserToken(info.userTokenInfo)
                        AddDeviceNavigator.addDevice(activity, addDeviceModel.storeId, addDeviceModel, info.type!!, false)
                        presenter.searchDeviceInfoFromPlatform(addDeviceModel, null, true)
                    } else if (DeviceTypeUtils.isHccNetworkDevice(info.type)) {
                        AddDeviceNavigator.addDevice(activity, addDeviceModel.storeId, addDeviceModel, info.type!!, false)
                        presenter.searchDeviceInfoFromPlatform(addDeviceModel, null, true)
                    } else if (info.type == HCCDeviceType.ACCESS_DEVICE
                        && addDeviceModel.deviceModel.startsWith("DS-K1T809")
                    ) {
                        // Among access devices, only models whose name starts with DS-K1T809 get
                        // the token and the connect page. Other access devices fall through to the
                        // plain platform search.
                        addDeviceModel.setUserToken(info.userTokenInfo)
                        AddDeviceNavigator.addDevice(activity, addDeviceModel.storeId, addDeviceModel, info.type!!, false)
                        presenter.searchDeviceInfoFromPlatform(addDeviceModel, null, true)
                    } else {
                        // Every path that opens a connect page passes true as the last argument;
                        // only this fallback passes false.
                        presenter.searchDeviceInfoFromPlatform(addDeviceModel, null, false)
                    }
                }
            }
            14 -> {
                // firstArg must be the presenter and secondArg the bean; the accepted value is not
                // read in this branch.
                AddDevicePresenter2.showRenewalDialog(
                    firstArg as AddDevicePresenter2,
                    secondArg as BaseObjectBean<*>
                )
            }
            else -> {
                // This is reached for every branch not listed above, so the accepted value must be
                // a BaseObjectBean and secondArg a list.
                AddDevicePresenter2.onSiteDevicesLoaded(
                    firstArg as AddDevicePresenter2,
                    secondArg as ArrayList<*>,
                    value as BaseObjectBean<*>
                )
            }
        }
    }

    /**
     * apply returns a different kind of object per branch: an Observable for 8 and 19, the updated
     * argument objects for 11, 16, 17 and the default branch, and a new result for 18.
     */
    override fun apply(t: Any?): Any? {
        when (branch) {
            8 -> {
                val deviceSerial = this.firstArg as String
                val configBean = this.secondArg as HikddnsConfigBean
                // The LAN account list comes from the incoming value; the device serial and the
                // config bean were captured at construction.
                val accountList = (t as LanDeviceAccountBean).accountList
                if (accountList != null && !accountList.isEmpty()) {
                    // Every matching account is applied in turn, so if several accounts share the
                    // serial, the last one's credentials win.
                    for (account in accountList) {
                        if (account != null && account.deviceSerial.equals(deviceSerial)) {
                            configBean.setUsername(account.account)
                            configBean.setPassword(account.password)
                        }
                    }
                }
                // Fall back to the default device login when no LAN account matched
                if (TextUtils.isEmpty(configBean.username)) {
                    configBean.setUsername("admin")
                }
                if (TextUtils.isEmpty(configBean.password)) {
                    // A null password becomes an empty string, so the cached bean does not hold
                    // null credentials.
                    configBean.setPassword("")
                }
                // The credentials are cached under the serial before being wrapped in a one-item
                // Observable, which lets this branch serve as a flatMap step.
                RepositoryManager.getInstance().cacheDDNSDeviceInfo(deviceSerial, configBean)
                return Observable.just(configBean)
            }
            11 -> {
                // Built by DetectorBindCameraActivityPresenter over getAllHCCameraList: the elements are HCCameraInfo.
                val deviceId = this.firstArg as String
                val result = this.secondArg as ArrayList<Any?>
                val channels = t as List<DeviceChannelInformation>
                val sortedChannels = CollectionHelper.checkedArrayList("list", channels) as ArrayList<DeviceChannelInformation>
                // Group by device, keeping first-seen order, and sort each group
                val groups = channels.groupBy { it.deviceId }
                for (group in groups.values) {
                    for (channel in group.sortedWith(SortComparator(8))) {
                        sortedChannels.add(channel)
                    }
                }
                for (channel in sortedChannels) {
                    // Channels of the captured device and encrypted channels are skipped. For
                    // example, with channels from devices A, A and B and deviceId A, only B's
                    // unencrypted channels are added.
                    if (deviceId.equals(channel.deviceId) || channel.encrypted) {
                        continue
                    }
                    result.add(channel)
                }
                // result is the caller's list captured at construction, so the filtered channels
                // are appended to it and that same list is returned.
                return result
            }
            16 -> {
                val deviceSerial = this.firstArg as String
                val capInfo = this.secondArg as OblatixDeviceCapInfo
                val response = t as CustomResponse<*>
                // A response without a capability body leaves data null, and the else branch then
                // resets the flags.
                val data = response.data as OBLATIXDeviceCapacity?
                if (data != null) {
                    RepositoryManager.getInstance().setOBLATIXDeviceCapacity(deviceSerial, data)
                    RepositoryManager.getInstance().setOblatixDeviceCapOriData(deviceSerial, response.oriString)
                    // The device is looked up under the Axiom2 site id; the !! below throws if no
                    // device is stored for that serial.
                    val model = DeviceDataManager.get(Axiom2ModelManager.siteId, deviceSerial)
                    Logger2.d("DeviceServer", "supportOnlineUpgrade:   ")
                    Ax2DeviceHelper.setupDevice(model!!)
                    capInfo.setNeedOblatixCap(true)
                    capInfo.setSupportUpgradePromptRules(data.upgradePromptRules)
                    // Offline operation counts as supported only for values above 1. For example,
                    // 2 turns it on, while 1 or 0 leave it off.
                    capInfo.setSupportOfflineOperate(data.supportOfflineOperate > 1)
                    Logger2.d(
                        "DialogManager",
                        "HPP\u7684getOblatixDeviceCapacity \u771f\u6b63\u56de\u5305\u4e86 supportHikSubDeviceUpgrade\uff1a"
                                + data.supportHikSubDeviceUpgrade
                    )
                } else {
                    capInfo.setNeedOblatixCap(false)
                    capInfo.setSupportUpgradePromptRules(0)
                    // The bean's flag is a primitive boolean, so an empty answer leaves offline operation off.
                    capInfo.setSupportOfflineOperate(false)
                    Logger2.d(
                        "DialogManager",
                        "HPP\u7684getOblatixDeviceCapacity \u771f\u6b63\u56de\u5305\u4e86 \u4f46\u662f\u56de\u5f97\u662f\u7a7a"
                    )
                }
                // The captured capInfo is updated in place in both branches and returned, so the
                // caller gets the same object it supplied.
                return capInfo
            }
            17 -> {
                val addDeviceModel = this.firstArg as AddDeviceModel
                val preInfo = this.secondArg as AddDevicePreInfo
                val bean = t as BaseObjectBean<*>
                val addResult = bean.data as HCBAddDeviceResult
                // A null register URL, token or task id becomes an empty string, so neither
                // DeviceTokenInfo nor the model receives null.
                val registerUrl = if (addResult.registerUrl == null) "" else addResult.registerUrl
                val userToken = if (addResult.userToken == null) "" else addResult.userToken
                addDeviceModel.setTaskId(if (addResult.taskId != null) addResult.taskId else "")
                preInfo.userTokenInfo = DeviceTokenInfo(registerUrl, userToken)
                // The same pre-info object is returned with its token attached; accept's branch 13
                // reads userTokenInfo from such a pre-info.
                return preInfo
            }
            18 -> {
                val deviceId = this.secondArg as String
                val channelList = t as BoxDeviceCloudStorageChannelList?
                val channelModels = ArrayList<AssociatedChannelModel>()
                // A null channel list gives a result with no channels and a maximum of 0, rather
                // than failing.
                val maxCloudStorageChannel: Int
                if (channelList != null) {
                    maxCloudStorageChannel = channelList.maxCloudStorageChannel
                    val channels = channelList.channelList
                    if (channels != null && !channels.isEmpty()) {
                        for (bean in channels) {
                            // Each bean becomes a BoxAssociatedChannelModel, which the default
                            // branch casts back to when the category is StorageBox.
                            val model = BoxAssociatedChannelModel()
                            model.setChannelId(bean.channelId)
                            model.setName(bean.name)
                            model.setStatus(bean.status)
                            model.setCloudStorageChannelId(bean.cloudStorageChannelId)
                            model.setDeviceSerial(bean.deviceSerial)
                            model.setStreamType(bean.streamType)
                            channelModels.add(model)
                        }
                    }
                } else {
                    maxCloudStorageChannel = 0
                }
                return AssociatedChannelRequestResult(channelModels, deviceId, maxCloudStorageChannel)
            }
            // Branch 19 maps the captured Observable with a new branch-20 instance that holds this
            // result and category, so the cloud-package step runs on the channel result built
            // earlier.
            19 -> {
                val source = this.firstArg as Observable<*>
                val category = this.secondArg as SiteDeviceCategory
                val result = t as AssociatedChannelRequestResult
                return source.map(MultiCallback(20, result, category))
            }
            else -> {
                // This is reached for branch 20 and any unlisted branch; the captured result's
                // models are updated in place and the same result is returned.
                val result = this.firstArg as AssociatedChannelRequestResult
                val category = this.secondArg as SiteDeviceCategory
                val packages = BaseObjectBeanUtil.unwrap(t as BaseObjectBean<*>) as List<*>?
                if (packages != null && !packages.isEmpty()) {
                    // Only the first package in the list is consulted. A null or empty list leaves
                    // every model's status and expiry untouched.
                    val boxPackage = packages[0] as BoxPackage?
                    val associatedChannelModelList = result.associatedChannelModelList
                    if (associatedChannelModelList != null && boxPackage != null) {
                        for (model in associatedChannelModelList) {
                            var channelId = model.channelId
                            var enabled = true
                            // StorageBox channels are looked up by their cloud-storage channel id,
                            // and NVR and IPC models supply their own enabled flag. Other
                            // categories keep the channel id and count as enabled.
                            if (category == SiteDeviceCategory.StorageBox) {
                                channelId = (model as BoxAssociatedChannelModel).cloudStorageChannelId
                            } else if (category == SiteDeviceCategory.NVR) {
                                enabled = (model as NvrAssociatedChannelModel).isEnable
                            } else if (category == SiteDeviceCategory.IPC) {
                                enabled = (model as IpcAssociatedChannelModel).isEnable
                            }
                            // Cloud status: 0 not in use or no package, 1 in use, 2 channel disabled
                            if (!enabled) {
                                model.setCloudStatus(2)
                                continue
                            }
                            val expireInfo = boxPackage.getExpireInfo(channelId)
                            model.setExpireDate(expireInfo)
                            // An expiry of 0 sets status 0 without checking isUsing. For example:
                            // disabled gives 2, expiry 0 gives 0, and otherwise status is 1 when
                            // the package is using the channel, else 0.
                            if (expireInfo == 0L) {
                                model.setCloudStatus(0)
                                continue
                            }
                            model.setCloudStatus(if (boxPackage.isUsing(channelId)) 1 else 0)
                        }
                    }
                }
                return result
            }
        }
    }

    /**
     * Branch 24 and branch 28 each have their own completer wiring. Every other branch completes a
     * SurfaceRequest.
     */
    // attachCompleter (CallbackToFutureAdapter.Resolver: CameraX's SurfaceRequest / CameraX init / executor completers), create
    // (Firebase components' library-version factory from a context) and onDispose (Flutter video_player's dispose handler): those
    // libraries' own lambdas, merged here by R8; nothing in the program builds MultiCallback for them.


    // subscribe (the ObservableOnSubscribe role): its body stands inline in OpenDeviceOperate.getP2pDeviceInfoObservable's create lambda; nothing hands a MultiCallback to create.

    // measure (TextRangeScopeMeasurePolicy) and visit (SlotTableEditor.VisitSlotsInRememberOrderCallback): Compose foundation's
    // TextLinkScope and Compose runtime's slot-table lambdas, merged here by R8; nothing hands a MultiCallback to Compose.

    // The window-insets and action-sheet item roles stand inline in BiometricEntryActivity's setOnApplyWindowInsetsListener
    // and ActionSheetPageView's adapter click listener; nothing builds them here.

    override fun onFailure(e: Exception) {
        // Branch 10 (location-settings resolution for a method-channel result) is the Flutter geolocator plugin's own
        // failure listener, merged here by R8; nothing in the program builds it.
        onLocationError(this.firstArg as GeofenceStatisticReporter?, this.secondArg as String?, e)
    }

    /**
     * The branch is not consulted: every focus change is passed, with the captured binding, to the
     * fragment's phone-hint update.
     */
    override fun onFocusChange(hasFocus: Boolean) {
        val loginV3ImprovePersonalInfoFragment = firstArg as LoginV3ImprovePersonalInfoFragment
        val binding = secondArg as FragmentLoginV3ImprovePersonalInfoBinding
        loginV3ImprovePersonalInfoFragment.updatePhoneHint(
            binding,
            hasFocus
        )
    }

    /**
     * The branch is ignored here too. The captured string is returned as the "data" extra with
     * result code -1, which is Activity.RESULT_OK, and then the activity finishes.
     */
    override fun onClick() {
        val str = firstArg as String
        val activity = secondArg as RemoteConfigActivity
        val intent = Intent()
        intent.putExtra("data", str)
        activity.setResult(-1, intent)
        activity.finish()
    }
}
