/*
 * Runs a paged, filterable list of messages and events, with a select mode for handling several
 * events at once. initView builds the binding, the presenter, the filter bar and the adapter. It
 * then reads the intent to preset the filter before any load. reloadMessages reads the cached
 * FilterViewModel from RepositoryManager, adds page and pageSize, and asks MessageListPresenter to
 * load. The @JvmStatic companion functions take the activity as a parameter and work on its
 * adapter, presenter list and binding. They keep selectMode, the select-all and process controls,
 * and the list contents in step. Every lateinit member is set in initView, so the other members
 * must not run before it.
 */
package hik.business.os.convergence.feature.pridatia

import android.content.Intent
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import ezpm.activityresult.ActivityResultListener
import ezpm.callback.StatusListener
import ezpm.extdev.MultiCallback
import ezpm.scan2.TaggedCallback
import ezpm.eventhistory.MessageListPresenter
import app.exception.ExceptionEventHolder
import pridatia.filter.FilterBarController
import app.message.list.MessageClickListener
import app.message.list.MessageListModeAction
import app.message.list.MessageListRefreshAction
import app.message.list.MessageListTask
import ezpm.messageview.MessageListView
import app.navigation.EntryProvider
import ezpm.session2.LoginCallbackDispatcher
import ezpm.util6.SystemUtils
import app.webviewbridge.CallbackDispatcher

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.databinding.MessageListLayoutBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.pridatia.enums.MessageListDataType
import hik.business.os.convergence.feature.pridatia.model.EventModel
import hik.business.os.convergence.feature.pridatia.model.ExceptionEventViewModel
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel
import hik.business.os.convergence.feature.pridatia.model.MessageListAdapter
import hik.business.os.convergence.feature.pridatia.model.MessageModel
import hik.business.os.convergence.feature.pridatia.ui.filter.ExceptionHandlePop
import hik.business.os.convergence.feature.pridatia.ui.filter.StatusFilterFragment
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType
import hik.business.os.convergence.feature.pridatia.ui.filter.model.TimeFilterModel
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionConverter
import hik.business.os.convergence.feature.site.eventrule.model.SourceType
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration
import hik.business.os.convergence.model.bean.param.ProcessExceptionBean
import hik.business.os.convergence.model.bean.param.ReadMessageParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo

import java.util.Collections

class MessageListActivity : BaseMvpActivity<MessageListPresenter>(), MessageListView, ActivityResultListener {
  companion object {
    const val REQUEST_NONE = 0

    // 标题栏选择/取消按钮点击
    @JvmStatic
    fun onSelectModeClick(activity: MessageListActivity, view: View) {
      // One handler serves both title-bar views, so the clicked view is matched by identity: d
      // turns select mode on and e turns it off. Any other view does nothing.
      if (view == activity.binding.i.d) {
        activity.toggleSelectMode(true)
        return
      }
      if (view == activity.binding.i.e) {
        activity.toggleSelectMode(false)
      }
    }

    // 列表项点击：选择模式下切换选中状态，否则标记已读并弹出处理框
    @JvmStatic
    fun onMessageItemClick(activity: MessageListActivity, binding: MessageListLayoutBinding, position: Int, inSelectMode: Boolean) {
      // processButton and selectAllIcon are updated by hand after each toggle, because selection
      // is stored only as a flag on each model.
      val processButton = binding.b
      val selectAllIcon = binding.h
      val model = activity.messageListAdapter.get(position)
      if (model is EventModel) {
        // Only EventModel rows react to a click. Any other MessageModel at that position is
        // ignored in both modes.
        if (inSelectMode) {
          model.setSelect(!model.isSelect)
          activity.messageListAdapter.notifyItemChanged(position)
          val selected = activity.getSelectedModels()
          if (selected.isEmpty()) {
            selectAllIcon.isSelected = false
            processButton.isEnabled = false
            return
          }
          processButton.isEnabled = true
          // The select-all icon is lit only when every row is selected. For example, with 3 rows
          // in the adapter, 3 selected lights it, while 2 selected enables processing but leaves
          // the icon off.
          selectAllIcon.isSelected = selected.size == activity.messageListAdapter.data.size
          return
        }
        // A read request is sent only for unread items. Its result is handled by MultiCallback
        // (the row turns read) and not awaited here.
        if (!model.isRead) {
          val presenter = activity.mPresenter
          val ids = Collections.singletonList(model.id)
          CloudRetrofitClient.getInstance().api.readMessage(ReadMessageParam(1, ids))
              .map(LoginCallbackDispatcher(10))
              .ignoreElements()
              .subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
              .subscribe(MultiCallback(model, presenter))
        }
        // The handle pop opens whether or not a read request was sent.
        activity.showHandlePop(model)
      }
    }

    // 处理结果回调：更新本地列表并退出选择模式
    @JvmStatic
    fun onProcessResult(activity: MessageListActivity, info: ErrorInfo, bean: ProcessExceptionBean?, model: EventModel?, remark: String?) {
      // Any other error code skips all list changes and only shows the error. The error check
      // ignores case.
      if ("0".equals(info.errorCodeString, ignoreCase = true)) {
        var processedModels = ArrayList<MessageModel>()
        // A null model means the action came from the process button in select mode, so all
        // currently selected rows are treated as processed. Otherwise only the single clicked
        // event is.
        if (model == null) {
          processedModels = activity.getSelectedModels()
        } else {
          processedModels.add(model)
        }
        if (bean != null) {
          val presenter = activity.mPresenter
          val statusType = activity.filterViewModel.getStatusType()
          // The list returned by presenter.messages is edited in place, and the adapter is rebuilt
          // from that same property below.
          val messageList = presenter.messages as ArrayList<MessageModel>
          if (!bean.ids.isNullOrEmpty() || statusType.statusValue == 0) {
            for (item in processedModels) {
              if (item is EventModel && messageList.contains(item)) {
                // 处理结果与当前状态筛选不符时从列表移除
                if (item.getEventResult() != bean.eventResult && statusType != MessageStatusType.ALL_STATUS) {
                  messageList.remove(item)
                  continue
                }
                item.setEventResult(bean.eventResult)
                item.setTreatInstallerName(bean.treatInstallerName)
                item.setTreatAccount(bean.treatAccount)
                item.setTreatTime(bean.treatTime)
                // A null remark keeps the row's existing remark.
                if (remark != null) {
                  item.setRemark(remark)
                }
              }
            }
          }
          // A batch result under a narrowed status filter also starts a fresh load from page 1. A
          // single-item result does not.
          if (model == null) {
            if (activity.filterViewModel.getStatusType() != MessageStatusType.ALL_STATUS) {
              activity.reloadMessages(true)
            }
          }
        }
        val messageList = activity.mPresenter.messages as ArrayList<MessageModel>
        // The adapter is cleared and refilled from the presenter list on every successful result,
        // even when bean is null. Select mode is then left, which also clears every selection
        // flag.
        activity.messageListAdapter.clear()
        activity.messageListAdapter.addAll(messageList)
        activity.messageListAdapter.notifyDataSetChanged()
        activity.toggleSelectMode(false)
        return
      }
      activity.showError(info)
    }
  }

  // --------------------------------------------
  // 筛选界面相关成员
  lateinit var filterView: FilterBarController
  /**
   * Page number sent with the next load. It is reset to 1 by reloadMessages(true) and stepped back
   * by onError.
   */
  var page = 1
  /**
   * Sent as the page size with every load.
   */
  val pageSize = 20

  var firstLoad = true

  // 是否处于选择模式
  var selectMode: Boolean = false
  // 上次选择的item
  @get:JvmName("getSavedSelectedModels")
  var selectedModels = ArrayList<MessageModel>()

  var exceptionEventViewModel: ExceptionEventViewModel? = null

  var loadingMore = false

  lateinit var messageListAdapter: MessageListAdapter

  val tempList = ArrayList<MessageModel>()
  val handler = Handler()
  /**
   * Posted 10 seconds after initView and removed in onDestroy, so it never runs after the activity
   * is destroyed.
   */
  val blinkStopper: Runnable = MessageListTask(this, 1)

  var hasLoaded = false

  lateinit var filterViewModel: FilterViewModel

  override fun getLayoutId(): Int {
    return R.layout.message_list_layout
  }

  lateinit var binding: MessageListLayoutBinding

  override fun initView() {
    // The cached filter is cleared first, so presets read from the intent further down build on a
    // fresh filter.
    RepositoryManager.getInstance().clearFilterViewModel()
    ExceptionConverter.init()
    mPresenter = MessageListPresenter()
    mPresenter.attachView(this)
    binding = MessageListLayoutBinding.bind(rootView)
    val titleBar = binding.i
    titleBar.c.text = getString(R.string.kOSCVGEventCentre)
    val backIcon = titleBar.b
    backIcon.visibility = View.VISIBLE
    backIcon.setOnClickListener(MessageClickListener(this, 1))
    val selectModeIcon = titleBar.d
    selectModeIcon.setImageResource(R.drawable.icons_navigationbar_checkbox_n)
    selectModeIcon.visibility = View.VISIBLE
    selectModeIcon.setOnClickListener(MessageClickListener(this, 2))
    val cancelText = titleBar.e
    cancelText.visibility = View.GONE
    cancelText.text = getString(R.string.kOSCVGCancel)
    cancelText.setTextColor(ContextCompat.getColor(this, R.color.common_black))
    cancelText.setOnClickListener(MessageClickListener(this, 2))
    // 全选
    binding.h.setOnClickListener(MessageClickListener(this, 0))
    // 处理
    binding.b.setOnClickListener(MessageClickListener(this, 4))
    // 初始化顶部筛选栏
    val filterBinding = binding.d
    val listener = CallbackDispatcher(this, 24)
    // The holder is static on FilterBarController, so it is set before the controller instance is
    // built and wired.
    FilterBarController.messageListHolder = listener
    val filterController = FilterBarController()
    filterController.context = filterBinding.a.context
    filterController.maskView = filterBinding.a.findViewById(R.id.filter_content_linearLayout)
    filterController.dismissView = filterBinding.a.findViewById(R.id.transparent_view)
    filterController.filterBar = filterBinding.a.findViewById(R.id.filter_loading_layout)
    val layoutParams = filterController.dismissView.getLayoutParams()
    // The dismiss area is a quarter of the real screen height. For example, a 2400 px screen gives
    // a 600 px area.
    layoutParams.height = SystemUtils.getRealScreenHeight() / 4
    filterController.dismissView.setLayoutParams(layoutParams)
    filterController.statusText = filterBinding.a.findViewById(R.id.status_filter_text)
    filterController.timeText = filterBinding.a.findViewById(R.id.time_filter_text)
    filterController.siteText = filterBinding.a.findViewById(R.id.site_filter_text)
    filterController.deviceText = filterBinding.a.findViewById(R.id.device_filter_text)
    filterController.eventText = filterBinding.a.findViewById(R.id.event_filter_text)
    filterController.refreshFilterLabels()
    // The controller is the click listener for all five filter labels and the dismiss area. It
    // tells them apart itself.
    filterController.statusText.setOnClickListener(filterController)
    filterController.timeText.setOnClickListener(filterController)
    filterController.siteText.setOnClickListener(filterController)
    filterController.deviceText.setOnClickListener(filterController)
    filterController.eventText.setOnClickListener(filterController)
    filterController.dismissView.setOnClickListener(filterController)
    filterView = filterController


    // The adapter must exist before handleExceptionEventViewModel runs, because that function
    // calls setItemBlink on it.
    messageListAdapter = MessageListAdapter(this)
    // 接收传入的ExceptionEventViewModel实例
    if (ExceptionEventHolder.getInstance().viewModel != null) {
      handleExceptionEventViewModel()
    }
    messageListAdapter.setOnItemClickListener(TaggedCallback(17, this, binding))
    val recyclerView = binding.f
    recyclerView.setLayoutManager(LinearLayoutManager(this))
    val spaceDecoration = CustomItemSpacesItemDecoration()
    spaceDecoration.space = SystemUtils.dpToPx(this, 0.0f)
    spaceDecoration.orientation = LinearLayoutManager.VERTICAL
    spaceDecoration.edges = 7
    recyclerView.addItemDecoration(spaceDecoration)
    recyclerView.setAdapter(messageListAdapter)
    recyclerView.setRefreshAction(MessageListModeAction(this, 0))
    recyclerView.setLoadMoreErrorAction(MessageListModeAction(this, 1))
    recyclerView.setLoadMoreAction(MessageListRefreshAction(this, recyclerView))
    recyclerView.post(MessageListTask(this, 0))
    // The select-mode icon setup above leaves the cancel text hidden, matching the state
    // toggleSelectMode(false) sets later.
    handler.postDelayed(blinkStopper, 10000)
    FlurryReporter.startTimer(FlurryAnalysisEnum.EVENT_CENTER_STAY_TIMES)
    // 传入了设备序列号时按设备筛选
    val initDeviceSerial = intent.getStringExtra("init_device_serial")
    // A non-empty device serial in the intent takes priority over the goto_unhandled and
    // goto_to_be_checked status presets in the else branch.
    if (null != initDeviceSerial && initDeviceSerial.isNotEmpty()) {
      val deviceSerial = intent.getStringExtra("init_device_serial")
      val siteId = intent.getStringExtra("init_site_id")
      val gotoUnhandled = intent.getBooleanExtra("goto_unhandled", false)
      val deviceName = intent.getStringExtra("init_device_name")
      val exceptionDicIds = intent.getIntegerArrayListExtra("init_exe_dic_ids")
      val timeType = intent.getIntExtra("init_time_type", 1)
      val cacheFilterViewModel = RepositoryManager.getInstance().getCacheFilterViewModelInfo()
      if (cacheFilterViewModel != null) {
        // goto_unhandled picks UNPROCESSED. Otherwise the status filter is ALL_STATUS.
        cacheFilterViewModel.setStatusType(if (gotoUnhandled) MessageStatusType.UNPROCESSED else MessageStatusType.ALL_STATUS)
        cacheFilterViewModel.setSiteType(FilterViewModel.FILTER_SITE_TYPE.DEVICE)
        cacheFilterViewModel.getFilterVo().setDeviceSerial(deviceSerial)
        cacheFilterViewModel.getFilterVo().setSourceId(siteId)
        cacheFilterViewModel.getFilterVo().setSourceType(SourceType.DEVICE.type.toString())
        cacheFilterViewModel.setSiteFilterTitleName(deviceName)
        cacheFilterViewModel.setTimeType(cacheFilterViewModel.getTimeType(timeType))
        // Each time option is marked selected only if its type is NINETY_DAY, whatever
        // init_time_type was passed.
        for (i in cacheFilterViewModel.getTimeFilterModelList()) {
          i.setSelect(TimeFilterModel.TimeType.NINETY_DAY == i.getTimeType())
        }
        // The edited filter is written back to the cache before resetFilters, so the bar and the
        // next reloadMessages both see the device preset.
        RepositoryManager.getInstance().cacheFilterViewModelInfo(cacheFilterViewModel)
        filterView.resetFilters()
      }
    } else {
      var statusFilterFragment: StatusFilterFragment?
      // 按状态筛选进入
      if (intent.getBooleanExtra("goto_unhandled", false)) {
        statusFilterFragment = filterView.statusFragment
        // A status fragment that does not exist yet is created, given the static listener and
        // switched in before the preset is selected. An existing one is only made current and
        // reselected.
        if (statusFilterFragment == null) {
          StatusFilterFragment.listener = filterView
          statusFilterFragment = StatusFilterFragment()
          filterView.statusFragment = statusFilterFragment
          filterView.switchFragment(statusFilterFragment, "StatusFilterFragment")
          filterView.currentFragment = statusFilterFragment
          statusFilterFragment.selectUnprocessed()
        } else {
          filterView.currentFragment = statusFilterFragment
          statusFilterFragment.selectUnprocessed()
        }
      } else if (intent.getBooleanExtra("goto_to_be_checked", false)) {
        statusFilterFragment = filterView.statusFragment
        if (statusFilterFragment == null) {
          StatusFilterFragment.listener = filterView
          statusFilterFragment = StatusFilterFragment()
          filterView.statusFragment = statusFilterFragment
          filterView.switchFragment(statusFilterFragment, "StatusFilterFragment")
          filterView.currentFragment = statusFilterFragment
          statusFilterFragment.selectToBeChecked()
        } else {
          filterView.currentFragment = statusFilterFragment
          statusFilterFragment.selectToBeChecked()
        }
      }
    }
  }


  /**
   * With clear = true, the list restarts at page 1, is scrolled to the top, hides any load-more
   * footer and notifies the Flutter entry. With clear = false, the current page counter is used as
   * is.
   */
  fun reloadMessages(clear: Boolean) {
    if (clear) {
      EntryProvider.getNativeToFlutterEntry().onMessageListReload()
      page = 1
      binding.f.recyclerView.scrollToPosition(0)
      if (messageListAdapter.isShowLoadMore) {
        messageListAdapter.hideLoadMoreLayout()
      }
    } else if (selectMode && page == 1) {
      // Rows selected before a page-1 reload in select mode are saved into selectedModels before
      // the adapter content is replaced.
      selectedModels = getSelectedModels()
    }
    // The filter is read again from the cache on every load, so changes made by the filter bar
    // apply to the next request.
    filterViewModel = RepositoryManager.getInstance().getCacheFilterViewModelInfo()
    filterViewModel.setPage(page)
    filterViewModel.setPageSize(pageSize)
    mPresenter.loadMessages(filterViewModel)
  }

  override fun onDestroy() {
    super.onDestroy()
    hideLoading()
    binding.f.dismissSwipeRefresh()
    mPresenter?.detachView()
    FlurryReporter.submitEvent(FlurryAnalysisEnum.EVENT_CENTER_STAY_TIMES)
    // Removing blinkStopper keeps the delayed task from running against a destroyed activity.
    handler.removeCallbacks(blinkStopper)
  }

  override fun onError(error: ErrorInfo) {
    binding.f.dismissSwipeRefresh()
    // An empty list shows the empty state. A list that already has rows keeps them and shows a
    // load-more error instead.
    val isValidResult = !messageListAdapter.data.isNullOrEmpty()
    if (!isValidResult) {
      updateEmptyState(true)
    } else {
      updateEmptyState(false)
      messageListAdapter.showLoadMoreError()
    }
    // The failed page is taken back off the counter. For example, page 3 becomes 2 and page 1
    // becomes 0.
    if (page >= 1) {
      page--
    }
    super.showError(error)
  }

  override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {}

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // 接收传入的ExceptionEventViewModel实例
    if (ExceptionEventHolder.getInstance().viewModel != null) {
      handleExceptionEventViewModel()
    }
    reloadMessages(true)
  }

  /**
   * Takes the view model left in ExceptionEventHolder, makes its event blink in the adapter and
   * then clears the holder. A later onNewIntent therefore reacts only to a newly set view model.
   */
  private fun handleExceptionEventViewModel() {

    val exceptionEventViewModelTmp = ExceptionEventHolder.getInstance().viewModel
    if (null != exceptionEventViewModelTmp) {
      exceptionEventViewModel = exceptionEventViewModelTmp
      // 高亮显示该事件
      messageListAdapter.setItemBlink(exceptionEventViewModel?.getEventId())
    }
    ExceptionEventHolder.getInstance().viewModel = null
  }

  /**
   * Builds a new list on each call from the selection flags in the adapter data. It returns an
   * empty list when nothing is selected.
   */
  fun getSelectedModels(): ArrayList<MessageModel> {
    val selectedModels = ArrayList<MessageModel>()
    for (messageModel in messageListAdapter.data) {
      if (messageModel.isSelect) {
        selectedModels.add(messageModel)
      }
    }
    return selectedModels
  }

  fun showRefreshing() {
    binding.f.swipeRefreshLayout.isRefreshing = true
    // The swipe indicator is switched on at once, and a MessageListTask follows after 300 ms.
    binding.f.postDelayed(MessageListTask(this, 2), 300)
  }

  fun showEmptyView(type: MessageListDataType) {
    // The empty view is hidden whenever the adapter has rows, whatever type is passed.
    if (messageListAdapter.data.isNotEmpty()) {
      binding.c.visibility = View.GONE
      return
    }
    // Only the NONE_DEVICE case shows the extra click action on the empty view. In both cases the
    // message text depends on hasAbility17.
    if (type === MessageListDataType.NONE_DEVICE) {
      binding.c.setTvEmptyContentDes(
          binding.c.resources.getString(if (LoginServer.getInstance().hasAbility17()) R.string.hpp_exception_center_nodevice_pro_msg else R.string.kOSCVGPridaTiaNoDevice)
      )
      binding.c.setmIvEmptyClickIsVisible(true)
      binding.c.setTvEmptyClick(MessageClickListener(this, 3))
    } else {
      binding.c.setTvEmptyContentDes(
          binding.c.resources.getString(if (LoginServer.getInstance().hasAbility17()) R.string.hpp_exception_center_nodata_pro_msg else R.string.kOSCVGPridaTiaNoData)
      )
      binding.c.setmIvEmptyClickIsVisible(false)
    }
    binding.c.visibility = View.VISIBLE
  }


  /**
   * Sets only the flags on the models. It does not notify the adapter.
   */
  fun selectAll(select: Boolean) {
    for (messageModel in messageListAdapter.data) {
      messageModel.setSelect(select)
    }
  }

  /**
   * Entering select mode swaps the title-bar icons, disables pull-to-refresh, hides the filter bar
   * and removes the list's top margin. Leaving reverses all of this and also clears every
   * selection and resets the select-all and process controls.
   */
  fun toggleSelectMode(selectMode: Boolean) {
    this.selectMode = selectMode
    val layoutParams = binding.e.getLayoutParams() as FrameLayout.LayoutParams
    if (selectMode) {
      binding.i.d.visibility = View.GONE
      binding.i.e.visibility = View.VISIBLE
      binding.f.setRefreshEnable(false)
      // 进入选择模式时隐藏筛选栏
      binding.d.a.visibility = View.GONE
      layoutParams.topMargin = 0
    } else {
      binding.i.e.visibility = View.GONE
      binding.i.d.visibility = View.VISIBLE
      selectAll(false)
      binding.h.isSelected = false
      binding.b.isEnabled = false
      binding.f.setRefreshEnable(true)
      binding.d.a.visibility = View.VISIBLE
      // Leaving select mode restores a 37 dp top margin, which is about 111 px at a density of
      // 3.0.
      layoutParams.topMargin = TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP,
          37f,
          resources.displayMetrics
      ).toInt()
    }
    binding.e.layoutParams = layoutParams
    // The adapter and binding.g are switched together with selectMode, so both always match the
    // mode.
    messageListAdapter.setSelectMode(selectMode)
    binding.g.visibility = if (selectMode) View.VISIBLE else View.GONE
  }

  fun showHandlePop(model: EventModel) {
    // A new pop and a new StatusListener are built for each call, bound to the clicked model.
    val listener = StatusListener(this, model)
    val pop = ExceptionHandlePop()
    pop.eventModel = model
    if (pop.handleListener != listener) {
      pop.handleListener = listener
    }
    pop.show(supportFragmentManager)
  }

  fun updateEmptyState(empty: Boolean) {
    if (empty) {
      // An empty result also triggers loadPermission, hides load-more and disables the select-mode
      // icon, so select mode cannot be entered on an empty list.
      mPresenter.loadPermission()
      binding.f.hideLoadMore()
      binding.i.d.setEnabled(false)
    } else {
      // A non-empty result hides the view that showEmptyView fills and enables the select-mode
      // icon again.
      binding.c.visibility = View.GONE
      binding.i.d.setEnabled(true)
    }
  }
}
