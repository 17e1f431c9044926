/*
 * Edits a site's details (name, owner name, owner phone with country code, email, address, street,
 * city, state and time sync) and sends them through RemarkSitePresenter. start leaves the site and
 * the result listener in static fields; init creates the presenter, finds the views, attaches a
 * SiteFieldWatcher to seven fields and calls adjustTitlePadding to fill the form from the site.
 * Each watched edit recomputes whether the update button is enabled. Clicking update checks the
 * email, builds the phone string and calls modifySite; on success the screen closes, the listener
 * gets the new model and both static fields are reset.
 */
package hik.business.os.convergence.site.remark;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.site.create.constant.PHONE_CODE_INDEX;
import hik.business.os.convergence.site.create.constant.TIME_ZONE_INDEX;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.site.remark.contract.RemarkSiteContract.RemarkResultListener;
import hik.business.os.convergence.site.remark.contract.RemarkSiteContract.RemarkSiteView;
import hik.business.os.convergence.site.remark.presenter.RemarkSitePresenter;
import hik.business.os.convergence.utils.ErrorCodeUtils;
import hik.business.os.convergence.widget.bottomdialog.PhoneCodeDialogFragment;

public class RemarkSiteActivity extends BaseMvpActivity<RemarkSitePresenter> implements View.OnClickListener, RemarkSiteView, PhoneCodeDialogFragment.Callback2 {

    private EditText siteNameEt;
    private EditText siteOwnerNameEt;
    /**
     * 电话号码区域码前缀
     */
    private TextView phoneCodeTv;
    /**
     * 更换前缀
     */
    private ImageView phoneCodeIv;
    private EditText ownerPhoneEt;
    private EditText ownerEmailEt;
    private EditText addressEt;
    private EditText streetEt;
    private EditText cityEt;
    private EditText stateEt;
    private Button updateButton;
    private TextView timeZoneTv;
    private PhoneCodeDialogFragment phoneCodeDialog;
    /**
     * 部分控制权显示布局
     */
    private LinearLayout controlLayout;
    //时间同步布局
    private LinearLayout syncSelectLayout;
    //时间同步状态
    private ImageView syncSelectIv;

    /**
     * adjustTitlePadding sets this from the stored phone, then the presenter default, and ends by
     * falling back to the first PHONE_CODE_INDEX constant if nothing else set it.
     */
    private PHONE_CODE_INDEX selectedPhoneCode = null;
    /**
     * Set by start and cleared only in onModifySiteSuccess; init and adjustTitlePadding
     * dereference it, so the activity must be opened through start with a non-null site.
     */
    private static SiteModel site;

    private static RemarkResultListener modifyCallback;

    /**
     * Initialized from the site in init, flipped by taps on the sync row and sent as it stands
     * with the update request.
     */
    private boolean timeSync = true;

    /**
     * Recomputes the update button's enabled state after edits to the one field it is attached to.
     */
    private class SiteFieldWatcher implements TextWatcher {

        private String lastText;
        private boolean ignoreNext = true;
        private final EditText editText;

        SiteFieldWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            lastText = s.toString();
            // Disables the button at once when the field was empty before this edit;
            // afterTextChanged then recomputes the final state from all required fields.
            if (lastText.length() == 0) {
                updateButton.setEnabled(false);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // While ignoreNext is true, which is its starting value, the edit goes on to
            // createLoadingDialog; a false value would skip exactly one edit and reset the flag.
            if (!ignoreNext) {
                ignoreNext = true;
                return;
            }

            createLoadingDialog();
        }
    }

    /**
     * The site and listener go through static fields rather than the Intent, so a later call
     * replaces whatever an open screen was using.
     */
    public static void start(Context context, @NonNull SiteModel model, RemarkResultListener listener) {
        site = model;
        modifyCallback = listener;
        Intent intent = new Intent(context, RemarkSiteActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_site;
    }

    @Override
    public void init() {
        // The presenter is attached first because adjustTitlePadding, called at the end of init,
        // asks it for the default phone code index.
        presenter = new RemarkSitePresenter();
        presenter.attachView(this);
        initTitleBar();
        siteNameEt = (EditText) findViewById(R.id.site_name);
        siteOwnerNameEt = (EditText) findViewById(R.id.site_owner_name);
        ownerPhoneEt = (EditText) findViewById(R.id.site_owner_phone_et);
        phoneCodeTv = (TextView) findViewById(R.id.site_owner_phone_tv);
        phoneCodeIv = (ImageView) findViewById(R.id.site_owner_phone_iv);
        ownerEmailEt = (EditText) findViewById(R.id.site_owner_email);
        addressEt = (EditText) findViewById(R.id.site_address);
        streetEt = (EditText) findViewById(R.id.site_street);
        cityEt = (EditText) findViewById(R.id.site_city);
        stateEt = (EditText) findViewById(R.id.site_state);
        timeZoneTv = (TextView) findViewById(R.id.time_zone);
        // Watchers are attached before the fields are filled, so the setText calls in
        // adjustTitlePadding run them and the button's first state reflects the loaded site;
        // updateButton is found before that fill because the watchers use it.
        siteNameEt.addTextChangedListener(new SiteFieldWatcher(siteNameEt));
        siteOwnerNameEt.addTextChangedListener(new SiteFieldWatcher(siteOwnerNameEt));
        ownerPhoneEt.addTextChangedListener(new SiteFieldWatcher(ownerPhoneEt));
        ownerEmailEt.addTextChangedListener(new SiteFieldWatcher(ownerEmailEt));
        addressEt.addTextChangedListener(new SiteFieldWatcher(addressEt));
        streetEt.addTextChangedListener(new SiteFieldWatcher(streetEt));
        cityEt.addTextChangedListener(new SiteFieldWatcher(cityEt));
        updateButton = (Button) findViewById(R.id.update_site_button);
        controlLayout = findViewById(R.id.control_show_layout);
        syncSelectLayout = findViewById(R.id.synchronization_select_layout);
        syncSelectIv = findViewById(R.id.synchronization_select_iv);
        timeSync = site.isTimeSync();
        syncSelectIv.setSelected(timeSync);
        syncSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeSync = !timeSync;
                syncSelectIv.setSelected(timeSync);
            }
        });
        phoneCodeTv.setOnClickListener(this);
        phoneCodeIv.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        adjustTitlePadding();
    }

    public void adjustTitlePadding() {
        try {
            // The stored phone has the form index-code-number: "12-34-5678" splits into three
            // parts, 12 picks the PHONE_CODE_INDEX entry and 5678 becomes the number shown; fewer
            // than three parts leave the number field empty.
            String s = site.getSiteOwnerPhone();
            if (s != null) {
                String[] phones = s.split("-");
                if (phones.length > 2) {
                    int index = Integer.parseInt(phones[0]);
                    selectedPhoneCode = PHONE_CODE_INDEX.getDescription(index);
                    if (selectedPhoneCode != null) {
                        phoneCodeTv.setText(selectedPhoneCode.getValue());
                        ownerPhoneEt.setText(phones[2]);
                    }
                }
            }

            // 电话号码为空，或者国家码无效，设置默认国家码
            if (selectedPhoneCode == null) {
                // Only reached when no valid code came from the phone; a negative index from the
                // presenter skips this step and leaves the fallback further down.
                int phoneCodeIndex = presenter.getDefaultPhoneCodeIndex();
                if (phoneCodeIndex >= 0) {
                    selectedPhoneCode = PHONE_CODE_INDEX.getFromIndex(phoneCodeIndex);
                    if (selectedPhoneCode != null) {
                        phoneCodeTv.setText(selectedPhoneCode.getValue());
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        addressEt.setText(site.getLocation());
        streetEt.setText(site.getSiteStreet());

        ownerEmailEt.setText(site.getSiteOwnerEmail());
        siteOwnerNameEt.setText(site.getSiteOwnerName());
        siteNameEt.setText(site.getSiteName());

        // 设置默认光标
        siteNameEt.setSelection(siteNameEt.getText().length());

        cityEt.setText(site.getSiteCity());
        stateEt.setText(site.getSiteState());

        // Delegate state 2 shows the control section and, in createLoadingDialog, also makes the
        // owner name required.
        if (site.getDelegateState() == 2) {
            controlLayout.setVisibility(View.VISIBLE);
        } else {
            controlLayout.setVisibility(View.GONE);
        }

        String timeZone = site.getTimeZone();
        // 如果保存的时区的number
        if (!TextUtils.isEmpty(timeZone) && TextUtils.isDigitsOnly(timeZone)) {
            int index = Integer.parseInt(timeZone);
            timeZone = TIME_ZONE_INDEX.getDescription(index);
        }
        timeZoneTv.setText(timeZone);

        // 默认使用第一个国家码
        if (selectedPhoneCode == null) {
            selectedPhoneCode = PHONE_CODE_INDEX.values()[0];
            // The first constant becomes the selection either way, but its value is written only
            // when the code label is still empty, so text set earlier is kept.
            if (TextUtils.isEmpty(phoneCodeTv.getText().toString())) {
                phoneCodeTv.setText(selectedPhoneCode.getValue());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == phoneCodeTv || v == phoneCodeIv) {
            // The dialog is created once and reused; the current code is handed to it after show
            // whenever one is set.
            if (phoneCodeDialog == null) {
                phoneCodeDialog = new PhoneCodeDialogFragment();
            }
            phoneCodeDialog.setCancelOnTouchOutside(true);
            phoneCodeDialog.setCallback(this);
            phoneCodeDialog.show(getSupportFragmentManager());
            if (selectedPhoneCode != null) {
                phoneCodeDialog.setSelectedCode(selectedPhoneCode);
            }
        } else if (v == updateButton) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_REMARK_FUNCTION);

            String email = ownerEmailEt.getText().toString().trim();
            // An empty email is allowed; only non-empty text is checked, and an invalid one stops
            // the update with a toast.
            if (!TextUtils.isEmpty(email) && !ErrorCodeUtils.isValidEmail(email)) {
                showErrorToast(getString(R.string.kOSCVGInvalidEmail));
                return;
            }

            String name = siteNameEt.getText().toString().trim();
            String ownerName = siteOwnerNameEt.getText().toString().trim();

            String location = addressEt.getText().toString().trim();
            String obtainPhoneNumber = ownerPhoneEt.getText().toString().trim();
            // Joins the code's index, its value without the first character and the number with
            // "-": index 12, value "+34" and number 5678 give "12-34-5678", the form
            // adjustTitlePadding parses. With no number typed, "" is sent.
            String ownerPhone = selectedPhoneCode == null || TextUtils.isEmpty(obtainPhoneNumber) ? "" : (selectedPhoneCode.getIndex() + "-" + selectedPhoneCode.getValue().substring(1) + "-" + obtainPhoneNumber);

            String street = streetEt.getText().toString().trim();
            String city = cityEt.getText().toString().trim();
            String state = stateEt.getText().toString().trim();

            // The update button is the one place in this class that calls modifySite; success
            // comes back through onModifySiteSuccess.
            presenter.modifySite(site.getId(), location, name, email, ownerName, ownerPhone, timeSync, street, city, state);

            // The refresh flag is set as soon as the request is sent, before its outcome is known.
            ConvergenceManager.getInstance().setNeedRefresh(true);
        }
    }


    @Override
    public void onCodeSelected(PHONE_CODE_INDEX phoneCode) {
        if (phoneCodeDialog != null) {
            phoneCodeDialog.onDismiss(phoneCodeDialog);
        }
        selectedPhoneCode = phoneCode;
        phoneCodeTv.setText(selectedPhoneCode.getValue());
    }

    @Override
    public void onCancel() {
        if (phoneCodeDialog != null) {
            phoneCodeDialog.onDismiss(phoneCodeDialog);
        }
    }

    @Override
    protected void onDestroy() {
        // Only the presenter is detached here; the static site and listener are reset only when
        // the update succeeds.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Override
    public void onModifySiteSuccess(SiteModel model) {
        // finish comes first, then the listener gets the updated model; both static fields are
        // cleared so they no longer hold this site once the screen closes.
        showSuccessToast(getString(R.string.kOSCVGModifySuccess));
        finish();
        if (modifyCallback != null) {
            modifyCallback.onSiteModified(model);
        }
        modifyCallback = null;
        site = null;
    }

    /**
     * Decides only whether the update button is enabled: site name, address, street and city must
     * be non-blank after trimming, plus owner name when delegate state is 2; phone, email and
     * state are not checked.
     */
    private void createLoadingDialog() {
        String name = siteNameEt.getText().toString().trim();
        String siteOwner = siteOwnerNameEt.getText().toString().trim();
        String address = addressEt.getText().toString().trim();
        String street = streetEt.getText().toString().trim();
        String city = cityEt.getText().toString().trim();

        int delegateState = site.getDelegateState();
        boolean disabled = false;
        if (delegateState == 2) {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(siteOwner) || TextUtils.isEmpty(address) || TextUtils.isEmpty(street) || TextUtils.isEmpty(city)) {
                disabled = true;
            }
        } else {
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address) || TextUtils.isEmpty(street) || TextUtils.isEmpty(city)) {
                disabled = true;
            }
        }

        updateButton.setEnabled(!disabled);
    }

    private void initTitleBar() {
        RelativeLayout titleBar = findViewById(R.id.modify_site_title);
        TextView titleTextView = titleBar.findViewById(R.id.hi_portal_title_text);
        titleTextView.setText(getString(R.string.kOSCVGModifySiteInfo));
        ImageView backImageView = titleBar.findViewById(R.id.hi_portal_title_left_image);

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow uses the normal back handling, so leaving this way sends nothing
                // and calls no listener.
                onBackPressed();
            }
        });
    }
}
