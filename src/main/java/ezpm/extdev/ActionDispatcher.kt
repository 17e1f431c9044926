package ezpm.extdev

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.hikvision.hikconnect.axiom2.extdev.RepeaterSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.SirenSettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPFragment
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.model.DirNameRuleEnum
import com.hikvision.hikconnect.axiom2.setting.model.EncryptedTypeEnum
import com.hikvision.hikconnect.axiom2.setting.subsystem.TalviToActivity
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog.ItemInfo

import app.device.qr.CancelListener
import app.device.dispatch.TextFieldConfigurator
import app.input.filter.ClickAction
import app.log.Logger2
import app.login2.PageSelectedListener
import app.callback5.ListenerDispatcher
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import ezpm.dialog9.OnListResultListener
import ezpm.dialog10.ActionCallback2
import ezpm.dialog10.DialogBuilder
import ezpm.devicedetail2.CallbackDispatcher as LoginDialogConfirm
import ezpm.subsystem.BackgroundPictureTask
import ezpm.subsystem.BackgroundUpdateCallback
import ezpm.trace.ErrorCallback
import ezpm.trace.SadpTaskBase
import ezpm.refresh.ActionDispatcher as SadpStatus
import app.torvarex.AppHelper
import hik.business.os.convergence.app.App
import ezpm.util6.GsonUtils
import ezpm.ddns2.DdnsPresenter
import ezpm.doorbell.presenter.DoorBellChimePresenter
import ezpm.eventrule3.EventRuleObserver
import ezpm.eventrule4.EventRuleManagePresenter
import hik.business.os.convergence.feature.account.login.InvitationManager
import ezpm.defence.DefenceListener
import ezpm.eventhistory.MessageListPresenter
import ezpm.eventhistory.DeviceDefencePresenter
import ezpm.share.PermissionClickAction
import app.velravio.DeviceItem
import app.velravio.PermissionItem

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.SiteSharePermissionItemBinding
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity
import hik.business.os.convergence.feature.account.loginauth.LoginV2HalfScreenFragment
import hik.business.os.convergence.feature.device.add.view.AddDeviceResultActivity
import hik.business.os.convergence.feature.device.arc.ArcDeviceDetailActivity
import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel
import hik.business.os.convergence.feature.device.config.DoorbellDeviceConfigActivity
import hik.business.os.convergence.feature.device.config.model.OblatixDoorBellChimeModel
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment
import hik.business.os.convergence.feature.device.config.ui.wireless.DoorbellConfig1Fragment
import hik.business.os.convergence.feature.device.ddns.HikDdnsConfigActivity
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity
import hik.business.os.convergence.feature.site.eventrule.fragment.BatchCopyFragment
import hik.business.os.convergence.feature.site.share.SiteShareActivity
import hik.business.os.convergence.feature.site.share.vo.SharePermissionVo.ModifyType
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.OblatixDoorBellChimeBean
import hik.business.os.convergence.model.bean.QuestionnaireBean
import hik.business.os.convergence.model.bean.QuestionnaireEnum
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.R as SadpR

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.ShortBuffer
import java.util.concurrent.locks.ReentrantLock


/**
 * Shared callback implementation; [kind] selects which behaviour a callback method runs
 * and [target] holds the object it acts on.
 */
class ActionDispatcher : OnActionItemClickListener, CancelListener, ActionCallback2, PageSelectedListener,
    OnListResultListener, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any, Any>,
    ErrorCallback, PermissionClickAction {

    @JvmField
    var target: Any? = null

    @JvmField
    val kind: Int

    /** The site-share page, for kind 26 (the permission rows' click handler). */
    override val activity: Any?
        get() = target

    /**
     * Kind 7 is the invite-scheme handler, so `params` must hold the "country" and "inviteCode"
     * entries read by inviteScheme.
     */
    constructor(params: Map<*, *>) : this(params, 7)

    /**
     * Each kind gets the target its methods cast to. Kind 14 gets the short-buffer cache, 16 a
     * lock, and any other kind gets an empty map.
     */
    constructor(i: Int) : this(null, i) {
        target = when (i) {
            14 -> LinkedHashMap<String, Any>()
            16 -> ReentrantLock()
            // kinds 18, 19: the Firebase breadcrumb source's empty start and Dagger's SetBuilder list, removed with those roles; nothing builds them
            else -> HashMap<String, Any>()
        }
    }

    constructor(target: Any?, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun onActionItemClick(i: Int) {
        when (kind) {
            0 -> repeaterSettingActivity(i)
            2 -> talviToActivity(i)
            6 -> emailNotificationActivity(i)
            else -> ftpSettingFragment(i)
        }
    }

    /**
     * Kind 19 (target: LoginServer) asks the server for the questionnaire list, whatever the
     * value; the other kinds pick a questionnaire out of such a list.
     */
    override fun apply(o: Any): Any {
        return when (kind) {
            19 -> (target as LoginServer).requestQuestionnaireList()
            else -> questionMoudle(o)
        }
    }

    override fun accept(o: Any?) {
        when (kind) {
            13 -> doorbellChimeDeviceConfigPresenterLamdba(o)
            21 -> messageListPresenterLamdba(o)
            22 -> messageReminderSetPresenterLamdba(o)
            24 -> ddnsConfigPresenterLamdba(o)
            25 -> eventRuleJobPresenterLamdba(o)
            else -> deviceDetailLoginDialog(o)
        }
    }

    override fun onSelected(i: Int) {
        when (kind) {
            12 -> arcManageActivityLambda(i)
            else -> loginHalfScreenFragment(i)
        }
    }

    fun navigate(activity: FragmentActivity) {
        inviteScheme(activity)
    }

    // d(bundle, name), a(handler), get() and their helpers (googleTransportInit, firebaseBreadcrumbLogger, toBreadcrumbJson) and addContribution: Firebase Crashlytics' own analytics-breadcrumb receiver, datatransport transport init and Dagger SetBuilder.add, merged here by R8; nothing in the program calls them

    override fun onResult(list: ArrayList<*>?) {
        var checkeds: ArrayList<String?>? = null
        if (list != null) {
            val itemInfos = ArrayList<ItemInfo>()
            // Only items that are checked and are not the select-all entry count as selected
            // zones.
            for (obj in list) {
                val itemInfo = obj as ItemInfo
                if (itemInfo.checked && !itemInfo.isSelectAll) {
                    itemInfos.add(itemInfo)
                }
            }
            checkeds = ArrayList(itemInfos.size)
            for (itemInfo in itemInfos) {
                checkeds.add(itemInfo.type)
            }
        }
        val result = ArrayList<Int>()
        // Types that do not parse as Int are dropped. A null list gives an empty result, which
        // saves an empty linkage list. For example, checked types "1", "3" and "x" give [1, 3].
        for (type in checkeds.orEmpty()) {
            type?.toIntOrNull()?.let { result.add(it) }
        }
        val presenter = (target as SirenSettingActivity).presenter
        // Nothing is saved until the presenter has loaded the current siren config.
        if (presenter != null && presenter.siren != null) {
            val sirenInfo = presenter.createSirenItemInfo()
            val siren = sirenInfo.Siren
            siren.linkageZoneID = result
            presenter.saveSirenConfig(siren.id, sirenInfo, 26)
        }
    }

    override fun onError2(cmd: SadpTaskBase?, e: APIException?) {
        @Suppress("UNCHECKED_CAST")
        val cb = target as Function1<Any?, Any?>
        // The status is reported before the result, on success and on failure alike.
        SadpStatus.dispatch(20)
        if (null == e) {
            cb.invoke(mapOf(
                    "success" to true
            ))
            return
        }
        val exMessage = e.exMessage
        val errorCode = e.errorCodeString
        var retryLoginTime = -1
        var surplusLockTime = -1
        if (null != exMessage) {
            // Missing keys count as -1. A value present but not an Int would fail this cast.
            retryLoginTime = (exMessage["retryLoginTime"] ?: -1) as Int
            surplusLockTime = (exMessage["surplusLockTime"] ?: -1) as Int
        }
        val errorMsg: String
        // A positive retry count wins over a lock time, and the parsed error is the last fallback.
        if (retryLoginTime > 0) {
            errorMsg = App.sInstance!!.getString(SadpR.string.hpp_hcnetsdk1_device_password_error_msg, retryLoginTime)
        } else if (surplusLockTime > 0) {
            errorMsg = App.sInstance!!.getString(SadpR.string.hpp_device_locked_msg)
        } else {
            errorMsg = ErrorMapper.toErrorInfo(e).errorMessage!!
        }
        cb.invoke(mapOf(
                "success" to false,
                "errorMsg" to errorMsg,
                "errorCode" to errorCode.toString()
        ))
    }

    /** Returns a buffer of at least [size] shorts cached under [name], reusing the cached one when large enough. */
    fun getShortBuffer(size: Int, name: String): ShortBuffer {
        val buffers = target as LinkedHashMap<String, ShortBuffer>
        var buffer = buffers[name]
        // A cached buffer is reused whenever its capacity is at least `size`. Only a missing or
        // too-small one is replaced, so the cache grows and never shrinks.
        if (buffer == null || buffer.capacity() < size) {
            // Each short takes two bytes, so 480 shorts allocate 960 bytes. Native byte order lets
            // the shorts match the platform's layout.
            buffer = ByteBuffer.allocateDirect(size * 2).order(ByteOrder.nativeOrder()).asShortBuffer()
        }
        // clear() then limit(size) leave a reused, larger buffer at position 0 with exactly `size`
        // usable shorts. For example, a 1024-short buffer asked for 480 gets a limit of 480.
        val result: ShortBuffer = buffer!!
        (result as Buffer).clear()
        (result as Buffer).limit(size)
        // The buffer is stored back under `name`, replacing any smaller one cached before.
        buffers[name] = result
        return result
    }

    override fun onPermissionClick(binding: SiteSharePermissionItemBinding, permission: PermissionItem, device: DeviceItem): Boolean {
        val activity = target as SiteShareActivity
        when (permission.modifyType) {
            // Only Enable allows the change. Every other type returns false, after a hint where
            // one applies.
            ModifyType.Enable -> return true
            ModifyType.ApplyFromEndUser -> {
                // The activity's own prompt helper shows the hint (its title / message dialog).
                val dialog = activity.loadingManager
                if (dialog != null) {
                    dialog.showMessageDialog(activity.getString(R.string.kOSCVGHint), activity.getString(R.string.KSOCVGCATNonePermissionTips1))
                }
            }
            ModifyType.NoPermission -> {
                // Read-only viewers get no hint for permission type 1, but the change is still
                // refused.
                if (!(activity.viewModel.isReadOnly && permission.type == 1)) {
                    val dialog = activity.loadingManager
                    if (dialog != null) {
                        dialog.showMessageDialog(activity.getString(R.string.kOSCVGHint), activity.getString(R.string.KSOCVGCATNonePermissionTips2))
                        return false
                    }
                }
            }
        }
        return false
    }

    fun getNetworkType(): String {
        val manager = target as ConnectivityManager
        // No active network, or no capabilities for it, reports "none".
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        // The checks run in order, so a VPN carried over Wi-Fi reports "wifi" and not "vpn".
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi"
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet"
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            return "vpn"
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile"
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            return "bluetooth"
        }
        // No known transport reported: fall back to the legacy network type
        val activeNetworkInfo = manager.activeNetworkInfo
        // The legacy type is used only when that network is connected.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            return when (activeNetworkInfo.type) {
                ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_MOBILE_DUN, ConnectivityManager.TYPE_MOBILE_HIPRI -> "mobile"
                ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_WIMAX -> "wifi"
                ConnectivityManager.TYPE_BLUETOOTH -> "bluetooth"
                ConnectivityManager.TYPE_ETHERNET -> "ethernet"
                ConnectivityManager.TYPE_VPN -> "vpn"
                else -> "none"
            }
        }
        return "none"
    }

    /**
     * The batch-copy dialog's OK: enabled when the page has a usable selection, dimmed to 40%
     * otherwise.
     */
    fun setConfirmEnabled(enabled: Boolean) {
        val fragment = target as BatchCopyFragment
        val button = fragment.okView
        if (button != null) {
            button.isEnabled = enabled
            button.alpha = if (enabled) 1.0f else 0.4f
        }
    }


    private fun loginHalfScreenFragment(i: Int) {
        val fragment = target as LoginV2HalfScreenFragment
        val listener = fragment.callback
        if (listener != null) {
            // A new country was picked on the half-screen page: the activity's own refresh after a
            // country change (read onHalfScreenConfirm, which LoginV2Activity does not hold).
            (listener as LoginV2Activity).refreshLoginTypes()
        }
        // The fragment is dismissed whether or not a listener was set.
        fragment.dismiss()
    }

    private fun inviteScheme(activity: FragmentActivity) {
        val map = target as Map<*, *>
        try {
            // A logged-in user only gets a tip, and no invite info is recorded.
            if (LoginServer.getInstance().isLoggedIn) {
                ezpm.util6.CommonUtils2.showToastRes(activity, R.string.kOSCVGInviteRegisterLoginTip)
                return
            }
            val inviteInfo = InvitationManager.instance
            // A missing or non-numeric country becomes -1, and a missing invite code becomes an
            // empty string.
            val countryCode: Int = map["country"]?.toString()?.toIntOrNull() ?: -1
            val inviteCode: String = map["inviteCode"]?.toString() ?: ""
            inviteInfo.isFromInvite = true
            inviteInfo.isInvitePending = true
            inviteInfo.countryCode = countryCode
            inviteInfo.inviteCode = inviteCode
            // The guide screen is started only when it is already in the activity stack.
            if (AppHelper.getInstance().findActivity(RegisterLoginGuideActivity::class.java) != null) {
                RegisterLoginGuideActivity.start(activity)
            }
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun questionMoudle(t: Any): Any {
        val result = t as BaseObjectBean<List<QuestionnaireBean>>
        // "0" is the success code. The first questionnaire whose type matches the target enum is
        // emitted.
        if ("0" == result.errorCode) {
            val hjQues = result.data
            if (hjQues != null && hjQues.isNotEmpty()) {
                for (s in hjQues) {
                    if (s.type == (target as QuestionnaireEnum).type) {
                        return io.reactivex.Observable.just(s)
                    }
                }
            }
        }
        // An empty list or no matching type also ends here, carrying the response's code and
        // message even when the code was "0".
        return io.reactivex.Observable.error<QuestionnaireBean>(APIException(result.errorCode, result.message))
    }

    private fun talviToActivity(position: Int) {
        val act = target as TalviToActivity
        if (position == 0) {
            // Option 0 runs its work off the calling thread and delivers the result back through
            // the schedulers given here.
            val disposable = io.reactivex.Observable.fromCallable(BackgroundPictureTask(act, 1)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ListenerDispatcher(BackgroundUpdateCallback(act, 1), 20))
            // The subscription is handed to the activity so it is tracked with the activity.
            act.addDisposable(disposable!!)
        } else {
            act.openImagePicker()
        }
    }

    private fun repeaterSettingActivity(position: Int) {
        val act = target as RepeaterSettingActivity
        act.presenter?.let {
            val ss = act.heartBeatList[position] as NamedValue
            val item: String = ss.subtitle!!
            // The item subtitle holds the heartbeat value as digits. A non-numeric subtitle throws
            // NumberFormatException.
            val time = Integer.parseInt(item)
            // The interval is saved only once the current repeater info has been loaded.
            if (it.repeaterInfo != null) {
                val repeaterInfo = it.buildConfigRepeaterInfo()
                repeaterInfo.Repeater?.heartBeatInterval = time
                it.setRepeaterConfig(repeaterInfo.Repeater?.id!!, repeaterInfo, 3)
            }
        }
    }

    private fun emailNotificationActivity(position: Int) {
        val act = target as EmailNotificationActivity
        // A subtitle with no matching encryption type is ignored.
        EncryptedTypeEnum.getType((act.receivers[position] as NamedValue).subtitle)?.let {
            act.setEncryptionType(it)
        }
    }

    private fun ftpSettingFragment(position: Int) {
        val frag = target as FTPFragment
        // The subtitle is the stored rule value and the title is the text shown to the user.
        val option = frag.optionDialogs!!.secondaryDirectoryItems[position] as NamedValue
        frag.subDirNameRule = option.subtitle
        frag.binding!!.tvSecondaryDirectory.text = option.title
        // The custom directory field shows only for the CUSTOM rule.
        frag.binding!!.lySecondaryDirectoryCustom.visibility = if (frag.subDirNameRule == DirNameRuleEnum.CUSTOM.value) View.VISIBLE else View.GONE
    }

    /**
     * Kind 5 is the cancel of the upgrade started from the add-device result: only the add-device
     * result screen acts on it, with a null result. For the action sheets (kinds 0, 2, 6, 11) a
     * cancel needs nothing.
     */
    override fun onCancel() {
        if (kind != 5) {
            return
        }
        val activity = target as FragmentActivity
        if (activity is AddDeviceResultActivity) {
            activity.onAddDeviceFinished(null)
        }
    }

    override fun onClick() {
        when (kind) {
            3 -> {
                val fragment = target as APConfigStep1Fragment
                fragment.requireActivity().onBackPressed()
            }
            else -> {
                val fragment = target as DoorbellConfig1Fragment
                // This opens the system location settings, and the result comes back under request
                // code 100.
                val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                fragment.startActivityForResult(intent, 100)
            }
        }
    }

    private fun eventRuleJobPresenterLamdba(result: Any?) {
        val p = target as EventRuleManagePresenter
        // Results that arrive after the view detached are dropped.
        if (p.isViewAttached()) {
            (EventRuleManagePresenter.viewOf(p) as EventRuleObserver).hideLoading()
            (EventRuleManagePresenter.viewOf(p) as EventRuleManageActivity).run {
                showSuccess(getString(R.string.kOSCVGCopySuccessfully))
                // The copy dialog is dismissed only when it is still showing.
                if (batchCopyFragment != null && !batchCopyFragment!!.isHidden) {
                    batchCopyFragment!!.dismiss()
                }
                loadRules(true, true, true)
            }
        }
    }

    private fun ddnsConfigPresenterLamdba(throwable: Any?) {
        val error = throwable as Throwable
        // The full error is logged as JSON before the view sees it.
        Logger2.e("DdnsConfigPresenter", GsonUtils.GSON.toJson(error))
        val p = target as DdnsPresenter
        // Results that arrive after the view detached are dropped.
        if (p.isViewAttached()) {
            DdnsPresenter.viewOf(p).hideLoading()
            val info = ErrorMapper.toErrorInfo(error)
            (DdnsPresenter.viewOf(p) as HikDdnsConfigActivity).onError(info)
        }
    }

    private fun deviceDetailLoginDialog(value: Any?) {
        // The value is the device user name, prefilled in the login dialog.
        val userName = value as String
        val activity = target as DeviceDetailActivity
        activity.hideLoading()
        val builder = DialogBuilder()
        builder.mode = 1
        builder.variant = 4
        builder.title = activity.getString(R.string.kOSCVGUpgradeDeviceNoCertificationTips) + activity.getString(R.string.kOSCVGUpgradeDeviceTips)
        builder.addEntry(activity.getString(R.string.kOSCVGUserName), userName, "", ClickAction(3))
        // The password field starts empty and shows a hint. Confirming starts the upgrade with the
        // two entries (devicedetail2.CallbackDispatcher with this object).
        builder.addEntry(activity.getString(R.string.kOSCVGPassword), "", activity.getString(R.string.kOSCVGEnterDevicePwd), TextFieldConfigurator(this, 3))
        builder.dismissListener = LoginDialogConfirm(this, 0)
        // Back does not cancel the dialog.
        builder.cancelable = false
        builder.button = activity.getString(R.string.kOSCVGOK)
        builder.buildCommonDialog().show(activity.supportFragmentManager, "")
    }

    private fun arcManageActivityLambda(position: Int) {
        val activity = target as ArcServiceManageActivity
        // Without a site model the tap does nothing.
        activity.siteModel?.let { siteModel ->
            val siteId = siteModel.id
            val deviceinfo = activity.arcAdapter!!.getData().get(position) as ArcActivateDeviceModel
            // ARC_ID is an empty string when no ARC model is loaded.
            val s: String = if (activity.arcModel == null) "" else activity.arcModel!!.getARCID()
            // The detail result returns under request code 1003.
            activity.startActivityForResult(Intent(activity, ArcDeviceDetailActivity::class.java).putExtra("SITE_ID", siteId).putExtra("deviceinfo", deviceinfo).putExtra("ARC_ID", s), 1003)
        }
    }

    private fun messageListPresenterLamdba(throwable: Any?) {
        val error = throwable as Throwable
        val p = target as MessageListPresenter
        // Results that arrive after the view detached are dropped.
        if (p.isViewAttached()) {
            val view = MessageListPresenter.getViewForPageError(p)
            val info = ErrorMapper.toErrorInfo(error)
            (view as MessageListActivity).onError(info)
        }
    }

    private fun messageReminderSetPresenterLamdba(throwable: Any?) {
        val error = throwable as Throwable
        // The full error is logged as JSON before the view sees it.
        Logger2.e("MessageReminderSetPresenter", GsonUtils.GSON.toJson(error))
        val p = target as DeviceDefencePresenter
        if (p.isViewAttached()) {
            (DeviceDefencePresenter.getViewForErrorHide(p) as DefenceListener).hideLoading()
            (DeviceDefencePresenter.getViewForErrorShow(p) as DefenceListener).onError(ErrorMapper.toErrorInfo(error))
        }
    }

    private fun doorbellChimeDeviceConfigPresenterLamdba(value: Any?) {
        val bean = value as OblatixDoorBellChimeBean
        val m = target as DoorBellChimePresenter
        // Results that arrive after the view detached are dropped.
        if (m.isViewAttached()) {
            DoorBellChimePresenter.viewOf(m).hideLoading()
            val oblatixDoorBellChimeModel = OblatixDoorBellChimeModel()
            oblatixDoorBellChimeModel.chimeType = bean.chimeType
            oblatixDoorBellChimeModel.duration = bean.duration
            (DoorBellChimePresenter.attachedViewOf(m) as DoorbellDeviceConfigActivity).run {
                // Chime types 1, 2 and 3 each have a label, and any other value shows as unknown.
                chimeTypeValue.text = when (oblatixDoorBellChimeModel.getChimeType()) {
                    1 -> resources.getString(R.string.kOSCVGMechanical)

                    2 -> resources.getString(R.string.kOSCVGElectron)

                    3 -> resources.getString(R.string.kOSCVGNotInstalled)

                    else -> resources.getString(R.string.kOSCVGUnknown)
                }
                // The chime type and model are kept in static fields, and the same model is
                // written to the repository.
                DoorbellDeviceConfigActivity.chimeType = oblatixDoorBellChimeModel.getChimeType()
                updateArrowVisibility(DoorbellDeviceConfigActivity.chimeType)
                DoorbellDeviceConfigActivity.chimeModel = oblatixDoorBellChimeModel
                RepositoryManager.getInstance().updateSiteDeviceInfo(oblatixDoorBellChimeModel)
            }
        }
    }
}
