/*
 * Handles every response that the settings screen's requests produce, with kind choosing the
 * meaning. Kind 0 follows a name lookup with a DeviceCallable request observed by DeleteObserver.
 * Kind 1 maps a response to a line status. Kind 2 decides whether deleting needs extra
 * confirmation. Kind 3 rebuilds the settings list. Any other kind sorts capability and user
 * responses into the presenter, choosing by DeviceConfigCache.hasPermissionLevel. For kind 4,
 * finally_ either rebuilds the list straight away or first joins the cached user and permission
 * lists.
 */
package ezpm.setting

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler.ERROR_CODE
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermission
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionListResp
import hik.common.os.axalarmmodule.constant.ArmWay
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingPresenter
import app.util4.DeviceConfigCache
import app.util4.AxiomUtils as HostCapHolder
import app.device2.InstallerPermissionInfo
import ezpm.service.ServiceLocator
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observable
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Behaviour is selected by kind. 0, 1, 2 and 3 each have their own branch, and 4 has extra
 * handling in onError and finally_. Any other value falls to the default branches.
 */
class ProbeResult : BaseISAPISubscriber<Any> {
    /**
     * Fixed at construction, and it selects the branch in onError, onNext and finally_.
     */
    private val kind: Int
    private val presenter: Axiom2SettingPresenter

    /**
     * The caller picks the kind here; errors are shown (the default of super).
     */
    constructor(presenter: Axiom2SettingPresenter, view: SettingListener, kind: Int)
        : super(view) {
        this.kind = kind
        this.presenter = presenter
    }

    /**
     * This constructor always uses kind 2 and passes true to the superclass, unlike the
     * three-argument form.
     */
    constructor(presenter: Axiom2SettingPresenter, view: SettingListener)
        : super(view, true) {
        this.kind = 2
        this.presenter = presenter
    }

    override fun onError(e: Throwable) {
        when (kind) {
            0 -> {
                val activity = presenter.settingView as BaseActivity
                activity.dismissWaitingDialog()
                super.onError(e)
            }
            // The error goes to the superclass first, and only then is line status 3 pushed to the
            // activity.
            1 -> {
                super.onError(e)
                val ui = presenter.settingView as Axiom2SettingActivity
                ui.updateLineStatus(3)
            }
            2 -> {
                val activity = presenter.settingView as BaseActivity
                activity.dismissWaitingDialog()
                super.onError(e)
            }
            4 -> {
                ARouter.getInstance()
                val isNotSupport = (ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service)
                    .getISAPIError(e) == ERROR_CODE.NOT_SUPPORT.errorCode
                // A NOT_SUPPORT error skips the superclass error handling and goes straight to
                // finally_, so the settings list is still built.
                if (isNotSupport) {
                    finally_()
                } else {
                    // With no wirelessServerResp held by the presenter, the error is also
                    // swallowed and finally_ runs; the superclass handles it only when that
                    // response exists.
                    if (presenter.wirelessServerResp == null) {
                        finally_()
                    } else {
                        super.onError(e)
                    }
                }
            }
            else -> {
                super.onError(e)
            }
        }
    }

    override fun finally_() {
        when (kind) {
            4 -> {
                // Both branches dismiss the waiting dialog and end in buildSettingList; without a
                // permission level, the user permission is resolved first.
                val result = DeviceConfigCache.getInstance().hasPermissionLevel()
                if (result) {
                    (presenter.settingView as BaseActivity).dismissWaitingDialog()
                    presenter.buildSettingList()
                } else {
                    (presenter.settingView as BaseActivity).dismissWaitingDialog()
                    val optionList = presenter.optionListCache
                    val permList = presenter.subOptionListCache
                    var userID: Int? = null
                    if (optionList != null) {
                        // Finds the cloud user whose userName equals the cached device name. For
                        // example, with users "a" (id 1) and "b" (id 2) and device name "b",
                        // userID becomes 2.
                        val found = optionList.firstOrNull { r ->
                            (r as CloudUserManageResp).cloudUserManage?.userName ==
                                DeviceConfigCache.getInstance().getDeviceNameOrEmpty()
                        }
                        userID = (found as CloudUserManageResp?)?.cloudUserManage?.id
                    }
                    var permission: UserPermission? = null
                    if (permList != null) {
                        // Picks the permission whose userID matches. If no user matched, userID
                        // stays null, and only a permission whose userID is also null can match.
                        permission = permList.firstOrNull { (it as UserPermission).userID == userID } as UserPermission?
                    }
                    presenter.userPermission = permission
                    // lineStatus takes the matched permission's userID, so it is null when no
                    // permission was found.
                    presenter.lineStatus = permission?.userID
                    presenter.buildSettingList()
                }
            }
            else -> {
                // no-op
            }
        }
    }

    override fun onNext(t: Any) {
        when (kind) {
            0 -> {
                val deviceName = DeviceConfigCache.getInstance().getDeviceNameOrEmpty()
                // The name is read once, when onNext runs, and passed into the callable that
                // subscribeAsync executes.
                val observable = Observable.fromCallable<Any>(DeviceCallable(presenter, deviceName, 0))
                presenter.subscribeAsync(observable, DeleteObserver(presenter, 0))

                val deviceInfo = presenter.deviceInfo
                if (deviceInfo != null) {
                    // the share flag is constant false here, so this block never runs
                    val hasShare = false
                    if (hasShare) {
                        presenter.deviceInfo?.evaluateShared()
                        presenter.deviceInfo?.evaluateSharedStatus()
                        val service = ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service
                        service.reportUserShareOperate(arrayListOf(presenter.deviceId), "", "2")
                    }
                }
            }
            1 -> {
                val view = presenter.settingView
                val service = ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service
                // The service turns the raw response into the status value passed to the activity.
                val lineStatus = service.getLineStatus(t)
                (view as Axiom2SettingActivity).updateLineStatus(lineStatus)
            }
            2 -> {
                val resp = t as SubSystemResp
                val activity = presenter.settingView as BaseActivity
                activity.dismissWaitingDialog()
                // Any subsystem not set to DISARM makes this true, and so does an entry with a
                // null SubSys, because null never equals the DISARM value. A null list gives
                // false. For example, one disarmed and one armed subsystem gives true.
                val hasNotDisarmed = resp.SubSysList?.any { it.SubSys?.getArming() != ArmWay.DISARM.value } ?: false
                val ui = presenter.settingView as Axiom2SettingActivity
                ui.confirmDeleteDevice(hasNotDisarmed)
            }
            3 -> {
                // The cast only asserts the type; a different item throws ClassCastException
                // before the list is rebuilt.
                t as InstallerPermissionInfo
                presenter.buildSettingList()
            }
            else -> {
                // The permission level decides which response types are expected. With it, the
                // user comes straight from the conditional list; without it, separate lists are
                // cached for finally_.
                val result = DeviceConfigCache.getInstance().hasPermissionLevel()
                if (result) {
                    when (t) {
                        is HostConfigCapResp -> {
                            presenter.hostConfigCap = t
                            // The capability is stored on the presenter and also on HostCapHolder,
                            // so code outside this presenter can read it.
                            HostCapHolder.hostConfigCap = t
                        }
                        is CloudUserManageListCondResp -> {
                            val list = t.getCloudUserManageList()?.getList()
                            if (!list.isNullOrEmpty()) {
                                // Only the first cloud user is used, and any further entries are
                                // ignored.
                                val cloudUser = t.getCloudUserManageList()?.getList()!![0]
                                val userID = cloudUser.cloudUserManage?.id
                                presenter.lineStatus = userID
                                val cache = DeviceConfigCache.getInstance()
                                // Remote permissions are keyed by the presenter's deviceId in the
                                // shared cache.
                                cache.remotePermissions[presenter.deviceId] = cloudUser.cloudUserManage?.remotePermission
                                val permission = cloudUser.convert(cloudUser.cloudUserManage)
                                presenter.userPermission = permission
                                // userType is set after the assignment, but the presenter holds
                                // the same object, so it sees the value.
                                permission?.userType = cloudUser.cloudUserManage?.userLevel
                            }
                        }
                        is SubsysConfigResp -> {
                            // The cast assumes subsysList is mutable, and t.List!! throws when the
                            // response carries no list.
                            val source = DeviceConfigCache.getInstance().subsysList as MutableList<SubsysConfigItem>
                            // Items are appended; entries already in subsysList are kept.
                            source.addAll(t.List!!)
                        }
                        else -> {
                            // Response types not matched above go to the presenter's general
                            // handler.
                            presenter.handleResponse(t)
                        }
                    }
                } else {
                    when (t) {
                        is HostConfigCapResp -> {
                            presenter.hostConfigCap = t
                            HostCapHolder.hostConfigCap = t
                        }
                        is CloudUserManageListResp -> {
                            // The user list and the permission list are kept separately here, and
                            // finally_ joins them.
                            presenter.optionListCache = t.list as MutableList<*>?
                        }
                        is UserPermissionListResp -> {
                            // This list is matched against optionListCache by userID in finally_.
                            presenter.subOptionListCache = t.list
                        }
                        is SubsysConfigResp -> {
                            val source = DeviceConfigCache.getInstance().subsysList as MutableList<SubsysConfigItem>
                            source.addAll(t.List!!)
                        }
                        is AdminPermissionCapResp -> {
                            // The cap form is used only when remotePermission is null.
                            var permission = t.remotePermission
                            if (permission == null) {
                                permission = t.remotePermissionCap
                            }
                            presenter.remotePermissionCap = permission
                        }
                        else -> {
                            // As in the permission-level branch, unmatched types fall through to
                            // handleResponse.
                            presenter.handleResponse(t)
                        }
                    }
                }
            }
        }
    }
}
