/*
 * Shows a bottom-sheet dialog with a list of device fault check items, in one of two modes chosen
 * by a type value stored in the fragment arguments. In arm-check mode, newInstance stores a
 * FaultCheck whose msg JSON is parsed into the list, and each button reports to
 * ArmCheckResultListener before dismissing. In search-check mode, the search area shows first.
 * Once the dialog is resumed, onCreate hands searchCheckCallBack a SearchCheckResultListener, and
 * the caller's later result either switches to the list or keeps the search area.
 */
package hik.common.os.axalarmmodule.common.dialog

import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.databinding.FragmentFaultCheckAxalarmmoduleCommonBinding
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.Util
import java.io.Serializable

class DeviceFaultCheckBottomFragmentDialog : BaseBottomFragmentDialog() {
    /**
     * Inflated on first access, so getChildView, initView and the search result callback all work
     * on the same view tree.
     */
    private val binding by lazy { FragmentFaultCheckAxalarmmoduleCommonBinding.inflate(layoutInflater) }
    var adapter: DeviceFaultCheckAdapter? = null
    var armCheckCallBack: ArmCheckResultListener? = null
    var customTitle: String? = null

    /**
     * Read only once, when the lifecycle first reaches resumed, so it must be assigned before
     * then. If it is null at that point, no result ever arrives and the search area stays on
     * screen.
     */
    var searchCheckCallBack: ((SearchCheckResultListener) -> Unit)? = null

    interface SearchCheckResultListener {
        /**
         * On success a null faultList leaves the adapter's current items unchanged.
         */
        fun onSearchCheckResult(isSuccess: Boolean, faultList: List<DeviceFaultCheckItem>? = null)
    }

    interface ArmCheckResultListener {
        fun onConfirmClick()
        fun onCancelClick()
    }

    /**
     * msg holds a JSON list of DeviceFaultCheckItem. armWithFault chooses between the continue-arm
     * prompt with confirm and cancel buttons and the stop-arm prompt with a single acknowledge
     * button. It is Serializable so it can travel in the arguments Bundle.
     */
    @Keep
    data class FaultCheck(val msg: String, val armWithFault: Boolean = false) : Serializable

    fun setArmCheckResultListener(listener: ArmCheckResultListener?) {
        this.armCheckCallBack = listener
    }

    fun setTitle(title: String?) {
        this.customTitle = title
    }

    companion object {
        const val ARM_CHECK_TYPE = 1
        const val SEARCH_CHECK_TYPE = 2
        private const val KEY_FAULT_CHECK = "faultCheck"
        private const val KEY_CHECK_TYPE = "checkType"
        /**
         * faultCheck is stored only when non-null. Without it, initView finds no entry and leaves
         * the arm-check list empty.
         */
        fun newInstance(
            checkType: Int = SEARCH_CHECK_TYPE,
            faultCheck: FaultCheck? = null
        ) = DeviceFaultCheckBottomFragmentDialog().apply {
            arguments = Bundle().apply {
                putInt(KEY_CHECK_TYPE, checkType)
                faultCheck?.let {
                    putSerializable(KEY_FAULT_CHECK, faultCheck)
                }
            }
        }
    }

    override fun getChildView(inflater: LayoutInflater): View {

        return binding.root
    }

    override val title: String get() = ""

    // The typed getSerializable(String, Class) overload exists only from API 33 on
    private inline fun <reified T : Serializable> Bundle.getSerializableSafe(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializable(key) as? T
        }

    override fun initView() {
        super.initView()

        // checkType is null when there are no arguments. Any value other than ARM_CHECK_TYPE, null
        // included, takes the search layout.
        val checkType = arguments?.getInt(KEY_CHECK_TYPE, SEARCH_CHECK_TYPE)
        val fault: FaultCheck? = arguments?.getSerializableSafe(KEY_FAULT_CHECK)
        binding.tvFaultSearchList.layoutManager = LinearLayoutManager(context)
        adapter = DeviceFaultCheckAdapter()
        binding.tvFaultSearchList.adapter = adapter
        if (checkType == ARM_CHECK_TYPE) {
            binding.flSearch.visibility = View.GONE
            binding.tvFaultSearchList.visibility = View.VISIBLE
            binding.llBottomContent.visibility = View.VISIBLE
            binding.titleImg.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            setTitleRightImageVisibility(false)

            fault?.let {
                // The parsed list is asserted non-null, so msg must parse as a JSON list for the
                // dialog to open.
                val list = JsonUtils.fromJsonToList(fault.msg, DeviceFaultCheckItem::class.java)
                adapter?.updateData(list!!)
                // When armWithFault is false, the else branch below also hides the confirm button
                // and swaps cancel for the acknowledge button.
                binding.btnFaultConfirm.visibility = if (fault.armWithFault) View.VISIBLE else View.GONE
                if (fault.armWithFault) {
                    binding.titleImg.setImageResource(R.drawable.fault_check_normal_icon)
                    binding.titleText.text = getString(R.string.ax_alarm_fault_continue_arm_tip)
                } else {
                    binding.btnFaultKnow.visibility = View.VISIBLE
                    binding.btnFaultCancel.visibility = View.GONE
                    binding.btnFaultConfirm.visibility = View.GONE
                    binding.titleImg.setImageResource(R.drawable.fault_check_arm_icon)
                    binding.titleText.text = getString(R.string.ax_alarm_fault_stop_arm_tip)
                }

            }
            // Every button reports to armCheckCallBack, if one is set, and then dismisses.
            // dismissAllowingStateLoss avoids an exception when the click lands after the instance
            // state was saved.
            binding.btnFaultConfirm.setOnClickListener { view ->
                armCheckCallBack?.onConfirmClick()
                dismissAllowingStateLoss()
            }
            binding.btnFaultCancel.setOnClickListener { view ->
                armCheckCallBack?.onCancelClick()
                dismissAllowingStateLoss()
            }
            // The acknowledge button reports through onCancelClick, the same as cancel.
            binding.btnFaultKnow.setOnClickListener { view ->
                armCheckCallBack?.onCancelClick()
                dismissAllowingStateLoss()
            }
        } else {
            binding.flSearch.visibility = View.VISIBLE
            binding.tvFaultSearchList.visibility = View.GONE
            binding.llBottomContent.visibility = View.GONE
            binding.titleImg.visibility = View.GONE
            binding.titleText.visibility = View.GONE
        }


        // Makes long text in tvFaultSearch scroll inside its own bounds.
        binding.tvFaultSearch.movementMethod = ScrollingMovementMethod.getInstance()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The height is 650 dp converted to pixels, and the sheet is anchored to the bottom of the
        // screen.
        setSize(-1, Util.dip2px(context, 650f), Gravity.BOTTOM)
        // Waits until the dialog is resumed before handing the listener to the caller, so results
        // are applied to a dialog that is already on screen.
        lifecycleScope.launchWhenResumed {
            searchCheckCallBack?.invoke(object : SearchCheckResultListener {
                override fun onSearchCheckResult(
                    isSuccess: Boolean,
                    faultList: List<DeviceFaultCheckItem>?
                ) {
                    // Success stops the lottie animation, replaces the search frame with the list,
                    // and shows the header with the arm-top text.
                    if (isSuccess) {
                        binding.tvFaultSearch.visibility = View.GONE
                        binding.tvFaultSearchList.visibility = View.VISIBLE
                        binding.lottieAnimationView.cancelAnimation()
                        binding.flSearch.visibility = View.GONE
                        faultList?.let { adapter?.updateData(it) }
                        binding.titleImg.visibility = View.VISIBLE
                        binding.titleText.visibility = View.VISIBLE

                        binding.titleImg.setImageResource(R.drawable.fault_check_normal_icon)

                        binding.titleText.text =
                            getString(R.string.ax_alarm_fault_arm_top)
                    } else {
                        // On failure the search frame stays visible but its text and the list are
                        // hidden, and the animation is not cancelled.
                        binding.flSearch.visibility = View.VISIBLE
                        binding.tvFaultSearch.visibility = View.GONE
                        binding.tvFaultSearchList.visibility = View.GONE
                    }
                }
            })
        }
    }

    override fun onTitleCloseClick() {
        super.onTitleCloseClick()
        // Closing from the title bar also notifies the base class's onDialogDismissListener, when
        // one is set.
        onDialogDismissListener?.onDialogDismissed()
    }
}
