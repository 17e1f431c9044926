/*
 * Shows and edits the settings of one subsystem of an alarm device. Launch extras (subsystem id,
 * name, armed flag, home flag and a DeviceId parcelable) are read in onCreate, then a
 * SubSettingPresenter is built and asked for name length limits and the background. The presenter
 * reports back through the ISubSettingView overrides: pages, name limits, background, rename and
 * delete. Rename and background changes are pushed to other screens with
 * DataListenerManager.notifySubSystemStatusUpdate. Subsystem and energy-mode updates from
 * DataListenerManager arrive between onCreate and onDestroy and refresh the name, the delete
 * button and whether the background can be edited.
 */
package hik.common.os.axalarmmodule.setting.subsystem

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat

import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayoutMediator

import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator as ServiceProvider

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.databinding.ActivitySubSytemSettingAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.main.AlarmMainActivity
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.subsystem.adapter.SubSettingAdapter
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

import java.io.File
import java.util.ArrayList
import java.util.Locale

/**
 * Description: 子系统配置页面
 *
 */
class SubSettingActivity : BaseActivity(), SubSettingContract.ISubSettingView,
    DataListenerManager.SubSystemUpdateListener,
    DataListenerManager.DeviceEnergyModeUpdateListener {

    /**
     * Inflated in onCreate before initView runs; every view access below depends on that order.
     */
    private lateinit var binding: ActivitySubSytemSettingAxalarmmoduleBinding

    /**
     * Both launchers write the same extra keys that initIntentData and deviceIdObj read back; the
     * context is cast to Activity, so any other Context type throws ClassCastException.
     */
    companion object {

        /**
         *@param requestCode 请求码
         *@param fromHome 是否来自首页跳转
         *@param deviceId 所选设备
         */
        fun startActivityForResult(
            context: Context,
            subSystemId: Int,
            subSystemName: String?,
            armed: Boolean,
            requestCode: Int,
            fromHome: Boolean = false,
            deviceId: DeviceId? = null
        ) {
            // Keep these keys in sync with initIntentData and deviceIdObj, or the values read back
            // will silently fall to their defaults.
            val intent = Intent(context, SubSettingActivity::class.java)
            intent.putExtra("intent_sub_system_id", subSystemId)
            intent.putExtra("intent_sub_system_name", subSystemName)
            intent.putExtra("INTENT_SUB_SYSTEM_ARMED", armed)
            intent.putExtra("INTENT_SUB_SYSTEM_HOME_PAGE", fromHome)
            // DeviceId is only put when non-null, but deviceIdObj unwraps it with !!, so a launch
            // without a device id throws once initView first touches it.
            deviceId?.let { intent.putExtra("INTENT_DEVICE_ID", it) }
            (context as Activity).startActivityForResult(
                intent,
                requestCode
            )
        }

        /**
         * Uses startActivity, so the RESULT_OK set in onBackPressed never reaches the caller.
         */
        fun startActivityNoResult(
            context: Context,
            subSystemId: Int,
            subSystemName: String?,
            armed: Boolean,
            requestCode: Int,
            fromHome: Boolean = false,
            deviceId: DeviceId? = null
        ) {
            val intent = Intent(context, SubSettingActivity::class.java)
            intent.putExtra("intent_sub_system_id", subSystemId)
            intent.putExtra("intent_sub_system_name", subSystemName)
            intent.putExtra("INTENT_SUB_SYSTEM_ARMED", armed)
            intent.putExtra("INTENT_SUB_SYSTEM_HOME_PAGE", fromHome)
            deviceId?.let { intent.putExtra("INTENT_DEVICE_ID", it) }
            (context as Activity).startActivity(intent)
        }
    }

    /**
     * Built in initFragmentAdapter once the presenter reports whether the config page is shown.
     */
    private var mAdapter: SubSettingAdapter? = null
    /**
     * Created in initView after the intent data is read, so it receives the subsystem id.
     */
    private var subSettingPresenter: SubSettingPresenter? = null

    //子系统Id
    private var mSubSysId: Int? = null
    /**
     * Starts from the launch extra and is replaced by non-empty names arriving in updateSubSystem.
     */
    private var mSubSysName: String? = null
    /**
     * Lazy and non-null asserted: the extra must be present before the first access.
     */
    private val deviceIdObj: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    /**
     * The serial string is the key used to match listener callbacks and to look up user and
     * runtime data.
     */
    private val deviceId: String by lazy { deviceIdObj.deviceSerial }
    /**
     * Per-device runtime state; its template-config and low-power flags gate renaming, deleting
     * and background editing.
     */
    private val dataManager by lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId) }
    /**
     * Fixed at construction; app type 3 disables renaming, never adds the delete button and
     * ignores external name updates.
     */
    private val isHctApp = AlarmUtil.getAppType() == 3

    /**
     * Read only from the launch extra; while true, rename and delete show a toast instead of
     * acting.
     */
    private var mArmed = false

    //来自主页
    private var mFromHome = false

    /**
     * Built on the first showBackgroundDlg call and reused afterwards.
     */
    private var mBackgroundDlg: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    /**
     * Kept so later setTitleBarStatus calls change the alpha of the same drawable already in the
     * title bar.
     */
    private var deleteButtonDrawable: Drawable? = null
    /**
     * Ensures the right title button is added at most once even though setTitleBarStatus runs
     * again on each energy-mode update.
     */
    private var deleteButtonAdded = false

    /**
     * Non-null only while a custom background file exists; a tap on the select icon then opens the
     * clear/album sheet instead of the album.
     */
    private var areaPicture: String? = null
    /**
     * When true, back sets RESULT_OK and finishes instead of the default back handling.
     */
    var isNeedBackRefresh = false

    //子系统名称长度控制
    var mNameMaxLength: Int? = null
    /**
     * Filled by onGetSubSystemNameMaxLength; while null the name dialog uses 32 as the maximum and
     * 1 as the minimum.
     */
    var mNameMinLength: Int? = null

    /**
     * Indexed by tab position in the TabLayoutMediator, so a pager with more than two pages would
     * throw IndexOutOfBounds.
     */
    private val tabTitles =
        mutableListOf<Int>(R.string.ax_alarm_related_device, R.string.ax_alarm_settings)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubSytemSettingAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Intent data must be read before initView, which passes mSubSysId to the presenter and
        // shows the name.
        initIntentData()
        initView()
        // Listeners are registered only after the views exist, so callbacks can touch the binding.
        DataListenerManager.registerSubSystemStatusListener(this)
        DataListenerManager.registerDeviceEnergyModeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops callbacks from reaching a destroyed activity.
        DataListenerManager.unRegisterSubSystemStatusListener(this)
        DataListenerManager.unRegisterDeviceEnergyModeListener(this)
    }

    /**
     *初始化Inetnt数据
     */
    private fun initIntentData() {
        // getIntExtra never returns null, so after this line mSubSysId holds the passed id or -1.
        mSubSysId = intent.getIntExtra("intent_sub_system_id", -1)
        mSubSysName = intent.getStringExtra("intent_sub_system_name")
        mArmed = intent.getBooleanExtra("INTENT_SUB_SYSTEM_ARMED", false)
        mFromHome = intent.getBooleanExtra("INTENT_SUB_SYSTEM_HOME_PAGE", false)
    }

    /**
     *初始化页面
     */
    private fun initView() {
        subSettingPresenter = SubSettingPresenter(
            this,
            this,
            mSubSysId,
            deviceIdObj
        )
        // A null name shows as an empty title.
        binding.titleBar.setTitle(mSubSysName ?: "")
        binding.titleBar.addBackButton {
            onBackPressed()
        }
        binding.subSysNameTv.text = mSubSysName ?: ""
        val currentUser = UserManager.getCurrentUser(deviceId)
        // Missing user or missing permission flag both count as no permission.
        val isSubSettingMgr = currentUser?.talviToMgr ?: false

        // On a family host the name row is hidden entirely, so no rename click handler is set.
        if ((ServiceProvider.getService(AlarmModuleService::class.java) as AlarmModuleService).isNexcureFamilyHost()) {
            binding.subSysNameLl.visibility = View.GONE
        } else {
            binding.subSysNameLl.visibility = View.VISIBLE
            // The row is disabled for low-power template-config devices and for app type 3;
            // otherwise the click checks below apply.
            binding.subSysNameLl.isEnabled =
                !dataManager.isLowPowerModeWithTemplateConfigDevice() && !isHctApp
            binding.subSysNameLl.setOnClickListener {
                // Armed is checked before permission, so an armed subsystem shows the arming toast
                // even to users without rights.
                if (mArmed) {
                    showToast(R.string.ax_alarm_host_organizedefence)
                    return@setOnClickListener
                }

                if (!isSubSettingMgr) {
                    showToast(getString(R.string.ax_alarm_no_permission))
                    return@setOnClickListener
                }
                // The current shown name is the pre-filled text of the dialog.
                showEditNameDlg(binding.subSysNameTv?.text.toString())
            }
        }

        setTitleBarStatus()

        // 背景编辑交互统一收口：状态监听和按钮点击都复用同一份条件，避免入口按钮按旧状态放行。
        updateSubSystemBackgroundEditState()
        // The restriction is checked again at click time, so a tap raced against a state change is
        // still blocked.
        binding.subSysSelectIv?.setOnClickListener {
            UserSubmitLog.d(
                "SubSettingActivity",
                "subSysSelectIv click deviceId=$deviceId subSystemId=$mSubSysId templateRestricted=${isTemplateConfigBackgroundRestricted()} areaPicture=${!areaPicture.isNullOrEmpty()}"
            )
            if (isTemplateConfigBackgroundRestricted()) {
                UserSubmitLog.d(
                    "SubSettingActivity",
                    "subSysSelectIv click blocked by template mode deviceId=$deviceId subSystemId=$mSubSysId"
                )
                return@setOnClickListener
            }
            // With a custom picture the sheet offers clearing it; with the default only, the album
            // opens directly.
            if (areaPicture != null) {
                showBackgroundDlg()
            } else {
                startAlbum()
            }
        }

        // Arabic locale uses the mirrored overlay drawable.
        if (Locale.getDefault().language == "ar") {
            binding.subSysSelectBackgroundIv.setImageResource(R.drawable.ax_alarm_common_rect_ltr)
        } else {
            binding.subSysSelectBackgroundIv.setImageResource(R.drawable.ax_alarm_common_rect)
        }

        // Both requests go through the presenter created above; the results come back through the
        // view overrides below.
        subSettingPresenter?.getSubSystemNameCap()
        subSettingPresenter?.getSysBackground()
    }

    // 模板配置设备下只收口背景入口和相关点击。
    private fun isTemplateConfigBackgroundRestricted(): Boolean {
        return dataManager.isTemplateConfigDevice()
    }

    /**
     *设置标题栏状态
     *通过权限和安防模式设置
     */
    private fun setTitleBarStatus() {
        // Each early return below leaves the title bar without a delete button: no id, subsystem
        // 1, no manager rights, family host or app type 3.
        if (mSubSysId == null) {
            return
        }
        val service = ServiceProvider.getService(AlarmModuleService::class.java) as AlarmModuleService
        val isFamilyHost = service.isNexcureFamilyHost()

        if (mSubSysId == 1) {
            return
        }

        val currentUser = UserManager.getCurrentUser(deviceId)
        val isSubSettingMgr = currentUser?.talviToMgr ?: false

        if (!isSubSettingMgr || isFamilyHost || isHctApp) {
            return
        }

        val isLowPowerModeWithTemplateConfigDevice =
            dataManager.isLowPowerModeWithTemplateConfigDevice()
        // Created once and cached, then dimmed to alpha 51 of 255 (20 %) for low-power
        // template-config devices or restored to 255.
        val deleteDrawable = deleteButtonDrawable
            ?: ContextCompat.getDrawable(this, R.drawable.ax_alarm_title_delete)
                .also { deleteButtonDrawable = it }
        if (isLowPowerModeWithTemplateConfigDevice) {
            deleteDrawable?.alpha = 51
        } else {
            deleteDrawable?.alpha = 255
        }
        // On later calls only the alpha above changes, since the button already holds this
        // drawable.
        if (deleteButtonAdded) {
            return
        }
        deleteButtonAdded = true
        binding.titleBar.addRightButton(deleteDrawable) {
            // Low-power state is checked again at tap time because it can change after the button
            // was added; a dimmed button does nothing.
            if (dataManager.isLowPowerModeWithTemplateConfigDevice()) {
                return@addRightButton
            }
            if (mArmed) {
                showToast(R.string.ax_alarm_host_organizedefence)
                return@addRightButton
            }
            // On success the presenter is expected to call onDeleteSubSystem to leave this page.
            subSettingPresenter?.deleteSubSystem(mSubSysId)
        }
    }

    /**
     * 显示背景编辑弹框
     */
    private fun showBackgroundDlg() {
        UserSubmitLog.d(
            "SubSettingActivity",
            "showBackgroundDlg deviceId=$deviceId subSystemId=$mSubSysId templateRestricted=${isTemplateConfigBackgroundRestricted()}"
        )
        // Item order fixes the positions: 0 clears the background, any other position opens the
        // album.
        if (mBackgroundDlg == null) {
            val dataList = ArrayList<ActionSheetListDialog.ItemInfo>()
            dataList.add(ActionSheetListDialog.ItemInfo(getString(R.string.ax_alarm_clear_background)))
            dataList.add(ActionSheetListDialog.ItemInfo(getString(R.string.ax_alarm_select_album)))

            mBackgroundDlg = ActionSheetListDialog(
                this,
                dataList,
                object : ActionSheetListDialog.ActionSheetListClickListener {
                    override fun onActionItemClick(position: Int) {
                        if (position == 0) {
                            //移除背景图
                            subSettingPresenter?.clearBackground()
                            return
                        }
                        startAlbum()
                    }
                })
        }
        mBackgroundDlg?.show()
    }

    /**
     *布防设置名称弹窗
     */
    private fun showEditNameDlg(name: String) {
        Popup.showInputPopup(
            this,
            getString(R.string.ax_alarm_device_name),
            null,
            null,
            getString(R.string.ax_alarm_please_input),
            getString(R.string.ax_alarm_public_ok),
            false,
            Util.dip2px(this, 300f),
            false,
            true,
            Popup.InputType.TEXT,
            inputDataListener = {
                if (it.isEmpty() || it.isNotEmpty() && it.trim().isEmpty()) {
                    // Empty or whitespace-only input, e.g. "   " which trims to "", shows a toast
                    // and reopens the dialog with the old name.
                    showToast(getString(R.string.ax_alarm_error_device_name_null))
                    showEditNameDlg(name)
                } else {
                    // The typed text is sent untrimmed; the new name is shown once the presenter
                    // calls updateSubSystemName.
                    mSubSysId?.let { subSystemId ->
                        subSettingPresenter?.setSubSystemNameConfig(subSystemId, it)
                    }
                }
            },
            layoutCallback = { editText: EditText, tvTip: TextView, btSure: AppCompatButton ->
                editText.setText(name)
                editText.setSelection(editText.text.toString().length)

                editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Input is limited through StringUtil to mNameMaxLength, falling back to
                        // 32.
                        StringUtil.checkInputMaxSize(
                            editText,
                            s?.toString() ?: "",
                            mNameMaxLength ?: 32
                        )
                        // Length is counted by StringUtil.getActualBytes, not characters, so the
                        // same limits are compared against that count.
                        val realLen = StringUtil.getActualBytes(editText.text.toString())
                        // OK stays enabled while the count reaches the minimum, e.g. min 1 and
                        // empty text gives 0 and disables it.
                        btSure.isEnabled = realLen >= (mNameMinLength ?: 1)
                        // The tip appears once the count reaches the maximum, e.g. 32 of 32 shows
                        // it while OK stays enabled.
                        if (realLen >= (mNameMaxLength ?: 32)) {
                            tvTip.visibility = View.VISIBLE
                            tvTip.text = getString(R.string.ax_alarm_textinput_limit)
                        } else {
                            tvTip.visibility = View.INVISIBLE
                        }
                    }
                })
            }
        )
    }

    /**
     * 从相册选择背景
     */
    private fun startAlbum() {
        UserSubmitLog.d(
            "SubSettingActivity",
            "startAlbum deviceId=$deviceId subSystemId=$mSubSysId templateRestricted=${isTemplateConfigBackgroundRestricted()}"
        )
        val innerIntent = Intent()
        innerIntent.action = Intent.ACTION_GET_CONTENT
        innerIntent.addCategory(Intent.CATEGORY_OPENABLE)
        innerIntent.type = "image/*"
        val chooserIntent = Intent.createChooser(innerIntent, getString(R.string.kSelectQRCodePic))

        // Request code 1006 is the one onActivityResult drops for template-config devices; other
        // results go to the presenter.
        startActivityForResult(chooserIntent, 1006)
    }

    // 按钮和状态更新统一走这里，避免禁用后仍可点击或状态回来后仍残留旧态。
    private fun updateSubSystemBackgroundEditState() {
        // Both the select icon and its background frame get the same enabled and clickable state,
        // so neither reacts while restricted.
        val isTemplateRestricted = isTemplateConfigBackgroundRestricted()
        binding.subSysSelectIv?.setLowPowerImage(false)
        binding.subSysSelectIv?.isEnabled = !isTemplateRestricted
        binding.subSysSelectIv?.isClickable = !isTemplateRestricted
        binding.subSysSelectBackgroundIv.isEnabled = !isTemplateRestricted
        binding.subSysSelectBackgroundIv.isClickable = !isTemplateRestricted
    }

    //******** 接口重写
    override fun initFragmentAdapter(showSubSystemConfig: Boolean) {
        // Value 2 when the presenter says the subsystem config is shown, otherwise 1, passed to
        // the adapter.
        val isShowNotify = if (showSubSystemConfig) 2 else 1
        mSubSysId?.let {
            // Only built when an id exists; app type 1 keeps two pages offscreen, other apps one.
            mAdapter = SubSettingAdapter(
                this,
                it,
                mSubSysName,
                isShowNotify,
                deviceIdObj
            )
            // 这里按当前 app 收口预加载范围。
            binding.viewPager.offscreenPageLimit =
                if (AlarmUtil.getAppType() == 1) {
                    2
                } else {
                    1
                }
            binding.viewPager.adapter = mAdapter

            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = getString(tabTitles[position])
            }.attach()
            // Swiping is off, so pages change only through the tabs.
            binding.viewPager.isUserInputEnabled = false
        }
    }

    override fun onDeleteSubSystem() {
        // Opened from the home page returns to the main tab; otherwise AlarmMainActivity is
        // entered with 5, true and this device.
        if (mFromHome) {
            //跳到首页
            (ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleInterface)
                .gotoMainTab(this)
        } else {
            //返回列表页面
            AlarmMainActivity.enter(this, 5, true, deviceIdObj)
        }
    }

    override fun onGetSubSystemNameMaxLength(maxLength: Int?, minLength: Int?) {
        // Either value may be null, in which case the dialog defaults apply.
        mNameMaxLength = maxLength
        mNameMinLength = minLength
    }

    override fun updateSubSystemName(name: String) {
        // Title and name row are updated together from the presenter's confirmed name.
        binding.subSysNameTv?.text = name
        binding.titleBar?.setTitle(name)
        //刷新对象全局的子系统名称
        mSubSysId?.let {
            // The broadcast carries disarm status with the new name; this activity hears it too,
            // but updateSubSystem only rewrites the name.
            val subSystemList = arrayListOf(
                SubsysInfo(it, status = SubStatusEnum.disarm, name = name)
            )
            DataListenerManager.notifySubSystemStatusUpdate(subSystemList, deviceId)
        }
    }

    override fun loadSubSysBackground(picturePath: String?) {
        // A missing path or a file that no longer exists both fall back to the per-subsystem
        // default and clear areaPicture.
        if (picturePath.isNullOrEmpty() || !File(picturePath).exists()) {
            areaPicture = null
            binding.subSysBackIv.visibility = View.VISIBLE
            //加载默认图片
            Glide.with(this)
                .load(AlarmUtil.getSubSystemDefaultBackground(mSubSysId ?: 0))
                .into(binding.subSysBackIv)
        } else {
            // Stored only for an existing file, so the select icon later offers the clear/album
            // sheet.
            areaPicture = picturePath
            binding.subSysBackIv?.visibility = View.VISIBLE
            //加载传入的图片
            Glide.with(this)
                .load(picturePath)
                .centerCrop()
                .into(binding.subSysBackIv)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For template-config devices results for codes 1006 and 1010 are logged and dropped
        // before the presenter sees them.
        if (isTemplateConfigBackgroundRestricted() &&
            (requestCode == 1006 ||
                requestCode == 1010)
        ) {
            UserSubmitLog.d(
                "SubSettingActivity",
                "onActivityResult blocked by template mode deviceId=$deviceId subSystemId=$mSubSysId requestCode=$requestCode"
            )
            return
        }
        subSettingPresenter?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Returns RESULT_OK so a caller that used startActivityForResult can refresh.
        if (isNeedBackRefresh) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Broadcasts the new picture with null status, then shows it through loadSubSysBackground,
     * which also sets areaPicture.
     */
    override fun onShowBackground(picturePath: String?) {
        mSubSysId?.let {
            val subSystemList = arrayListOf(
                SubsysInfo(it, status = null, name = mSubSysName, picture = picturePath)
            )
            DataListenerManager.notifySubSystemStatusUpdate(subSystemList, deviceId)
        }
        loadSubSysBackground(picturePath)
    }

    /**
     * Clearing broadcasts an empty picture string, unlike the path sent by onShowBackground.
     */
    override fun onClearBackground() {
        mSubSysId?.let {
            val subSystemList = arrayListOf(
                SubsysInfo(it, status = null, picture = "", name = mSubSysName)
            )
            DataListenerManager.notifySubSystemStatusUpdate(subSystemList, deviceId)
        }
        // Clearing loads the same per-subsystem default used by loadSubSysBackground.
        binding.subSysBackIv.visibility = View.VISIBLE
        //加载默认图片
        Glide.with(this)
            .load(AlarmUtil.getSubSystemDefaultBackground(mSubSysId ?: 0))
            .into(binding.subSysBackIv)
        // Reset so the next tap opens the album directly.
        areaPicture = null
    }

    override fun update() {
        // Delegates to the listener interface's default implementation.
        super<DataListenerManager.SubSystemUpdateListener>.update()
    }

    /**
     * 子系统信息更新回调
     * @param list 需要更新的子系统列表
     * @param deviceId 需要更新的设备id
     */
    override fun updateSubSystem(
        list: List<SubsysInfo>,
        deviceId: String,
        refreshResource: Boolean,
        ignore: Boolean
    ) {
        // Only names for this device are applied, and never in app type 3.
        if (deviceId == this.deviceId && !isHctApp) {
            for (subsysInfo in list) {
                if (mSubSysId == subsysInfo.id) {
                    val realName = subsysInfo.name
                    // Empty names and unchanged names are skipped; mArmed is not touched by these
                    // updates.
                    if (!realName.isNullOrEmpty() && realName != mSubSysName) {
                        mSubSysName = realName
                        binding.titleBar?.setTitle(mSubSysName ?: "")
                        binding.subSysNameTv?.text = mSubSysName ?: ""
                    }
                }
            }
        }
    }

    override fun updateAllSubSystem(list: List<SubsysInfo>, deviceId: String) {
        // Delegates to the listener interface's default implementation.
        super<DataListenerManager.SubSystemUpdateListener>.updateAllSubSystem(list, deviceId)
    }

    override fun updateDeviceEnergyModeStatus(
        energyModeStatus: DeviceEnergyModeStatusResp,
        deviceId: String,
        ignore: Boolean
    ) {
        // Updates flagged ignore, for other devices or without an energy mode are dropped.
        if (ignore || deviceId != this.deviceId) {
            return
        }
        if (energyModeStatus.energyMode.isNullOrEmpty()) {
            return
        }
        // Re-runs both checks so the delete alpha and background editing follow the new mode; an
        // already-added button only gets its alpha changed.
        setTitleBarStatus()
        updateSubSystemBackgroundEditState()
    }
}
