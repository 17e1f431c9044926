/*
 * Hosts a screen with a horizontal strip of rule templates and a paged vertical list of linkage
 * rules for one site, read from the JSON route params. The activity is the presenter's view: it
 * asks for rule pages and templates, and the presenter answers through the LinkRuleListener
 * callbacks, which refill the two adapters and switch the empty, template and prompt layouts.
 * Reloads are gated in onResume by isFirstLoad and needRefresh, and needRefresh is set by an
 * EventBus event. A selection mode shared by the select button, the new/delete button and
 * updateEmptyState turns the main button from creating a rule into deleting the checked ones.
 */
package hik.business.os.convergence.feature.site.linkage.manager

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import app.callback6.AccountPrefs
import ezpm.activityresult.BackPressHandler
import app.ui.click.ClickHandler
import ezpm.dialog10.DialogBuilder
import ezpm.dialog10.PositiveClickListener
import app.dispatch.CallbackDispatcher
import app.video.quality.DispatchFunction as SiteLookup
import org.greenrobot.eventbus.EventBus
import ezpm.linkage.listeners.LinkRuleActionCallback
import ezpm.linkage.listeners.LinkRuleItemListener
import ezpm.linkage.listeners.RefreshLoadMoreListener
import ezpm.linkage.rule.LinkRulePresenter
import app.linkrule.LinkRuleListener
import app.adapter2.TaggedDispatcher as LinkRulePageCallback
import util.PreferenceUtils as PrefsHelper
import ezpm.ui.DispatchRunnable
import ezpm.util6.GsonUtils
import ezpm.util6.SystemUtils
import ezpm.util6.CommonUtils2 as ToastUtil
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.databinding.FragmentLinkageRuleManageBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.detail.model.RefreshDataEvent
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleIntentParam
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel
import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkageRuleAdapter
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity
import hik.business.os.convergence.feature.site.linkage.template.adapter.LinkageTemplateAdapter
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.universalrouter.UniversalRouter
import hik.pm.business.hppfoundation.error.ErrorInfo
import java.util.Locale
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 联动规则管理页
 */
@Route(
        path = "/site/linkageRule"
)
class LinkRuleManagerActivity : BaseMvpActivity<LinkRulePresenter>(),
        View.OnClickListener, BackPressHandler, LinkRuleListener {

    internal var ruleAdapter: LinkageRuleAdapter? = null
    internal var templateAdapter: LinkageTemplateAdapter? = null
    private val spanCount = 2
    private var itemSpacing = 0
    private val selectedRuleIds = HashSet<String>()

    /**
     * Set by onRefreshEvent and used once in onResume, so a RefreshDataEvent posted while this
     * screen is covered causes a single reload when it returns.
     */
    private var needRefresh = false
    /**
     * Holds this activity once initView has run; until then onCancel and onActivityResult skip
     * their work because it is still null.
     */
    private var instance: LinkRuleManagerActivity? = null
    private var refreshListener: RefreshLoadMoreListener? = null
    private val pageCallback = LinkRulePageCallback(this, 19)
    private val itemListener = LinkRuleItemListener(this)
    private val loadMoreListener = RefreshLoadMoreListener(this)
    private val ruleCallback = CallbackDispatcher(this, 19)

    /**
     * When true, the rule adapter shows selection, load-more is off and the main button deletes.
     * updateEmptyState and onClick are what change this flag.
     */
    @JvmField var isSelectMode = false
    private lateinit var binding: FragmentLinkageRuleManageBinding
    //站点id
    internal var siteId: String = ""
    /**
     * Evaluated on first access by SiteLookup(this, 5) and cached, so both adapters and every
     * later getSiteModel call see the same result.
     */
    private val siteModelLazy = lazy(SiteLookup(this, 5))
    // 联动规则信息加载分页
    private var hasNextPage = true
    /**
     * Last page number reported by onRuleListUpdated. A refresh resets it to 1, and loading more
     * asks for pageNo + 1.
     */
    private var pageNo = 1
    /**
     * True only until the first onResume, which forces the initial load and listener setup.
     */
    private var isFirstLoad = true

    override fun getLayoutId(): Int {
        return R.layout.fragment_linkage_rule_manage
    }

    /**
     * Steps run in order: register for events, bind the layout, parse LinkRuleIntentParam from the
     * route JSON into siteId, then create and attach the presenter before the adapters are built.
     * This matters because the adapters and the lazy site model both rely on the activity being
     * ready.
     */
    override fun initView() {
        //注册 EventBus
        EventBus.getDefault().register(this)
        binding = FragmentLinkageRuleManageBinding.bind(rootView)
        val params = UniversalRouter.getParams(intent)
        val param = GsonUtils.GSON.fromJson(params, LinkRuleIntentParam::class.java)
        this.siteId = param.siteId
        mPresenter = LinkRulePresenter()
        mPresenter.attachView(this)
        // 联动模版rv设置,联动模版适配器设置
        binding.nestedScrollView.recyclerView = binding.templateRv
        // The same listener object that triggerRefresh calls directly, so a pull-down and a
        // programmatic refresh go through the same path.
        refreshListener = RefreshLoadMoreListener(this)
        instance = this
        binding.root
                .setOnRefreshListener(refreshListener)
        binding.retryTemplateTv.setOnClickListener(this)
        binding.selectTv.setOnClickListener(this)
        binding.selectTv.text = getResources().getString(R.string.kOSCVGSelect)
        this.binding.selectTv.visibility = View.GONE
        // 11 dp in pixels. It spaces the items in both lists and is the left inset used when the
        // first template is snapped.
        itemSpacing = SystemUtils.dpToPx(this, 11f)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        binding.templateRv.layoutManager = linearLayoutManager
        binding.templateRv.addItemDecoration(CustomItemSpacesItemDecoration(itemSpacing))
        // 联动模版rv设置
        templateAdapter = LinkageTemplateAdapter(this, 1)
        templateAdapter!!.siteModel = getSiteModel()
        binding.templateRv.adapter = templateAdapter
        // Snaps the template strip to an item edge once scrolling stops.
        binding.templateRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Runs only when a scroll comes to rest. It picks one child and smooth-scrolls so that
            // child's left edge lines up. Snapping only at idle keeps the scroll it starts from
            // triggering itself again.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val linearLayoutManager = layoutManager
                        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
                        val lastPosition = linearLayoutManager.findLastVisibleItemPosition()

                        // A negative position means the strip has no laid-out items, so there is
                        // nothing to align.
                        if (firstPosition < 0)
                            return
                        // Child views are indexed from the first visible item, so getChildAt(0) is
                        // the item at firstPosition.
                        var childView: View = recyclerView.getChildAt(0)
                        if (lastPosition > firstPosition) {
                            val lastCompletePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                            // Turns an adapter position into a child index. For example, first
                            // visible 3 and last complete 5 give getChildAt(2).
                            val lastChildView = if (lastCompletePosition > firstPosition)
                                recyclerView.getChildAt(lastCompletePosition - firstPosition)
                            else null
                            // When the last adapter item is fully on screen, snapping to the first
                            // child could pull the end of the list back, so the last complete
                            // child is aligned instead.
                            if (lastChildView != null && recyclerView.adapter != null &&
                                    lastCompletePosition
                                    == recyclerView.adapter!!.itemCount - 1) {
                                // 列表已到末尾时对齐最后一个完整可见项
                                childView = lastChildView
                            } else {
                                // 第一项露出不足一半时对齐下一项
                                val halfChildWidth = childView.measuredWidth / 2
                                // Example: a 200 px first child with left -120 gives -120 + 100 =
                                // -20, which is below 0, so less than half of it shows and the
                                // next child is aligned instead.
                                if (childView.left + halfChildWidth < 0) {
                                    childView = recyclerView.getChildAt(1)
                                }
                            }
                        }
                        val scrollDistance: Int
                        val childLeft = childView.left
                        val lp = childView.layoutParams as
                                RecyclerView.LayoutParams
                        // Adapter position 0 is pushed in by its start margin plus itemSpacing;
                        // other items use their start and end margins. For example, a child at
                        // left 90 with both margins 0 scrolls by 90.
                        if (recyclerView.getChildAdapterPosition(childView) == 0) {
                            scrollDistance = childLeft - (lp.marginStart + itemSpacing)
                        } else {
                            scrollDistance = childLeft - (lp.marginStart + lp.marginEnd)
                        }
                        // Skips the scroll when the strip can't move that far in that direction,
                        // so an edge doesn't start a smooth scroll that goes nowhere.
                        if (recyclerView.canScrollHorizontally(scrollDistance)) {
                            recyclerView.smoothScrollBy(scrollDistance, 0)
                        }
                    }
                }
            }
        })
        val dpRadio12 = SystemUtils.dpToPx(this, 12f)
        // 联动规则rv设置
        binding.linkageRuleRv.setLayoutManager(LinearLayoutManager(this))
        binding.linkageRuleRv.addItemDecoration(CustomItemSpacesItemDecoration(itemSpacing, 1))
        // The same listener and dispatcher objects built in the fields are handed to the adapter,
        // so item clicks, load-more and rule callbacks all come back to this activity.
        ruleAdapter = LinkageRuleAdapter(this, getSiteModel(), itemListener,
                loadMoreListener, ruleCallback)
        binding.linkageRuleRv.setAdapter(ruleAdapter)
        // 新建/删除联动规则
        binding.newOrDelLinkageRuleBtn.text = getString(R.string.kOSCVGNewLinkageRule)
        binding.newOrDelLinkageRuleBtn.setOnClickListener(this)
        // 会员到期提示
        binding.membershipExpirePromptCloseIv.setOnClickListener(this)
        // 没有联动规则提示,删除该提示并记录状态
        binding.ivRightIcon.setOnClickListener(this)
        // 没有联动规则说明
        binding.tvLinkRulesDes.setOnClickListener(this)
    }

    /**
     * Stops the pull-to-refresh spinner. It is called after a refresh request and in onPause.
     */
    override fun onCancel() {
        if (instance != null) instance!!.binding.root
                .setRefreshing(false)
    }

    /**
     * With refresh set, it drops expanded rows, scrolls to the top, starts again from page 1 and
     * clears selectedRuleIds, then asks for page 1 and the templates, both with pageCallback.
     * Otherwise it asks for the page after pageNo with a null callback. Nothing happens when the
     * site model or presenter is missing.
     */
    fun loadRules(refresh: Boolean, showDialog: Boolean) {
        if (getSiteModel() != null && mPresenter != null) {
            if (refresh) {
                ruleAdapter!!.clearExpanded()
                pageNo = 1
                binding.linkageRuleRv.recyclerView.scrollToPosition(0)
                hasNextPage = true
                selectedRuleIds.clear()
                if (showDialog) showLoading()
                if (getSiteModel() != null) {
                    mPresenter.loadRulePage(
                            pageNo,
                            getSiteModel()!!.id, pageCallback)
                }
                onCancel()
                hideLoading()
                // Templates are loaded again on every full refresh, not just on the first one.
                mPresenter.loadTemplates(pageCallback)
            } else {
                // Once hasNextPage is false, a load-more request makes no network call and only
                // shows the no-more footer again through onRuleLoadStarted.
                if (hasNextPage) {
                    if (getSiteModel() != null) {
                        mPresenter.loadRulePage(pageNo + 1,
                                getSiteModel()!!.id, null)
                    }
                } else
                    onRuleLoadStarted()
            }
        }
    }

    /**
     * The site of the route's siteId (SiteDataManager, kind 5 of SiteLookup), looked up on first
     * access and shared by both adapters; null while the site is not in the repository.
     */
    fun getSiteModel(): SiteModel? {
        // The lazy value holds a general type, so it is cast on each read, and null passes through
        // the cast.
        return siteModelLazy.value as SiteModel?
    }

    /**
     * Only a RESULT_OK return shows a toast and pulls to refresh. Request 1002 is the code passed
     * when the step-set screen is opened for a new rule.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    showSuccess(getString(R.string.kOSCVGModifySuccess))
                    instance?.triggerRefresh()
                }
                1002 -> {
                    showSuccess(getString(R.string.kOSCVGAddSuccess))
                    instance?.triggerRefresh()
                }
            }
        }
    }

    /**
     * 处理点击事件
     *
     * @param view
     */
    override fun onClick(view: View?) {
        // Views are matched by identity against the binding's fields, so a click from any other
        // view does nothing.
        when (view) {
            binding.selectTv -> {
                ruleAdapter ?: return
                // Select mode can always be left, but it can only be entered when the adapter
                // holds at least one rule.
                if (isSelectMode || !ruleAdapter!!.data.isEmpty()) {
                    isSelectMode = !isSelectMode
                    ruleAdapter!!.setSelectionMode(isSelectMode)
                    binding.newOrDelLinkageRuleBtn.text =
                            if (isSelectMode) getString(R.string.kOSCVGDelete)
                            else getString(R.string.kOSCVGNewLinkageRule)
                    // Load-more is off while selecting, so new pages can't arrive during a delete
                    // selection.
                    ruleAdapter!!.setLoadMoreEnable(!isSelectMode)
                    ruleAdapter!!.notifyDataSetChanged()
                    binding.selectTv.text =
                            if (isSelectMode) resources.getString(R.string.kOSCVGCancel)
                            else resources.getString(R.string.kOSCVGSelect)
                }
            }

            binding.newOrDelLinkageRuleBtn -> {
                when {
                    isSelectMode -> {
                        // Collects the ruleId of each checked item, and the confirm dialog deletes
                        // that list. An empty selection only shows a toast.
                        val selectedItems = ruleAdapter!!.getSelectedItems()
                        if (selectedItems.size > 0) {
                            val selectIds = selectedItems.map { it.ruleId } as
                                    ArrayList<String>
                            showDeleteConfirmDialog(selectIds)
                        } else {
                            ToastUtil.showToast(this,
                                    getString(R.string.kOSCVGPleaseSelectLinkageRuleNeedDelete))
                        }
                    }

                    // Free members get an information dialog whose OK does nothing, and the
                    // step-set screen is not opened.
                    LoginServer.getInstance().isFreeMember -> {
                        val dialog = DialogBuilder()
                        dialog.mode = 0
                        dialog.variant = 0
                        dialog.hint = getString(R.string.kOSCVGMemebershipExpireReminder)
                        dialog.title = getString(R.string.kOSCVGMemebershipExpireContentReminder)
                        dialog.showPositive = true
                        dialog.button = getString(R.string.kOSCVGOK)
                        dialog.positiveListener = PositiveClickListener {}
                        dialog.buildPrompt().show(supportFragmentManager, "")
                    }

                    else -> {
                        FlurryReporter.logEventKey(FlurryAnalysisEnum.
                                NEW_LINKAGE_RULES_IN_LINKAGE_RULES_LIST_FUNCTION)
                        // Without a site model there is no site to build the rule for, so the tap
                        // is ignored after the analytics event is logged.
                        if (getSiteModel() == null) return
                        LinkageRuleStepSetActivity.start(
                                this,
                                getSiteModel()!!,
                                LinkRuleModel(), 0,
                                1002
                        )
                    }
                }
            }

            binding.membershipExpirePromptCloseIv -> {
                binding.membershipExpirePromptLayout
                        .visibility = View.GONE
                // Hiding is stored per installer companyId. With no installer the prompt is hidden
                // only until onResume checks it again.
                val installer = LoginServer.getInstance().installerEntity ?: return
                RepositoryManager.getInstance()
                        .setMembershipExpireLinkageRulePromptIgnore(installer.companyId, true)

            }

            binding.retryTemplateTv -> {
                // Retrying templates passes a null callback, unlike the full refresh in loadRules.
                mPresenter.loadTemplates(null)
            }

            binding.ivRightIcon -> {
                // This preference is read by updateEmptyState, so after it is set the rules hint
                // stays hidden on every later non-empty load.
                PrefsHelper.putBoolean(AccountPrefs.getInstance().prefs, "site_linkage_rule", true)
                binding.clLinkRules
                        .setVisibility(View.GONE)
                loadRules(true, false)
            }

            binding.tvLinkRulesDes -> {
                val dialog = DialogBuilder()
                dialog.mode = 0
                dialog.hint = getString(R.string.kOSCVGLinkageRule)
                dialog.title = getString(R.string.kOSCVGSiteLinkRuleEmptyDataTips)
                dialog.button = getString(R.string.kOSCVGOK)
                dialog.cancelable = true
                dialog.positiveListener = PositiveClickListener {}
                dialog.buildPrompt().show(supportFragmentManager, "")
            }
        }
    }

    /**
     * Activity销毁
     */
    override fun onDestroy() {
        // Unregistering is guarded by isRegistered, so reaching this without a registration makes
        // no unregister call.
        super.onDestroy()
        //取消 EventBus
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        if (mPresenter != null) {
            mPresenter.detachView()
        }
    }

    override fun onError(info: ErrorInfo?) {
        showError(info)
        // After an error the empty layout follows whatever the adapter already holds: an empty
        // adapter shows the no-data view and a filled one keeps the list.
        if (ruleAdapter!!.data.isEmpty()) {
            updateEmptyState(true)
        } else {
            updateEmptyState(false)
        }
    }

    /**
     * Pending presenter requests are dropped and the spinner and loading dialog are closed, so no
     * callback comes back to a paused screen. onResume attaches the presenter again.
     */
    override fun onPause() {
        super.onPause()
        if (mPresenter != null) {
            mPresenter.disposeRequests()
            onCancel()
            hideLoading()
        }
    }

    /**
     * 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshDataEvent?) {
        // Only raises the flag. The reload waits for onResume so a hidden screen doesn't refresh.
        needRefresh = true
    }

    override fun onResume() {
        super.onResume()
        // The presenter is created again here if it is missing, and it is attached again on every
        // resume because onPause drops its requests.
        if (mPresenter == null) {
            mPresenter = LinkRulePresenter()
        }
        mPresenter.attachView(this)
        // This block, which includes the listener setup below, runs on the first resume and after
        // a refresh event, not on every resume.
        if (isFirstLoad || needRefresh) {
            isFirstLoad = false
            needRefresh = false
            val superSwipeRefreshLayout = this.binding.root
            val expirePromptLayout = this.binding.membershipExpirePromptLayout
            superSwipeRefreshLayout.setOnTouchListenerCallback(this)
            // Calling onClick while in select mode switches it back off, so a reload never starts
            // with rules still checked.
            if (isSelectMode) onClick(binding.selectTv)
            // The expiry prompt shows only to free members who have not closed it for their
            // company.
            if (LoginServer.getInstance().isFreeMember) {
                expirePromptLayout.visibility = View.VISIBLE
                val installer = LoginServer.getInstance().installerEntity
                if (installer != null && RepositoryManager.getInstance()
                                .isMembershipExpireLinkageRulePromptIgnore(installer.companyId)) {
                    expirePromptLayout.visibility = View.GONE
                }
            } else {
                expirePromptLayout.visibility = View.GONE
            }
            // Posted, so DispatchRunnable(this, 9) runs on the main thread after the current work,
            // not inside onResume.
            binding.linkageRuleRv.post(DispatchRunnable(this, 9))
            binding.linkageRuleRv.setLoadMoreAction(LinkRuleActionCallback(this, 0))
            binding.allTemplateTv.setOnClickListener(ClickHandler(this, 4))
        }
    }

    fun showDeleteConfirmDialog(linkRuleIds: ArrayList<String>) {
        val dialog = DialogBuilder()
        dialog.mode = 2
        dialog.hint = getString(R.string.kOSCVGSureDelete)
        dialog.button = getString(R.string.kOSCVGOK)
        // Only the positive button deletes. Closing the dialog any other way leaves the rules
        // alone.
        dialog.positiveListener = PositiveClickListener { mPresenter.deleteRules(linkRuleIds) }
        dialog.cancelable = true
        dialog.showPositive = true
        dialog.buildPrompt().show(supportFragmentManager, "")
    }

    /**
     * Marks the list as fully loaded. The footer shows no-more, and later load-more calls stop at
     * loadRules' hasNextPage check.
     */
    override fun onRuleLoadStarted() {
        binding.linkageRuleRv.showNoMore()
        hasNextPage = false
    }

    /**
     * Replaces the adapter's contents with pageData instead of adding to them, and keeps the
     * reported pageNo. totalCount is shown in brackets, so 37 becomes "(37)".
     */
    override fun onRuleListUpdated(pageNo: Int, totalCount: Int, pageData: List<LinkRuleModel>?) {
        this.pageNo = pageNo
        if (pageData.isNullOrEmpty())
            updateEmptyState(true)
        else
            updateEmptyState(false)
        ruleAdapter?.apply {
            clear()
            addAll(pageData)
            notifyDataSetChanged()
        }
        binding.numberTv
                .text = String.format(Locale.getDefault(), "(%d)", totalCount)
    }

    /**
     * Null or empty templates hide the whole strip, including templateRvLayout. A non-empty list
     * refills the template adapter and shows it.
     */
    override fun onRulesLoaded(templates: List<LinkRuleModel>?) {
        binding.templateLayout.visibility = View.VISIBLE
        if (templates.isNullOrEmpty()) {
            binding.allTemplateTv.visibility = View.GONE
            binding.noTemplateLayout.visibility = View.GONE
            binding.templateRv.visibility = View.GONE
            binding.templateRvLayout.visibility = View.GONE
        } else {
            binding.templateLayout.visibility = View.VISIBLE
            templateAdapter?.apply {
                clear()
                addAll(templates)
                notifyDataSetChanged()
            }
            binding.allTemplateTv.visibility = View.VISIBLE
            binding.noTemplateLayout.visibility = View.GONE
            binding.templateRv.visibility = View.VISIBLE
            binding.templateRvLayout.visibility = View.VISIBLE
        }
    }

    override fun onRuleError(errorInfo: ErrorInfo?, ruleModel: LinkRuleModel) {
        showError(errorInfo)
        // Flips the model's isEnableRule and redraws, so the row shows the opposite of the value
        // it held when the error arrived.
        ruleModel.isEnableRule = !ruleModel.isEnableRule
        ruleAdapter?.notifyDataSetChanged()
    }

    /**
     * Shows the delete-success toast, leaves select mode, and fills the list with the data passed
     * in. The count uses its size, so null is shown as "(0)".
     */
    override fun onRulesRefreshed(data: List<LinkRuleModel>?) {
        showSuccess(getString(R.string.kOSCVGDeleteSuccess))
        if (isSelectMode) onClick(binding.selectTv)
        ruleAdapter?.clear()
        if (data.isNullOrEmpty()) {
            updateEmptyState(true)
        } else {
            ruleAdapter?.addAll(data)
            ruleAdapter?.notifyDataSetChanged()
        }
        binding.numberTv
                .text = String.format(Locale.getDefault(), "(%d)", data?.size ?: 0)
    }

    /**
     * Shows the load-more error footer on the rule list.
     */
    override fun onRuleSaveStarted() {
        ruleAdapter?.showLoadMoreError()
    }

    /**
     * Shows the edit-success toast and nothing else.
     */
    override fun onRuleDeleted() {
        showSuccess(getString(R.string.kOSCVGEditSuccess))
    }

    /**
     * Unlike onRulesLoaded, an empty template adapter here shows noTemplateLayout, where the retry
     * view lives, instead of hiding everything.
     */
    override fun onComplete() {
        binding.templateLayout.visibility = View.VISIBLE
        if (templateAdapter!!.data.isEmpty()) {
            binding.allTemplateTv.visibility = View.GONE
            binding.noTemplateLayout.visibility = View.VISIBLE
            binding.templateRv.visibility = View.GONE
        } else {
            binding.allTemplateTv.visibility = View.VISIBLE
            binding.noTemplateLayout.visibility = View.GONE
            binding.templateRv.visibility = View.VISIBLE
        }
    }

    /**
     * Back is allowed only when the nested scroll view can't scroll up any further, which means it
     * is at the top.
     */
    override fun isBackAllowed(): Boolean {
        return !binding.nestedScrollView.canScrollVertically(-1)
    }

    // 删除联动规则成功后 默认显示没有数据情况;展开联动规则信息
    fun updateEmptyState(showNoDataLayout: Boolean) {
        // Both branches set the rule area's height to the scroll view's measured height plus twice
        // the info row's. For example, 1600 + 2 × 120 = 1840 px. Measured sizes are 0 before the
        // first layout.
        when {
            showNoDataLayout -> {
                // The empty state also clears the adapter and forces select mode off, so the
                // delete button can't act on rules that are gone.
                ruleAdapter!!.clear()
                isSelectMode = false
                ruleAdapter!!.setSelectionMode(false)
                binding.newOrDelLinkageRuleBtn.text = getString(R.string.kOSCVGNewLinkageRule)
                ruleAdapter!!.setLoadMoreEnable(!isSelectMode)
                binding.noDataTv.visibility = View.VISIBLE
                binding.clLinkRules
                        .visibility = View.GONE
                binding.ruleInfoRl.visibility = View.INVISIBLE
                binding.ruleLayout.layoutParams.height = binding.nestedScrollView
                        .measuredHeight + binding.ruleInfoRl.measuredHeight * 2
            }

            else -> {
                binding.noDataTv.visibility = View.GONE
                binding.ruleInfoRl.visibility = View.VISIBLE
                binding.selectTv.visibility = View.VISIBLE
                // The rules hint returns only while the "site_linkage_rule" preference is unset,
                // and the ivRightIcon click is what sets it.
                if (!AccountPrefs.getInstance().prefs.getBoolean("site_linkage_rule",
                                false)) {
                    binding.clLinkRules
                            .visibility = View.VISIBLE
                }
                binding.ruleLayout.layoutParams.height = binding.nestedScrollView
                        .measuredHeight + binding.ruleInfoRl.measuredHeight * 2
            }
        }
    }

    /**
     * 触发下拉刷新
     */
    fun triggerRefresh() {
        // Shows the spinner and then calls the listener directly, so the same reload runs as for a
        // manual pull-down.
        binding.root.setRefreshing(true)
        if (refreshListener != null) refreshListener!!.onRefresh()
    }
}
