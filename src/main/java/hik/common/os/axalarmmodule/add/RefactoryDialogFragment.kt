/*
 * Bottom-sheet dialog that shows an image and a formatted tip for a device model, then hands
 * control back to the hosting activity. newInstance stores the model, the showTip flag and the
 * DeviceId in the arguments. onCreate reads the model and the flag, and initView resolves the
 * model info, possibly through the device's runtime model relation data, before filling the views.
 * Both the complete button and the title close path call showAddDeviceDialog on the host with
 * showTip, then close.
 */
package hik.common.os.axalarmmodule.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.BundleCompat
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.utils.getFormatStringWithKey
import hik.common.os.axalarmmodule.utils.setImageWithName

class RefactoryDialogFragment : BaseBottomFragmentDialog() {
    private var ivImage: ImageView? = null
    private var tvText: TextView? = null
    private var btnComplete: Button? = null
    private var model: String? = null
    /**
     * Overwritten in onCreate, where it becomes false when there are no arguments.
     */
    private var showTip: Boolean = true

    override fun getChildView(inflater: LayoutInflater): View? {
        val rootView =
            inflater.inflate(R.layout.refactory_dialog_fragment_axalarm, null)
        ivImage = rootView.findViewById<ImageView>(R.id.iv_device)
        tvText = rootView.findViewById<TextView>(R.id.tv_tip)
        btnComplete = rootView.findViewById<Button>(R.id.btn_complete)
        return rootView
    }

    override val title: String? get() {
        return getString(R.string.ax_alarm_add_device)
    }

    override fun initView() {
        super.initView()
        val context = context
        if (context != null) {
            val deviceId = BundleCompat.getParcelable(
                requireArguments(),
                "INTENT_DEVICE_ID",
                DeviceId::class.java
            )
            var deviceModelInfo: ExtDeviceModelInfo?=null
            // Relation info is looked up only when the serial is non-empty. An empty serial leaves
            // it null, which falls back to a direct model lookup.
            val extModelRelationItemInfo= deviceId!!.deviceSerial.takeIf { it.isNotEmpty() }?.let {
                AlarmDeviceRuntimeRegistry.dataManager(it).modelRelationItemInfo
            }
            // Without usable relation data, the requested model is looked up as it is.
            if (extModelRelationItemInfo==null||!extModelRelationItemInfo.isAvailableExDeviceInfo){
                deviceModelInfo = ExtDeviceModelUtil.getDeviceModel(model, context)
            }else{
                // Models listed in originalModel are mapped through correspondRelationship,
                // falling back to the model itself; for example, a model mapped to another name
                // loads that other name's info. A model not listed leaves deviceModelInfo null,
                // and the views are left unfilled.
                if (extModelRelationItemInfo.originalModel.contains(model)) {
                    val correspondRelationship =
                        extModelRelationItemInfo.correspondRelationship[model] ?: model
                    deviceModelInfo = ExtDeviceModelUtil.getDeviceModel(correspondRelationship, context)
                }
            }

            // The image comes from factoryImgName, and the tip text fills formatText with the
            // factory time and number placeholders.
            deviceModelInfo?.let { model ->
                ivImage?.let { it.setImageWithName(model.factoryImgName) }
                tvText?.let {
                    it.text = getFormatStringWithKey(
                        model.formatText,
                        model.factoryTimePlaceHolder,
                        model.factoryNumPlaceHolder
                    )
                }
            }
        }
        btnComplete?.setOnClickListener {
            // 完成
            onCompleteClick(it)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = arguments?.getString("INTENT_DEVICE_MODEL")
        showTip = arguments?.getBoolean("INTENT_ADD_DEVICE_SHOW_TIP") ?: false
    }

    /**
     * 完成
     */
    private fun onCompleteClick(view: View) {
        onTitleCloseClick()
    }

    override fun onTitleCloseClick() {
        // The host is notified before super closes the dialog. Hosts that don't implement
        // ShowAddDeviceInterface get no callback.
        val activity = activity
        if (activity is ShowAddDeviceInterface) {
            activity.showAddDeviceDialog(showTip)
        }
        super.onTitleCloseClick()
    }

    companion object {
        fun newInstance(
            model: String,
            showTip: Boolean,
            deviceId: DeviceId
        ): RefactoryDialogFragment {
            val bundle = Bundle()
            bundle.putString("INTENT_DEVICE_MODEL", model)
            bundle.putBoolean("INTENT_ADD_DEVICE_SHOW_TIP", showTip)
            bundle.putParcelable("INTENT_DEVICE_ID", deviceId)
            val fragment = RefactoryDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
