/*
 * Form for editing a site's name, street address, detail address, city and time zone, with a
 * separate sync toggle. Each watched text field reruns createLoadingDialog, which enables the save
 * button only when all required inputs are filled. Tapping the time zone row starts
 * TimeZoneActivity with request code 100 and passes the current time zone text. The save button
 * sends the values to presenter.modifySite, and the listener callback adjustTitlePadding closes
 * the screen.
 */
package hik.business.os.convergence.site.detail;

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

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.site.create.ui.TimeZoneActivity;
import hik.business.os.convergence.site.detail.contract.RemarkSiteView;
import hik.business.os.convergence.site.detail.presenter.RemarkSitePresenter;

/**
 * 编辑站点信息
 */
@Deprecated
public class RemarkSiteInformationActivity
        extends BaseMvpActivity<RemarkSitePresenter>
        implements View.OnClickListener, RemarkSiteView.RemarkSiteListener {

    private EditText addressEdit;
    private EditText addressDetailEdit;
    private EditText stateEdit;
    private EditText cityEdit;
    private TextView timeZoneText;
    private LinearLayout timeZoneLayout;
    private Button saveButton;
    private EditText siteNameEdit;
    private ImageView syncIcon;
    private LinearLayout syncLayout;
    /**
     * Starts true and is flipped by the sync row. In this class it only drives the icon's selected
     * state.
     */
    private boolean syncSelected = true;

    @Override
    public void onClick(View v) {
        if (v == saveButton) {
            String siteName = siteNameEdit.getText().toString();
            // Note the field mapping: the detail-address box feeds "address" and the address box
            // feeds "street". modifySite receives name, street, city, detail address and time
            // zone, in that order.
            String address = addressDetailEdit.getText().toString();
            String street = addressEdit.getText().toString();
            String city = cityEdit.getText().toString();
            String timeZone = timeZoneText.getText().toString();
            super.presenter.modifySite(siteName, street, city, address, timeZone);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_remake_site_info_layout;
    }

    @Override
    public void init() {
        presenter = new RemarkSitePresenter();
        presenter.attachView(this);
        setupTitleBar();
        siteNameEdit = (EditText) findViewById(R.id.create_site_name);
        // The name, detail address, address and city fields each get their own watcher. The state
        // field gets none, so editing it never changes whether save is enabled.
        siteNameEdit.addTextChangedListener(new SiteTextWatcher(siteNameEdit));
        timeZoneText = (TextView) findViewById(R.id.create_site_timezone);
        timeZoneLayout = (LinearLayout) findViewById(R.id.site_timezone_layout);
        syncLayout = (LinearLayout) findViewById(R.id.synchronization_select_layout);
        syncIcon = (ImageView) findViewById(R.id.synchronization_select_iv);
        syncIcon.setSelected(syncSelected);
        addressDetailEdit = (EditText) findViewById(R.id.create_site_address_detail);
        addressEdit = (EditText) findViewById(R.id.create_site_address);
        addressDetailEdit.addTextChangedListener(new SiteTextWatcher(addressDetailEdit));
        addressEdit.addTextChangedListener(new SiteTextWatcher(addressEdit));
        cityEdit = (EditText) findViewById(R.id.create_site_city);
        cityEdit.addTextChangedListener(new SiteTextWatcher(cityEdit));
        stateEdit = (EditText) findViewById(R.id.create_site_state);
        timeZoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RemarkSiteInformationActivity.this, TimeZoneActivity.class);
                // The text is trimmed before sending. TimeZoneActivity treats an empty value or
                // the no-selection placeholder as no choice and then picks by the device offset.
                intent.putExtra("time_zone_select_key", timeZoneText.getText().toString().trim());
                startActivityForResult(intent, 100);
            }
        });

        syncLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                syncSelected = !syncSelected;
                syncIcon.setSelected(syncSelected);
            }
        });

        saveButton = (Button) findViewById(R.id.create_site_button);
        saveButton.setOnClickListener(this);
        // Runs the check once at startup so the save button starts in the right state before any
        // typing.
        createLoadingDialog();
    }

    private class SiteTextWatcher implements TextWatcher {
        private String lastText;

        /**
         * afterTextChanged returns early only when this flag is false, after first resetting it to
         * true. In every other case it reruns the save-button check.
         */
        private boolean skipNext = true;

        private final EditText editText;

        SiteTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            lastText = charSequence.toString();
            // If the field was empty before this edit, save is disabled at once. afterTextChanged
            // then recomputes the real state from all fields.
            if (lastText.length() == 0) {
                saveButton.setEnabled(false);
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!skipNext) {
                skipNext = true;
                return;
            }
            createLoadingDialog();
        }
    }

    private void createLoadingDialog() {
        String siteName = siteNameEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String detailAddress = addressDetailEdit.getText().toString();
        String city = cityEdit.getText().toString();
        String timeZone = timeZoneText.getText().toString();
        // Save is enabled only if the name, detail address, address and city are all non-empty and
        // the time zone text is neither empty nor the placeholder. For example, an empty city
        // gives false. The state field is not part of this check.
        boolean enabled = !(TextUtils.isEmpty(siteName) || TextUtils.isEmpty(detailAddress) || TextUtils.isEmpty(address) || TextUtils.isEmpty(city) || timeZone.equals(getResources().getString(R.string.kOSCVGNoSelect)) || TextUtils.isEmpty(siteName) || TextUtils.isEmpty(timeZone));
        saveButton.setEnabled(enabled);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }


    /**
     * 设置Title
     */
    private void setupTitleBar() {
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.create_site_title);
        TextView textView = (TextView) titleLayout.findViewById(R.id.hi_portal_title_text);
        textView.setText(getString(R.string.kOSCVGModifySiteInfo));
        ImageView leftImage = (ImageView) titleLayout.findViewById(R.id.hi_portal_title_left_image);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    @Override
    public void adjustTitlePadding() {
        // Called through the RemarkSiteListener interface, and it ends this activity.
        finish();
    }
}
