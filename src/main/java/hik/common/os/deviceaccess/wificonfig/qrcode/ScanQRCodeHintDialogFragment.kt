/*
 * A dialog that shows a scan-QR animation with an acknowledge button and, in some cases, a
 * doorbell hint. The mode decides the hint. With 0 the hint is shown only when the shared
 * AddDeviceDataInstance type is DOORBELL_FIRST_GENERAL_WIRELESS. With 1 it is hidden. Any other
 * value leaves the hint as the layout defines it. Tapping the acknowledge button dismisses the
 * dialog.
 */
package hik.common.os.deviceaccess.wificonfig.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.unionlib.page.BaseDialog
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.WifiqrScanHintDialogBinding
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

/**
 * 扫描二维码提示框
 * @property mode Int  提示框模式。 0：无线门铃显示门铃提示、1：隐藏门铃提示
 */
class ScanQRCodeHintDialogFragment : BaseDialog(), View.OnClickListener {
    /**
     * Defaults to 1, which hides the hint. getInstance sets it before the view is built, and
     * initView reads it.
     */
    var mode = 1
    private lateinit var binding: WifiqrScanHintDialogBinding

    companion object {
        fun getInstance(mode: Int): ScanQRCodeHintDialogFragment {
            return ScanQRCodeHintDialogFragment().apply {
                this.mode = mode
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = WifiqrScanHintDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Full width with 50 px side padding, applied once the view exists.
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(50, 0, 50, 0)

        binding.gifIv.setMediaKey("saoyisao.gif")

        // In mode 0 with any other device type, the hint keeps its visibility from the layout.
        when (mode) {
            0 -> {
                val deviceType = AddDeviceDataInstance.instance.addDeviceType
                if (deviceType != null && deviceType == AddDeviceType.DOORBELL_FIRST_GENERAL_WIRELESS) {
                    binding.doorbellHint.visibility = View.VISIBLE
                }
            }
            1 -> binding.doorbellHint.visibility = View.GONE
        }
        binding.iKnowBtn.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.i_know_btn) {
            dismissAllowingStateLoss()
        }
    }
}
