/*
 * This fragment owns an IOperationButton toolbar, and the component linked through setComponent
 * supplies the full button list. filterFixedButtonList copies the visible buttons, sorted by
 * sequence id, into mFixedButtonList, and refreshBasicButtonBar notifies the adapter. Each play
 * event from success to resume calls refreshButtons. That method has every button refresh itself,
 * greys out the buttons picture search cannot use, then rebuilds the bar, but only while the
 * fragment is added and visible.
 */
package hik.common.os.videoplayer.view.basictoolbar

import android.os.Bundle
import android.view.View

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchControl
import hik.common.os.videoplayer.view.picturesearch.OSVPPictureSearchState
import hik.common.os.videoplayer.view.tools.IOperationButton

/**
 * 描述：支持动态排序的Toolbar容器，支持动态按钮的显示和隐藏
 */
abstract class OSVPBaseBasicToolbarFragment : BaseCompFragment(), IToolbarOwner<IOperationButton>,
    BaseCompControlCallback {

    /**
     * While this is null, mAllButtonList is empty, so filtering and refreshing have nothing to
     * work on.
     */
    var mCustomPlayButtonSupport: IToolbarComponent<IOperationButton>? = null
    var mFixedButtonAdapter: OSVPBasicToolAdapter? = null
    /**
     * This list is cleared and refilled in place, never reassigned, so anything holding this
     * reference sees the new contents.
     */
    val mFixedButtonList: MutableList<IOperationButton> = ArrayList()

    abstract fun initView()

    val mAllButtonList: List<IOperationButton>
        get() = mCustomPlayButtonSupport?.buttonList ?: emptyList()

    // 以图搜图中不可操作的按钮ID
    private val picSearchUnsupportedButtons = listOf(
        "main_playback_zoom",               // 缩放
        "main_full_screen",                 // 全屏
        "main_window_mode",                 // 窗口分割
        "main_playback_ai_event_download"   // AI事件下载
    )

    /**
     * 以图搜图进行中时，置灰指定不可操作的按钮
     */
    private fun applyPicSearchDisableIfNeeded() {
        val picSearchControl =
            getPicSearch()

        // A missing control counts as not searching; any state other than Idle counts as
        // searching.
        val isPicSearching = picSearchControl != null &&
            picSearchControl.getPictureSearchState() !is OSVPPictureSearchState.Idle

        // This only ever sets buttonEnable to false. refreshButtons runs it after each button's
        // own refresh, so the disabling wins over whatever that refresh set.
        if (isPicSearching) {
            // 筛选出需要置灰的按钮（即在 mAllButtonList 中ID匹配 picSearchUnsupportedButtons 的按钮）
            val buttonsToDisable = mAllButtonList.filter { button ->
                picSearchUnsupportedButtons.contains(button.buttonId)
            }

            buttonsToDisable.forEach { button ->
                button.buttonEnable = false
             }
        }
    }

    private fun getPicSearch(): OSVPPictureSearchControl? {
        // With no PICTURE_SEARCH component the result is null. A component or control of another
        // type makes the cast throw ClassCastException.
        return component?.let {
            (it.getComponent(ComponentKey.PICTURE_SEARCH) as BaseViewComp?)
                ?.getCompControl(component?.curPlayResource) as OSVPPictureSearchControl?
        }
    }

    private fun initData() {
        filterFixedButtonList()
    }

    /**
     * 按按钮顺序重新排序
     */
    fun MutableList<IOperationButton>.sortButtonBySequenceId(): MutableList<IOperationButton> {
        // 对按钮列表进行排序
        if (size > 1) {
            // sortBy is stable. For ids 3, 1, 3 the result is 1, 3, 3, and the two 3s keep their
            // earlier order.
            sortBy { it.buttonSequenceId }
        }

        return this
    }

    fun filterFixedButtonList() {
        mFixedButtonList.clear()
        // Hidden buttons are dropped: five buttons with two invisible give three fixed buttons.
        val fixedButtonList: MutableList<IOperationButton> =
            mAllButtonList.filter { btn -> btn.isVisible }.toMutableList()
        mFixedButtonList.addAll(fixedButtonList.sortButtonBySequenceId())
    }


    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        // initData runs before initView, so the fixed list is filled when the subclass builds its
        // views.
        initData()
        initView()
    }

    override fun refreshButtons() {
        mAllButtonList.forEach { button ->
            button.refreshButton()
        }
        applyPicSearchDisableIfNeeded()
        // The bar is rebuilt last, after the per-button refresh and the picture-search disabling,
        // so it shows their final state.
        notifyRefreshCustomButtonBar()
    }

    override fun notifyRefreshCustomButton(buttonId: String) {
        super.notifyRefreshCustomButton(buttonId)
    }

    override fun notifyRefreshCustomButtonBar() {
        // When the fragment is detached or hidden, the fixed list is left unchanged until a later
        // refresh happens while it is visible.
        if(isAdded && isVisible) {
            filterFixedButtonList()
            refreshBasicButtonBar()
        }
    }

    /**
     * 孤立按钮刷新
     */
    open fun refreshBasicButtonBar() {
        mFixedButtonAdapter?.notifyDataSetChanged()
    }

    override fun setComponent(component: IToolbarComponent<IOperationButton>) {
        mCustomPlayButtonSupport = component
    }

    override fun onPlaySuccess() {
        refreshButtons()
    }

    override fun onPlayFailure(errorInfo: ErrorEntity?) {
        refreshButtons()
    }

    override fun onPlayStart() {
        refreshButtons()
    }

    override fun onPlayStop() {
        refreshButtons()
    }

    override fun onPlayPause() {
        refreshButtons()
    }

    override fun onPlayResume() {
        refreshButtons()
    }


    override fun onPlayRetry() {
        super.onPlayRetry()
    }

    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super.onStreamChanged(stream)
    }

    override fun onPwdChanged(pwd: String) {
        super.onPwdChanged(pwd)
    }

}
