/*
 * Shows a tips dialog whose six text rows fall into four tagged groups, and shows or hides each
 * group according to a mode and a tag set taken from the fragment arguments. onCreate reads
 * "key_model" and "key_value". onCreateView inflates the binding and gives the window no title and
 * a transparent background. onViewCreated collects and tags the rows, then sets their visibility
 * by mode.
 */
package com.hikvision.hikconnect.axiom2.add.qrcode.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.base.BaseDialog
import com.hikvision.hikconnect.axiom2.databinding.FragmentFindQrcodeTipsDialogAxiom2ComponentBinding
import ezpm.graphics.VectorPathUtils

class FindQRCodeTipsDialogFragment : BaseDialog() {
    // 1，标签在 values 中的显示，其余隐藏
    // 2，都显示
    // 3，标签在 values 中的隐藏，其余显示
    private var model = 2

    private var values =setOf<Int>()
    private var binding: FragmentFindQrcodeTipsDialogAxiom2ComponentBinding? = null

    private val views = arrayListOf<TextView>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            this@FindQRCodeTipsDialogFragment.model = getInt("key_model")
            // A missing list becomes an empty set, so mode 1 hides every row and mode 3 shows
            // every row.
            this@FindQRCodeTipsDialogFragment.values = getIntegerArrayList("key_value")?.toSet() ?: setOf()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =
            FragmentFindQrcodeTipsDialogAxiom2ComponentBinding.inflate(
                inflater,
                null,
                false
            )
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.apply {
            with(VectorPathUtils) { setWindowBackgroundColor(Color.TRANSPARENT) }
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog can be closed only through the button or back navigation, not by touching
        // outside it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            btnKnowInMaskCaptrue.setOnClickListener {
                dismiss()
            }
        }

        binding?.deviceTitle?.let {
            views.add(it)
        }

        binding?.mineCodeTitle?.let {
            views.add(it)
        }

        binding?.clientSoftTitle?.let {
            views.add(it)
        }

        binding?.clientSoftMessage?.let {
            views.add(it)
        }

        binding?.dvrNvrTitle?.let {
            views.add(it)
        }

        binding?.dvrNvrMessage?.let {
            views.add(it)
        }
        // Each title shares its tag with its message, so a group switches as a unit; the boxed Int
        // tags compare equal to the Int values in the set.
        binding?.deviceTitle?.setTag(1)
        binding?.mineCodeTitle?.setTag(2)
        binding?.clientSoftTitle?.setTag(3)
        binding?.clientSoftMessage?.setTag(3)
        binding?.dvrNvrTitle?.setTag(4)
        binding?.dvrNvrMessage?.setTag(4)

        // For example, values {3} in mode 1 leaves only clientSoftTitle and clientSoftMessage
        // visible, while mode 3 hides just those two.
        when (model) {
            1 -> {
                views.forEach {
                    if (values.contains(it.tag)) {
                        it.visibility = View.VISIBLE
                    } else {
                        it.visibility = View.GONE
                    }
                }
            }
            2 -> {
                views.forEach {
                    it.visibility = View.VISIBLE
                }
            }
            3 -> {
                views.forEach {
                    if (values.contains(it.tag)) {
                        it.visibility = View.GONE
                    } else {
                        it.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
