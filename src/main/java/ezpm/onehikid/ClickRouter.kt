/*
 * Lets many screens share one View.OnClickListener: the constructor stores a host object and an
 * integer, and each click casts the host to the class that the integer's branch expects and runs
 * that branch's action. Most branches only close a screen, a dialog or a popup. Branch 17 reads
 * the selection state of a wireless receiver picker and starts either an add-device flow or the
 * register-module screen, and branch 23 sends a disarm request built from a delay-arm dialog's
 * presenter. Nothing is kept between clicks except the two constructor values, so a host that does
 * not match its id fails with ClassCastException only when the view is clicked.
 */
package ezpm.onehikid

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.main.DelayArmDialogFragment
import com.hikvision.hikconnect.axiom2.main.ForceUpgradeTipsDialog
import com.hikvision.hikconnect.axiom2.setting.system.RegisterModActivity
import com.hikvision.hikconnect.axiom2.setting.system.select.WirelessReceiverSelectActivity
import ezpm.armprocess.DelayArmObserver
import app.util4.DeviceConfigCache
import app.util4.FirmwareVersionTable
import dialog.manager.DialogTaskManager
import ezpm.hub.ActionHelper
import unnamed.CommonUtils2 as StringHelper
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import hik.business.os.convergence.feature.account.onehikid.OneHikIdLoginTipDialog
import hik.business.os.convergence.feature.account.onehikid.UpgradeSuccessDialog
import hik.business.os.convergence.feature.alarmhost.timezone.ChooseTimeZoneActivity
import hik.business.os.convergence.feature.device.config.ui.ax2.AXProResetHintFragment
import hik.business.os.convergence.feature.device.detail.modify.IPDomainModifyActivity
import hik.business.os.convergence.feature.me.account.AuthenticateDialog
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageServiceTypeDialog
import hik.business.os.convergence.feature.site.cloudstorage.view.SelectCSDeviceDialog
import hik.business.os.convergence.feature.site.invite.SelectOtherProductPop
import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteConfigActivity
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * Shared click listener: [routeId] selects which click action runs on [target].
 */
class ClickRouter(val target: Any, val routeId: Int): View.OnClickListener {
    /**
     * The clicked view is never read; what happens depends only on routeId and target.
     */
    override fun onClick(view: View) {
        when (routeId) {
            0 -> {
                // The unchecked cast throws ClassCastException if the listener was built with this
                // id but a different host type; every branch below has the same rule.
                val that = target as OneHikIdActivity
                that.finish()
            }
            1 -> {
                val that = target as OneHikIdLoginTipDialog
                // The callback runs while the dialog is still showing and the dialog is dismissed
                // afterwards, which is the reverse of branch 2.
                that.onClick?.invoke()
                that.dismiss()
            }
            2 -> {
                val that = target as UpgradeSuccessDialog
                // Here the dialog is dismissed first and the optional callback runs after it, so
                // the callback runs once the dialog has been asked to close.
                that.dismiss()
                that.onClick?.invoke()
            }
            // kind 3: the child-row click lambda stands inline in MessageEventFilterAdapter; nothing builds this kind
            4 -> {
                val that = target as AuthenticateDialog
                // The named task is removed from DialogTaskManager before the dialog itself is
                // dismissed.
                DialogTaskManager.dismissTask("GuideCompanyAuthDialogTask")
                that.dismiss()
            }
            // kind 5: the correctTv click lambda stands inline in ARInfoDisplayView; nothing builds this kind
            // kind 6: the retryBtn click lambda stands inline in BluetoothSearchActivity; nothing builds this kind
            // kind 7: the confirmButton click lambda stands inline in OSVPDownloadTipDialog; nothing builds this kind
            8 -> {
                val that = target as AXProResetHintFragment
                // If the fragment is no longer attached, activity is null and the click does
                // nothing.
                that.activity?.onBackPressed()
            }
            // kind 9: the btnConfirm click lambda stands inline in SwitchStationActivity; nothing builds this kind
            10 -> {
                val that = target as IPDomainModifyActivity
                that.finish()
            }
            // kind 11: androidx.navigation's own navigate-on-click lambda (Navigation), merged here by R8; nothing in the program builds it
            12 -> {
                val that = target as SelectOtherProductPop
                that.dismiss()
            }
            // kinds 13-16: the btnConfirm / btnComplete click lambdas stand inline in AddSelectReceiverDialogFragment, AllDisarmDialogFragment, MultiSelectDialogFragment and RefactoryDialogFragment; nothing builds these kinds
            17 -> {
                val that = target as WirelessReceiverSelectActivity
                // With listType 2 the receiver data comes from groupList[selectedCount] and its
                // item at maxCount. Other list types use the entry in recvInfoList whose checked
                // flag is set.
                if (that.listType == 2) {
                    val deviceModel = that.deviceModel
                    // A non-empty device model leads to the add-device flow. A null or empty model
                    // leads to the register-module screen in the else branch below.
                    if (!deviceModel.isNullOrEmpty()) {
                        val mlist = that.groupList
                        // The emptiness check comes before indexing, so an empty groupList never
                        // gets indexed. selectedCount must still be a valid index when the list is
                        // non-empty.
                        val recv = if (mlist.isEmpty()) null else mlist[that.selectedCount].recvModuleItemInfo
                        if (mlist.isEmpty() || recv == null || recv.isEmpty()) {
                            UserSubmitLog.d("WirelessReceiverSelectActivity", StringHelper.appendCount(mlist.size, "mlist is empty:"))
                            if (mlist.isNotEmpty()) {
                                UserSubmitLog.d("WirelessReceiverSelectActivity", "recv is null or empty")
                            }
                            // Returning here skips that.finish() at the end of the branch, so the
                            // picker stays open when there is no receiver data to use.
                            return
                        } else {
                            val deviceId = that.deviceId.orEmpty()
                            val model = that.deviceModel
                            val type = that.deviceType
                            val receiver = mlist[that.selectedCount].recvModuleItemInfo
                            // The receiver address, keypad address and module ID all come from the
                            // same item at maxCount. Each ?. chain gives null if the item list is
                            // null.
                            val address = receiver?.get(that.maxCount)?.getWirelessReceiverAddress()
                            val keyPadReceiver = mlist[that.selectedCount].recvModuleItemInfo
                            val keyPadAddress = keyPadReceiver?.get(that.maxCount)?.getKeypadAddress()
                            val receiverModuleType = mlist[that.selectedCount].recvModuleType
                            val receiverModuleId = mlist[that.selectedCount].recvModuleItemInfo?.get(that.maxCount)?.moduleID
                            // The arguments are positional here and must keep the order of
                            // ActionHelper.startAddDevice's parameters, unlike the named call in
                            // the checked-item path.
                            ActionHelper.startAddDevice(
                                that,
                                deviceId,
                                model,
                                type,
                                address,
                                keyPadAddress,
                                receiverModuleType,
                                receiverModuleId,
                                that.userId,
                                that.fromSingleAlarm
                            )
                        }
                    } else {
                        val mlist = that.groupList
                        val recv = if (mlist.isEmpty()) null else mlist[that.selectedCount].recvModuleItemInfo
                        if (mlist.isEmpty() || recv == null || recv.isEmpty()) {
                            // This uses the same guard as the add-device path, with a "register"
                            // prefix in the log so the two cases can be told apart.
                            UserSubmitLog.d("WirelessReceiverSelectActivity", StringHelper.appendCount(mlist.size, "register mlist is empty:"))
                            if (mlist.isNotEmpty()) {
                                UserSubmitLog.d("WirelessReceiverSelectActivity", "register recv is null or empty")
                            }
                            return
                        } else {
                            val receiver = mlist[that.selectedCount].recvModuleItemInfo
                            val address = receiver?.get(that.maxCount)?.getWirelessReceiverAddress()
                            val type = that.deviceType
                            val keyPadReceiver = mlist[that.selectedCount].recvModuleItemInfo
                            val keyPadAddress = keyPadReceiver?.get(that.maxCount)?.getKeypadAddress()
                            val receiverModuleType = mlist[that.selectedCount].recvModuleType
                            val receiverModuleId = mlist[that.selectedCount].recvModuleItemInfo?.get(that.maxCount)?.moduleID
                            // The receiver and keypad addresses are always put, even when null.
                            // The device type, module type and module ID extras are added only
                            // when they are non-null, so the receiving screen must handle those
                            // keys being absent.
                            val intent = Intent(that, RegisterModActivity::class.java).apply {
                                putExtra("intent_wireless_recv_address", address)
                                type?.let {
                                    putExtra("intent_ex_dev_type", it)
                                }
                                putExtra("intent_keypad_address", keyPadAddress)
                                receiverModuleType?.let {
                                    putExtra("device_receiver_module_type", it)
                                }
                                receiverModuleId?.let {
                                    putExtra("device_receiver_module_id", it)
                                }
                            }
                            that.startActivity(intent)
                        }
                    }
                } else {
                    // checked is compared with true, so a null flag counts as not selected. With
                    // no selected entry the click returns without finishing the activity.
                    val receiverModuleData = that.recvInfoList.find { it.checked == true }
                    if (receiverModuleData == null) return
                    // listType 3 opens the register-module screen. Any other list type except 2
                    // goes straight to the add-device flow with no module type or module ID.
                    if (that.listType == 3) {
                        // Only emptiness is checked here. selectedCount and maxCount are still
                        // used as indexes below.
                        if (that.groupList.isEmpty()) {
                            UserSubmitLog.d("WirelessReceiverSelectActivity", "regis is null or empty")
                            return
                        } else {
                            // The addresses come from the checked entry, while the module type and
                            // module ID come from groupList[selectedCount] and its item at
                            // maxCount, so the two sources must describe the same receiver.
                            val address = receiverModuleData.getWirelessReceiverAddress()
                            val type = that.deviceType
                            val keyPadAddress = receiverModuleData.getKeypadAddress()
                            val receiverModuleType = that.groupList[that.selectedCount].recvModuleType
                            val receiverModuleId = that.groupList[that.selectedCount].recvModuleItemInfo?.get(that.maxCount)?.moduleID
                            val intent = Intent(that, RegisterModActivity::class.java).apply {
                                putExtra("intent_wireless_recv_address", address)
                                type?.let {
                                    putExtra("intent_ex_dev_type", it)
                                }
                                putExtra("intent_keypad_address", keyPadAddress)
                                receiverModuleType?.let {
                                    putExtra("device_receiver_module_type", it)
                                }
                                receiverModuleId?.let {
                                    putExtra("device_receiver_module_id", it)
                                }
                            }
                            that.startActivity(intent)
                        }
                    } else {
                        ActionHelper.startAddDevice(
                            context = that,
                            deviceId = that.deviceId.orEmpty(),
                            deviceModel = that.deviceModel,
                            deviceType = that.deviceType,
                            receiverId = receiverModuleData.getWirelessReceiverAddress(),
                            keypadId = receiverModuleData.getKeypadAddress(),
                            moduleType = null,
                            moduleId = null,
                            userId = that.userId,
                            fromSingleAlarm = that.fromSingleAlarm
                        )
                    }
                }
                // This is reached only after a flow has been started; every early return above
                // leaves the activity open.
                that.finish()
            }
            18 -> {
                val that = target as CloudStorageServiceTypeDialog
                that.dismiss()
            }
            19 -> {
                val that = target as SelectCSDeviceDialog
                that.dismiss()
            }
            // kinds 20-22: the back click lambdas stand inline in PircamImageDetailActivity, TitleBar (finishHostActivity) and WiFiQRGenerateActivity; nothing builds these kinds
            23 -> {
                // A null presenter makes the click a no-op, and no waiting dialog is shown.
                val presenter = (target as DelayArmDialogFragment).presenter
                if (presenter != null) {
                    val pwd = presenter.password
                    val axiom2DeviceId = presenter.deviceId
                    val dialogFragment = presenter.dialogFragment
                    // The waiting dialog is shown before either request is built and subscribed.
                    dialogFragment.showWaitingDialog()
                    // Without subsystem-arm support, the presenter's subSysMode picks the request.
                    // Mode -2 disarms the listed subsystems, and mode -1 sends the literal
                    // "0xffffffff" as the subsystem argument. Any other mode sends its decimal
                    // text; for example, mode 3 sends "3".
                    if (!presenter.supportsSubArm) {
                        val mode = presenter.subSysMode
                        val obserable = if (mode == -2) {
                            // The !! throws NullPointerException if mode is -2 but subSysIdList is
                            // null.
                            Axiom2HttpUtil.disarm(axiom2DeviceId, SubSysListReq.generateReq(presenter.subSysIdList!!, moduleOperateCode = presenter.password))
                        } else if (pwd == null) {
                            // A null password selects the call without an operate code. Otherwise
                            // the password is wrapped in OperateCodeReq.Operate.moduleOperateCode.
                            Axiom2HttpUtil.disarmSubsys(axiom2DeviceId, if (mode != -1) mode.toString() else "0xffffffff")
                        } else {
                            Axiom2HttpUtil.disarmSubSysWithPwd(axiom2DeviceId, if (mode != -1) mode.toString() else "0xffffffff", OperateCodeReq().apply {
                                this.operate = OperateCodeReq.Operate()
                                this.operate?.moduleOperateCode = pwd
                            })
                        }
                        // The trailing 0 passed to DelayArmObserver marks the mode-based path, and
                        // the call at 229 passes 1 for the subsystem-list path.
                        presenter.subscribeAsync(obserable, DelayArmObserver(presenter, dialogFragment, 0))
                    } else {
                        val subSystemId = presenter.subSysIdList
                        // A non-empty subSysIdList disarms just those subsystems. A null or empty
                        // list falls back to every subsystem ID in DeviceConfigCache.subList.
                        val obserable = if (subSystemId != null && subSystemId.isNotEmpty()) {
                            Axiom2HttpUtil.disarm(axiom2DeviceId, SubSysListReq.generateReq(presenter.subSysIdList!!, moduleOperateCode = presenter.password))
                        } else {
                            val subList = DeviceConfigCache.getInstance().subList
                            val ids = subList.map { it.id }.toMutableList()
                            val req = SubSysListReq.generateReq(ids, moduleOperateCode = presenter.password)
                            Axiom2HttpUtil.disarm(axiom2DeviceId, req)
                        }
                        presenter.subscribeAsync(obserable, DelayArmObserver(presenter, dialogFragment, 1))
                    }
                }
            }
            24 -> {
                val that = target as ForceUpgradeTipsDialog
                // The cached set of updated firmware versions is cleared before the dialog closes.
                // dismissAllowingStateLoss lets the dismiss go through even after the host's state
                // has been saved.
                FirmwareVersionTable.getInstance().updatedVersions.clear()
                that.dismissAllowingStateLoss()
            }
            // kind 25: OSVPEditPresetActivity.closeActivity, a method reference in that host; nothing builds this kind
            26 -> {
                val that = target as ChooseTimeZoneActivity
                that.onBackPressed()
            }
            // kind 27: TransferResultActivity.onClick, a method reference in that host; nothing builds this kind
            28 -> {
                val that = target as TransferSiteConfigActivity
                // The activity is finished first, and then the transfer dialog task is removed
                // from DialogTaskManager.
                that.finish()
                DialogTaskManager.dismissTask("DeviceTransferDialogTask")
            }
            // old else: the iv_close click lambda stands inline in ImageFullscreenActivity; nothing builds it
            else -> throw IllegalArgumentException("ClickRouter: unknown routeId $routeId")
        }
    }
}
