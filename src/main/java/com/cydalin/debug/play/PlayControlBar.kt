/*
 * Builds a five-slot control bar for the player debug screen and keeps each button's enabled,
 * disabled or hidden look in step with the injected controller and a cached playing flag.
 * createBarView inflates the layout, loads the LRU favourites and calls rebuildButtons. When five
 * or fewer buttons are registered, rebuildButtons shows all of them; otherwise it shows the
 * favourites plus a "more" button that opens a dialog. Clicks go through handleButtonClick or
 * handleMorePanelButtonClick, which run the button's execute or the super-eye toggle, update the
 * LRU manager and refresh the states. Super-eye is a local flag: Trace additional info applies or
 * removes the effect only while it is on, and a Stop status clears it. Until playController is
 * set, clicks and refreshes do nothing.
 */
package com.cydalin.debug.play

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cydalin.R
import com.cydalin.common.LogHelper
import com.cydalin.stream.StreamStatus
import com.cydalin.stream.controller.IPlayController
import com.cydalin.stream.listener.PlayAdditionalInfo
import com.cydalin.stream.view.PlayTextureView

/**
 * 播放控制按钮栏
 * 
 * 核心功能：
 * 1. 按钮栏本身一直可见
 * 2. 按钮可用/不可用由播放状态决定（通过 refreshButtonStates）
 * 3. Trace 附加信息到达时自动开启/关闭超眼
 * 4. 普通点击直接执行对应操作
 * 5. LRU 收藏槽管理（最多 5 个槽位，4 个快捷按钮 + 1 个"更多"按钮）
 */
class PlayControlBar(private val context: Context) {
    companion object {
        private const val TAG = "PlayerMW_Debug_PlayControlBar"
    }

    /** 从 TitleBar 获取的播放引擎引用 */
    var playController: IPlayController? = null

    /** 辅助播放窗口（由 TitleBar 注入） */
    var assistantPlayView2: PlayTextureView? = null

    /** 当前播放状态缓存 */
    private var isPlaying = false
    /**
     * Returns the flag written by onStatusChange. It starts false and is true only while the
     * newest status equals StreamStatus.Doing.
     */
    fun isPlaying(): Boolean = isPlaying

    /** 超视状态 */
    var superEyeEnabled = false
        /**
         * Only toggleSuperEye and the Stop branch of onStatusChange change this flag; other
         * classes can only read it.
         */
        private set

    /** LRU 收藏槽管理器 */
    private val lruManager = PlayControlLruManager()

    /** 所有按钮定义 */
    private val buttonRegistry = PlayControlButtonRegistry.ALL_BUTTONS

    /** 栏视图 */
    private var barView: View? = null

    /** 5 个插槽容器（通过 findViewById 获取） */
    private var slotContainers: List<FrameLayout> = emptyList()

    /** 当前显示的按钮视图列表（用于状态刷新） */
    private val buttonViews = mutableListOf<PlayControlButtonView>()

    /** 更多功能面板 */
    private var morePanel: PlayControlMorePanelDialog? = null

    /**
     * 获取操作栏视图
     * 
     * @return 栏视图
     */
    fun createBarView(): View {
        LogHelper.d(TAG, "[createBarView] 开始创建按钮栏")
        // Inflated without a parent, so the caller must attach the returned view to its own
        // container.
        barView = LayoutInflater.from(context).inflate(R.layout.ezpm_layout_play_control_bar, null)

        val view = barView!!
        // The list order sets the slot index. rebuildButtons fills index 0 upward and puts the
        // "more" button at the first index after the favourites.
        slotContainers = listOf(
            view.findViewById(R.id.slot_0),
            view.findViewById(R.id.slot_1),
            view.findViewById(R.id.slot_2),
            view.findViewById(R.id.slot_3),
            view.findViewById(R.id.slot_4)
        )

        // Favourites must be loaded before rebuildButtons, because the 4+1 branch reads them from
        // the manager.
        lruManager.load()
        rebuildButtons()
        return view
    }

    /**
     * 重新构建按钮布局
     * 
     * 根据按钮总数决定展示模式：
     * - 大于 5 个：加载 favoriteSlots 中的按钮 + 其后一个槽放 "更多"按钮
     * - 不超过 5 个：一次性在不同位置加载所有按钮（无"更多"）
     */
    private fun rebuildButtons() {
        // 清理现有状态
        buttonViews.clear()
        // Every slot is emptied and set to GONE first, so a slot left unused after a rebuild (for
        // example after a favourite id stops resolving) never shows a stale button.
        for (container in slotContainers) {
            container.removeAllViews()
            container.visibility = View.GONE
        }

        // 确定展示模式
        val buttonSize = buttonRegistry.size
        LogHelper.d(TAG, "[rebuildButtons] 按钮总数=$buttonSize")
        
        val buttons: List<PlayControlButtonDef>
        val isFourPlusOne: Boolean
        
        // Example: with 5 registered buttons all five fill slots 0–4 and no "more" appears; with
        // 6, only the favourite slots are used.
        if (buttonSize <= 5) {
            // 全平铺模式：≤ 5 个按钮不需要折叠，直接展示全部
            isFourPlusOne = false
            buttons = buttonRegistry
            LogHelper.d(TAG, "[rebuildButtons] 全平铺模式, 按钮数=${buttonRegistry.size}")
        } else {
            // 4+1 模式：按钮数 > 5，使用 LRU 收藏槽展示
            isFourPlusOne = true
            // mapNotNull drops stored ids that no longer match a registry entry, so this list can
            // be shorter than the stored favourites and the "more" button moves up to the first
            // free slot.
            buttons = lruManager.getFavoriteSlots().mapNotNull { config ->
                PlayControlButtonRegistry.findById(config.buttonId)
            }
            LogHelper.d(TAG, "[rebuildButtons] 4+1 模式, favorites=${lruManager.getFavoriteSlots().map { it.buttonId }}")
        }

        // 填充前 N 个槽位
        for ((index, def) in buttons.withIndex()) {
            // Any definitions beyond the five containers are skipped without a view.
            if (index < slotContainers.size) {
                val container = slotContainers[index]
                container.visibility = View.VISIBLE
                val btnView = PlayControlButtonView(context)
                btnView.bind(def)
                // The lambda captures the registry definition, not the copy that
                // refreshButtonStates later stores in buttonDef for the record button, so clicks
                // always use the original definition.
                btnView.onButtonClick = { handleButtonClick(def) }
                container.addView(btnView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))
                // Only views added here are refreshed. The "more" button is not added, so it is
                // never greyed out or hidden by refreshButtonStates.
                buttonViews.add(btnView)
            }
        }

        // 4+1 模式：收藏按钮之后的槽放"更多"按钮，点击展示 "更多功能"浮窗
        if (isFourPlusOne && buttons.size < slotContainers.size) {
            // The enclosing check means this runs only when fewer than five favourites resolved: 4
            // favourites put "more" in slot 4, 3 put it in slot 3, and 5 leave no room for it.
            val moreSlotIndex = buttons.size
            val moreContainer = slotContainers[moreSlotIndex]
            moreContainer.visibility = View.VISIBLE
            // This definition only supplies the label and type to bind; its click is wired to
            // showMorePanel instead.
            val moreDef = PlayControlButtonDef(
                id = "more",
                label = "更多",
                type = PlayControlButtonType.ACTION,
                // 点击由 showMorePanel 处理，定义本身不执行操作
                execute = { }
            )
            val moreBtnView = PlayControlButtonView(context)
            moreBtnView.bind(moreDef)
            moreBtnView.onButtonClick = { showMorePanel() }
            moreContainer.addView(moreBtnView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
        }

        // 刷新所有按钮状态
        refreshButtonStates()
    }

    /**
     * 处理按钮点击事件
     * 
     * 1. 校验按钮状态，非可用状态不执行
     * 2. 调用按钮的 execute() 执行对应操作
     * 3. 若该按钮在收藏槽中，更新槽位 lastUsedTime
     * 4. 刷新按钮状态
     *
     * @param def 按钮定义
     */
    private fun handleButtonClick(def: PlayControlButtonDef) {
        val pc = playController
        if (pc == null) {
            LogHelper.d(TAG, "[handleButtonClick] playController 为 null，忽略操作")
            return
        }
        // The state is computed again at click time instead of trusting what is shown. A
        // definition without getButtonState counts as ENABLED.
        val state = def.getButtonState?.invoke(pc, isPlaying) ?: ButtonState.ENABLED
        if (state != ButtonState.ENABLED) {
            LogHelper.d(TAG, "[handleButtonClick] 按钮禁用 id=${def.id}, state=$state")
            return
        }
        try {
            LogHelper.d(TAG, "[handleButtonClick] id=${def.id}, type=${def.type}")
            // Super-eye is matched by id, so its own execute is never called here; the click flips
            // the local flag instead.
            if (def.id == "supereye") {
                // 超眼按钮：切换超眼开关状态
                toggleSuperEye()
            } else {
                // 其他普通按钮：直接执行
                def.execute(pc)
            }
            // 若该按钮在收藏槽中，更新槽位的 lastUsedTime
            if (lruManager.isFavorite(def.id)) {
                // In flat mode a clicked button may not be in a favourite slot, and then no usage
                // time is recorded.
                lruManager.updateUsedTime(def.id)
            }
            // 刷新按钮状态
            refreshButtonStates()
        } catch (e: Exception) {
            // A failure in execute or the toggle is logged and swallowed. The refresh inside the
            // try is then skipped, so the views keep their previous states.
            LogHelper.e(TAG, "[handleButtonClick] 执行失败 id=${def.id} ${e.message}")
        }
    }

    /**
     * 刷新所有按钮的可用/灰色状态
     */
    fun refreshButtonStates() {
        // Without a controller the views keep whatever state bind gave them.
        val pc = playController ?: return
        for (btnView in buttonViews) {
            val def = btnView.buttonDef ?: continue
            val state = def.getButtonState?.invoke(pc, isPlaying) ?: ButtonState.ENABLED
            when (state) {
                ButtonState.ENABLED -> {
                    btnView.visibility = View.VISIBLE
                    btnView.setButtonEnabled(true)
                }
                ButtonState.DISABLED -> {
                    btnView.visibility = View.VISIBLE
                    btnView.setButtonEnabled(false)
                    // continue skips the toggle and record handling below, so a disabled or hidden
                    // record button keeps its previous label and style.
                    continue
                }
                ButtonState.HIDDEN -> {
                    btnView.visibility = View.GONE
                    continue
                }
            }
            // 更新 Toggle 按钮的开/关状态文字
            if (def.type == PlayControlButtonType.TOGGLE) {
                try {
                    val isSuperEye = (def.id == "supereye")
                    // For super-eye, the on state comes from the local flag, not from the
                    // controller through getIsOn.
                    val isOn = if (isSuperEye) {
                        superEyeEnabled
                    } else {
                        def.getIsOn?.invoke(pc) ?: false
                    }
                    val stateText = def.getStateText?.invoke(pc) ?: ""
                    btnView.updateToggleState(isOn, stateText)
                } catch (e: Exception) {
                    LogHelper.e(TAG, "[refreshButtonStates] 读取 Toggle 状态失败 id=${def.id} ${e.message}")
                    // If reading the toggle state fails, the button is shown as off with a fixed
                    // off text.
                    btnView.updateToggleState(false, "关")
                }
            }
            // 处理录像按钮状态
            if (def.id == "record") {
                // The record button is matched by id, whatever its type.
                val isRecording = pc.isRecording
                btnView.isRecording = isRecording
                // In both branches, buttonDef is replaced by a copy that differs only in its label
                // (stop text while recording, record text otherwise); the other named arguments
                // repeat the existing values. The next refresh reads this replaced definition.
                if (isRecording) {
                    // 录制中：使用危险/停止样式
                    btnView.setStyleType(ButtonStyleType.DANGER)
                    // 更新定义
                    btnView.buttonDef = def.copy(
                        id = def.id,
                        label = "停止录像",
                        type = def.type,
                        getButtonState = def.getButtonState,
                        getIsOn = def.getIsOn,
                        getStateText = def.getStateText,
                        execute = def.execute
                    )
                } else {
                    // 未录制：使用普通样式
                    btnView.setStyleType(ButtonStyleType.NORMAL)
                    // 更新定义
                    btnView.buttonDef = def.copy(
                        id = def.id,
                        label = "录像",
                        type = def.type,
                        getButtonState = def.getButtonState,
                        getIsOn = def.getIsOn,
                        getStateText = def.getStateText,
                        execute = def.execute
                    )
                }
            }
        }
    }

    /**
     * 处理播放附加信息回调
     * 
     * 当附加信息为 Trace 类型时：
     * - isTraceEnable() 为 1：自动开启超眼（设置辅助窗口 + setSuperEyeEffect）
     * - 否则：自动关闭超眼（setSuperEyeEffect false + 隐藏辅助窗口）
     */
    fun onPlayAdditionalInfo(streamId: Int, info: PlayAdditionalInfo) {
        // Only Trace info is acted on; every other type is ignored.
        when (info) {
            is PlayAdditionalInfo.Trace -> {
                handleTraceInfo(info)
            }
            else -> {}
        }
    }

    /**
     * 处理 Trace 类型的附加信息
     */
    private fun handleTraceInfo(info: PlayAdditionalInfo.Trace) {
        val pc = playController ?: return
        // Turning the toggle on only records the wish. The effect itself is applied only when the
        // next Trace info arrives.
        if (!superEyeEnabled) return  // 仅在超眼开关打开时处理

        // Only exactly 1 enables the effect; 0, 2 or any other value turns it off.
        if (info.isTraceEnable == 1) {
            // 开启超眼
            LogHelper.d(TAG, "[handleTraceInfo] isTraceEnable=1, 开启超眼并设置辅助窗口")
            val ap2 = assistantPlayView2
            if (ap2 != null) {
                // The assistant window is handed to the controller before the effect is enabled.
                // If assistantPlayView2 is null, the effect is still enabled without it. The
                // visibility change applies to the view's parent, and only when that parent is a
                // View.
                pc.assistantPlayWindow = ap2
                (ap2.parent as? View)?.visibility = View.VISIBLE
            }
            pc.setSuperEyeEffect(true, false)
        } else {
            // 关闭超眼
            LogHelper.d(TAG, "[handleTraceInfo] isTraceEnable!=1, 关闭超眼")
            // The effect is turned off before the window's parent is hidden, the same order used
            // by toggleSuperEye and the Stop branch of onStatusChange.
            pc.setSuperEyeEffect(false, false)
            val ap2 = assistantPlayView2
            if (ap2 != null) {
                (ap2.parent as? View)?.visibility = View.GONE
            }
        }
        // 刷新按钮状态
        refreshButtonStates()
    }

    /**
     * 切换超眼开关状态
     * 
     * - 开启：仅记录开关状态，实际效果由 Trace 附加信息触发
     * - 关闭：setSuperEyeEffect(false, false) + 隐藏辅助窗口
     */
    fun toggleSuperEye() {
        val pc = playController ?: return
        superEyeEnabled = !superEyeEnabled
        LogHelper.d(TAG, "[toggleSuperEye] superEyeEnabled=$superEyeEnabled")
        // 关闭超眼时需要手动处理
        if (!superEyeEnabled) {
            // Turning off acts at once, without waiting for Trace info, so the effect stops even
            // if no further info arrives.
            pc.setSuperEyeEffect(false, false)
            val ap2 = assistantPlayView2
            if (ap2 != null) {
                (ap2.parent as? View)?.visibility = View.GONE
            }
        }
        refreshButtonStates()
    }

    /**
     * 展示"更多功能"面板
     * 
     * 点击 4+1 模式的"更多"按钮时调用。
     */
    fun showMorePanel() {
        LogHelper.d(TAG, "[showMorePanel] 打开更多面板")
        // Each call creates a new dialog. morePanel keeps only the newest one, which is the one
        // onStatusChange dismisses. The controller passed in may be null.
        val dialog = PlayControlMorePanelDialog(
            context = context,
            allButtons = buttonRegistry,
            controller = playController,
            onButtonClick = { buttonId ->
                handleMorePanelButtonClick(buttonId)
            }
        )
        morePanel = dialog
        dialog.show()
    }

    /**
     * 处理更多面板中的按钮点击
     * 
     * 查找对应按钮定义 → 执行操作 → 不在收藏槽时执行 LRU 替换
     */
    private fun handleMorePanelButtonClick(buttonId: String) {
        val pc = playController
        if (pc == null) {
            LogHelper.d(TAG, "[handleMorePanelButtonClick] playController 为 null，忽略操作")
            return
        }
        // The lookup searches the whole registry, so an id from the panel does not need to be
        // shown on the bar.
        val def = PlayControlButtonRegistry.findById(buttonId)
        if (def == null) {
            LogHelper.e(TAG, "[handleMorePanelButtonClick] 未找到按钮定义 id=$buttonId")
            return
        }
        try {
            LogHelper.d(TAG, "[handleMorePanelButtonClick] id=$buttonId, isFavorite=${lruManager.isFavorite(buttonId)}")
            if (buttonId == "supereye") {
                toggleSuperEye()
            } else {
                def.execute(pc)
            }
            // 若该按钮不在收藏槽中，执行 LRU 替换
            if (!lruManager.isFavorite(buttonId)) {
                // A button used from the panel becomes a favourite. The manager chooses which slot
                // it replaces, and the bar must be rebuilt because the set of slot buttons
                // changed.
                lruManager.performReplacement(buttonId)
                // 重建按钮布局
                rebuildButtons()
                LogHelper.d(TAG, "[handleMorePanelButtonClick] LRU 替换完成，新 favorites=${lruManager.getFavoriteSlots().map { it.buttonId }}")
            }
            // After a replacement this refresh runs a second time, because rebuildButtons already
            // ends with one.
            refreshButtonStates()
        } catch (e: Exception) {
            LogHelper.e(TAG, "[handleMorePanelButtonClick] 执行失败 id=$buttonId ${e.message}")
        }
    }

    /**
     * 播放状态变化回调
     * 
     * 按钮栏本身保持可见，仅刷新按钮可用状态。
     * 
     * @param oldStatus 旧状态
     * @param newStatus 新状态
     */
    fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
        // Any status other than Doing makes isPlaying false, including states that are neither
        // playing nor stopped.
        isPlaying = (newStatus == StreamStatus.Doing)
        LogHelper.d(TAG, "[onStatusChange] $oldStatus -> $newStatus, isPlaying=$isPlaying")

        // 流停止时关闭超眼（播放状态变化会通过 refreshButtonStates 反映到按钮）
        if (newStatus is StreamStatus.Stop && superEyeEnabled) {
            // The flag is cleared directly, not through toggleSuperEye, so no extra refresh
            // happens before the one at the end.
            superEyeEnabled = false
            playController?.setSuperEyeEffect(false, false)
            val ap2 = assistantPlayView2
            if (ap2 != null) {
                (ap2.parent as? View)?.visibility = View.GONE
            }
        }

        // 按钮栏始终可见
        barView?.visibility = View.VISIBLE

        // 播放停止时关闭更多面板
        if (!isPlaying) {
            // The panel is dismissed on every status other than Doing, not only on Stop; the
            // morePanel reference is kept.
            morePanel?.dismiss()
        }

        // 刷新按钮状态（可用/灰色由 refreshButtonStates 统一处理）
        refreshButtonStates()
    }
}
