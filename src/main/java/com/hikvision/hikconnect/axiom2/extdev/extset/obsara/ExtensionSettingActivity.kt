/*
 * Hosts the settings screen for one extension module. onCreate reads the device id, online state,
 * name, model and alarm origin from the launching intent, wires each control to
 * ExtensionSettingClickListener or DispatchCallback with a numeric action code, and then asks
 * ExtensionSettingPresenter to load the module. The presenter holds the module capability that
 * limits the rename dialog, and ExtensionDeleteSuccessAction reads deviceType and fromSingleAlarm
 * from here. When the device is offline or lacks parameter permission, the name cannot be edited.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.obsara

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityExtensionSettingAxiom2ComponentBinding
import app.util4.DeviceConfigCache
import app.action.ActionHandler
import app.callbacks3.DispatchCallback
import app.obsara.ui.ExtensionSettingClickListener
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.dialog9.MultiSelectDialog2
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog
import ezpm.list.ListItem

/**
 * 扩展模块配置页面
 */
class ExtensionSettingActivity : BaseActivity() {

    /**
     * Stays -1 until onCreate reads the intent, and is also -1 when the extra is missing.
     */
    @JvmField
    var deviceId = -1

    /**
     * showRenameDialog reads moduleCap from this presenter, so it must not run before onCreate
     * assigns it.
     */
    lateinit var mPresenter: ExtensionSettingPresenter
    // 设备是否在线
    var isOnline = true

    lateinit var binding: ActivityExtensionSettingAxiom2ComponentBinding

    var deviceModel: ExtDeviceModelEnum? = null
    // 无权限信息时默认可配置，有权限信息但未给出参数配置权限时不可配置
    val hasParameterConfig: Boolean =
        DeviceConfigCache.getInstance().remotePermission?.let { it.parameterConfig ?: false } ?: true
    var deviceType:String?=null

    var fromSingleAlarm:Boolean?=null

    /**
     * Builds the subsystem summary: a null or empty list gives the not-related text, a list whose
     * size equals totalPartitionNumber gives the all-partitions text, and any other list is joined
     * with commas. For example, total 4 and [1, 3], with a cached name "Hall" for 1 and none for
     * 3, yields "Hall," followed by subsystem_name_format filled with 3.
     */
    fun buildSubsystemText(totalPartitionNumber:Int,associatedPartition:List<Number>?): String {
        if (associatedPartition ==null || associatedPartition.isNullOrEmpty()){
            return getString(R.string.axiom_notRelated)
        }else{
            if (associatedPartition!!.size == totalPartitionNumber){
                return getString(R.string.axiom_AllPartition)
            }else{
                val text: StringBuilder = StringBuilder()
                associatedPartition!!.forEach({
                    // Each entry is truncated to Int before lookup, and a missing cached name
                    // falls back to the formatted default.
                    val key = it.toInt()
                    var partitionName =
                        DeviceConfigCache.getInstance().findSubsysName(key)
                    if (partitionName == null) {
                        partitionName = getString(R.string.subsystem_name_format, key)
                    }
                    if (text.isNotEmpty()) text.append(",")
                    text.append(partitionName)

                })
                return text.toString()
            }
        }
    }

    var confirmDialogHelper: MultiSelectDialog2?=null

    val itemList = ArrayList<MultiSelectDialog.ItemInfo>()

    var alertDialog: AlertDialog? = null

    /**
     * 修改扩展模块名称
     */
    fun showRenameDialog(oldName: String?) {
        val builder = EditTextDialogBuilder(
            this,
            ActionHandler(
                9,
                this@ExtensionSettingActivity, false, oldName
            )
        )
        builder.dialogBuilder.setTitle(R.string.ax2_device_name)
        builder.setNegativeButton(R.string.hc_public_cancel)
        builder.setPositiveButton(R.string.hc_public_ok)
        builder.setHint(R.string.hint_input_name)
        // The length limit comes from the presenter's loaded capability; without it the builder
        // keeps its own default.
        val maxLength = mPresenter.moduleCap?.name?.max
        if (maxLength != null) {
            builder.maxLength = maxLength
        }
        builder.createDialog()
        builder.showWithText(oldName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExtensionSettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created before the listeners below and before loadExtensionModule at the end, which runs
        // on it.
        mPresenter = ExtensionSettingPresenter(this)

        // intent中的参数作处理：包括设备ID，设备图片

        deviceId = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_ID", -1)
        isOnline = intent.getBooleanExtra("com.hikvision.hikconnectEXTRA_IS_ONLINE", true)

        binding.commonHeadLayout.tvName.text = intent.getStringExtra("com.hikvision.hikconnectEXTRA_DEVICE_NAME")
        deviceModel = ExtDeviceModelEnum.findByModel(intent.getStringExtra("com.hikvision.hikconnect.EXTRA_DEVICE_TYPE"))
        // A missing extra reads as false, so fromSingleAlarm is never null after this point.
        fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM",false)
        binding.commonHeadLayout.ivPhoto.setImageResource(deviceModel?.smallImg ?: R.drawable.axiom2_default_device)

        // 初始化样式
        binding.titleBar.setTitleRes(R.string.hc_settings)
        binding.titleBar.addDefaultBackButton()
        binding.loadErrorLayout.areaRetry.setOnClickListener(ExtensionSettingClickListener(this, 0))

        // Switch changes go through DispatchCallback with code 3; here and in the click listeners,
        // the number picks the action that each handler runs.
        binding.auxPowerSil.setOnSwitchListener(
            DispatchCallback(
                this,
                3
            )
        )
        binding.subsystemAil.setOnClickListener(ExtensionSettingClickListener(this, 1))
        binding.subsystemAi2.setOnClickListener(ExtensionSettingClickListener(this, 2))
        binding.findmeTest.setOnClickListener(ExtensionSettingClickListener(this, 3))
        binding.userGuide.setOnClickListener(ExtensionSettingClickListener(this, 4))
        binding.btnDel.setOnClickListener(ExtensionSettingClickListener(this, 5))
        // The name is editable only with parameter permission and an online device; otherwise it
        // gets no click listener and all its compound drawables are removed.
        if(hasParameterConfig && isOnline) {
            binding.commonHeadLayout.tvName.setOnClickListener(
                ExtensionSettingClickListener(
                    this,
                    6
                )
            )
        }else{
            binding.commonHeadLayout.tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
        }
        if (!isOnline) {
            binding.viewCover.visibility = View.VISIBLE
            // Android makes a view clickable even when the listener set on it is null, so the
            // cover absorbs taps meant for the controls beneath it.
            binding.viewCover.setOnClickListener(null)
        }

        mPresenter.loadExtensionModule(deviceId)
    }
}
