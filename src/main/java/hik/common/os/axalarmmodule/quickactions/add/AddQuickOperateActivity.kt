/*
 * Shows a two-column grid of quick operations grouped under tabs, lets the user tick items, and
 * saves the ticked ones through AddQuickOperatePresenter. The presenter loads data and answers
 * with showAllSubSystem or showEmptyView, which fill actionList and tabTitles. Clicks update
 * tempSelectList and relaySelectList, and the add button sends tempSelectList to the presenter,
 * whose result comes back in afterSaveQuickOperateInfo. Tabs and grid follow each other both ways:
 * picking a tab scrolls to that group's header row, a user scroll moves the tab strip, and
 * isRecyclerScroll tells the two apart.
 */
package hik.common.os.axalarmmodule.quickactions.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.databinding.ActivityAddQuickOperateAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.resp.RelayQuickOperateEventResp
import hik.common.os.axalarmmodule.main.viewmodel.SubDeviceViewModel
import hik.common.os.axalarmmodule.quickactions.adapter.AddQuickOperateAdapter
import hik.common.os.axalarmmodule.quickactions.manage.ManageQuickOperateActivity
import hik.common.os.axalarmmodule.quickactions.model.QuickOperateInfo
import hik.common.os.axalarmmodule.quickactions.model.TabTitleInfo

class AddQuickOperateActivity : BaseActivity(), AddQuickOperateContact.IAddQuickOperateView {
    private val screenHeight: Int
        get() {
            val dm = resources.displayMetrics
            return dm.heightPixels
        }
    /**
     * Read once from the launch intent; the !! means the activity must be started with an
     * INTENT_DEVICE_ID extra, or the first read in onCreate throws.
     */
    private val deviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    private lateinit var binding: ActivityAddQuickOperateAxalarmmoduleBinding
    private val statusBarHeight: Int
        get() {
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            return resources.getDimensionPixelSize(resourceId)
        }

    private var adapter: AddQuickOperateAdapter? = null

    companion object {
        /**
         * Bootstraps the registry for the device serial and initialises the database before
         * launching; fromMode is read back as mPageMode and decides where
         * afterSaveQuickOperateInfo goes.
         */
        fun enter(context: Context, deviceId: DeviceId, fromMode: Int) {
            val intent = Intent(context, AddQuickOperateActivity::class.java)
            intent.putExtra("INTENT_FROM_CODE", fromMode)
            AlarmDeviceRuntimeRegistry.bootstrap(deviceId.deviceSerial)
            intent.putExtra("INTENT_DEVICE_ID", deviceId)
            AlarmModuleDbHelper.initDatabase(context)
            context.startActivity(intent)
        }

        fun enter(context: Context) {
            Intent(context, AddQuickOperateActivity::class.java).also(context::startActivity)
        }
    }

    /**
     * Launch mode from INTENT_FROM_CODE, 0 when absent: 1009 returns the saved list as a result,
     * 1015 just finishes, any other value opens the manage screen.
     */
    private var mPageMode: Int? = null

    private var presenter: AddQuickOperatePresenter? = null

    //所有快捷操作的数据源
    private val actionList = ArrayList<QuickOperateInfo>()

    //tabTitle相关数据
    private val tabTitles = ArrayList<TabTitleInfo>()

    //当前的分组类型
    private var mCurrentOperateType = "room"

    //临时保存勾选的数据
    private var tempSelectList = ArrayList<QuickOperateInfo>()
    /**
     * Relay and dualRelay entries of tempSelectList; its size plus relayListCount is checked
     * against the limit of five in the click listener.
     */
    private var relaySelectList = ArrayList<QuickOperateInfo>()

    private val subDeviceViewModel by lazy {
        ViewModelProvider(this@AddQuickOperateActivity)[SubDeviceViewModel::class.java]
    }

    /**
     * Relay count reported by the presenter in showAllSubSystem, 0 when it passes null.
     */
    private var relayListCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AlarmDeviceRuntimeRegistry.bootstrap(deviceId.deviceSerial, true)
        binding = ActivityAddQuickOperateAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initView must run before initData: initData calls presenter?.getAllSubSystem(), and the
        // presenter is only created in initView, so the other order would load nothing.
        initIntentExtra()
        initView()
        initData()
    }

    private fun initIntentExtra() {
        mPageMode = intent.getIntExtra("INTENT_FROM_CODE", 0)
    }

    private fun initData() {
        presenter?.getAllSubSystem()
    }

    private fun initView() {
        presenter = AddQuickOperatePresenter(
            this, this, deviceId, deviceId.kmpDeviceId, lifecycleScope,
            subDeviceViewModel
        )
        binding.titleBar.setTitle(R.string.ax_alarm_add_quick_operate)
        binding.titleBar.addBackButtonFinish()
        val gll = GridLayoutManager(this, 2)
        binding.roomRecycler.layoutManager = gll
        // Each item's own spanSize decides how many of the 2 grid columns it takes.
        adapter =
            AddQuickOperateAdapter(this@AddQuickOperateActivity, actionList)
                .apply { setSpanSizeLookup { _, position -> actionList[position].spanSize } }
        // Selection starts empty each time the view is set up.
        tempSelectList.clear()
        relaySelectList.clear()
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_check) {
                val action = actionList[position]
                // The tick is flipped on the shared item object in actionList, so adapter,
                // applySelectedState and setSelectTitle all see the new state.
                action.isChecked = !action.isChecked
                adapter?.notifyItemChanged(position)
                if (action.isChecked) {
                    addSelectItem(action)
                    if ((action.operateType == "relay" || action.operateType == "dualRelay")
                        && relaySelectList.size + relayListCount > 5) {
                        actionList.forEach { tmpAction ->
                            if ((tmpAction.operateType == "relay" || tmpAction.operateType == "dualRelay")
                                && !tmpAction.isChecked) {
                                tmpAction.relayQuickOperateEnable = false
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    removeSelectItem(action)
                    if ((action.operateType == "relay" || action.operateType == "dualRelay")
                        && relaySelectList.size + relayListCount == 5) {
                        actionList.forEach { tmpAction ->
                            if ((tmpAction.operateType == "relay" || tmpAction.operateType == "dualRelay")
                                && !tmpAction.isChecked) {
                                tmpAction.relayQuickOperateEnable = true
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
                // Keeps the title count and the add button state in step with the new tick.
                setSelectTitle()
            }
        }
        binding.roomRecycler.adapter = adapter
        // Saves the selection lists built by the click listener, not a fresh scan of actionList.
        binding.btnAdd.setOnClickListener { presenter?.saveQuickOperateInfo(tempSelectList) }

        binding.tabLayoutTitle?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                LogUtil.d("--tab--", "rese: " + tab?.position.toString())
                // Reselecting the current tab also scrolls, so tapping it again jumps back to that
                // group's header.
                setTabSelectedMoveToPosition(tab, gll)
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                LogUtil.d("--tab--", "se: " + tab?.position.toString())
                setTabSelectedMoveToPosition(tab, gll)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                LogUtil.d("--tab--", "un: " + tab?.position.toString())
            }
        })

        // Marks a scroll as user-driven; returning false leaves the touch event to the
        // RecyclerView's own scrolling.
        binding.roomRecycler.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                isRecyclerScroll = true
            }

            return@setOnTouchListener false
        }
        binding.roomRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (isRecyclerScroll) {
                    // The first fully visible item decides the group; the tab strip only moves
                    // when its operateType differs from mCurrentOperateType, which avoids repeated
                    // updates within one group.
                    val index = gll.findFirstCompletelyVisibleItemPosition()
                    val info = actionList[index]
                    if (info.operateType != null
                        && mCurrentOperateType != info.operateType) {
                        // Items whose type has no tab leave the tab strip as it is.
                        val tmp = tabTitles.firstOrNull { it.operateType == info.operateType }
                                  ?: return
                        val p = tabTitles.indexOf(tmp)
                        binding.tabLayoutTitle?.setScrollPosition(p, 0f, true)
                        mCurrentOperateType = info.operateType!!
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Second step of moveToPosition: after a target below the screen has been brought
                // into view, the next scroll-state change calls moveToPosition again, which now
                // finds it visible and scrolls it to the top.
                if (canScroll) {
                    canScroll = false
                    moveToPosition(gll, recyclerView, scrollToPosition)
                }
            }
        })
    }

    private var lastPos: Int = 0
    private var canScroll: Boolean = false
    /**
     * Target adapter position kept for that second scroll while canScroll is true.
     */
    private var scrollToPosition: Int = 0
    /**
     * 用户主动滚动，通过滑动列表移动tab不需要用户再回调进行回调
     */
    private var isRecyclerScroll: Boolean = false

    private fun addSelectItem(info: QuickOperateInfo) {
        // Any earlier entry for the same operation is removed first, so an operation is stored at
        // most once in each list.
        removeSelectItem(info)
        tempSelectList.add(info)
        if (info.operateType == "relay" || info.operateType == "dualRelay") {
            relaySelectList.add(info)
        }
    }

    private fun removeSelectItem(info: QuickOperateInfo) {
        // Matching uses isSameQuickOperate, not object identity, so an entry from an earlier load
        // is removed as well.
        tempSelectList.removeAll { isSameQuickOperate(it, info) }
        if (info.operateType == "relay" || info.operateType == "dualRelay") {
            relaySelectList.removeAll { isSameQuickOperate(it, info) }
        }
    }

    private fun isSameQuickOperate(first: QuickOperateInfo, second: QuickOperateInfo): Boolean {
        // Two items count as the same operation when operateType, subId and parentId all match;
        // tick and enable flags are ignored, which lets ticks survive a reload in
        // applySelectedState.
        return first.operateType == second.operateType
            && first.subId == second.subId
            && first.parentId == second.parentId
    }

    private fun setTabSelectedMoveToPosition(tab: TabLayout.Tab?, gll: GridLayoutManager) {
        // Clearing the flag stops the scroll started here from moving the tab strip back in
        // onScrolled.
        isRecyclerScroll = false
        val tabPosition = tab?.position
        if (tabPosition != null && tabPosition > -1) {
            val tabInfo = tabTitles[tabPosition]
            // The group's header row is the item with layoutType 1 and the tab's operateType; when
            // there is none, indexOf(null) gives -1 and no scroll happens.
            val title =
                actionList.firstOrNull { it.layoutType == 1 && it.operateType == tabInfo.operateType }
            mCurrentOperateType = tabInfo.operateType
            val adapterPosition = actionList.indexOf(title)
            if (adapterPosition > -1) {
                moveToPosition(gll, binding.roomRecycler, adapterPosition)
            }
        }
    }


    /**
     * Only checks that the list is not empty; the ticks from tempSelectList are reapplied to the
     * items already in actionList.
     */
    override fun updateAllSubSystem(list: MutableList<QuickOperateInfo>) {
        if (list.isNotEmpty()) {
            applySelectedState(actionList)
            adapter?.notifyDataSetChanged()
            setSelectTitle()
        }
    }

    /**
     * 根据滑动改变的位置使其移动到滑动的位置
     */
    private fun moveToPosition(manager: GridLayoutManager, mRecyclerView: RecyclerView, n: Int) {
        // Three cases, e.g. with positions 4 to 11 visible: n = 2 scrolls straight to it; n = 7
        // scrolls by the top of child 7 - 4 = 3 to bring it to the top; n = 20 first scrolls it
        // into view and leaves the rest to onScrollStateChanged.
        val firstItem = manager.findFirstVisibleItemPosition()
        val lastItem = manager.findLastVisibleItemPosition()
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.smoothScrollToPosition(n)
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            val top = mRecyclerView.getChildAt(n - firstItem).top
            mRecyclerView.smoothScrollBy(0, top)
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.smoothScrollToPosition(n)
            //记录当前需要在RecyclerView滚动监听里面继续第二次滚动
            scrollToPosition = n
            canScroll = true
        }
    }


    override fun showEmptyView() {
        // Hides the grid, tabs and add button and shows only the empty layout; showAllSubSystem
        // undoes this.
        binding.roomRecycler?.visibility = View.GONE
        binding.tabLayoutTitle?.visibility = View.GONE
        binding.btnAdd?.visibility = View.GONE
        binding.addQuickEmptyLayout.emptyViewRl?.visibility = View.VISIBLE
        binding.addQuickEmptyLayout.emptyViewTv?.setText(R.string.ax_alarm_common_page_empty)
    }

    override fun showAllSubSystem(
        list: MutableList<QuickOperateInfo>,
        tabList: MutableList<TabTitleInfo>,
        relaySize: Int?
    ) {
        relayListCount = relaySize ?: 0
        binding.roomRecycler?.visibility = View.VISIBLE
        binding.tabLayoutTitle?.visibility = View.VISIBLE
        binding.btnAdd?.visibility = View.VISIBLE
        binding.addQuickEmptyLayout.emptyViewRl?.visibility = View.GONE
        tabTitles.clear()
        tabTitles.addAll(tabList)
        // Tabs are rebuilt in tabTitles order, so a tab's position is also its index in tabTitles,
        // as setTabSelectedMoveToPosition expects.
        binding.tabLayoutTitle.removeAllTabs()
        for (tabInfo in tabTitles) {
            binding.tabLayoutTitle.addTab(
                binding.tabLayoutTitle.newTab().setText(tabInfo.title)
            )
        }
        actionList.clear()
        // Ticks from tempSelectList are applied to the new items before they enter actionList, so
        // a reload keeps what the user already ticked.
        applySelectedState(list)
        actionList.addAll(list)
        adapter?.notifyDataSetChanged()
        setSelectTitle()
    }

    override fun afterSaveQuickOperateInfo(list: MutableList<QuickOperateInfo>, relayDeviceResp: RelayQuickOperateEventResp?) {
        // The result list is an ArrayList copy because putParcelableArrayListExtra takes an
        // ArrayList.
        val resultList = ArrayList<QuickOperateInfo>()
        resultList.addAll(list)
        // Listeners for this device serial are told about the save before the screen closes.
        DataListenerManager.notifyQuickOperate(deviceId.deviceSerial, relayDeviceResp)
        when (mPageMode) {
            1009 -> {
                val intent = Intent()
                intent.putParcelableArrayListExtra("INTENT_ADD_QUICK_OPERATE_LIST", resultList)
                setResult(Activity.RESULT_OK, intent)
                finish()
                tempSelectList.clear()
            }
            1015 -> finish()
            else -> {
                ManageQuickOperateActivity.startManageActivity(this@AddQuickOperateActivity,
                                                               deviceId)
                finish()
            }
        }
    }

    fun setSelectTitle() {
        // With an empty or missing list, title and button are left unchanged; otherwise zero
        // ticked items restores the default title and disables the add button, and any other count
        // shows the formatted count and enables it.
        if (adapter?.list.isNullOrEmpty().not()) {
            val size = adapter?.list?.count { it.isChecked } ?: 0
            if (size == 0) {
                binding.titleBar.setTitle(R.string.ax_alarm_add_quick_operate)
                binding.btnAdd.isEnabled = false
                return
            }
            binding.titleBar.setTitle(
                this.getFormatString(R.string.ax_alarm_select_number_format,
                    size
                )
            )
            binding.btnAdd.isEnabled = true
        }
    }

    private fun applySelectedState(actionData: MutableList<QuickOperateInfo>) {
        // Header rows (layoutType 1) are skipped; every other item gets isChecked set to whether a
        // matching entry is in tempSelectList, which also clears ticks that are no longer
        // selected.
        actionData.forEach { newAction ->
            if (newAction.layoutType != 1) {
                newAction.isChecked = tempSelectList.any { isSameQuickOperate(it, newAction) }
            }
        }
    }
}
