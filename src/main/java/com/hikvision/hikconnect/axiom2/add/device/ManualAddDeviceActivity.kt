/*
 * Screen for adding a device by typing its serial and choosing a type and, when needed, a subtype.
 * The add button is enabled only when the trimmed serial is exactly 9 characters, a type code is
 * chosen, and a subtype is either chosen or not required. Picking a type from this activity's own
 * action sheet stores the code, clears the subtype and asks the presenter to check that type's
 * capability. setSubTypeVisible and showDeviceModel set the subtype state and then call
 * updateConfirmButton, so the button stays in step.
 */
package com.hikvision.hikconnect.axiom2.add.device

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityManualAddAxiom2ComponentDeviceBinding
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import app.adddevice.ManualAddClickListener
import app.util4.DeviceConfigCache
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import ezpm.dialog9.OnActionItemClickListener
import ezpm.dialog9.TextInputFilter
import app.enums.ExtDeviceModelLookup
import app.model.DeviceCapStore
import app.hosting.siteid.MultiTextWatcher

/**
 * 手动添加设备
 */
class ManualAddDeviceActivity : BaseActivity(), OnActionItemClickListener {

    internal lateinit var presenter: ManualAddDevicePresenter
    internal var secondaryPicker: ActionSheetListDialog2? = null
    internal lateinit var binding: ActivityManualAddAxiom2ComponentDeviceBinding
    internal var deviceId: String? = null
    internal var userId: Int? = null
    //是否添加遥控器
    internal var addRemoteCtrl: Boolean = false
    internal var selectedCode: String? = null
    internal var selectedModel: String? = null
    /**
     * When false, the subtype check in updateConfirmButton passes without any model chosen.
     */
    internal var subTypeRequired = true
    internal var fromSingleAlarm: Boolean? = false

    /**
     * Built on the first showPicker call and reused after that.
     */
    private var pickerPopup: ActionSheetListDialog2? = null
    internal val items = ArrayList<NamedValue>()

    internal val featureEnabled: Boolean = DeviceConfigCache.getInstance().hasPendingChanges
    internal val useV2Presenter: Boolean = DeviceConfigCache.getInstance().hasPermissionLevel()
    // True when the cached alarm host capability reports a custom project
    private val hasCustomProject: Boolean =
        (DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as IsapiData? as AlarmHostCap?)
            ?.securityCPCap?.curCustomPrj != null

    /**
     * Clears any chosen model. When visible, the subtype row shows the choose prompt and the
     * button stays disabled until a model is picked.
     */
    fun setSubTypeVisible(visible: Boolean) {
        selectedModel = null
        subTypeRequired = visible
        if (visible) {
            binding.lyDeviceSubtype.visibility = View.VISIBLE
            binding.tvSubdeviceType.setText(R.string.axiom_please_choose)
        } else {
            binding.lyDeviceSubtype.visibility = View.GONE
        }
        updateConfirmButton()
    }

    fun showPicker(list: ArrayList<NamedValue>) {
        // Later calls reuse the sheet and click handler built from the first list passed in.
        if (pickerPopup == null) {
            // A picked row's subtitle is the model code; the label is looked up again when shown.
            pickerPopup = ActionSheetListDialog2(
                this, list,
                object : OnActionItemClickListener {
                    override fun onActionItemClick(position: Int) {
                        showDeviceModel(list[position].subtitle, true)
                    }
                }
            )
        }
        pickerPopup?.show()
    }

    fun showDeviceModel(model: String?, visible: Boolean) {
        selectedModel = model
        subTypeRequired = visible
        if (visible) {
            binding.lyDeviceSubtype.visibility = View.VISIBLE
            if (model == null) {
                binding.tvSubdeviceType.setText(R.string.axiom_please_choose)
            } else {
                // Shows the raw model code when the lookup finds no entry or gives no display name
                // for the current custom-project flag.
                var label = model
                val enumInfo = ExtDeviceModelLookup.fromModel(model)
                if (enumInfo != null) {
                    label = enumInfo.getDisplayModel(hasCustomProject) ?: model
                }
                binding.tvSubdeviceType.text = label
            }
        } else {
            binding.lyDeviceSubtype.visibility = View.GONE
        }
        updateConfirmButton()
    }

    fun updateConfirmButton() {
        // For example, " ABC123456 " trims to 9 characters and counts as valid, while an
        // 8-character entry leaves the button disabled.
        val snVal = binding.etSerialNum.text.toString().trim().length == 9
        val codeVal = !selectedCode.isNullOrEmpty()
        val modelVal = when {
            !subTypeRequired -> true
            !selectedModel.isNullOrEmpty() -> true
            else -> false
        }
        binding.btnAdd.isEnabled = snVal && codeVal && modelVal
    }

    /**
     * i indexes items. The row's subtitle is stored as the type code and its title is shown. The
     * subtype resets, so the button stays off until the presenter's check and a model choice
     * settle it.
     */
    override fun onActionItemClick(i: Int) {
        selectedCode = items[i].subtitle
        selectedModel = null
        subTypeRequired = true
        binding.tvDeviceType.text = items[i].title
        updateConfirmButton()
        presenter.checkTypeCapability(selectedCode!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityManualAddAxiom2ComponentDeviceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        addRemoteCtrl = intent.getBooleanExtra("extra_add_remote_ctrl", false)
        deviceId = intent.getStringExtra("device_id_key")
        if (intent.hasExtra("user_id_key")) {
            // userId stays null when the extra is absent, so the -1 default appears only if the
            // key exists but holds no int.
            userId = intent.getIntExtra("user_id_key", -1)
        }
        fromSingleAlarm = intent.getBooleanExtra("INTENT_FROM_SINGLE_ALARM", false)

        // Same check as useV2Presenter, made here to choose which presenter class handles the
        // screen.
        presenter = if (DeviceConfigCache.getInstance().hasPermissionLevel())
            ManualAddDevicePresenterV2(this, this)
        else
            ManualAddDevicePresenter(this, this)

        binding.titleBar.setTitleRes(R.string.serial_input_text)
        binding.titleBar.addDefaultBackButton()

        binding.etSerialNum.setHint(R.string.k9CharDeviceSerial)
        // The 9-character cap matches the exact length that updateConfirmButton requires.
        binding.etSerialNum.filters = arrayOf(TextInputFilter(0), InputFilter.LengthFilter(9))
        binding.etSerialNum.addTextChangedListener(MultiTextWatcher(this, 4))

        // A passed-in device id prefills the serial and goes through the same filters and watcher
        // as typed text.
        deviceId?.let {
            binding.etSerialNum.setText(it)
        }
        // The index passed to ManualAddClickListener tells apart the add button (0), the type row
        // (1) and the subtype row (2).
        binding.btnAdd.setOnClickListener(ManualAddClickListener(this, 0))
        binding.lyDeviceType.setOnClickListener(ManualAddClickListener(this, 1))
        binding.lyDeviceSubtype.setOnClickListener(ManualAddClickListener(this, 2))
        // Sets the button's starting state, which covers a prefilled serial with no type chosen
        // yet.
        updateConfirmButton()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
