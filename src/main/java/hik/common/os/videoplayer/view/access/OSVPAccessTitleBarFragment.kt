/*
 * Builds an access-door title bar entirely in code: a back button, a one-line title, a row of
 * status items, a horizontal RecyclerView of title buttons and an inflated gate-always-open tips
 * view. refresh is the main path: it resolves the display resource, rebuilds the filtered and
 * sorted button list, picks a title from a fallback chain, and then reconciles the status row
 * against a list of StatusItemData by position, reusing child views whose kind matches. Status
 * children are identified by String tags (online, dividing, operate, traffic), and
 * refreshOperateStatuses later patches only the operate items from an asynchronous status.
 * trafficTextView is shared state: whichever builder or binder last created or bound the traffic
 * text takes it over, and a Runnable re-posted on it every 1000 ms while it is visible rewrites
 * the rate between onStart and onStop. UI methods check that the lateinit views exist before
 * touching them, because buildRoot must run before any refresh can do work.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.AppUtils2
import ezpm.util3.MiscUtils

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.OSVPAccessTitleStatus
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.titlebar.ITitleBarComponent
import hik.common.os.videoplayer.view.titlebar.ITitleBarOwner
import hik.common.os.videoplayer.view.tools.ITitleButton
import hik.common.os.videoplayer.view.traffic.OSVPTrafficFormatter

/**
 * 门禁标题栏 fragment：返回按钮、标题、状态栏与标题按钮。
 */
open class OSVPAccessTitleBarFragment : BaseCompFragment(), ITitleBarOwner<ITitleButton>,
    BaseViewComp.PlaySourceChangeListener {

    /**
     * Set through setComponent and read only through allTitleButtons; while it is null the bar has
     * no buttons.
     */
    private var titleBarComp: ITitleBarComponent<ITitleButton>? = null
    /**
     * The adapter is built over the titleButtons list instance itself, so filterTitleButtonList
     * changes that same list in place and notifyDataSetChanged makes the RecyclerView pick up the
     * change; assigning a new list to the adapter's source would cut that link.
     */
    private var adapter: OSVPAccessTitleButtonAdapter? = null
    private lateinit var titleTextView: TextView
    private lateinit var titleButtonRv: RecyclerView
    private lateinit var statusContainer: LinearLayout
    private lateinit var titleBarContainer: LinearLayout
    private lateinit var statusBarSpacer: View
    /**
     * The TextView inside the traffic status item, or null when no traffic text is shown.
     * trafficTicker is posted on this view, so it is both the target of the rate text and the
     * handle used to cancel the ticker.
     */
    private var trafficTextView: TextView? = null
    /**
     * Fallback rate for updateTrafficText when there is no title bar component; the shown code
     * never reassigns it, so that fallback is 0f.
     */
    private var lastTrafficTime = 0f

    /** 当前展示在标题栏右侧的全部按钮。 */
    val titleButtons: MutableList<ITitleButton> = mutableListOf()

    /** 标题栏容器：搭建完整标题栏（返回按钮 + 标题/状态/标题按钮堆叠）。 */
    private fun buildRoot(ctx: Context): View {
        // 最外层容器
        val root = FrameLayout(ctx)
        // The root fills its parent and stays transparent; only the inner container at the top
        // draws the translucent background.
        root.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        root.setBackgroundColor(Color.TRANSPARENT)

        // 标题栏容器
        val container = LinearLayout(ctx)
        // Kept in a field so applyTopInset can read its measured height after layout and report it
        // to the host.
        titleBarContainer = container
        container.orientation = LinearLayout.VERTICAL
        // The transparent style also makes applyTopInset report a height of 0, so the host treats
        // the bar as taking no space.
        if (isTransparentStyle()) {
            container.background = null
        } else {
            container.setBackgroundResource(R.color.black_a20)
        }
        container.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            Gravity.TOP
        )

        // 状态栏占位，高度固定为 0。
        statusBarSpacer = View(ctx)
        container.addView(statusBarSpacer, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 0
        ))

        // 标题内容区
        val content = LinearLayout(ctx)
        content.orientation = LinearLayout.HORIZONTAL
        content.gravity = Gravity.CENTER_VERTICAL
        // The same dpToPx(16f) padding is used on both sides, so the back button and the button
        // list sit symmetrically inset from the edges.
        content.setPadding(AppUtils2.dpToPx(16f), 0, AppUtils2.dpToPx(16f), 0)
        // Only this row takes its height from titleBarHeightDp; the full container height also
        // includes the spacer and the tips view below it.
        content.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            AppUtils2.dpToPx(titleBarHeightDp())
        )
        
        // 返回按钮
        val backButton = ImageButton(ctx)
        backButton.setImageResource(R.drawable.osvp_access_left_icon)
        backButton.background = null
        backButton.scaleType = ImageView.ScaleType.CENTER
        // Delegates to the open onBackClick so that subclasses can replace the default finish
        // behaviour.
        backButton.setOnClickListener { onBackClick() }
        content.addView(backButton, LinearLayout.LayoutParams(
            AppUtils2.dpToPx(32f),
            AppUtils2.dpToPx(32f)
        ))

        // 标题区
        val nameStatusStack = LinearLayout(ctx)
        nameStatusStack.orientation = LinearLayout.VERTICAL
        nameStatusStack.gravity = Gravity.CENTER_VERTICAL
        nameStatusStack.setPadding(0, AppUtils2.dpToPx(6f), 0, AppUtils2.dpToPx(6f))
        // Width 0 with weight 1 lets the name and status stack take all the space between the back
        // button and the button list, so a long title is ellipsized instead of pushing the buttons
        // off screen.
        nameStatusStack.layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1f
        ).apply {
            marginStart = AppUtils2.dpToPx(8f)
            marginEnd = AppUtils2.dpToPx(8f)
        }

        // 门禁名称
        titleTextView = TextView(ctx)
        titleTextView.setTextColor(nameStatusStack.resources.getColor(R.color.white_a90))
        titleTextView.textSize = 18f
        titleTextView.maxLines = 1
        titleTextView.ellipsize = TextUtils.TruncateAt.END
        titleTextView.includeFontPadding = false
        nameStatusStack.addView(titleTextView, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ))

        // The children of this row are the status items; their order and String tags are what
        // updateStatusContainer and updateOperateStatuses reconcile.
        statusContainer = LinearLayout(ctx)
        statusContainer.orientation = LinearLayout.HORIZONTAL
        statusContainer.gravity = Gravity.CENTER_VERTICAL

        nameStatusStack.addView(statusContainer, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = AppUtils2.dpToPx(4f)
        })
        content.addView(nameStatusStack)

        // 标题按钮区域，显示在右侧
        titleButtonRv = RecyclerView(ctx)
        // The list is given WRAP_CONTENT width, so it takes only as much room as its buttons need;
        // refresh sets it to GONE when there are no visible buttons.
        titleButtonRv.clipToPadding = false
        titleButtonRv.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        content.addView(titleButtonRv, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ))

        container.addView(content)

        // 门常开提示栏
        val tipsView = LayoutInflater.from(ctx)
            .inflate(R.layout.osvp_access_gate_always_open_tips, container, false)
        // Inflated with attachToRoot false and then added explicitly below the content row; it is
        // kept in an internal field so code elsewhere in the module can reach it.
        gateAlwaysOpenTipsView = tipsView
        container.addView(tipsView)

        root.addView(container)
        return root

    }

    /**
     * Registers for play-source changes before the view exists; refresh ignores calls until
     * isUiActive holds, and onDestroyView removes the listener again. buildRoot is what
     * initializes every lateinit view field.
     */
    override fun onCreateNewView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        component?.addPlaySourceChangeListener(this)
        return buildRoot(inflater.context)
    }

    /**
     * The adapter is attached before the first refresh so that refresh has an adapter to notify.
     * The root is forced to MATCH_PARENT, the inset listener is installed, and the bar is filled
     * from the current playSource.
     */
    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        val attachedToWindow = view.isAttachedToWindow
        LogUtils.d("AccessTitleDebug", "onNewViewCreated view=$view isAttached=$attachedToWindow")
        val ctx = requireContext()
        // 顶部按钮列表
        titleButtonRv.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.HORIZONTAL, false)
        adapter = OSVPAccessTitleButtonAdapter(ctx, titleButtons)
        titleButtonRv.adapter = adapter

        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        applyStatusBarInset(view)
        refresh(playSource)
    }

    /**
     * Skipped until buildRoot has run; after that it reapplies the spacer height, reports the bar
     * height again and redoes the full refresh.
     */
    override fun onViewUpdate() {
        LogUtils.d("AccessTitleDebug", "onViewUpdate isViewReady=${isViewReady()}")
        if (isViewReady()) {
            applyTopInset()
            refresh(playSource)
        }
    }

    /**
     * The listener runs on every inset dispatch: it resets the spacer, schedules the height
     * report, reasserts MATCH_PARENT on the root and returns the insets unchanged, so views
     * further down still receive them.
     */
    private fun applyStatusBarInset(root: View) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { targetView, resolvedInsets ->
            LogUtils.d("AccessTitleDebug", "onApplyWindowInsets callback insets=$resolvedInsets")
            applyTopInset(resolvedInsets)
            
            // 维持原来的布局参数
            val currentParams = targetView.layoutParams
            if (currentParams is FrameLayout.LayoutParams) {
                currentParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                currentParams.height = FrameLayout.LayoutParams.MATCH_PARENT
            }
            targetView.layoutParams = currentParams

            resolvedInsets
        }
        // Asks for a new insets dispatch so that the listener runs at least once for this root
        // even if insets were already dispatched before it was installed.
        ViewCompat.requestApplyInsets(root)
    }

    /**
     * Height of the content row only; subclasses override it to resize the bar.
     */
    open fun titleBarHeightDp(): Float = 56f

    /** 是否显示状态栏行（图标+文字）。默认显示。 */
    open fun shouldShowStatusSection(): Boolean = true

    /** 是否显示流量状态。 */
    open fun shouldShowTrafficStatus(): Boolean = true

    /** 播放参数中是否存在 id 非空的资源。 */
    private fun hasPlayableResource(): Boolean {
        // True only when playParam exists and at least one resource has a non-blank id; a null
        // playParam or an empty resource list gives false, which hides the traffic item.
        return playParam?.playResources?.any { it.id.isNotBlank() } == true
    }

    /** 顶部是否使用透明标题栏样式。 */
    open fun isTransparentStyle(): Boolean = false

    /**
     * Prefers deviceName and falls back to name when it is blank; a null resource yields an empty
     * string, which lets the title chain in refresh move on to its next source.
     */
    private fun displayName(resource: IOSVPPlayResource?): String {
        val deviceName = resource?.deviceName.orEmpty()
        return deviceName.ifBlank { resource?.name.orEmpty() }
    }

    /** 结合主门资源与宿主 delegate 得出标题栏展示用的资源。 */
    private fun resolveDisplayResource(selectedResource: IOSVPPlayResource?): IOSVPPlayResource? {
        // When the play fragment's manager is not an OSVPAccessCompManager, the primary door is
        // passed as null to the resolver.
        val manager = playFragment?.componentManager as? OSVPAccessCompManager
        return OSVPAccessTitleBarDisplayResourceResolver.resolve(
            selectedResource,
            manager?.primaryDoorResource,
            playParam?.accessDoorActionDelegate,
            playParam?.accessOperateDelegate
        )
    }

    // 门常开提示栏
    internal var gateAlwaysOpenTipsView: View? = null

    /** 重置状态栏占位高度，并在布局后把标题栏高度通知给宿主。 */
    fun applyTopInset(insets: WindowInsetsCompat? = null) {
        // The insets argument is only logged; the spacer height is set to 0 whatever insets
        // arrive.
        if (!isViewReady()) return

        val rootView = view
        LogUtils.d("AccessTitleDebug", "applyTopInset insets=$insets isAttached=${rootView?.isAttachedToWindow}")
        statusBarSpacer.layoutParams = statusBarSpacer.layoutParams.apply {
            height = 0
        }
        // 维持原来的布局参数
        val currentParams = rootView?.layoutParams
        if (currentParams is FrameLayout.LayoutParams) {
            currentParams.width = FrameLayout.LayoutParams.MATCH_PARENT
            currentParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        }
        rootView?.layoutParams = currentParams

        // Posting defers the read until after the pending layout pass, so titleBarContainer.height
        // reflects the measured bar, including the tips view. Transparent style always reports 0.
        titleBarContainer.post {
            val titleBarHeight = if (isTransparentStyle()) 0 else titleBarContainer.height
            (playFragment as? OSVPAccessFragment)?.onTitleBarHeightChanged(titleBarHeight)
        }
    }

    /**
     * The default closes the hosting activity and does nothing when the fragment is detached and
     * activity is null.
     */
    open fun onBackClick() {
        activity?.finish()
    }

    /**
     * Each button first recomputes its own state so that the visibility filter in
     * notifyRefreshTitleButtonBar sees current values.
     */
    override fun refreshButtons() {
        if (!isViewReady()) return
        allTitleButtons.forEach { it.refreshButton() }
        notifyRefreshTitleButtonBar()
    }

    override fun setComponent(component: ITitleBarComponent<ITitleButton>) {
        titleBarComp = component
    }

    /** 标题栏组件提供的全部按钮。 */
    val allTitleButtons: List<ITitleButton>
        get() = titleBarComp?.buttonList ?: emptyList()

    /** 筛选可见按钮并按序号排序。 */
    open fun filterTitleButtonList() {
        // Clearing and refilling keeps the list instance that the adapter holds. sortedBy is
        // stable, so visible buttons with sequence ids 3, 1, 1 end up as 1, 1, 3 with the two 1s
        // kept in component order.
        titleButtons.clear()
        titleButtons.addAll(
            allTitleButtons.filter { it.isVisible }
                .sortedBy { it.buttonSequenceId }
        )
    }

    override fun notifyRefreshTitleButtonBar() {
        // Does nothing while the fragment is not added, is hidden or has no built views; refresh
        // does its own filtering without this visibility check.
        if (!isAdded || !isVisible || !isViewReady()) return
        filterTitleButtonList()
        adapter?.notifyDataSetChanged()
    }

    override fun onPlaySourceChange(old: IOSVPPlayResource?, resource: IOSVPPlayResource?) {
        // Only an OSVPAccessTitleBarComp can freeze updates; with any other component the change
        // always goes through to refresh.
        val frozen = (component as? OSVPAccessTitleBarComp)?.titleBarUpdateFrozen == true
        if (frozen) {
            return
        }
        refresh(resource)
    }

    override fun onAllComponentPlaySourceChanged(resource: IOSVPPlayResource?) {
        super.onAllComponentPlaySourceChanged(resource)
    }

    /** 流量文本可见时每秒刷新一次。 */
    private val trafficTicker = object : Runnable {
        override fun run() {
            updateTrafficText()
            if (trafficTextView?.visibility == View.VISIBLE) {
                trafficTextView?.postDelayed(this, 1000L)
            }
        }
    }

    /**
     * Removing pending callbacks before posting keeps at most one chain running; without it, each
     * call would add another chain and the text would update more often than once per second.
     * Nothing starts if the text view is absent or not visible.
     */
    private fun startTrafficTicker() {
        if (!shouldShowTrafficStatus())
            return
        if (trafficTextView?.visibility == View.VISIBLE) {
            trafficTextView?.removeCallbacks(trafficTicker)
            trafficTextView?.post(trafficTicker)
        }
    }

    private fun stopTrafficTicker() {
        trafficTextView?.removeCallbacks(trafficTicker)
    }

    private fun updateTrafficText() {
        // Reads the current rate from the title bar component and falls back to lastTrafficTime
        // when there is no component or the rate is null.
        val rate = (component as OSVPAccessTitleBarComp?)?.getTrafficRate() ?: lastTrafficTime
        trafficTextView?.text = OSVPTrafficFormatter.formatRate(rate)
    }

    /**
     * The ticker only runs while the fragment is started: onStart resumes it and onStop cancels it
     * before the superclass stops.
     */
    override fun onStart() {
        super.onStart()
        startTrafficTicker()
    }

    override fun onStop() {
        stopTrafficTicker()
        super.onStop()
    }

    override fun onPreHide() {
        // 标题栏隐藏时停止流量刷新，并把标题栏高度重置为 0。
        stopTrafficTicker()
        (playFragment as? OSVPAccessFragment)?.onTitleBarHeightChanged(0)
    }

    /**
     * 标题、状态与按钮刷新入口。
     */
    fun refresh(playResource: IOSVPPlayResource?, updateTitle: Boolean? = null) {
        // Full refresh of the buttons, title and status row. It is a no-op unless the fragment is
        // added, has a context and a view, and buildRoot has run.
        if (!isUiActive()) {
            return
        }
        LogUtils.d("AccessTitleDebug", "refresh start resource=${playResource?.name} isLaidOut=${view?.isLaidOut} childCount=${statusContainer.childCount}")
        // The resolved resource feeds the last title fallback, the status request and the online
        // check, while the raw playResource is what the delegate and the first display-name
        // fallback see.
        val resource = resolveDisplayResource(playResource)
        val extraMap = playFragment?.playParam?.extra.orEmpty()
        val explicitTitle = extraMap[EXTRA_ACCESS_TITLE] as? String

        // Every button is refreshed and filtered here without the visibility guard used by
        // notifyRefreshTitleButtonBar.
        allTitleButtons.forEach { it.refreshButton() }
        filterTitleButtonList()
        adapter?.notifyDataSetChanged()
        titleButtonRv.visibility = if (titleButtons.isEmpty()) View.GONE else View.VISIBLE

        val operateDelegate = playParam?.accessOperateDelegate
        // Title chain: if the delegate title is blank, it falls back to the raw resource's display
        // name, then to the String under EXTRA_ACCESS_TITLE, then to the resolved resource's
        // display name. For example, a blank delegate title, a blank deviceName and the name "Door
        // A" give "Door A".
        val title = operateDelegate?.getTitle(playResource).orEmpty()
            .ifBlank { displayName(playResource) }
            .ifBlank { explicitTitle.orEmpty() }
            .ifBlank { displayName(resource) }
        titleTextView.text = title
        // Stops the ticker and drops the text handle before removing the views, so no later tick
        // writes into a view that has left the bar; the early return skips all status work.
        if (!shouldShowStatusSection()) {
            stopTrafficTicker()
            trafficTextView = null
            statusContainer.removeAllViews()
            statusContainer.visibility = View.GONE
            return
        }
        statusContainer.visibility = View.VISIBLE

        // 顶部状态：除在线状态外，其余由宿主 delegate 提供
        val ctx = context
        // Asks the delegate synchronously with a null callback; the result is null when the
        // fragment has no context or there is no delegate.
        val titleStatus = if (ctx != null && operateDelegate != null) {
            operateDelegate.getAccessTitleStatus(resource, ctx, null)
        } else {
            null
        }
        LogUtils.d("AccessTitleDebug", "refresh titleStatus=$titleStatus operateStatuses=${titleStatus?.operateStatuses?.size} online=${titleStatus?.online}")
        // The elvis chain binds tighter than ==, so the Boolean extra wins, then
        // titleStatus.online, then resource.isOnline. A false extra gives false, and when all
        // three are null the comparison with true gives false.
        val online = (extraMap[EXTRA_ACCESS_ONLINE] as? Boolean)
            ?: titleStatus?.online
            ?: resource?.isOnline == true
        extraMap[EXTRA_ACCESS_ALARM_STATUS]

        // 在线状态：必定有
        val statusItems = mutableListOf<StatusItemData>()
        // The online item is always first and has empty text, so buildStatusItem gives it only an
        // icon.
        statusItems.add(StatusItemData(
            iconRes = if (online) R.drawable.osvp_online_state_wife_4_4 else R.drawable.osvp_offline_state_wife_4_4,
            text = "",
            textColorRes = R.color.white_a90,
            marginStart = 0,
            tag = STATUS_TAG_ONLINE
        ))

        // 判断titleStatus是否为空，如果不为空，且operateStatuses存在
        if (titleStatus != null && !titleStatus.operateStatuses.isNullOrEmpty()) {
            // 添加dividing这个图标作为分割
            statusItems.add(StatusItemData(
                iconRes = R.drawable.osvp_access_top_traffic_icon,
                text = "",
                textColorRes = R.color.white_a70,
                marginStart = AppUtils2.dpToPx(8f),
                tag = STATUS_TAG_DIVIDING
            ))
        }

        // A divider was added above only when there are operate statuses, so the row reads online,
        // divider, operate items, then traffic. When the door is offline, the operate items keep
        // their icons but show the kOSCVGUnknown string instead of their text.
        if (online) {
            // 宿主业务，需要提供相应图标和文本
            titleStatus?.operateStatuses?.forEach { operateStatus ->
                statusItems.add(StatusItemData(
                    iconRes = operateStatus.iconRes,
                    text = operateStatus.text,
                    textColorRes = R.color.white_a70,
                    marginStart = AppUtils2.dpToPx(8f),
                    tag = STATUS_TAG_OPERATE
                ))
            }
        } else {
            // 离线时文本统一显示为未知
            titleStatus?.operateStatuses?.forEach { operateStatus ->
                statusItems.add(StatusItemData(
                    iconRes = operateStatus.iconRes,
                    text = getString(R.string.kOSCVGUnknown),
                    textColorRes = R.color.white_a70,
                    marginStart = AppUtils2.dpToPx(8f),
                    tag = STATUS_TAG_OPERATE
                ))
            }
        }

        // Traffic is shown only when the subclass allows it and a playable resource exists. Its
        // first text is the formatted zero rate, which the ticker then replaces.
        val showTraffic = shouldShowTrafficStatus() && hasPlayableResource()
        if (showTraffic) {
            statusItems.add(StatusItemData(
                iconRes = R.drawable.osvp_access_top_traffic_icon,
                text = OSVPTrafficFormatter.formatRate(0.0f),
                textColorRes = R.color.white_a70,
                marginStart = AppUtils2.dpToPx(8f),
                tag = STATUS_TAG_TRAFFIC
            ))
        }

        LogUtils.d("AccessTitleDebug", "refresh statusItems=${statusItems.size} existing=${statusContainer.childCount}")
        // Reconciles the row by position and then starts or stops the ticker according to
        // showTraffic.
        updateStatusContainer(statusItems, showTraffic)
    }

    /**
     * The lateinit fields stay initialized after the view is destroyed, so isUiActive also depends
     * on its view != null check to block later refreshes.
     */
    override fun onDestroyView() {
        stopTrafficTicker()
        component?.removePlaySourceChangeListener(this)
        super.onDestroyView()
    }

    /**
     * 用异步返回的状态刷新顶部操作状态，只做局部状态刷新。
     */
    fun refreshOperateStatuses(asyncStatus: OSVPAccessTitleStatus?) {
        // A null status is ignored. After the operate items are patched, the OSVPAccessFragment
        // host is asked to re-evaluate its no-preview state.
        if (!isUiActive() || asyncStatus == null) return
        LogUtils.d("AccessTitleDebug", "refreshOperateStatuses asyncStatus=$asyncStatus childCount=${statusContainer.childCount}")
        updateOperateStatuses(asyncStatus)
        (playFragment as? OSVPAccessFragment)?.refreshNoPreviewState()
    }

    /**
     * Requests the status asynchronously and returns early without a resolved resource or a
     * context. The callback goes through refreshOperateStatuses, which checks isUiActive again
     * because the fragment may have lost its view by then.
     */
    fun refreshOperateStatusesOnly() {
        if (!isUiActive()) {
            return
        }
        val resource = resolveDisplayResource(playSource) ?: return
        playParam?.accessOperateDelegate?.getAccessTitleStatus(resource, context ?: return) {
            refreshOperateStatuses(it)
        }
    }

    /**
     * 刷新右侧状态区域的 operateStatuses。
     *
     * 数量一致时只更新文本与图标，否则重建 operate_status 项。
     */
    private fun updateOperateStatuses(asyncStatus: OSVPAccessTitleStatus) {
        if (!isUiActive()) {
            return
        }
        val container = statusContainer
        LogUtils.d("AccessTitleDebug", "updateOperateStatuses start childCount=${container.childCount} operateStatuses=${asyncStatus.operateStatuses.size}")
        // Collects the current operate items in row order; only LinearLayout children count here,
        // while the rebuild path below removes every operate-tagged child.
        val existingViews = mutableListOf<View>()
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child.tag == STATUS_TAG_OPERATE && child is LinearLayout) {
                existingViews.add(child)
            }
        }

        // 优先复用已有 view 更新内容。
        val resource = resolveDisplayResource(playSource)
        // Same precedence as in refresh, with the asynchronous status's online flag in the middle
        // position.
        val online = (playFragment?.playParam?.extra.orEmpty()[EXTRA_ACCESS_ONLINE] as? Boolean)
            ?: asyncStatus.online
            ?: resource?.isOnline == true
        val operateStatuses = asyncStatus.operateStatuses.orEmpty()
        val operateTexts = operateStatuses.map {
            if (online) it.text else getString(R.string.kOSCVGUnknown)
        }

        // The in-place path needs the same non-zero count: two existing items and two new statuses
        // are patched in place. Two against three, or zero against zero, take the rebuild path,
        // and the zero case also removes the divider.
        if (existingViews.size == operateStatuses.size && existingViews.isNotEmpty()) {
            // 更新现有views的内容
            existingViews.forEachIndexed { index, item ->
                val h = item as LinearLayout
                val icon = operateStatuses[index]
                val iconView = h.getChildAt(0) as? ImageView
                val textView = if (h.childCount > 1) h.getChildAt(1) as? TextView else null
                val text = operateTexts[index]

                if (iconView != null) {
                    // The icon resource is cached in a keyed tag, so setImageResource runs only
                    // when the resource actually changes.
                    val boundIconRes = iconView.getTag(R.id.osvp_access_title_status_icon) as? Int
                    if (boundIconRes != icon.iconRes) {
                        iconView.setImageResource(icon.iconRes)
                        iconView.setTag(R.id.osvp_access_title_status_icon, icon.iconRes)
                    }
                }
                // A missing TextView is created through bindNormalStatusItem when there is text.
                // An existing TextView whose new text is empty is set to empty text here rather
                // than removed.
                if (textView == null && !TextUtils.isEmpty(text)) {
                    bindNormalStatusItem(h, StatusItemData(
                        iconRes = icon.iconRes,
                        text = text,
                        textColorRes = R.color.white_a70,
                        marginStart = AppUtils2.dpToPx(8f),
                        tag = STATUS_TAG_OPERATE
                    ))
                } else if (textView != null && textView.text?.toString() != text) {
                    textView.text = text
                }
            }
            LogUtils.d("AccessTitleDebug", "updateOperateStatuses reused ${existingViews.size} views")
        } else {
            // 否则重新创建
            // 移除旧的operate_status项
            val staleViews = mutableListOf<View>()
            // The rebuild first removes every operate-tagged child, whatever its view type.
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                if (child.tag == STATUS_TAG_OPERATE) {
                    staleViews.add(child)
                }
            }
            staleViews.forEach { container.removeView(it) }
            // New items are inserted before the first traffic item, or at the end when there is
            // none, so traffic stays last.
            val firstTrafficIndex = (0 until container.childCount).firstOrNull { idx ->
                container.getChildAt(idx).tag == STATUS_TAG_TRAFFIC
            } ?: container.childCount
            var insertIndex = firstTrafficIndex
            // The divider index is looked up after the removals. Example: the row [online,
            // traffic] with two statuses gets the divider at 1 and the items at 2 and 3, giving
            // [online, divider, op, op, traffic]. bindTrafficTextView is false so that creating
            // this divider leaves trafficTextView untouched.
            val dividingIndex = (0 until container.childCount).firstOrNull { idx ->
                container.getChildAt(idx).tag == STATUS_TAG_DIVIDING
            } ?: -1
            if (operateStatuses.isNotEmpty()) {
                if (dividingIndex < 0) {
                    container.addView(
                        buildTrafficLikeStatusItem(
                            iconRes = R.drawable.osvp_access_top_traffic_icon,
                            text = "",
                            textColorRes = R.color.white_a70,
                            marginStartValue = AppUtils2.dpToPx(8f),
                            marginEndValue = 0,
                            bindTrafficTextView = false
                        ).also { it.tag = STATUS_TAG_DIVIDING },
                        insertIndex
                    )
                    insertIndex += 1
                }
            } else if (dividingIndex >= 0) {
                // No operate items remain, so the divider that separated them is removed;
                // insertIndex is not used after this point.
                container.removeViewAt(dividingIndex)
            }

            for (i in operateStatuses.indices) {
                val item = operateStatuses[i]
                val text = if (online) item.text else getString(R.string.kOSCVGUnknown)
                container.addView(
                    buildStatusItem(item.iconRes, text, R.color.white_a70, AppUtils2.dpToPx(8f)).also {
                        it.tag = STATUS_TAG_OPERATE
                    },
                    insertIndex
                )
                insertIndex += 1
            }
            MiscUtils.logIntConcat(container.childCount, "updateOperateStatuses end childCount=", "AccessTitleDebug")
        }
    }

    /**
     * Becomes true once buildRoot has assigned every lateinit view and never turns false again,
     * even after onDestroyView.
     */
    internal fun isViewReady(): Boolean {
        return ::titleTextView.isInitialized
                && ::titleButtonRv.isInitialized
                && ::statusContainer.isInitialized
                && ::titleBarContainer.isInitialized
                && ::statusBarSpacer.isInitialized
    }

    /**
     * The stricter gate used by refresh paths that may run from callbacks after the view is gone.
     */
    private fun isUiActive(): Boolean {
        return isAdded && context != null && view != null && isViewReady()
    }

    /** 按状态项列表更新状态容器。 */
    private fun updateStatusContainer(items: List<StatusItemData>, showTraffic: Boolean) {
        // 复用已存在的状态项，避免顶部每次刷新都销毁重建。
        val container = statusContainer
        // Position-by-position reconcile: a child is reused when it is the same kind (normal or
        // traffic-like) as the new item, and otherwise replaced. Example: old [online, op,
        // traffic] and new [online, divider, op, traffic]: index 1 is replaced, index 2 is
        // replaced (traffic against op), and index 3 is added.
        for (i in items.indices) {
            val item = items[i]
            val child = if (i < container.childCount) container.getChildAt(i) else null
            if (child == null) {
                container.addView(createStatusItemView(item), i)
                continue
            }
            if (!canReuseStatusItem(child, item)) {
                if (isTrafficLikeStatusTag(child.tag as? String)) {
                    // Drops the handle when the replaced child held the traffic text, so the field
                    // does not keep pointing at a removed view.
                    if (trafficTextView?.parent == child) trafficTextView = null
                }
                container.removeViewAt(i)
                container.addView(createStatusItemView(item), i)
            } else {
                bindStatusItem(child as LinearLayout, item)
            }
        }

        // Trailing extra children are removed from the end backwards, so the remaining indices
        // stay valid while views are removed.
        var i = container.childCount - 1
        while (i >= items.size) {
            val staleChild = container.getChildAt(i)
            if (isTrafficLikeStatusTag(staleChild.tag as? String)) {
                if (trafficTextView?.parent == staleChild) {
                    trafficTextView = null
                }
            }
            container.removeViewAt(i)
            i--
        }

        // The ticker is started only after binding, once trafficTextView refers to the current
        // traffic text view.
        if (showTraffic) {
            startTrafficTicker()
        } else {
            stopTrafficTicker()
            trafficTextView = null
        }
        MiscUtils.logIntConcat(container.childCount, "updateStatusContainer done childCount=", "AccessTitleDebug")
    }

    /** 判断旧item是否可以直接复用为新状态项。 */
    private fun canReuseStatusItem(child: View, item: StatusItemData): Boolean {
        // Only the kind is compared, so an operate view can be reused for the online item; the
        // bind step then rewrites its icon, text and tag.
        val childTag = child.tag as? String
        val expectedTag = item.tag
        return isTrafficLikeStatusTag(childTag) == isTrafficLikeStatusTag(expectedTag)
    }

    private fun isTrafficLikeStatusTag(tag: String?): Boolean {
        return tag == STATUS_TAG_TRAFFIC || tag == STATUS_TAG_DIVIDING
    }

    /** 根据item描述创建一个新的状态视图。 */
    private fun createStatusItemView(item: StatusItemData): View {
        // Traffic-like icons get an end margin of dpToPx(8f), except the divider, which gets 0.
        if (isTrafficLikeStatusTag(item.tag)) {
            val binding = buildTrafficLikeStatusItem(
                iconRes = item.iconRes,
                text = item.text,
                textColorRes = item.textColorRes,
                marginStartValue = item.marginStart,
                marginEndValue = if (item.tag == STATUS_TAG_DIVIDING) 0 else AppUtils2.dpToPx(8f)
            )
            binding.tag = item.tag
            return binding
        }
        val binding = buildStatusItem(item.iconRes, item.text, item.textColorRes, item.marginStart)
        binding.tag = item.tag
        return binding
    }

    /** 复用现有状态视图并更新图标带文本。 */
    private fun bindStatusItem(container: LinearLayout, item: StatusItemData) {
        // The binder is chosen by the new item's tag, because the reused view's old tag may
        // differ.
        if (isTrafficLikeStatusTag(item.tag)) {
            bindTrafficLikeStatusItem(container, item)
            return
        }
        bindNormalStatusItem(container, item)
    }

    /** 复用普通状态视图并更新图标、文案和图标右边距。 */
    private fun bindNormalStatusItem(container: LinearLayout, item: StatusItemData) {
        // Keeps the item's layout the same as buildStatusItem's: empty text removes the TextView
        // and sets the icon's end margin to 0, while new text adds a TextView and an end margin of
        // dpToPx(2f). It returns early when the first child is not an ImageView.
        val iconView = container.getChildAt(0) as? ImageView ?: return
        val textView = if (container.childCount > 1) container.getChildAt(1) as? TextView else null
        val boundIconRes = iconView.getTag(R.id.osvp_access_title_status_icon) as? Int
        if (boundIconRes != item.iconRes) {
            iconView.setImageResource(item.iconRes)
            iconView.setTag(R.id.osvp_access_title_status_icon, item.iconRes)
        }
        if (TextUtils.isEmpty(item.text)) {
            if (textView != null) {
                container.removeView(textView)
                (iconView.layoutParams as? LinearLayout.LayoutParams)?.marginEnd = AppUtils2.dpToPx(0f)
            }
        } else if (textView != null) {
            if (textView.text?.toString() != item.text) {
                textView.text = item.text
            }
        } else {
            val newTextView = TextView(requireContext())
            newTextView.text = item.text
            newTextView.setTextColor(ContextCompat.getColor(requireContext(), item.textColorRes))
            newTextView.textSize = 12f
            newTextView.maxLines = 1
            newTextView.ellipsize = TextUtils.TruncateAt.END
            newTextView.includeFontPadding = false
            container.addView(newTextView)
            (iconView.layoutParams as? LinearLayout.LayoutParams)?.marginEnd = AppUtils2.dpToPx(2f)
        }
        // The tag is rewritten so that a reused view now reports its new role to later scans.
        container.tag = item.tag
    }

    /** 复用流量或分割栏并更新图标、文案和分割格式。 */
    private fun bindTrafficLikeStatusItem(container: LinearLayout, item: StatusItemData) {
        val iconView = container.getChildAt(0) as? ImageView ?: return
        val textView = if (container.childCount > 1) container.getChildAt(1) as? TextView else null
        // Only a traffic item with non-empty text keeps a TextView; a divider loses any text it
        // had.
        val needsTrafficTextView = item.tag == STATUS_TAG_TRAFFIC && !TextUtils.isEmpty(item.text)
        val isTrackingTrafficContainer = trafficTextView?.parent == container
        val boundIconRes = iconView.getTag(R.id.osvp_access_title_status_icon) as? Int
        if (boundIconRes != item.iconRes) {
            iconView.setImageResource(item.iconRes)
            iconView.setTag(R.id.osvp_access_title_status_icon, item.iconRes)
        }
        (iconView.layoutParams as? LinearLayout.LayoutParams)?.marginEnd = if (item.tag == STATUS_TAG_DIVIDING) {
            0
        } else {
            AppUtils2.dpToPx(8f)
        }

        if (needsTrafficTextView) {
            if (textView != null) {
                val currentText = textView.text?.toString()
                if (currentText != item.text) {
                    textView.text = item.text
                }
            } else {
                val newTextView = TextView(requireContext())
                newTextView.text = item.text
                newTextView.setTextColor(ContextCompat.getColor(requireContext(), item.textColorRes))
                newTextView.textSize = 12f
                newTextView.maxLines = 1
                newTextView.ellipsize = TextUtils.TruncateAt.END
                newTextView.includeFontPadding = false
                // A newly created traffic text becomes the ticker's target.
                trafficTextView = newTextView
                container.addView(newTextView)
            }
            // A reused text view is also adopted, so the handle follows the view that actually
            // shows the rate.
            if (textView != null && item.tag == STATUS_TAG_TRAFFIC) {
                trafficTextView = textView
            }
        } else {
            if (textView != null) {
                container.removeView(textView)
            }
            // The handle is cleared only if the tracked text lived in this container, so a traffic
            // text elsewhere in the row stays tracked.
            if (isTrackingTrafficContainer) {
                trafficTextView = null
            }
        }
        container.tag = item.tag
    }

    private fun addStatusItem(
        container: LinearLayout,
        iconRes: Int,
        text: String?,
        textColorRes: Int,
        marginStartValue: Int
    ) {
        container.addView(buildStatusItem(iconRes, text, textColorRes, marginStartValue))
    }

    private fun addTrafficStatusItem(
        container: LinearLayout,
        iconRes: Int,
        text: String?,
        textColorRes: Int,
        marginStartValue: Int,
        marginEndValue: Int
    ): View {
        val item = buildTrafficLikeStatusItem(iconRes, text, textColorRes, marginStartValue, marginEndValue)
        container.addView(item)
        if (!TextUtils.isEmpty(text)) {
            startTrafficTicker()
        }
        return item
    }

    /** 生成普通状态项（图标 + 可选文本）。 */
    private fun buildStatusItem(
        iconRes: Int,
        text: String?,
        textColorRes: Int,
        marginStartValue: Int
    ): View {
        // Builds a 16 by 16 icon with an optional text; the icon's end margin is 2 only when there
        // is text, which matches what bindNormalStatusItem maintains.
        LogUtils.d("AccessTitleDebug", "buildStatusItem iconRes=$iconRes text=$text textEmpty=${TextUtils.isEmpty(text)} marginStart=$marginStartValue")
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.HORIZONTAL
        root.gravity = Gravity.CENTER_VERTICAL
        root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { marginStart = marginStartValue }
        val hasText = !TextUtils.isEmpty(text)

        val icon = ImageView(context)
        icon.setImageResource(iconRes)
        // The icon resource is recorded in a keyed tag so that binders can skip redundant image
        // updates.
        icon.setTag(R.id.osvp_access_title_status_icon, iconRes)
        icon.layoutParams = LinearLayout.LayoutParams(
            AppUtils2.dpToPx(16f),
            AppUtils2.dpToPx(16f)
        ).apply {
            if (hasText) {
                marginEnd = AppUtils2.dpToPx(2f)
            } else {
                marginEnd = AppUtils2.dpToPx(0f)
            }
        }
        root.addView(icon)

        if (hasText) {
            val textView = TextView(context)
            textView.text = text
            textView.setTextColor(ContextCompat.getColor(context, textColorRes))
            textView.textSize = 12f
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.includeFontPadding = false
            root.addView(textView)
        }
        return root
    }

    /** 生成流量/分割状态项（细竖线图标 + 可选流量文本）。 */
    private fun buildTrafficLikeStatusItem(
        iconRes: Int,
        text: String?,
        textColorRes: Int,
        marginStartValue: Int,
        marginEndValue: Int,
        bindTrafficTextView: Boolean = true
    ): LinearLayout {
        val context = requireContext()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.HORIZONTAL
        root.gravity = Gravity.CENTER_VERTICAL
        root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { marginStart = marginStartValue }

        val icon = ImageView(context)
        icon.setImageResource(iconRes)
        icon.setTag(R.id.osvp_access_title_status_icon, iconRes)
        // The 1 by 8 icon size makes the thin vertical bar used for both the divider and the
        // traffic item.
        icon.layoutParams = LinearLayout.LayoutParams(
            AppUtils2.dpToPx(1f),
            AppUtils2.dpToPx(8f)
        ).apply {
            marginEnd = marginEndValue
        }
        root.addView(icon)

        // With bindTrafficTextView true, creating an item always overwrites trafficTextView,
        // either with the new text or with null. Creating a divider this way clears the handle,
        // and because refresh lists traffic last, the traffic item sets it again afterwards.
        if (!TextUtils.isEmpty(text) && bindTrafficTextView) {
            val textView = TextView(context)
            textView.text = text
            textView.setTextColor(ContextCompat.getColor(context, textColorRes))
            textView.textSize = 12f
            textView.maxLines = 1
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.includeFontPadding = false
            trafficTextView = textView
            root.addView(textView)
        } else if (bindTrafficTextView) {
            trafficTextView = null
        }
        return root
    }

    companion object {
        /** 告警类型。 */
        const val ALARM_TYPE_FORCE_OPEN = 1
        const val ALARM_TYPE_TAMPER = 2
        const val ALARM_TYPE_TIMEOUT = 3

        private const val EXTRA_ACCESS_ALARM_STATUS = "osvp_access_alarm_status"
        private const val EXTRA_ACCESS_ALARM_TYPE = "osvp_access_alarm_type"
        /**
         * A Boolean under this key in playParam.extra overrides every other online source; a value
         * of any other type is ignored by the safe cast.
         */
        private const val EXTRA_ACCESS_ONLINE = "osvp_access_online"
        /**
         * A String under this key is the third title fallback, used after the delegate title and
         * the raw resource's display name.
         */
        private const val EXTRA_ACCESS_TITLE = "osvp_access_title"
        private const val STATUS_TAG_ALARM = "status_alarm"

        /**
         * 分割线，位于 operate_status 项之前。
         */
        internal const val STATUS_TAG_DIVIDING = "dividing"
        /**
         * Status child tags: the online and operate tags form the normal kind, while traffic and
         * dividing form the traffic-like kind; view reuse and binding are decided by that kind.
         */
        private const val STATUS_TAG_ONLINE = "status_online"
        internal const val STATUS_TAG_OPERATE = "operate_status"
        internal const val STATUS_TAG_TRAFFIC = "traffic"
    }
}
