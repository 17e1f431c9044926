/*
 * Shows a bottom-sheet dialog that hosts a single wizard page for one operation on a device.
 * newInstance packs the device id, an optional sub-device serial and a wizard type int into the
 * arguments. initView reads the serial and type and dismisses the dialog for an unknown type, or
 * when there is no serial and the type is not HOST_INSTRUCTION. initData, run from
 * onActivityCreated, clears the factory's shared fragmentArrayMap, sets the title from the type
 * and adds the factory-built page to operate_container.
 */
package hik.common.os.axalarmmodule.wizard.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.core.os.BundleCompat

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.WizardTypeEnum
import hik.common.os.axalarmmodule.databinding.LayoutDeviceOperateFragmentAxalarmmoduleBinding
import hik.common.os.axalarmmodule.wizard.fragment.factory.WizardFragmentFactory

/**
 * 防区设备操作
 */
class DeviceOperateFragmentDialog : BaseBottomFragmentDialog() {

    /**
     * Read lazily on first use. requireArguments throws when the dialog has no arguments, and the
     * !! throws when the "INTENT_DEVICE_ID" entry is missing.
     */
    private val deviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }


    private var subDeviceSerial: String? = null
    private var operateTypeEnum: WizardTypeEnum? = null
    private var mCurrentFragment: BaseFragment? = null

    private lateinit var binding: LayoutDeviceOperateFragmentAxalarmmoduleBinding


    override fun getChildView(inflater: LayoutInflater): View = LayoutDeviceOperateFragmentAxalarmmoduleBinding.inflate(inflater)
        .apply {
            binding = this
        }.root

    override val title: String get() = ""


    override fun initView() {
        super.initView()
        subDeviceSerial = arguments?.getString("intent_sub_device_serial")
        // getInt returns 0 when the key is absent, so a missing type is resolved through
        // getWizardType(0); if that yields null, the check below dismisses the dialog.
        arguments?.getInt("INTENT_WIZARD_TYPE")?.let {
            operateTypeEnum = WizardTypeEnum.getWizardType(it)
        }

        if (operateTypeEnum == null) {
            dismiss()
            return
        }

        // Without a sub device only the host instruction can be shown
        if (subDeviceSerial.isNullOrEmpty()) {
            if (operateTypeEnum != WizardTypeEnum.HOST_INSTRUCTION) {
                dismiss()
            }
        }

    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixes the height at 640dp converted to pixels, full width, anchored to the bottom of the
        // window.
        setSize(WindowManager.LayoutParams.MATCH_PARENT, Util.dip2px(context, 640f), Gravity.BOTTOM)
    }
    private fun initData() {
        // fragmentArrayMap lives in the factory and is shared by all wizard dialogs, so entries
        // left from an earlier wizard are dropped before this page is created.
        WizardFragmentFactory.fragmentArrayMap.clear()
        operateTypeEnum?.let { setTitleResId(it.titleRes) }
        val fragment = if (null != operateTypeEnum) {
            // The step count and step index are passed as null because this dialog shows one page
            // rather than a sequence.
            WizardFragmentFactory.createFragment(operateTypeEnum!!.type, subDeviceSerial, null, null, deviceId)
        } else {
            null
        }
        if (null != fragment) {
            mCurrentFragment = fragment
            childFragmentManager.beginTransaction()
                .add(R.id.operate_container, fragment).commit()
        } else {
            // dismissAllowingStateLoss still dismisses when the host state has already been saved,
            // where a plain dismiss would throw.
            dismissAndRelease()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    fun dismissAndRelease() {
        dismissAllowingStateLoss()
    }

    override fun onTitleCloseClick() {
        // mCurrentFragment stays null if initData never added a page, and it is passed to the
        // factory as it is.
        WizardFragmentFactory.exitWizardConfig(mCurrentFragment)
    }

    companion object {


        /**
         * An empty or null seq limits the dialog to the HOST_INSTRUCTION type; any other
         * operateType is dismissed in initView.
         */
        fun newInstance(deviceId: DeviceId, seq: String?, operateType: Int): DeviceOperateFragmentDialog {
            val bundle = Bundle().apply {
                putParcelable("INTENT_DEVICE_ID", deviceId)
                putString("intent_sub_device_serial", seq)
                putInt("INTENT_WIZARD_TYPE", operateType)
            }
            return DeviceOperateFragmentDialog().also  {
                it.arguments = bundle
            }
        }

    }


}
