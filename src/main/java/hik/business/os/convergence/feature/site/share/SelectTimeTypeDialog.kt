/*
 * A bottom-sheet dialog for picking a permission validity duration from seven fixed options. The
 * caller sets range, current and onClick before the dialog's views are built. initParam sizes the
 * sheet to its content. initView binds the layout named by getLayoutId, attaches a listener
 * carrying its own type to each option that range allows, greys out the other options and marks
 * the current option in the theme colour. Reading onClick before it is assigned throws, because it
 * is lateinit.
 */
package hik.business.os.convergence.feature.site.share

import androidx.core.content.ContextCompat

import app.clicks.dispatch.SwitchClickListener
import ezpm.lifecycle.ClickDispatcher as SelectionClickListener

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.bottomdialog.OSCVGBottomSheetDialog
import hik.business.os.convergence.databinding.DialogSelectTimeTypeBinding
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType

/**
 * 时长类型选择
 */
class SelectTimeTypeDialog private constructor() : OSCVGBottomSheetDialog() {

    /**
     * This is the only public constructor; it ignores flags and delegates to the private
     * no-argument one.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(flags: Int) : this()

    /**
     * 可选类型
     */
    var range: List<PermissionValidityType> = emptyList()

    /**
     * 当前类型
     */
    var current: PermissionValidityType = PermissionValidityType.FOR_EVER

    /**
     * 点击监听器
     */
    lateinit var onClick: (PermissionValidityType) -> Unit

    /**
     * WRAP_CONTENT makes the sheet only as tall as the seven options plus the cancel button.
     */
    override fun initParam() {
        wrapType = OSCVGBottomSheetDialog.WrapType.WRAP_CONTENT
    }

    override fun initView() {
        val binding = DialogSelectTimeTypeBinding.bind(dialogView)
        // Each validity type is tied to exactly one button, and these seven types are the only
        // ones the dialog can show or offer.
        val buttons = listOf(
            PermissionValidityType.FOR_EVER to binding.forever,
            PermissionValidityType.ONE_HOUR to binding.hour1,
            PermissionValidityType.TWO_HOUR to binding.hour2,
            PermissionValidityType.FOUR_HOUR to binding.hour4,
            PermissionValidityType.EIGHT_HOUR to binding.hour8,
            PermissionValidityType.ONE_DAY to binding.hour24,
            PermissionValidityType.WEEK_DAY to binding.week
        )
        for ((type, button) in buttons) {
            // When range is empty, every option is greyed and none gets a listener.
            if (range.contains(type)) {
                // The listener is built from this dialog and the button's type, so each button
                // reports its own type.
                button.setOnClickListener(SelectionClickListener(14, this, type))
            } else {
                button.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_a10))
            }
            // Checked after the grey-out so the current type always shows the theme colour, even
            // when it is not in range and stays unclickable.
            if (type == current) {
                button.setTextColor(ContextCompat.getColor(requireContext(), R.color.os_theme))
            }
        }
        // The cancel button is wired whatever range holds, so the dialog can always be
        // dismissed.
        binding.cancel.setOnClickListener(SwitchClickListener(this, 29))
    }

    override fun getLayoutId(): Int = R.layout.dialog_select_time_type
}
