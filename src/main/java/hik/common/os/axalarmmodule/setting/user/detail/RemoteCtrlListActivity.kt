/*
 * Shows the keyfobs (remote controls) of one user on one alarm device, and decides whether that
 * user's list offers an add button. onCreate reads the intent extras into fields in initData,
 * wires the views in initView, then asks the presenter for the list. The presenter answers through
 * showDeviceList or showErrorPage. The add-button permission check runs both in initView and on
 * every successful load, so a load after an error brings the button back. Extras are read only
 * once: onNewIntent reloads with the original userId and scope.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.qrcode.AlarmScanCodeActivity
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.config.extdev.remote.RemoteConfigActivity
import hik.common.os.axalarmmodule.databinding.ActivityRemoteCtrlListAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.device.ExtDevAdapter
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity

class RemoteCtrlListActivity : BaseActivity(), RemoteCtrlListContract.View {
    private lateinit var binding: ActivityRemoteCtrlListAxalarmmoduleBinding

    /**
     * The lambda reads userId at first access, so the presenter must first be touched after
     * initData; in onCreate that first access is the getRemoteCtrl call at the end.
     */
    private val presenter: RemoteCtrlListPresenter by lazy { RemoteCtrlListPresenter(this, this, userId, deviceIdObj) }

    private val deviceId: String by lazy { deviceIdObj.deviceSerial }
    /**
     * The !! makes this extra mandatory: an intent without it throws the first time any
     * device-keyed field (deviceId, dataManager, presenter) is read.
     */
    private val deviceIdObj: DeviceId by lazy { IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!! }
    /**
     * Stays 0 until initData; a missing extra also yields 0.
     */
    private var userId: Int = 0
    private var adapter: ExtDevAdapter? = null
    private var alarmDevice: AlarmDeviceInfo? = null
    /**
     * Per-device runtime data keyed by the serial; it supplies the permission capability tree and
     * the device type used below.
     */
    private val dataManager by lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId) }
    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    private var currentUserInfo: UserInfo? = null
    private var userScope: String = ""
    private var userName: String = ""
    private val service = ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService?

    private fun initData() {
        // The user UserManager reports for this device, compared below against userId, the owner
        // of the listed keyfobs.
        currentUserInfo = UserManager.getCurrentUser(deviceId)
        userId = intent.getIntExtra("INTENT_USER_ID", 0)
        userScope = intent.getStringExtra("INTENT_USER_SCOPE") ?: ""
        // Any missing link in the lookup leaves alarmDevice null rather than throwing.
        alarmDevice = kmpDependencies.getPlatformDeviceInfo(deviceIdObj.kmpDeviceId)?.toAlarmDeviceInfo()
        userName = intent.getStringExtra("INTENT_USER_NAME") ?: ""
    }

    private fun initView() {
        with(binding) {
            titleBar.setTitle(R.string.ax_alarm_keyfob)
            titleBar.addBackButtonFinish()
            recyclerView.layoutManager = LinearLayoutManager(this@RemoteCtrlListActivity)
            // Returning here leaves initView before btnAdd gets a click listener; the retry area gets one first.
            if (isTemplateLocalInstallerReadOnly()) {
                btnAdd.isVisible = false
                alarmLoadErrorPageAxalarmmodule.areaRetry.setOnClickListener {
                    presenter.getRemoteCtrl(userId)
                }
                // read-only installers get no add action
                return
            } else if (currentUserInfo?.userId == userId &&
                (currentUserInfo?.isAdmin() == true || currentUserInfo?.isInstaller() == true)) {
                btnAdd.isVisible = true
            } else {
                // Walks the capability tree with safe calls; any null level ends with userMgrItem
                // null.
                val userPermissionCapListCap = dataManager.userPermissionCap
                val userPermissionCap = userPermissionCapListCap?.items?.properties
                val remotePermissionCapObj = userPermissionCap?.remotePermission
                val remotePermissionCap = remotePermissionCapObj?.properties
                val userMgrItem = remotePermissionCap?.userMgrItem
                // Without the userMgrItem capability, the single userMgr flag decides. With it,
                // the scope picks the flag: scope "local" with localUserMgr true shows the button;
                // scope "" (no extra) counts as non-local, so remoteUserMgr decides.
                if (userMgrItem == null) {
                    btnAdd.isVisible = currentUserInfo?.userMgr == true
                } else {
                    //local 设备默认本地权限，其它默认远程
                    btnAdd.isVisible = userScope == "local" && currentUserInfo?.localUserMgr == true ||
                            userScope != "local" && currentUserInfo?.remoteUserMgr == true
                }
            }
            // Opens the QR scanner in add-keyfob mode for this list's user and device.
            btnAdd.setOnClickListener {
                val intent = Intent(this@RemoteCtrlListActivity, AlarmScanCodeActivity::class.java)
                intent.putExtra("INTENT_ADD_REMOTE_CTRL", true)
                intent.putExtra("INTENT_USER_ID", userId)
                intent.putExtra("INTENT_FROM_CODE", 3)
                intent.putExtra("INTENT_DEVICE_ID", deviceIdObj)
                startActivity(intent)
            }

            alarmLoadErrorPageAxalarmmodule.areaRetry.setOnClickListener {
                presenter.getRemoteCtrl(userId)
            }
        }
    }

    /**
     * True only when all three hold: template-configured device, installer viewer, and "local"
     * scope.
     */
    private fun isTemplateLocalInstallerReadOnly(): Boolean {
        return dataManager.isTemplateConfigDevice() &&
            currentUserInfo?.isInstaller() == true &&
            userScope == "local"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemoteCtrlListAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        presenter.getRemoteCtrl(userId)

    }

    /**
     * Extras of the new intent are not read, so the reload uses the userId from the first
     * creation.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        presenter.getRemoteCtrl(userId)
    }

    /**
     * Re-runs the add-button check because showErrorPage hides the button; a successful retry must
     * restore it by the same rules as initView.
     */
    override fun showDeviceList(list: MutableList<ExtDeviceInfo>) {
        binding.alarmLoadErrorPageAxalarmmodule.errorRetryLayout.isVisible = false
        if (isTemplateLocalInstallerReadOnly()) {
            binding.btnAdd.isVisible = false
        } else if (currentUserInfo?.userId == userId &&
            (currentUserInfo?.isAdmin() == true || currentUserInfo?.isInstaller() == true)) {
            binding.btnAdd.isVisible = true
        } else {
            val userPermissionCapListCap = dataManager.userPermissionCap
            val userPermissionCap = userPermissionCapListCap?.items?.properties
            val remotePermissionCapObj = userPermissionCap?.remotePermission
            val remotePermissionCap = remotePermissionCapObj?.properties
            val userMgrItem = remotePermissionCap?.userMgrItem
            if (userMgrItem == null) {
                binding.btnAdd.isVisible = currentUserInfo?.userMgr == true
            } else {
                //local 设备默认本地权限，其它默认远程
                binding.btnAdd.isVisible = userScope == "local" && currentUserInfo?.localUserMgr == true ||
                        userScope != "local" && currentUserInfo?.remoteUserMgr == true
            }
        }

        // Sorts the caller's list in place, highest keyfob number first, before it reaches the
        // adapter.
        list.sortWith(compareByDescending<ExtDeviceInfo> { it.deviceNo })
        // The adapter is built once, from the first list; later loads only notify it and do not
        // hand over the new list.
        if (adapter == null) {
            adapter = ExtDevAdapter(list, this, deviceId)
            binding.recyclerView.adapter = adapter
            // Device type 1 chooses by firmware version; every other type always opens the web
            // configuration.
            adapter?.setOnItemClickListener { adapter, _, position ->
                if (dataManager.deviceType?.toInt() == 1) {
                    //判断是不是高版本设备，低版本设备走老方式跳转远去配置，新版本走固件配置
                    val currentDevice = (ServiceLocator.getService(AlarmModuleInnerService::class.java) as AlarmModuleInnerService?)
                    // The != true test also sends a missing inner service, or a null answer, down
                    // the older RemoteConfigActivity path.
                    if (currentDevice?.isHigherVersionHomeDevice(deviceId) != true) {
                        RemoteConfigActivity.startActivity(this, deviceIdObj, adapter.getItem(position) as ExtDeviceInfo, fromUserRemoteCtrl = true, userName = userName, userScope = userScope)
                    } else {
                        AXPROWebConfigActivity.enter(this, adapter.getItem(position) as ExtDeviceInfo, deviceId = deviceIdObj)
                    }
                } else {
                    AXPROWebConfigActivity.enter(this, adapter.getItem(position) as ExtDeviceInfo, deviceId = deviceIdObj)
                }
            }
        } else {
            adapter?.notifyDataSetChanged()
        }
        // An empty list swaps the recycler for the no-device text; the add button keeps the
        // visibility set above.
        if (list.isEmpty()) {
            binding.recyclerView.isVisible = false
            binding.tvNoDevice.isVisible = true
        } else {
            binding.tvNoDevice.isVisible = false
            binding.recyclerView.isVisible = true
        }

    }

    /**
     * Hides list, placeholder and add button together; the retry area wired in initView calls the
     * presenter again.
     */
    override fun showErrorPage() {
        binding.recyclerView.isVisible = false
        binding.tvNoDevice.isVisible = false
        binding.alarmLoadErrorPageAxalarmmodule.errorRetryLayout.isVisible = true
        binding.btnAdd.isVisible = false
    }

    companion object {
        /**
         * This overload sets no scope or name, so userScope stays "" and is treated as non-local
         * in the permission checks.
         */
        fun enter(context: Context, userId: Int, clearTop: Boolean = false, deviceId: DeviceId? = null) {
            val intent = Intent(context, RemoteCtrlListActivity::class.java)
            intent.putExtra("INTENT_USER_ID", userId)
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance on top of the stack, which
            // then gets onNewIntent and reloads instead of being recreated.
            if (clearTop) intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (deviceId != null)
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            context.startActivity(intent)
        }

        fun enter(context: Context, userId: Int, userScope: String, clearTop: Boolean = false, userName: String? = null, deviceId: DeviceId? = null) {
            val intent = Intent(context, RemoteCtrlListActivity::class.java)
            intent.putExtra("INTENT_USER_ID", userId)
            if (clearTop) intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("INTENT_USER_SCOPE", userScope)
            // A null userName is stored as a missing string, which initData turns into "".
            intent.putExtra("INTENT_USER_NAME", userName)
            if (deviceId != null)
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            context.startActivity(intent)
        }
    }
}
