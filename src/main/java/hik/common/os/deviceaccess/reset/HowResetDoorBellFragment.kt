/*
 * Shows reset instructions for doorbell and chime devices, choosing the title, tip text and
 * picture from the inherited deviceType. onCreateView inflates the binding, then onViewCreated
 * calls initView. initView first sets the title in a when over the type, then, in a separate if
 * chain, swaps the animated gif for a static image on the YS models. A tap on reset_tv goes
 * through onClick to the inherited onCompleteReset. Instances come from getInstance, which sets
 * deviceType and isYSDev on the new fragment before it is shown.
 */
package hik.common.os.deviceaccess.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.databinding.FragmentResetDoorBellIntroduceBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

class HowResetDoorBellFragment :
    HowToResetFragment(),
    View.OnClickListener {

    /**
     * Assigned in onCreateView; reading it before then throws, which is why initView runs only
     * from onViewCreated.
     */
    private lateinit var binding: FragmentResetDoorBellIntroduceBinding

    private fun initView() {
        // This step sets only the title, plus the tips for the second-generation doorbell; a null
        // or unlisted type leaves the layout's default text in place.
        when (deviceType) {
            AddDeviceType.DOORBELL_FIRST_GENERAL_WIRELESS ->
                deviceType?.run {
                    binding.deviceNameTv.setText(this.deviceTypeName)
                }

            // This type falls through to the final else of the if chain below, so these tips stay
            // and the gif is shown.
            AddDeviceType.DOORBELL_SECOND_GENERAL -> {
                binding.deviceNameTv.setText(R.string.add_doorbell_device)
                binding.doorbellResetTips.setText(R.string.device_doorbell_ap_reset_introduce)
            }
            AddDeviceType.YS_DOORBELL,
            AddDeviceType.YS_DOORBELL_C,
            AddDeviceType.YS_CHIME,
            AddDeviceType.YS_CHIME_DS_HDWC,
            AddDeviceType.YS_DS_HD,
            AddDeviceType.YS_DS_HD2,
            AddDeviceType.OBLATIX_YS_LC1,
            AddDeviceType.CUSTOM_YS_LC1 ->
                deviceType?.run {
                    binding.deviceNameTv.setText(this.deviceTypeName)
                }

            else -> {
            }
        }

        // Only the types listed in this chain hide the gif and show a static image; every other
        // type, null included, keeps the gif visible. For example, YS_DOORBELL_C shows its own
        // bigDeviceImage here.
        if (deviceType == AddDeviceType.YS_DOORBELL ||
            deviceType == AddDeviceType.YS_DOORBELL_C ||
            deviceType == AddDeviceType.YS_DS_HD2
        ) {
            binding.doorbellResetTips.setText(R.string.add_ys_doorbell_in_reset_page_tips)
            binding.deviceImageIv.visibility = View.VISIBLE
            binding.deviceImageIv.setImageResource(deviceType?.bigDeviceImage ?: AddDeviceType.YS_DOORBELL.bigDeviceImage)
            binding.gifIv.visibility = View.GONE
        } else if (deviceType == AddDeviceType.YS_DS_HD) {
            binding.doorbellResetTips.setText(R.string.add_ys_doorbell_in_reset_page_tips)
            binding.deviceImageIv.visibility = View.VISIBLE
            binding.deviceImageIv.setImageResource(AddDeviceType.YS_DS_HD.bigDeviceImage)
            binding.gifIv.visibility = View.GONE
        } else if (deviceType == AddDeviceType.OBLATIX_YS_LC1 || deviceType == AddDeviceType.CUSTOM_YS_LC1) {
            binding.doorbellResetTips.setText(R.string.add_ys_doorbell_in_reset_page_tips)
            binding.deviceImageIv.visibility = View.VISIBLE
            binding.deviceImageIv.setImageResource(AddDeviceType.OBLATIX_YS_LC1.bigDeviceImage)
            binding.gifIv.visibility = View.GONE
        } else if (deviceType == AddDeviceType.YS_CHIME || deviceType == AddDeviceType.YS_CHIME_DS_HDWC) {
            // Both chime variants use YS_CHIME's introduction text, but each keeps its own image.
            binding.doorbellResetTips.setText(AddDeviceType.YS_CHIME.initIntroduce)
            binding.deviceImageIv.visibility = View.VISIBLE
            binding.deviceImageIv.setImageResource(
                deviceType?.bigDeviceImage
                    ?: AddDeviceType.YS_DOORBELL.bigDeviceImage,
            )
            binding.gifIv.visibility = View.GONE
        } else {
            binding.gifIv.visibility = View.VISIBLE
        }

        binding.resetTv.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // reset_tv is the only view given this listener here; clicks from any other id do nothing.
        if (view.id == R.id.reset_tv) {
            onCompleteReset()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentResetDoorBellIntroduceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    companion object {
        /**
         * Sets the inherited fields directly on the new instance, before any lifecycle callback,
         * so initView can read them.
         */
        fun getInstance(
            deviceType: AddDeviceType?,
            isYsDev: Boolean,
        ): HowResetDoorBellFragment {
            val wiredIPCFragment = HowResetDoorBellFragment()
            wiredIPCFragment.deviceType = deviceType
            wiredIPCFragment.isYSDev = isYsDev
            return wiredIPCFragment
        }
    }
}
