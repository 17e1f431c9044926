/*
 * Base fragment for a customizable button bar. It splits the toolbar component's buttons into a
 * shortcut list and a "more" list, each sorted by sequence id and shown through optional adapters.
 * Play events and button adjustments lead into refreshButtons, which refreshes every button,
 * applies the picture-search lock, then rebuilds both lists and notifies the adapters. The
 * adapters are only notified when the fragment is added and visible, or when a subclass allows
 * hidden refreshes. Buttons are read from toolbarComp, set through setComponent, while play mode
 * is read and written on component; switchPlayMode toggles paired modes after calling the abstract
 * stop hooks.
 */
package hik.common.os.videoplayer.view.maintoolbar

import hik.common.os.videoplayer.view.base.IBaseViewComp
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.isPlayback
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.basictoolbar.IToolbarComponent
import hik.common.os.videoplayer.view.basictoolbar.IToolbarOwner
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchControl
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchState
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.ToolsConfig

/**
 * Description    : 自定义配置按钮基类
 */
abstract class BaseCustomButtonsBarFragment : BaseCompFragment(),
    View.OnClickListener,
    OSVPMainToolbarControlCallback,

    IToolbarOwner<ICustomEditableButton>,
    BaseViewComp.PlayModeChangeListener,
    BaseViewComp.PlaySourceChangeListener {


    /**
     * Source of every button; until setComponent assigns it, mAllButtonList is empty.
     */
    var toolbarComp: IToolbarComponent<ICustomEditableButton>? = null

    /**
     * Both adapters are optional; every refresh path skips a null adapter.
     */
    var moreCustomButtonAdapter: BaseButtonAdapter<*>? = null

    var shortcutButtonAdapter: BaseButtonAdapter<*>? = null

    /**
     * 底部快捷按钮
     */
    var shortcutButtonList: MutableList<ICustomEditableButton> = ArrayList()

    /**
     * 更多自定义按钮
     */
    var moreCustomButtonList: MutableList<ICustomEditableButton> = ArrayList()

    /**
     * 自定义按钮栏【控制栏，更多栏】在界面不可见时是否仍允许刷新，默认不允许
     */
    open fun allowRefreshButtonList(): Boolean {
        return false
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        // Registers this fragment, which implements OSVPMainToolbarControlCallback, with the
        // controller.
        registerControllerCallback(this)
    }

    override fun onPlayModeChanged(newPlayMode: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the two listeners added in onNewViewCreated.
        component?.removePlaySourceChangeListener(this)
        component?.removeOnPlayModeChangedListener(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        component?.addOnPlayModeChangedListener(this)
        component?.addPlaySourceChangeListener(this)

        // The button lists are filled before initViews, so subclasses find them populated when
        // they build their views.
        initData()
        initViews()
        initListener()
    }

    private fun initData() {
        // refreshButtons rebuilds the lists only when the fragment is visible or a hidden refresh
        // is allowed; this explicit call fills them unconditionally.
        refreshButtons()
        refreshButtonList()
    }

    /**
     * 停止云台
     */
    abstract fun stopPtz()

    /**
     * 停止录像
     */
    abstract fun stopRecord()

    /**
     * 停止对讲
     */
    abstract fun stopTalking()

    /**
     * 停止报警输出
     */
    abstract fun stopAlarmOutput()

    /**
     * 停止门禁控制
     */
    abstract fun stopDoorControl()

    /**
     * 切换播放模式之前需要停止播放中的行为
     */
    @Deprecated("莫名其妙的写法，须要修改。应该在各个CompControl中监听到播放停止的时候，分别停止相应的操作，而不是集中写在一个完全不相关的地方")
    fun preHandlePlayModeChange() {
        stopRecord()//切换时停止录像
        stopTalking()//切换时停止语音对讲
        stopPtz()//切换时停止云台
        stopAlarmOutput()//切换时停止报警输出
        stopDoorControl()//切换时停止门禁控制
    }

    override fun refreshButtons() {
        // The per-button refresh runs first so that the picture-search lock below overrides
        // whatever enable state each button sets for itself.
        for (button in mAllButtonList) {
            button.refreshButton()
        }

        // 图片检索中，仅可用抓拍按钮（点亮），其余按钮禁用
        applyPicSearchDisableIfNeeded()

        notifyRefreshCustomButtonBar()
    }

    /**
     * 图片检索中，仅可用抓拍按钮（点亮），其余按钮禁用
     */
    private fun applyPicSearchDisableIfNeeded() {
        // Nothing is disabled when there is no picture-search control or its state is Idle.
        val picSearchControl = getPicSearch() ?: return
        if (picSearchControl.getPictureSearchState() is OSVPPictureSearchState.Idle) return

        val playMode = component?.playMode
        // Capture stays enabled only in a playback mode with playStatus equal to 4. For example, a
        // playback mode with playStatus 2 disables every button, including main_playback_capture.
        val isPlaybackPlaying =
            playMode?.isPlayback() == true && (picSearchControl.playStatus == 4)

        for (button in mAllButtonList) {
            // 回放/预览 图片检索中，回放播放中允许抓拍
            if (isPlaybackPlaying && button.buttonId == "main_playback_capture") continue
            button.buttonEnable = false
        }
    }


    private fun getPicSearch(): OSVPPictureSearchControl? {
        // Looks up the PICTURE_SEARCH view component and asks it for the control bound to the
        // current play resource; returns null if component or that entry is missing.
        component?.let {
            it.getComponent<BaseViewComp>(ComponentKey.PICTURE_SEARCH)?.let { viewComp ->
                return viewComp.getCompControl(component?.curPlayResource)
            }
        }
        return null
    }


    abstract fun initViews()

    open fun initListener() {}

    override fun setComponent(component: IToolbarComponent<ICustomEditableButton>) {
        this.toolbarComp = component
    }

    /**
     * There is no backing field: reads and writes go straight to component.playMode, so a null
     * component reads as null and drops writes.
     */
    var mPlayMode: Int?
        set(value) {
            component?.playMode = value
        }
        get() = component?.playMode

    /**
     * Recomputed from toolbarComp on every access.
     */
    val mAllButtonList: List<ICustomEditableButton>
        get() = toolbarComp?.buttonList ?: emptyList()

    /**
     * 计算底部快捷按钮栏剩余可放置的按钮数量：配置的上限减去当前快捷按钮数量。
     *
     * @return 正数表示还可增加的数量，负数表示超出的数量；其他播放模式返回0
     */
    fun checkBalance(): Int {
        // Modes other than 256, 257 and 4096 keep 0. If liveShortcutCount were 6 and mode 257 had
        // three shortcuts, the result is 3; with eight shortcuts it is -2.
        var expectButtonNum = 0
        when (mPlayMode) {
            256, 257 -> {
                expectButtonNum = ToolsConfig.liveShortcutCount - shortcutButtonList.size
            }

            4096 -> {
                expectButtonNum = ToolsConfig.playbackShortcutCount - shortcutButtonList.size
            }
        }
        return expectButtonNum
    }

    fun switchPlayMode() {
        // Without a toolbar component nothing happens.
        val toolbarComp = this.toolbarComp ?: return
        when (mPlayMode) {
            // Modes pair up as 256 with 4096 and 257 with 4098. Each switch stops ongoing actions
            // before setting the new mode, and only the first pair reports analytics; any other
            // mode is left unchanged.
            256 -> {
                preHandlePlayModeChange()
                toolbarComp.component().playMode = 4096
                VideoAnalytics.previewVerticalFunctionClick("preview_switch_to_playback");
            }

            4096 -> {
                preHandlePlayModeChange()
                toolbarComp.component().playMode = 256
                VideoAnalytics.playbackFunctionClick("playback_switch_to_preview");
            }

            257 -> {
                preHandlePlayModeChange()
                toolbarComp.component().playMode = 4098
            }

            4098 -> {
                preHandlePlayModeChange()
                toolbarComp.component().playMode = 257
            }
        }
    }

    /**
     * 通知更新自定义配置按钮
     */
    override fun notifyRefreshCustomButton(buttonId: String) {
        // Runs when the fragment is both added and visible, or whenever allowRefreshButtonList
        // returns true.
        if (isAdded && isVisible || allowRefreshButtonList()) {
            shortcutButtonAdapter?.let {
                // Finds the button's row by id and passes the id as payload so the bind can do a
                // partial update; a null data list falls back to row 0.
                val refreshIndex = it.data?.indexOfFirst { button ->
                    button.buttonId == buttonId
                } ?: 0
                it.notifyItemChanged(refreshIndex, buttonId)
            }
            moreCustomButtonAdapter?.let {
                val refreshIndex = it.data?.indexOfFirst { button ->
                    button.buttonId == buttonId
                } ?: 0
                it.notifyItemChanged(refreshIndex, buttonId)
            }
        }
    }


    /**
     * 通知更新底部自定义按钮栏（多条数据自定义业务处理）
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun notifyRefreshCustomButtonBar() {
        if (isAdded && isVisible || allowRefreshButtonList()) {
            // The lists are rebuilt before notifyDataSetChanged so both adapters redraw from the
            // new contents.
            refreshButtonList()
            shortcutButtonAdapter?.notifyDataSetChanged()
            moreCustomButtonAdapter?.notifyDataSetChanged()
        }
    }


    open fun refreshButtonList() {
        refreshShortcutButton()
        refreshMoreButton()
    }

    /**
     * 刷新底部快捷按钮
     */
    private fun refreshShortcutButton() {
        // Clearing and refilling keeps the same list object, so anything holding this reference
        // sees the new contents.
        shortcutButtonList.clear()
        shortcutButtonList.addAll(mAllButtonList.filter { it.isVisibleInShortcutButtonBar }
            .toMutableList().sortButtonBySequenceId())
    }

    fun MutableList<ICustomEditableButton>.sortButtonBySequenceId(): MutableList<ICustomEditableButton> {
        // sortBy sorts in place and is stable, so buttons with equal sequence ids keep their order
        // from mAllButtonList; the receiver is returned for chaining.
        if (this.size > 1) {
            this.sortBy { it.buttonSequenceId }
        }
        return this
    }

    /**
     * 刷新更多自定义按钮
     */
    open fun refreshMoreButton() {
        // Filtered independently of the shortcut list, so a button flagged for both bars appears
        // in both.
        moreCustomButtonList.clear()
        moreCustomButtonList.addAll(mAllButtonList.filter { it.isVisibleInMoreButtonBar }
            .toMutableList().sortButtonBySequenceId())
    }

    override fun onClick(v: View?) {

    }


    override fun onAllComponentPlaySourceChanged(resource: IOSVPPlayResource?) {
        super.onAllComponentPlaySourceChanged(resource)
    }

    override fun onPlaySourceChange(
        old: IOSVPPlayResource?, new: IOSVPPlayResource?
    ) {

    }

    override fun onButtonAdjusted(buttonList: List<IOperationButton>) {
        // An adjusted button set triggers a full list rebuild, subject to the same visibility
        // check.
        notifyRefreshCustomButtonBar()
    }

    override fun onPwdChanged(pwd: String) {
        super.onPwdChanged(pwd)
    }

    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super.onStreamChanged(stream)
    }

    /**
     * Each play lifecycle event re-evaluates button state through refreshButtons.
     */
    override fun onPlaySuccess() {
        refreshButtons()
    }

    override fun onPlayStart() {
        refreshButtons()
    }

    override fun onPlayResume() {
        refreshButtons()
    }

    override fun onPlayPause() {
        refreshButtons()
    }

    override fun onPlayStop() {
        refreshButtons()
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        refreshButtons()
    }

    override fun onPlayRetry() {
        super.onPlayRetry()
    }


}
