/*
 * Shows a bottom dialog that lists options as checkboxes, lets the user toggle them one by one or
 * all at once, and returns the same list when Complete is tapped. The option list is shared with
 * AddUserMgrRvAdapter and changed in place. The adapter reports each toggle to
 * onOptionCheckedChanged. That method updates isChecked and isEnabled along dependency links,
 * posts a full list refresh, and resyncs the count label and the select-all box. initView relies
 * on getChildView having set the binding, or its view calls are skipped.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.UserPermissionEnum
import hik.common.os.axalarmmodule.databinding.DialogAddUserMgrDetailBinding
import hik.common.os.axalarmmodule.setting.user.model.MgrPopupItem
import hik.common.os.commonwidget.dialog.xpop.PopViewModel

/**
 * Options are used in place, so the caller's items gain new isChecked and isEnabled values and
 * onOptionsSelected receives that same list.
 */
class AddUserMgrDetailDialogFragment<T>(
    override val title: String,
    private val options: List<MgrPopupItem<T>>,
    private val onOptionsSelected: (List<MgrPopupItem<T>>) -> Unit,
) : BaseBottomFragmentDialog() {
    private lateinit var rvAdapter: AddUserMgrRvAdapter<T>
    private val rvDatas = arrayListOf<MgrPopupItem<T>>()
    private var binding: DialogAddUserMgrDetailBinding? = null
    private var cloudUserMgrEnable = false
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    private var keyPadCodeMgr: PopViewModel<out UserPermissionEnum>? = null
    /**
     * When true, a select-all change is applied to every option; onOptionCheckedChanged turns it
     * off while syncing the box.
     */
    private var isUpdatingAllSelectBox = true
    /**
     * Init view in this method .
     */
    override fun initView() {
        super.initView()
        rvAdapter = AddUserMgrRvAdapter(options, ::onOptionCheckedChanged)
        context?.let {
            binding?.recyclerView?.layoutManager = LinearLayoutManager(it)
        }
        binding?.recyclerView?.adapter = rvAdapter

        // This count also sets the starting select-all state below: 2 of 5 checked leaves the box
        // unchecked, and an empty list counts as all selected because 0 equals 0.
        val selectCount = options.count { it.isChecked }

        binding?.selectDeviceNum?.text = this.getFormatString(R.string.ax_alarm_select_number_format,
            selectCount
        )
        binding?.allSelectBox?.setOnCheckedChangeListener { button, isChecked ->
            if (isUpdatingAllSelectBox) {
                // All-on enables every item whose dependencies are now checked; all-off disables
                // every item that has any dependency.
                options.forEach { it.isChecked = isChecked }
                updateAllOptionsAvailability()
            }
            // Posting defers the refresh to a later main-thread message, so the list is not
            // rebuilt inside the callback that triggered it.
            mHandler.post {
                rvAdapter.notifyDataSetChanged()
            }
            val selectCount = options.count { it.isChecked }
            binding?.selectDeviceNum?.text = this.getFormatString(R.string.ax_alarm_select_number_format,
                selectCount
            )
        }
        // 设置初始全选状态
        binding?.allSelectBox?.setChecked(selectCount == options.size)
        // Hands back the changed list itself and dismisses even if state was already saved.
        binding?.btnComplete?.setOnClickListener {
            onOptionsSelected(options)
            dismissAllowingStateLoss()
        }
    }

    /**
     * User implements this method to return the content view .
     *
     * @param inflater inflater
     * @return View which inflated in this method from xml;
     */
    override fun getChildView(inflater: LayoutInflater): View? {
        binding = DialogAddUserMgrDetailBinding.inflate(inflater)
        return binding?.root
    }

    /**
     * Returns the close icon drawable, or null when there is no context.
     */
    override val ivCloseSrc: Drawable? get() {
        return context?.let {
            ContextCompat.getDrawable(it, R.drawable.ax_alarm_dialog_icon_close)
        }
    }


    /**
     * Returns the title text color, or 0 when there is no context.
     */
    override val titleTextColor: Int get() {
        context?.let {
            return ContextCompat.getColor(it, R.color.alarm_color_black_a90)
        }
        return 0
    }

    override val titleTextSize: Int get() {
        return 18
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity == null || context == null) {
            dismissAllowingStateLoss()
        }
        // Full width, 410 dp tall, pinned to the bottom.
        setSize(
            ViewGroup.LayoutParams.MATCH_PARENT,
            Util.dip2px(context, 410f),
            Gravity.BOTTOM
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, every binding?. call is a no-op until getChildView inflates again.
        binding = null
    }

    /**
     * Checking re-evaluates only direct dependents; unchecking clears the whole dependent chain,
     * then re-evaluates every item. Example: B depends only on A and is A's dependent; checking A
     * enables B but leaves it unchecked, while unchecking A unchecks and disables B. An unknown id
     * changes no flags but still refreshes the list and count.
     */
    private fun onOptionCheckedChanged(optionId: String, isChecked: Boolean) {
        // Find the option being changed
        val option = options.find { it.id == optionId }
        if (isChecked) {
            if (option != null) {
                option.isChecked = true
                updateDependentOptionsAvailability(option)
            }
        } else if (option != null) {
            option.isChecked = false

            // Recursively uncheck all selected dependent options
            uncheckDependentOptions(option)

            // After unchecking, recalculate availability for all options
            updateAllOptionsAvailability()
        }
        // Update UI
        mHandler.post {
            rvAdapter.notifyDataSetChanged()
        }
        // Update select button state and text
        val selectCount = options.count { it.isChecked }

        binding?.selectDeviceNum?.text = this.getFormatString(R.string.ax_alarm_select_number_format,
            selectCount
        )

        // Without this flag, syncing the box would run the bulk update in its listener and
        // overwrite individual choices.
        isUpdatingAllSelectBox = false
        binding?.allSelectBox?.setChecked(selectCount == options.size)
        isUpdatingAllSelectBox = true
    }

    /**
     * Depth-first along dependents ids, clearing isChecked; ids with no matching option are
     * skipped and isEnabled is left to the caller.
     */
    private fun uncheckDependentOptions(option: MgrPopupItem<T>) {
        for (dependentId in option.dependents) {
            val dependentOption = options.find { it.id == dependentId }
            if (dependentOption != null) {
                dependentOption.isChecked = false
                // Recursively process dependent options of the dependent option
                uncheckDependentOptions(dependentOption)
            }
        }
    }

    /**
     * An item with no dependencies is always enabled because all() on an empty list is true; a
     * dependency id matching no option counts as unchecked.
     */
    private fun updateAllOptionsAvailability() {
        for (onePermission in options) {
            // A permission is available only if all of its dependencies are checked
            onePermission.isEnabled = onePermission.dependencies.all { permissionId ->
                options.find { it.id == permissionId }?.isChecked == true
            }
        }
    }

    /**
     * Same rule as updateAllOptionsAvailability, limited to the checked option's direct
     * dependents; other items keep their isEnabled.
     */
    private fun updateDependentOptionsAvailability(option: MgrPopupItem<T>) {
        for (permissionId in option.dependents) {
            val permissionRequiredByOption = options.find { it.id == permissionId }
            if (permissionRequiredByOption != null) {
                permissionRequiredByOption.isEnabled =
                    permissionRequiredByOption.dependencies.all { dependId ->
                        options.find { it.id == dependId }?.isChecked == true
                    }
            }
        }
    }
}
