/*
 * Shows a bottom sheet where the user toggles share permissions on a working copy of a permission
 * tree supplied by an activity-scoped view model. onCreate sizes the sheet, reads the device flag
 * and gets the view model; initView wires the list and buttons, then observes the tree. Each
 * emitted tree resets both copies and refills the adapter list, using the root's children as they
 * are for ISAPI devices and flattened otherwise. Confirm merges the working copy into the
 * original, asks the view model to refresh and closes.
 */
package hik.common.os.axalarmmodule.share.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.AxAlarmSharePermissionDialogBinding
import hik.common.os.axalarmmodule.share.adapter.PermissionAdapter
import hik.common.os.axalarmmodule.share.data.PermissionBrowseAndEditData
import hik.common.os.axalarmmodule.share.data.deepCopy
import hik.common.os.axalarmmodule.share.helper.ClickMode
import hik.common.os.axalarmmodule.share.helper.PermissionDataConverter
import hik.common.os.axalarmmodule.share.listener.SharePermissionAdapterListener
import hik.common.os.axalarmmodule.share.viewmodel.SharePermissionViewModel

/**
 * 分享权限浏览与编辑的底部弹窗，布局为 ax_alarm_share_permission_dialog
 *
 */
class SharePermissionBrowseAndEditDialog : BaseBottomFragmentDialog(), SharePermissionAdapterListener {

    private var originalPermissionData: PermissionBrowseAndEditData? = null // 保存原始数据
    /**
     * Row and select-all clicks mutate this tree; confirm is the only place it is merged back into
     * originalPermissionData.
     */
    private var workingPermissionData: PermissionBrowseAndEditData? = null // 保存原始数据副本
    private var isAPIDevice = false

    private var permissionAdapter: PermissionAdapter? = null
    /**
     * The adapter holds this very list, so it is cleared and refilled in place; reassigning it
     * would leave the adapter on the old list.
     */
    private var permissionBrowseAndEditDatas: MutableList<PermissionBrowseAndEditData> = ArrayList()
    /**
     * Recomputed after data or row changes as true when no displayed row is NoClick or ClickHalf;
     * an empty list therefore counts as all selected.
     */
    private var hasClickAll = false // 记录是否点击了 “全选”
    private lateinit var binding: AxAlarmSharePermissionDialogBinding
    private lateinit var sharedViewModel: SharePermissionViewModel   // ViewModel

    /**
     * 初始化数据
     */
    private fun initData() {
        // Stays false when arguments or the key are absent; the key must match the one written in
        // newInstance.
        arguments?.let { isAPIDevice = it.getBoolean("INTENT_ISAPI_DEVICE", false) }
    }

    /**
     * 初始化ViewModel-管理数据变化
     *
     */
    private fun initViewModel() {
        // Scoped to the activity, so the dialog shares one view model instance with other
        // fragments of that activity.
        sharedViewModel = ViewModelProvider(requireActivity())[SharePermissionViewModel::class.java]
    }

    /**
     * 所有LiveData的监听器,使用 Livedata 来管理数据的变化
     */
    private fun initObservers() {
        // 监听数据变化
        sharedViewModel.currentEditingData.observe(this) { newData ->
            // 更新原始数据
            originalPermissionData = newData
            // The !! throws if a null is emitted.
            workingPermissionData = newData!!.deepCopy()

            // The title getter reads originalPermissionData, so this must come after the
            // assignment above.
            baseBinding?.tvTitle?.text = title ?: ""  // 根据最新的数据设置新的标题
            permissionBrowseAndEditDatas.clear()
            // 根据不同设备类型采用不同的数据处理方式
            val newList = if (isAPIDevice) {// ISAPI设备
                // The adapter gets only the root's direct children here.
                workingPermissionData?.children ?: arrayListOf()// 使用树形结构
            } else {// 其他设备
                PermissionDataConverter.getInstance()
                    .flattenData(workingPermissionData?.children ?: arrayListOf()) // 扁平化处理
            }
            permissionBrowseAndEditDatas.addAll(newList)
            // 通知 Adapter 更新
            permissionAdapter?.notifyDataSetChanged()

            // For rows ClickAll, ClickAll, ClickHalf, any() is true, so hasClickAll is false and
            // the select-all icon shows the unselected drawable.
            hasClickAll =
                !permissionBrowseAndEditDatas.any { it.clickMode == ClickMode.NoClick || it.clickMode == ClickMode.ClickHalf }
            setTvSelectAllType()
        }
    }

    override fun getChildView(inflater: LayoutInflater): View? {
        binding = AxAlarmSharePermissionDialogBinding.inflate(inflater)
        return binding.root
    }

    override val title: String? get() {
        return originalPermissionData?.pageDisplay
    }

    /**
     * 初始化视图
     */
    override fun initView() {
        super.initView()
        // Without a context nothing below runs, so no adapter is set and no observers are
        // registered.
        val activeContext = context ?: return
        val drawable =
            ContextCompat.getDrawable(activeContext, R.drawable.ax_alarm_click_all)?.apply {
                setBounds(
                    0,
                    0,
                    Util.dip2px(activeContext, 24f),
                    Util.dip2px(activeContext, 24f)
                )
            }
        binding.tvSelectAll.setCompoundDrawables(drawable, null, null, null)
        // “全选”点击事件：选中或者取消所有复选框
        binding.tvSelectAll.setOnClickListener {
            workingPermissionData?.let { workingData ->
                if (hasClickAll) {
                    // The branch follows the current flag, which is then flipped below rather than
                    // recomputed from the rows.
                    PermissionDataConverter.getInstance().unselectAll(workingData)
                } else {
                    PermissionDataConverter.getInstance().selectAll(workingData)
                }
            }
            hasClickAll = !hasClickAll
            setTvSelectAllType()
            permissionAdapter?.notifyDataSetChanged()
        }
        permissionAdapter = PermissionAdapter(activeContext, permissionBrowseAndEditDatas, this)
        binding.recyclerView.layoutManager = LinearLayoutManager(activeContext)
        binding.recyclerView.adapter = permissionAdapter
        // 点击确定按钮：将 workingPermissionData 中的所有变更反映到 originalPermissionData
        binding.btnConfirm.setOnClickListener {
            // If either tree is null nothing is merged, yet the refresh and dismissal below still
            // happen.
            originalPermissionData?.let { originalData ->
                workingPermissionData?.let { workingData ->
                    PermissionDataConverter.getInstance()
                        .applyChangesToOriginal(originalData, workingData)
                }
            }
            sharedViewModel.refreshData()
            dismissAllowingStateLoss()
        }
        // Registered after the adapter exists so the first emission's notifyDataSetChanged reaches
        // it.
        initObservers()
    }

    /**
     * 判断“全选”按钮的类型：设置图标
     */
    private fun setTvSelectAllType() {
        val activeContext = context ?: return
        val drawable = if (hasClickAll) ContextCompat.getDrawable(
            activeContext,
            R.drawable.ax_alarm_click_all
        ) else ContextCompat.getDrawable(activeContext, R.drawable.ax_alarm_noclick)
        // setCompoundDrawables draws with the bounds already set, so a 24dp square is given
        // explicitly.
        drawable?.setBounds(
            0,
            0,
            Util.dip2px(activeContext, 24f),
            Util.dip2px(activeContext, 24f)
        )
        binding.tvSelectAll.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * 实现 SharePermissionAdapterListener 的 onCheckClick 方法,选择按钮的点击事件
     *
     * @param position 点击的item位置
     * @param item 点击的 item 的数据
     */
    override fun onCheckClick(position: Int, item: PermissionBrowseAndEditData) {
        // Clicks before the first emission are ignored because there is no working copy yet.
        workingPermissionData?.let { workingCopy ->
            // 创建一个包含 workingCopy 的 List
            val workingList = mutableListOf(workingCopy)
            // 使用 PermissionDataConverter 中的 onNodeClick 方法来处理点击事件，传入一个包含 workingCopy 的List
            PermissionDataConverter.getInstance().onNodeClick(workingList, item)
            permissionAdapter?.notifyDataSetChanged()
            hasClickAll =
                !permissionBrowseAndEditDatas.any { it.clickMode == ClickMode.NoClick || it.clickMode == ClickMode.ClickHalf }
            setTvSelectAllType()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            // 宽度铺满，高度为屏幕的 82%，底部显示
            setSize(-1, (Util.getScreenHeight(it) * 0.82).toInt(), 80)
        }
        // initViewModel must have run before initObservers, which reads the lateinit
        // sharedViewModel.
        initData()
        initViewModel()
    }

    companion object {

        /**
         * 新建SharePermissionBrowseAndEditDialog对象
         *
         * @param isAPIDevice true: ISAPI设备，false: 其他设备
         */
        fun newInstance(isAPIDevice: Boolean): SharePermissionBrowseAndEditDialog {
            val dialog = SharePermissionBrowseAndEditDialog()
            val args = Bundle().apply {
                putBoolean("INTENT_ISAPI_DEVICE", isAPIDevice)
            }
            dialog.arguments = args
            return dialog
        }
    }
}
