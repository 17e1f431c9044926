package hik.common.os.axalarmmodule.config.extdev.remote

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.config.extdev.base.BaseExtDevConfigActivity
import hik.common.os.axalarmmodule.config.model.RemoteCtrlInfo
import hik.common.os.axalarmmodule.constant.DeactivationModeEnum
import hik.common.os.axalarmmodule.constant.SingleKeyFunctionEnum
import hik.common.os.axalarmmodule.databinding.ActivityRemoteCtrlSettingAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.AlarmMainActivity
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.detail.RemoteCtrlListActivity
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

class RemoteConfigActivity : BaseExtDevConfigActivity(), RemoteConfigContract.IRemoteConfigView {

    /**
     * Built lazily, so it is first created by bindRuntime in onCreate, after initIntentExtra has
     * run; its remoteCap is read by the click handlers to fill the edit dialogs.
     */
    private val presenter by kotlin.lazy { RemoteConfigPresenter(this, deviceId, this) } //初始化presenter
    private lateinit var binding: ActivityRemoteCtrlSettingAxalarmmoduleBinding
    private var mExtDevInfo: ExtDeviceInfo? = null
    private var mSubDeviceSerial: String? = null
    /**
     * True when opened from the user's remote-control list; back navigation then returns to that
     * list instead of the previous screen.
     */
    private var fromUserRemoteCtrl: Boolean = false
    /**
     * Stays null only when the intent has no INTENT_FROM_CODE key; showRemoteCtrl hides the delete
     * button when it equals 1019.
     */
    private var mFromCode: Int? = null
    private var hasPermission = false
    /**
     * Computed in initIntentExtra as true for an installer or admin viewing their own user name,
     * and otherwise equal to hasPermission, so it is true whenever hasPermission is.
     */
    private var editSelf = false // 是否编辑自己的遥控器，可以编辑与自己关联的用户关联的遥控器
    private var mExtDeviceModelInfo: ExtDeviceModelInfo? = null
    private var userName: String? = null
    private var userScope: String? = null
    private var remoteCtrlInfo: RemoteCtrlInfo? = null
    /**
     * Set to 1 or 2 by the key click handlers before the option dialog opens, and read in
     * onOptionSelect to tell the presenter which key the chosen function belongs to.
     */
    private var keyId: Int = 1
    /**
     * Filled only by showRemoteCtrl; it is used to turn linked user ids into display names and to
     * build the user picker.
     */
    private val userList = mutableListOf<UserInfo>()
    private val userSelectList = mutableListOf<PopViewModel<String>>()
    private val hcUserInfo by kotlin.lazy { kmpDependencies.getPlatformUserInfo(deviceId.kmpDeviceId) }
    private val dataManager by kotlin.lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial) }

    /**
     * The binding must exist before initView and before initData starts the requests whose results
     * showRemoteCtrl writes into the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRemoteCtrlSettingAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The permission flags and the sub-device serial set here are read by initView and
        // initData, so this must run first.
        initIntentExtra()
        presenter.bindRuntime(deviceId)
        initView()
        initData()
    }

    /**
     * With CLEAR_TOP, an existing RemoteCtrlListActivity in the task is brought forward and the
     * screens above it are removed. The title-bar back button calls finish() directly and skips
     * this path.
     */
    override fun onBackPressed() {
        if (fromUserRemoteCtrl) {
            val intent = Intent(this, RemoteCtrlListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("INTENT_DEVICE_ID", deviceId)
            startActivity(intent)
            finish()
            return
        }
        super.onBackPressed()
    }

    private fun initIntentExtra() {
        // Defaults to an empty string, which matches no sub-device, so mExtDevInfo and its model
        // become null.
        mSubDeviceSerial = intent.getStringExtra("intent_sub_device_serial") ?: ""
        // The sub-device info is looked up again from the alarm store by serial rather than taken
        // from the intent, so it reflects the store's current data.
        val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
        mExtDevInfo = LegacySubDeviceMapper.toExtDeviceInfoList(
            deviceId.deviceSerial,
            device?.subDevices.orEmpty(),
            subDevicesSorted = true
        ).firstOrNull { it.serialNumber == mSubDeviceSerial }
        mExtDeviceModelInfo = ExtDeviceModelUtil.getDeviceModel(mExtDevInfo?.model, this)
        fromUserRemoteCtrl = intent.getBooleanExtra("INTENT_FROM_USER_REMOTE_CTRL", false)
        // A null fromCode passed to startActivity still stores the key, so hasExtra is true and
        // getIntExtra falls back to 0 rather than leaving mFromCode null.
        if (intent.hasExtra("INTENT_FROM_CODE")) {
            mFromCode = intent.getIntExtra("INTENT_FROM_CODE", 0)
        }
        userName = intent.getStringExtra("INTENT_USER_NAME") ?: ""
        userScope = intent.getStringExtra("INTENT_USER_SCOPE") ?: ""

        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)

        // When the device reports a user-management capability, the right depends on scope. Scope
        // "local" uses localUserMgr, "localAndCloud" or "cloud" uses remoteUserMgr, and any other
        // scope, including empty, gives false. Without the capability the single userMgr flag
        // decides.
        hasPermission = if (dataManager.userPermissionCap?.items?.properties?.remotePermission?.properties?.userMgrItem != null) {
            // 按用户范围区分本地/远程用户管理权限
            if (userScope == "local") {
                currentUser?.localUserMgr == true
            } else if (userScope == "localAndCloud" || userScope == "cloud") {
                currentUser?.remoteUserMgr == true
            } else {
                false
            }
        } else {
            currentUser?.userMgr == true
        }

        editSelf = if (currentUser?.username == userName && (currentUser?.isInstaller() == true || currentUser?.isAdmin() == true)) {
            true
        } else {
            hasPermission
        }
    }


    private fun initView() {
        binding.titleBar.setTitle(mExtDevInfo?.name)
        binding.titleBar.addBackButton { finish() }
        binding.editNameItem.setOnClickListener {
            // Because editSelf is true whenever hasPermission is, this guard in effect checks
            // editSelf alone.
            if (!hasPermission && !editSelf) {
                return@setOnClickListener
            }
            val name = binding.editNameItem.content
            // Length limits come from the capability set, which may not have loaded yet; the
            // dialog then gets nulls.
            val maxLength = presenter.remoteCap?.extDevBasicCap?.properties?.name?.maxLength?.toInt()
            val minLength = presenter.remoteCap?.extDevBasicCap?.properties?.name?.minLength?.toIntOrNull()
            showEditNameDlg(name, maxLength, minLength)
        }
        binding.firstKey.setOnClickListener {
            if (!hasPermission && !editSelf) {
                return@setOnClickListener
            }
            keyId = 1
            val list = presenter.remoteCap?.remoteLinkageParamCap?.properties?.singleKeys?.items?.properties?.singleFunction?.enum
            // Option type 2 marks the first key and 3 the second; onOptionSelect maps both to
            // setKeyFunction with the keyId set just above.
            showActionSheetListDlg(2, list, binding.firstKey.title, binding.firstKey.content)
        }
        binding.secondKey.setOnClickListener {
            if (!hasPermission && !editSelf) {
                return@setOnClickListener
            }
            keyId = 2
            val list = presenter.remoteCap?.remoteLinkageParamCap?.properties?.singleKeys?.items?.properties?.singleFunction?.enum
            showActionSheetListDlg(3, list, binding.secondKey.title, binding.secondKey.content)
        }
        binding.deactivationMode.setOnClickListener {
            if (!hasPermission && !editSelf) {
                return@setOnClickListener
            }
            val list = presenter.remoteCap?.extDevBasicCap?.properties?.deactivationMode?.enum
            // Option type 1 marks the deactivation mode and is routed to setDeactivationMode in
            // onOptionSelect.
            showActionSheetListDlg(1, list, binding.deactivationMode.title, binding.deactivationMode.content)
        }

        // The guide row stays hidden unless the device model defines a user-guide id.
        val guideId = mExtDeviceModelInfo?.userGuideId
        if (guideId != null) {
            binding.userGuideLine.visibility = View.VISIBLE
            binding.userGuideItem.visibility = View.VISIBLE
            binding.userGuideItem.setOnClickListener {
                jumpToSystemBrose("https://guide.example/analysisQR/showQR/$guideId")
            }
        }

        val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
        // The cover view is hidden only when the current user has childDevSettingMgr; otherwise it
        // stays over the settings.
        showOffline(currentUser?.childDevSettingMgr == true)
        binding.deleteBtn.isEnabled = hasPermission || editSelf
        // Three looks: full rights keep everything at full opacity. Self-editing dims only the
        // linked-user row, whose click handler also requires hasPermission. Neither dims the
        // config area, guide and delete button, and disables the guide.
        if (hasPermission) {
            binding.lyConfig.alpha = 1f
            binding.userGuideItem.alpha = 1f
            binding.deleteBtn.alpha = 1f
            binding.lyUser.alpha = 1f
            binding.userGuideItem.isEnabled = true
        } else {
            if (editSelf) {
                binding.lyConfig.alpha = 1f
                binding.deleteBtn.alpha = 1f
                binding.userGuideItem.alpha = 1f
                binding.lyUser.alpha = 0.4f
                binding.userGuideItem.isEnabled = true
            } else {
                binding.lyConfig.alpha = 0.4f
                binding.userGuideItem.alpha = 0.4f
                binding.userGuideItem.isEnabled = false
                binding.deleteBtn.alpha = 0.4f
            }
        }
    }

    private fun initData() {
        // Two separate requests: the remote's current values and its capability set for this
        // serial and firmware version; empty strings stand in when either is unknown.
        presenter.getRemoteCtrlInfo(mSubDeviceSerial)
        presenter.getRemoteInfoCap(
            mSubDeviceSerial ?: "",
            mExtDevInfo?.version ?: ""
        )
    }

    //显示离线
    private fun showOffline(online: Boolean) {
        if (online) {
            binding.viewConver.visibility = View.GONE
        } else {
            binding.viewConver.visibility = View.VISIBLE
            // Setting even a null listener makes the cover clickable, so it absorbs taps meant for
            // the items beneath it.
            binding.viewConver.setOnClickListener(null)
        }
    }

    /**
     * Each section is made visible only when its field is present in remoteCtrlInfo. A function or
     * mode value that the enum lookup does not recognise leaves that row's previous content
     * unchanged.
     */
    override fun showRemoteCtrl(remoteCtrlInfo: RemoteCtrlInfo, userList: List<UserInfo>?) {
        this.remoteCtrlInfo = remoteCtrlInfo
        // A null list keeps the users from an earlier call instead of clearing them.
        userList?.let {
            this.userList.clear()
            this.userList.addAll(it)
        }
        //1、显示名称
        remoteCtrlInfo.name?.let {
            binding.editNameItem.visibility = View.VISIBLE
            binding.editNameItem.setContent(it)
            binding.titleBar.setTitle(it)
        }

        //2、显示一键功能
        remoteCtrlInfo.firstKey?.let {
            binding.firstKey.visibility = View.VISIBLE
            // Both keys share one format string, given the roman numerals "I" and "II" as their
            // labels.
            binding.firstKey.setTitle(
                this.getFormatString(R.string.ax_alarm_function_key_format,
                    "I"
                )
            )

            //单键模式功能
            SingleKeyFunctionEnum.getKeyFunction(it.function)?.let { keyFunc ->
                binding.firstKey.setContent(getString(keyFunc.resId))
            }
        }

        remoteCtrlInfo.secondKey?.let {
            binding.secondKey.visibility = View.VISIBLE
            binding.secondKey.setTitle(
                this.getFormatString(R.string.ax_alarm_function_key_format,
                    "II"
                )
            )
            SingleKeyFunctionEnum.getKeyFunction(it.function)?.let { keyFunc ->
                binding.secondKey.setContent(getString(keyFunc.resId))
            }
        }

        remoteCtrlInfo.deactivationMode?.let {
            binding.deactivationMode.visibility = View.VISIBLE
            //撤防/布防方式
            DeactivationModeEnum.getMode(it)?.let { mode ->
                binding.deactivationMode.setContent(getString(mode.resId))
            }
        }

        binding.deleteBtn.visibility = if (mFromCode == 1019) View.GONE else View.VISIBLE
        binding.deleteBtn.setOnClickListener { showDeleteDialog() }
        binding.lyUser.visibility = View.VISIBLE
        // When linkedUser is null the user row keeps its layout default text; setLinkedUserInfo
        // shows the not-related text only for an empty list.
        if(remoteCtrlInfo.linkedUser != null){
            setLinkedUserInfo()
        }
        binding.lyUser.setOnClickListener {
            // The empty-list toast comes before the permission check, so users without rights
            // still see it.
            if (this.userList.isEmpty()) {
                showToast(R.string.ax_alarm_no_user)
                return@setOnClickListener
            }
            if (!hasPermission) {
                return@setOnClickListener
            }
            // A confirmation prompt comes first; only its OK button opens the user picker.
            PromptDialog.Builder(this)
                .showDialogWithType(
                    DialogType.BASIC,
                    "",
                    getString(R.string.ax_alarm_remotectrl_link_user_tip),
                    listOf(
                        getString(R.string.ax_alarm_public_cancel),
                        getString(R.string.ax_alarm_public_ok)
                    ),
                    listOf(
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        },
                        DialogInterface.OnClickListener { dialog, _ ->
                            showUserSelectDialog()
                            dialog.dismiss()
                        }
                    )
                )
                .build()
                .show(supportFragmentManager)
        }
    }

    /**
     * Linked ids are matched against userList and joined with ", ". For example, linkedUser [3, 5]
     * with only user 3 in the list gives just that user's name. Ids with no match are skipped, so
     * the text can end up empty.
     */
    private fun setLinkedUserInfo() {
        remoteCtrlInfo?.run {
            if (linkedUser.isNullOrEmpty()) {
                binding.tvUser.text = getString(R.string.ax_alarm_not_related)
                return
            }
            val linkUserSb = StringBuilder()
            linkedUser?.forEach { userId ->
                val findUser = userList.find { it.userId == userId }
                findUser?.let {
                    if (linkUserSb.isNotEmpty()) {
                        linkUserSb.append(", ")
                    }
                    linkUserSb.append(it.getDisplayName(hcUserInfo, deviceId.deviceSerial))
                }
            }
            binding.tvUser.text = linkUserSb.toString()
        }
    }

    override fun setName(name: String) {
        presenter.setName(name)
    }

    // 删除遥控器
    override fun removeChildDevice() {
        // Nothing is sent when the serial is null; initIntentExtra never leaves it null, but it
        // may be empty.
        mSubDeviceSerial?.let {
            presenter.removeChildDevice(it)
        }
    }

    override fun onSubSystemAddSuccess(subId: Int) {

    }

    /**
     * Returns to the main screen with clearTop after the remote is removed, passing refresh type
     * 4.
     */
    override fun onRemoveChildDevice() {
        AlarmMainActivity.enter(
            context = this,
            refreshType = 4,
            clearTop = true,
            deviceId = deviceId
        )
    }

    /**
     * The option types are those passed to showActionSheetListDlg by the click handlers in
     * initView; any other type is ignored.
     */
    override fun onOptionSelect(optionType: Int, name: String?, value: String?) {
        when (optionType) {
            1 -> presenter.setDeactivationMode(value)
            2, 3 -> presenter.setKeyFunction(keyId, value)
        }
    }

    private fun showUserSelectDialog() {
        // Rebuilt on every open so the checked marks follow the latest linked users and list
        // contents.
        userSelectList.clear()
        // The "-1" entry stands for no link and is checked when the row currently shows the
        // not-related text.
        userSelectList.add(
            PopViewModel(
                "-1",
                getString(R.string.ax_alarm_not_related),
                binding.tvUser.text == getString(R.string.ax_alarm_not_related)
            )
        )
        // A user with a null id gets an empty value, which toIntOrNull rejects, so picking that
        // user does nothing.
        userList.forEach {
            userSelectList.add(
                PopViewModel(
                    it.userId?.toString() ?: "",
                    it.getDisplayName(hcUserInfo, deviceId.deviceSerial),
                    remoteCtrlInfo?.linkedUser?.contains(it.userId) == true
                )
            )
        }
        Popup.showSingleSelectPopup(
            context = this,
            title = getString(R.string.ax_alarm_linkage_user),
            data = userSelectList,
            isShowTileLine = true,
            dialogHeight = Util.dip2px(this, 400F),
            isDismissOnTouchOutside = true,
            isDismissOnBackPressed = true,
            onSelectData = { selectData ->
                selectData.data.toIntOrNull()?.let { userId ->
                    // 已关联的用户不再重复关联
                    if (remoteCtrlInfo?.linkedUser?.contains(userId) != true) {
                        // Picking the no-link entry sends -1 here, since -1 is never in
                        // linkedUser.
                        presenter.setLinkUser(userId)
                    }
                }
            }
        )
    }

    companion object {
        /**
         * The extra keys here must match those read in initIntentExtra. Only the sub-device serial
         * is taken from deviceInfo, and the activity reloads the rest from the alarm store.
         */
        fun startActivity(
            context: Context,
            deviceSerial: DeviceId,
            deviceInfo: ExtDeviceInfo,
            fromUserRemoteCtrl: Boolean = false,
            fromCode: Int? = null,
            userName: String? = null,
            userScope: String? = null
        ) {
            val intent = Intent(context, RemoteConfigActivity::class.java)
            intent.putExtra("intent_sub_device_serial", deviceInfo.serialNumber)
            intent.putExtra("INTENT_FROM_USER_REMOTE_CTRL", fromUserRemoteCtrl)
            intent.putExtra("INTENT_FROM_CODE", fromCode)
            intent.putExtra("INTENT_DEVICE_ID", deviceSerial)
            intent.putExtra("INTENT_USER_NAME", userName)
            intent.putExtra("INTENT_USER_SCOPE", userScope)
            context.startActivity(intent)
        }
    }

}
