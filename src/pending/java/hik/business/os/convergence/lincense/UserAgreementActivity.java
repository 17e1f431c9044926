/*
 * Shows a user agreement screen that blocks the back key and waits for a choice. Agreeing saves
 * the agreement status, then opens either login or area selection, depending on whether the stored
 * phone-code index resolves to a code. Disagreeing only shows a toast, so the screen stays open.
 * The service terms link opens a web page built from the cached cloud base URL.
 */
package hik.business.os.convergence.lincense;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.settings.AppSettings;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.AreaSelectActivity;
import hik.business.os.convergence.login.LoginActivity;
import hik.business.os.convergence.me.about.AboutWebActivity;
import hik.business.os.convergence.site.create.constant.PHONE_CODE_INDEX;
import hik.business.os.convergence.utils.StatusBarUtils;
import hik.business.os.convergence.utils.ToastUtils;

import io.reactivex.disposables.Disposable;

public class UserAgreementActivity extends BaseMvpActivity implements View.OnClickListener {

    private Disposable disposable = null;
    private TextView titleTextView;
    private TextView contentTextView;
    private TextView agreementContentView;
    private Button agreeButton;
    private Button disagreeButton;
    private TextView aboutTermsOfService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before adjustTitlePadding: the listeners are attached to views that init
        // looks up, and the order avoids a NullPointerException.
        init();
        adjustTitlePadding();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_agreement_activity;
    }

    @Override
    public void init() {
        StatusBarUtils.setStatusBarTransparent(this);
        titleTextView = findViewById(R.id.titleTextTv);
        contentTextView = findViewById(R.id.content_text_view);
        agreementContentView = findViewById(R.id.AgreementContent);
        // Lets the content text scroll inside its own bounds instead of needing an enclosing
        // ScrollView.
        contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        disagreeButton = findViewById(R.id.disagree_button);
        aboutTermsOfService = findViewById(R.id.aboutTermsOfService);
        agreeButton = findViewById(R.id.agree_button);
    }

    // 为按钮和服务条款链接注册点击监听
    public void adjustTitlePadding() {
        disagreeButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        aboutTermsOfService.setOnClickListener(this);
    }

    @Override
    public void onError(final ErrorInfo errorInfo) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposes only a live subscription, so a null or already disposed one is skipped.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void openWebPage(String title, String url) {
        AboutWebActivity.start(this, title, url);
    }


    /**
     * Returns a constant string and touches no instance state.
     */
    public static String createLoadingDialog() {
        return "UserAgreementActivity";
    }

    @Override
    public void onBackPressed() {
        //用户协议界面按返回键不能直接销毁app
    }

    @Override
    public void onClick(View view) {
        // The three checks are separate ifs, but each compares against a different id, so one
        // click runs at most one branch.
        if (view.getId() == R.id.aboutTermsOfService) {
            String title2 = getResources().getString(R.string.kOSCVGLegalTermsAndPrivacyServices);
            // The route fragment is appended to the cached base URL, so a base of "B" gives
            // "B#/statement/service".
            String url2 = CloudRetrofitClient.getInstance().getCacheUrl() + "#/statement/service";
            openWebPage(title2, url2);
            FlurryReporter.report(FlurryAnalysisEnum.INSTALL_APP_VISIT_SERVICE_PRIVACY_FUNCTION);
        }

        // Disagreeing leaves this screen open, and back is ignored, so agreeing is the only way
        // forward.
        if (view.getId() == R.id.disagree_button) {
            String toastMsg = getResources().getString(R.string.kOSCVGWarmPromptTip);
            ToastUtils.show(this, toastMsg);
        }
        if (view.getId() == R.id.agree_button) {
            //跳转到区域码或者登录界面
            AppSettings.getInstance().setAgreementStatus(1);
            // A null result sends the user to area selection. Any resolved code goes straight to
            // login.
            PHONE_CODE_INDEX phoneCode = PHONE_CODE_INDEX.getFromIndex(AppSettings.getInstance().getPhoneCodeIndex());
            if (phoneCode != null) {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivity(loginIntent);
            } else {
                Intent areaIntent = new Intent(this, AreaSelectActivity.class);
                // Marks this activity as the caller for the area selection screen.
                areaIntent.putExtra("USERAGREEMENT", "UserAgreementActivity");
                startActivity(areaIntent);
            }
            // Finishing removes this screen from the back stack, so it can't be returned to.
            finish();
        }
    }
}
