package hik.business.os.convergence.feature.me.about;

import io.reactivex.disposables.Disposable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsabex.hui.huiwitch.HUISwitch;

import ezpm.about.AboutClickListener;
import ezpm.accountui.ClickActionHandler;
import app.util5.AppHelper;
import app.misc3.ModeDispatcher;
import app.callback6.AccountPrefs;
import app.clicks.dispatch.FragmentDelayedRefreshTask;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.UpdateVersionWaitDialog;
import hik.pm.business.hppfoundation.error.ErrorInfo;

public class AboutActivity extends BaseMvpActivity {
    public static final int defaultFlag = 0;

    public View legalTermsView;
    public View privacyProtectionView;
    public LinearLayout checkNewVersionLayout;

    public UpdateVersionWaitDialog waitDialog;
    /**
     * Main-looper handler used for showWaitDialog's delayed tasks; its queue is cleared in
     * onDestroy.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Disposed in onDestroy when non-null.
     */
    public Disposable disposable;


    /**
     * Static, so callers pass the activity in. It does nothing before initView has created
     * waitDialog. The message is set at once, and the refresh task with mode 10 runs after
     * delayMillis on the main thread unless onDestroy removes it first.
     */
    public static void showWaitDialog(AboutActivity aboutActivity, String tips, long delayMillis) {
        if (aboutActivity.waitDialog != null) {
            aboutActivity.waitDialog.setMessage(tips);
            Runnable runnable = new FragmentDelayedRefreshTask(aboutActivity, 10);
            aboutActivity.handler.postDelayed(runnable, delayMillis);
        }
    }

    /**
     * @return 获取Layout id
     */
    @Override
    public final int getLayoutId() {
        return R.layout.activity_about_layout;
    }

    /**
     * 初始化VIEW
     */
    @Override
    public final void initView() {
        TextView versionTextView = findViewById(R.id.hi_portal_about_version);
        String str = getString(R.string.kkOSCVVersion);
        String version = SystemUtils.getAppVersionName();
        // The text joins the localized label, the app version name and a fixed build suffix.
        versionTextView.setText(str + ": " + version + " build 261123.7");
        legalTermsView = findViewById(R.id.about_legal_terms_and_privacy_services);
        privacyProtectionView = findViewById(R.id.privacy_protection);
        checkNewVersionLayout = findViewById(R.id.check_new_version);
        checkNewVersionLayout.setVisibility(View.VISIBLE);
        TextView aboutCompanyInfoTextView = findViewById(R.id.about_company_info);
        aboutCompanyInfoTextView.setVisibility(View.VISIBLE);
        if (!getString(R.string.oem_hpp_copyright_real).isEmpty()) {
            aboutCompanyInfoTextView.setText(R.string.oem_hpp_copyright_real);
        }

        View mAppIcon = findViewById(R.id.icon);

        mAppIcon.setOnClickListener(new AboutClickListener(this, 0));
        HUISwitch mFlurry = findViewById(R.id.hui_switch);


        // Logging counts as on when the preference is absent. The switch listener, ModeDispatcher
        // mode 8, handles later changes.
        boolean logEnable = AccountPrefs.getInstance().getPreferences().getBoolean("oscvg.flurry.enable", true);
        if (logEnable) {
            mFlurry.setChecked(true);
        } else {
            mFlurry.setChecked(false);
        }

        mFlurry.setOnCheckedChangeListener(new ModeDispatcher(8));
        waitDialog = new UpdateVersionWaitDialog(AboutActivity.this);
        waitDialog.setMessage(getString(R.string.kOSCVGCheckingNewVersion));
        // Neither outside touches nor Back close the dialog; it stays open until dismissed in
        // code.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        //init title bar
        RelativeLayout titleBarLayout = findViewById(R.id.title_bar);
        TextView titleTextView = titleBarLayout.findViewById(R.id.hi_portal_title_text);
        titleTextView.setText(R.string.kOSCVGAbout);
        View rightButton = titleBarLayout.findViewById(R.id.common_title_right_text);
        rightButton.setVisibility(View.GONE);
        ImageView leftButton = titleBarLayout.findViewById(R.id.hi_portal_title_left_image);
        leftButton.setOnClickListener(new AboutClickListener(this, 1));
        legalTermsView.setOnClickListener(new AboutClickListener(this, 2));
        privacyProtectionView.setOnClickListener(new AboutClickListener(this, 3));
        checkNewVersionLayout.setOnClickListener(new ClickActionHandler(this, 12));

        AppHelper.getInstance();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // A null token removes every pending callback and message, so a queued refresh cannot run
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }
}
