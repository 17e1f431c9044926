/*
 * A full-screen dialog that the user cannot cancel. It passes arm and disarm taps for a list of
 * subsystem ids to ArmDelayPresenter and shows what the presenter reports back: a countdown, a
 * status text, the arm link and finally exit. newInstance writes the arguments and onCreate reads
 * them and builds the presenter. onViewCreated then starts the first status query, and a
 * registered ArmFinishCallBackListener learns when the dialog closes.
 */
package hik.common.os.axalarmmodule.main.subsystem

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.ArmWay
import hik.common.os.axalarmmodule.databinding.ArmDelayFragmentAxalarmmoduleBinding

/**
 * @describe 延时布防对话框
 */
class ArmDelayDialogFragment : BaseDialog(), ArmDelayContract.View {
    private lateinit var binding: ArmDelayFragmentAxalarmmoduleBinding
    /**
     * Lazy, so it is first read when onCreate builds the presenter. The !! throws if the argument
     * is absent, and newInstance always puts it.
     */
    private val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    private var subSystemList: ArrayList<Int>? = null
    private var presenter: ArmDelayPresenter? = null
    private var armFinishCallBack: ArmFinishCallBackListener? = null

    /**
     * The defaults apply until onCreate reads the arguments that newInstance stored.
     */
    private var armProcess = true
    private var armType: String = ArmWay.AWAY.value

    companion object {
        fun newInstance(
            subsysIds: ArrayList<Int>?,
            armProcess: Boolean,
            armType: String,
            deviceId: DeviceId,
        ): ArmDelayDialogFragment = ArmDelayDialogFragment().apply {
            // The keys must match the ones read in onCreate and in the deviceId delegate.
            this.arguments = Bundle().apply {
                putIntegerArrayList("intent_sub_system_id", subsysIds)
                putBoolean("INTENT_ARM_PROCESS", armProcess)
                putString("INTENT_ARM_TYPE", armType)
                putParcelable("INTENT_DEVICE_ID", deviceId)
            }
        }
    }

    private fun initView() {
        binding.tvDisarm.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvArm.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.tvDisarm.setOnClickListener { presenter?.disarm(subSystemList) }
        binding.tvArm.setOnClickListener { presenter?.arm(subSystemList) }
    }

    override fun showArm() {
        // Only reveals the link, and never hides it again once it is shown.
        if (binding.tvArm.isVisible) return
        binding.tvArm.visibility = View.VISIBLE
    }

    /**
     * Closes the waiting dialog and notifies the listener before dismissing. The
     * allowing-state-loss dismissal still works after the state has been saved. The presenter is
     * torn down last.
     */
    override fun exit() {
        dismissWaitingDialog()
        armFinishCallBack?.onArmFinish()
        dismissAllowingStateLoss()
        presenter?.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subSystemList = arguments?.getIntegerArrayList("intent_sub_system_id")
        // getBoolean returns false for a missing key, so the true fallback only applies when there
        // are no arguments at all.
        armProcess = arguments?.getBoolean("INTENT_ARM_PROCESS") ?: true
        armType = arguments?.getString("INTENT_ARM_TYPE") ?: ArmWay.AWAY.value
        // With cancel disabled, the dialog closes only through exit().
        this.isCancelable = false
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
        // Without a context no presenter is created, and every presenter?.call in this class then
        // does nothing.
        context?.let { presenter = ArmDelayPresenter(this, it, armType, deviceId) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ArmDelayFragmentAxalarmmoduleBinding.inflate(inflater, container, false)
        // The transparent background and zero dim let the layout's own drawing fill the screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setDimAmount(0f)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the window's attributes can be resized only once the dialog
        // window exists.
        val layoutParams: WindowManager.LayoutParams? = dialog?.window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = layoutParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Passes true for init along with the armProcess flag from the arguments, which marks this
        // as the opening status query.
        presenter?.getSubSystemArmStatus(subSystemList, true,armProcess)
    }

    fun setArmFinishCallBackListener(listener: ArmFinishCallBackListener) {
        this.armFinishCallBack = listener
    }

    override fun showTimeCountDown(time: Int) {
        // The time box stays hidden until the first tick arrives, and then the latest value
        // replaces the text.
        if (!binding.rlyTime.isVisible) binding.rlyTime.visibility = View.VISIBLE
        binding.tvTime.text = "$time"
    }

    override fun showArmResult(result: String) {
        binding.tvStatus?.visibility = View.VISIBLE
        binding.tvStatus?.text = result
    }

    interface ArmFinishCallBackListener {
        fun onArmFinish()
    }
}
