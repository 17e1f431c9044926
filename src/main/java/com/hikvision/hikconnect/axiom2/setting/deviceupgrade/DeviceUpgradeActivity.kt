/*
 * Lists the current alarm host's external devices that can take an upgrade, and starts
 * single-device or all-device upgrades through the presenter. onCreate wires the title bar, the
 * pull-to-refresh list and the buttons, starts the first load in mode 1, and sends the patrol
 * request behind a waiting dialog. Results come back through showUpgradeList, showEmpty and
 * refreshComplete. When a PIN check is needed, its OK result returns to onActivityResult, which
 * resumes the all-device path (1001) or the single-device path (1002). Models in panicModels block
 * the all-device upgrade and get an extra prompt on a single upgrade.
 */
package com.hikvision.hikconnect.axiom2.setting.deviceupgrade

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeFailedReasonEnum
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeStatusEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityDeviceUpgradeAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.widget.IntroduceDialog
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.IPullToRefresh
import ezpm.armprocess.TaskCallbackObserver
import ezpm.usermanage.DispatchFunction2
import ezpm.upgrade.DeviceUpgradeInfo2
import app.webview2.CallbackDispatcher
import app.deviceupgrade.UpgradeView
import app.deviceupgrade.UpgradePatrolCallback
import app.callback8.DialogDismissListener
import ezpm.extdev.PullToRefreshLoadingFactory
import ezpm.service.ServiceLocator
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import hik.common.os.deviceaccess.base.union.getFormatString

/**
 * @Description: 设备升级
 */
class DeviceUpgradeActivity : BaseActivity(), UpgradeView {

    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDeviceUpgradeAxiom2ComponentBinding

    /**
     * Created by the first showUpgradeList call; until then updateAllDevices sees null items and
     * skips its model check.
     */
    var adapter: DeviceUpgradeAdapter? = null

    var updateButton: Button? = null

    var introduceDialog: IntroduceDialog? = null

    /**
     * Lazy, so the presenter is built on first use, which is onCreate's restartRefresh(1) call.
     */
    val presenter by lazy { DeviceUpgradePresenter(this) }

    /**
     * The device that confirmAndUpgrade acts on; when it is null the final upgrade call is
     * skipped.
     */
    var upgradeInfo: DeviceUpgradeInfo2? = null

    /**
     * 更新所有设备
     */
    fun updateAllDevices() {
        // 是否包含防拆弹或遥控器，包含则拦截提示无法升级
        val upgrade = adapter?.upgradeItems?.firstOrNull { panicModels.contains(it.moduleModel)}
        // Example: if one listed item has the DS_PKF1_WE model string, the dialog shows and no
        // request is sent, even when other items could upgrade.
        if (null != upgrade) {
            AlertDialog.Builder(this)
                .setMessage(R.string.ax2_panic_or_rc)
                .setPositiveButton(R.string.i_know, DialogDismissListener(12))
                .create().show()
            return
        }

        // The serial and view come from the presenter, not from this activity's deviceId. The cast
        // means the presenter's view must be a BaseActivity, or this throws ClassCastException.
        val devSerial = presenter.deviceId
        val upgradeView = presenter.deviceView
        (upgradeView as BaseActivity).showWaitingDialog()
        val observable = Axiom2HttpUtil.startAllDeviceUpgrade(devSerial)
        presenter.subscribeAsync(observable, UpgradePatrolCallback(presenter, upgradeView, 1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result resumes the flow; a cancelled PIN check or any other request code does
        // nothing beyond the super call.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            updateAllDevices()
        } else if(requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            confirmAndUpgrade()
        }
    }

    // The user id handed to the PIN check (gotoVerifyPinCodeForResult); app.webview2.CallbackDispatcher kind 14 reads it as verifyPinArg.
    var verifyPinArg: Int = 0

    fun confirmAndUpgrade() {
        // 如果Status是failed并且failedReason为signalNotStable，需要弹出重启提示框
        val upgradeInfo = this.upgradeInfo
        // This case is checked before the model check, so a failed device with an unstable signal
        // gets only the restart prompt, even if its model is in panicModels.
        if (upgradeInfo?.status == DeviceUpgradeStatusEnum.failed.status ) {
            if(upgradeInfo.failedReason == DeviceUpgradeFailedReasonEnum.signalNotStable.reason) {
                // The positive button reads this.upgradeInfo at click time, not the local copy, so
                // it upgrades whatever is set when the user taps.
                val dialog = AlertDialog.Builder(this)
                    .setTitle(upgradeInfo.moduleName)
                    .setMessage(R.string.ax2_device_restart)
                    .setNegativeButton(R.string.hc_public_cancel, null)
                    // (R8's UpgradeDialogListener kind 2) the prompt's "upgrade" goes on with the upgrade, as the no-prompt path below does
                    .setPositiveButton(R.string.upgrade) { _, _ -> this.upgradeInfo?.let { presenter.upgradeDevice(it) } }
                    .create()
                dialog.show()
                return
            }
        }

        // 判断是否为防拆弹或遥控器，如果是需要弹出提示
        if ( panicModels.contains(upgradeInfo?.moduleModel)){
            val dialog = AlertDialog.Builder(this)
                .setTitle(upgradeInfo?.moduleName)
                .setMessage(R.string.ax2_panic_or_rc_awake)
                .setNegativeButton(R.string.hc_public_cancel, null)
                // (R8's UpgradeDialogListener kind 1) the prompt's "upgrade" goes on with the upgrade, as the no-prompt path below does
                .setPositiveButton(R.string.upgrade) { _, _ -> this.upgradeInfo?.let { presenter.upgradeDevice(it) } }
                .create()
            dialog.show()
            return
        }


        // Reached only when neither prompt applied; a null upgradeInfo ends here with no call.
        upgradeInfo?.let {
            // 更新
            presenter.upgradeDevice(it)
        }
    }

    /**
     * Read once when the activity object is built, before onCreate, so a later change of the
     * cached key is not picked up; this is the id passed to the PIN check.
     */
    val deviceId: String = DeviceConfigCache.getInstance().currentKeyOrEmpty

    // Whether an upgrade first asks for the PIN code (the 1001 / 1002 results below follow that check).
    val needVerifyPinCode: Boolean =
        (ServiceLocator.get(Axiom2Service::class.java) as Axiom2Service).appType == 2

    /**
     * Looked up by AlarmHostCap's class name at construction. A null cap, or a cap without both
     * signal values, keeps the signal tip hidden in showUpgradeList.
     */
    val alarmHostCap: AlarmHostCap? =
        DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?

    // 防拆弹和遥控器型号
    val panicModels = arrayListOf(
        ExtDeviceModelEnum.DS_PDEBP1_EG2_WE.modelStr,
        ExtDeviceModelEnum.DS_PDEBP2_EG2_WE.modelStr,
        ExtDeviceModelEnum.DS_PDEBP1_EG2_WB.modelStr,
        ExtDeviceModelEnum.DS_PDEBP2_EG2_WB.modelStr,
        ExtDeviceModelEnum.DS_PKF1_WE.modelStr,
        ExtDeviceModelEnum.DS_PKF1_WB.modelStr,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceUpgradeAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.titleBar.setTitleRes(R.string.ax2_detector_peripherals_update)
        binding.titleBar.addDefaultBackButton()
        // (R8's UpgradeClickListener kind 0) checking for updates searches again in mode 4, the one mode whose empty result says no device can be upgraded
        updateButton = binding.titleBar.addRightButton(R.drawable.title_check_update) { presenter.restartRefresh(4) }
        // Refresh is only by pulling from the top, and the listener is attached before the first
        // load starts.
        binding.recyclerView.let {
            it.setLoadingLayoutCreator(PullToRefreshLoadingFactory())
            it.setMode(IPullToRefresh.Mode.PULL_FROM_START)
            it.setOnRefreshListener(DispatchFunction2(this, 5))
            it.refreshableView?.layoutManager = LinearLayoutManager(this)
        }
        // (R8's UpgradeClickListener kind 1) the error view, shown when the first load (mode 1) failed, loads again in mode 1
        binding.ivError.setOnClickListener { presenter.restartRefresh(1) }
        // (R8's UpgradeClickListener kind 2) as the single-device upgrade (CallbackDispatcher kind 14, request 1002), the PIN check comes first; its OK result 1001 updates all
        binding.tvUpdateAll.setOnClickListener {
            // needVerifyPinCode is fixed at construction, so this branch stays the same for the
            // activity's lifetime.
            if (needVerifyPinCode) {
                (ServiceLocator.get(Axiom2Service::class.java) as Axiom2Service).gotoVerifyPinCodeForResult(this, 1001, deviceId, verifyPinArg)
            } else {
                updateAllDevices()
            }
        }

        // A missing extra leaves verifyPinArg at 0.
        verifyPinArg = intent.getIntExtra("user_id_key", 0)
        // The first load starts only after every listener is set and verifyPinArg is read, so a
        // click during loading already has the PIN argument.
        presenter.restartRefresh(1)

        val devId = presenter.deviceId
        // The patrol request runs alongside the first load, behind its own waiting dialog, and its
        // result goes to TaskCallbackObserver.
        val observable = Axiom2HttpUtil.setUpgradePatrol(devId)
        val upgradeView = presenter.deviceView
        (upgradeView as BaseActivity).showWaitingDialog()
        presenter.subscribeAsync(observable, TaskCallbackObserver(presenter, true, upgradeView, 1))
    }

    fun refreshComplete() {
        // Only stops the pull-to-refresh indicator; the list content changes only through
        // showUpgradeList or showEmpty.
        binding.recyclerView.onRefreshComplete()
    }

    fun showEmpty() {
        // 错误界面
        binding.tvHeader.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.tvUpdateAll.visibility = View.GONE
        binding.tvEmpty.visibility = View.GONE
        binding.rlyError.visibility = View.VISIBLE
        // 不需要显示信号要求提醒
        binding.tvSignalUpgradeTip.visibility = View.GONE
    }

    fun showUpgradeList(list: ArrayList<DeviceUpgradeInfo2>) {
        // 正常显示信息
        binding.rlyError.visibility = View.GONE
        // An empty list shows tvEmpty rather than the error layout, and hides the update-all
        // button.
        if(!list.isEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.tvUpdateAll.visibility = View.VISIBLE
            // 如果有状态为allowance或failed的都可以点击，如果没有都可以点击则按钮为灰色
            val upgradeInfo = list.firstOrNull {
                it.status == DeviceUpgradeStatusEnum.allowance.status || it.status == DeviceUpgradeStatusEnum.failed.status
            }
            binding.tvUpdateAll.isEnabled = upgradeInfo != null
            binding.tvEmpty.visibility = View.GONE
        }else{
            binding.recyclerView.visibility = View.GONE
            binding.tvUpdateAll.visibility = View.GONE
            binding.tvEmpty.visibility = View.VISIBLE
        }
        // 当 SecurityCPCap.minR3Signal 和 SecurityCPCap.minRXSignal 均存在时，展示信号要求提示，并使用 minR3Signal 与 minRXSignal 的值作为模板参数
        val alarmHostCapStatus = alarmHostCap
        val securityCPCapStatus = alarmHostCapStatus?.securityCPCap
        // Example: with a non-empty list, minR3Signal 3 and minRXSignal 4, the tip is formatted
        // with "3" and "4"; if either value is null, or the list is empty, it is hidden.
        if (!list.isEmpty() && alarmHostCapStatus != null && securityCPCapStatus?.minR3Signal != null && securityCPCapStatus.minRXSignal != null) {
            binding.tvSignalUpgradeTip.visibility = View.VISIBLE
            binding.tvSignalUpgradeTip.text = this.getFormatString(
                R.string.ax2_device_upgrade_signal_tip,
                alarmHostCapStatus.securityCPCap?.minR3Signal.toString(),
                alarmHostCapStatus.securityCPCap?.minRXSignal.toString()
            )
        }else{
            binding.tvSignalUpgradeTip.visibility = View.GONE
        }

        // The adapter is built once, from the first list passed in; later calls only notify a data
        // change and do not pass the new list to it.
        if(adapter == null){
            adapter = DeviceUpgradeAdapter(list)
            adapter?.setOnItemChildClickListener(CallbackDispatcher(this, 14))
            binding.recyclerView.refreshableView?.adapter = adapter
        }else{
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
