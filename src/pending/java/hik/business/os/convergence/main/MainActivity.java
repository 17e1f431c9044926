/*
 * Runs the main screen: a HuiTabBar with four tabs (home, sites, event centre, me) over a single
 * fragment container. Each tab's fragment is created on its first visit and is then hidden and
 * shown, not replaced. currentFragment tracks the visible fragment so that onResume and onStop can
 * start and end that tab's timed analytics event. The activity subscribes on EventBus to sticky
 * unread-count and questionnaire events, and it asks the presenter to refresh data and query the
 * questionnaire on every resume. An intent that carries the foreground-push extra jumps to the
 * event tab, and the static helpers build such intents. Two back presses within 2 seconds kill the
 * process.
 */
package hik.business.os.convergence.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalsabex.hui.tabbar.HuiTabBar;
import com.dalsabex.hui.tabbar.model.ImageStatusResource;
import com.dalsabex.hui.tabbar.model.TabModel;
import com.dalsabex.hui.tabbar.model.TextStatusResource;

import hik.business.os.convergence.R;
import hik.business.os.convergence.core.ConvergenceManager;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.bean.QuestionResultBean;
import hik.business.os.convergence.bean.eventbus.TabShowNumTextEvent;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryManager;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.home.HomeFragment;
import hik.business.os.convergence.ralmeno.device.RalmeNoHelper;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.login.model.CompanyPackageEntity;
import hik.business.os.convergence.login.model.InstallerEntity;
import hik.business.os.convergence.main.contract.MainView;
import hik.business.os.convergence.main.presenter.MainPresenter;
import hik.business.os.convergence.manager.ActivityStack;
import hik.business.os.convergence.me.account.MeFragment;
import hik.business.os.convergence.me.company.view.PerfectCompanyInfoActivity;
import hik.business.os.convergence.message.MessageListFragment;
import hik.business.os.convergence.message.model.PushMessageViewModel;
import hik.business.os.convergence.message.repository.PushMessageRepository;
import hik.business.os.convergence.site.list.SiteListFragment;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.splash.SplashActivity;
import hik.business.os.convergence.utils.DebouncedClickListener;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.Nullable;

public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainView {

    /**
     * Stays null until createLoadingDialog runs, which is why switchTab and updateUnreadNum check
     * it before use.
     */
    private HuiTabBar tabBar;
    /**
     * Compared by identity with the four tab fields. A null value means no tab has been shown yet,
     * and that makes showFragment clear the container instead of hiding a fragment.
     */
    private Fragment currentFragment;
    private HomeFragment homeFragment;
    private SiteListFragment siteListFragment;
    private MessageListFragment messageListFragment;
    private MeFragment meFragment;
    /**
     * Set to true only for the switchTab(2) call inside handleIntent. While it is true, the
     * message list refreshes and the push-specific analytics event is logged instead of the
     * tab-click one.
     */
    private boolean fromForegroundPush;

    private RelativeLayout surveyLayout;
    private ImageView surveyCloseIcon;
    private TextView surveyContent;

    /**
     * 上次按返回健时间
     */
    private long lastBackPressTime = 0;

    /**
     * Reused between calls. createTabModels clears it before refilling it, so repeated calls never
     * add the tabs twice.
     */
    private List<TabModel> tabModels = new ArrayList<>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        // Sticky subscribers receive the last posted TabShowNumTextEvent and QuestionResultBean as
        // soon as they register. The unregister call in onDestroy must stay paired with this call.
        EventBus.getDefault().register(this);
        InstallerEntity installer = LoginManager.getInstance().getInstallerEntity();
        if (installer != null && !installer.isCompanyInfoImproved()) {
            // Posting runs the start after onCreate has returned, so the company-info page opens
            // on top of an already created main screen.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FlurryReporter.logEvent(FlurryAnalysisEnum.COMPANY_INFO_PAGE_VISIT);
                    Intent intent = new Intent(MainActivity.this, PerfectCompanyInfoActivity.class);
                    startActivity(intent);
                }
            });
        }
        presenter = new MainPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends only the timed event that onResume or switchTab started for the visible tab. The me
        // tab has no timed event.
        if (currentFragment == homeFragment) {
            FlurryReporter.endTimedEvent(FlurryAnalysisEnum.HOME_TAB_ON_PAGE_TIME);
        } else if (currentFragment == siteListFragment) {
            FlurryReporter.endTimedEvent(FlurryAnalysisEnum.SITE_TAB_ON_PAGE_TIME);
        } else if (currentFragment == messageListFragment) {
            FlurryReporter.endTimedEvent(FlurryAnalysisEnum.EVENT_CENTER_STAY_TIMES);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The badge count is recomputed from the repository on every resume and passed through the
        // same handler as the EventBus event, so it is correct even when no event was posted.
        List<PushMessageViewModel> unreadList = PushMessageRepository.getInstance().getUnreadMessages();
        updateUnreadNum(new TabShowNumTextEvent(unreadList.size()));

        if (currentFragment == homeFragment) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.HOME_TAB_VISIT_FUNCTION);
            FlurryReporter.startTimedEvent(FlurryAnalysisEnum.HOME_TAB_ON_PAGE_TIME);
        } else if (currentFragment == siteListFragment) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_TAB_VISIT_FUNCTION);
            FlurryReporter.startTimedEvent(FlurryAnalysisEnum.SITE_TAB_ON_PAGE_TIME);
        } else if (currentFragment == messageListFragment) {
            FlurryReporter.startTimedEvent(FlurryAnalysisEnum.EVENT_CENTER_STAY_TIMES);
        }

        presenter.refreshData();
        presenter.queryQuestionnaire();
    }

    /**
     * Runs on the main thread. Index 2 is the event-centre tab in the order set by
     * createTabModels.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUnreadNum(TabShowNumTextEvent event) {

        if (tabBar != null) {
            tabBar.setTabShowNum(2, event.getNum());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateQuestionView(QuestionResultBean questionResultBean) {
        if (surveyLayout != null && questionResultBean != null) {
            // The banner shows only for status 0 with a non-empty link; any other status or an
            // empty link hides it. The me tab gets the result in either case, if it has been
            // created.
            if (questionResultBean.getQuestionStatus() == 0 && !TextUtils.isEmpty(questionResultBean.getQuestionLink())) {
                surveyLayout.setVisibility(View.VISIBLE);
                surveyContent.setText(questionResultBean.getQuestionTitle());
            } else {
                surveyLayout.setVisibility(View.GONE);
            }
            if (meFragment != null) {
                meFragment.showQuestionnaire(questionResultBean);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A missing extra reads as false, so only push entries jump to tab 2. fromForegroundPush
        // is cleared once that tab switch has run.
        if (intent != null && intent.getBooleanExtra(EXTRA_FOREGROUND_PUSH_MESSAGE, false)) {
            fromForegroundPush = true;
            switchTab(2);
            fromForegroundPush = false;
        }
    }

    /**
     * Attaches the presenter, runs the membership-expiry check, builds the tab bar and the first
     * tab, and then wires the survey banner.
     */
    @Override
    public void init() {
        presenter = new MainPresenter();
        ((MainPresenter) presenter).attachView(this);
        checkMembershipExpire();
        createLoadingDialog();
        adjustTitlePadding();
    }

    /**
     * Wires the survey banner. Tapping it opens the questionnaire link and then calls
     * closeQuestionnaire. The close icon asks for confirmation in a dialog before it calls
     * closeQuestionnaire. Ends with one questionnaire query.
     */
    private void adjustTitlePadding() {
        surveyLayout = findViewById(R.id.survey_rl);
        surveyLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                QuestionResultBean questionEntity = LoginManager.getInstance().getQuestionResult();
                if (questionEntity != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String url = questionEntity.getQuestionLink();
                    LogUtils.d("MainActivity", "QuestionLink uri = " + url);
                    if (!(url.startsWith("https://") || url.startsWith("http://"))) {
                        url = "https://" + url;
                    }
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    presenter.closeQuestionnaire();
                }
            }
        });

        surveyCloseIcon = findViewById(R.id.survey_close_icon);
        surveyContent = findViewById(R.id.survey_content);
        surveyCloseIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                CommonDialog commonDialog = new CommonDialog.Builder()
                        .setTitleType(0)
                        .setContentType(0)
                        .setTitle(getString(R.string.kOSCVGCloseQuestionnaireTipsTitle))
                        .setContent(getString(R.string.kOSCVGCloseQuestionnaireTipsContent))
                        .setButtonText(getString(R.string.kOSCVGOK))
                        .setConfirmListener(new CommonDialog.OnConfirmListener() {
                            @Override
                            public void onClick(CommonDialog dialog) {
                                presenter.closeQuestionnaire();
                            }
                        }).setCancelable(true).build();
                commonDialog.show(getSupportFragmentManager(), "");
            }
        });
        presenter.queryQuestionnaire();
    }

    /**
     * Gives the tab bar its models and shows tab 0 directly. The click listener is attached
     * afterwards, so later position changes come from user taps or from explicit switchTab calls.
     */
    private void createLoadingDialog() {
        tabBar = findViewById(R.id.hui_tab_bar);
        tabBar.setTabList(createTabModels());
        switchTab(0);
        tabBar.setOnTabClickListener(new HuiTabBar.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                switchTab(position);
            }
        });
    }

    /**
     * The tab bar selection is updated first. A position outside 0 to 3 therefore only changes the
     * selection and leaves the fragments and currentFragment as they are.
     */
    private void switchTab(int position) {
        if (tabBar != null) {
            tabBar.setSelectTab(position);
        }
        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = HomeFragment.Companion.newInstance();
                    // The navigator sends home-screen actions back into switchTab and the site
                    // list, as defined by homeListener below.
                    homeFragment.setNavigator(homeListener);
                }
                showFragment(HomeFragment.class.getSimpleName(), homeFragment);
                currentFragment = homeFragment;
                break;
            case 1:
                if (siteListFragment == null) {
                    siteListFragment = SiteListFragment.newInstance();
                }
                showFragment(SiteListFragment.class.getSimpleName(), siteListFragment);
                currentFragment = siteListFragment;
                ((SiteListFragment) currentFragment).attachPresenter();
                FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_TAB_VISIT_FUNCTION);
                FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_TAB_TO_SITE_LIST_FUNCTION);
                FlurryReporter.startTimedEvent(FlurryAnalysisEnum.SITE_TAB_ON_PAGE_TIME);
                break;
            case 2:
                if (messageListFragment == null) {
                    messageListFragment = MessageListFragment.newInstance();
                } else {
                    // A reused message list has its filter hidden each time the tab is entered. A
                    // new instance skips this call.
                    messageListFragment.hideFilter();
                }
                showFragment(MessageListFragment.class.getSimpleName(), messageListFragment);
                // This check has to come before currentFragment is reassigned; afterwards it
                // points at the tab being opened, and the site list would no longer receive the
                // createLoadingDialog call when it is left.
                if (currentFragment instanceof SiteListFragment) {
                    ((SiteListFragment) currentFragment).createLoadingDialog();
                }
                currentFragment = messageListFragment;
                // A jump from a push refreshes the list so that it includes the message that
                // triggered the jump.
                if (fromForegroundPush) {
                    messageListFragment.refresh();
                }
                if (fromForegroundPush) {
                    FlurryReporter.logEvent(FlurryAnalysisEnum.ABNORMAL_EVENT_TOP_MESSAGE_EVENT_CENTER_FUNCTION);
                } else {
                    FlurryReporter.logEvent(FlurryAnalysisEnum.EVENT_CENTER_TAB_EVENT_CENTER_FUNCTION);
                }
                FlurryReporter.startTimedEvent(FlurryAnalysisEnum.EVENT_CENTER_STAY_TIMES);
                break;
            case 3:
                if (meFragment == null) {
                    meFragment = MeFragment.newInstance();
                }
                showFragment(MeFragment.class.getSimpleName(), meFragment);
                if (currentFragment instanceof SiteListFragment) {
                    ((SiteListFragment) currentFragment).createLoadingDialog();
                }
                currentFragment = meFragment;
                break;
        }
    }

    /**
     * Hides the previous tab's fragment. If no tab has been shown yet, it removes every fragment
     * already in the container, for example fragments the FragmentManager restored, so old copies
     * cannot sit underneath the new one.
     */
    private void showFragment(String tag, Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        } else {
            for (Fragment f : fragmentManager.getFragments()) {
                if (f.getId() == R.id.fragment_container) {
                    ft.remove(f);
                }
            }
        }
        // Compares by identity. A restored fragment with the same tag is a different instance, so
        // the new instance is added rather than the old one being shown.
        if (fragmentManager.findFragmentByTag(tag) != fragment) {
            ft.add(R.id.fragment_container, fragment, tag);
        } else {
            ft.show(fragment);
        }
        // Unlike commit(), this commits even after the activity has saved its state (a switchTab
        // called from onNewIntent can arrive then). Such a change is not kept in the saved state.
        ft.commitAllowingStateLoss();
    }

    @NonNull
    private List<TabModel> createTabModels() {
        // The insertion order sets the positions that switchTab handles: 0 home, 1 sites, 2 event
        // centre, 3 me. Each tab uses the same grey colour when unselected and the same blue
        // colour when selected.
        tabModels.clear();
        tabModels.add(new TabModel(
                new ImageStatusResource(R.drawable.oscvg_ic_tab_home_n, R.drawable.oscvg_ic_tab_home_s),
                new TextStatusResource(Color.parseColor("#808387"), Color.parseColor("#FF3D57EB"), getString(R.string.kOSCVGTabHome))));
        tabModels.add(new TabModel(
                new ImageStatusResource(R.drawable.oscvg_tab_site_n, R.drawable.oscvg_tab_site_s),
                new TextStatusResource(Color.parseColor("#808387"), Color.parseColor("#FF3D57EB"), getString(R.string.kOSCVGTabSite))));
        tabModels.add(new TabModel(
                new ImageStatusResource(R.drawable.oscvg_tab_event_n, R.drawable.oscvg_tab_event_s),
                new TextStatusResource(Color.parseColor("#808387"), Color.parseColor("#FF3D57EB"), getString(R.string.kOSCVGEventCentre))));
        tabModels.add(new TabModel(
                new ImageStatusResource(R.drawable.oscvg_tab_me_n, R.drawable.oscvg_tab_me_s),
                new TextStatusResource(Color.parseColor("#808387"), Color.parseColor("#FF3D57EB"), getString(R.string.kOSCVGTabMe))));
        return tabModels;
    }

    /**
     * Runs only when both the installer and the package are known. An expired membership shows the
     * reminder once per company and installer. The shown flag is stored only when the OK button is
     * pressed, so closing the dialog by touching outside it lets the dialog appear again on the
     * next check. An active membership clears the company's flag, so a later expiry shows the
     * reminder again.
     */
    private void checkMembershipExpire() {
        CompanyPackageEntity companyPackageEntity = LoginManager.getInstance().getCompanyPackage();
        final InstallerEntity installer = LoginManager.getInstance().getInstallerEntity();
        if (installer != null && companyPackageEntity != null) {
            if (LoginManager.getInstance().isMembershipExpired()) {
                boolean hasShow = ConvergenceManager.getInstance().isExpireReminderShown(installer.getCompanyId(), installer.getInstallerId());
                if (!hasShow) {
                    CommonDialog commonDialog = new CommonDialog.Builder()
                            .setTitleType(0)
                            .setContentType(0)
                            .setTitle(getString(R.string.kOSCVGMemebershipExpireReminder))
                            .setContent(getString(R.string.kOSCVGMemebershipExpireContentReminder))
                            .setCanceledOnTouchOutside(true)
                            .setButtonText(getString(R.string.kOSCVGOK))
                            .setConfirmListener(new CommonDialog.OnConfirmListener() {
                                @Override
                                public void onClick(CommonDialog dialog) {
                                    ConvergenceManager.getInstance().setExpireReminderShown(installer.getCompanyId(), installer.getInstallerId(), true);
                                }
                            }).build();
                    commonDialog.show(getSupportFragmentManager(), "");
                }
            } else {
                ConvergenceManager.getInstance().clearExpireReminder(installer.getCompanyId());
            }
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    /**
     * handleIntent reads this extra with a default of false, so an intent without it keeps the
     * current tab.
     */
    private static final String EXTRA_FOREGROUND_PUSH_MESSAGE = "foreground_push_message";

    /**
     * Passing false starts the activity without switching tabs; passing true opens the event tab.
     */
    public static void start(Context context, boolean fromForeground) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_FOREGROUND_PUSH_MESSAGE, fromForeground);
        context.startActivity(intent);
    }

    /**
     * Starts from whichever activity ActivityStack reports as current. If there is none, nothing
     * is launched.
     */
    public static void openFromPush(PushMessageViewModel pushMessage) {
        Activity topActivity = ActivityStack.getInstance().getCurrentActivity();
        if (topActivity != null) {
            Intent intent = new Intent(topActivity, MainActivity.class);
            intent.putExtra(EXTRA_FOREGROUND_PUSH_MESSAGE, true);
            topActivity.startActivity(intent);
        }
    }

    /**
     * With no tracked activity, the start comes from the application context, which requires
     * FLAG_ACTIVITY_NEW_TASK, and carries the push extra. If an activity exists, the flow goes
     * through SplashActivity instead, without the extra.
     */
    public static void openFromBackground(PushMessageViewModel pushMessage) {
        Activity topActivity = ActivityStack.getInstance().getCurrentActivity();
        if (topActivity == null) {
            Context context = App.getContext();
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra(EXTRA_FOREGROUND_PUSH_MESSAGE, true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(topActivity, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            topActivity.startActivity(intent);
        }
    }

    /**
     * An active site-list search takes the first back press and cancels the search. Otherwise the
     * press is timed against lastBackPressTime. For example, with the stored time at 10000, a
     * press at 11500 is within 2000 ms and exits, while a press at 12500 shows the toast again and
     * stores 12500. Because the stored time starts at 0, the first press always shows the toast.
     * An exit clears the upgrade package path and releases analytics before it kills the process.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment != null && currentFragment instanceof SiteListFragment) {
            SiteListFragment siteListFragment = (SiteListFragment) currentFragment;
            if (siteListFragment.isSearching()) {
                siteListFragment.cancelSearch();
                return;
            }
        }
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastBackPressTime) > 2000) {
            ToastUtils.show(this, getString(R.string.kOSCVGClickAgainExit));
            lastBackPressTime = currentTime;
        } else {
            RalmeNoHelper.clearUpgradePackagePath();
            FlurryManager.getInstance().release();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private HomeFragment.Navigator homeListener = new HomeFragment.Navigator() {
        @Override
        public void openSiteList() {
            switchTab(1);
        }

        @Override
        public void openAbnormalList() {
            switchTab(2);
            // The filter is reset only on a home-screen jump that is not driven by a push.
            if(messageListFragment != null && !fromForegroundPush){
                messageListFragment.resetFilter();
            }
        }

        @Override
        public void openSiteDetail(@Nullable SiteModel site, int tag) {
            switchTab(1);
            if (siteListFragment != null) {
                // The switchTab transaction is committed asynchronously. The call into the site
                // list is therefore delayed by 50 ms on the current looper so that the fragment
                // can be shown first.
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (site == null) { //创建社区
                            siteListFragment.openCreateSite();
                        } else {
                            siteListFragment.openSiteDetail(site, tag);
                        }
                    }
                }, 50);
            }
        }
    };
}
