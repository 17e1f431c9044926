/*
 * Collects details from an installer whose company profile is not yet complete and submits them
 * through CompanyPresenter. init turns the title bar into a logout action and finds the inputs;
 * adjustTitlePadding then binds the clicks and builds the rule for enabling the OK button, and
 * initPresenter attaches the presenter. OK is enabled only when nine required inputs are non-empty
 * and a logo path is set. The first condition comes from an RxJava combineLatest subscription
 * stored in companyInfoValid; the second comes from onActivityResult after the image picker
 * returns. On a successful save the cached installer is marked as improved and the screen
 * finishes, while back, logout and re-login all start LoginActivity.
 */
package hik.business.os.convergence.me.company.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.CompanyInfoBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.LoginActivity;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.login.model.InstallerEntity;
import hik.business.os.convergence.me.company.contract.CompanyContract.CompanyInfoView;
import hik.business.os.convergence.me.company.presenter.CompanyPresenter;
import hik.business.os.convergence.permission.PermissionUtils;
import hik.business.os.convergence.site.create.constant.PHONE_CODE_INDEX;
import hik.business.os.convergence.utils.ErrorCodeUtils;
import hik.business.os.convergence.utils.FileDeleteUtils;
import hik.business.os.convergence.utils.ToastUtils;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.dialog.CommonDialog;
import hik.common.os.hcc.imageloader.HccImageLoader;
import hik.common.os.hcc.imageloader.core.HccImageOptions;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PerfectCompanyInfoActivity extends BaseMvpActivity<CompanyPresenter>
        implements  View.OnClickListener, CompanyInfoView {
    private ClearEditText companyNameInput;
    private ClearEditText phoneInput;
    private ClearEditText emailInput;
    private ClearEditText streetAddressInput;
    private ClearEditText communityAddressInput;
    private ClearEditText cityInput;
    private ClearEditText stateInput;
    private ClearEditText zipCodeInput;
    private ClearEditText licenseNumberInput;
    private ClearEditText vatNumberInput;
    private ImageView logoImage;
    /**
     * Path resolved from the picked image's URI. It stays null until the picker returns, and
     * together with companyInfoValid it decides whether OK is enabled.
     */
    private String logoPath = null;
    private ClearEditText websiteInput;
    private ClearEditText descriptionInput;
    private TextView descriptionLimitText;
    private TextView loginAgainText;
    private TextView logoutText;

    private Button okButton;
    private Disposable submitSubscription;
    /**
     * Latest result of the required-fields check. It stays false until every observed input has
     * emitted at least once.
     */
    private boolean companyInfoValid = false;
    /**
     * Requests the storage permission group; the logo picker opens only once all of it is granted.
     */
    private PermissionUtils permissionUtils = PermissionUtils.newInstance(new String[]{"android.permission-group.STORAGE"});

    private final int shortLimit = 300;
    /**
     * Maximum description length as measured by getByteLength. The counter label shows what
     * remains, zero-padded to three digits.
     */
    private final int descriptionLimit = 450;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Description text captured just before each edit, so that an edit that pushes the length over
     * the limit can be undone.
     */
    private String lastDescriptionText = "";

    @Override public void onClick(View view) {
        if (view == okButton) {
            // Objects.requireNonNull turns a null Editable into a NullPointerException, and every
            // value is trimmed before use.
            String inputCompanyName =
                    Objects.requireNonNull(companyNameInput.getText()).toString().trim();
            String inputPhone = Objects.requireNonNull(phoneInput.getText()).toString().trim();
            String inputEmail = Objects.requireNonNull(emailInput.getText()).toString().trim();
            String inputStreetAddress =
                    Objects.requireNonNull(streetAddressInput.getText()).toString().trim();
            String inputCommunityAddress =
                    Objects.requireNonNull(communityAddressInput.getText()).toString().trim();
            String inputCity = Objects.requireNonNull(cityInput.getText()).toString().trim();
            String inputState = Objects.requireNonNull(stateInput.getText()).toString().trim();
            String inputZipCode =
                    Objects.requireNonNull(zipCodeInput.getText()).toString().trim();
            String inputLicense =
                    Objects.requireNonNull(licenseNumberInput.getText()).toString().trim();
            String inputVat = Objects.requireNonNull(vatNumberInput.getText()).toString().trim();
            String inputDescription = Objects.requireNonNull(descriptionInput.getText()).toString().trim();
            String inputWebsite = Objects.requireNonNull(websiteInput.getText()).toString().trim();
            // Only the email format is checked here. Whether the other required fields are present
            // is enforced by the button's enabled state, which tests the untrimmed text.
            // Description and website are sent as typed, possibly empty.
            if (!ErrorCodeUtils.isValidEmail(inputEmail)) {
                showErrorToast(getString(R.string.kOSCVGInvalidEmail));
                return;
            }

            // The phone is prefixed with the login country's code: for an index of 7 and a value
            // of "+44", phone 12345 becomes "7-44-12345", with substring(1) dropping the value's
            // first character. If the country code has no entry, phoneArea stays empty and the
            // typed number is not sent at all.
            PHONE_CODE_INDEX phoneCodeIndex = PHONE_CODE_INDEX.getDescription(LoginManager.getInstance().getCountryCode());
            String phoneArea = "";
            if (null != phoneCodeIndex) {
                phoneArea = phoneCodeIndex.getIndex() + "-"
                        + phoneCodeIndex.getValue().substring(1)
                        + "-" + inputPhone;
            }

            // The outcome arrives later through onSaveSuccess or onError.
            presenter.saveCompanyInfo(inputEmail,
                    logoPath,
                    inputCompanyName,
                    phoneArea,
                    0,
                    inputZipCode,
                    inputLicense,
                    inputVat,
                    inputState,
                    inputCity,
                    inputStreetAddress,
                    inputCommunityAddress,
                    inputWebsite,
                    inputDescription);

            // Logged as soon as the request is issued, before its outcome is known.
            FlurryReporter.logEvent(FlurryAnalysisEnum.COMPANY_INFO_COMPLETE_FUNCTION);
        } else if (view == logoutText) {
            // Both branches start LoginActivity without calling finish here; they differ only in
            // the presenter call.
            presenter.logout();
            LoginActivity.start(this);
        } else if (view == loginAgainText) {
            presenter.reLogin();
            LoginActivity.start(this);
        } else if (view == logoImage) {
            // The picker result comes back to onActivityResult under request code 100. Without the
            // permission, the request is made first, and a grant clicks the logo again to reach
            // this branch.
            if (permissionUtils.hasAllPermissions()) {
                Intent intent =
                        new Intent("android.intent.action.PICK", null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 100);
            } else {
                requestStoragePermission();
            }
        }
    }

    @Override public void onBackPressed() {
        // back to loginActivity
        logoutText.performClick();
    }

    @Override public int getLayoutId() {
        return R.layout.activity_perfect_company_info;
    }

    @Override public void init() {
        createLoadingDialog();

        loginAgainText = findViewById(R.id.login_again_tv);
        companyNameInput = (ClearEditText) findViewById(R.id.perfect_company_name);
        phoneInput = (ClearEditText) findViewById(R.id.perfect_company_phone);
        emailInput = (ClearEditText) findViewById(R.id.perfect_company_email);
        streetAddressInput =
                (ClearEditText) findViewById(R.id.perfect_company_streets_address);
        communityAddressInput =
                (ClearEditText) findViewById(R.id.perfect_company_community_address);
        cityInput = (ClearEditText) findViewById(R.id.perfect_company_city);
        stateInput = (ClearEditText) findViewById(R.id.perfect_company_state);
        zipCodeInput = (ClearEditText) findViewById(R.id.perfect_company_zip_code);
        licenseNumberInput =
                (ClearEditText) findViewById(R.id.perfect_company_license_number);
        vatNumberInput =
                (ClearEditText) findViewById(R.id.perfect_company_vat_number);
        logoImage = (ImageView) findViewById(R.id.perfect_company_logo_info_iv);
        websiteInput = (ClearEditText) findViewById(R.id.perfect_company_website);
        descriptionInput =
                (ClearEditText) findViewById(R.id.perfect_company_description);
        descriptionLimitText = findViewById(R.id.company_description_limit);
        // Before anything is typed, the label shows the full allowance, "450". "%03d" pads smaller
        // counts, so 5 remaining shows as "005".
        descriptionLimitText.setText(String.format(Locale.ENGLISH, "%03d", descriptionLimit));
        okButton = (Button) findViewById(R.id.ok_button);
        // Must come after the findViewById calls above, because it attaches listeners to these
        // views and to logoutText, which createLoadingDialog sets up.
        adjustTitlePadding();
        initPresenter();
    }

    private void createLoadingDialog() {
        // Configures the shared title bar: it sets the title, hides the back arrow and turns the
        // right-hand text into the logout button. That button is stored in logoutText for onClick
        // and onBackPressed.
        RelativeLayout titleLayout = findViewById(R.id.title_layout);
        TextView titleText =
                (TextView) titleLayout.findViewById(R.id.hi_portal_title_text);
        titleText.setText(R.string.kOSCVGFillCompanyInfoTitle);
        View backBtn = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        backBtn.setVisibility(View.GONE);
        logoutText = ((TextView) titleLayout.findViewById(R.id.title_right_text));
        logoutText.setVisibility(View.VISIBLE);
        logoutText.setText(R.string.kOSCVGLoggedOut);
        logoutText.setTextColor(getResources().getColor(R.color.form_text_color));
    }

    private void initPresenter() {
        presenter = new CompanyPresenter();
        // attachView lets the presenter's results reach onSaveSuccess and onError; onDestroy
        // detaches it.
        presenter.attachView(this);
    }

    public void adjustTitlePadding() {
        okButton.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        loginAgainText.setOnClickListener(this);
        logoImage.setOnClickListener(this);
        List<Observable<CharSequence>> observableList = new ArrayList<>(10);
        // One observable per required input, each from com.a.a.a.a.a. websiteInput and
        // descriptionInput are also left out, so neither can block the button.
        observableList.add(com.a.a.a.a.a(companyNameInput));
        observableList.add(com.a.a.a.a.a(phoneInput));
        observableList.add(com.a.a.a.a.a(emailInput));
        observableList.add(com.a.a.a.a.a(streetAddressInput));
        observableList.add(com.a.a.a.a.a(communityAddressInput));
        observableList.add(com.a.a.a.a.a(cityInput));
        // state is not part of the check
        observableList.add(com.a.a.a.a.a(zipCodeInput));
        observableList.add(com.a.a.a.a.a(licenseNumberInput));
        observableList.add(com.a.a.a.a.a(vatNumberInput));
        submitSubscription =
                Observable.combineLatest(observableList, new Function<Object[], Boolean>() {
                    @Override public Boolean apply(Object[] objects) throws Exception {
                        for (Object object : objects) {
                            if (object == null) {
                                return false;
                            }
                            String temp = object.toString();
                            if (TextUtils.isEmpty(temp)) {
                                return false;
                            }
                        }
                        return true;
                    }
                }).subscribe(new Consumer<Boolean>() {
                    @Override public void accept(Boolean valid) throws Exception {
                        companyInfoValid = valid;
                        // Same rule as in onActivityResult: OK needs both a non-empty logoPath and
                        // valid fields, so whichever side changes rechecks the other's state.
                        if (!TextUtils.isEmpty(logoPath) && companyInfoValid) {
                            okButton.setEnabled(true);
                        } else {
                            okButton.setEnabled(false);
                        }
                    }
                });

        descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int start, int count,
                    int after) {
                lastDescriptionText = charSequence.toString();
            }

            @Override public void onTextChanged(CharSequence charSequence, int start, int before,
                    int count) {
            }

            @Override public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // An edit that exceeds the limit is undone by restoring the pre-edit text, and the
                // caret returns to its old position, clamped to the restored length. setText fires
                // this watcher again with the restored text, which fits, so that nested pass
                // refreshes the counter.
                if (getByteLength(text) > descriptionLimit) {
                    int selectionStart = descriptionInput.getSelectionStart();
                    descriptionInput.setText(lastDescriptionText);
                    Editable newEditable = descriptionInput.getText();
                    int newLength =
                            newEditable.length() < selectionStart ? newEditable.length() : selectionStart;
                    descriptionInput.setSelection(newLength);
                    ToastUtils.showToast(PerfectCompanyInfoActivity.this,
                            getString(R.string.kOSCVGCharAlreadyToUpperLimit));
                } else {
                    // For example, typing "abc" gives a length of 3, and the counter shows "447".
                    descriptionLimitText.setText(String.format(Locale.ENGLISH,
                            "%03d",
                            descriptionLimit - getByteLength(text)));
                }
            }
        });
    }

    private int getByteLength(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        // ISO-8859-1 writes one byte per encoded character and replaces characters it cannot
        // represent, so this measure follows the character count rather than the UTF-8 size.
        return str.getBytes(StandardCharsets.ISO_8859_1).length;
    }

    @Override public void onSaveSuccess(CompanyInfoBean companyInfoBean) {
        // Flags the cached installer as having complete company info; the returned bean is not
        // used here. With no cached installer, only the toast and finish happen.
        InstallerEntity installerEntity = LoginManager.getInstance().getInstallerEntity();
        if (installerEntity != null) {
            installerEntity.setCompanyInfoImproved(true);
        }
        ToastUtils.showToastRes(this, R.string.kOSCVGEditSuccess);
        finish();
    }

    @Override public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Override protected void onDestroy() {
        // The combineLatest subscription refers to this activity's views, so it is disposed before
        // the presenter is detached and the activity is torn down.
        if (submitSubscription != null && !submitSubscription.isDisposed()) {
            submitSubscription.dispose();
        }
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Used as the rationale listener: it shows nothing and answers true at once, so the permission
     * request goes ahead directly.
     */
    private static void allowPermissionRequest(
            PermissionUtils.RationaleListener.RationaleResultCallback callback) {
        // 直接继续申请权限
        callback.onRationaleResult(true);
    }

    private void requestStoragePermission() {
        permissionUtils.setRationaleListener(PerfectCompanyInfoActivity::allowPermissionRequest)
                .setFullCallback(new PermissionUtils.PermissionCallback() {
                    @Override public void onGranted(List<String> granted) {
                        logoImage.performClick();
                    }

                    @Override public void onDenied(List<String> granted, List<String> deniedForever) {
                        // Nothing happens when both lists are empty. Otherwise the settings dialog
                        // appears after a 300 ms delay on the main thread; cancelling it closes
                        // this activity, and confirming opens the app's system settings.
                        if (granted.isEmpty() && deniedForever.isEmpty()) {
                            return;
                        }
                        mainHandler.postDelayed(this::showSettingsDialog, 300L);
                    }

                    private void showSettingsDialog() {
                        new CommonDialog.Builder().setContent(getString(R.string.kOSCVGOpenPermissionSetting))
                                .setButtonText(getString(R.string.kOSCVGOK))
                                .setCancelable(true)
                                .setConfirmListener(this::openSettings)
                                .setCancelListener(this::onCancelled)
                                .build()
                                .show(getSupportFragmentManager(), "");
                    }

                    private void openSettings(CommonDialog dialog) {
                        PermissionUtils.openAppSettings();
                    }

                    private void onCancelled(DialogInterface dialog) {
                        finish();
                    }
                })
                .request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Continues only for a successful pick under request code 100 that carries data; a
        // cancelled picker leaves logoPath and the button unchanged.
        if (requestCode != 100 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri fileUri = data.getData();
        if (fileUri == null) {
            return;
        }
        // The logo path stays as returned even if empty; the preview updates only for a non-empty
        // path, and an empty path disables the button.
        logoPath = FileDeleteUtils.getPathFromUri(this, fileUri);

        if (!TextUtils.isEmpty(logoPath)) {
            // The preview is loaded with both memory and disk caching turned off.
            HccImageLoader.getInstance()
                    .loadImage(logoPath, logoImage, new HccImageOptions.Builder().centerCrop()
                            .centerInside()
                            .cacheOnDisk(false)
                            .cacheInMemory(false)
                            .build());
            if (companyInfoValid) {
                okButton.setEnabled(true);
            } else {
                okButton.setEnabled(false);
            }
        } else {
            okButton.setEnabled(false);
        }
    }
}
