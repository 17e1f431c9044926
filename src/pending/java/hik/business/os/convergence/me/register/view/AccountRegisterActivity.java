/*
 * Collects an administrator registration form, keeps the sign-in button enabled only while the
 * form is complete, and passes the values to AccountRegisterPresenter. Country state flows from
 * the country index saved in AppSettings into countryIndex and selectedCountry through
 * refreshCountryState, which also decides whether the verification code is optional and updates
 * its labels. onAreaSelected writes a new choice back to AppSettings, points CloudRetrofitClient
 * at that country's server and copies the country into the phone-code selector. The flags
 * formValid, agreeChecked and verifyCodeRequired are shared by every place that recomputes the
 * button. The view callbacks report errors, show a country-mismatch dialog that can switch country
 * and resubmit, and open the success screen.
 */
package hik.business.os.convergence.me.register.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.CompanyRegisterBean;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.common.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.config.AppSettings;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.AreaListActivity;
import hik.business.os.convergence.me.about.AboutWebActivity;
import hik.business.os.convergence.me.register.contract.AccountRegisterContract.AccountRegisterView;
import hik.business.os.convergence.me.register.presenter.AccountRegisterPresenter;
import hik.business.os.convergence.site.create.constant.PHONE_CODE_INDEX;
import hik.business.os.convergence.utils.CollectionUtils;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.ErrorCodeUtils;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.PasswordLevelUtil;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.RequiredTextView;
import hik.business.os.convergence.widget.bottomdialog.PhoneCodeDialogFragment;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 管理员注册
 */
public class AccountRegisterActivity extends BaseMvpActivity<AccountRegisterPresenter> implements View.OnClickListener, AccountRegisterView, PhoneCodeDialogFragment.Callback {

    /**
     * Both agreement URLs are built once, when the class is first loaded, from the cached base URL
     * at that moment.
     */
    private static final String SERVICE_AGREEMENT_URL = CloudRetrofitClient.getInstance().getCacheUrl()
            + "#/statement/service";//服务协议地址
    private static final String PRIVACY_POLICY_URL = CloudRetrofitClient.getInstance().getCacheUrl()
            + "#/statement/privacy";//隐私协议地址
    private TextView phoneIndexText;
    private ImageView phoneIndexArrow;
    private PhoneCodeDialogFragment phoneCodeDialog;

    private LinearLayout countryRegionLayout;
    private TextView countryRegion;
    private ClearEditText email;
    private ClearEditText password;
    private ClearEditText confirmPassword;
    private ClearEditText firstName;
    private ClearEditText lastName;
    private ClearEditText phone;
    private ClearEditText securityCode;
    private RequiredTextView verifyCodeTips;
    private ImageView subscribeMarketingImage;
    private ImageView agreeServiceAgreementImage;
    private Button signInButton;
    private ImageView backImage;

    /**
     * Button state is always derived from these flags: enabled only if formValid and agreeChecked
     * hold, and, when verifyCodeRequired is true, the security code is non-empty.
     */
    private boolean marketingChecked = false;
    private boolean agreeChecked = false;
    private boolean formValid = false;
    private boolean verifyCodeRequired = true;
    private PHONE_CODE_INDEX selectedPhoneCode = null;

    private PHONE_CODE_INDEX selectedCountry = null;

    private TextView authenticationCodeTip;

    /**
     * -1 means no country chosen yet; the form-validity check rejects the form while this is
     * negative.
     */
    private int countryIndex = -1;
    private int phoneCodeIndex = -1;

    /**
     * Holds the form-validity subscription so onDestroy can stop it.
     */
    private Disposable disposable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_register;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, AccountRegisterActivity.class));
    }

    /**
     * Wiring order matters: initTitleBar must run before bindListeners, because it assigns
     * backImage, which bindListeners registers a click listener on.
     */
    @Override
    public void init() {
        presenter = new AccountRegisterPresenter();
        presenter.attachView(this);
        initTitleBar();

        countryRegionLayout = findViewById(R.id.register_country_region_layout);
        countryRegion = findViewById(R.id.register_country_region);
        email = findViewById(R.id.register_email);
        password = findViewById(R.id.register_password);
        confirmPassword = findViewById(R.id.register_confirm_password);
        firstName = findViewById(R.id.register_first_name);
        lastName = findViewById(R.id.register_last_name);
        phoneIndexText = findViewById(R.id.register_phone_index_tv);
        phoneIndexArrow = findViewById(R.id.register_phone_index_arrow);
        phone = findViewById(R.id.register_phone);
        securityCode = findViewById(R.id.register_security_code);
        verifyCodeTips = findViewById(R.id.register_verify_code_tips);
        subscribeMarketingImage = findViewById(R.id.subscribe_marketing);
        agreeServiceAgreementImage = findViewById(R.id.agree_service_agreement);
        signInButton = findViewById(R.id.register_sign_in_button);
        TextView agreementLinkTips = findViewById(R.id.agreement_link_tips);

        subscribeMarketingImage.setSelected(marketingChecked);
        agreeServiceAgreementImage.setSelected(agreeChecked);

        authenticationCodeTip = findViewById(R.id.authentication_code_tip);

        String serviceStatement = getString(R.string.kOSCVGServiceAgreement);
        String privacyStatement = getString(R.string.kOSCVGPrivacyStatement);
        String agreementTips = String.format(getString(R.string.kOSCVGAgreementLinkTips), serviceStatement, privacyStatement);
        // Each span covers the first occurrence of a link name in the formatted tip, so both names
        // must appear in it; indexOf returning -1 would give negative span bounds, which setSpan
        // rejects.
        int start1 = agreementTips.indexOf(serviceStatement);
        int end1 = start1 + serviceStatement.length();
        int start2 = agreementTips.indexOf(privacyStatement);
        int end2 = start2 + privacyStatement.length();
        SpannableString spannableString = new SpannableString(agreementTips);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour from the ForegroundColorSpan below but drops the default
                // underline.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.SERVICE_AGREEMENT_ONCLICK_FUNCTION);
                AboutWebActivity.start(AccountRegisterActivity.this, getString(R.string.kOSCVGLegalTermsAndPrivacyServices), SERVICE_AGREEMENT_URL);
            }
        }, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_color)), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.PRIVACY_POLICY_ONCLICK_FUNCTION);
                AboutWebActivity.start(AccountRegisterActivity.this, getString(R.string.kOSCVGLegalTermsAndPrivacyServices), PRIVACY_POLICY_URL);
            }
        }, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brand_color)), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementLinkTips.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        agreementLinkTips.setMovementMethod(LinkMovementMethod.getInstance());

        bindListeners();
        loadData();
    }

    /**
     * The phone code is set first, then the country (which also sets the verify-code labels and
     * button state), and only then is the presenter asked to load its data.
     */
    private void loadData() {
        initPhoneCode();
        refreshCountryState();
        presenter.loadData();
    }

    /**
     * Chooses the initial phone code: the saved country's code if the saved index resolves to a
     * known entry, otherwise the first entry of the list returned by
     * CollectionUtils.getPhoneCodesByCountry for every country name in PHONE_CODE_INDEX.
     */
    private void initPhoneCode() {
        int index = AppSettings.getInstance().getCountryIndex();
        // -1 is the value treated as "nothing saved"; an index that does not resolve falls through
        // to the default below.
        if (index != -1) {
            phoneCodeIndex = index;
            selectedPhoneCode = PHONE_CODE_INDEX.getFromIndex(index);
            if (selectedPhoneCode != null) {
                phoneIndexText.setText(selectedPhoneCode.getValue());
                return;
            }
        }
        EnumSet<PHONE_CODE_INDEX> allCodes = EnumSet.allOf(PHONE_CODE_INDEX.class);
        List<String> countries = new ArrayList<>();
        for (PHONE_CODE_INDEX code : new ArrayList<>(allCodes)) {
            countries.add(code.getCountry());
        }
        List<PHONE_CODE_INDEX> phoneCodes = CollectionUtils.getPhoneCodesByCountry(countries);
        // In the default path phoneCodeIndex is set to 0, the list position, not the entry's own
        // getIndex value.
        if (selectedPhoneCode == null) {
            phoneCodeIndex = 0;
            selectedPhoneCode = phoneCodes.get(0);
            phoneIndexText.setText(selectedPhoneCode.getValue());
        }
    }

    /**
     * Every clickable view routes to this activity's onClick, which tells them apart by identity.
     */
    private void bindListeners() {
        signInButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        subscribeMarketingImage.setOnClickListener(this);
        agreeServiceAgreementImage.setOnClickListener(this);
        countryRegionLayout.setOnClickListener(this);
        phoneIndexText.setOnClickListener(this);
        phoneIndexArrow.setOnClickListener(this);

        // The combiner receives the latest value from each of the nine sources and reports whether
        // the required fields are filled; the security code is not judged here but in the
        // subscriber, because whether it is required depends on the country.
        disposable = Observable.combineLatest(
                com.a.a.a.a.a(countryRegion),
                com.a.a.a.a.a(email),
                com.a.a.a.a.a(password),
                com.a.a.a.a.a(confirmPassword),
                com.a.a.a.a.a(firstName),
                com.a.a.a.a.a(lastName),
                com.a.a.a.a.a(phoneIndexText),
                com.a.a.a.a.a(phone),
                com.a.a.a.a.a(securityCode),
                (index, mail, pwd, confirmPwd, first, last, phoneCode, ph, code) -> {
                    // The country is checked through the countryIndex field, not the value passed
                    // in as index; confirm password, names, phone code and phone must all be
                    // non-empty.
                    if (countryIndex < 0 || TextUtils.isEmpty(mail) || TextUtils.isEmpty(pwd) ||
                            TextUtils.isEmpty(confirmPwd) || TextUtils.isEmpty(first) || TextUtils.isEmpty(last) ||
                            TextUtils.isEmpty(phoneCode) || TextUtils.isEmpty(ph)) {
                        return false;
                    }
                    return true;
                })
                .subscribe((result) -> {
                    // Caches the result so that later toggles of the agreement box or country
                    // changes can recompute the button without a new emission.
                    formValid = result;
                    if (!verifyCodeRequired) {
                        signInButton.setEnabled(formValid && agreeChecked ? true : false);
                    } else {
                        signInButton.setEnabled(formValid && agreeChecked && !TextUtils.isEmpty(securityCode.getText()) ? true : false);
                    }
                });
    }

    /**
     * Fills in the shared title bar and captures its left image as the back button.
     */
    protected void initTitleBar() {
        RelativeLayout titleBar = findViewById(R.id.register_login_title);
        TextView title = titleBar.findViewById(R.id.hi_portal_title_text);
        title.setText(R.string.kOSCVGRegister);
        backImage = titleBar.findViewById(R.id.hi_portal_title_left_image);
    }

    @Override
    public void showRegisterError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    /**
     * Handles successful registration: logs an ON_SUCCESS result event, opens the success screen
     * with the trimmed email, and finishes so Back does not return to the filled-in form.
     */
    @Override
    public void adjustTitlePadding() {
        Map<FlurryAnalysisEnum, FlurryAnalysisEnum> params = new HashMap<>();
        params.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ON_SUCCESS);
        FlurryReporter.logEvent(FlurryAnalysisEnum.ADMIN_REGISTER_RESULT, params);

        // requireNonNull throws if the field has no text object rather than passing null along.
        AccountRegisterSuccessActivity.start(AccountRegisterActivity.this, Objects.requireNonNull(email.getText()).toString().trim());
        finish();
    }

    /**
     * Repeats the verify-code label logic of refreshCountryState for the current countryIndex but,
     * unlike that method, leaves the sign-in button state untouched.
     */
    @Override
    public void createLoadingDialog() {
        // A true result from requiresVerifyCode marks the code optional: the required-prefix
        // marker is hidden and "(Optional)" is appended to the label.
        if (presenter.requiresVerifyCode(countryIndex)) {
            verifyCodeRequired = false;
            verifyCodeTips.setPrefixVisible(false);
            verifyCodeTips.setText(String.format("%s(%s)", getString(R.string.kOSCVGAuthenticationCode), getString(R.string.kOSCVGOptional)));
            // Type 2 shows the first tip, type 1 the second, and any other type hides the tip; the
            // required branch below always shows the second tip.
            if (presenter.verifyCodeType(countryIndex) == 2) {
                authenticationCodeTip.setVisibility(View.VISIBLE);
                authenticationCodeTip.setText(getString(R.string.kOSCVGAuthenticationCodeTip1));
            } else if (presenter.verifyCodeType(countryIndex) == 1) {
                authenticationCodeTip.setVisibility(View.VISIBLE);
                authenticationCodeTip.setText(getString(R.string.kOSCVGAuthenticationCodeTip2));
            } else {
                authenticationCodeTip.setVisibility(View.GONE);
            }
        } else {
            verifyCodeRequired = true;
            verifyCodeTips.setPrefixVisible(true);
            verifyCodeTips.setText(R.string.kOSCVGAuthenticationCode);
            authenticationCodeTip.setVisibility(View.VISIBLE);
            authenticationCodeTip.setText(getString(R.string.kOSCVGAuthenticationCodeTip2));
        }
    }

    /**
     * Tells the user that the registration country differs from the one in info and offers to
     * switch to it.
     */
    @Override
    public void showCountryMismatchDialog(CompanyRegisterBean info) {
        int countryId = -1;
        String countryInfo = info.getCountry();
        // Only an all-digit string is parsed, so "86" gives countryId 86 while an empty or
        // non-numeric value keeps -1; if the lookup returns null the server's country name is left
        // as an empty string.
        if (!TextUtils.isEmpty(countryInfo) && TextUtils.isDigitsOnly(countryInfo)) {
            countryId = Integer.parseInt(countryInfo);
        }
        PHONE_CODE_INDEX country = PHONE_CODE_INDEX.getFromIndex(countryId);
        String countryStr = "";
        if (country != null) {
            countryStr = country.getCountry();
        }

        String selectedCountryStr = selectedCountry.getCountry();
        String dialogContent = getString(R.string.kOSCVGErrorLAP004026);
        // If the localized template does not accept three string arguments, the exception is
        // logged and the raw template is shown instead.
        try {
            dialogContent = String.format(dialogContent, selectedCountryStr, countryStr, countryStr);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Copied into a final local so the anonymous listener can capture it.
        final int areaIndex = countryId;
        CommonDialog dialog = new CommonDialog.Builder()
                .setTitleType(0)
                .setContentType(3)
                .setTitle(dialogContent)
                .setButtonText(getString(R.string.kOSCVGOK))
                .setConfirmListener(new CommonDialog.OnConfirmListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // Applies the server's country first, which refreshes button state, and
                        // then resubmits only if the form is still complete and agreed.
                        onAreaSelected(areaIndex);
                        if (signInButton.isEnabled()) {
                            signInButton.performClick();
                        }
                    }
                })
                .setCancelable(true)
                .build();
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Syncs countryIndex and selectedCountry from AppSettings and refreshes the country text, the
     * verify-code labels and the button; a saved value of -1 keeps the current countryIndex, and
     * if the index does not resolve to a country nothing on screen changes.
     */
    private void refreshCountryState() {
        int index = AppSettings.getInstance().getCountryIndex();
        if (index != -1) {
            countryIndex = index;
        }
        selectedCountry = PHONE_CODE_INDEX.getFromIndex(countryIndex);
        if (selectedCountry != null) {
            countryRegion.setText(selectedCountry.getCountry());
            if (presenter.requiresVerifyCode(countryIndex)) {
                verifyCodeRequired = false;
                verifyCodeTips.setPrefixVisible(false);
                verifyCodeTips.setText(String.format("%s(%s)", getString(R.string.kOSCVGAuthenticationCode), getString(R.string.kOSCVGOptional)));
                if (presenter.verifyCodeType(countryIndex) == 2) {
                    authenticationCodeTip.setVisibility(View.VISIBLE);
                    authenticationCodeTip.setText(getString(R.string.kOSCVGAuthenticationCodeTip1));
                } else if (presenter.verifyCodeType(countryIndex) == 1) {
                    authenticationCodeTip.setVisibility(View.VISIBLE);
                    authenticationCodeTip.setText(getString(R.string.kOSCVGAuthenticationCodeTip2));
                } else {
                    authenticationCodeTip.setVisibility(View.GONE);
                }
            } else {
                verifyCodeRequired = true;
                verifyCodeTips.setPrefixVisible(true);
                verifyCodeTips.setText(R.string.kOSCVGAuthenticationCode);
                authenticationCodeTip.setVisibility(View.VISIBLE);
                authenticationCodeTip.setText(getString(R.string.kOSCVGAuthenticationCodeTip2));
            }
            // Same button rule as the form subscriber, rerun here because switching country can
            // flip verifyCodeRequired.
            if (!verifyCodeRequired) {
                signInButton.setEnabled(formValid && agreeChecked ? true : false);
            } else {
                signInButton.setEnabled(formValid && agreeChecked && !TextUtils.isEmpty(securityCode.getText()) ? true : false);
            }
        }
    }

    /**
     * Handles every click: sign-in validates and submits, the two images toggle their checkboxes,
     * back closes, and the country row and phone-code views open pickers.
     */
    @Override
    public void onClick(View v) {
        if (v == signInButton) {
            String emailText = Objects.requireNonNull(email.getText()).toString().trim();
            String passwordText = Objects.requireNonNull(password.getText()).toString().trim();
            String confirmPasswordText = Objects.requireNonNull(confirmPassword.getText()).toString().trim();
            String firstNameText = Objects.requireNonNull(firstName.getText()).toString().trim();
            String lastNameText = Objects.requireNonNull(lastName.getText()).toString().trim();
            String phoneNumberText = Objects.requireNonNull(phone.getText()).toString().trim();
            String securityCodeText = Objects.requireNonNull(securityCode.getText()).toString().trim();

            // Checks run in this order and stop at the first failure: matching confirmation, at
            // least 8 characters, complexity, then email format; emptiness is already ruled out
            // because the button stays disabled until the fields are filled.
            if (!passwordText.equals(confirmPasswordText)) {
                showErrorToast(getString(R.string.kOSCVGPasswordNotSame));
                return;
            }
            if (passwordText.length() < 8) {
                showErrorToast(getString(R.string.kOSCVGStrongPasswordTip));
                return;
            }
            if (!PasswordLevelUtil.isComplexEnough(passwordText)) {
                showErrorToast(getString(R.string.kOSCVGErrorLAP004011) + "," + getString(R.string.kOSCVGStrongPasswordTip));
                return;
            }
            if (!ErrorCodeUtils.isEmailValid(emailText)) {
                showErrorToast(getString(R.string.kOSCVGInvalidEmail));
                return;
            }

            // Stays empty when no phone code is selected.
            String fullPhoneNumber = "";
            if (selectedPhoneCode != null) {
                // Format is index-code-number, with the first character of the code's value
                // dropped: for example index 12, value "+123" and phone "555" give "12-123-555".
                fullPhoneNumber = selectedPhoneCode.getIndex() + "-" + selectedPhoneCode.getValue().substring(1) + "-" + phoneNumberText;
            }

            // The event is logged after the presenter call, so it is recorded even when the call
            // reports an error.
            presenter.register(emailText, firstNameText, lastNameText, passwordText, fullPhoneNumber, securityCodeText, countryIndex, marketingChecked);
            FlurryReporter.logEvent(FlurryAnalysisEnum.ADMIN_REGISTER_ONCLICK_FUNCTION);
        } else if (v == subscribeMarketingImage) {
            setSubscribeMarketing(!subscribeMarketingImage.isSelected());
        } else if (v == agreeServiceAgreementImage) {
            setAgreeServiceAgreement(!agreeServiceAgreementImage.isSelected());
        } else if (v == backImage) {
            DensityUtils.hideKeyboard(this);
            finish();
        } else if (v == countryRegionLayout) {
            // Request code 100 and the "areaId" extra are the same ones onActivityResult reads
            // back.
            Intent intent = new Intent(AccountRegisterActivity.this, AreaListActivity.class);
            intent.putExtra("areaId", countryIndex);
            startActivityForResult(intent, 100);
        } else if (v == phoneIndexText || v == phoneIndexArrow) {
            // The dialog is created once and reused; its listener is set again on every open and
            // the current code is marked after show.
            if (phoneCodeDialog == null) {
                phoneCodeDialog = new PhoneCodeDialogFragment();
            }
            phoneCodeDialog.setTouchCancelable(true);
            phoneCodeDialog.setListener(this);
            phoneCodeDialog.show(getSupportFragmentManager());
            if (selectedPhoneCode != null) {
                phoneCodeDialog.setSelectedCode(selectedPhoneCode);
            }
        }
    }

    private void setSubscribeMarketing(boolean checked) {
        marketingChecked = checked;
        subscribeMarketingImage.setSelected(marketingChecked);
    }

    /**
     * Toggling agreement reruns the same button rule used by the form subscriber and
     * refreshCountryState.
     */
    private void setAgreeServiceAgreement(boolean checked) {
        agreeChecked = checked;
        agreeServiceAgreementImage.setSelected(agreeChecked);
        if (!verifyCodeRequired) {
            signInButton.setEnabled(formValid && agreeChecked ? true : false);
        } else {
            signInButton.setEnabled(formValid && agreeChecked && !TextUtils.isEmpty(securityCode.getText()) ? true : false);
        }
    }

    /**
     * Disposing stops the form subscription from enabling the button after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled results and those from other request codes; a missing extra becomes
        // -1.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            int id = data.getIntExtra("areaId", -1);
            onAreaSelected(id);
        }
    }

    /**
     * Switches the registration country: saves it, refreshes the screen, points the cloud client
     * at the country's server and makes its phone code the selected one.
     */
    private void onAreaSelected(int areaId) {
        // -1 passes through so the current country is kept, while any other index that
        // PHONE_CODE_INDEX does not know is ignored.
        if (areaId != -1 && PHONE_CODE_INDEX.getFromIndex(areaId) == null) {
            return;
        }
        // refreshCountryState reads the index back from AppSettings, so it must be saved before
        // that call.
        AppSettings.getInstance().saveCountryIndex(areaId);
        LogUtils.d("AccountRegisterActivity", "selected country index = " + countryIndex);
        refreshCountryState();
        // Saved again from selectedCountry so that, after a -1 input, the stored value is the
        // country actually in use.
        AppSettings.getInstance().saveCountryIndex(selectedCountry.getIndex());
        CloudRetrofitClient.getInstance().setServerArea(selectedCountry.getBelongServer());
        onCodeSelected(selectedCountry);
    }

    /**
     * Called by the phone-code dialog and by onAreaSelected; dismisses the dialog if one was ever
     * created and shows the chosen code.
     */
    @Override
    public void onCodeSelected(PHONE_CODE_INDEX index) {
        if (null != phoneCodeDialog) {
            phoneCodeDialog.onDismiss(phoneCodeDialog);
        }
        selectedPhoneCode = index;
        phoneCodeIndex = selectedPhoneCode.getIndex();
        phoneIndexText.setText(selectedPhoneCode.getValue());
    }

    @Override
    public void onCancel() {
        if (null != phoneCodeDialog) {
            phoneCodeDialog.onDismiss(phoneCodeDialog);
        }
    }
}
