/*
 * Shows reset instructions for a wireless IPC, or for the thermal detector when deviceType is
 * THERMAL_DETECTOR, setting the name, picture and tip text to match. onCreateView inflates the
 * binding, onViewCreated then calls initView, and reset_tv clicks go through onClick to
 * onCompleteReset. getInstance sets deviceType and isYSDev before the fragment is shown.
 */
package hik.common.os.deviceaccess.reset

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.databinding.FragmentResetWirelessIpcIntroduceBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

class HowResetWirelessIpcFragment : HowToResetFragment(), View.OnClickListener {

    private lateinit var binding: FragmentResetWirelessIpcIntroduceBinding

    private fun initView() {
        // Same pad adjustment as the entrance page: the image wraps its content and is centered,
        // which requires a LinearLayout parent.
        if (isPad()) {
            val layoutParams = binding.deviceImageIv.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            binding.rootLayout.requestLayout()
        }
        // Only THERMAL_DETECTOR gets its own texts; any other type, null included, gets the
        // generic wireless IPC name, image and tip.
        if (deviceType == AddDeviceType.THERMAL_DETECTOR) {
            binding.deviceNameTv.setText(AddDeviceType.THERMAL_DETECTOR.deviceTypeName)
            binding.deviceImageIv.setImageResource(R.drawable.thermal_reset)
            binding.tvIpcResetIntroduce.setText(R.string.thermal_reset_device_tip)
        } else {
            binding.deviceNameTv.setText(R.string.wireless_ipc)
            binding.deviceImageIv.setImageResource(R.drawable.ipc_reset)
            binding.tvIpcResetIntroduce.setText(R.string.ipc_reset_introduce1)
        }
        binding.resetTv.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.reset_tv) {
            onCompleteReset()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentResetWirelessIpcIntroduceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        /**
         * deviceType must be set here before the view is created, since initView reads it only
         * once.
         */
        fun getInstance(deviceType: AddDeviceType?, isYsDev: Boolean): HowResetWirelessIpcFragment {
            val wiredIPCFragment = HowResetWirelessIpcFragment()
            wiredIPCFragment.deviceType = deviceType
            wiredIPCFragment.isYSDev = isYsDev
            return wiredIPCFragment
        }
    }
}
