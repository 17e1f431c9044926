/*
 * Shows the more-buttons list as a dialog docked to the right edge at full height in landscape,
 * one row per button held by OSVPMoreControl. Once its view exists the dialog passes itself to
 * registerControllerCallback, attaches the adapter and sets the control's isMoreButtonDialogShow
 * flag, which onDestroyView clears again. The control later pushes a new list through
 * refreshLandscapeMoreButton, and that ends in onRefreshLandscapeMoreButton here, which redraws
 * every row. The adapter keeps no copy of the buttons and reads the control's mButtonList on every
 * count and bind, so rows always match the control's current list.
 */
package hik.common.os.videoplayer.view.more

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpCommonSelectLandItemLayoutBinding
import hik.common.os.videoplayer.databinding.OsvpCommonSelectLandLayoutBinding
import hik.common.os.videoplayer.view.base.BaseCompDialog
import hik.common.os.videoplayer.view.tools.ICustomEditableButton

/**
 * 更多(横屏)
 */
class OSVPMoreButtonLandDialog : BaseCompDialog(), OSVPMoreControlCallback {

    private lateinit var binding: OsvpCommonSelectLandLayoutBinding

    //带"more"的更多按钮，横屏adapter
    private val mMoreButtonsLandscapeAdapter: OSVPMoreButtonLandAdapter by lazy {
        // The adapter is built lazily because requireContext only works once the fragment is
        // attached, and its first access happens in initViews.
        OSVPMoreButtonLandAdapter(
            requireContext()
        )
    }

    /**
     * The safe cast gives null when the controller is missing or of another type, and every use
     * then falls back: zero rows and no flag change.
     */
    private val control: OSVPMoreControl?
        get() = controller as? OSVPMoreControl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it must be in place before the dialog is built.
        setStyle(
            STYLE_NO_TITLE,
            R.style.osvp_right_dialog_style
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OsvpCommonSelectLandLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window is sized in onStart because the dialog window exists by then: wrap-content
        // width, match-parent height, gravity END.
        dialog!!.window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.setGravity(Gravity.END)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fullScreen()
        registerControllerCallback(this)
        initViews()
        // The flag is set only after the callback is registered and the list is bound, so a
        // refresh sent from now on reaches a ready adapter.
        control?.isMoreButtonDialogShow = true
    }

    private fun initViews() {
        context?.let {
            binding.optionList.layoutManager = LinearLayoutManager(it)
            binding.optionList.adapter = mMoreButtonsLandscapeAdapter
        }
    }

    override fun onRefreshLandscapeMoreButton() {
        mMoreButtonsLandscapeAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        control?.isMoreButtonDialogShow = false
        super.onDestroyView()
    }

    inner class OSVPMoreButtonLandAdapter(val context: Context) :
        RecyclerView.Adapter<OSVPMoreButtonLandAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            // The count comes straight from the control's list, so it is 0 when there is no
            // control or the list is empty.
            return control?.mButtonList?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = OsvpCommonSelectLandItemLayoutBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            control?.mButtonList?.let { list ->
                val editButton: ICustomEditableButton = list[position]
                // Enabled and not activated gives white, enabled and activated gives the theme
                // color, and disabled gives white_a40 whether activated or not. For example,
                // enable=false with activated=true lands in else.
                val colorId = when {
                    editButton.buttonEnable && !editButton.buttonActivated -> {
                        R.color.osvp_color_white // 正常状态颜色
                    }
                    editButton.buttonEnable && editButton.buttonActivated -> {
                        R.color.osvp_theme_color// 激活状态颜色
                    }
                    else -> {
                        R.color.white_a40// 禁用状态颜色
                    }
                }
                // 展示更多控件
                holder.binding.optionIv.visibility = View.VISIBLE
                holder.binding.optionIv.setImageResource(editButton.imageRes)
                // An id of 0 or below means no name; the text is cleared so a recycled row does
                // not keep an earlier label.
                if (editButton.buttonNameRes > 0) {
                    holder.binding.optionTv.setText(editButton.buttonNameRes)
                } else {
                    holder.binding.optionTv.text = ""
                }
                holder.binding.optionTv.isEnabled = editButton.buttonEnable
                ImageViewCompat.setImageTintList(
                    holder.binding.optionIv,
                    ContextCompat.getColorStateList(context, colorId)
                )
                holder.binding.optionTv.setTextColor(
                    ContextCompat.getColorStateList(
                        context,
                        colorId
                    )
                )
                // Only the text view takes clicks, and editButton is the button captured at bind
                // time. The action runs first. Then the dialog either dismisses, which clears the
                // show flag through onDestroyView, or refreshes the button and redraws all rows at
                // once.
                holder.binding.optionTv.setOnClickListener {
                    editButton.onButtonOperationClick()
                    if (editButton.allowDialogAutoDismiss()) {
                        dismiss()
                    } else {
                        editButton.refreshButton()
                        // 立即刷新View
                        mMoreButtonsLandscapeAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        inner class ViewHolder(val binding: OsvpCommonSelectLandItemLayoutBinding) :
            RecyclerView.ViewHolder(binding.root)

    }

}
