package ezpm.dispatch

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.google.android.play.core.review.ReviewInfo
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ExDeviceCommonResp
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment

import ezpm.alarm.ResultCallback
import ezpm.dialog10.ClickCallback
import ezpm.dialog10.ActionCallback2
import ezpm.dialog10.PositiveClickListener
import ezpm.dialog10.InputConfirmListener as DialogInputClickListener
import ezpm.dispatch8.DispatchHelper as IndexedCallbacks
import ezpm.devicedetail.DeviceDetailPresenter
import ezpm.devicelist.ListCallback
import ezpm.emitter.EmitterCallbacks
import app.axiom2.setting.options.ExDeviceObserver
import ezpm.linkage.rule.LinkRulePresenter
import app.log.Logger2
import io.reactivex.Observable
import io.reactivex.SingleEmitter as p0
import io.reactivex.SingleOnSubscribe
import app.device.server.DeviceServer
import app.wrappers.SelectListener
import app.device.callbacks.MultiCallback as SiteDetailCallbacks
import app.site.transfer.click.TextHolder
import ezpm.util3.MiscUtils
import ezpm.channel.UploadCallback
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.device.config.ui.hikconnect.OpenHikConnectFragment
import hik.business.os.convergence.feature.device.config.ui.wired.network.QuasaRiaConfigFragment
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.flutter.service.DeviceUpgradeServiceImpl
import hik.business.os.convergence.feature.site.create.CreateSiteActivity
import hik.business.os.convergence.feature.site.create.constant.AddSiteType
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerFragment
import hik.business.os.convergence.feature.site.transfer.model.DeviceViewModel
import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel
import hik.business.os.convergence.feature.site.transfer.ui.DeviceListActivity
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.ChannelCaptureModel
import hik.business.os.convergence.model.bean.DeviceUpgradeForDart
import hik.business.os.convergence.model.bean.ProxyInfo
import hik.business.os.convergence.model.bean.device.BoxPackage
import hik.business.os.convergence.model.bean.device.BoxPackageParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.ep2.channel.EmitDeviceLogErrorAction
import hik.common.os.usersubmitlog.type.LogType
import hik.common.os.usersubmitlog.ui.model.UploadEntity
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

import java.io.File
import java.util.Collections
import kotlin.jvm.internal.Ref
import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalsabex.hui.huiwitch.HUISwitch
import ezpm.aichat3.FunctionDispatcher
import ezpm.arc.click.OnItemClickListener as ArcItemClickListener
import ezpm.arc.device.ArcDeviceDetailDialogClickListener as ArcDeviceDialogListener
import app.filelist.DialogClickListener
import ezpm.util6.createPromptDialogWithDefaults
import hik.business.os.convergence.feature.device.arc.ArcDetailActivity
import hik.business.os.convergence.feature.device.arc.ArcDeviceDetailActivity
import hik.business.os.convergence.feature.device.arc.ArcListActivity
import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity
import hik.common.os.commonwidget.type.DialogType
import java.io.Serializable

// Shared callback implementation; [type] selects which call each callback makes.
class CallbackDispatcher(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) :
    SingleOnSubscribe<Any?>,
    OnOptionsSelectListener,
    ClickCallback,
    ActionCallback2,
    DialogInputClickListener,
    ListCallback,
    io.reactivex.functions.Consumer<Any?>,
    PositiveClickListener,
    SelectListener,
    io.reactivex.CompletableOnSubscribe,
    io.reactivex.functions.Function<Any?, Any?>,
    com.google.android.play.core.tasks.OnCompleteListener<ReviewInfo>,
    io.reactivex.functions.BiFunction<Any, Any, Any?>,
    HUISwitch.OnCheckedChangeListener,
    ArcItemClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * True for the instances made with (target, type): they dispatch accept and apply(input) to
     * their own branches (acceptTargetCallback, applyTargetMapper), and serve the listeners below
     * that take only target and type.
     */
    private var targetOnly = false

    constructor(target: Any?, type: Int) : this(type, target, null) {
        targetOnly = true
    }

    /**
     * Fixes type 13 so onClick(dialog, values) takes the device upgrade branch. The Ref is kept as
     * target and read only when the dialog is confirmed.
     */
    constructor(
        impl: DeviceUpgradeServiceImpl,
        activityRef: Ref.ObjectRef<*>,
        upgrade: DeviceUpgradeForDart?,
    ) : this(
        13,
        activityRef,
        upgrade,
    )

    // onPermission (PermissionCallback2): body inline in OSCVGCameraPlayResource.updateRecordOrDownloadFinish (its onPermission lambda); nothing passes this class as that callback

    override fun onSelect(position: Int) {
        val activity = target as CreateSiteActivity
        val list = payload as ArrayList<*>
        // A position past the end of the list leaves the stored site type and the layouts
        // unchanged.
        if (position >= list.size) {
            return
        }
        // addSiteType is static, so the choice is visible to every CreateSiteActivity until the
        // next selection.
        CreateSiteActivity.addSiteType = list[position] as AddSiteType?
        if (CreateSiteActivity.addSiteType == AddSiteType.Add_Exit_Site) {
            activity.hostingSiteLayout.visibility = View.VISIBLE
            activity.createSiteLayout.visibility = View.GONE
            activity.siteTypeView.text = activity.getString(R.string.kOSCVGHostingNewSite)
            activity.updateConfirmButton()
        } else if (CreateSiteActivity.addSiteType == AddSiteType.Create_New_Site) {
            activity.hostingSiteLayout.visibility = View.GONE
            activity.createSiteLayout.visibility = View.VISIBLE
            activity.siteTypeView.text = activity.getString(R.string.kOSCVGCreateNewSite)
            activity.updateConfirmButton()
        }
        // Runs for every in-range selection. A type matching neither branch still refreshes, with
        // the layouts left as they were.
        activity.updateConfirmButton()
    }

    override fun accept(result: Any?) {
        if (targetOnly) {
            acceptTargetCallback(result)
            return
        }
        // Every type is treated as a DeviceDetailPresenter call.
        when (type) {
            // type 12: media3's own MediaSourceEventListener.EventDispatcher lambda, merged here by R8; nothing in the program builds it
            // type 17: OblatixPTZPresenter.getPtzChannelCap's result consumer stands inline there; nothing builds it
            else -> DeviceDetailPresenter.applyChannelCapture(
                target as DeviceDetailPresenter,
                payload as ProxyInfo.ChannelRelation,
                result as ChannelCaptureModel,
            )
        }
    }

    override fun onClick(dialog: CommonDialog?, vararg p1: String) {
        when (type) {
            13 -> {
                val activityRef = target as Ref.ObjectRef<*>
                val upgrade = payload as DeviceUpgradeForDart?
                if (p1!!.size == 2) {
                    val userName = p1[0]
                    val password = p1[1]
                    if (password.length != 0) {
                        dialog!!.dismiss()
                        val activity = activityRef.element as FragmentActivity
                        upgrade!!
                        var siteDeviceInfo: SiteDeviceModel? = RepositoryManager.getInstance()
                            .getSiteDeviceInfo(upgrade.siteId!!, upgrade.deviceSerial!!)
                        // A device missing from the repository gets a fresh model marked
                        // createFromUpgrade, so the upgrade screen still has a site and serial to
                        // work with.
                        if (siteDeviceInfo == null) {
                            siteDeviceInfo = SiteDeviceModel()
                            siteDeviceInfo.setSiteId(upgrade.siteId)
                            siteDeviceInfo.setDeviceSerial(upgrade.deviceSerial)
                            siteDeviceInfo.setCreateFromUpgrade(true)
                        }
                        // Version and schedule fields are copied from the upgrade record whether
                        // the model was found or newly made.
                        siteDeviceInfo.setLatestVersion(upgrade.latestVersion)
                        siteDeviceInfo.setCurrentVision(upgrade.currentVision)
                        siteDeviceInfo.updateNeedUpdate(upgrade.isNeedUpdate)
                        siteDeviceInfo.setUpgradeScheduleStatus(upgrade.upgradeScheduleStatus)
                        val deviceSerial = upgrade.deviceSerial
                        // The password itself is never sent to analytics.
                        val map = mapOf(
                            "deviceSerial" to deviceSerial,
                            "entry" to 9,
                            "password" to "******",
                        )
                        // The whole map goes to analytics as one JSON string under a single key.
                        FlurryReporter.logEvent(
                            "dev_function_analyze_event",
                            mapOf("axpro_pin_code_analysis_deviceUpgradeEntryBefore" to GsonUtils.GSON.toJson(map)),
                        )
                        // The screen is launched before the device joins its site's upgrade
                        // listener.
                        DeviceUpgradeActivity.launchWithPassword(activity, siteDeviceInfo, password, 0, userName)
                        DeviceUpgradeServiceImpl.registerUpgradeListener(siteDeviceInfo)
                    }
                }
            }
            // type 25: body inline in PreviewDialogView.showEnterPasswordDialog (its InputConfirmListener lambda); nothing builds it
            else -> {
                val fragment = target as OpenHikConnectFragment
                val activity = payload as FragmentActivity
                var userName = ""
                var i = 0
                var password = ""
                // Only the first two values are read and any extra ones are ignored. With fewer
                // than two, the missing field stays empty and hits the toast below.
                for (value in p1!!) {
                    if (i == 0) {
                        userName = value
                    } else if (i == 1) {
                        password = value
                    }
                    i++
                }
                // The user name is checked first, so at most one toast is shown per click.
                if (TextUtils.isEmpty(userName)) {
                    CommonUtils2.showToastRes(activity, R.string.kOSCVGPleaseEnterUserName)
                } else if (TextUtils.isEmpty(password)) {
                    CommonUtils2.showToastRes(activity, R.string.kOSCVGPleaseEnterDevicePwd)
                } else {
                    fragment.devicePassword = password.trim()
                    fragment.submitPassword()
                    // The dialog is dismissed only after both fields are present; otherwise it
                    // stays open for correction.
                    dialog!!.dismiss()
                }
            }
        }
    }

    // onOptionMatched: camera2 interop's own CaptureRequestOptions.Builder option matcher (Config.OptionMatcher), merged here by R8; nothing in the program uses this class as one

    override fun onComplete(p0: com.google.android.play.core.tasks.Task<ReviewInfo>) {
        val reviewManager = target as com.google.android.play.core.review.ReviewManager
        val activity = payload as Activity
        // When the request failed, only a failure is logged. A null ReviewInfo ends the call
        // silently.
        if (p0.isSuccessful) {
            val info = p0.result as ReviewInfo?
            if (info != null) {
                val flow = reviewManager.launchReviewFlow(activity, info)
                flow.addOnCompleteListener(IndexedCallbacks(24))
                flow.addOnFailureListener(IndexedCallbacks(25))
            }
            return
        }
        Logger2.e("review", "Connection failed")
    }

    // onItemClick (ezpm.recycler.OnItemClickListener): type 3's body stands inline in UserListActivity (its adapter's setOnItemClickListener lambda), the others' in SubSystemFragment (its adapter's setOnItemClickListener lambda); type 8 was written against another version of WirelessReceiverSelectActivity; nothing passes this class as that listener

    override fun onConfirm(dialog: DialogInterface?) {
        when (type) {
            // Type 19 deletes the chosen rules through the fragment's presenter. Any other type
            // opens wired network setup.
            // type 18: body inline in LinkRuleManagerActivity.showDeleteConfirmDialog (its PositiveClickListener lambda); nothing builds it
            19 -> {
                val fragment = target as LinkRuleManagerFragment
                val rules = payload as ArrayList<*>
                (fragment.presenter as LinkRulePresenter).deleteRules(rules)
            }
            else -> {
                val fragment = target as OpenHikConnectFragment
                val deviceModel = payload as SADPDeviceModel
                val containerId = R.id.device_config_fragment_container
                // The device and countdown are passed through static fields, set before the child
                // fragment is added. A later call overwrites them for every instance.
                QuasaRiaConfigFragment.deviceModel = deviceModel
                QuasaRiaConfigFragment.countdownSeconds = 90
                fragment.addChildFragment(containerId, QuasaRiaConfigFragment(), "QuasaRiaConfigFragment")
            }
        }
    }

    override fun apply(input: Any): Any? {
        if (targetOnly) {
            return applyTargetMapper(input)
        }
        val deviceSerial = target as String
        val category = payload as SiteDeviceCategory
        // False short-circuits to an unsuccessful result with an empty channel list, and no cloud
        // request is built.
        if (!(input as Boolean)) {
            return Observable.just(AssociatedChannelRequestResult(false, Collections.emptyList()))
        }
        val server = DeviceServer.getInstance()
        // The box package query always carries exactly one serial, the one in target.
        val param = BoxPackageParam.DeviceSerialParam(deviceSerial)
        val params = ArrayList<BoxPackageParam.DeviceSerialParam>()
        params.add(param)
        val boxPackageParam = BoxPackageParam(params)
        // Built once here and handed to the concatMap step for each emission of the channel
        // stream.
        val boxPackageInfo: Observable<BaseObjectBean<List<BoxPackage>>> =
            CloudRetrofitClient.getInstance().api.getBoxPackageInfo(boxPackageParam)
        return server.getCloudStorageChannels(deviceSerial, category)
            .concatMap(SiteDetailCallbacks(19, boxPackageInfo, category) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
            .map(IndexedCallbacks(21))
    }

    override fun onListReady(list: List<*>?) {
        val viewModel = target as PrepareSiteBaseViewModel
        val holder = payload as TextHolder
        var count = 0
        // list must be non-null. Each model's selection is copied to every device in the view
        // model with the same serial.
        for (model in list as List<DeviceViewModel>) {
            for (device in viewModel.devices) {
                if (device.deviceSerial == model.deviceSerial) {
                    device.isSelect = model.isSelect
                }
            }
            // The count comes from the selection list, not from viewModel.devices. For example,
            // three models with two selected format the label with 2.
            if (model.isSelect) {
                count++
            }
        }
        val text = MiscUtils.appendInt(count, App.instance.getString(R.string.kOSCVGDeviceNum))
        val textView = holder.subtitleText
        if (textView != null) {
            textView.text = text
        }
    }

    override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
        val fragment = target as OptionManagementFragment
        val options1Items = payload as ArrayList<*>
        val presenter = fragment.presenter
        // Without a presenter the pick is dropped and no request is sent.
        if (presenter != null) {
            // options1 indexes the payload list, and the number found there becomes
            // exCommPacketLoss, for example index 2 of [0, 5, 10] sends 10.
            val exCommPacketLoss = (options1Items[options1] as Number).toInt()
            val common = ExDeviceCommonResp()
            // Only the packet-loss field is filled in the request body.
            common.exDevice = ExDeviceCommonResp.ExDevice()
            val device = common.exDevice
            if (device != null) {
                device.exCommPacketLoss = exCommPacketLoss
            }
            val view = presenter.view
            // The waiting dialog is shown before the request is subscribed.
            view.showWaitingDialog()
            val deviceId = presenter.deviceId
            presenter.subscribeAsync(Axiom2HttpUtil.setExDeviceCommonCfg(deviceId, common), ExDeviceObserver(common, presenter, view))
        }
    }

    // onStateSwitched (IOSSwitch.OnSwitchStateChangeListener): body inline in DefendZoneConfigListAdapter (the item switch's state lambda); nothing passes this class as that listener
    // onResult (IPreviewContract.IChannelStreamInfoCallback): body inline in HPPChannelControl (the ChannelStreamInfoBean callback lambda); nothing passes this class as that callback

    // test: AutoDispose's own LifecycleScopes comparator predicate, and attachCompleter: camera2-pipe's Deferred-to-future adapter and CameraX VideoCapture's surface-request completer (CallbackToFutureAdapter.Resolver), merged here by R8; nothing in the program uses this class as those

    override fun subscribe(p0: io.reactivex.CompletableEmitter) {
        val sourceFile = target as File
        val logAttribute = payload as String?
        UserSubmitLog.saveLog(sourceFile, logAttribute, LogType.DEVICE_LOG, EmitterCallbacks(p0, 7), EmitDeviceLogErrorAction(p0))
    }

    override fun subscribe(p0: p0<Any?>) {
        val zipFile = target as File
        val activity = payload as FragmentActivity
        Logger2.d(
            "Flutter2NativeChannel",
            "[device_log_upload] upload_log_files_start path=" + zipFile.absolutePath + " length=" + zipFile.length(),
        )
        val applicationContext = activity.applicationContext
        // Both callbacks get the same file and emitter, told apart by index 0 and 1.
        UserSubmitLog.uploadLogFiles(applicationContext, listOf(zipFile), UploadCallback(zipFile, p0 as p0<UploadEntity>, 0), UploadCallback(zipFile, p0 as p0<UploadEntity>, 1))
    }

    // e(key): Tink's own primitive-construction function, merged here by R8; nothing in the program uses this class as one

    override fun onClick() {
        when (type) {
            // type 5 (install the downloaded apk): its body stands inline in HiMobilePlatformForAutoInstallDelegate.startDownloadApk's onReInstallApkClick; nothing builds it.
            // Every other type (built as 15 by DeviceTransferPresenter.showTransferResult, the skip button) removes serials from the device list.
            else -> {
                val list = target as List<String>
                val activity = payload as DeviceListActivity
                val deviceSerials = activity.selectedSerials
                // Equal sizes show the rechoose error and remove nothing. Only a list of a
                // different length reaches the removal loop.
                if (list.size == deviceSerials.size) {
                    activity.showSweetError(activity.getString(R.string.kOSCVGDeviceRechoose))
                } else {
                    for (elem in list) {
                        // Entries not in deviceSerials are skipped. Each entry removes one
                        // matching serial, the first it finds.
                        if (deviceSerials.contains(elem)) {
                            deviceSerials.remove(elem)
                        }
                    }
                    activity.refreshDeviceList()
                }
            }
        }
    }


    /**
     * The type value picks the branch, and target must be of the type that branch casts to, or a
     * ClassCastException follows. A type without a branch here is rejected.
     */
    private fun acceptTargetCallback(obj: Any?) {
        when (type) {
            // types 2-5: the compiler's function-reference adapters around Kotlin function values (ConfigResultHandler / ConfigErrorHandler); nothing builds them
            // types 14, 15, 20, 21, 24-28: the compiler's Rx consumer adapters around Kotlin function values (DispatchLambda, UseCaseCallback, SwitchFunction, SwitchFunction2) of WizardDeviceTest(Multi)Presenter, BaseApConnectUseCase, RemoteSearchWorker and SadpWorker; nothing builds them
            // type 18: body inline in BaseApConnectUseCase.subscribeAsync (`.doOnSubscribe { d -> compositeDisposable.add(d) }`); nothing builds it
            // types 22, 23 (SwitchFunction0 kind 9's activation result and error): the Rx consumer adapters around its ezpm.alarm.ResultCallback function values
            22, 23 -> (target as ResultCallback).invoke(obj)
            // the former else (SadpWorker's retry consumer): body inline in SadpWorker's sadpRetryDisposable subscriber; nothing builds it
            else -> throw IllegalArgumentException("CallbackDispatcher: unknown type $type")
        }
    }

    /**
     * The type is not consulted here, so target must be a FunctionDispatcher whenever this
     * overload is called.
     */
    override fun apply(obj: Any, obj2: Any): Any {
        return (target as FunctionDispatcher).invoke(obj, obj2)!!
    }

    override fun onSelected(position: Int) {
        val activity = (target as ArcListActivity)
        val intent = Intent(activity, ArcDetailActivity::class.java)
        intent.putExtra("site_id", activity.siteId)
        // The adapter item at this position must be Serializable, or the cast fails before the
        // activity starts.
        intent.putExtra("arc_info", activity.arcListAdapter.data[position] as Serializable)
        intent.putExtra("arc_relate", false)
        // The result returns to the list activity under request code 1001.
        activity.startActivityForResult(intent, 1001)
    }

    // onItemChildClick (ezpm.recycler.OnItemChildClickListener): body inline in LinkedMoreActivity (its adapter's setOnItemChildClickListener lambda); nothing passes this class as that listener

    // d(provider): Firebase Crashlytics' own deferred-component handlers (the native component proxy, the RemoteConfig rollouts subscriber), merged here by R8; nothing in the program uses this class as those

    // onChange (DatePicker / TimePicker OnChangeListener): type 9's body stands inline in AppointmentDateDialog, the others' in AppointmentTimeDialog (their pickers' setOnChangeListener lambdas); nothing passes this class as those listeners

    override fun onCheckedChanged(huiSwitch: HUISwitch, isChecked: Boolean) {
        val activity = (target as ArcDeviceDetailActivity)
        // Switching on opens the permission selector without a prompt. Only switching off asks for
        // confirmation.
        if (isChecked) {
            activity.openPermissionSelector(false)
            return
        }
        // Labels and listeners pair by list position: OK with listener 0, Cancel with listener 1.
        createPromptDialogWithDefaults(DialogType.TIP, activity.getString(R.string.kOSCVGHint), activity.getString(R.string.hpp_disable_arc_service_msg), listOf(activity.getString(R.string.kOSCVGOK), activity.getString(R.string.kOSCVGCancel)), listOf<DialogInterface.OnClickListener>(ArcDeviceDialogListener(activity, 0), ArcDeviceDialogListener(activity, 1)), true, DialogClickListener(activity, 18), false, false, null).show(activity.supportFragmentManager)
    }

    // onItemSelected (WheelView.OnWheelItemSelectedListener): the third-wheel listener of WheelOptions, whose body stands inline there; nothing passes this class as that listener.

    override fun onRefresh() {
        val activity = (target as ArcServiceManageActivity)
        activity.loadDevices(true, true)
    }

    // onTimeUpdate (TimeCounterView.TimeUpdateCallback): body inline in OSVPWalkieStateView (its setTimeUpdateCallback lambda); nothing passes this class as that callback

    /**
     * No type of the (target, type) instances maps here; a call is rejected.
     */
    private fun applyTargetMapper(obj: Any?): Any? {
        return when (type) {
            // type 17: Firebase Sessions' own event-to-bytes transform (the datatransport Transformer role), merged here by R8; nothing in the program builds it
            // type 19: body inline in BaseApConnectUseCase's Wi-Fi list request (its `.map { response -> ... }`); nothing builds it
            // types 22 and the former else: bodies inline in NewApConnectDeviceWifiISAPIUseCase.activateDeviceAuto (`retryWhen { errors -> errors.flatMap { error -> delayOrError(retryCount, error) } }`); nothing builds them
            else -> throw IllegalArgumentException("CallbackDispatcher: unknown type $type")
        }
    }
}
