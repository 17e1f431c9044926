/*
 * Shows the signed-in installer's profile on the "Me" tab and sends each of its entries to another
 * screen. initView finds the views, builds the logout confirmation popup, binds the click
 * listeners and fills in name, phone, email and avatar through a new MePresenter held in
 * presenter2. onClick picks the action by comparing the clicked view with the stored fields, so
 * those fields must be assigned in initView before any click arrives. Logout goes through the
 * popup: its single item calls logout, which notifies the presenter, clears LoginManager's user
 * data and opens the login screen.
 */
package hik.business.os.convergence.me.account;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.QuestionResultBean;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.common.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.LoginActivity;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.login.model.InstallerEntity;
import hik.business.os.convergence.me.about.AboutActivity;
import hik.business.os.convergence.me.about.AboutWebActivity;
import hik.business.os.convergence.me.account.contract.MeContract.MePresenterApi;
import hik.business.os.convergence.me.account.contract.MeContract.MeViewApi;
import hik.business.os.convergence.me.account.presenter.MePresenter;
import hik.business.os.convergence.me.feedback.FeedbackActivity;
import hik.business.os.convergence.me.market.MarketingActivity;
import hik.business.os.convergence.me.modifypassword.RetrievePasswordActivity;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.ErrorCodeUtils;
import hik.business.os.convergence.utils.ScreenUtils;
import hik.business.os.convergence.utils.StatusBarUtils;
import hik.business.os.convergence.widget.OptionPopupWindow;
import hik.common.os.hcc.imageloader.HccImageLoader;
import hik.common.os.hcc.imageloader.core.HccImageOptions;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 我的Fragment
 */
public class MeFragment extends BaseMvpFragment<MePresenter> implements View.OnClickListener,
        MeViewApi {
    /**
     * These two fixed-region URLs are built once, when the class loads, from the cache URL at that
     * moment; the help entry instead builds its URL on each click through buildUserManualUrl.
     */
    private static final String euManualUrl = CloudRetrofitClient.getInstance().getCacheUrl()
            + "mobile/user_manual/eu/index.html";
    private static final String usManualUrl = CloudRetrofitClient.getInstance().getCacheUrl()
            + "mobile/user_manual/us/index.html";

    private TextView usernameText;
    private TextView phoneText;
    private TextView emailText;
    private ImageView avatarImage;
    private TextView aboutText;
    private TextView changePasswordText;
    private TextView helpText;
    private TextView feedbackText;
    private LinearLayout questionnaireLayout;
    private LinearLayout logoutLayout;
    private RelativeLayout rootLayout;

    /**
     * 订阅营销入口
     */
    private LinearLayout subscribeMarketingLayout;
    private MePresenterApi presenter2;
    private OptionPopupWindow actionPopup;

    /**
     * Creates the fragment with an empty arguments Bundle; nothing here reads those arguments, so
     * callers only need the returned instance.
     */
    public static MeFragment createLoadingDialog() {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 根据区域代码获取区域路径
     *
     * @param installer 安装商信息
     * @return 区域路径 (eu/us)
     */
    private String getRegionPath(@NotNull InstallerEntity installer) {
        String regionCode = installer.getRegionCode();
        // EU_WEST_1 maps to eu and NA_WEST_1 maps to us; any other code, including null, keeps the
        // eu default because equals is called on the literals.
        String regionPath = "eu"; // 默认欧洲区域

        if ("EU_WEST_1".equals(regionCode)) {
            regionPath = "eu";
        } else if ("NA_WEST_1".equals(regionCode)) {
            regionPath = "us";
        }

        return regionPath;
    }

    /**
     * 构建用户手册URL
     *
     * @param installer 安装商信息
     * @return 完整的URL路径
     */
    private String buildUserManualUrl(@NotNull InstallerEntity installer) {
        String regionPath = getRegionPath(installer);
        String language = DensityUtils.getLanguage();

        // The path is appended straight to the cache URL: with a language of "en" and region
        // NA_WEST_1, the result is the cache URL followed by mobile/user_manual/en/us/index.html.
        return CloudRetrofitClient.getInstance().getCacheUrl()
                + String.format("mobile/user_manual/%s/%s/index.html", language, regionPath);
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onHiddenChanged reapplies this same status bar setting whenever the fragment is shown
        // again after being hidden.
        StatusBarUtils.setStatusBarColor(getActivity(), true, R.color.common_white);
    }

    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 改变状态栏字体颜色（黑字）
        if (!hidden) {
            StatusBarUtils.setStatusBarColor(getActivity(), true, R.color.common_white);
        }
    }

    /**
     * 企业用户未订阅时显示订阅营销入口
     */
    @Override public void onResume() {
        super.onResume();
        InstallerEntity installerEntity = LoginManager.getInstance().getInstallerEntity();
        // The marketing entry is toggled only for juridical-person installers: it is hidden once
        // they are subscribed and shown otherwise. For other installers, or when no installer is
        // cached, its visibility stays as the layout or an earlier call left it. Because this runs
        // on every resume, a change in subscription state shows up when the user returns.
        if (installerEntity != null) {
            if (installerEntity.isJuridicalPersonFlag()) {
                subscribeMarketingLayout.setVisibility(
                        installerEntity.isSubscribed() ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override public void initView(View v) {
        initTitleBar(v);

        avatarImage = v.findViewById(R.id.head_portait_img);
        usernameText = (TextView) v.findViewById(R.id.hi_portal_me_username);
        phoneText = (TextView) v.findViewById(R.id.hi_portal_me_phone);
        emailText = (TextView) v.findViewById(R.id.hi_portal_me_email);
        aboutText = (TextView) v.findViewById(R.id.my_about);
        changePasswordText = (TextView) v.findViewById(R.id.my_ChangePassword);
        helpText = (TextView) v.findViewById(R.id.my_help);
        feedbackText = (TextView) v.findViewById(R.id.my_feedback);
        questionnaireLayout =
                (LinearLayout) v.findViewById(R.id.questionnaire_ll);
        // questionnaireLayout was assigned on the line above, so this call does not take
        // showQuestionnaire's early return.
        showQuestionnaire(LoginManager.getInstance().getQuestionResult());
        logoutLayout = (LinearLayout) v.findViewById(R.id.hi_portal_loginout_layout);
        rootLayout = v.findViewById(R.id.fragment_me_layout);
        subscribeMarketingLayout =
                (LinearLayout) v.findViewById(R.id.subscribe_marketing_layout);
        List<String> logoutItem = new ArrayList<>();
        logoutItem.add(getString(R.string.kOSCVGOK));
        // The popup holds a single confirm item, so any selection logs out, whatever pos is.
        actionPopup = new OptionPopupWindow<>(context, new OptionPopupWindow.OnItemSelectListener() {
            @Override public void onSelect(int pos) {
                logout();
            }
        }, getString(R.string.kOSCVGConfirmQuit), logoutItem);
        actionPopup.setSelectedIndex(-1);

        //绑定事件
        bindClickListeners();
        //绑定数据
        loadUserInfo();
    }

    public void showQuestionnaire(QuestionResultBean resultBean) {
        // The early return covers calls that arrive before initView has found the layout. After
        // that, the layout is shown only when a result exists and its link is non-empty; a null
        // bean or an empty link hides it.
        if (questionnaireLayout == null) {
            return;
        }

        if (resultBean != null && !TextUtils.isEmpty(resultBean.getQuestionLink())) {
            questionnaireLayout.setVisibility(View.VISIBLE);
        } else {
            questionnaireLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定事件监听
     */
    public void bindClickListeners() {
        aboutText.setOnClickListener(this);
        helpText.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        changePasswordText.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        subscribeMarketingLayout.setOnClickListener(this);
        questionnaireLayout.setOnClickListener(this);
    }

    /**
     * 展示用户信息
     */
    public void loadUserInfo() {
        // Each call creates a new MePresenter and replaces any earlier one. logout later uses this
        // instance, which is why initView must run this method. When getUserInfo returns null, the
        // fields keep their layout text.
        presenter2 = new MePresenter(this);
        if (presenter2.getUserInfo() != null) {
            loadAvatar(presenter2.getUserInfo().getImageUrl());
            usernameText.setText(String.format("%s %s",
                    presenter2.getUserInfo().getFirstName(),
                    presenter2.getUserInfo().getLastName()));
            // ErrorCodeUtils splits the stored phone into an area code and a number, and the two
            // are joined with a space, the same shape as the name line above.
            phoneText.setText(String.format("%s %s",
                    ErrorCodeUtils.getPhoneAreaCode(presenter2.getUserInfo().getPhone()),
                    ErrorCodeUtils.getPhoneNumber(presenter2.getUserInfo().getPhone())));
            emailText.setText(presenter2.getUserInfo().getEmail());
        }
    }

    /**
     * 加载头像
     *
     * @param imagePath 头像地址
     */
    public void loadAvatar(String imagePath) {
        // The avatar is cached in memory but not on disk; an empty URI and a failed load both fall
        // back to the default head-portrait drawable.
        HccImageLoader.getInstance()
                .loadImage(imagePath, avatarImage, new HccImageOptions.Builder().centerCrop()
                        .centerInside()
                        .cacheOnDisk(false)
                        .cacheInMemory(true)
                        .showImageForEmptyUri(
                                R.drawable.ic_icon_head_portrait_n)
                        .showImageOnFail(
                                R.drawable.ic_icon_head_portrait_n)
                        .build());
    }

    @Override public void onClick(View v) {
        if (v == aboutText) {
            openAbout();
        } else if (v == changePasswordText) {
            openChangePassword();
        } else if (v == helpText) {
            //打点上报
            FlurryReporter.logEvent(FlurryAnalysisEnum.ME_HELP_FUNCTION);
            openHelp();
        } else if (v == feedbackText) {
            //打点上报
            FlurryReporter.logEvent(FlurryAnalysisEnum.ME_HELP_FUNCTION);
            openFeedback();
        } else if (v == logoutLayout) {
            // The popup is anchored to the bottom of the root layout. When the device has a
            // navigation bar, the popup is raised by that bar's height.
            Activity activity = (Activity) context;
            if(activity != null && ScreenUtils.hasNavigationBar(activity)){
                actionPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeight(context));
            }else{
                actionPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
            }
        } else if (v == subscribeMarketingLayout) {
            startActivity(new Intent(getActivity(), MarketingActivity.class));
        } else if (v == questionnaireLayout) {
            // The link is read again from LoginManager at click time, then opened with an
            // ACTION_VIEW intent in whatever app handles the URI, and LoginManager is told through
            // onQuestionOpened afterwards. A null result makes the click do nothing.
            QuestionResultBean resultBean = LoginManager.getInstance().getQuestionResult();
            if (resultBean != null) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(resultBean.getQuestionLink());
                intent.setData(uri);
                startActivity(intent);
                LoginManager.getInstance().onQuestionOpened();
            }
        }
    }

    @Override public void showLoading() {
        super.showLoading();
    }

    @Override public void hideLoading() {
        super.hideLoading();
    }

    @Override public void onError(ErrorInfo errorInfo) {

    }

    /**
     * 跳转到登录界面
     */
    public void navigateToLogin() {
        LoginActivity.start(context);
    }

    /**
     * 打开关于页
     */
    private void openAbout() {
        AboutActivity.start(context);
    }

    /**
     * 打开帮助
     */
    private void openHelp() {
        InstallerEntity installer = LoginManager.getInstance().getInstallerEntity();
        // With no cached installer there is no region to build the manual URL from, so the help
        // entry does nothing.
        if (installer == null) {
            return;
        }

        String url = buildUserManualUrl(installer);
        AboutWebActivity.start(context,
                getString(R.string.kOSCVGHelp),
                url);
    }

    /**
     * 修改密码
     */
    private void openChangePassword() {
        Intent intent = new Intent(context, RetrievePasswordActivity.class);
        startActivity(intent);
    }

    /**
     * 打开意见反馈
     */
    private void openFeedback() {
        Intent intent = new Intent(context, FeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * 初始化标题
     *
     * @param view 根视图
     */
    protected void initTitleBar(View view) {
        // Uses the shared title bar: it sets the Me title and hides the back arrow.
        RelativeLayout titleLayout =
                (RelativeLayout) view.findViewById(R.id.me_modify_password_title);
        TextView titleText = (TextView) titleLayout.findViewById(R.id.hi_portal_title_text);
        titleText.setText(R.string.kOSCVGMe);
        View backBtn = view.findViewById(R.id.hi_portal_title_left_image);
        backBtn.setVisibility(View.GONE);
    }

    /**
     * 退出登录
     */
    private void logout() {
        // The presenter is told first, then the popup is dismissed, and the cached user data is
        // cleared before the login screen starts, so that data is already gone when LoginActivity
        // opens.
        presenter2.logout();
        if (actionPopup != null) {
            actionPopup.dismiss();
        }
        LoginManager.getInstance().clearUserData();
        navigateToLogin();
    }
}
