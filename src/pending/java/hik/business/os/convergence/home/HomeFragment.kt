/*
 * Runs the home tab. initView builds the views and asks HomePresenter for data. The presenter
 * answers through the HomeView callbacks (showStatics, showAbnormalStatics, showSiteBrowseRecords,
 * showBanners, updateEPartnerVisibility, hideRefreshing), which fill the site, exception,
 * recent-site and banner sections. Leaving the tab goes through a Navigator that the host sets
 * with setNavigator. Calls made through navigator?. are skipped while it is null. The presenter is
 * created and attached in initView, so every listener and callback depends on that call having run
 * first. BannerHelper follows onStart, onStop and onDestroy, and each user action or tab show/hide
 * is logged through FlurryReporter.
 */
package hik.business.os.convergence.home

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.card.MaterialCardView
import com.youth.banner.Banner

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.common.base.BaseMvpFragment
import hik.business.os.convergence.error.ErrorInfo
import hik.business.os.convergence.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.flurry.FlurryReporter
import hik.business.os.convergence.home.contract.view.HomeView
import hik.business.os.convergence.home.presenter.HomePresenter
import hik.business.os.convergence.home.banner.BannerHelper
import hik.business.os.convergence.home.banner.BannerViewModel
import hik.business.os.convergence.home.model.SiteBrowseModel
import hik.business.os.convergence.home.model.SiteBrowseRecodeListAdapter
import hik.business.os.convergence.home.model.StaticsAbnormalListAdapter
import hik.business.os.convergence.home.model.StaticsAbnormalModel
import hik.business.os.convergence.home.model.StaticsModel
import hik.business.os.convergence.login.LoginServer
import hik.business.os.convergence.login.model.InstallerEntity
import hik.business.os.convergence.site.list.model.SiteModel
import hik.business.os.convergence.utils.StatusBarUtils
import hik.business.os.convergence.widget.easychartwidget.HollowPieChart
import hik.business.os.convergence.widget.easychartwidget.entity.PieDataEntity

/**
 * Acts as the MVP view for HomePresenter and passes navigation requests on to the host's
 * Navigator.
 */
class HomeFragment : BaseMvpFragment<HomePresenter>(), HomeView {

    /**
     * Null until setNavigator is called; the ?. call sites then skip the navigation without error.
     */
    private var navigator: Navigator? = null

    override fun getLayoutId() = R.layout.home_layout

    private lateinit var welcomeUserNameTv: TextView

    // 站点概览
    private lateinit var siteNameTv: TextView
    private lateinit var siteNumTv: TextView
    private lateinit var notInvitedNumTv: TextView
    private lateinit var notAcceptedNumTv: TextView
    private lateinit var notAuthorizedNumTv: TextView
    private lateinit var sitesStaticsCard: RelativeLayout

    // 异常事件
    private lateinit var abnormalNameTv: TextView
    private lateinit var abnormalEventCard: RelativeLayout
    private lateinit var abnormalEventsRealDataLayout: RelativeLayout
    private lateinit var abnormalEventsNoDataLayout: LinearLayout
    private lateinit var staticsAbnormalNumTv: TextView
    private lateinit var mStaticsAbnormalRecyclerView: RecyclerView
    private lateinit var staticsAbnormalListAdapter: StaticsAbnormalListAdapter
    private lateinit var pieChart: HollowPieChart

    // 最近访问站点
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var adapter: SiteBrowseRecodeListAdapter
    private lateinit var mNoData: LinearLayout

    // 快捷操作
    private lateinit var topTabLayout: LinearLayout
    private lateinit var crateSiteTabLayout: LinearLayout
    private lateinit var addDeviceTabLayout: LinearLayout
    private lateinit var linkageRuleTabLayout: LinearLayout
    private lateinit var createSiteTv: TextView
    private lateinit var addDeviceTv: TextView
    private lateinit var addLinkageRuleTv: TextView

    // E-Partner & 其他
    private lateinit var ePartnerLayout: RelativeLayout
    private lateinit var ePartnerLayoutRootView: MaterialCardView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    /**
     * Shared by both lists and only ever handed to an adapter right after being set to false, so
     * once data arrives neither list offers load-more.
     */
    private var loadMoreEnabled = true
    /** 邀请分享 banner 是否已展示 */
    private var shareBannerDisplayed = false
    /**
     * Null until initBanner runs; the lifecycle methods use ?. so they skip it while it is null.
     */
    private var bannerHelper: BannerHelper? = null
    /**
     * Order matters: the presenter must exist before any listener can fire, and every view must be
     * looked up before bindHeaderText and bindClickListeners use it. The count fields show "--"
     * until presenter data replaces them.
     */
    override fun initView(view: View) {
        presenter = HomePresenter()
        presenter.attachView(this)
        StatusBarUtils.setStatusBarColor(activity,true, R.color.home_color_status_bar)
        welcomeUserNameTv = view.findViewById(R.id.welcomeUserNameTv)
        swipeRefreshLayout = view.findViewById(R.id.home_layout)
        // A pull reloads all sections through the presenter; the spinner stays on until the
        // presenter calls hideRefreshing.
        swipeRefreshLayout.setOnRefreshListener { loadData() }
        initBanner(view)
        siteNameTv = view.findViewById(R.id.site_name)
        siteNumTv = view.findViewById(R.id.site_num_tv)
        notInvitedNumTv = view.findViewById(R.id.not_invited_num_tv)
        notAcceptedNumTv = view.findViewById(R.id.not_accepted_num_tv)
        notAuthorizedNumTv = view.findViewById(R.id.not_authorized_num_tv)
        abnormalNameTv = view.findViewById(R.id.abnormal_event_name)
        abnormalEventCard = view.findViewById(R.id.abnormal_event_card)
        staticsAbnormalNumTv = view.findViewById(R.id.statics_abnormal_num_tv)
        mStaticsAbnormalRecyclerView =
            view.findViewById(R.id.statics_abnormal_recycler_view)
        staticsAbnormalListAdapter = StaticsAbnormalListAdapter(context)
        staticsAbnormalListAdapter.setShowNoMoreEnable(true)
        mStaticsAbnormalRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mStaticsAbnormalRecyclerView.adapter = staticsAbnormalListAdapter
        // The clicked position is ignored; any row opens the full abnormal list.
        staticsAbnormalListAdapter.setOnItemClickListener(object : StaticsAbnormalListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                navigator!!.openAbnormalList()
            }
        })
        sitesStaticsCard = view.findViewById(R.id.sites_statics_card)
        abnormalEventsRealDataLayout =
            view.findViewById(R.id.abnormal_events_real_data_rl)
        abnormalEventsNoDataLayout =
            view.findViewById(R.id.abnormal_events_no_data_ll)
        mRecyclerView =
            view.findViewById(R.id.site_browse_recode_recycler_view)
        mNoData = view.findViewById(R.id.site_browse_recode_no_data)
        adapter = SiteBrowseRecodeListAdapter(context)
        adapter.setShowNoMoreEnable(true)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext)
        mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : SiteBrowseRecodeListAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // Whether a site opens depends on its delegation status. An enterable site is
                // copied into a new SiteModel (name, id, status, group id) and opened. Any other
                // site triggers an access request for its id. The analytics event is logged in
                // both cases.
                if (LoginServer.getInstance().canEnterSite(adapter[position].status))
                {
                    val siteModel = SiteModel()
                    siteModel.siteName = adapter[position].name
                    siteModel.id = adapter[position].id
                    siteModel.delegateState = adapter[position].status
                    siteModel.groupId = adapter[position].groupId
                    openSiteDetail(siteModel)
                }
                else {
                    presenter.requestAccess(adapter[position].id)
                }
                FlurryReporter.logEvent(FlurryAnalysisEnum.HOME_RECENTLY_VISITED_SITE_DETAIL_FUNCTION)
            }
        })
        pieChart = view.findViewById(R.id.chart)
        topTabLayout = view.findViewById(R.id.topTabLayout)
        linkageRuleTabLayout = view.findViewById(R.id.linkageRuleTabLayout)
        addDeviceTabLayout = view.findViewById(R.id.addDeviceTabLayout)
        crateSiteTabLayout = view.findViewById(R.id.crateSiteTabLayout)
        createSiteTv = view.findViewById(R.id.create_site_tv)
        addDeviceTv = view.findViewById(R.id.add_device_tv)
        addLinkageRuleTv = view.findViewById(R.id.add_linkage_rule_tv)
        ePartnerLayout = view.findViewById(R.id.ePartner_layout)
        ePartnerLayoutRootView = view.findViewById(R.id.ePartner_layout_root)
        // Placeholders stay until showStatics and showAbnormalStatics write real counts.
        siteNumTv.text = "--"
        notInvitedNumTv.text = "--"
        notAcceptedNumTv.text = "--"
        notAuthorizedNumTv.text = "--"
        staticsAbnormalNumTv.text = "--"
        bindHeaderText()
        bindClickListeners()
        // Posting runs the first load after initView returns, from the view's message queue, and
        // shows the spinner as if the user had pulled to refresh.
        swipeRefreshLayout.post {
            swipeRefreshLayout.isRefreshing = true
            loadData()
        }
    }

    private fun loadData()
    {
        presenter.loadData()
    }

    private fun initBanner(view: View) {
        bannerHelper = BannerHelper().apply {
            bindBanner(view.findViewById<Banner>(R.id.bannerView), activity)
            setListener(object : BannerHelper.BannerListener {
                override fun onBannerClick() {
                    openCreateSite()
                }
            })
        }
    }

    /**
     * The greeting is set only when an installer is logged in; otherwise the TextView keeps its
     * layout text. For first name A and last name B the format gives "<hi text>,A B", with no
     * space after the comma.
     */
    private fun bindHeaderText() {
        val installerEntity: InstallerEntity? = LoginServer.getInstance().getInstaller()
        installerEntity?.let {
            val welcome = String.format(
                "%s,%s %s",
                getString(R.string.kOSCVGHi),
                installerEntity.firstName,
                installerEntity.lastName
            )
            welcomeUserNameTv.text = welcome
        }
        // Both section titles are the resource text followed by a colon.
        siteNameTv.text = String.format(
            "%s:",
            App.getInstance().getText(R.string.kOSCVGSiteOverview)
        )
        abnormalNameTv.text = String.format(
            "%s:",
            App.getInstance().getText(R.string.kOSCVGExceptionOverview)
        )
        updateTabVisibility()
    }

    /**
     * Create-site shows if either permission holds, and add-device needs canAddDevice. The
     * linkage-rule tab needs both canAddLinkageRule and canAddDevice, so it never appears without
     * add-device. The whole row hides only when all three tabs are GONE.
     */
    private fun updateTabVisibility() {
        crateSiteTabLayout.visibility =
            if (LoginServer.getInstance()
                    .canCreateSite() || LoginServer.getInstance()
                    .hasSiteManagePermission()) View.VISIBLE else View.GONE
        addDeviceTabLayout.visibility = if (LoginServer.getInstance().canAddDevice()) View.VISIBLE else View.GONE
        linkageRuleTabLayout.visibility = if (LoginServer.getInstance().canAddLinkageRule() && LoginServer.getInstance().canAddDevice()) View.VISIBLE else View.GONE
        topTabLayout.visibility = if (crateSiteTabLayout.visibility == View.GONE && addDeviceTabLayout.visibility == View.GONE && linkageRuleTabLayout.visibility == View.GONE) View.GONE else View.VISIBLE
    }

    /**
     * Each tab and card logs its analytics event before navigating; the E-Partner card logs
     * nothing here.
     */
    private fun bindClickListeners() {
        createSiteTv.setOnClickListener {
            FlurryReporter.logEvent(FlurryAnalysisEnum.HOME_CREATE_SITE_ONCLICK_FUNCTION)
            openCreateSite()
        }
        addDeviceTv.setOnClickListener {
            FlurryReporter.logEvent(FlurryAnalysisEnum.HOME_ADD_DEVICE_FUNCTION)
            openAddDevice()
        }
        addLinkageRuleTv.setOnClickListener {
            FlurryReporter.logEvent(FlurryAnalysisEnum.NEW_LINKAGE_RULES_IN_HOME_TAB_FUNCTION)
            openAddLinkageRule()
        }
        abnormalEventCard.setOnClickListener {
            FlurryReporter.logEvent(FlurryAnalysisEnum.HOME_EXCEPTION_OVERVIEW_TO_EXCEPTION_LIST_FUNCTION)
            navigator?.openAbnormalList()
        }
        sitesStaticsCard.setOnClickListener {
            FlurryReporter.logEvent(FlurryAnalysisEnum.HOME_SITE_OVERVIEW_TO_SITE_LIST_FUNCTION)
            navigator?.openSiteList()
        }
        ePartnerLayout.setOnClickListener { openEPartner() }
    }

    private fun openEPartner() {
        // The hosting activity must be an AppCompatActivity, or this cast throws.
        presenter.openEPartner(activity as AppCompatActivity)
    }

    /**
     * Called when a fragment transaction shows or hides this tab. Showing starts the on-page
     * timer, resets the status bar colour, logs a visit, and logs the banner display again if it
     * was shown earlier. Hiding ends the timer, so the timed event depends on show and hide
     * alternating.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (shareBannerDisplayed) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.SHARE_ACTIVITY_BANNER_DISPLAY_FUNCTION)
            }
            FlurryReporter.startTimedEvent(FlurryAnalysisEnum.HOME_TAB_ON_PAGE_TIME)
            StatusBarUtils.setStatusBarColor(activity,true,
                R.color.home_color_status_bar
            )
            FlurryReporter.logEvent(FlurryAnalysisEnum.HOME_TAB_VISIT_FUNCTION)
        }
        else {
            FlurryReporter.endTimedEvent(FlurryAnalysisEnum.HOME_TAB_ON_PAGE_TIME)
        }

    }

    /**
     * Sites opened from the recent list always pass index 0.
     */
    override fun openSiteDetail(siteMode: SiteModel) {
        navigator?.openSiteDetail(siteMode, 0)
    }

    override fun createLoadingDialog() {
        navigator?.openSiteList()
    }

    /**
     * Only the invite banner entry is checked. A present, non-empty value sets the flag and logs
     * once per call, while a missing, null or empty value leaves the flag as it was. The whole
     * map, other banner types included, then goes to BannerHelper.
     */
    override fun showBanners(bannerMap: HashMap<BannerViewModel.BannerType, String?>) {
        bannerMap[BannerViewModel.BannerType.INVITE_BANNER]?.let {
            if (it.isNotEmpty()) {
                shareBannerDisplayed = true
                FlurryReporter.logEvent(FlurryAnalysisEnum.SHARE_ACTIVITY_BANNER_DISPLAY_FUNCTION)
            }
        }
        bannerHelper?.update(bannerMap)
    }

    override fun hideRefreshing() {
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The presenter's flag counts only when no installer is logged in. With an installer, the card
     * shows only if its grayscale function list contains 3, and a null list hides it.
     */
    override fun updateEPartnerVisibility(visible: Boolean) {
        var ePartner = visible
        val installerEntity: InstallerEntity? = LoginServer.getInstance().getInstaller()
        // 已登录时以灰度功能列表为准
        if (installerEntity != null) {
            ePartner = installerEntity.grayscaleFunctions?.contains(3) == true
        }
        ePartnerLayoutRootView.visibility = if (ePartner) View.VISIBLE else View.GONE
    }

    override fun showError20(error: ErrorInfo?) {
        showError(error)
    }

    /**
     * The host must call this for tab, card and site navigation to take effect.
     */
    fun setNavigator(callback: Navigator) {
        this.navigator = callback
    }

    /**
     * Create-site reuses openSiteDetail with a null site and index 0, and the banner click takes
     * the same path; the Navigator decides what null means.
     */
    private fun openCreateSite() {
        navigator?.openSiteDetail(null, 0)
    }

    /**
     * Add-device and add-linkage-rule share one presenter entry and differ only in the argument, 0
     * here and 1 below.
     */
    private fun openAddDevice() {
        presenter.openAddEntry(0)
    }

    private fun openAddLinkageRule() {
        presenter.openAddEntry(1)
    }

    /**
     * Choosing a site dismisses the picker and opens that site with the presenter-supplied index,
     * not the 0 used elsewhere in this class.
     */
    override fun showAllSites(siteModeList: List<SiteModel>, initCheckIndex: Int) {
        val allSitesFragment = AllSitesFragment()
        allSitesFragment.show(parentFragmentManager, siteModeList, AdapterView.OnItemClickListener { _, _, position, _ ->
            allSitesFragment.dismiss()
            navigator?.openSiteDetail(siteModeList[position], initCheckIndex)
        })
    }

    /**
     * The "not accepted" field shows the model's notReceived count.
     */
    override fun showStatics(staticsModel: StaticsModel) {
        siteNumTv.text = staticsModel.totalSite.toString()
        notInvitedNumTv.text = staticsModel.notInvited.toString()
        notAcceptedNumTv.text = staticsModel.notReceived.toString()
        notAuthorizedNumTv.text = staticsModel.notAuthorized.toString()
    }

    /**
     * An empty list shows the no-data layout and a total of 0, and leaves the chart and list
     * holding whatever they showed before. Otherwise the counts are summed into the total and each
     * entry gets a slice. Counts 2, 3, 5 give total 10 and three slices. Colours cycle by index,
     * so with seven entries index 5 takes 5 % 5 = 0, the first colour again.
     */
    override fun showAbnormalStatics(staticsAbnormalModelList: List<StaticsAbnormalModel>) {
        if (staticsAbnormalModelList.isEmpty()) {
            abnormalEventsNoDataLayout.visibility = View.VISIBLE
            abnormalEventsRealDataLayout.visibility = View.GONE
            staticsAbnormalNumTv.text = "0"
        } else {
            abnormalEventsNoDataLayout.visibility = View.GONE
            abnormalEventsRealDataLayout.visibility = View.VISIBLE
            var sum = 0
            val dataList = ArrayList<PieDataEntity>()
            staticsAbnormalModelList.forEachIndexed { index, staticsAbnormalModel ->
                sum += staticsAbnormalModel.statics
                dataList.add(
                    PieDataEntity(
                        value = staticsAbnormalModel.statics,
                        color = pieColors[index % pieColors.size]
                    )
                )
            }
            staticsAbnormalNumTv.text = sum.toString()
            pieChart.setDataList(dataList)
            pieChart.setOnItemPieClickListener { }
            // Clearing before addAll makes each delivery replace the rows rather than append to
            // them.
            staticsAbnormalListAdapter.clear()
            staticsAbnormalListAdapter.addAll(staticsAbnormalModelList)
            if (staticsAbnormalModelList.isEmpty()) {
                staticsAbnormalListAdapter.clear()
                setNoDataVisible(adapter.data.isEmpty())
            } else {
                setNoDataVisible(adapter.data.isEmpty())
            }
            loadMoreEnabled = false
            staticsAbnormalListAdapter.setLoadMoreEnable(loadMoreEnabled)
        }
    }

    /**
     * Each delivery replaces the rows. An empty list clears the old rows and shows the
     * placeholder, so the placeholder is visible exactly when the adapter ends up empty.
     */
    override fun showSiteBrowseRecords(siteBrowseModelList: List<SiteBrowseModel>) {
        adapter.clear()
        siteBrowseModelList.forEach {
            adapter.add(it)
        }
        if (adapter.data.isEmpty()) {
            setNoDataVisible(true)
        } else {
            setNoDataVisible(false)
        }
        loadMoreEnabled = false
        adapter.setLoadMoreEnable(loadMoreEnabled)
    }

    /**
     * Controls only the recent-sites placeholder, not the exception section's no-data layout.
     */
    private fun setNoDataVisible(visible: Boolean) {
        if (visible) {
            mNoData.visibility = View.VISIBLE
        } else {
            mNoData.visibility = View.GONE
        }
    }

    /**
     * The banner stops only here; hiding the tab through onHiddenChanged does not stop it.
     */
    override fun onStop() {
        super.onStop()
        bannerHelper?.stop()
    }

    /**
     * Pairs with onStop, so the banner restarts each time the fragment becomes started again.
     */
    override fun onStart() {
        super.onStart()
        bannerHelper?.start()
    }

    /**
     * Release runs once, after which the helper is not restarted by this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        bannerHelper?.release()
    }

    /**
     * Implemented by the host. initCheckIndex is passed through unchanged: 0 from this fragment's
     * own calls, or the presenter's value from showAllSites.
     */
    interface Navigator {
        fun openSiteDetail(siteModel: SiteModel?, initCheckIndex: Int)
        fun openSiteList()
        fun openAbnormalList()
    }

    companion object {
        /**
         * Attaches an empty Bundle so the fragment's arguments are non-null from creation.
         */
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Five colours, cycled by list index in showAbnormalStatics.
         */
        private val pieColors = intArrayOf(Color.parseColor("#FF810F"), Color.parseColor("#C84CEA"),
            Color.parseColor("#45D6EC"),
            Color.parseColor("#41B2F4"),
            Color.parseColor("#455EEC"))
    }
}
