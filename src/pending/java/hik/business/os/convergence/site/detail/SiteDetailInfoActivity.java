/*
 * Shows one site's details, starting from the SiteModel passed as the "site_info" extra, and then
 * asks the presenter to load fresh details by site id. showSite redraws all fields whenever it is
 * called with a model, either from the presenter or after an edit. The edit icon opens
 * RemarkSiteActivity, whose callback replaces the site, marks it edited and redraws. Going back
 * after an edit returns RESULT_OK to the caller. The owner section depends on the transfer state
 * string "0" to "3".
 */
package hik.business.os.convergence.site.detail;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.login.model.InstallerEntity;
import hik.business.os.convergence.site.create.constant.TIME_ZONE_INDEX;
import hik.business.os.convergence.site.detail.contract.SiteDetailView;
import hik.business.os.convergence.site.detail.presenter.SiteDetailPresenter;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.site.remark.RemarkSiteActivity;
import hik.business.os.convergence.site.remark.contract.RemarkSiteContract.RemarkResultListener;
import hik.business.os.convergence.utils.ErrorCodeUtils;

/**
 * 站点详情
 */
public class SiteDetailInfoActivity extends BaseMvpActivity<SiteDetailPresenter> implements View.OnClickListener, SiteDetailView.SiteDetailListener {

    private RelativeLayout titleLayout;
    private TextView titleText;
    private ImageView editIcon;
    private ImageView backIcon;

    private TextView nameText;
    private TextView siteIdText;
    private TextView modeText;
    private TextView ownerText;
    private TextView ownerPhoneText;
    private TextView ownerEmailText;
    public LinearLayout ownerLayout;
    private TextView addressText;
    private TextView managerText;
    private TextView timeZoneText;
    private TextView syncTipsText;

    private LinearLayout syncTipsLayout;
    private LinearLayout transferLayout;

    /**
     * The site currently shown. showSite and the edit callback replace it, and getOwnerContact
     * reads it.
     */
    private SiteModel site;
    /**
     * Set only by the edit callback. onBackPressed reads it to decide whether to return RESULT_OK.
     */
    private boolean siteEdited = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_detail_info;
    }

    @Override
    public void init() {
        presenter = new SiteDetailPresenter();
        presenter.attachView(this);
        // Sets up the title bar, including editIcon and backIcon, which onClick compares against.
        createLoadingDialog();
        nameText = (TextView) findViewById(R.id.site_name_tv);
        siteIdText = (TextView) findViewById(R.id.site_id);
        modeText = (TextView) findViewById(R.id.site_mode);
        ownerText = (TextView) findViewById(R.id.site_owner);
        ownerPhoneText = (TextView) findViewById(R.id.site_owner_phone);
        ownerEmailText = (TextView) findViewById(R.id.site_owner_email);
        addressText = (TextView) findViewById(R.id.site_street_address);
        managerText = (TextView) findViewById(R.id.site_manager);
        ownerLayout = (LinearLayout) findViewById(R.id.site_owner_layout);
        timeZoneText = (TextView) findViewById(R.id.site_timezone);
        syncTipsLayout = (LinearLayout) findViewById(R.id.device_sync_time_tips_layout);
        syncTipsText = (TextView) findViewById(R.id.device_sync_time_tips);
        transferLayout = (LinearLayout) findViewById(R.id.transferedLayout);
        // Must come after every findViewById above, because showSite writes into those views
        // straight away.
        loadSite();
    }

    private void loadSite() {
        Intent intent = getIntent();
        if (intent != null) {
            site = (SiteModel) intent.getSerializableExtra("site_info");
            showSite(site);
            // site.getId() is called without a null check, so the "site_info" extra must be
            // present whenever an intent exists.
            presenter.loadSiteDetail(site.getId());
        }
    }

    @Override
    public void onError(ErrorInfo error) {
        showError(error);
    }

    private void createLoadingDialog() {
        titleLayout = (RelativeLayout) findViewById(R.id.site_detail_title);
        titleText = (TextView) titleLayout.findViewById(R.id.hi_portal_title_text);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.kOSCVGSiteInfo);
        editIcon = (ImageView) titleLayout.findViewById(R.id.hi_portal_title_right_image);
        editIcon.setImageResource(R.drawable.ic_common_editor_n);
        editIcon.setVisibility(View.VISIBLE);
        editIcon.setOnClickListener(this);
        backIcon = (ImageView) titleLayout.findViewById(R.id.hi_portal_title_left_image);
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        if (siteEdited) {
            // Without an edit, no result is set here, so the caller gets the activity's default
            // result.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void showSite(SiteModel siteModel) {
        if (siteModel != null) {
            site = siteModel;
            nameText.setText(siteModel.getSiteName());
            siteIdText.setText(siteModel.getGroupId());

            // The manager line shows the logged-in installer's name, not data from the site. If
            // there is no installer entity, the text is left as it was.
            InstallerEntity entity = LoginManager.getInstance().getInstallerEntity();
            if (entity != null) {
                managerText.setText(String.format("%s %s", entity.getFirstName(), entity.getLastName()));
            }

            addressText.setText(siteModel.getSiteStreetAddress());
            // The time zone, sync flag and state "3" owner fields read the field site, not
            // siteModel. site is assigned from siteModel above, so both are the same object.
            String timeZone = site.getTimeZone();
            // A time zone made only of digits is treated as a zone index and turned into its
            // description. For example, "12" becomes TIME_ZONE_INDEX.getDescription(12). Other
            // text is shown as is. A very long digit string would make Integer.parseInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(timeZone) && TextUtils.isDigitsOnly(timeZone)) {
                timeZone = TIME_ZONE_INDEX.getDescription(Integer.parseInt(timeZone));
            }
            timeZoneText.setText(timeZone);

            syncTipsText.setText(getString(R.string.kOSCVGSyncTimeSite));
            if (site.isTimeSync()) {
                syncTipsLayout.setVisibility(View.VISIBLE);
            } else {
                syncTipsLayout.setVisibility(View.GONE);
            }

            // The owner layout is made visible before the switch so that an earlier state "0" does
            // not leave it hidden. Only case "0" hides it again. The switch throws
            // NullPointerException if the transfer state is null.
            ownerLayout.setVisibility(View.VISIBLE);
            switch (siteModel.getSiteTransferState()) {
                case "0":
                    ownerText.setText(R.string.kOSCVGNotBeanInvited);
                    transferLayout.setVisibility(View.GONE);
                    ownerLayout.setVisibility(View.GONE);
                    break;
                // States "1" and "2" show the same thing: a single contact line from
                // getOwnerContact, with the transfer section hidden.
                case "1":
                    ownerText.setText(getOwnerContact());
                    transferLayout.setVisibility(View.GONE);

                    break;
                case "2":
                    ownerText.setText(getOwnerContact());
                    transferLayout.setVisibility(View.GONE);
                    break;
                // Only state "3" fills the separate email and phone fields, using "--" when either
                // is empty, and shows the transfer section. In other states those two fields keep
                // whatever they held before.
                case "3":
                    ownerText.setText(site.getSiteOwnerName());
                    if (TextUtils.isEmpty(siteModel.getSiteOwnerEmail())) {
                        ownerEmailText.setText("--");
                    } else {
                        ownerEmailText.setText(siteModel.getSiteOwnerEmail());
                    }

                    if (TextUtils.isEmpty(siteModel.getSiteOwnerPhone())) {
                        ownerPhoneText.setText("--");
                    } else {
                        ownerPhoneText.setText(String.format("%s %s", ErrorCodeUtils.getPhoneAreaCode(site.getSiteOwnerPhone()), ErrorCodeUtils.getPhoneNumber(site.getSiteOwnerPhone())));
                    }

                    transferLayout.setVisibility(View.VISIBLE);

                    break;
                default:
                    // An unknown state hides only the transfer section. The owner layout stays
                    // visible and ownerText is left unchanged.
                    transferLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The phone is preferred over the email, and the phone is split into area code and number. For
     * example, an empty phone with a non-empty email returns the email. If both are empty or site
     * is null, it returns "--".
     */
    private String getOwnerContact() {
        if (site != null) {
            if (!TextUtils.isEmpty(site.getSiteOwnerPhone())) {
                return String.format("%s %s", ErrorCodeUtils.getPhoneAreaCode(site.getSiteOwnerPhone()), ErrorCodeUtils.getPhoneNumber(site.getSiteOwnerPhone()));
            }
            if (!TextUtils.isEmpty(site.getSiteOwnerEmail())) {
                return site.getSiteOwnerEmail();
            }
        }

        return "--";
    }

    @Override
    public void onLoadError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Override
    public void onClick(View v) {
        if (v == editIcon) {
            RemarkSiteActivity.start(this, site, new RemarkResultListener() {
                @Override
                public void onSiteModified(SiteModel siteModel) {
                    // The edited model replaces site before the redraw, and siteEdited makes the
                    // next back press return RESULT_OK.
                    site = siteModel;
                    siteEdited = true;
                    showSite(siteModel);
                }
            });
        } else if (v == backIcon) {
            onBackPressed();
        }
    }
}
