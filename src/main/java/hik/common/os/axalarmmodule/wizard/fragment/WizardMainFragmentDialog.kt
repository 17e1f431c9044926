/*
 * Runs a multi-step wizard inside a bottom-sheet dialog. newInstance stores the device id, serial,
 * device type, detector type string and an ordered list of wizard type ints, and initView reads
 * them back. initData, called from onActivityCreated, converts the ints to WizardTypeEnum steps,
 * builds one child fragment per step through WizardFragmentFactory, adds all of them hidden, then
 * shows the first. mCurrentPosition indexes fragmentTypeList: getWizardType moves it by one step
 * within the list bounds, and switchWizardStep swaps the visible fragment and updates the title
 * and the back arrow, looking pages up again in the factory's shared fragmentArrayMap.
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
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.constant.WizardTypeEnum
import hik.common.os.axalarmmodule.databinding.LayoutWizardMainFragmentAxalarmmoduleBinding
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestMultiFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.factory.WizardFragmentFactory
import hik.common.os.axalarmmodule.wizard.fragment.linksubsys.WizardLinkageSubSysFragmentDialog

class WizardMainFragmentDialog : BaseBottomFragmentDialog() {


    private val deviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    private var subDeviceSerial: String? = null
    private var devType: String? = null
    private var detectorType: DetectorType? = null
    private var mCurrentFragment: BaseFragment? = null

    /**
     * Ordered wizard steps; an index into this list is what mCurrentPosition holds and what each
     * page receives as its position.
     */
    private val fragmentTypeList = mutableListOf<WizardTypeEnum>()
    /**
     * Raw type ints from the arguments, kept in their given order, duplicates included.
     */
    private val typeIntList = arrayListOf<Int>()


    /**
     * Index of the visible step; at 0 the back arrow is hidden.
     */
    private var mCurrentPosition = 0

    private var jumpOperate: Int? = null

    private lateinit var binding: LayoutWizardMainFragmentAxalarmmoduleBinding

    override fun getChildView(inflater: LayoutInflater): View = LayoutWizardMainFragmentAxalarmmoduleBinding.inflate(inflater)
        .apply {
            binding = this
        }.root

    /**
     * Default title only; each step replaces it through setTitleResId in switchWizardStep.
     */
    override val title: String get() =  getString(R.string.ax_alarm_signal_test)

    override val titleLeftImgId: Int get() = R.drawable.title_back_axalarm



    override fun initView() {
        super.initView()
        subDeviceSerial = arguments?.getString("intent_sub_device_serial")
        devType = arguments?.getString("intent_ext_dev_type")
        arguments?.getString("intent_detector_type")?.let {
            detectorType = DetectorType.getDetectorType(it)
        }
        arguments?.getIntegerArrayList("intent_support_wizard_list")?.let {
            typeIntList.addAll(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSize(
            WindowManager.LayoutParams.MATCH_PARENT,
            Util.dip2px(context, 640f),
            Gravity.BOTTOM
        )
    }
    private fun initData() {
        WizardFragmentFactory.fragmentArrayMap.clear()
        fragmentTypeList.clear()
        // Ints that getWizardType does not recognize are skipped. For example, three ints with one
        // unknown give two steps, created with a total of 2 and indices 0 and 1.
        typeIntList.forEach {
            WizardTypeEnum.getWizardType(it)?.let { wizardTypeEnum ->
                fragmentTypeList.add(wizardTypeEnum)
            }
        }
        if (fragmentTypeList.isNotEmpty()) {
            val transaction = childFragmentManager.beginTransaction()
            fragmentTypeList.forEachIndexed { index, item ->
                val fragment = WizardFragmentFactory.createFragment(
                    item.type,
                    subDeviceSerial,
                    fragmentTypeList.size,
                    index,
                    deviceId,
                )
                // Every step is added under its enum tag and hidden in one transaction, so a step
                // becomes visible only through switchWizardStep.
                transaction.add(R.id.wizard_container, fragment, item.tag).hide(fragment)
            }
            transaction.commit()
            if (fragmentTypeList.isNotEmpty()) {
                mCurrentPosition = 0
                // The first step has nothing behind it, so the back arrow starts hidden.
                setTitleLeftImageVisibility(false)
                switchWizardStep(fragmentTypeList.first())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    fun dismissAndRelease() {
        dismissAllowingStateLoss()
    }

    /**
     * Moves one step and clamps the index to the list. With 3 steps, next at index 2 gives 3,
     * clamped back to 2, so the last step is returned again; back at 0 stays at 0. Expects a
     * non-empty list, since an empty one ends at fragmentTypeList[-1], which throws.
     */
    fun getWizardType(isNext: Boolean): WizardTypeEnum {
        if (isNext) {
            mCurrentPosition++
        } else {
            mCurrentPosition--
        }

        if (mCurrentPosition < 0) {
            mCurrentPosition = 0
        }

        if (mCurrentPosition >= fragmentTypeList.size) {
            mCurrentPosition = fragmentTypeList.size - 1
        }

        return fragmentTypeList[mCurrentPosition]
    }


    override fun onTitleCloseClick() {
        // The visible page always gets the exit call first; for device-test and linkage-subsystem
        // pages the handling ends there.
        WizardFragmentFactory.exitWizardConfig(mCurrentFragment)
        if (mCurrentFragment is WizardDeviceTestFragmentDialog
            || mCurrentFragment is WizardDeviceTestMultiFragmentDialog
            || mCurrentFragment is WizardLinkageSubSysFragmentDialog
        ) {
            return
        }

        // Otherwise the device page is also passed to the exit handling, WIZARD_DEVICE taking
        // precedence over WIZARD_DEVICE_MULTI; the map lookup can yield null.
        if (fragmentTypeList.contains(WizardTypeEnum.WIZARD_DEVICE)) {
            val wizardDeviceFragment = WizardFragmentFactory.fragmentArrayMap[WizardTypeEnum.WIZARD_DEVICE.type] as BaseFragment?
            WizardFragmentFactory.exitWizardConfig(wizardDeviceFragment)
        } else if (fragmentTypeList.contains(WizardTypeEnum.WIZARD_DEVICE_MULTI)) {
            val wizardDeviceFragment =
                WizardFragmentFactory.fragmentArrayMap[WizardTypeEnum.WIZARD_DEVICE_MULTI.type] as BaseFragment?
            WizardFragmentFactory.exitWizardConfig(wizardDeviceFragment)
        }
    }

    override fun onTitleLeftClick() {
        // The back arrow steps one page back, never below the first step.
        switchWizardStep(getWizardType(false))
    }

    fun switchWizardStep(wizardTypeEnum: WizardTypeEnum) {
        setTitleResId(wizardTypeEnum.titleRes)
        // Reads mCurrentPosition, so callers move the position (via getWizardType or initData)
        // before calling this.
        setTitleLeftImageVisibility(mCurrentPosition != 0)

        // Reuses the page the factory cached for this type and only creates a new one at the
        // current position when none is cached.
        var fragment =
            WizardFragmentFactory.fragmentArrayMap.get(wizardTypeEnum.type) as BaseFragment?
        if (null == fragment) {
            fragment =
                WizardFragmentFactory.createFragment(wizardTypeEnum.type, subDeviceSerial, fragmentTypeList.size, mCurrentPosition, deviceId)
        }

        // Showing the new page and hiding the previous one in the same transaction keeps only one
        // step visible.
        if (mCurrentFragment != null) {
            val ft = childFragmentManager.beginTransaction().show(fragment)
            ft.hide(mCurrentFragment!!).commit()
        } else {
            childFragmentManager.beginTransaction().show(fragment).commit()
        }
        mCurrentFragment = fragment
    }


    companion object {


        /**
         * The order of typeList sets the step order; a null or empty list leaves initData with no
         * steps, so no page is shown.
         */
        fun newInstance(
            deviceId: DeviceId,
            seq: String?, devType: String?, detectorTypeValue: String? = null, typeList: ArrayList<Int>? = null
        ): WizardMainFragmentDialog {

            val bundle = Bundle().apply {
                putParcelable("INTENT_DEVICE_ID", deviceId)
                putString("intent_sub_device_serial", seq)
                putString("intent_ext_dev_type", devType)
                putString("intent_detector_type", detectorTypeValue)
                putIntegerArrayList("intent_support_wizard_list", typeList)
            }
            return WizardMainFragmentDialog().also {
                it.arguments = bundle
            }
        }
    }
}
