/*
 * Shows a full-screen, frameless dialog that the user cannot cancel, which tracks an arm or disarm
 * operation on a device. onCreate reads the device id, subsystem id, arm way, flag, operate
 * password and subsystem id list from the arguments and passes them to a new ArmProcessPresenter.
 * onViewCreated wires the arm and disarm links and starts the first status request. The presenter
 * then calls back into showTime and dismissAndDestroy.
 */
package com.hikvision.hikconnect.axiom2.main

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseDialog
import com.hikvision.hikconnect.axiom2.databinding.ArmProcessFragmentAxiom2ComponentBinding
import ezpm.armprocess.ArmClickListener
import ezpm.graphics.VectorPathUtils
import app.util4.AppLogger
import app.util4.DeviceConfigCache

/**
 * Description：武装进度
 */
class ArmProcessDialogFragment : BaseDialog() {

    lateinit var deviceId: String
    private var subSysId: Int = -1
    internal var armWay: String? = null
    private var flag: Int = 1
    private var operatePwd: String? = null

    internal var presenter: ArmProcessPresenter? = null
    internal var binding: ArmProcessFragmentAxiom2ComponentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments exist but lack this key, Bundle.getInt yields 0, not -1; -1 applies only
        // when there are no arguments at all.
        subSysId = arguments?.getInt("sub_sys_id_key") ?: -1
        armWay = arguments?.getString("arm_way_key")
        // With no device id passed, the cache's current key is used, or its empty fallback.
        deviceId = arguments?.getString("device_id_key")
            ?: DeviceConfigCache.getInstance().currentKeyOrEmpty
        flag = arguments?.getInt("flag_key", 1) ?: 1
        operatePwd = arguments?.getString("operate_pwd_key")
        val subSysIdList = arguments?.getIntegerArrayList("sub_sys_id_list_key") ?: ArrayList()

        presenter = ArmProcessPresenter(this, subSysId, requireContext(), deviceId, flag, operatePwd, subSysIdList, armWay)
        // Back presses and outside taps do not close the dialog.
        isCancelable = false
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.run {
            with(VectorPathUtils) { setWindowBackgroundColor(Color.TRANSPARENT) }
        }
        // A zero dim together with the transparent background leaves the screen behind undimmed.
        dialog?.window?.setDimAmount(0.0f)
        return inflater.inflate(R.layout.arm_process_fragment_axiom2_component, container, false)
                .also { binding = ArmProcessFragmentAxiom2ComponentBinding.bind(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Window attributes are changed on a copy and then assigned back, which is what makes the
        // full-screen size take effect.
        dialog?.window?.attributes?.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog?.window?.attributes = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is set in onCreateView and cleared only in onDestroy, so these !! calls hold
        // between those two points.
        binding!!.tvDisarm.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding!!.tvArm.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding!!.tvDisarm.setOnClickListener(ArmClickListener(this, 0))
        binding!!.tvArm.setOnClickListener(ArmClickListener(this, 1))
        presenter?.run {
            // -1 and -2 query the whole subsystem list, any other id only that subsystem
            if (subSysId == -1 || subSysId == -2) {
                requestArmStatusForSubSystems(true)
            } else {
                requestArmStatusForSubSystem(true)
            }
        }
    }

    fun showTime(time: Int) {
        val timeView = binding!!.tvTime
        AppLogger.logDebug("更新时间，time=${time},false")
        // Negative times are logged but leave the shown text unchanged.
        if (time >= 0) {
            timeView.text = time.toString()
        }
    }

    /**
     * dismissAllowingStateLoss still works after state is saved; presenter.onDestroy then drops
     * pending handler messages.
     */
    fun dismissAndDestroy() {
        dismissWaitingDialog()
        dismissAllowingStateLoss()
        presenter?.onDestroy()
    }
}
