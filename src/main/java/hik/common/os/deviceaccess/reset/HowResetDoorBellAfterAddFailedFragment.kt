/*
 * Shows doorbell reset instructions after a failed add. getInstance sets the inherited deviceType
 * and isYSDev fields on the new fragment. initView then chooses between a static device image and
 * a GIF and fills in the device name. The Next button hands control to onCompleteReset.
 */
package hik.common.os.deviceaccess.reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.databinding.FragmentResetDoorBellAfterAddFailedBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

class HowResetDoorBellAfterAddFailedFragment : HowToResetFragment(), View.OnClickListener {

    private lateinit var binding: FragmentResetDoorBellAfterAddFailedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentResetDoorBellAfterAddFailedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // YS_DOORBELL and YS_DS_HD both get the YS tip text and their own static image with the
        // GIF hidden. Any other type, including null, only shows the GIF and keeps the layout's
        // default tip.
        if (deviceType == AddDeviceType.YS_DOORBELL) {
            binding.doorbellResetTips.setText(R.string.add_ys_doorbell_in_reset_page_tips)
            // deviceImageIv and gifIv are nullable in the binding, so each safe call is skipped
            // when that view is absent.
            binding.deviceImageIv?.visibility = View.VISIBLE
            binding.deviceImageIv?.setImageResource(AddDeviceType.YS_DOORBELL.bigDeviceImage)
            binding.gifIv?.visibility = View.GONE
        } else if (deviceType == AddDeviceType.YS_DS_HD) {
            binding.doorbellResetTips.setText(R.string.add_ys_doorbell_in_reset_page_tips)
            binding.deviceImageIv?.visibility = View.VISIBLE
            binding.deviceImageIv?.setImageResource(AddDeviceType.YS_DS_HD.bigDeviceImage)
            binding.gifIv?.visibility = View.GONE
        } else {
            binding.gifIv?.visibility = View.VISIBLE
        }
        // With a null deviceType the name view keeps its layout text.
        deviceType?.let {
            binding.deviceNameTv.setText(it.deviceTypeName)
        }
        binding.nextBtn.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Only next_btn is registered with this listener, so the id check makes other views do
        // nothing.
        if (view.id == R.id.next_btn) {
            onCompleteReset()
        }
    }

    companion object {
        /**
         * Sets the fields straight on the new instance; isYSDev is stored for the parent and not
         * read in this fragment.
         */
        fun getInstance(deviceType: AddDeviceType?, isYSDev: Boolean): HowResetDoorBellAfterAddFailedFragment {
            val fragment = HowResetDoorBellAfterAddFailedFragment()
            fragment.deviceType = deviceType
            fragment.isYSDev = isYSDev
            return fragment
        }
    }
}
