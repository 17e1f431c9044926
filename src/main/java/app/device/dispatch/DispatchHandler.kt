/*
 * Implements one handler class that stands in for many listener, observer and function interfaces,
 * choosing behaviour by the integer type fixed at construction and casting the held target to
 * whatever each callback needs. Callers build it with a target and a type, then hand it to a
 * presenter, picker, menu or Rx chain; when a callback fires, the matching override casts target
 * and acts on screens, presenters, caches or static state. Only accept, onSuccess and the
 * one-argument apply branch on type, while the other overrides assume a single target class. The
 * error paths for types 7, 9 and 13 turn throwables into ErrorInfo before telling attached views.
 */
package app.device.dispatch

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.main.nex.Axiom2AddSubDeviceFragment
import com.hikvision.hikconnect.axiom2.setting.zone.helper.TransmitterHelper
import com.xujiaji.happybubble.Auto
import com.xujiaji.happybubble.BubbleDialog

import ezpm.activityresult.ServiceCallback
import ezpm.contract.RetrievePasswordView
import ezpm.device2.AddDeviceView
import ezpm.deviceaccess.presenter.AddDevicePresenter2
import ezpm.sadp.SadpDeviceListener
import ezpm.devicesadp.DeviceConfigPresenter
import ezpm.dialog10.ClickCallback2
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import ezpm.dispatch11.DispatchCallback
import ezpm.dispatch11.SocketConnection
import ezpm.dispatch17.CallbackAdapter
import io.reactivex.disposables.Disposable
import ezpm.eventrule.device.DeviceSelectItem
import ezpm.flutter.FlutterLaunchParams
import app.functional.Consumer1
import app.functional.Mapper
import app.functional.PairFunction
import ezpm.dispatch12.CallbackDispatcher as CameraInfoHandler
import app.device.server.DeviceServer
import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean
import app.helpers.CommonHelpers
import ezpm.launcher.ActivityLauncher
import ezpm.linkage.TriggerChosenListener
import ezpm.service.ServiceLocator
import app.log.Logger2
import app.site.transfer.ui.MenuItem2
import ezpm.password.RetrievePasswordPresenter
import io.reactivex.SingleObserver
import ezpm.results.ResultCallback
import io.reactivex.Observable
import ezpm.presenter.SiteReApplyPresenter as SiteDeletePresenter
// SiteDeviceHolder (in no file): the one builder of type 16 is app.ui.manualadd.MultiCallback, whose target is the device.
import app.ui.manualadd.MultiCallback as SiteDeviceHolder
import ezpm.tasks.SuccessListener
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import app.wrappers.PageSelectionListener

import hik.business.os.convergence.R as ConvergenceR
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.component.mvp.BaseFragment
import hik.business.os.convergence.component.widget.droppopmenu.DropPopMenu
import hik.business.os.convergence.feature.device.add.contract.IAddDeviceSuccessContract
import hik.business.os.convergence.feature.device.add.presenter.AddDeviceSuccessPresenter
import hik.business.os.convergence.feature.device.add.scan.ScanFailedActivity
import hik.business.os.convergence.feature.device.remoteconfig.AlarmHostRemoteConfigActivity
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.me.modifypassword.ModifyPassWordActivity
import hik.business.os.convergence.feature.me.modifypassword.RetrievePasswordActivity
import hik.business.os.convergence.feature.site.detail.SiteReApplyActivity
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetTriggerFragment
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.CheckPasswordBean
import hik.business.os.convergence.model.bean.device.CameraInfoFromOblatix
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

import java.util.BitSet


/**
 * One object serves many callback interfaces. The type field picks the behaviour, and target is
 * cast to whatever that callback expects. A target of the wrong class fails with
 * ClassCastException only when the callback runs.
 */
// The ezpm.webresource.PageFinishedListener supertype (onPageFinished, whose body is in no file) is not kept: nothing hands this
// handler to RemoteConfigWebView.setPageListener (the batch pages pass BatchAddCallback / BatchConfigCallbacks).
class DispatchHandler : DispatchCallback, ResultCallback, OnActionItemClickListener, Mapper<Any?, Any?>, Consumer1<Any?>, ClickCallback2, SingleObserver<Any>, SuccessListener, OnOptionsSelectListener, PairFunction<Any?, Any?, Any?>, TriggerChosenListener, PageSelectionListener {

    // Selects which callback behaviour this instance provides.
    @JvmField
    val type: Int

    /**
     * Untyped and mutable; each callback casts it to its own expected class, so an instance must
     * only be registered where that class matches. A null target makes any cast to a non-null type
     * throw when the callback runs.
     */
    @JvmField
    var target: Any? = null

    /**
     * type is assigned only here and is a val, so one instance keeps one behaviour for its
     * lifetime even if target is later replaced.
     */
    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    // Type 27 (its Int-only constructor, clear, getContext and setContext over a thread-local map): SLF4J's own
    // BasicMDCAdapter, merged here by R8; nothing in the program builds it.

    constructor(conflicting: Any) {
        // This single-argument form fixes type 2 and stores the conflicting value, which describe
        // then quotes back.
        type = 2
        target = conflicting
    }

    /**
     * Starts the builder with the fixed prefix, then hands the builder, target and a quote
     * character to CommonHelpers.appendObjectAndChar, whose result is returned as the message.
     */
    override fun describe(): String {
        val sb = StringBuilder()
        sb.append("attempted to overwrite the existing value '")
        return CommonHelpers.appendObjectAndChar(sb, target, '\'')
    }

    /**
     * Branches on type: 7, 9 and 13 treat t as a Throwable, 24 ignores t, and every other type
     * treats t as the BaseObjectBean of a password check.
     */
    override fun accept(t: Any?) {
        when (type) {
            // Type 7 reports a failed DeviceConfigPresenter step to its view.
            7 -> {
                val error = t as Throwable
                val presenter = target as DeviceConfigPresenter
                var errorInfo = ErrorInfo()
                // An APIException already carries a code string and message, so both are copied
                // directly; any other throwable is converted by ErrorMapper.fromGenericException
                // instead.
                if (error is APIException) {
                    errorInfo.errorCodeString = error.errorCodeString
                    errorInfo.errorMessage = error.message
                } else {
                    errorInfo = ErrorMapper.fromGenericException(error)
                }
                // This log runs after errorInfo is filled from the error.
                Logger2.d("DeviceConfigPresenter", "netsdk\u65b9\u5f0f\u5f00\u542fHC\u670d\u52a1\u5931\u8d25" + errorInfo.errorCodeString)
                // Views are touched only while attached, otherwise the failure is only logged. The
                // view must be both a BaseFragment and a SadpDeviceListener, and onError receives
                // a fresh ErrorInfo holding only the code, not the message.
                if (presenter.isViewAttached) {
                    (presenter.viewInstance as BaseFragment).hideLoading()
                    (presenter.viewInstance as SadpDeviceListener).onError(ErrorInfo(errorInfo.errorCodeString))
                }
            }
            // Type 9 uses target as a one-slot array shared with whoever built the handler;
            // writing index 0 lets that holder see the failure, and an empty array throws
            // ArrayIndexOutOfBoundsException.
            9 -> {
                val error = t as Throwable
                (target as Array<Throwable?>)[0] = error
                // The error is mapped again just for logging; the stored slot keeps the original
                // throwable, not the mapped info.
                Logger2.w("sadp openHikConnectP2P", "error: " + ErrorMapper.toErrorInfo(error).errorCodeString)
            }
            13 -> {
                val error = t as Throwable
                // Type 13 handles a failed device add through AddDevicePresenter2; nothing happens
                // once the view is detached.
                val presenter = target as AddDevicePresenter2
                if (presenter.isViewAttached) {
                    (presenter.viewInstance as AddDeviceView).hideLoading()
                    val errorInfo = ErrorMapper.toErrorInfo(error)
                    // The !! means an ErrorInfo without a code string throws here. When the
                    // restricted-account dialog is shown, the view's own error display is skipped.
                    if (!BusinessViewManager.showAccountRestrictedDialog(errorInfo.errorCodeString!!)) {
                        (presenter.viewInstance as AddDeviceView).onError(errorInfo)
                    }
                    // The analytics event is logged whether or not either dialog appeared; this
                    // one code is sent as an enum value, and every other code is sent as its raw
                    // string.
                    if (errorInfo.errorCodeString == "LAP027004") {
                        val analyticsArgs = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
                        analyticsArgs[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.USERNAME_AND_PASSWORD_ERROR
                        FlurryReporter.logEnumEvent(FlurryAnalysisEnum.ADD_IPDOMAIN_DEVICE_RESULT, analyticsArgs)
                    } else {
                        val analyticsArgs = HashMap<FlurryAnalysisEnum, String>()
                        analyticsArgs[FlurryAnalysisEnum.INFO] = errorInfo.errorCodeString!!
                        FlurryReporter.logStringMap(FlurryAnalysisEnum.ADD_IPDOMAIN_DEVICE_RESULT, analyticsArgs)
                    }
                }
            }
            // Type 24 ignores t; the delete result only matters while the activity is still
            // attached, which then shows the success text and closes.
            24 -> {
                val presenter = target as SiteDeletePresenter
                if (presenter.isViewAttached) {
                    // The presenter of SiteReApplyActivity (its BaseMvpActivity type); its view is the activity.
                    (presenter.viewInstance as ServiceCallback).hideLoading()
                    val activity = presenter.viewInstance as SiteReApplyActivity
                    activity.showSuccess(activity.getString(ConvergenceR.string.kOSCVGDeleteSuccess))
                    activity.finish()
                }
            }
            else -> {
                // Default branch for every type not listed above. Loading is hidden before the
                // response is inspected, so it disappears on both success and failure.
                val bean = t as BaseObjectBean<*>
                val mRetrievePasswordPresenter = target as RetrievePasswordPresenter
                if (null != mRetrievePasswordPresenter.viewInstance && mRetrievePasswordPresenter.isViewAttached) {
                    (mRetrievePasswordPresenter.viewInstance as RetrievePasswordView).hideLoading()
                }

                // Only the exact string 0 counts as success; any other code, including null, goes
                // to the error branch.
                if (bean.errorCode == "0") {
                    val checkPasswordBean = bean.getData() as CheckPasswordBean
                    // The view is used as the Context that starts ModifyPassWordActivity, which
                    // receives the check token under the TOKEN extra.
                    val context: Context = mRetrievePasswordPresenter.viewInstance as RetrievePasswordActivity
                    // A null or empty token ends here with no navigation and no message.
                    if (!TextUtils.isEmpty(checkPasswordBean.getCheckToken())) {
                        val checkToken = checkPasswordBean.getCheckToken()
                        val intent = Intent(context, ModifyPassWordActivity::class.java)
                        intent.putExtra("TOKEN", checkToken)
                        context.startActivity(intent)
                    }
                } else {
                    val errorCode = bean.getErrorCode()
                    val msg = bean.getMessage()
                    val view = mRetrievePasswordPresenter.viewInstance as RetrievePasswordView
                    // The text shown by showSweetError is the errorMessage of an ErrorInfo built
                    // from the bean's code and message.
                    val errorInfo = ErrorInfo(errorCode, msg)
                    val activity: BaseActivity = view as RetrievePasswordActivity
                    activity.showSweetError(errorInfo.errorMessage)
                }
            }
        }
    }

    // Merges two sorted lists using the comparator held in target.
    override fun apply(a: Any?, b: Any?): Any {
        // Both inputs must already be sorted by the comparator held in target; the result is a new
        // list holding every element of both. On a tie the element from b is taken first.
        a as List<*>
        b as List<*>
        val leftLength = a.size
        val rightLength = b.size
        val total = leftLength + rightLength
        // Two empty lists return before target is cast, so a target that is not a Comparator is
        // only noticed once something is merged.
        if (total == 0) {
            return ArrayList<Any>()
        }
        val comparator = this.target as Comparator<Any?>
        // Capacity is the exact total, so the list never has to grow during the merge.
        val list: ArrayList<Any?> = ArrayList(total)
        val leftIterator = a.iterator()
        val rightIterator = b.iterator()
        // null here means that side is used up, so neither list may contain null elements: one
        // would be treated as the end of its list.
        var left = if (leftIterator.hasNext()) leftIterator.next() else null
        var right = if (rightIterator.hasNext()) rightIterator.next() else null
        while (left != null && right != null) {
            if (comparator.compare(left, right) < 0) {
                list.add(left)
                left = if (leftIterator.hasNext()) leftIterator.next() else null
            } else {
                list.add(right)
                right = if (rightIterator.hasNext()) rightIterator.next() else null
            }
        }
        // Example with natural order, a = [1, 4] and b = [2, 3]: 1 is taken, then 2, then 3; b
        // runs out with left still 4, which this branch appends, giving [1, 2, 3, 4].
        if (left != null) {
            list.add(left)
            while (leftIterator.hasNext()) {
                list.add(leftIterator.next())
            }
        } else {
            // Reached when a is used up; right is the element of b already read but not added. If
            // a was empty from the start, this copies all of b.
            list.add(right)
            while (rightIterator.hasNext()) {
                list.add(rightIterator.next())
            }
        }

        return list
    }


    /**
     * eventType lives as an Int in a static bean shared with the fragment while deviceId is a
     * String, so the two are compared as text. Choosing the current value again does nothing, and
     * a new id is parsed with toInt, which throws for non-numeric text.
     */
    override fun onChosen(selectItem: DeviceSelectItem) {
        if (selectItem.deviceId != LinkageRuleSetTriggerFragment.ruleTriggerBean.eventType.toString()) {
            LinkageRuleSetTriggerFragment.ruleTriggerBean.eventType = selectItem.deviceId.toInt()
            (target as LinkageRuleSetTriggerFragment).refreshTriggerInfo()
        }
    }


    /**
     * The target must be an AlarmHostRemoteConfigActivity; onBack leaves it through that
     * activity's normal back handling.
     */
    override fun onBack() {
        (target as AlarmHostRemoteConfigActivity).onBackPressed()
    }


    /**
     * The local presenter actually holds the activity itself. Position 0 acts as back, 1 opens a
     * drop menu anchored at the title's right image, and any other position is ignored.
     */
    override fun onPageSelected(position: Int) {
        val presenter = target as ScanFailedActivity
        when (position) {
            0 -> presenter.onBackPressed()
            1 -> {
                val menuItems = ArrayList<MenuItem2>()
                // Menu order is feedback then share; clicks are handled by a CallbackAdapter of
                // kind 28 that holds the same activity.
                menuItems.add(MenuItem2(ConvergenceR.drawable.sr_ic_common_feedback, 0, presenter.getString(ConvergenceR.string.kOSCVGFeedBack)))
                menuItems.add(MenuItem2(ConvergenceR.drawable.icon_share, 1, presenter.getString(ConvergenceR.string.ep_record_point_share)))
                val mDropPopMenu = DropPopMenu(presenter)
                mDropPopMenu.setMenuItems(menuItems)
                mDropPopMenu.callback = CallbackAdapter(presenter, 28)
                mDropPopMenu.initialized = true
                // Preferred placement is below the anchor, with Auto.UP_AND_DOWN letting the
                // bubble library choose up or down.
                mDropPopMenu.setPosition(BubbleDialog.Position.BOTTOM).autoPosition(Auto.UP_AND_DOWN)
                    .setClickedView(presenter.findViewById<View>(ConvergenceR.id.common_title_right_image)).setTransParentBackground().show()
            }
        }
    }


    override fun sendMessage(message: String) {
        val socketHolder = (target as SocketConnection).socketHolder
        val socket = socketHolder.socket
        // With no open socket the message is dropped without any error; nothing is queued or
        // retried.
        if (socket != null) {
            socket.send(message)
        }
    }


    // createCipher (the OnlineCallback role): Tink's own cipher factory (preferred providers GmsCore_OpenSSL /
    // AndroidOpenSSL, then the default), copied in by the shrinker; nothing calls it.

    // get (the ScopedProviderType role: a new 4-argument AppHelper over ezpm.oe.c's context): written against another AppHelper version (the current app.torvarex.AppHelper is the activity stack, with no such constructor); nothing builds or wraps this handler as a provider.


    fun addAsciiChar(ch: Char) {
        // The BitSet is indexed by character code as an ASCII table, so codes above 0x7F are
        // rejected before any bit is set.
        if (ch.code > 0x7f) {
            throw IllegalArgumentException("Can only match ASCII characters")
        }
        (target as BitSet).set(ch.code)
    }

    // getDiskSnapshot: coil's own disk-cache editor (commit and open the snapshot), copied in by the shrinker; nothing calls it

    fun addAsciiRange(from: Char, to: Char) {
        // Inclusive at both ends, so 'a' to 'c' sets bits 97, 98 and 99. If from comes after to
        // nothing is set, and a non-ASCII character inside the range throws after the earlier bits
        // were already set.
        for (ch in from..to) addAsciiChar(ch)
    }

    override fun onActionItemClick(index: Int) {
        // index is a position in the fragment's addMenuItems list; the item's subtitle, not its
        // visible title, picks the action, and an unknown subtitle does nothing.
        val mpm = (target as Axiom2AddSubDeviceFragment).addMenuItems.get(index) as NamedValue

        when (mpm.subtitle) {
            "scan" -> {
                val axiom2Service = ServiceLocator.get(Axiom2Service::class.java) as Axiom2Service
                // The !! only rejects null; an empty key from DeviceConfigCache still reaches the
                // lookup and the scan page.
                val serialNo = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()!!
                val deviceInfo = axiom2Service.getHCDeviceInfo(serialNo)
                // A device the service does not know still launches the scan, with an empty
                // siteId.
                val siteId = deviceInfo?.siteId ?: ""
                // appType 2 uses the short route; every other app type uses the alarmhost-prefixed
                // route.
                val router = if (axiom2Service.appType == 2) {
                    "scan_bus_device"
                } else {
                    "alarmhost/scan_bus_device"
                }
                (target as Axiom2AddSubDeviceFragment).scanLauncher.launch(
                    FlutterLaunchParams(
                        router,
                        mapOf("deviceSerial" to serialNo, "siteId" to siteId)
                    )
                )
            }
            "wireless" -> {
                // isAdded is checked first because requireActivity throws once the fragment is
                // detached.
                if ((target as Axiom2AddSubDeviceFragment).isAdded) {
                    val intentWireless = Intent((target as Axiom2AddSubDeviceFragment).requireActivity(), QrCodeCaptureActivity::class.java)
                    intentWireless.putExtra("INTENT_FROM_SINGLE_ALARM", true)
                    (target as Axiom2AddSubDeviceFragment).startActivity(intentWireless)
                }
            }
            "wired" -> {
                // Same attachment check as the wireless path, for the same reason.
                if ((target as Axiom2AddSubDeviceFragment).isAdded) {
                    ActivityLauncher.startAddWiredDevice((target as Axiom2AddSubDeviceFragment).requireActivity(), null, null, 6)
                }
            }
        }
    }

    /**
     * Logs the suggest-add-real-device analytics event first, then forwards to the target, which
     * must itself be a ClickCallback2; this wrapper adds only the logging.
     */
    override fun onClick() {
        FlurryReporter.logEventKey(FlurryAnalysisEnum.GUIDE_SUGGEST_ADD_REAL_DEVICE_CLICK)
        (target as ClickCallback2).onClick()

    }


    /**
     * A failed Single only hides loading: no error is shown, and a null view is skipped.
     */
    override fun onError(e: Throwable) {
        val view = (target as AddDeviceSuccessPresenter).view as IAddDeviceSuccessContract.View?
        view?.hideLoading()
    }

    // Converts the picked options to seconds and applies them if within the allowed range.
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        // timePicker must already be set, since every parse below uses !!.
        val helper = target as TransmitterHelper
        val context = helper.activity
        val presenter = helper.presenter
        val second: Int
        // A pickerMax of 3600 or more means the columns are hours, minutes and seconds: parsed
        // values 1, 2 and 5 give 3600 + 120 + 5 = 3725. Below that the columns are minutes and
        // seconds, so 2 and 5 give 125.
        if (helper.pickerMax >= 3600) {
            second = helper.timePicker!!.parseOption1(options1) * 3600 + helper.timePicker!!.parseOption2(options1, options2) * 60 + helper.timePicker!!.parseOption3(options1, options2, options3)
        } else {
            second = helper.timePicker!!.parseOption1(options1) * 60 + helper.timePicker!!.parseOption2(options1, options2)
        }
        // An out-of-range value shows the limit as text and is not applied. With no presenter the
        // method ends with no message and nothing applied.
        if (second > helper.pickerMax) {
            if (presenter != null) {
                val message = context.getString(R.string.max_time_range_format, CommonUtils2.formatDuration(helper.pickerMax))
                (presenter.view as com.hikvision.hikconnect.axiom2.base.BaseActivity).showToast(message)
                return
            }
        } else if (second < helper.pickerMin) {
            if (presenter != null) {
                val message = context.getString(R.string.min_time_range_format, CommonUtils2.formatDuration(helper.pickerMin))
                (presenter.view as com.hikvision.hikconnect.axiom2.base.BaseActivity).showToast(message)
                return
            }
        } else if (presenter != null) {
            // Despite its name, oldDuration is the formatted text of the new selection, compared
            // with the text already in item.value.
            val oldDuration = CommonUtils2.formatDuration(second)
            // The value is applied only when its formatted text differs from what is displayed.
            // Equal durations cause no write. applyZoneValue / applyOutputValue read the picked
            // raw value from item.title and return when their config is not loaded.
            if (helper.item.value != oldDuration) {
                helper.item.title = second.toString()
                // Count 1749 routes to the zone update. Every other count, including null, routes
                // to the output update.
                if (helper.item.count != null && helper.item.count == 1749) {
                    TransmitterHelper.applyZoneValue(helper)
                } else {
                    TransmitterHelper.applyOutputValue(helper)
                }
            }
        }
    }


    /**
     * Each subscription is added to the presenter's disposables, so it is held with the
     * presenter's other subscriptions.
     */
    override fun onSubscribe(d: Disposable) {
        (target as AddDeviceSuccessPresenter).disposables.add(d)
    }

    /**
     * Type 14 expects a Boolean: hideLoading runs first, then setLoading receives the value. Every
     * other type takes the cancellation branch and ignores the emitted value.
     */
    override fun onSuccess(booleanValue: Any) {
        if (type == 14) {
            val loading = booleanValue as Boolean
            val presenter = target as AddDeviceSuccessPresenter
            (presenter.view as IAddDeviceSuccessContract.View?)?.hideLoading()
            (presenter.view as IAddDeviceSuccessContract.View?)?.setLoading(loading)

        } else {
            // Type 17: DefaultTaskStarter hands its CancellationToken as the target.
            (target as ezpm.tasks.CancellationToken).onCanceled()
        }
    }

    /**
     * Type 16 returns an Observable of the camera; every other type ignores t and returns target
     * as a DetectInfosViewModel.
     */
    override fun apply(t: Any?): Any? {
        when (type) {
            // Type 5: RxJava's own SingleZipArray singleton-array function, merged here by R8; nothing in the program builds it.
            16 -> {
                val oblatix = t as CameraInfoFromOblatix
                // The channel request is started and not waited for. The same oblatix object is
                // returned at once.
                // The proxied channel's PTZ capabilities are queried by its devIndex and
                // stored on the camera by ezpm.dispatch12.CallbackDispatcher kind 10 (imported here as CameraInfoHandler), which emits a Single.
                DeviceServer.getPtzControlCapabilities((target as SiteDeviceHolder).target as SiteDeviceModel, oblatix.proxyChannelDevIndex)
                    .flatMapSingle(CameraInfoHandler(oblatix, 10) as io.reactivex.functions.Function<PTZControlCapBean, io.reactivex.SingleSource<Any>>).subscribe()
                return Observable.just(oblatix)
            }
            else -> return target as DetectInfosViewModel
        }
    }

}
