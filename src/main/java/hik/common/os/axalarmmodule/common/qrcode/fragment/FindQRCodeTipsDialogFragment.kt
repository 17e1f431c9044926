/*
 * Shows a dialog of tips on where QR codes can be found, and shows or hides its sections by a
 * display mode and a set of section codes. getInstance puts the mode and codes into the arguments
 * bundle, and onCreate reads them back. onCreateView inflates the binding and gives the window no
 * title and a transparent background. onViewCreated wires the close button and then calls
 * initView, which tags each section view with its code and sets its visibility for the mode.
 */
package hik.common.os.axalarmmodule.common.qrcode.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.graphics.drawable.ColorDrawable
import hik.common.os.axalarmmodule.common.base.BaseDialog
import hik.common.os.axalarmmodule.common.databinding.FragmentFindQrcodeTipsDialogAxalarmmoduleCommonBinding

/**
 * Bundle keys that getInstance writes and onCreate reads back.
 */
private const val KEY_MODEL = "key_model"
private const val KEY_VALUE = "key_value"

/**
 * 二维码在哪里－提示页面
 */
class FindQRCodeTipsDialogFragment : BaseDialog() {
    /**
     * Set to null in onDestroy, so every access goes through safe calls.
     */
    private var binding: FragmentFindQrcodeTipsDialogAxalarmmoduleCommonBinding? = null

    //显示模式(1 仅显示输入的 2 全部显示 3 排除输入显示)
    private var mode = MODE_SHOW_ALL
    /**
     * Section codes matched against view tags in initView; the Set drops duplicate codes.
     */
    private var inputValues: Set<Int> = emptySet()
    private var childrenViews = ArrayList<View>()

    companion object {
        const val MODE_SHOW_ONLY = 1
        const val MODE_SHOW_ALL = 2
        const val MODE_SHOW_EXCEPT = 3

        //设备上的二维码
        const val DEVICE_QR_CODE = 1

        //个人信息上的二维码
        const val MINE_INFO_QR_CODE = 2

        //客户端软件上的二维码
        const val CLIENT_SOFT_QR_CODE = 3

        //DVR、NVR上的二维码
        const val DVR_NVR_QR_CODE = 4
        // Values defaults to an empty list, so MODE_SHOW_ONLY hides every section while
        // MODE_SHOW_EXCEPT shows them all.
        fun getInstance(mode: Int, values: ArrayList<Int> = java.util.ArrayList()): FindQRCodeTipsDialogFragment {
            return FindQRCodeTipsDialogFragment().apply {
                arguments = Bundle().apply {
                    putIntegerArrayList(KEY_VALUE, values)
                    putInt(KEY_MODEL, mode)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            mode = getInt(KEY_MODEL)
            // A missing list becomes an empty set; without arguments the mode stays MODE_SHOW_ALL.
            inputValues = getIntegerArrayList(KEY_VALUE)?.toSet() ?: emptySet()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFindQrcodeTipsDialogAxalarmmoduleCommonBinding.inflate(inflater)
        // The feature is requested here, before the view is set as the dialog's content, because a
        // window feature has to be requested before content is added.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Tapping outside does not close the dialog, so the button is the intended way out.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnKnowInMaskCaptrue?.setOnClickListener {
            // This dismiss call also works after the host's state has been saved.
            dismissAllowingStateLoss()
        }
        initView()
    }

    fun initView() {
        binding?.deviceTitle?.let {
            childrenViews.add(it)
        }
        binding?.mineCodeTitle?.let {
            childrenViews.add(it)
        }
        binding?.clientSoftTitle?.let {
            childrenViews.add(it)
        }
        binding?.clientSoftMessage?.let {
            childrenViews.add(it)
        }
        binding?.dvrNvrTitle?.let {
            childrenViews.add(it)
        }
        binding?.dvrNvrMessage?.let {
            childrenViews.add(it)
        }
        // Title and message share a tag for the client software and DVR/NVR sections, so each pair
        // shows or hides together.
        binding?.deviceTitle?.tag = DEVICE_QR_CODE
        binding?.mineCodeTitle?.tag = MINE_INFO_QR_CODE
        binding?.clientSoftTitle?.tag = CLIENT_SOFT_QR_CODE
        binding?.clientSoftMessage?.tag = CLIENT_SOFT_QR_CODE
        binding?.dvrNvrTitle?.tag = DVR_NVR_QR_CODE
        binding?.dvrNvrMessage?.tag = DVR_NVR_QR_CODE
        when (mode) {
            MODE_SHOW_ONLY -> {
                childrenViews.forEach {
                    // Tags are boxed Ints, so contains compares them by value: values [3] shows
                    // clientSoftTitle and clientSoftMessage and hides the other four.
                    if (inputValues.contains(it.tag)) {
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }
            }

            MODE_SHOW_ALL -> {
                childrenViews.forEach {
                    it.visibility = View.VISIBLE
                }
            }

            MODE_SHOW_EXCEPT -> {
                childrenViews.forEach {
                    // The inverse of MODE_SHOW_ONLY: values [1] hides only deviceTitle.
                    if (inputValues.contains(it.tag)) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                    }
                }
            }

        }
    }

    private fun ArrayList<View>.allGone() {
        for (view in this) {
            view.visibility = View.GONE
        }
    }

    private fun ArrayList<View>.allVisible() {
        for (view in this) {
            view.visibility = View.VISIBLE
        }
    }
}
