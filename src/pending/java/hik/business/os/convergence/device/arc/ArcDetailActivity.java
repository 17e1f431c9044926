/*
 * Shows the details of an Arc center (logo, name, web address, contacts, country, address) for a
 * site and lets the user link it to the site or remove the link. init attaches the presenter and
 * finds the views, then reads the model, site ID and relation flag from the Intent. It draws any
 * model that was passed at once and asks the presenter for fresh data; presenter callbacks redraw
 * the page or close it with RESULT_OK. Linking and removing are both refused with a dialog while
 * SiteDetailActivity's current site is in a transfer state. Each phone number and the email become
 * tappable rows that open a popup to call, send mail or copy.
 */
package hik.business.os.convergence.device.arc;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.constant.SiteTransferState;
import hik.business.os.convergence.device.arc.contract.view.ArcDetailView;
import hik.business.os.convergence.device.arc.presenter.ArcPresenter;
import hik.business.os.convergence.device.arc.model.ArcModel;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.permission.PermissionUtils;
import hik.business.os.convergence.site.detail.SiteDetailActivity;
import hik.business.os.convergence.utils.JsonUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.ScreenUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.OptionPopupWindow;
import hik.business.os.convergence.widget.dialog.CommonDialog;
import hik.common.os.hcc.imageloader.HccImageLoader;
import hik.common.os.hcc.imageloader.core.HccImageOptions;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArcDetailActivity extends BaseMvpActivity<ArcPresenter> implements ArcDetailView {

    private ImageView logoImageView;
    private TextView nameTextView; // 企业名称
    private TextView webUrlTextView; // 网址
    private LinearLayout contractLayout; //企业联系方式
    private TextView countryTextView;
    private TextView addressTextView; // 地址
    private TextView authorizeTextView;
    private TextView revokeTextView;

    /**
     * Both popups are built once in readIntentData and reused. Option index 0 is the action and
     * index 1 is copy, matching the order of the list passed in.
     */
    private OptionPopupWindow<String> callChoicePopup; //选择打电话还是复制
    private OptionPopupWindow<String> mailChoicePopup; //选择发邮件还是复制

    /**
     * Point at the contact row tapped last, set by showPhoneMenu and showEmailMenu, so the popup
     * callbacks know which number or address to use.
     */
    private TextView phoneTextView;
    private TextView emailTextView;

    /**
     * Starts as the Intent extra and is replaced by the presenter result; authorizing reads its
     * ID.
     */
    private ArcModel arcModel;
    private String siteId;

    private PermissionUtils permissionUtils =
            PermissionUtils.newInstance(new String[]{"android.permission-group.PHONE"});
    /**
     * Main-looper handler, used only to post the settings dialog after a denial.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayoutId() {
        return R.layout.activity_arc_detail;
    }

    @Override
    public void init() {
        presenter = new ArcPresenter();
        presenter.attachView(this);
        setupTitleBar();
        initViews();
        readIntentData();
        bindClickListeners();
    }

    private void setupTitleBar() {
        RelativeLayout titleLayout = findViewById(R.id.titleLayout);
        TextView textView = titleLayout.findViewById(R.id.hi_portal_title_text);
        textView.setText(getString(R.string.kOSCVGArcCenter));
        ImageView imageView =
                titleLayout.findViewById(R.id.hi_portal_title_left_image);
        imageView.setOnClickListener(this::onBackClicked);
    }

    private void initViews() {
        logoImageView = findViewById(R.id.logoIv);
        nameTextView = findViewById(R.id.nameTv);
        webUrlTextView = findViewById(R.id.webUrlTv);
        contractLayout = findViewById(R.id.contractLayout);
        countryTextView = findViewById(R.id.countryTv);
        addressTextView = findViewById(R.id.addressTv);
        authorizeTextView = findViewById(R.id.authorizeTv);
        revokeTextView = findViewById(R.id.revokeTv);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void bindClickListeners() {
        authorizeTextView.setOnClickListener(this::onAuthorizeClicked);
        revokeTextView.setOnClickListener(this::onRevokeClicked);
        webUrlTextView.setOnClickListener(this::openWebUrl);
    }

    private void onAuthorizeClicked(View view) {
        // While the site is transferring, only a dialog and an analytics result are produced, and
        // the presenter is not called. Otherwise the shown model's ID is sent, so arcModel must be
        // non-null at this point.
        if (SiteDetailActivity.currentSite != null && SiteTransferState
                .isValidTransferState(SiteDetailActivity.currentSite.getSiteTransferState())) {
            new CommonDialog.Builder()
                    .setTitleType(1)
                    .setContentType(0)
                    .setContent(getString(R.string.kOSCVGSiteTransferingNotSupportArc))
                    .setButtonText(getString(R.string.kOSCVGOK))
                    .setConfirmListener(dialog -> doNothing(dialog))
                    .setCancelable(true)
                    .build()
                    .show(getSupportFragmentManager(), "");

            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
            map.put(FlurryAnalysisEnum.INFO,
                    FlurryAnalysisEnum.SITE_TRANSFERRING_NOT_SUPPORT_ARC);
            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.ENABLE_ARC_SERVICE_CENTER_RESULT,
                    map);
            return;
        }
        FlurryReporter.logEvent(FlurryAnalysisEnum.ENABLE_ARC_SERVICE_CENTER_FUNCTION);
        presenter.authorizeArc(siteId, arcModel.getARCID());
    }

    private void onRevokeClicked(View view) {
        // Same transfer guard as authorizing. Outside a transfer a confirmation dialog comes
        // first, and only its confirm button revokes.
        if (SiteDetailActivity.currentSite != null && SiteTransferState
                .isValidTransferState(SiteDetailActivity.currentSite.getSiteTransferState())) {
            new CommonDialog.Builder()
                    .setTitleType(1)
                    .setContentType(0)
                    .setContent(getString(R.string.kOSCVGSiteTransferingNotSupportArc))
                    .setButtonText(getString(R.string.kOSCVGOK))
                    .setConfirmListener(dialog -> dismissDialog(dialog))
                    .setCancelable(true)
                    .build()
                    .show(getSupportFragmentManager(), "");

            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
            map.put(FlurryAnalysisEnum.INFO,
                    FlurryAnalysisEnum.SITE_TRANSFERRING_NOT_SUPPORT_ARC);
            FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DISABLE_ARC_SERVICE_CENTER_RESULT,
                    map);
            return;
        }
        new CommonDialog.Builder()
                .setTitleType(1)
                .setContentType(0)
                .setContent(getString(R.string.kOSCVGMakeSureToRemoveArcService))
                .setButtonText(getString(R.string.kOSCVGOK))
                .setConfirmListener(dialog -> onRevokeConfirmed(dialog))
                .setCancelable(true)
                .build()
                .show(getSupportFragmentManager(), "");
    }

    /**
     * Reached only from the confirm button of the removal dialog.
     */
    private void onRevokeConfirmed(CommonDialog dialog) {
        FlurryReporter.logEvent(FlurryAnalysisEnum.DISABLE_ARC_SERVICE_CENTER_FUNCTION);
        presenter.revokeArc(siteId);
    }

    private void openWebUrl(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            String url = webUrlTextView.getText().toString();
            intent.setData(Uri.parse(
                    url.startsWith("https://") || url.startsWith("http://") ? url : "https://"
                            + url));
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.log("ArcDetailActivity", JsonUtils.toJsonWithEngine(e));
        }
    }

    private void callPhone(View view) {
        // The rationale is accepted without asking the user. On grant, clicking the passed row
        // reopens its phone menu so the user can choose Call again. If both denial lists are
        // empty, nothing is shown; otherwise a settings dialog is posted 300 ms later, and
        // cancelling it closes this screen.
        permissionUtils.setRationaleListener(shouldCallback -> shouldCallback.onRationaleResult(true))
                .setFullCallback(new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        view.performClick();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsNotRequested) {
                        if (permissionsDenied.isEmpty() && permissionsNotRequested.isEmpty()) {
                            return;
                        }
                        handler.postDelayed(() -> {
                            new CommonDialog.Builder()
                                    .setContent(getString(R.string.kOSCVGOpenPermissionSetting))
                                    .setButtonText(getString(R.string.kOSCVGOK))
                                    .setCancelable(true)
                                    .setConfirmListener(dialog -> PermissionUtils.openAppSettings())
                                    .setCancelListener(di -> finish())
                                    .build()
                                    .show(getSupportFragmentManager(), "");
                        }, 300);
                    }
                }).request();
    }

    /**
     * Empty confirm listeners for the transfer-blocked dialogs; they add no action of their own.
     */
    private static void doNothing(CommonDialog dialog) {
    }

    private static void dismissDialog(CommonDialog dialog) {
    }

    private void readIntentData() {
        // A missing Intent leaves arcModel and siteId null, so refreshArcInfo draws nothing and
        // loadArcInfo gets a null ID.
        Intent intent = getIntent();
        if (intent != null) {
            arcModel = (ArcModel) intent.getSerializableExtra("arc_info");
            siteId = intent.getStringExtra("site_id");
            // The relation flag decides which of revoke and authorize is visible until loadArcInfo
            // answers.
            if (intent.getBooleanExtra("arc_relate", false)) {
                revokeTextView.setVisibility(View.VISIBLE);
                authorizeTextView.setVisibility(View.GONE);
            } else {
                revokeTextView.setVisibility(View.GONE);
                authorizeTextView.setVisibility(View.VISIBLE);
            }
        }
        //初始化电话或邮箱的操作菜单
        callChoicePopup = new OptionPopupWindow<>(this, this::onCallChoice,
                getString(R.string.kOSCVGPleaseChoose),
                Arrays.asList(getString(R.string.kOSCVGCall),
                        getString(R.string.kOSCVGCopy)));

        mailChoicePopup = new OptionPopupWindow<>(this, this::onMailChoice,
                getString(R.string.kOSCVGPleaseChoose),
                Arrays.asList(getString(R.string.kOSCVGSendEmail),
                        getString(R.string.kOSCVGCopy)));

        // Draws the model from the Intent right away, before the presenter's answer replaces it.
        refreshArcInfo();
        //请求arc信息
        presenter.loadArcInfo(siteId, arcModel == null ? null : arcModel.getARCID());
    }

    private void onCallChoice(int index) {
        // ACTION_CALL dials directly and needs the phone permission. Without it, the permission
        // flow runs instead and the call waits for a second choice.
        if (index == 0) { //call
            if (permissionUtils.hasAllPermissions()) {
                Intent intentCall = new Intent(Intent.ACTION_CALL);
                intentCall.setData(Uri.parse("tel:" + phoneTextView.getText()));
                startActivity(intentCall);
            } else {
                callPhone(phoneTextView);
            }
        } else if (index == 1) { //copy
            // The copy branch needs no permission; it copies the row's displayed text.
            ClipboardManager clipboardManager =
                    (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(
                    ClipData.newPlainText("text", phoneTextView.getText()));
            ToastUtils.showToast(this, R.string.kOSCVGCopySuccessfully);
        }
    }

    private void onMailChoice(int index) {
        if (index == 0) { //send email
            // The mailto: scheme with ACTION_SENDTO limits handlers to mail apps. The address goes
            // in EXTRA_EMAIL, and a toast is shown when no app resolves the Intent.
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailTextView.getText().toString()});
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.putExtra(Intent.EXTRA_TEXT, "");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                ToastUtils.showToast(this, "未找到邮箱客户端");
            }
        } else if (index == 1) { //copy
            ClipboardManager clipboardManager =
                    (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(
                    ClipData.newPlainText("text", emailTextView.getText()));
            ToastUtils.showToast(this, R.string.kOSCVGCopySuccessfully);
        }
    }

    private void showContactItems() {
        // Cleared first so that each refresh rebuilds the rows rather than adding to old ones.
        // Null or empty phone numbers are skipped, and the email row comes after all phone rows;
        // for example, phones ["123", "", "456"] plus an email give three rows.
        contractLayout.removeAllViews();
        if (arcModel != null) {
            if (arcModel.getTelephone() != null) {
                for (String phone : arcModel.getTelephone()) {
                    if (!TextUtils.isEmpty(phone)) {
                        View itemView = LayoutInflater.from(this)
                                .inflate(R.layout.item_arc_info_contract, contractLayout,
                                        false);
                        TextView contractTv = itemView.findViewById(R.id.contractTv);
                        contractTv.setText(phone);
                        contractTv.setOnClickListener(
                                v -> showPhoneMenu(contractTv, v));
                        contractLayout.addView(itemView);
                    }
                }
            }
            String email = arcModel.getEmail();
            if (!TextUtils.isEmpty(email)) {
                View itemView = LayoutInflater.from(this)
                        .inflate(R.layout.item_arc_info_contract, contractLayout, false);
                TextView contractTv = itemView.findViewById(R.id.contractTv);
                contractTv.setText(email);
                contractTv.setOnClickListener(v -> showEmailMenu(contractTv, v));
                contractLayout.addView(itemView);
            }
        }
    }

    private void showPhoneMenu(TextView textView, View view) {
        // The tapped row is stored before the popup shows, because onCallChoice reads
        // phoneTextView. The popup sits at the bottom of the root view, raised by the navigation
        // bar height, and its selected position is reset to -1 before each show.
        phoneTextView = textView;
        callChoicePopup.setSelectedPosition(-1);
        callChoicePopup.showAtLocation(getRootView(), Gravity.BOTTOM, 0,
                ScreenUtils.getNavigationBarHeight(this));
    }

    private void showEmailMenu(TextView textView, View view) {
        // Same steps as the phone menu; onMailChoice reads emailTextView.
        emailTextView = textView;
        mailChoicePopup.setSelectedPosition(-1);
        mailChoicePopup.showAtLocation(getRootView(), Gravity.BOTTOM, 0,
                ScreenUtils.getNavigationBarHeight(this));
    }

    private void refreshArcInfo() {
        // Without both a site ID and a model, nothing is drawn and the layout keeps its defaults.
        if (siteId == null || arcModel == null) {
            return;
        }

        // The logo is cached in memory only, not on disk. The default Arc logo is shown while
        // loading, for an empty URI and on failure.
        HccImageLoader.getInstance().loadImage(arcModel.getCompanyLogo(), logoImageView,
                new HccImageOptions.Builder().centerCrop().centerInside()
                        .cacheOnDisk(false).cacheInMemory(true).showImageOnLoading(
                        R.drawable.ic_logo_arc).showImageForEmptyUri(
                        R.drawable.ic_logo_arc).showImageOnFail(
                        R.drawable.ic_logo_arc).build());

        nameTextView.setText(arcModel.getCompanyName());
        webUrlTextView.setText(arcModel.getWebAddress());
        showContactItems();
        countryTextView.setText(arcModel.getCountry());
        addressTextView.setText(arcModel.getAddress());
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Errors are only shown; the buttons and the displayed model keep their current state.
        showError(errorInfo);
    }

    @Override
    public void onArcInfoLoaded(boolean success, ArcModel arcModel) {
        // Success marks the center as linked and swaps in the loaded model. Failure only shows the
        // authorize button and keeps the earlier model and its display.
        if (success) {
            revokeTextView.setVisibility(View.VISIBLE);
            authorizeTextView.setVisibility(View.GONE);
            this.arcModel = arcModel;
            refreshArcInfo();
        } else {
            revokeTextView.setVisibility(View.GONE);
            authorizeTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAuthorizeSuccess() {
        Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
        map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ON_SUCCESS);
        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.ENABLE_ARC_SERVICE_CENTER_RESULT,
                map);
        showSuccessToast(getString(R.string.kOSCVGAuthorizeSuccess));
        revokeTextView.setVisibility(View.VISIBLE);
        authorizeTextView.setVisibility(View.GONE);
        // Records the newly linked ID in ConvergenceManager before reporting RESULT_OK to the
        // caller and closing.
        ConvergenceManager.getInstance().updateArcId(arcModel.getARCID());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRevokeSuccess() {
        Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
        map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ON_SUCCESS);
        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.DISABLE_ARC_SERVICE_CENTER_RESULT,
                map);
        showSuccessToast(getString(R.string.kOSCVGRevokeSuccess));
        // Unlike authorizing, this path updates no global ID before closing.
        revokeTextView.setVisibility(View.GONE);
        authorizeTextView.setVisibility(View.VISIBLE);
        setResult(RESULT_OK);
        finish();
    }
}
