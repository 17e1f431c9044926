/*
 * Shows the settings screen for one subsystem: its name, a picture picker and a tabbed pager whose
 * pages depend on device capability. onCreate reads the id, name and enabled flag from the
 * launching intent, creates the presenter, and asks it for capability first and subsystem data
 * second. When capability is cached, the presenter calls applySubsysCap, which builds the adapter
 * and tabs. A rename goes from an input popup to a device request made through the presenter. A
 * picture goes from the system picker to CropActivity, and a successful crop reloads the subsystem
 * and posts PictureChangedEvent. Going back tells each listener in ListHolder to refresh or to
 * treat the subsystem as added.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.tabs.TabLayoutMediator
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityTalviToAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.setting.subsystem.adapter.Axiom2TalviToAdapter
import com.hikvision.hikconnect.axiom2.setting.subsystem.model.SubSysInfoViewModel
import com.hikvision.hikconnect.axiom2.setting.subsystem.picture.CropActivity

import app.axiom2.setting.options.ApiSubscriber
import app.util4.DeviceConfigCache
import ezpm.device7.BackgroundChangedEvent as PictureChangedEvent
import ezpm.cache3.ListHolder
import org.greenrobot.eventbus.EventBus
import ezpm.service.ServiceLocator

import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.commonwidget.dialog.xpop.Popup

class Axiom2SubSettingActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any view is touched, so every later use assumes onCreate has
     * run.
     */
    internal lateinit var binding: ActivityTalviToAxiom2ComponentBinding

    /**
     * Created in onCreate with this activity as both its activity and its view.
     */
    internal var presenter: Axiom2SubSettingPresenter? = null

    internal var subSystemId: Int? = null

    internal var subSystemName: String? = null

    internal var pendingName: String? = null

    /**
     * Dismissed in onBackPressed if it is still showing.
     */
    internal var actionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null

    /**
     * Built in applySubsysCap and read by the presenter's loadSubSystem, which only redraws it if
     * it already exists.
     */
    var adapter: Axiom2TalviToAdapter? = null

    internal val defaultPictures: ArrayList<Int> = arrayListOf(
        R.drawable.image_default_picture_subsystem_01,
        R.drawable.image_default_picture_subsystem_02,
        R.drawable.image_default_picture_subsystem_03,
        R.drawable.image_default_picture_subsystem_04,
        R.drawable.image_default_picture_subsystem_05,
        R.drawable.image_default_picture_subsystem_06,
        R.drawable.image_default_picture_subsystem_07,
        R.drawable.image_default_picture_subsystem_08
    )

    /**
     * Lower bound of the name length from the capability, or 0 when the capability or its name
     * entry is absent.
     */
    internal var minValue: Int? = null

    /**
     * Upper bound of the name length, with the same fallback of 0 as minValue.
     */
    internal var maxValue: Int? = null

    /**
     * 判断是否有管理分区的权限
     */
    internal val canManageSubSystem: Boolean =
        DeviceConfigCache.getInstance().remotePermission?.let {
            // Computed once when the activity is built: with no remote permission the user can
            // manage, otherwise subSystemManagement decides, then parameterConfig, and false when
            // both are null.
            it.subSystemManagement ?: it.parameterConfig ?: false
        } ?: true

    /**
     * Title string resources, one per pager page, in page order; TabLayoutMediator reads them by
     * position.
     */
    private val tabs = ArrayList<Int>()

    //子系统开关状态
    private var subSystemEnabled: Boolean = false

    /**
     * Last capability passed to applySubsysCap; null until then.
     */
    private var subsysCap: SubsysCapResp.SubsysCap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTalviToAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives -1, not null, so the id checks below pass with -1.
        subSystemId = intent.getIntExtra("intent_sub_system_id", -1)
        subSystemName = intent.getStringExtra("intent_sub_system_name")
        subSystemEnabled = intent.getBooleanExtra("intent_sub_system_enable", false)
        presenter = Axiom2SubSettingPresenter(this, this)
        binding.titleBar.setTitleText(subSystemName ?: "")
        binding.titleBar.addBackButton {
            onBackPressed()
        }
        binding.axiomSubSysNameTv.text = subSystemName ?: ""
        binding.axiomSubSysNameLl.setOnClickListener {
            val systemID = subSystemId ?: return@setOnClickListener
            showNameInputDialog(systemID.toString())
        }
        // Capability is requested before the subsystem load, so on a cache hit the adapter exists
        // by the time loadSubSystem's callback redraws it.
        subSystemId?.let { systemID ->
            presenter?.applyCachedOrLoadSubSystemCap()
            presenter?.loadSubSystem(systemID)
        }
        binding.axiomSubSysSelectIv.setOnClickListener {
            openImagePicker()
        }
        val subSysInfoViewModel = ViewModelProvider(this).get(SubSysInfoViewModel::class.java)
        // Publishes the intent's enabled flag through the activity-scoped SubSysInfoViewModel for
        // anything that gets the same view model from this activity.
        subSysInfoViewModel.getLiveData<Boolean>().value = subSystemEnabled
    }

    fun showNameInputDialog(id: String) {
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
            // The popup dismisses itself on confirm and on close.
            inputDataListener = { value: String ->
                // Empty input or cancel keeps the shown name. A new name is sent to the device,
                // and ApiSubscriber shows it once the device accepts it.
                val sysId = subSystemId
                val p = presenter
                if (!value.isNullOrEmpty() && sysId != null && p != null) {
                    showWaitingDialog()
                    // Only the id and the new name are set in the config item sent to the device.
                    val item = SubsysConfigItem().apply {
                        subSys = SubsysConfigItem.SubsysConfigInfo().apply {
                            this.id = sysId
                            name = value
                        }
                    }
                    p.subscribeAsync(Axiom2HttpUtil.setSubsystemConfig(p.deviceId, sysId, item), ApiSubscriber(p, value, this, 9))
                }
            }
        )
    }

    /**
     * Example: cap with a name range of 1 to 32 gives minValue 1 and maxValue 32; a null cap gives
     * 0 and 0 and no linkage list.
     */
    fun applySubsysCap(cap: SubsysCapResp.SubsysCap?) {
        this.subsysCap = cap
        minValue = cap?.name.let { if (it != null) it.min else 0 }
        maxValue = cap?.name.let { if (it != null) it.max else 0 }
        val isNexcureFamilyHost =
            ServiceLocator.getService(AlarmModuleService::class.java).isNexcureFamilyHost()
        // A Nexcure family host without a linkage list returns here, leaving the tabs, adapter and
        // pager as they were.
        if (isNexcureFamilyHost && subsysCap?.linkageExDevList == null) {
            return
        }
        // Cleared so that a repeated call does not add titles twice.
        tabs.clear()
        subSystemId?.let { systemID ->
            val mode =
                if (subsysCap?.linkageExDevList != null && !isNexcureFamilyHost) 2
                else 1
            adapter = Axiom2TalviToAdapter(
                this@Axiom2SubSettingActivity,
                systemID,
                subSystemEnabled,
                mode,
                isNexcureFamilyHost
            )
            // Each case that gets here adds at least one title: mode 2 adds both, a Nexcure host
            // with a linkage list adds only the related device tab, and a list-less host that is
            // not Nexcure adds only settings, so tabs is never empty here.
            if (mode == 2) {
                tabs.add(R.string.ax_alarm_related_device)
                tabs.add(R.string.ax_alarm_settings)
            } else if (isNexcureFamilyHost) {
                tabs.add(R.string.ax_alarm_related_device)
            } else if (subsysCap?.linkageExDevList == null) {
                tabs.add(R.string.ax_alarm_settings)
            }
            if (tabs.isNotEmpty()) {
                // A limit of 2 keeps both pages built while the other one is showing.
                binding.viewPager.setOffscreenPageLimit(2)
                binding.viewPager.adapter = adapter
                // The tab count comes from the adapter and the titles from tabs, so tabs needs at
                // least as many entries as the adapter has pages.
                TabLayoutMediator(binding.tabLayout, binding.viewPager,
                    TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                        tab.setText(tabs[position])
                    }).attach()
                // 禁用 ViewPager2 的滑动
                binding.viewPager.setUserInputEnabled(false)
            }
        }
    }

    fun openImagePicker() {
        // Asks for any openable image through a chooser; the answer comes back in onActivityResult
        // under IMAGE_PICKER_REQUEST_CODE.
        val intent = Intent().apply {
            action = Intent.ACTION_GET_CONTENT
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        startActivityForResult(
            Intent.createChooser(intent,
                getString(R.string.kSelectQRCodePic)
            ), IMAGE_PICKER_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A picked image goes on to CropActivity with its uri and the subsystem id, under request
        // code 1011.
        if (requestCode == IMAGE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri: Uri? = data?.data
            imageUri?.let { uri ->
                subSystemId?.let { id ->
                    val intent = Intent(this, CropActivity::class.java).apply {
                        putExtra("uri_key", uri)
                        putExtra("area_id_key", id)
                    }
                    startActivityForResult(intent, 1011)
                }
            }
        } else if (requestCode == 1011 && resultCode == Activity.RESULT_OK) {
            subSystemId?.let {
                presenter?.loadSubSystem(it)
            }
            EventBus.getDefault().post(PictureChangedEvent())
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // The open dialog is dismissed before the activity finishes.
        if (actionDialog != null && actionDialog?.isShowing == true) {
            actionDialog?.dismiss()
        }
        super.onBackPressed()
        val list = DeviceConfigCache.getInstance().subList
        // The type is "refresh" when the subsystem id is already in the cached sub list, otherwise
        // "addSubsystem".
        var type = "addSubsystem"
        for (item in list) {
            if (item.id == subSystemId) {
                type = "refresh"
                break
            }
        }
        val items = ListHolder.items
        val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
        // Each entry must implement NavigateRefreshListener, or the cast throws.
        items.forEach {
            (it as NavigateRefreshListener).notifyToNavigateRefresh(deviceId, type)
        }
    }

    companion object {
        /**
         * Request code for the image chooser; the crop step uses 1011.
         */
        private const val IMAGE_PICKER_REQUEST_CODE = 1006
    }
}
