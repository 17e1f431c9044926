/*
 * Provides a base activity that, in onCreate, inflates the subclass layout from getLayoutId, sets
 * it as content and creates the DialogHelper that all loading, toast and error helpers use. It
 * then adjusts the title bar and status bar. For trackable activities, users who are not logged in
 * are sent to RegisterLoginGuideActivity before initView runs. The class also tracks landscape
 * state, forced-orientation flags, an optional orientation listener, and a switch that swallows
 * every touch while set. onDestroy nulls uiView, after which the null-checked helpers do nothing.
 */
package hik.business.os.convergence.component.mvp;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import ezpm.activitylog.FeatureLogGate;
import ezpm.launch.LaunchTimer;
import app.core.DispatchRunnable;
import app.torvarex.AppHelper;
import app.log.Logger2;
import app.ui.ActivityOrientationListener;
import app.ui.DialogHelper;
import ezpm.util6.CommonUtils2;
import ezpm.util6.GsonUtils;
import ezpm.util6.SystemUtils;
import app.wrappers.EmailSuggestionPopup;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.log.FeatureLogManager;
import hik.business.os.convergence.app.splash.SplashActivity;
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.pm.business.hppfoundation.error.ErrorInfo;

public abstract class BaseActivity extends HPCRootActivity {
    public static final int DEFAULT_FLAGS = 0;
    private static final String TAG = "BaseActivity";
    /**
     * Set in onCreate and refreshed on every configuration change. It is volatile, so reads from
     * other threads see the latest value.
     */
    public volatile boolean mIsLandScape;
    protected EmailSuggestionPopup mKeyboardNotifier;
    /**
     * UI操作助手类
     */
    protected DialogHelper uiView;
    /**
     * 判断当前是否是强制横屏的
     */
    private boolean mForceLandscape = false;
    /**
     * 判断当前是否是强制竖屏的
     */
    private boolean mForcePortrait = false;
    /**
     * 屏幕监听
     */
    private OrientationEventListener mOrientationListener;
    /**
     * 根View
     */
    private View mRootView;
    private final int ORIENTATION_PORTRAIT_ANGLE_10 = 10;
    private final int ORIENTATION_PORTRAIT_ANGLE_170 = 170;
    private final int ORIENTATION_PORTRAIT_ANGLE_190 = 190;
    private final int ORIENTATION_PORTRAIT_ANGLE_350 = 350;
    private final int ORIENTATION_LANDSCAPE_ANGLE_80 = 80;
    private final int ORIENTATION_LANDSCAPE_ANGLE_100 = 100;
    private final int ORIENTATION_LANDSCAPE_ANGLE_260 = 260;
    private final int ORIENTATION_LANDSCAPE_ANGLE_280 = 280;

    /**
     * mForceLandscape becomes true only through setForceLandscape and false only through
     * clearForceLandscape. Clearing the flag does not change the requested orientation.
     */
    public static boolean isForceLandscape(BaseActivity activity) {
        return activity.mForceLandscape;
    }

    public static boolean isForcePortrait(BaseActivity activity) {
        return activity.mForcePortrait;
    }

    /**
     * 清除强制横屏
     *
     * @param activity the {@link BaseActivity} instance
     */
    public static void clearForceLandscape(BaseActivity activity) {
        activity.mForceLandscape = false;
    }

    public static void clearForcePortrait(BaseActivity activity) {
        activity.mForcePortrait = false;
    }

    /**
     * 处理错误回调
     *
     * @param error 错误对象
     */
    public void handleError(ErrorInfo error) {
        showError(error);
    }

    /**
     * 添加Fragment
     *
     * @param contentId          内容id
     * @param fragment           Fragment实例
     * @param fragmentStackExtra Fragment的标识
     */
    public void addToBackStack(@IdRes int contentId, @NonNull Fragment fragment
            , String fragmentStackExtra) {
        // The fragment is added on top of whatever is in contentId, and a back press pops it.
        // commit() schedules the transaction rather than running it immediately.
        getSupportFragmentManager().beginTransaction()
                .add(contentId, fragment)
                .addToBackStack(fragmentStackExtra)
                .commit();
    }

    /**
     * 获取键盘监听器
     *
     * @return the {@link EmailSuggestionPopup}
     */
    public EmailSuggestionPopup createKeyboardNotifier() {
        // Returns a new popup on each call. onCreate keeps one in mKeyboardNotifier, but only when
        // the login check lets onCreate reach that point.
        return new EmailSuggestionPopup(this);
    }

    /**
     * While true, dispatchTouchEvent consumes every touch before any view receives it.
     */
    private boolean disableAllClick = false;

    /**
     * Elapsed-realtime milliseconds of the last logged blocked touch, used to log at most one
     * blocked DOWN per 500 ms.
     */
    private long lastBlockedTouchLogTime = 0L;

    protected boolean ignoreIme = false;

    public void setDisableAllClick(boolean disableAllClick) {
        // When blocking starts, the keyboard is hidden and focus is cleared so text entry cannot
        // continue behind the block. A log line is written only when the value actually changes:
        // true to true writes nothing.
        boolean previous = this.disableAllClick;
        if (disableAllClick) {
            SystemUtils.hideKeyboardInActivity(this);
            View returnEdit = CommonUtils2.getFocusedEditText(this);
            if (returnEdit != null) {
                returnEdit.clearFocus();
            }
        }
        this.disableAllClick = disableAllClick;
        if (previous != disableAllClick) {
            logDiagnostic("setDisableAllClick previous=" + previous
                    + " current=" + disableAllClick
                    + " loadingShowing=" + (uiView != null && uiView.isLoadingShowing()));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Normal dispatch happens only when touches are not blocked. Otherwise super is never
        // called, so no view sees the event.
        if (!disableAllClick) {
            return super.dispatchTouchEvent(ev);
        }
        String activityName = getClass().getSimpleName();
        if (("RegisterLoginGuideActivity".equals(activityName)
                || "OneHikIdActivity".equals(activityName))
                && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            long now = SystemClock.elapsedRealtime();
            // Throttle example: DOWNs at 1000 ms and 1300 ms log only the first, and a DOWN at
            // 1500 ms logs again because 1500 − 1000 ≥ 500.
            if (now - lastBlockedTouchLogTime >= 500L) {
                lastBlockedTouchLogTime = now;
                logDiagnostic("dispatchTouchEvent blocked=true action=DOWN"
                        + " rawX=" + ev.getRawX()
                        + " rawY=" + ev.getRawY()
                        + " loadingShowing=" + (uiView != null && uiView.isLoadingShowing())
                        + " isFinishing=" + isFinishing()
                        + " isDestroyed=" + isDestroyed());
            }
        }
        // disableAllClick is true on this path, so the event is reported as consumed.
        return disableAllClick;
    }

    /**
     * Writes only for the two activities matched by simple class name, so other subclasses log
     * nothing. The identity hash and task id tell apart several instances of the same page.
     */
    public final void logDiagnostic(String message) {
        String activityName = getClass().getSimpleName();
        if ("RegisterLoginGuideActivity".equals(activityName) || "OneHikIdActivity".equals(activityName)) {
            FeatureLogGate.log(FeatureLogManager.LogFeature.ACCOUNT_LOGIN_PAGE_DIAGNOSTIC, "BaseActivity",
                    "activity=" + getClass().getSimpleName()
                            + " instance=" + System.identityHashCode(this)
                            + " taskId=" + getTaskId() + " "
                            + message);
        }
    }

    public void edgeToEdge() {
        // Insets padding is applied only on API level 35 and above. It needs mRootView, which
        // onCreate inflates before calling this.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(mRootView, new InsetsPaddingListener(this));
        }
    }

    /**
     * 设置全屏显示
     *
     * @param fullscreen 是否全屏
     */
    public void enableFullScreen(boolean fullscreen) {
        // Each branch sets one flag and clears the opposite one, so both are never left set
        // together.
        if (fullscreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * 是否开启实时屏幕方向监听
     *
     * @param enable 是否监听
     */
    public void enableOrientationEvent(boolean enable) {
        // Enabling builds and starts a new listener. Disabling when no listener was ever created
        // does nothing.
        if (enable) {
            mOrientationListener = new ActivityOrientationListener(this, this, 0);
            mOrientationListener.enable();
        } else {
            if (mOrientationListener != null) {
                mOrientationListener.disable();
            }
        }
    }

    /**
     * 关闭界面
     */
    public void exit() {
        this.finish();
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * 关闭 Loading 框
     */
    public void hideLoading() {
        if (uiView != null) {
            uiView.dismissLoading();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // onCreate sets the initial value; this keeps it current after rotation.
        mIsLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 初始化界面
     *
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = LayoutInflater.from(this).inflate(getLayoutId(), null);
        setContentView(mRootView);
        // Created before the login check, so the error and loading helpers work even if the
        // activity finishes early, and onDestroy can dismiss loading.
        uiView = new DialogHelper(this);

        try {
            FrameLayout leftLayout = findViewById(R.id.hi_portal_title_left_layout);
            RelativeLayout rightLayout = findViewById(R.id.hi_portal_title_right_layout);
            LinearLayout centerLayout = findViewById(R.id.hi_portal_center_title_layout);
            // Title relayout is posted only when all three title containers exist in the layout,
            // so it runs after the current layout pass. Any exception is logged as JSON rather
            // than thrown.
            if ((leftLayout != null) && (rightLayout != null) && (centerLayout != null)) {
                leftLayout.post(new DispatchRunnable(leftLayout, rightLayout, centerLayout, false, 3));
            }
        } catch (Exception e) {
            Logger2.error("titleViewReLayout", GsonUtils.GSON.toJson(e));
        }
        if (this instanceof SplashActivity) {
            // The cold-start time is recorded only while it is still 0, so later splash instances
            // do not overwrite it.
            if (LaunchTimer.getColdStartTime() == 0L) {
                LaunchTimer.setColdStartTime(System.currentTimeMillis());
            }
            CommonUtils2.setTranslucentStatusBar(this);
        } else {
            CommonUtils2.setStatusBarColor2(this, R.color.color_status_bar);
        }
        mIsLandScape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // For trackable activities without a login, the guide screen is opened and this activity
        // finishes. The early return skips initView, keyboard-notifier creation and edgeToEdge.
        if (AppHelper.getInstance().isTrackable(this)) {
            LoginServer loginServer = LoginServer.getInstance();
            if (!loginServer.isLogin()) {
                Logger2.warn(TAG, "trace baseActivity forceRelogin activity="
                        + getClass().getSimpleName()
                        + ", top=" + (AppHelper.getInstance().getCurrentActivity() == null ? "null"
                                : AppHelper.getInstance().getCurrentActivity().getClass().getSimpleName())
                        + ", stack=" + Log.getStackTraceString(new Throwable()));
                RegisterLoginGuideActivity.start(this);
                finish();
                return;
            }
        }

        // initView runs only after the content view and uiView exist, and edgeToEdge runs last,
        // after mRootView is set.
        initView();
        mKeyboardNotifier = createKeyboardNotifier();
        edgeToEdge();
    }

    /**
     * 返回布局ID
     *
     * @return 布局ID
     */
    public abstract int getLayoutId();

    @Override
    public void onDestroy() {
        // uiView is used without a null check here because onCreate always assigns it. It is
        // nulled only after super.onDestroy, which turns the later show and hide calls into
        // no-ops.
        uiView.dismissLoading();
        enableOrientationEvent(false);
        super.onDestroy();
        uiView = null;
    }

    /**
     * 处理错误
     *
     * @param errorInfo 错误实体
     */
    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    /**
     * 初始化界面View
     */
    public abstract void initView();

    /**
     * 使用与下层Activity相同的屏幕方向
     */
    public void setBehind() {
        // The activity takes the same orientation as the activity directly beneath it in the
        // stack.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
    }

    /**
     * 设置View是否可用，并调整透明度
     *
     * @param view   目标View
     * @param enable 是否启用
     */
    public void setEnable(View view, boolean enable) {
        if (view != null) {
            view.setEnabled(enable);
            // A disabled view is drawn at 40% opacity, and an enabled view at full opacity.
            view.setAlpha(enable ? 1f : 0.4f);
        }
    }

    /**
     * 设置强制横屏
     */
    public void setForceLandscape() {
        mForceLandscape = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 设置强制竖屏
     */
    public void setForcePortrait() {
        mForcePortrait = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 显示 Loading 框
     */
    public void showLoading() {
        if (uiView != null) {
            uiView.showLoading();
        }
    }

    /**
     * 显示错误提示
     *
     * @param errorInfo 错误对象
     */
    public void showError(ErrorInfo errorInfo) {
        if (errorInfo != null && uiView != null) {
            uiView.showError(errorInfo);
        }
    }

    /**
     * 显示错误提示
     *
     * @param errorInfo 错误对象
     */
    public void showError(ErrorInfo errorInfo, boolean closeActivityOnDismiss) {
        // closeActivityOnDismiss is passed to the dialog, which decides whether dismissing it also
        // closes the activity.
        if (errorInfo != null && uiView != null) {
            uiView.showErrorDialog(errorInfo, closeActivityOnDismiss);
        }
    }

    /**
     * 显示Toast提示
     *
     * @param text 字符串
     */
    public void showOSCVGToast(String text) {
        if (text != null && uiView != null) {
            uiView.showToast(text);
        }
    }

    /**
     * 显示Toast提示
     *
     * @param errorInfo 错误对象
     */
    public void showOSCVGToast(ErrorInfo errorInfo) {
        if (errorInfo != null && uiView != null) {
            // Only the error message text is shown, as an error-style toast.
            uiView.showErrorToast(errorInfo.getErrorMessage());
        }
    }

    /**
     * 展示成功信息
     *
     * @param text 字符串
     */
    public void showSuccess(String text) {
        if (text != null && uiView != null) {
            uiView.showMessageToast(text);
        }
    }

    /**
     * 显示错误提示
     *
     * @param text 文本
     */
    public void showSweetError(String text) {
        if (text != null && uiView != null) {
            uiView.showErrorToast(text);
        }
    }
}
