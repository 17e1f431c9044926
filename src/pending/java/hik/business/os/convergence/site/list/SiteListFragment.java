/*
 * Shows a paged list of sites with a search mode, an optional add-site entry and navigation to the
 * detail, re-apply, create and hosting screens. The view builds and attaches a SiteListPresenter
 * in initView and asks it to load or search pages. Results come back through the SiteListView
 * callbacks onSiteListLoaded, onNoMoreData and onSiteListError, which fill the adapter and toggle
 * the empty and refresh views. The fields pageIndex, searching and selectedSite are shared by the
 * UI listeners and these callbacks. initView must run before any other method, because it creates
 * every view, the adapter and the presenter.
 */
package hik.business.os.convergence.site.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseActivity;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.site.create.CreateSiteActivity;
import hik.business.os.convergence.site.create.contract.callback.CreateSiteCallback;
import hik.business.os.convergence.site.detail.SiteDetailActivity;
import hik.business.os.convergence.site.detail.SiteReApplyActivity;
import hik.business.os.convergence.site.detail.callback.SiteDetailCallbacks;
import hik.business.os.convergence.site.hosting.siteid.HostingNewSiteIDActivity;
import hik.business.os.convergence.site.list.contract.view.SiteListView;
import hik.business.os.convergence.site.list.model.AddSiteModel;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.site.list.presenter.SiteListPresenter;
import hik.business.os.convergence.site.list.ui.CustomItemSpacesItemDecoration;
import hik.business.os.convergence.site.list.ui.SiteListAdapter;
import hik.business.os.convergence.utils.DebouncedClickListener;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.StatusBarUtils;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SiteListFragment extends BaseMvpFragment<SiteListPresenter> implements SiteListView, View.OnClickListener {
  /**
   * Page requested next. Starts at 1, a forced reload resets it to 0, the paging listeners
   * increment it and onSiteListError decrements it. onSiteListLoaded treats 0 or less as the first
   * page.
   */
  private int pageIndex = 1;

  /**
   * Rows per page for reloadSiteList; onSiteListError also uses it as the threshold for showing
   * the load-more error.
   */
  private int pageSize = 20;

  private SwipeRefreshLayout refreshLayout;

  private RefreshRecyclerView recyclerView;

  private SiteListAdapter adapter;

  /**
   * Written from load results and onNoMoreData, and passed on to the adapter's load-more switch.
   */
  private boolean hasMore = true;

  private LinearLayout searchWidthLayout;

  private ClearEditText searchEditText;

  /**
   * Selects searchSites or loadSites in reloadSiteList and changes how onSiteListLoaded fills the
   * adapter.
   */
  private boolean searching = false;

  private LinearLayout noDataLayout;

  /**
   * Set when a row is tapped, read by onResume to pick up changes, and reset to null by the result
   * callbacks of the opened screens.
   */
  private SiteModel selectedSite = null;

  private LinearLayout titleLayout;

  private ImageView backImage;

  private TextView titleTextView;

  private ImageView backToTopImage;

  private ImageView addSiteImage;

  private View rootView;

  private boolean loadPending = false;

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Coming back into view re-applies the status bar colour; being hidden ends the timed
    // analytics event for time spent on this tab.
    if (!hidden) {
      StatusBarUtils.setStatusBarColor(getActivity(), true, R.color.window_title_bar_color_9DA9B);
    } else {
      FlurryReporter.endTimedEvent(FlurryAnalysisEnum.SITE_TAB_ON_PAGE_TIME);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (null == selectedSite) {
      return;
    }
    SiteModel newSite = ConvergenceManager.getInstance().getSiteById(selectedSite.getId());
    if (newSite == null) {
      return;
    }
    if (ConvergenceManager.getInstance().isNeedRefresh()) {
      // Replaces the held copy with the manager's current one so later code sees its updated
      // state.
      selectedSite = newSite;
      refreshAndReload();
      ConvergenceManager.getInstance().setNeedRefresh(false);
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The view is detached from the presenter as this fragment's views are torn down.
    if (null != presenter) {
      presenter.detachView();
    }
  }

  /**
   * Stops the swipe spinner, then detaches; attachPresenter reattaches the same presenter
   * instance.
   */
  public void detachPresenter() {
    if (null != presenter) {
      hideRefreshing();
      presenter.detachView();
    }
  }

  public void attachPresenter() {
    if (null != presenter) {
      presenter.attachView(this);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    LogUtils.debug("SiteListFragment", "onStop");
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setStatusBarColor(getActivity(), true, R.color.window_title_bar_color_9DA9B);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  protected void initView(View rootView) {
    this.rootView = rootView;
    // The presenter is created here, so every method that uses presenter needs initView to have
    // run first.
    presenter = new SiteListPresenter();
    presenter.attachView(this);
    refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.site_list_layout);
    titleLayout = (LinearLayout) rootView.findViewById(R.id.site_list_title_linearLayout);
    searchWidthLayout = (LinearLayout) rootView.findViewById(R.id.site_list_search_width);
    titleTextView = (TextView) rootView.findViewById(R.id.site_title_tv);
    searchEditText = (ClearEditText) rootView.findViewById(R.id.search_key_tv);
    addSiteImage = (ImageView) rootView.findViewById(R.id.add_site_img);
    addSiteImage.setOnClickListener(this);
    noDataLayout = (LinearLayout) rootView.findViewById(R.id.search_no_data);
    noDataLayout.setVisibility(View.GONE);
    backImage = (ImageView) rootView.findViewById(R.id.account_back);
    backImage.setOnClickListener(this);
    recyclerView = (RefreshRecyclerView) rootView.findViewById(R.id.site_list_recycler_view);
    // Making the list focusable lets clearSearchFocus move focus onto it; requestFocus does
    // nothing on a view that cannot take focus.
    recyclerView.setFocusable(true);
    recyclerView.setFocusableInTouchMode(true);
    backToTopImage = (ImageView) rootView.findViewById(R.id.back_top_iv);
    backToTopImage.setOnClickListener(new DebouncedClickListener() {
      @Override
      protected void onSingleClick(View v) {
        DensityUtils.hideSoftInput(searchEditText);
        FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_BACK_TO_TOP_FUNCTION);
        recyclerView.getRecyclerView().smoothScrollToPosition(0);
      }
    });
    searchEditText.setDeleteListener(true);

    adapter = new SiteListAdapter(getContext());
    // Tapping a group id asks for confirmation first. Confirming sends the host-permission request
    // and sets the shared need-refresh flag that onResume consumes.
    adapter.setGroupIdListener(new SiteListAdapter.GroupIdClickListener() {
      @Override
      public void onGroupIdClick(final String keyword) {
        new CommonDialog.Builder()
            .setTitleType(1)
            .setContentType(0)
            .setContent(getString(R.string.kOSCVGSureRequestHostPermission))
            .setButtonText(getString(R.string.kOSCVGOK))
            .setConfirmListener(new CommonDialog.OnConfirmListener() {
              @Override
              public void onClick(CommonDialog commonDialog) {
                presenter.requestHostPermission(keyword);
                FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_TRUSTEESHIP_FUNCTION);
                ConvergenceManager.getInstance().setNeedRefresh(true);
              }
            })
            .setCancelable(true)
            .build()
            .show(Objects.requireNonNull(getFragmentManager()), "");
      }
    });

    adapter.setSiteClickListener(new SiteListAdapter.SiteClickListener() {
      @Override
      public void onSiteClick(int position) {
        // selectedSite is assigned before the null and add-site checks, so tapping the add-site
        // row still replaces it.
        selectedSite = adapter.getSite(position);
        if (!searching) {
          clearSearchFocus();
        }
        if (null == selectedSite) {
          return;
        }
        // 6 is the view type of the "add site" item
        if (adapter.getItemViewType(position) == 6) {
          return;
        }
        // The site's delegate state decides between the re-apply screen and the normal detail
        // screen.
        if (LoginManager.getInstance().needReApply(adapter.getSite(position).getDelegateState())) {
          SiteReApplyActivity.start(getContext(), selectedSite, new SiteDetailCallbacks.ActivityResultCallback() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
              // Forces a reload from the first page, drops the tapped entry from the adapter and
              // clears selectedSite so onResume stops tracking it.
              reloadSiteList(true);
              adapter.remove(selectedSite);
              selectedSite = null;
            }
          });
        } else {
          SiteDetailActivity.launchWithCallback(getContext(), selectedSite, new SiteDetailCallbacks.ActivityResultCallback() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
              reloadSiteList(true);
              adapter.remove(selectedSite);
              selectedSite = null;
            }
          });
          FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_DETAIL_ENTER_FUNCTION);
          FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_TAB_SITE_DETAIL_FUNCTION);
        }
      }

      @Override
      public void onCreateSite() {
        // Creating a site takes priority over hosting. When neither permission is on, the tap does
        // nothing.
        if (LoginManager.getInstance().isCreateSiteEnabled()) {
          CreateSiteActivity.start(getContext(), new CreateSiteCallback() {
            @Override
            public void onSiteCreated() {
              refreshAndReload();
            }
          });
        } else if (LoginManager.getInstance().isHostSiteEnabled()) {
          Context context = getContext();
          if (null == context) {
            return;
          }
          Intent intent = new Intent();
          intent.setClass(context, HostingNewSiteIDActivity.class);
          // Request code 1000 is matched in onActivityResult to show the success toast.
          startActivityForResult(intent, 1000);
        }
      }
    });
    setEmptyViewVisible(false);

    recyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.a(new CustomItemSpacesItemDecoration(DensityUtils.dp2px(Objects.requireNonNull(getContext()), 8.0F), RecyclerView.VERTICAL));
    recyclerView.setAdapter(adapter);

    // Every scroll-state change re-evaluates the back-to-top and add-button visibility; both
    // mainly act when the state becomes idle.
    recyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
      }

      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        updateBackToTopVisibility(recyclerView, newState);
        updateAddButtonVisibility(recyclerView, newState);
        LogUtils.debug("SiteListFragment", "newState" + newState);
      }
    });

    //输入框初始不可获取焦点
    searchEditText.setFocusable(false);
    searchEditText.setFocusableInTouchMode(false);

    searchEditText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap turns on focus for the search box, opens the keyboard and switches the title bar
        // to the edit layout. The clear icon appears only if text is already present.
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.setActivated(true);
        DensityUtils.showSoftInput(searchEditText);
        if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
          searchEditText.setClearIconVisible(true);
        } else {
          searchEditText.setClearIconVisible(false);
        }
        searchEditText.setCursorVisible(true);

        updateTitleBar(true);
      }
    });

    // Returning false leaves the touch unconsumed, so the list still scrolls and handles clicks
    // after the keyboard is hidden.
    recyclerView.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        DensityUtils.hideSoftInput(v);
        return false;
      }
    });

    // Touching the outer list also drops the search box focus, unless results are on screen.
    recyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        DensityUtils.hideSoftInput(v);
        if (!searching) {
          clearSearchFocus();
        }
        return false;
      }
    });

    searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        DensityUtils.hideSoftInput(v);
        FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_SEARCH_FUNCTION);
        String keyword = Objects.requireNonNull(searchEditText.getText()).toString().trim();
        // An empty or blank keyword returns false and leaves search mode unchanged.
        if (TextUtils.isEmpty(keyword)) {
          return false;
        }
        setSearchMode(true);
        updateTitleBar(false);
        showLoading();
        // 加载数据
        presenter.searchSites(1, 64, keyword);
        recyclerView.getRecyclerView().scrollToPosition(0);
        return true;
      }
    });
    searchEditText.setOnEditTextImeBackListener(new ClearEditText.ImeBackListener() {
      @Override
      public void onTextChanged(ClearEditText ctv, String text) {
      }

      @Override
      public void onImeBack() {
        // Pressing back on the keyboard forces a reload from page 0. It repeats the search while
        // search mode is on, otherwise it reloads the full list.
        DensityUtils.hideSoftInput(searchEditText);
        if (!searching) {
          clearSearchFocus();
        }
        reloadSiteList(true);
      }
    });

    // Pull-to-refresh forces a reload from the first page.
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        reloadSiteList(true);
      }
    });
    recyclerView.b(new cn.allenex.view.adapter.a() {
      @Override
      public void onAction() {
        // The pageIndex is advanced first, so the request asks for the page after the last one
        // loaded.
        pageIndex++;
        reloadSiteList(false);
        hideRefreshing();
      }
    });

    recyclerView.c(new cn.allenex.view.adapter.a() {
      @Override
      public void onAction() {
        // The pageIndex is advanced first, as for load-more, so the retry asks for the failed page.
        pageIndex++;
        reloadSiteList(false);
      }
    });


    // The first refresh is posted so it runs on the UI thread after the list view is attached.
    // refreshAndReload then waits another 300 ms.
    recyclerView.post(new Runnable() {
      @Override
      public void run() {
        refreshAndReload();
      }
    });

    // 设置标题栏状态
    setSearchMode(false);
    updateTitleBar(false);

    // Puts the add-site placeholder into the adapter before the first response arrives.
    loadInitialData();

    clearSearchFocus();

  }

  /**
   * Changes visibility only when scrolling stops. The button stays invisible while the first
   * visible position is 0 or 1. Example: position 3 makes it visible.
   */
  private void updateBackToTopVisibility(RecyclerView recyclerView, int newState) {
    if (recyclerView == null) {
      return;
    }
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    if (layoutManager == null) {
      return;
    }

    int position = layoutManager.findFirstVisibleItemPosition();
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      if (position <= 1) {
        backToTopImage.setVisibility(View.INVISIBLE);
      } else {
        backToTopImage.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Snaps the list and shows or hides the add button, outside search mode, based on the scroll
   * offset compared with the first child's height. Example with height 200: offset 80 (at most
   * 100) snaps back to the top when idle and hides the button. Offset 150 scrolls forward by the
   * second child's top when idle and shows the button. Offset 250 only shows the button. Showing
   * also needs the create or host permission.
   */
  public void updateAddButtonVisibility(RecyclerView recyclerView, int newState) {
    if (!searching) {
      recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
      if (null == recyclerView.getChildAt(0)) {
        return;
      }
      int height = recyclerView.getChildAt(0).getHeight();
      int index = getScrollOffset(recyclerView);
      if (index <= height / 2) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView.canScrollVertically(-1)) {
          recyclerView.smoothScrollToPosition(0);
          LogUtils.debug("SiteListFragment", "跳转位置在第一个可见位置之前");
        }
        if (addSiteImage.getVisibility() == View.VISIBLE) {
          addSiteImage.setVisibility(View.GONE);
          Animation addSiteImageHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.site_add_image_hide_loading);
          addSiteImageHideAnim.setFillAfter(true);
          addSiteImage.startAnimation(addSiteImageHideAnim);
        }

      } else if (index > height / 2 && index < height) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          int y = recyclerView.getChildAt(1).getTop();
          if (recyclerView.canScrollVertically(1)) {
            recyclerView.smoothScrollBy(0, y);
          }
        }
        if (addSiteImage.getVisibility() == View.GONE
            && (LoginManager.getInstance().isCreateSiteEnabled() || LoginManager.getInstance().isHostSiteEnabled())) {
          addSiteImage.setVisibility(View.VISIBLE);
          Animation addSiteImageLoadAnim = AnimationUtils.loadAnimation(getContext(), R.anim.site_add_image_show_loading);
          addSiteImageLoadAnim.setFillAfter(true);
          addSiteImage.startAnimation(addSiteImageLoadAnim);
        }
      } else {
        //当前位置在第一个可见项之后
        if (addSiteImage.getVisibility() == View.GONE
            && (LoginManager.getInstance().isCreateSiteEnabled() || LoginManager.getInstance().isHostSiteEnabled())) {
          addSiteImage.setVisibility(View.VISIBLE);
          Animation addSiteImageLoadAnim = AnimationUtils.loadAnimation(getContext(), R.anim.site_add_image_show_loading);
          addSiteImageLoadAnim.setFillAfter(true);
          addSiteImage.startAnimation(addSiteImageLoadAnim);
        }
      }
    }
  }

  /**
   * Opens a site at a given tab. Unlike the tap path, its callbacks reload and clear selectedSite
   * without removing the site from the adapter.
   */
  public void openSiteDetail(SiteModel site, int sitePosition) {
    if (LoginManager.getInstance().needReApply(site.getDelegateState())) {
      SiteReApplyActivity.start(getContext(), site, new SiteDetailCallbacks.ActivityResultCallback() {
        @Override
        public void onResult(int requestCode, int resultCode, Intent data) {
          reloadSiteList(true);
          selectedSite = null;
        }
      });
    } else {
      SiteDetailActivity.launchAtTab(getContext(), site, sitePosition, new SiteDetailCallbacks.ActivityResultCallback() {
        @Override
        public void onResult(int requestCode, int resultCode, Intent data) {
          reloadSiteList(true);
          selectedSite = null;
        }
      });
      FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_DETAIL_ENTER_FUNCTION);
    }
  }

  /**
   * Estimates pixels scrolled by assuming every row above has the first visible row's height.
   * Example: index 2, height 200, top -50 gives 50 + 400 = 450. It returns 0 when there is no
   * layout manager or no view at that position.
   */
  private int getScrollOffset(RecyclerView recyclerView) {
    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    if (linearLayoutManager == null) {
      return 0;
    }
    int index = linearLayoutManager.findFirstVisibleItemPosition();
    View view = linearLayoutManager.findViewByPosition(index);
    if (view == null) {
      return 0;
    }
    return (-view.getTop()) + index * view.getHeight();
  }

  /**
   * Does nothing without user info. Otherwise it seeds the adapter with the placeholder when
   * creating or hosting is allowed. It shows the limit dialog when device info exists but reports
   * no enabled device.
   */
  public void loadInitialData() {
    if (LoginManager.getInstance().getUserInfo() == null) {
      return;
    }
    List<SiteModel> list = new ArrayList<>();
    if (LoginManager.getInstance().isCreateSiteEnabled() || LoginManager.getInstance().isHostSiteEnabled()) {
      list.add(0, createAddSiteItem());
    }
    adapter.addAll(list);
    showExceedLimitDialog(LoginManager.getInstance().getDeviceInfo() != null
        && !LoginManager.getInstance().getDeviceInfo().isExistEnableDevice());
    updateTitleBar(false);
  }

  /**
   * The dialog cannot be cancelled, and its confirm listener does nothing beyond the dialog's own
   * handling.
   */
  public void showExceedLimitDialog(boolean show) {
    if (show) {
      new CommonDialog.Builder()
          .setTitleType(2)
          .setContentType(0)
          .setTitle(getString(R.string.kOSCVGNumberExceededLimitTitle))
          .setContent(getString(R.string.kOSCVGNumberExceededLimitContent))
          .setButtonText(getString(R.string.kOSCVGOK))
          .setConfirmListener(new CommonDialog.OnConfirmListener() {
            @Override
            public void onClick(CommonDialog commonDialog) {
            }
          })
          .setCancelable(false)
          .build()
          .show(Objects.requireNonNull(getFragmentManager()), "");
    }
  }

  public boolean isSearching() {
    return searching;
  }

  /**
   * A forced reload resets pageIndex to 0, scrolls to the top and removes any load-more footer.
   * Both modes then request pageIndex with pageSize, so a search reload fetches 20 rows rather
   * than the 64 of the first search.
   */
  public void reloadSiteList(boolean force) {
    if (force) {
      pageIndex = 0;
      recyclerView.getRecyclerView().scrollToPosition(0);
      // 清除停留在底部的加载layout
      if (adapter.isShowLoadMore()) {
        adapter.hideLoadMoreLayout();
      }
    }
    if (searching) {
      presenter.searchSites(pageIndex, pageSize, Objects.requireNonNull(searchEditText.getText()).toString().trim());
    } else {
      presenter.loadSites(pageIndex, pageSize, "");
    }
  }

  @Override
  public void onNoMoreData() {
    // Turns off further load-more on both the list and the adapter.
    recyclerView.a();
    adapter.setLoadMoreEnable(false);
    hasMore = false;
  }

  @Override
  public void onSiteListLoaded(@NonNull List<SiteModel> list, boolean hasMore, int totalSize) {
    // Captured before the placeholder is inserted, so an empty response still shows the no-data
    // layout even when the add-site row is added.
    boolean isLoadCompleted = list.isEmpty();

    if (!searching) {
      // The adapter is cleared and refilled with this response alone, so after a page-2 result it
      // holds only page-2 rows, plus the placeholder on the first page.
      adapter.clear();
      // On the first page with a create or host permission, a leading AddSiteModel from the
      // response is dropped and a fresh placeholder is put at index 0, so it appears once.
      if (pageIndex <= 0 && (LoginManager.getInstance().isCreateSiteEnabled() || LoginManager.getInstance().isHostSiteEnabled())) {
        if (list.size() > 0 && list.get(0) instanceof AddSiteModel) {
          list.remove(list.get(0));
        }
        list.add(0, createAddSiteItem());
      }
      adapter.addAll(list);
      if (isLoadCompleted) {
        setEmptyViewVisible(true);
      } else {
        setEmptyViewVisible(false);
      }
    } else {
      if (isLoadCompleted) {
        adapter.clear();
        setEmptyViewVisible(true);
      } else {
        // The keyword is taken from the search box again, so it matches the text the search was
        // run with.
        adapter.setKeyword(Objects.requireNonNull(searchEditText.getText()).toString().trim());
        setEmptyViewVisible(false);
        adapter.clear();
        adapter.addAll(list);
      }
      //隐藏添加
      addSiteImage.setVisibility(View.GONE);
    }

    // 隐藏刷新
    hideRefreshing();

    // The field is overwritten by the parameter of the same name, and the adapter's load-more
    // switch follows it.
    this.hasMore = hasMore;
    adapter.setLoadMoreEnable(this.hasMore);
    adapter.setTotalCount(totalSize);
    // Re-evaluated as if scrolling stopped, because the content was just replaced.
    updateBackToTopVisibility(recyclerView.getRecyclerView(), RecyclerView.SCROLL_STATE_IDLE);
  }

  /**
   * A placeholder row with delegate state 6; onSiteListLoaded recognises it by its AddSiteModel
   * type.
   */
  private SiteModel createAddSiteItem() {
    AddSiteModel addSiteModel = new AddSiteModel();
    addSiteModel.setDelegateState(6);
    return addSiteModel;
  }

  @Override
  public void showHostPermissionRequested() {
    ((BaseActivity) Objects.requireNonNull(getActivity())).showSuccessToast(getString(R.string.kOSCVGRequestedHostPermission));
  }

  @Override
  protected int getLayoutId() {
    return R.layout.site_list_layout;
  }

  @Override
  public void showLoading() {
    super.showLoading();
  }

  @Override
  public void hideLoading() {
    // Also stops the swipe spinner, so ending a presenter load clears both indicators.
    super.hideLoading();
    hideRefreshing();
  }

  @Override
  public void onSiteListError(ErrorInfo errorInfo) {
    hideRefreshing();
    if (pageIndex >= 1) {
      pageIndex--;
    }
    showError(errorInfo);

    int dataSize = adapter.getData().size();
    // One item or fewer counts as empty, since the lone item may be the placeholder. The load-more
    // error shows only when the adapter holds more than pageSize items, for example 21 or more.
    if (dataSize <= 1) {
      setEmptyViewVisible(true);
    } else {
      setEmptyViewVisible(false);
      if (dataSize > pageSize) {
        adapter.showLoadMoreError();
      }
    }
  }

  public static SiteListFragment newInstance() {
    // Returns a fragment with an empty argument bundle.
    SiteListFragment siteListFragment = new SiteListFragment();
    Bundle args = new Bundle();
    siteListFragment.setArguments(args);
    return siteListFragment;
  }

  @Override
  public void onClick(View view) {
    // The back button turns off search box focus in both branches. In search mode it leaves
    // search, restores the title and hides the empty view, then reloads the full list. While the
    // box is only being edited, it clears the text and restores the title and the add button.
    if (view == backImage) {

      // 输入框不可获取焦点
      searchEditText.setFocusable(false);
      searchEditText.setFocusableInTouchMode(false);

      if (searching) {
        DensityUtils.hideSoftInput(searchEditText);
        // 搜索框不可获取焦点
        clearSearchFocus();

        setSearchMode(false);
        // 设置标题栏状态
        updateTitleBar(false);
        setEmptyViewVisible(false);
        reloadSiteList(true);
      } else {
        // 按编辑框 不搜索 时候 收起软键盘
        DensityUtils.hideSoftInput(searchEditText);
        // 搜索框不可获取焦点
        clearSearchFocus();
        searchEditText.setText("");

        updateTitleBar(false);
        backImage.setVisibility(View.GONE);
        titleTextView.setVisibility(View.VISIBLE);
        if (recyclerView.getRecyclerView() != null) {
          updateAddButtonVisibility(recyclerView.getRecyclerView(), RecyclerView.SCROLL_STATE_IDLE);
        }
      }
    } else if (view == addSiteImage) {
      // The add button is ignored during search. The create-site analytics event is logged even
      // when neither permission opens a screen.
      if (searching) {
        return;
      }
      if (LoginManager.getInstance().isCreateSiteEnabled()) {
        CreateSiteActivity.start(getContext(), new CreateSiteCallback() {
          @Override
          public void onSiteCreated() {
            refreshAndReload();
          }
        });
      } else if (LoginManager.getInstance().isHostSiteEnabled()) {
        Context context = getContext();
        if (null == context) {
          return;
        }
        Intent intent = new Intent();
        intent.setClass(context, HostingNewSiteIDActivity.class);
        startActivityForResult(intent, 1000);
      }
      FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_TAB_CREATE_SITE_FUNCTION);
    }
  }

  /**
   * Shows the spinner at once and posts a forced reload on the list's handler 300 ms later. The
   * spinner is stopped again when a result or error arrives.
   */
  public void refreshAndReload() {
    showRefreshing();
    recyclerView.postDelayed(new Runnable() {
      @Override
      public void run() {
        reloadSiteList(true);
      }
    }, 300L);
  }

  /**
   * Only the empty branch calls d on the list; the non-empty branch just hides the no-data layout.
   */
  public void setEmptyViewVisible(boolean isEmpty) {
    if (isEmpty) {
      noDataLayout.setVisibility(View.VISIBLE);
      recyclerView.d();
    } else {
      noDataLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Entering search hides the spinner and the adapter's add-site row. Leaving it shows the
   * spinner, clears the box and the adapter keyword, and restores the add-site row. Callers follow
   * this with a reload whose result hides the spinner again.
   */
  public void setSearchMode(boolean onSearch) {
    if (onSearch) {
      this.searching = true;
      hideRefreshing();
      adapter.setAddSiteHidden(true);
    } else {
      this.searching = false;
      showRefreshing();
      searchEditText.setText("");
      adapter.setKeyword("");
      adapter.setAddSiteHidden(false);
    }
    searchEditText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.common_white));
  }

  /**
   * Same choice as the adapter's create-site tap: create first, then hosting with request code
   * 1000, and nothing otherwise.
   */
  public void openCreateSite() {
    if (LoginManager.getInstance().isCreateSiteEnabled()) {
      CreateSiteActivity.start(getContext(), new CreateSiteCallback() {
        @Override
        public void onSiteCreated() {
          refreshAndReload();
        }
      });
    } else if (LoginManager.getInstance().isHostSiteEnabled()) {
      Context context = getContext();
      if (null == context) {
        return;
      }
      Intent intent = new Intent();
      intent.setClass(context, HostingNewSiteIDActivity.class);
      startActivityForResult(intent, 1000);
    }
  }

  /**
   * Like the back button, but it neither changes the search box focus nor clears its text outside
   * search mode.
   */
  public void cancelSearch() {
    if (searching) {
      DensityUtils.hideSoftInput(searchEditText);

      setSearchMode(false);
      // 设置标题栏状态
      updateTitleBar(false);
      setEmptyViewVisible(false);
      reloadSiteList(true);
    } else {
      // 按编辑框 不搜索 时候 收起软键盘
      DensityUtils.hideSoftInput(searchEditText);

      backImage.setVisibility(View.GONE);
      updateTitleBar(false);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only a successful hosting result shows the toast; every other result, including a cancelled
    // hosting request, goes to the superclass.
    if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
      showSuccessToast(getString(R.string.kOSCVGRequestedHostPermission));
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * Focus moves to the list, which initView made focusable, so the search box loses its cursor
   * state.
   */
  public void clearSearchFocus() {
    searchEditText.clearFocus();
    recyclerView.requestFocus();
  }

  public void updateTitleBar(boolean isEdit) {
    // While editing, it hides the title, shows the back arrow and widens the search box. With a
    // submitted search, it also hides the add button with an animation. Otherwise it restores the
    // title and either recomputes the add button, when creating or hosting is allowed, or hides
    // it.
    if (!isEdit) {
      if (searching) {
        titleTextView.setVisibility(View.GONE);
        backImage.setVisibility(View.VISIBLE);
        //隐藏添加
        addSiteImage.setVisibility(View.GONE);

        Animation addSiteImageHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.site_add_image_hide_loading);
        addSiteImageHideAnim.setFillAfter(true);
        addSiteImage.startAnimation(addSiteImageHideAnim);

        setSearchWidthWeight(true);
        searchEditText.setTextColor(ContextCompat.getColor(rootView.getContext(), R.color.common_white));
      } else {
        titleTextView.setVisibility(View.VISIBLE);
        backImage.setVisibility(View.GONE);
        if (LoginManager.getInstance().isCreateSiteEnabled() || LoginManager.getInstance().isHostSiteEnabled()) {
          if (recyclerView.getRecyclerView() != null) {
            updateAddButtonVisibility(recyclerView.getRecyclerView(), RecyclerView.SCROLL_STATE_IDLE);
          }
        } else {
          //隐藏添加
          addSiteImage.setVisibility(View.GONE);
          Animation addSiteImageHideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.site_add_image_hide_loading);
          addSiteImageHideAnim.setFillAfter(true);
          addSiteImage.startAnimation(addSiteImageHideAnim);
        }
        setSearchWidthWeight(false);
      }
    } else {
      titleTextView.setVisibility(View.GONE);
      backImage.setVisibility(View.VISIBLE);
      setSearchWidthWeight(true);
    }
  }

  public void showRefreshing() {
    refreshLayout.setRefreshing(true);
  }

  public void hideRefreshing() {
    refreshLayout.setRefreshing(false);
  }

  public void setSearchWidthWeight(boolean isEdit) {
    // Weight 1 lets the search container take the free width in its LinearLayout; weight 0 shrinks
    // it back to its own measured size.
    if (isEdit) {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchWidthLayout.getLayoutParams();
      layoutParams.weight = 1.0f;
      searchWidthLayout.setLayoutParams(layoutParams);
    } else {
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) searchWidthLayout.getLayoutParams();
      layoutParams.weight = 0f;
      searchWidthLayout.setLayoutParams(layoutParams);
    }
  }
}
