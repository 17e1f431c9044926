/*
 * Shows the detail screen for one site: a title bar with a permission-dependent "more" menu, the
 * owner and invitation status, a site-change prompt, swipe-to-refresh, and a pager whose tabs
 * depend on the login permissions. Callers use the static launchers to set the shared currentSite,
 * deleteCallback and initialTabPosition before the activity starts, and init reads them, so
 * currentSite must be set first. The presenter reloads the site, and onSiteChanged re-renders the
 * header from the new model. Results from child screens arrive through onActivityResult and
 * onAddDeviceResult. An invitation result is held in pendingRequestCode until the next onResume
 * shows it, and EventBus events close the screen or cache the device list.
 */
package hik.business.os.convergence.site.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.core.ConvergenceManager;
import hik.business.os.convergence.device.add.manual.ManualAddDeviceActivity;
import hik.business.os.convergence.device.add.scan.ScanAddDeviceActivity;
import hik.business.os.convergence.device.arc.ArcServiceManageFragment;
import hik.business.os.convergence.device.cloud.service.CloudServiceManageActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.activity.EventRuleManageFragment;
import hik.business.os.convergence.event.rule.model.DeviceRegisterType;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryManager;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.linkage.manager.LinkRuleManagerFragment;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.detail.callback.SiteDetailCallback;
import hik.business.os.convergence.site.detail.callback.SiteDetailCallbacks;
import hik.business.os.convergence.site.detail.callback.SiteDetailListener;
import hik.business.os.convergence.site.detail.callback.SiteDetailViewCallback;
import hik.business.os.convergence.site.detail.helper.SiteDetectPresenter;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.detail.presenter.SiteDetailPresenter;
import hik.business.os.convergence.site.detail.presenter.ViewPagerFragmentStateAdapter;
import hik.business.os.convergence.site.invition.InvitionSiteOwnerActivity;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.site.model.SiteDeviceListModel;
import hik.business.os.convergence.site.model.SiteStatusChangeModel;
import hik.business.os.convergence.utils.ErrorCodeUtils;
import hik.business.os.convergence.utils.StatusBarUtils;
import hik.business.os.convergence.widget.CustomTabLayout;
import hik.business.os.convergence.widget.FeedBackTextView;
import hik.business.os.convergence.widget.SuperSwipeRefreshLayout;
import hik.business.os.convergence.widget.dialog.CommonDialog;
import hik.business.os.convergence.widget.droppopmenu.DropPopMenu;
import hik.business.os.convergence.widget.droppopmenu.DropPopMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the click handler for its own widgets, and as the listener that
 * the tab fragments and the refresh layout call back into.
 */
public class SiteDetailActivity extends BaseMvpActivity<SiteDetailPresenter>
        implements View.OnClickListener, SiteDetailCallbacks.ActivityResultCallback,
        SiteDetailCallbacks.SiteChangeCallback, SiteDetailViewCallback, SiteDetailListener {

    /* 业务流程相关 */
    public static SiteModel currentSite;
    /**
     * Static, so it outlives instances. launchAtTab sets it, onSiteDeleted calls it, and onDestroy
     * clears it only when this instance still owns it.
     */
    private static SiteDetailCallbacks.ActivityResultCallback deleteCallback;

    /**
     * Snapshot of deleteCallback taken in onCreate. onDestroy compares it by reference so that an
     * older instance does not clear a callback that a newer launch installed.
     */
    private SiteDetailCallbacks.ActivityResultCallback launchCallback;
    /**
     * -1 means nothing is pending. onActivityResult stores the invite screen's result code here,
     * and the next onResume shows it once and resets it.
     */
    private int pendingRequestCode = -1;
    /**
     * Static tab index set by launchAtTab. restoreTabPosition applies it shortly after init.
     */
    private static int initialTabPosition;
    /**
     * Starts at -1 so that the first page selection, including position 0, always passes the guard
     * in switchTab.
     */
    private int currentTabIndex = -1;
    /**
     * Lets onResume skip the reload on the first resume, because init has just rendered
     * everything.
     */
    private boolean isFirstResume = true;

    /* Tab UI 相关 */
    private CustomTabLayout tabLayout;
    private ViewPager2 viewPager;
    private ViewPagerFragmentStateAdapter pagerAdapter;

    /* Fragment 引用 */
    private Fragment currentFragment;
    /**
     * Assigned only in switchTab once the device tab has been shown, so it stays null until then;
     * every use below checks for null.
     */
    private SiteDeviceListFragment deviceListFragment;
    private LinkRuleManagerFragment linkRuleFragment;
    private EventRuleManageFragment eventRuleFragment;
    /**
     * Receives the cached deviceModels each time its tab becomes current.
     */
    private ArcServiceManageFragment arcServiceFragment;

    /* 界面UI相关 */
    private TextView siteTimezone;
    /** 设备时间同步提示 */
    private TextView tipsSyncTime;
    /** 站点设备列表 */
    private List<SiteDeviceModel> deviceModels;
    private SiteDetectPresenter detailAdapter;
    /** 邀请持有人/注册 */
    public Button invite_owner;
    /** 站点持有人布局 */
    public LinearLayout ownerLayout;
    /**
     * The "more" button. Its idle alpha is 0.7028, and it is raised to 1 while the drop menu is
     * open.
     */
    public ImageView hi_portal_title_right_image;
    private TextView mTextViewTitle;
    private RelativeLayout mRelTitle;
    private DropPopMenu dropPopMenu;
    /**
     * Kept so that triggerRefresh can call the same refresh logic directly, not only through the
     * user's swipe.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    private LinearLayout site_detail_info;
    private FrameLayout view_page_layout;
    private View mTabStartView;
    private View mTabEndView;
    /** 站点变更提示布局 */
    private LinearLayout siteChangePromptLayout;
    private ImageView siteChangePromptCloseIv;
    /**
     * Blocking dialog for a frozen site. Its only button finishes the activity.
     */
    public  CommonDialog numberExceededDialog;
    private RelativeLayout bottom_linearLayout;
    private SuperSwipeRefreshLayout siteDetailRefreshLayout;
    private FeedBackTextView mFeedbackTv;
    private LinearLayout mHikConnectServiceLayout;
    private LinearLayout mHikConnectServiceInnerLayout;
    private TextView mCloudEnableStatusTv;
    /**
     * The current tab's fragment seen through SiteDetailCallback. It gets refresh requests and
     * drag queries, and switchTab replaces it.
     */
    private SiteDetailCallback currentTabCallback;
    private TextView site_owner_email;
    private TextView site_invite_status;
    private View site_detail_info_masking;
    /** 站点信息 */
    private final int REQUEST_CODE_SITE_INFO_REQUEST_ID = 1001;
    /** HikCloud配置 */
    private final int REQUEST_CODE_MANAGE_CLOUD_ID = 1002;

    /**
     * Starts the screen with CLEAR_TOP without setting currentSite. It depends on an earlier
     * launchAtTab having left currentSite non-null, because init dereferences it.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SiteDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        FlurryReporter
                .logEvent(FlurryAnalysisEnum.SITE_DETAIL_ENTER_FUNCTION);
    }

    /**
     * Layout that supplies every view id looked up in init and initTitleBar.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_site_detail;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Unregisters from EventBus and releases the static delete callback under the conditions
     * below.
     */
    @Override
    protected void onDestroy() {
        // The check keeps unregister from running for an object that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // On a configuration change the recreated instance reads deleteCallback again in onCreate,
        // so it must survive. For example, if A is launched with cb1 and B with cb2, destroying A
        // leaves cb2 in place because cb2 != cb1.
        if (!isChangingConfigurations() && deleteCallback == launchCallback) {
            deleteCallback = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread. It closes the screen when the site is reported as no longer
     * existing, and ignores null events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusRefresh(SiteStatusChangeModel siteModel) {
        if (siteModel != null && siteModel.isNotExist()) {
            finish();
        }
    }

    /**
     * POSTING delivers the event on the poster's thread. The list is only cached here; the ARC tab
     * receives it the next time switchTab selects that tab, and it stays null until the first
     * event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDeviceListChanged(SiteDeviceListModel site) {
        if (site != null) {
            deviceModels = site.getDeviceListModels();
        }
    }


    /**
     * Order matters. The presenter is attached first, the title and header views are found next,
     * and only then does createLoadingDialog render into them. Pager listeners are wired after the
     * adapter exists.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void init() {
        // The presenter must be attached before any getSiteDetail call made from refresh, resume
        // or results.
        presenter = new SiteDetailPresenter();
        presenter.attachView(this);
        initTitleBar();
        //反馈
        mFeedbackTv = findViewById(R.id.feedbackTv);
        //hikCloud
        mHikConnectServiceLayout = findViewById(R.id.hikConnectServiceLayout);
        mHikConnectServiceInnerLayout = findViewById(R.id.hikConnectServiceInnerLayout);
        mCloudEnableStatusTv = findViewById(R.id.cloudEnableStatusTv);
        //站点信息
        site_detail_info = findViewById(R.id.site_detail_info);
        //持有人
        site_owner_email = findViewById(R.id.site_owner_email);
        ownerLayout = findViewById(R.id.site_owner_layout);
        site_detail_info_masking = findViewById(R.id.site_detail_info_masking);
        //是否接受邀请状态
        site_invite_status = findViewById(R.id.site_invite_status);
        invite_owner = findViewById(R.id.invite_status_button);
        invite_owner.setOnClickListener(this);
        bottom_linearLayout = findViewById(R.id.bottom_linearLayout);
        mTabStartView = findViewById(R.id.tabStartGradientView);
        mTabEndView = findViewById(R.id.tabEndGradientView);
        siteDetailRefreshLayout = findViewById(R.id.site_detail_refresh_layout);
        siteDetailRefreshLayout.setOnTouchListenerCallback(this);
        siteChangePromptLayout = findViewById(R.id.siteChangePromptLayout);
        siteChangePromptCloseIv = findViewById(R.id.siteChangePromptCloseIv);
        tabLayout = findViewById(R.id.tab_layout);
        view_page_layout = findViewById(R.id.viewPager2Layout);
        viewPager = findViewById(R.id.view_page_2);
        siteTimezone = findViewById(R.id.site_timezone);
        tipsSyncTime = findViewById(R.id.device_sync_time_tips);
        // Renders the change prompt, the frozen dialog, the title and the invite status from
        // currentSite, so it needs the views found above and a non-null currentSite.
        createLoadingDialog();
        // -1 is ViewPager2's default offscreen limit, which leaves page retention to the
        // RecyclerView cache.
        viewPager.setOffscreenPageLimit(-1);
        initViewPager();
        initListeners();
        // Swaps in the manager's cached copy of the site when one exists, and otherwise keeps the
        // model passed to the launcher. The header rendered just above still reflects the earlier
        // object.
        SiteModel siteModel = ConvergenceManager.getInstance().getSiteById(currentSite.getId());
        if (siteModel != null) {
            currentSite = siteModel;
        }
        // 延迟100毫秒后恢复位置
        siteDetailRefreshLayout.postDelayed(() -> {
            restoreTabPosition();
        }, 100);
    }

    /**
     * 恢复Tab位置的方法
     */
    private void restoreTabPosition() {
        // The index points into the permission-filtered tab list. Without linkage permission the
        // tabs are Device, Exception, ARC, so index 1 selects Exception. ViewPager2 clamps indexes
        // beyond the last page.
        viewPager.setCurrentItem(initialTabPosition);
    }

    /**
     * Builds the tab titles in a fixed order (Device, optional Linkage, Exception, optional ARC).
     * The same array goes to both the adapter and the tab layout so their positions line up.
     */
    private void initViewPager() {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.kOSCVGDevice));
        if (LoginManager.getInstance().hasLinkageRulePermission()) {
            items.add(getString(R.string.kOSCVGLinkageRule));
        }
        items.add(getString(R.string.kOSCVGExceptionPush));
        if (LoginManager.getInstance().hasArcServicePermission()) {
            items.add(getString(R.string.kOSCVGArcService));
        }

        String[] tabs = items.toArray(new String[0]);
        pagerAdapter = new ViewPagerFragmentStateAdapter(getSupportFragmentManager(),
                getLifecycle(), tabs, currentSite);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setTabs(tabs);
    }

    private void initListeners() {
        // A refresh reloads the site header through the presenter and asks only the current tab to
        // reload its own data.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getSiteDetail(currentSite.getId());
                if (currentTabCallback != null) {
                    currentTabCallback.refreshData(false);
                }
            }
        };
        siteDetailRefreshLayout.setOnRefreshListener(refreshListener);

        // Keeps the tab strip and the pager in step in both directions. Reselecting a tab also
        // moves the pager, and switchTab's index guard absorbs repeated selections.
        tabLayout.setTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

        });

        // The tab layout reports whether its left and right edges are scrolled out, and this
        // toggles the fade views.
        tabLayout.setViewEdgeListener((leftHide, rightHide) -> this.updateGradientViews(leftHide, rightHide));

        // The only path into switchTab: every page change, whether from a swipe, a tab tap or
        // restoreTabPosition, passes through here.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tabLayout.setSelectPosition(position);
                switchTab(position);
            }
        });
        siteChangePromptCloseIv.setOnClickListener(this);
        site_detail_info.setOnClickListener(this);
        mHikConnectServiceInnerLayout.setOnClickListener(this);
    }

    /**
     * INVISIBLE rather than GONE keeps the gradient views' space, so the tab layout does not shift
     * when they toggle.
     */
    private void updateGradientViews(boolean leftHide, boolean rightHide) {
        mTabStartView.setVisibility(leftHide ? View.INVISIBLE : View.VISIBLE);
        mTabEndView.setVisibility(rightHide ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 切换Tab
     *
     * @param position
     */
    private void switchTab(int position) {
        // Selecting the same position again does nothing. This prevents duplicate analytics and
        // listener rebinding when tab and pager events echo each other.
        if (currentTabIndex == position) {
            return;
        }
        currentTabIndex = position;
        currentFragment = pagerAdapter.getFragment(position);
        if (currentFragment instanceof SiteDeviceListFragment) {
            deviceListFragment = (SiteDeviceListFragment) currentFragment;
            FlurryReporter
                    .logEvent(FlurryAnalysisEnum.DEVICE_DETAIL_DEVICE_TAB_VISIT);
        } else if (currentFragment instanceof LinkRuleManagerFragment) {
            linkRuleFragment = (LinkRuleManagerFragment) currentFragment;
            FlurryReporter
                    .logEvent(FlurryAnalysisEnum.SITE_DETAIL_LINKAGE_RULE_TAB_VISIT);
        } else if (currentFragment instanceof EventRuleManageFragment) {
            eventRuleFragment = (EventRuleManageFragment) currentFragment;
            FlurryReporter
                    .logEvent(FlurryAnalysisEnum.SITE_DETAIL_EXCEPTION_NOTIFICATION_TAB_VISIT);
        } else if (currentFragment instanceof ArcServiceManageFragment) {
            arcServiceFragment = (ArcServiceManageFragment) currentFragment;
            // Gives the ARC tab the latest device list from onDeviceListChanged, which may still
            // be null if no event has arrived.
            arcServiceFragment.setDeviceModels(deviceModels);
            FlurryReporter
                    .logEvent(FlurryAnalysisEnum.SITE_DETAIL_ARC_SERVICE_TAB_VISIT);
        }

        if (mFeedbackTv != null) {
            // The feedback view is shown only while the exception-push tab is current.
            mFeedbackTv.setVisibility(currentFragment == eventRuleFragment ? View.VISIBLE : View.GONE);
        }

        // Every fragment the adapter returns must implement SiteDetailCallback, or this cast
        // throws ClassCastException.
        currentTabCallback = (SiteDetailCallback) currentFragment;
        if (currentTabCallback != null) {
            // Lets the current tab call back into this activity, for example through
            // triggerRefresh or showRefreshing.
            currentTabCallback.setListener(this);
        }
    }

    /**
     * 更新提示
     *
     * @param site 站点信息
     */
    public void updateChangePrompt(SiteModel site) {
        int newVisibility = (site != null && site.isChanged()) ? View.VISIBLE : View.GONE;
        if (newVisibility != siteChangePromptLayout.getVisibility()) {
            siteChangePromptLayout.setVisibility(newVisibility);
        }
    }

    /**
     * Reports that host permission was requested and flags the manager to refresh its site data.
     */
    @Override
    public void adjustTitlePadding() {
        showToast(getString(R.string.kOSCVGRequestedHostPermission));
        ConvergenceManager.getInstance().setNeedRefresh(true);
    }

    /**
     * Renders the header from currentSite and creates the SiteDetectPresenter with this activity.
     * It requires currentSite to be non-null and the title views to be initialised.
     */
    public void createLoadingDialog() {
        updateChangePrompt(currentSite);
        showNumberExceededDialog(currentSite.isFrozen());
        refreshTitle();
        detailAdapter = new SiteDetectPresenter(getSupportFragmentManager(), this);
    }

    /**
     * On every resume after the first, it shows any pending invitation outcome and then reloads
     * the site when its delegate state allows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstResume) {
            // Only positive codes count. RESULT_OK is -1 and RESULT_CANCELED is 0, so neither
            // shows anything here. Because onActivityResult runs before onResume, a code stored
            // there is handled in this same resume.
            if (pendingRequestCode > 0) {
                int title;
                int content;
                // 201 means the email is not registered and 202 means the phone is not registered.
                // Any other positive code is logged as an invitation sent.
                if (pendingRequestCode == 201) {
                    title = R.string.kOSCVGEmailUnRegister;
                    content = R.string.kOSCVGEmailUnRegisterTips;
                    HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum> hashMap = new HashMap<>();
                    hashMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.EMAIL_NOT_REGISTER_HC);
                    FlurryReporter
                            .logEventWithParams(FlurryAnalysisEnum.SITE_INVITATION_RESULT, hashMap);
                } else if (pendingRequestCode == 202) {
                    title = R.string.kOSCVGPhoneUnRegister;
                    content = R.string.kOSCVGPhoneUnRegisterTips;
                    HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum> hashMap = new HashMap<>();
                    hashMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.PHONE_NOT_REGISTER_HC);
                    FlurryReporter
                            .logEventWithParams(FlurryAnalysisEnum.SITE_INVITATION_RESULT, hashMap);
                } else {
                    title = R.string.kOSCVGHasRequestedInvite;
                    content = R.string.kOSCVGHasRequestedInviteTips;
                    HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum> hashMap = new HashMap<>();
                    hashMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.INVITATION_SENT);
                    FlurryReporter
                            .logEventWithParams(FlurryAnalysisEnum.SITE_INVITATION_RESULT, hashMap);
                }
                // Code 203 first goes through the else branch above, which logs INVITATION_SENT,
                // and then gets a toast instead of a dialog.
                if (pendingRequestCode == 203) {
                    //邀请持有人区别【邀请提示】
                    showToast(getString(R.string.kOSCVGHasRequestedInvite));
                } else {
                    new CommonDialog.Builder()
                            .setTitleType(0)
                            .setContentType(0)
                            .setTitle(getString(title))
                            .setContent(getString(content))
                            .setButtonText(getString(R.string.kOSCVGOK))
                            .setConfirmListener(new CommonDialog.OnConfirmListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                }
                            }).build().show(getSupportFragmentManager(), "");
                }

                // Reset so that the outcome is shown only once.
                pendingRequestCode = -1;
            }

            int delegateState = currentSite.getDelegateState();
            // Only delegate states 0 and 2 trigger a reload on resume. The device tab also
            // receives the state as its tab index.
            if (delegateState == 0 || delegateState == 2) {
                presenter.getSiteDetail(currentSite.getId());
                if (deviceListFragment != null) {
                    deviceListFragment.setTabIndex(currentSite.getDelegateState());
                }
            }
        }
        isFirstResume = false;
    }


    /**
     * Tells the launcher's callback that the site is gone, using zero codes and no data, then
     * closes the screen.
     */
    @Override
    public void onSiteDeleted() {
        showToast(getString(R.string.kOSCVGDeleteSuccess));
        if (deleteCallback != null) {
            deleteCallback.onAddDeviceResult(0, 0, null);
        }
        finish();
    }

    /**
     * Replaces the shared currentSite and re-renders the prompt, the frozen dialog, the title and
     * the invite status, then passes the new model to the device tab if it exists.
     */
    @Override
    public void onSiteChanged(SiteModel newSite) {
        currentSite = newSite;
        updateChangePrompt(currentSite);
        // Each call with a frozen site builds and shows a new blocking dialog.
        showNumberExceededDialog(currentSite.isFrozen());
        refreshTitle();
        if (deviceListFragment != null) {
            deviceListFragment.setSite(currentSite);
        }
    }

    /**
     * Registers for EventBus events and captures the current deleteCallback for the identity check
     * in onDestroy.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBar(this, true, R.color.window_title_bar_color_9DA9B);
        EventBus.getDefault().register(this);
        launchCallback = deleteCallback;
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        if (currentSite == null) {
            return;
        }
        mRelTitle = (RelativeLayout) findViewById(R.id.site_detail_title);
        final String title = currentSite.getSiteName();
        mTextViewTitle = mRelTitle.findViewById(R.id.hi_portal_title_left_text);
        mTextViewTitle.setVisibility(View.VISIBLE);
        mRelTitle.findViewById(R.id.hi_portal_title_layout)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        mRelTitle.findViewById(R.id.title_shade_view).setVisibility(View.GONE);
        mTextViewTitle.setTextColor(ContextCompat.getColor(this, R.color.common_white));
        ((ImageView) mRelTitle.findViewById(R.id.hi_portal_title_left_image))
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_icon_nav_white_back_n));
        mTextViewTitle.setText(title);
        ImageView hi_portal_title_left_image =
                (ImageView) mRelTitle.findViewById(R.id.hi_portal_title_left_image);
        hi_portal_title_right_image =
                (ImageView) mRelTitle.findViewById(R.id.hi_portal_title_right_image);
        //右上角更多按钮
        hi_portal_title_right_image.setImageResource(R.drawable.ic_nav_more);
        hi_portal_title_right_image.setAlpha(0.7028f);
        hi_portal_title_right_image.setVisibility(View.VISIBLE);
        hi_portal_title_right_image.setOnClickListener(this);
        hi_portal_title_left_image.setOnClickListener(this);
        // Button visibility depends on delegate state: state 2 needs invite permission, state 0
        // needs delete permission, and any other state needs at least one of them.
        if (currentSite.getDelegateState() == 2) {
            if (!LoginManager.getInstance().hasInviteOwnerPermission()) {
                hi_portal_title_right_image.setVisibility(View.INVISIBLE);
            }
        } else if (currentSite.getDelegateState() == 0) {
            if (!LoginManager.getInstance().hasDeleteVelraVio()) {
                hi_portal_title_right_image.setVisibility(View.INVISIBLE);
            }
        } else {
            if (!LoginManager.getInstance().hasInviteOwnerPermission()
                    && !LoginManager.getInstance().hasDeleteVelraVio()) {
                hi_portal_title_right_image.setVisibility(View.INVISIBLE);
            }
        }
        // 没有菜单项时隐藏更多按钮
        if (getMenuItems().isEmpty()) {
            hi_portal_title_right_image.setVisibility(View.INVISIBLE);
        }
    }

    //菜单Item：类型2为删除站点，类型3为请求托管权限
    private List<DropPopMenuItem> getMenuItems() {
        List<DropPopMenuItem> items = new ArrayList<>();
        if (currentSite.getDelegateState() != 2) {
            if (currentSite.getDelegateState() == 0) {
                if (LoginManager.getInstance().hasDeleteVelraVio()) {
                    items.add(new DropPopMenuItem(2, getString(R.string.kOSCVGDeleteSite)));
                }
            } else {
                items.add(new DropPopMenuItem(3, getString(R.string.kOSCVGRequestHostPermission)));
                if (LoginManager.getInstance().hasDeleteVelraVio()) {
                    items.add(new DropPopMenuItem(2, getString(R.string.kOSCVGDeleteSite)));
                }
            }
        }
        return items;
    }


    /**
     * Writes the shared static state and then starts the activity. Because currentSite is static,
     * this also changes the site seen by any instance already running.
     */
    public static void launchAtTab(Context context,@NonNull
            SiteModel site, int tabIndex, @NonNull
            SiteDetailCallbacks.ActivityResultCallback callback) {
        currentSite = site;
        deleteCallback = callback;
        initialTabPosition = tabIndex;
        context.startActivity(new Intent(context, SiteDetailActivity.class));
    }

    /**
     * 打开站点详情，默认显示第一个Tab
     *
     * @param context      上下文
     * @param site         站点对象
     * @param callback     删除回调
     */
    public static void launchWithCallback( Context context,
                                          @NonNull SiteModel site,
                                          @NonNull SiteDetailCallbacks.ActivityResultCallback callback) {
        // Opens at the first tab, index 0.
        launchAtTab(context, site, 0, callback);
    }

    /**
     * The title buttons are matched by view id, and the other widgets by reference to the fields
     * set in init.
     */
    @Override
    public void onClick(View v) {
        //返回按钮
        if (v.getId() == R.id.hi_portal_title_left_image) {
            finish();
            //更多按钮
        } else if (v.getId() == R.id.hi_portal_title_right_image) {
            // The menu is rebuilt on every click, so it reflects the current delegate state and
            // permissions.
            List<DropPopMenuItem> items = getMenuItems();
            dropPopMenu = new DropPopMenu(this);
            dropPopMenu.setItems(items).setOnItemSelectListener(new DropPopMenu.OnItemSelectListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view
                        , int position, long id, DropPopMenuItem item) {
                    // Deletion asks for confirmation first. On confirm the presenter deletes the
                    // site and the manager is flagged to refresh its list.
                    if (item.getType() == 2) {
                        new CommonDialog.Builder()
                                .setTitleType(0)
                                .setContentType(0)
                                .setTitle(getString(R.string.kOSCVGSureDelete))
                                .setContent(getString(R.string.kOSCVGDeleteSiteTips))
                                .setButtonText(getString(R.string.kOSCVGOK))
                                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                                    @Override
                                    public void onClick(CommonDialog dialog) {
                                        presenter.deleteSite(currentSite.getId());
                                        ConvergenceManager.getInstance().setNeedRefresh(true);
                                        FlurryReporter
                                                .logEvent(FlurryAnalysisEnum.SITE_DELETE_FUNCTION);
                                    }
                                }).setCancelable(true).build().show(getSupportFragmentManager(), "");
                    } else if (item.getType() == 3) {
                        confirmRequestHostPermission(currentSite.getGroupId());
                    }
                    // The menu closes after any item is chosen.
                    if (dropPopMenu != null) {
                        dropPopMenu.dismiss();
                    }
                }
            });
            dropPopMenu.setPositions(new BubbleDialog.Position[]{BubbleDialog.Position.BOTTOM})
                    .setAutoPosition(Auto.UP_AND_DOWN)
                    .setClickedView(v)
                    .build().show();
            // Brightens the button while the menu is open. The dismiss listener restores the idle
            // 0.7028 alpha set in initTitleBar.
            hi_portal_title_right_image.setImageResource(R.drawable.ic_nav_more);
            hi_portal_title_right_image.setAlpha(1f);
            dropPopMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    hi_portal_title_right_image.setImageResource(R.drawable.ic_nav_more);
                    hi_portal_title_right_image.setAlpha(0.7028f);
                }
            });

        } else if (v == siteChangePromptCloseIv) {
            // Closing the prompt only asks the device tab to refresh the site's devices. It does
            // nothing until that tab has been visited.
            if (currentSite != null && deviceListFragment != null) {
                deviceListFragment.refreshDevice(currentSite.getId());
            }
        } else if (v == invite_owner) {
            if (currentSite==null){
                return;
            }
            // The invite screen needs the device tab's list, so the tap is ignored until that tab
            // exists. Request code 100 routes its result through onActivityResult.
            if (deviceListFragment == null) {
                return;
            }
            List<SiteDeviceModel> siteDeviceModels = this.deviceListFragment.getDevices();
            InvitionSiteOwnerActivity.start(this, 100, currentSite, siteDeviceModels);
        } else if (v == site_detail_info) {
            // Passes the whole site under "site_info". Returning with RESULT_OK reloads the site.
            Intent intent = new Intent(SiteDetailActivity.this, SiteDetailInfoActivity.class);
            intent.putExtra("site_info", currentSite);
            startActivityForResult(intent, REQUEST_CODE_SITE_INFO_REQUEST_ID);
        } else if (v == mHikConnectServiceInnerLayout) {
            // Passes the site id and current cloud flag. Returning with RESULT_OK reloads the
            // site.
            Intent intent = new Intent(this, CloudServiceManageActivity.class);
            intent.putExtra("site_id", currentSite.getId());
            intent.putExtra("cloud_enabled", currentSite.isCloudEnable());
            startActivityForResult(intent, REQUEST_CODE_MANAGE_CLOUD_ID);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Presenter errors go to the base activity's error display.
     */
    @Override
    public void onError(ErrorInfo info) {
        showError(info);
    }

    /**
     * Handles results reported through the ActivityResultCallback. Only RESULT_OK results do
     * anything, and the request codes are 1 scan add, 2 manual add, 4 removal, and 3 or 5 plain
     * refresh.
     */
    @Override
    public void onAddDeviceResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches the request code 1 that startScanAddDevice passes to the scan screen.
                case 1:
                    FlurryReporter
                            .endTimedEvent(FlurryAnalysisEnum.SCAN_ADD_DEVICE_SUCCESS_TIME);
                    HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum> hashMap = new HashMap<>();
                    hashMap.put(FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION,
                            FlurryAnalysisEnum.DEVICE_ADD_SUCCESS);
                    FlurryReporter
                            .logEventWithParams(FlurryAnalysisEnum.SCAN_ADD_DEVICE_RESULT, hashMap);
                    FlurryManager.getInstance().onDeviceAdded();
                    ConvergenceManager.getInstance().setNeedRefresh(true);
                    if (deviceListFragment != null) {
                        deviceListFragment.scheduleRefresh();
                    }
                    break;
                case 2:
                    // The manual method picks the analytics event: HIK_CONNECT logs a manual-add
                    // result, and any other method logs an IP/domain add result. The refresh below
                    // runs even when data is null.
                    if (data != null) {
                        String method = data.getStringExtra(ManualAddDeviceActivity.EXTRA_MANUAL_METHOD);
                        if (method.equals(DeviceRegisterType.HIK_CONNECT.getName())) {
                            FlurryReporter.endTimedEvent(FlurryAnalysisEnum.MANUAL_ADD_DEVICE_SUCCESS_TIME);
                            HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum> analysisEnumHashMap = new HashMap<>();
                            analysisEnumHashMap.put(FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION, FlurryAnalysisEnum.DEVICE_ADD_SUCCESS);
                            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.MANUALLY_ADD_DEVICE_RESULT, analysisEnumHashMap);
                        } else {
                            FlurryReporter.endTimedEvent(FlurryAnalysisEnum.ADD_IPDOMAIN_DEVICE_COMPLETION_TIME);
                            HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum> analysisEnumHashMap = new HashMap<>();
                            analysisEnumHashMap.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ON_SUCCESS);
                            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.ADD_IPDOMAIN_DEVICE_RESULT, analysisEnumHashMap);
                        }

                    }

                    if (deviceListFragment != null) {
                        deviceListFragment.scheduleRefresh();
                    }
                    ConvergenceManager.getInstance().setNeedRefresh(true);
                    FlurryManager.getInstance().onDeviceAdded();
                    break;
                // Removes the selected device from the device tab first and then schedules a
                // refresh.
                case 4: {
                    if (deviceListFragment != null) {
                        deviceListFragment.removeSelectedDevice();
                    }
                    ConvergenceManager.getInstance().setNeedRefresh(true);
                    if (deviceListFragment != null) {
                        deviceListFragment.scheduleRefresh();
                    }
                    break;
                }
                // Has no statements, so request code 3 falls through to the same handling as 5.
                case 3:

                case 5: {
                    if (deviceListFragment != null) {
                        deviceListFragment.scheduleRefresh();
                    }
                    ConvergenceManager.getInstance().setNeedRefresh(true);
                    break;
                }
                default:
                    break;
            }
        }
    }


    /**
     * 确认请求托管权限
     *
     * @param groupId
     */
    public void confirmRequestHostPermission(String groupId) {
        new CommonDialog.Builder()
                .setTitleType(1)
                .setContentType(0)
                .setContent(getString(R.string.kOSCVGSureRequestHostPermission))
                .setButtonText(getString(R.string.kOSCVGOK))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        presenter.requestHostPermission(groupId);
                        FlurryReporter
                                .logEvent(FlurryAnalysisEnum.SITE_TRUSTEESHIP_FUNCTION);
                    }
                }).setCancelable(true).build().show(getSupportFragmentManager(), "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        if (requestCode == 100) {
            pendingRequestCode = resultCode;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    presenter.getSiteDetail(currentSite.getId());
                    break;
                case REQUEST_CODE_SITE_INFO_REQUEST_ID:
                case REQUEST_CODE_MANAGE_CLOUD_ID:
                    presenter.getSiteDetail(currentSite.getId());
                    break;
                default:
                    break;
            }
        }
        // Called after local handling, so fragments forwarded by the base class see the result
        // after the reload has been requested.
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * 是否展示站点数量超过限制对话框
     *
     * @param isShow 是否显示
     */
    public void showNumberExceededDialog(boolean isShow) {
        if (isShow) {
            numberExceededDialog = new CommonDialog.Builder().setTitleType(0)
                    .setContentType(0)
                    .setTitle(getString(R.string.kOSCVGNumberExceededLimitTitle))
                    .setContent(getString(R.string.kOSCVGNumberExceededLimitContent))
                    .setButtonText(getString(R.string.kOSCVGReturnSiteList))
                    .setConfirmListener(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                            finish();
                        }
                    })
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .build();
            numberExceededDialog.setCancelable(false);
            numberExceededDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * 是否展示站点数量超过限制对话框
     *
     * @param isShow 是否显示
     */
    public void showNumberExceededTip(boolean isShow) {
        // The same limit message as a plain tip: the OK button only closes it and does not finish
        // the screen.
        if (isShow) {
            new CommonDialog.Builder().setTitleType(2)
                    .setContentType(0)
                    .setTitle(getString(R.string.kOSCVGNumberExceededLimitTitle))
                    .setContent(getString(R.string.kOSCVGNumberExceededLimitContent))
                    .setButtonText(getString(R.string.kOSCVGOK))
                    .setConfirmListener(new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onClick(CommonDialog dialog) {
                        }
                    })
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .build().show(getSupportFragmentManager(), "");
        }

    }


    /**
     * Always hides the cloud service row, then renders the owner and invitation area from the
     * site's transfer state.
     */
    private void updateTransferState() {
        mHikConnectServiceLayout.setVisibility(View.GONE);
        updateInviteStatus(currentSite.getSiteTransferState());
    }


    /**
     * 标题刷新
     */
    public void refreshTitle() {
        mTextViewTitle.setText(currentSite.getSiteName());
        updateTransferState();
    }


    public void updateInviteStatus(String inviteStatus) {

        // The state must not be null, because switching on a null String throws. Values other than
        // "0" to "3" leave the views as they were.
        switch (inviteStatus) {
            case "0":
                //未邀请持有人
                invite_owner.setVisibility(View.VISIBLE);
                invite_owner.setText(getResources().getString(R.string.kOSCVGImmediateInvitation));
                ownerLayout.setVisibility(View.GONE);
                site_invite_status.setVisibility(View.VISIBLE);
                site_invite_status.setText(getResources().getString(R.string.kOSCVGNotBeanInvited));
                break;
            case "1":
                invite_owner.setVisibility(View.VISIBLE);
                invite_owner.setText(getResources().getString(R.string.kOSCVGToRegistered));
                ownerLayout.setVisibility(View.GONE);
                site_invite_status.setVisibility(View.VISIBLE);
                // States "1" and "2" show the owner's contact in place of the status text. They
                // differ only in the button label.
                site_invite_status.setText(getOwnerContact());
                break;
            case "2":
                invite_owner.setVisibility(View.VISIBLE);
                invite_owner.setText(getResources().getString(R.string.kOSCVGRegistereding));
                ownerLayout.setVisibility(View.GONE);
                site_invite_status.setVisibility(View.VISIBLE);
                site_invite_status.setText(getOwnerContact());
                break;
            case "3":
                //存在持有人
                invite_owner.setVisibility(View.GONE);
                ownerLayout.setVisibility(View.VISIBLE);
                site_invite_status.setVisibility(View.GONE);
                site_owner_email.setText(currentSite.getSiteOwnerName());
                break;
        }
        // Runs after the switch so that a missing invite permission hides the button in every
        // state.
        if (!LoginManager.getInstance().hasInviteOwnerPermission()) {
            invite_owner.setVisibility(View.GONE);
        }
    }

    /**
     * Prefers the phone, shown as area code and number split by ErrorCodeUtils. Otherwise it uses
     * the email, and it falls back to "--" when neither is set or there is no site.
     */
    private String getOwnerContact() {
        if (currentSite != null) {
            if (!TextUtils.isEmpty(currentSite.getSiteOwnerPhone())) {
                return String.format("%s %s",
                        ErrorCodeUtils.getAreaCode(currentSite.getSiteOwnerPhone()),
                        ErrorCodeUtils.getPhoneNumber(currentSite.getSiteOwnerPhone())
                );
            } else if (!TextUtils.isEmpty(currentSite.getSiteOwnerEmail())) {
                return currentSite.getSiteOwnerEmail();
            }
        }
        return "--";
    }

    public void startScanAddDevice() {
        // Request code 1 and this activity as the callback bring the outcome back to
        // onAddDeviceResult case 1.
        ScanAddDeviceActivity.start(this, 1, currentSite.getId(), this);
    }

    /**
     * Posted to the refresh layout's queue so it runs on the UI thread after pending layout work.
     * setRefreshing(true) does not notify the listener, so the listener is called explicitly.
     */
    @Override
    public void triggerRefresh() {
        if (siteDetailRefreshLayout != null) {
            siteDetailRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    siteDetailRefreshLayout.setRefreshing(true);
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            });
        }
    }

    @Override
    public void showRefreshing() {
        siteDetailRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        siteDetailRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onTargetSelected(String target) {
        // Loads the site identified by the given target, which is not necessarily currentSite's
        // id.
        presenter.getSiteDetail(target);
    }

    /**
     * Reports that the screen may not close while the feedback view or the current tab is being
     * dragged. The current tab must have been bound by switchTab first.
     */
    @Override
    public boolean canFinish() {
        if (mFeedbackTv.isDragging()) {
            return false;
        }

        if (currentTabCallback.isDragging()) {
            return false;
        }

        return true;
    }

    @Override
    public void onErrorNotify(ErrorInfo error) {

    }
}
