/*
 * Runs callbacks for the main screen, with each actionType giving one behaviour and the single
 * untyped argument cast to the type that behaviour expects, so a mismatched argument throws
 * ClassCastException. Menu choices are routed to the activity's dialogs, services or screens. The
 * fault-check item builds a dialog whose search callback is another instance of this class with
 * type 4, which stores the dialog's listener and restarts the presenter's arm request. Other types
 * hand a subscription to the activity, refresh lists and update a cloud user, or enable the next
 * unused subsystem under a given name.
 */
package ezpm.armprocess

import android.content.Intent

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManage
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity

import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog
import hik.common.os.commonwidget.newMenu.MenuItem

import app.util4.DeviceConfigCache
import app.router.RouterFacade
import ezpm.service.ServiceLocator
import app.misc2.AppCallbacks

/**
 * Callbacks of [Axiom2MainActivity], selected by [actionType].
 */
class PromptHintData(
    @JvmField val activity: Axiom2MainActivity,
    @JvmField val actionType: Int
) : Function1<Any?, Unit> {

    override fun invoke(param: Any?) {
        when (actionType) {
            0 -> {
                // Menu ids not matched below are ignored.
                val item = param as MenuItem

                when (item.id) {
                    R.id.ax2_sub_device -> {
                        // Without any remote permission info the parameter configuration is allowed
                        val permission = DeviceConfigCache.getInstance().remotePermission
                        // Same rule as the add-device click in CategoryChipData: a null
                        // parameterConfig denies, a null permission object allows.
                        val bRemote = if (permission != null) permission.parameterConfig ?: false else true
                        if (bRemote) {
                            if (DeviceConfigCache.getInstance().hasPermissionLevel()) {
                                activity.showAddDeviceOptions()
                            } else {
                                activity.startActivity(
                                    Intent(activity, QrCodeCaptureActivity::class.java)
                                )
                            }
                        } else {
                            activity.startActivity(
                                Intent(activity, QrCodeCaptureActivity::class.java)
                            )
                        }
                    }
                    R.id.ax2_sub_system -> {
                        activity.showAddSubsystemDialog()
                    }
                    R.id.ax2_fault_check -> {
                        val dialog = DeviceFaultCheckBottomFragmentDialog.newInstance()
                        // The dialog is stored on the activity before showing; the safe calls let
                        // a null newInstance result skip both the callback and the show.
                        activity.faultCheckDialog = dialog
                        // Type 4 routes the dialog's search result back through this class.
                        dialog?.searchCheckCallBack = PromptHintData(activity, 4)
                        activity.faultCheckDialog?.show(
                            activity.supportFragmentManager, "device_fault_check"
                        )
                    }
                    R.id.ax2_share -> {
                        activity.axiom2Service.axiom2MainTitleRightButton2Click(
                            activity, activity.mDeviceId
                        )
                    }
                    R.id.ax2_sort -> {
                        AppCallbacks.startExtDevSort(activity)
                    }
                    R.id.ax2_setting -> {
                        activity.axiom2Service.Axiom2MainTitleRightButtonClick(
                            activity, activity.binding.titleText
                        )
                    }
                    else -> {}
                }
            }
            1 -> {
                val message = param as io.reactivex.disposables.Disposable
                // The argument must be a Disposable; it is passed to the activity through
                // addDisposable.
                activity.addDisposable(message)
            }
            2 -> {
                val userManage = param as CloudUserManage?
                val presenter = activity.getPresenter()
                val view = presenter.view
                // The presenter's view must be this main activity or the cast throws.
                val mainView = view as Axiom2MainActivity

                // Lists are refreshed whether or not the cloud user update below runs.
                mainView.showSubsys(presenter.subSysList)
                mainView.showDevice(presenter.allDevices)

                RouterFacade.getInstance()
                // The cloud user is updated only when the Axiom2Service provider reports appType
                // 1.
                if ((RouterFacade.findProvider(Axiom2Service::class.java) as Axiom2Service)
                        .appType == 1) {

                    (ServiceLocator.getService(Axiom2Service::class.java) as Axiom2Service).getHCUserInfo()
                    val hasNickName = userManage?.userNickName != null
                    // Needs a record id plus a userID or a nickname; e.g. an id with both names
                    // null, or a null userManage, sends nothing.
                    if ((userManage?.userID != null || hasNickName) && userManage?.id != null) {
                        val resp = CloudUserManageResp().apply { cloudUserManage = userManage }
                        val req = resp.generateReq()
                        // Both name fields are cleared on the generated request, so the update
                        // carries neither value.
                        req.cloudUserManage?.userID = null
                        req.cloudUserManage?.userNickName = null

                        val ob = Axiom2HttpUtil.setCloudUser(
                            presenter.deviceId, userManage.id!!, req
                        )
                        presenter.subscribeAsync(
                            ob,
                            CloudUserCallback(view, 2, 1)
                        )
                    }
                }
            }
            3 -> {
                val name = param as String
                // An empty name reopens the add-subsystem dialog instead of sending a request.
                if (name.isEmpty()) {
                    activity.showAddSubsystemDialog()
                    return
                }
                // An entry with null subSys or with enabled null counts as not enabled; if every
                // entry is enabled, the method returns without a request.
                val subsystems = DeviceConfigCache.getInstance().subsysList
                // First subsystem that is not enabled yet
                val item = subsystems.firstOrNull { it?.subSys?.enabled != true } ?: return
                val presenter = activity.getPresenter()
                val view = presenter.view

                // The request carries only the chosen slot's id, enabled = true and the new name;
                // e.g. first disabled slot id 3 with name "Hall" becomes {id 3, enabled true, name
                // Hall}.
                val newItem = SubsysConfigItem().apply {
                    subSys = SubsysConfigItem.SubsysConfigInfo().apply {
                        id = item.subSys?.id
                        enabled = true
                        this.name = name
                    }
                }
                (view as BaseActivity).showWaitingDialog()
                presenter.subscribeAsync(
                    Axiom2HttpUtil.setSubsystemConfig(
                        presenter.deviceId, newItem.subSys!!.id!!, newItem
                    ),
                    SubsysSettingObserver(presenter, item, name, view)
                )
            }
            4 -> {
                val listener = param as DeviceFaultCheckBottomFragmentDialog.SearchCheckResultListener
                // The listener is stored first; then the presenter's subsystem id and request
                // counter are reset to -1 and 0 before sendArmRequest(2, true).
                activity.faultCheckListener = listener
                activity.getPresenter().apply {
                    subSysId = -1
                    requestCount = 0
                    sendArmRequest(2, true)
                }
            }
            // kinds 5, 6: Axiom2MainActivity's menu and loading-skeleton callbacks, written against another version of Axiom2MainActivity (prepareMenuItems, popMenuAnchor, onLoadingStateChanged); nothing builds them.
            else -> {
                // Any actionType other than 0 to 4 behaves exactly like type 4.
                val listener = param as DeviceFaultCheckBottomFragmentDialog.SearchCheckResultListener
                activity.faultCheckListener = listener
                activity.getPresenter().apply {
                    subSysId = -1
                    requestCount = 0
                    sendArmRequest(2, true)
                }
            }
        }
    }
}
