/*
 * Runs the portrait screen for editing a PTZ patrol route and driving the PTZ direction wheel. The
 * patrol list lives in the current OSVPPtzPatrolControl, and this fragment reads and changes it
 * through mPtzPatrolList. initData loads that list and the size limits from the play extras, and
 * it fetches the device presets in the background so new patrol names can be numbered. Adds and
 * deletes go through the control's async callbacks. Each change then refreshes three things: the
 * adapter list, padded with empty slots up to the maximum; the title bar save button; and the mask
 * that blocks input when the route is full or video is not playing.
 */
package hik.common.os.videoplayer.view.ptz.patrol

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppUtils2 as OSVPAppUtils
import ezpm.common.formatText
import app.core.ThreadUtils
import app.core.ToastHelper
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.databinding.OsvpPtzPatrolPortraitControlLayoutBinding
import hik.common.os.videoplayer.model.IOSVPMiveTro
import hik.common.os.videoplayer.model.OSVPPresetInfo
import hik.common.os.videoplayer.state.OSVPSettingConfig
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.ptz.OSVPPtzControlCallback
import hik.common.os.videoplayer.view.ptz.patrol.list.OSVPPtzPatrolAdapter
import hik.common.os.videoplayer.view.ptz.patrol.list.OSVPPtzPatrolItem
import hik.common.os.videoplayer.view.ptz.preset.edit.OSVPEditPresetActivity
import hik.common.os.videoplayer.view.titlebar.patrol.OSVPPatrolTitleBarController
import hik.common.os.videoplayer.widget.PtzControlCircle

/**
 * 轮巡竖屏控制Fragment
 */
class OSVPPtzPatrolPortControlFragment : BaseCompFragment(), PtzControlCircle.onDirectionListener,
    OSVPPtzControlCallback {

    /**
     * Created only in initView. Because onNewViewCreated runs initData first, the
     * refreshAdapterData calls inside initData do nothing on the first run, and the list is first
     * filled by the call at the end of initView.
     */
    private var mPatrolPointAdapter: OSVPPtzPatrolAdapter? = null
    private var binding: OsvpPtzPatrolPortraitControlLayoutBinding? = null
    /**
     * Set only after initData has fully run. This keeps the extras from being appended a second
     * time when the controller-change listener calls initData again.
     */
    private var isInitData = false
    /** 当前所有的预置点列表 */
    private val currentAllPresetList = arrayListOf<OSVPPresetInfo>()

    /**
     * Looked up from the component on every access, so it becomes null whenever the current
     * control is not a patrol control.
     */
    internal val patrolControl: OSVPPtzPatrolControl?
        get() = component?.curCompControl as? OSVPPtzPatrolControl

    /**
     * Returns the control's own list, so adding or removing here changes the control's state
     * directly. With no patrol control, each access returns a new empty list.
     */
    private val mPtzPatrolList: ArrayList<OSVPPresetInfo>
        get() {
            return patrolControl?.ptzPatrolList ?: arrayListOf()
        }

    /**
     * Uses 16 until initData copies the limit from the extras into the control.
     */
    private val maxPatrolSize: Int
        get() {
            return patrolControl?.maxLimit ?: 16
        }

    private val minPatrolSize: Int
        get() {
            return patrolControl?.minLimit ?: 2
        }

    /**
     * Takes the highest number already used after the prefix in either the cached presets or the
     * patrol list, and adds one. With prefix P, if the names are P1, P3 and P2x, the indexes sort
     * to [-1, 1, 3], the last non-negative value is 3, and the result is P4. If no name has a
     * number, the result is P1.
     */
    private val newAddPatrolName: String
        get() {
            // 轮巡点命名从1开始，取最大命名+1
            // 所有的轮巡点（包含当前页面）与预置点列表，取预置点以及轮巡点命名的最大值。
            val patrolStr = OSVPAppUtils.getString(R.string.osvp_patrol_name_prefix)
            val allPresets = arrayListOf<OSVPPresetInfo>().also { list ->
                list.addAll(currentAllPresetList)
                list.addAll(mPtzPatrolList)
            }
            // Uses contains, so names with text before the prefix are also counted.
            val filterList = allPresets.filter {
                // 过滤轮巡点
                it.name.contains(patrolStr)
            }
            val patrolIndexList = filterList.map {
                // Names that cannot be parsed map to -1, and lastOrNull below skips them.
                getPatrolIndex(it.name)
            }.sorted()

            val maxIndex = patrolIndexList.lastOrNull {
                it >= 0
            }

            val newAddIndex = if (maxIndex != null) {
                maxIndex + 1
            } else {
                1
            }
            return patrolStr + newAddIndex
        }

    /**
     * 从轮巡点名称中解析出索引
     *
     * @param name 轮巡点名称 如 轮巡点1
     * @return Int 解析失败返回 -1 否则返回索引 如 轮巡点1 -> 1
     */
    private fun getPatrolIndex(name: String): Int {
        // Parses everything after the first occurrence of the prefix as an Int. With prefix P, P12
        // gives 12. A bare P (empty suffix), P1a or a number too large for Int throws, and any
        // exception is turned into -1.
        return try {
            val patrolStr = OSVPAppUtils.getString(R.string.osvp_patrol_name_prefix)
            val index = name.indexOf(patrolStr)
            if (index >= 0) {
                name.substring(index + patrolStr.length, name.length).toInt()
            } else {
                -1
            }
        } catch (e: Exception) {
            -1
        }
    }

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        registerControllerCallback(this)
        // The view is inflated without a parent, so the non-null assertion on the next line only
        // reads the binding that was just assigned.
        binding = OsvpPtzPatrolPortraitControlLayoutBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        initData()
        initView()
        initListener()
        // 第一次进入页面 展示引导弹窗
        val patrolGuideFlag = OSVPSettingConfig.get(view.context).ptzPatrolGuideDisplayedFlag
        if (!patrolGuideFlag) {
            OSVPSettingConfig.get(view.context).ptzPatrolGuideDisplayedFlag = true
            PtzPatrolGuideDialog().show(childFragmentManager, "PtzPatrolGuideDialog")
        }
    }

    private fun initData() {
        // Returns without setting isInitData when there is no patrol control, so a later
        // controller change can try again.
        if (isInitData || patrolControl == null) {
            return
        }
        // Runs asynchronously and ignores failures. Until the response arrives, newAddPatrolName
        // numbers new points from the patrol list alone.
        patrolControl?.getPresetList(::onPresetListLoaded) { }
        // Missing or wrongly typed extras give null here. The list then stays empty and the limits
        // fall back to 16 and 2.
        val patrolList = playParam?.extra?.get("KEY_PRESET_ID_LIST") as? List<OSVPPresetInfo>
        val patrolMaxCount =
            playParam?.extra?.get("KEY_PATROL_MAX_COUNT") as? Int
        // The limits are written into the control so that the maxPatrolSize getter reads them back
        // from there.
        patrolControl?.maxLimit = patrolMaxCount ?: 16
        val patrolMinCount =
            playParam?.extra?.get("KEY_PATROL_MIN_COUNT") as? Int
        patrolControl?.minLimit = patrolMinCount ?: 2
        if (!patrolList.isNullOrEmpty()) {
            mPtzPatrolList.addAll(patrolList)
            refreshAdapterData()
            // 刷新操作窗口
            refreshOperationWindow()
        }
        // Points marked invalid stay in the list until the user confirms. The dialog offers only a
        // delete button, and closing it with the close button finishes the activity.
        val deletePresets = patrolList?.filter {
            it.invalid
        }
        if (!deletePresets.isNullOrEmpty()) {
            PromptDialog.Builder(requireContext()).showDialogWithType(
                DialogType.QUESTTION,
                OSVPAppUtils.getString(R.string.osvp_delete_invaild_preset_name),
                OSVPAppUtils.getString(R.string.osvp_delete_invaild_preset_msg),
                listOf(OSVPAppUtils.getString(R.string.osvp_common_delete)),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        // 移除无效的预置点
                        deletePresets.forEach {
                            // Removal here is local only; the control is not asked to delete
                            // anything. The title bar is marked as edited so the change can be
                            // saved.
                            mPtzPatrolList.remove(it)
                        }
                        refreshTitleBar(true)
                        refreshAdapterData()
                        dialog.dismiss()
                        refreshOperationWindow()
                    }
                )
            ).setCancelable(true, false)
                .setCloseBtnClickListener(
                    DialogInterface.OnClickListener { _, _ ->
                        activity?.finish()
                    }
                )
                .setDialogDismissType(DialogDismissType.RIGHT_TOP).build()
                .show(childFragmentManager)
        }
        isInitData = true
    }

    private fun onPresetListLoaded(
        response: List<IOSVPMiveTro>
    ) {
        // Replaces the whole cache, so stale presets never affect naming.
        currentAllPresetList.clear()
        currentAllPresetList.addAll(response.map {
            OSVPPresetInfo.create(it)
        })
    }

    private fun initView() {
        binding?.tvPtzPatrolAdd?.apply {
            setOnClickListener {
                // With a maximum of 16 and 16 points, 17 > 16 blocks the add, and the toast
                // replaces {1} in the message with 16.
                if (mPtzPatrolList.size + 1 > maxPatrolSize) {
                    val limitMsg = OSVPAppUtils.getString(R.string.osvp_add_patrol_max_limit)
                        .replace("{1}", maxPatrolSize.toString())
                    ToastHelper.show(1, formatText(limitMsg))
                    return@setOnClickListener
                }
                // Loading is hidden again on both paths: by the success lambda, and on failure by
                // handleAddPatrolError.
                showLoading()
                patrolControl?.addPtzPatrol(
                    OSVPPresetInfo().apply {
                        // The name is computed at click time, so it reflects the presets and
                        // points loaded so far.
                        name = newAddPatrolName
                    },
                    {
                        hideLoading()
                        // Adds the item returned by the control, not the request object built
                        // above.
                        mPtzPatrolList.add(it)
                        refreshAdapterData()
                        refreshTitleBar(true)
                        refreshOperationWindow()
                    },
                    {
                        handleAddPatrolError(it)
                    }
                )
            }
        }
        binding?.tvPtzPatrolGuide?.apply {
            setOnClickListener {
                PtzPatrolGuideDialog().show(childFragmentManager, "PtzPatrolGuideDialog")
            }
        }
        binding?.rlPtzPatrolPointList?.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        mPatrolPointAdapter = OSVPPtzPatrolAdapter(requireActivity())
        binding?.rlPtzPatrolPointList?.adapter = mPatrolPointAdapter
        mPatrolPointAdapter?.setDeleteItemClickedCallback { item ->
            val preset = item.preset
            // Padding slots have no preset, so their delete button does nothing.
            if (preset != null) {
                PromptDialog.Builder(requireContext()).showDialogWithType(
                    DialogType.QUESTTION,
                    OSVPAppUtils.getString(R.string.hcc_delete_affirm_name),
                    OSVPAppUtils.getString(R.string.hcb_preset_delete_confirm_msg),
                    listOf(
                        OSVPAppUtils.getString(R.string.osvp_common_delete),
                        OSVPAppUtils.getString(R.string.kOSCVGCancel)
                    ),
                    listOf(
                        DialogInterface.OnClickListener { dialog, _ ->
                            showLoading()
                            // The dialog closes right away while the deletion continues in the
                            // background. Failures hide loading and show a toast through
                            // onDeleteFailure.
                            deletePreset(preset, {
                                hideLoading()
                                ToastEx.showSuccess(
                                    requireContext(),
                                    OSVPAppUtils.getString(R.string.osvp_operation_success_msg)
                                )
                            }, ::onDeleteFailure)
                            dialog.dismiss()
                        },
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        }
                    )
                ).setDialogDismissType(DialogDismissType.RIGHT_TOP).build()
                    .show(childFragmentManager)
            }
        }
        refreshAdapterData()
        // The direction wheel allows eight directions only when the play source is local.
        binding?.videoPtzPatrolDirectCircle?.setSupportEightDirection(playSource?.isLocal == true)
    }

    private fun initListener() {
        binding?.videoPtzPatrolDirectCircle?.setDirectionListener(this)
        // 遮罩层拦截点击事件
        binding?.llTvPtzPatrolMask?.setOnClickListener { }
        component?.addControllerChangeListener(object :
            BaseViewComp.ControlChangeListener<BaseCompControl> {
            override fun onCurrentControllerChange(
                oldController: BaseCompControl?,
                newController: BaseCompControl?
            ) {
                super.onCurrentControllerChange(oldController, newController)
                // Retries initData when the control changes. Once initData has succeeded, the
                // isInitData guard makes this call do nothing.
                initData()
            }
        })
    }

    private fun fixAdapterPatrolData(): List<OSVPPtzPatrolItem> {
        val adapterPatrolList = mPtzPatrolList.map {
            OSVPPtzPatrolItem(it)
        }.toMutableList()
        // Fills the list up to the maximum with empty slots. For example, with a maximum of 16 and
        // 3 points, there are 3 real items and 13 empty ones. If the size ever exceeds the
        // maximum, repeat with a negative count adds nothing.
        val speSize = maxPatrolSize - mPtzPatrolList.size
        repeat(speSize) {
            adapterPatrolList.add(OSVPPtzPatrolItem(null))
        }
        return adapterPatrolList
    }

    private fun refreshAdapterData() {
        mPatrolPointAdapter?.setData(fixAdapterPatrolData())
    }

    override fun onPlayStop() {
        super.onPlayStop()
        // The mask depends on whether video is playing, so it is recalculated whenever the play
        // state changes.
        refreshOperationWindow()
    }

    override fun onPlaySuccess() {
        super.onPlaySuccess()
        refreshOperationWindow()
    }

    /**
     * 添加轮巡失败
     *
     * @param error 错误
     */
    private fun handleAddPatrolError(error: ErrorEntity) {
        hideLoading()
        // Code -4 means the new point would go over the device's preset limit. The dialog then
        // offers to open the preset editor, where the user can delete presets. Any other code only
        // shows a generic failure toast.
        if (error.code == "-4") {
            // 新增轮巡点超过预置点限制
            PromptDialog.Builder(requireContext()).showDialogWithType(
                DialogType.QUESTTION,
                OSVPAppUtils.getString(R.string.oscp_ptz_preset_limit_name),
                OSVPAppUtils.getString(R.string.osvp_preset_delete_dialog_content),
                listOf(
                    OSVPAppUtils.getString(R.string.osvp_preset_delete_dialog_btn_delete),
                    OSVPAppUtils.getString(R.string.kOSCVGCancel)
                ),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        startEditPreset()
                        dialog.dismiss()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            ).setDialogDismissType(DialogDismissType.RIGHT_TOP).build()
                .show(childFragmentManager)
        } else {
            ToastEx.showError(
                requireContext(),
                OSVPAppUtils.getString(R.string.osvp_operation_fail_msg)
            )
        }
    }

    /**
     * 删除失败回调
     *
     * @param error 错误
     */
    private fun onDeleteFailure(error: ErrorEntity) {
        hideLoading()
        ToastEx.showError(requireContext(), OSVPAppUtils.getString(R.string.osvp_operation_fail_msg))
    }

    internal fun deletePreset(
        presetInfo: OSVPPresetInfo,
        success: () -> Unit,
        failure: (ErrorEntity) -> Unit
    ) {
        // Invalid points are removed locally only. Valid points are first deleted through the
        // control, and the same local refresh runs on success.
        if (presetInfo.invalid) {
            // 无效预置点时只删除fragment中的数据 并不真实删除
            refreshPresetsAfterDelete(success, presetInfo)
        } else {
            patrolControl?.deletePtzPatrol(
                presetInfo, {
                    refreshPresetsAfterDelete(success, presetInfo)
                }, failure
            )
        }
    }

    private fun refreshPresetsAfterDelete(
        success: (() -> Unit)?,
        presetInfo: OSVPPresetInfo
    ) {
        // Matches by id rather than by reference. If no item matches, the list is unchanged, but
        // the adapter and title bar are still refreshed and success still runs.
        val presetItem = mPtzPatrolList.find { it.id == presetInfo.id }
        if (presetItem != null) {
            // 删除轮巡点
            mPtzPatrolList.remove(presetItem)
        }
        refreshAdapterData()
        // 刷新标题栏保存按钮
        refreshTitleBar(true)
        success?.invoke()
    }

    /**
     * 开始编辑 预置点
     *
     */
    private fun startEditPreset() {
        // The editor reads presets through this fragment's control and sends deletions through
        // deletePreset. Deleting there therefore also removes the matching patrol point here.
        OSVPEditPresetActivity.startPage(requireContext(), object :
            OSVPEditPresetActivity.IEditPresetControl {
            override fun getPresetList(
                success: ((List<IOSVPMiveTro>) -> Unit)?,
                failure: ((ErrorEntity) -> Unit)?
            ) {
                patrolControl?.getPresetList(success, failure)
            }

            override fun onDelete(
                presetInfo: OSVPPresetInfo,
                success: (() -> Unit)?,
                failure: ((ErrorEntity) -> Unit)?
            ) {
                deletePreset(presetInfo, success!!, failure!!)
            }

        })
    }

    /**
     * 启用操作，不可用时显示遮罩
     */
    private fun enableOperation(enable: Boolean) {
        // The mask is shown exactly when operation is disabled.
        binding?.llTvPtzPatrolMask?.visibility = if (enable) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * 刷新操作窗口
     *
     */
    private fun refreshOperationWindow() {
        val maxNum = maxPatrolSize
        var operationEnable = mPtzPatrolList.size < maxNum
        // Operation is allowed only below the maximum and while playing. For example, with 16 of
        // 16 points, or with playback stopped, the mask is shown.
        operationEnable = operationEnable && (controller?.isPlaying() == true)
        enableOperation(operationEnable)
    }

    /**
     * 刷新标题栏保存按钮
     *
     * @param enable 是否已编辑
     */
    private fun refreshTitleBar(
        enable: Boolean
    ) {
        // The cast is nullable, so when there is no title component the refresh is skipped.
        val titleBarController =
            controller?.getComponentControl(
                ComponentKey.TITLE
            ) as OSVPPatrolTitleBarController?
        titleBarController?.refreshSaveBtn(enable)
    }

    private fun hideLoading() {
        // Loading is drawn on the play window of the patrol control, so it is a no-op when there
        // is no patrol control.
        patrolControl?.playControl?.playWindow?.hideLoading()
    }

    private fun showLoading() {
        patrolControl?.playControl?.playWindow?.showLoading()
    }

    private fun showErrorToast(error: Any?) {
        // Posted to the UI thread, and skipped when the fragment has no context. An Int always
        // shows the generic failure text. A String or ErrorEntity with code -1 shows the same
        // text, and any other value gets its message from ErrorManager. An empty String shows
        // nothing.
        ThreadUtils.runOnUiThread {
            when (error) {
                is Int -> {
                    if (context != null) {
                        ToastEx.showError(
                            context!!,
                            HiFrameworkApplication.getInstance().getString(R.string.osvp_operation_fail_msg)
                        )
                    }
                }

                is String -> {
                    if (error.isNotEmpty() && context != null) {
                        if (error == "-1") {
                            ToastEx.showError(
                                context!!,
                                getString(R.string.osvp_operation_fail_msg)
                            )
                        } else {
                            ToastEx.showError(
                                context!!,
                                ErrorManager.getInstance().getErrorString(error)
                            )
                        }

                    }
                }

                is ErrorEntity -> {
                    if (context != null) {
                        if (error.code == "-1") {
                            ToastEx.showError(
                                context!!,
                                getString(R.string.osvp_operation_fail_msg)
                            )
                        } else {
                            ToastEx.showError(
                                context!!,
                                ErrorManager.getInstance().getErrorMessage(error)
                            )
                        }

                    }
                }
            }
        }

    }

    private fun showSuccessToast(
        groupName: String
    ) {
        // Posted to the UI thread and dropped when the fragment is detached.
        ThreadUtils.runOnUiThread {
            if (context != null) {
                ToastEx.show(
                    context!!,
                    groupName
                )
            }
        }
    }

    /**
     * Sends the mapped command while the finger is on the wheel. onEndJudge sends the same command
     * with the second argument true, so the two calls form a pair for each gesture.
     */
    override fun judgeDirection(direction: Int, x: Float, y: Float) {
        (controller as? OSVPPtzPatrolControl)?.ptzControl(getCmdByDir(direction), false, true)
    }

    override fun onEndJudge(direction: Int) {
        (controller as? OSVPPtzPatrolControl)?.ptzControl(getCmdByDir(direction), true, true)
    }

    /**
     * Compares the direction against enum ordinals. The mapping is RIGHT 3, RIGHT_DOWN 7, DOWN 1,
     * LEFT_DOWN 6, LEFT 2, LEFT_UP 4, UP 0 and RIGHT_UP 5. Any other value keeps 101.
     */
    private fun getCmdByDir(direction: Int): Int {
        var cmd = 101
        if (direction == PtzControlCircle.PTZDirection.RIGHT.ordinal) {
            cmd = 3
        } else if (direction == PtzControlCircle.PTZDirection.RIGHT_DOWN.ordinal) {
            cmd = 7
        } else if (direction == PtzControlCircle.PTZDirection.DOWN.ordinal) {
            cmd = 1
        } else if (direction == PtzControlCircle.PTZDirection.LEFT_DOWN.ordinal) {
            cmd = 6
        } else if (direction == PtzControlCircle.PTZDirection.LEFT.ordinal) {
            cmd = 2
        } else if (direction == PtzControlCircle.PTZDirection.LEFT_UP.ordinal) {
            cmd = 4
        } else if (direction == PtzControlCircle.PTZDirection.UP.ordinal) {
            cmd = 0
        } else if (direction == PtzControlCircle.PTZDirection.RIGHT_UP.ordinal) {
            cmd = 5
        }
        return cmd
    }
}
