/*
 * Shows reset instructions for alarm-host style devices. After the view is created, initView picks
 * an image and intro text from deviceType and wires the reset button. A click on that button goes
 * to onCompleteReset in the base class, which forwards to the delegate. deviceType and isYSDev
 * must be set through getInstance before the view is created, because initView reads deviceType
 * then.
 */
package hik.common.os.deviceaccess.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.FragmentResetAlarmHostIntroduceBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

class HowToResetAlarmHostFragment : HowToResetFragment(), View.OnClickListener {
    private lateinit var binding: FragmentResetAlarmHostIntroduceBinding
    private fun initView() {
        // ALARM_AX2 chooses among three images by checking isM2AXPro and then isM2HAXPro on the
        // shared AddDeviceDataInstance. Any other type uses its bigDeviceImage, and a null type or
        // a null image leaves the image untouched.
        when (deviceType) {
            AddDeviceType.AXIOM_HUB -> binding.deviceImageIv.setImageResource(R.drawable.add_axiom_reset)
            AddDeviceType.ALARM_AX2 -> {
                if (AddDeviceDataInstance.instance.isM2AXPro()) {
                    binding.deviceImageIv.setImageResource(R.drawable.ax2_m2_reset)
                } else if (AddDeviceDataInstance.instance.isM2HAXPro()) {
                    binding.deviceImageIv.setImageResource(R.drawable.ax2_m2h_reset)
                } else {
                    binding.deviceImageIv.setImageResource(R.drawable.axiom2_reset_device)
                }
            }
            AddDeviceType.SOLAR_IPC -> binding.deviceImageIv.setImageResource(R.drawable.reset_solar_ipc)
            else -> deviceType?.bigDeviceImage?.let {
                binding.deviceImageIv.setImageResource(it)
            }
        }

        // ALARM_AX2 and SOLAR_IPC hide the common intro, show tvIntroduceAx2 with their own text
        // and relabel the button to complete_txt. All other types show the common intro and keep
        // the button's existing text.
        when (deviceType) {
            AddDeviceType.ALARM_AX2 -> {
                binding.commonIntroduceTv.visibility = View.GONE
                binding.tvIntroduceAx2.visibility = View.VISIBLE
                binding.tvIntroduceAx2.setText(R.string.reset_introduce_ax2)
                binding.resetTv.setText(R.string.complete_txt)
            }
            AddDeviceType.SOLAR_IPC -> {
                binding.commonIntroduceTv.visibility = View.GONE
                binding.tvIntroduceAx2.visibility = View.VISIBLE
                binding.tvIntroduceAx2.setText(R.string.solar_add_reset)
                binding.resetTv.setText(R.string.complete_txt)
            }
            else -> {
                binding.commonIntroduceTv.visibility = View.VISIBLE
                binding.tvIntroduceAx2.visibility = View.GONE
            }
        }
        deviceType?.deviceTypeName?.let {
            binding.deviceNameTv.setText(it)
        }
        binding.resetTv.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Only the reset_tv id is handled; a click from any other view this listener is attached
        // to does nothing.
        when (view.id) {
            R.id.reset_tv -> {
                onCompleteReset()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentResetAlarmHostIntroduceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here, after onCreateView has assigned binding, because it touches the
        // views in binding.
        initView()
    }

    companion object {
        fun getInstance(
            deviceType: AddDeviceType?,
            isYSDev: Boolean
        ): HowToResetAlarmHostFragment {
            // The values are set as plain properties on a new instance, not placed in the fragment
            // arguments bundle.
            return HowToResetAlarmHostFragment().apply {
                this.deviceType = deviceType
                this.isYSDev = isYSDev
            }
        }
    }
}
