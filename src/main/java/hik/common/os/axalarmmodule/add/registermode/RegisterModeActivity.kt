/*
 * Runs a screen that puts an alarm device into sub-device scanning mode, either Sub1GScanningMode
 * or BusScanningMode, and lists the sub-devices it finds. onCreate reads the mode and receiver id
 * from the intent, builds the views and asks the presenter to start scanning. Presenter callbacks
 * then drive the screen: confirming the start, filling the list, showing errors and exiting. The
 * `started` flag is set at the end of onCreate and cleared in onStop, so onResume calls
 * presenter.resume only after a stop. Back presses are ignored, so the screen closes only through
 * the dialogs or presenter calls that end in finish.
 */
package hik.common.os.axalarmmodule.add.registermode

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import hik.common.os.alarm.usecase.interactor.subsystem.GetAlarmSubsystemsUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.MultiSelectDialogFragment
import hik.common.os.axalarmmodule.add.MultiSelectItemData
import hik.common.os.axalarmmodule.add.MultiSelectItemInterface
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.databinding.ActivityRegisterModeAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.device.ExtDevAdapter
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.viewmodel.SubDeviceViewModel
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import kotlinx.coroutines.launch

/**
 * 子设备注册模式Activity
 */
class RegisterModeActivity : BaseActivity() , RegisterModeContract.IRegisterModeView,
    MultiSelectItemInterface {

  /**
   * Intent keys and mode values shared by the entry helpers and onCreate; callers pass
   * Sub1GScanningMode or BusScanningMode as the mode.
   */
  companion object {
    private const val ReceiverId = "ReceiverId"
    private const val CurrentMode = "CurrentMode"
    const val Sub1GScanningMode = "Sub1GScanningMode"
    const val BusScanningMode = "BusScanningMode"
    const val Sub1GSign = 123456
    const val GIF = "appresource/dynamicImages/ax_alarm_registration_mode.gif"

    /**
     * Adds no mode extra, so currentMode stays Sub1GScanningMode. The result comes back under
     * request code 1016, like the other entry helpers.
     */
    fun enter(activity: Activity, deviceId: DeviceId? = null) {
      val intent = Intent(activity, RegisterModeActivity::class.java)
      if (deviceId != null) {
        intent.putExtra("INTENT_DEVICE_ID", deviceId)
      }
      activity.startActivityForResult(intent, 1016)
    }

    /**
     * Every mode check compares only against BusScanningMode, so any other string, for example
     * "X", gets the Sub1G layout and adapter.
     */
    fun enterWithMode(activity: Activity, currentMode: String, deviceId: DeviceId? = null) {
      val intent = Intent(activity, RegisterModeActivity::class.java)
      intent.putExtra(CurrentMode, currentMode)
      if (deviceId != null) {
        intent.putExtra("INTENT_DEVICE_ID", deviceId)
      }
      activity.startActivityForResult(intent, 1016)
    }

    /**
     * The receiver id is handed to the presenter in onCreate before the first start request.
     */
    fun enter(activity: Activity, receiverId: String, deviceId: DeviceId? = null) {
      val intent = Intent(activity, RegisterModeActivity::class.java)
      intent.putExtra(ReceiverId, receiverId)
      if (deviceId != null) {
        intent.putExtra("INTENT_DEVICE_ID", deviceId)
      }
      activity.startActivityForResult(intent, 1016)
    }
  }

  /**
   * Assigned first in onCreate; initView and every callback touch it, so nothing may use it before
   * setContentView runs.
   */
  private lateinit var binding: ActivityRegisterModeAxalarmmoduleBinding


  private var receiverId: String? = null
  private var currentMode: String = Sub1GScanningMode

  // 当前是否可以退出
  private var isEnterCurrentMode: Boolean = false
  private lateinit var adapter: ExtDevAdapter
  /**
   * Set through markRegisterModeAddSuccess and returned to the caller only when exit is called
   * with resultOk true.
   */
  private var hasAddedSubDeviceInRegisterMode: Boolean = false
  private val subDeviceViewModel: SubDeviceViewModel by lazy { ViewModelProvider(this).get(SubDeviceViewModel::class.java) }
  /**
   * Read lazily on first use. The INTENT_DEVICE_ID extra must be present, because the non-null
   * assertion throws if it is missing.
   */
  private val deviceId : DeviceId by lazy {
    IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
  }
  private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
  /**
   * Created on first access in onCreate and bound to lifecycleScope, so its coroutines end with
   * the activity.
   */
  private val presenter by lazy { RegisterModePresenter(this, this, deviceId, lifecycleScope) }
  /**
   * The same list instance is given to the adapter; showDeviceList changes it in place, so it must
   * never be reassigned.
   */
  private val deviceList = ArrayList<ExtDeviceInfo>()
  private var started = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityRegisterModeAxalarmmoduleBinding.inflate(layoutInflater).also { setContentView(it.root) }
    // This must run before initView, because initView chooses views and the adapter from
    // currentMode.
    intent?.getStringExtra(CurrentMode)?.let {
      currentMode = it
    }
    initView()
    initImmersiveStatusBar()

    // Runs in a shared scope outside this activity's lifecycle. The result is discarded here, and
    // any exception is swallowed.
    AlarmCacheHelper.groupMainScope.launch {
      try {
        kmpDependencies.getSubsystems(GetAlarmSubsystemsUseCase.Param(deviceId.kmpDeviceId))
      } catch (e: Exception) {
        // failures are ignored
      }
    }

    receiverId = intent?.getStringExtra(ReceiverId)
    presenter.setReceiverId(receiverId)
    // The outcome arrives through onSetAlarmChildScanControlStart, which marks the mode as entered
    // and refreshes the list.
    presenter.setAlarmChildScanControl("start", currentMode)

    // Set only after the start request, so the first onResume after onCreate does not also call
    // presenter.resume.
    started = true
  }

  override fun markRegisterModeAddSuccess() {
    hasAddedSubDeviceInRegisterMode = true
  }

  override fun getStatusBarColor(): Int {
    return ContextCompat.getColor(this, R.color.transparent)
  }

  override fun onStop() {
    super.onStop()
    // Runs on every stop. Clearing `started` makes the next onResume resume the scan.
    presenter.stop()
    started = false
  }

  override fun onResume() {
    super.onResume()
    if (!started) {
      presenter.resume()
    }
  }
  /**
   * Overridden to do nothing, so the system back action cannot leave the screen mid-scan.
   */
  override fun onBackPressed() {
    return
  }

  private fun initView() {
    if (currentMode == BusScanningMode) {
      binding.tvRegisterModeTip.visibility = View.GONE
      binding.tvScanning.visibility = View.GONE
      binding.tvBusModeTip.visibility = View.VISIBLE
    } else {
      binding.tvRegisterModeTip.visibility = View.VISIBLE
      binding.tvScanning.visibility = View.VISIBLE
    }

    // Only tvComplete is shown. btnComplete is hidden but has the same listener.
    binding.tvComplete.visibility = View.VISIBLE
    binding.btnComplete.visibility = View.GONE

    binding.ivDeviceIcon.setMediaUrl(ExtDeviceModelInfo.getFullUrl(GIF))

    binding.btnComplete.setOnClickListener {
      // Until a start is confirmed, tapping retries the start request. After that, it opens the
      // exit prompt.
      if (!isEnterCurrentMode) {
        presenter.setAlarmChildScanControl("start", currentMode)
      } else {
        goBack()
      }
    }
    binding.tvComplete.setOnClickListener {
      if (!isEnterCurrentMode) {
        presenter.setAlarmChildScanControl("start", currentMode)
      } else {
        goBack()
      }
    }
    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    // Bus mode uses the adapter variant with a page tag; Sub1G mode uses the default constructor.
    adapter = if (currentMode == BusScanningMode) {
      ExtDevAdapter(deviceList, this, deviceId.deviceSerial, 0,"PAGE_REGISTER_BUS_LIST")
    } else {
      ExtDevAdapter(deviceList, this, deviceId.deviceSerial)
    }
    binding.recyclerView.adapter = adapter
    if (currentMode == BusScanningMode) {
      binding.tvAddMethod.visibility = View.GONE
    } else {
      binding.tvAddMethod.visibility = View.VISIBLE
      binding.tvAddMethod.setOnClickListener {
        RegisterGuideDialog.newInstance(deviceId).show(supportFragmentManager, null)
      }
    }
  }

  /**
   * 设置扫描模式Start,Resume
   */
  override fun onSetAlarmChildScanControlStart() {
    // Also reached on resume; it refreshes the device list each time.
    isEnterCurrentMode = true
    presenter.refreshDevice()
  }

  /**
   * 设置扫描模式Stop
   */
  override fun onSetAlarmChildScanControlStop() {}

  override fun exitRegisterScan() {
    finish()
  }

  /**
   * 提示退出
   */
  private fun goBack() {
    // The confirm button calls quit and then stop on the presenter. Cancel only closes the dialog
    // and leaves scanning running.
    PromptDialog.Builder(this)
        .showDialogWithType(
            DialogType.BASIC,
            "",
            if (currentMode == BusScanningMode) getString(R.string.ax_alarm_exit_bus_mode) else getString(
                R.string.ax_alarm_exit_register_mode
            ),
            listOf(getString(R.string.ax_alarm_public_cancel), getString(R.string.ax_alarm_public_ok)),
            listOf(
                DialogInterface.OnClickListener { dialog, _ ->
                  dialog.dismiss()
                },
                DialogInterface.OnClickListener { dialog, _ ->
                  presenter.quit()
                  presenter.stop()
                  dialog.dismiss()
                }
            )
        ).build().show(supportFragmentManager)
  }

  /**
   * The button and the top-right close both dismiss and call exit with the same resultOk, so the
   * screen always closes either way.
   */
  override fun showErrorTipDialog(msgId: Int, resultOk: Boolean) {
    val dialog =
        PromptDialog.Builder(this)
            .showDialogWithType(
                DialogType.TIP, getString(R.string.ax_alarm_scan_abnormal),
                getString(msgId), arrayListOf(
                        getString(R.string.ax_alarm_iknow)
                    ),
                arrayListOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                      dialog?.dismiss()
                      exit(resultOk)
                    }
                )
            )
            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            .setCloseBtnClickListener(DialogInterface.OnClickListener { dialog, _ ->
              dialog?.dismiss()
              exit(resultOk)
            })
            .build()
    dialog.show(supportFragmentManager)
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /**
   * 退出子设备扫描模式
   */
  override fun exit(resultOk: Boolean) {
    // When resultOk is false no result is set, so the caller receives the platform's default
    // cancelled result.
    if (resultOk) {
      val intent = Intent()
      intent.putExtra(
          "INTENT_HAS_ADDED_SUB_DEVICE_IN_REGISTER_MODE",
          hasAddedSubDeviceInRegisterMode
      )
      setResult(RESULT_OK, intent)
    }
    finish()
  }

  override fun hasSubDeviceViewModel(): SubDeviceViewModel {
    return subDeviceViewModel
  }

  /**
   * 设备列表
   */
  override fun showDeviceList(deviceList: List<ExtDeviceInfo>) {
    // Clearing and refilling the shared list keeps the adapter's reference valid before the full
    // refresh.
    this.deviceList.clear()
    this.deviceList.addAll(deviceList)
    adapter.notifyDataSetChanged()
  }

  /**
   * Receives the bus ports chosen in the multi-select dialog. The list may be null and is passed
   * through unchanged.
   */
  override fun selectItem(selectedList: MutableList<String>?) {
    presenter.startScanWithBusList(selectedList, "start", currentMode)
  }

  override fun startSelectBusPage(busList: List<String>) {
    val dataList = ArrayList<MultiSelectItemData>()
    busList.forEach { busId ->
      dataList.add(
          MultiSelectItemData().apply {
            // Each label formats the bus id into the port-number string; the raw id goes into
            // value.
            name = this@RegisterModeActivity.getFormatString(R.string.ax_alarm_bus_port_num, busId
            )
            value = busId
            isCheck = false
          }
      )
    }
    // The first port is pre-checked. busList must not be empty, because first() throws on an empty
    // list.
    dataList.first().isCheck = true
    // commitAllowingStateLoss lets the dialog be added even after the activity state has been
    // saved.
    supportFragmentManager.beginTransaction()
        .add(
            MultiSelectDialogFragment.newInstance(
                getString(R.string.ax_alarm_scan_select_bus),
                getString(R.string.ax_alarm_scan_bus_port_select_guide), dataList
            ), null
        ).commitAllowingStateLoss()

  }
}
