/*
 * Shows fixed reset instructions for an entrance device: one restart picture and two introduction
 * texts, with the device name hidden. initView runs from onViewCreated after onCreateView has
 * inflated the binding, and reset_tv clicks go through onClick to onCompleteReset. getInstance
 * stores deviceType and isYSDev, but initView does not read them.
 */
package hik.common.os.deviceaccess.reset

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.databinding.FragmentResetEntranceIntroduceBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

class HowResetEntranceFragment : HowToResetFragment(), View.OnClickListener {

    private lateinit var binding: FragmentResetEntranceIntroduceBinding

    private fun initView() {
        // On a pad the image keeps its own size and is centered instead of using the layout's
        // dimensions. The cast needs the image's parent to be a LinearLayout, and requestLayout
        // applies the change.
        if (isPad()) {
            val layoutParams = binding.deviceImageIv.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL
            binding.rootLayout.requestLayout()
        }
        binding.deviceImageIv.setImageResource(R.drawable.entrance_restart)
        // INVISIBLE rather than GONE, so the name's space stays in the layout.
        binding.deviceNameTv.visibility = View.INVISIBLE

        binding.entranceResetIntroduce1.visibility = View.VISIBLE
        binding.entranceResetIntroduce2.visibility = View.VISIBLE
        binding.resetTv.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.reset_tv) {
            onCompleteReset()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentResetEntranceIntroduceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    companion object {
        fun getInstance(deviceType: AddDeviceType?, isYsDev: Boolean): HowResetEntranceFragment {
            val wiredIPCFragment = HowResetEntranceFragment()
            wiredIPCFragment.deviceType = deviceType
            wiredIPCFragment.isYSDev = isYsDev
            return wiredIPCFragment
        }
    }
}
