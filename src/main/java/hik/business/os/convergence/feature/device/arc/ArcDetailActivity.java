/*
 * Shows the details of one ARC for a site and lets the user authorize or revoke that ARC's link to
 * the site. initView attaches a new ArcRelevancePresenter, reads the ARC model, site id and
 * current link state from the launching Intent, fills the screen through refreshArcInfo, and then
 * asks the presenter for the link by site and ARC id. Clicks go to listener objects built with
 * this activity and a numeric code. The public static helpers and public fields give any code
 * holding the activity reference access to its presenter and views. Presenter errors come back
 * through onError.
 */
package hik.business.os.convergence.feature.device.arc;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ezpm.arc.ArcRelevancePresenter;
import ezpm.arc.device.ArcDetailActionClickListener;
import ezpm.arc.device.ArcDetailContactActionListener;
import ezpm.arc.device.ArcDetailPopupClickListener;
import ezpm.arcview.ArcDetailView;
import hik.business.os.convergence.component.permission.PermissionUtils;
import ezpm.util6.StringUtils;
import app.wrappers.TypeSelectPopup;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.feature.device.arc.model.ArcModel;
import hik.business.os.convergence.model.repository.SiteDataManager;
import hik.common.os.hcc.imageloader.HccImageLoader;
import hik.common.os.hcc.imageloader.core.HccImageOptions;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.Arrays;

/**
 * 目的：arc信息中心页面
 */
public class ArcDetailActivity extends BaseMvpActivity<ArcRelevancePresenter> implements ArcDetailView {
    /**
     * Read from the "arc_info" extra; if the Intent lacks it, this stays null, refreshArcInfo
     * draws nothing and no relevance query is sent.
     */
    public ArcModel arcModel;
    /**
     * Read from the "site_id" extra and passed as the site to each presenter call on this page.
     */
    public String siteId;

    /**
     * Type code given to the popup listener of each phone-number row; the email row passes 1
     * instead.
     */
    public final static int DEFAULT_TYPE = 0;
    /**
     * Helper for the Android phone permission group, created once per activity instance.
     */
    public final PermissionUtils phonePermission = new PermissionUtils("android.permission-group.PHONE");

    public ImageView logoImageView;
    public TextView companyNameView;
    public TextView webUrlView;
    public LinearLayout contractLayout;
    public TextView countryView;
    public TextView addressView;
    public TextView authorizeView;
    public TextView revokeView;
    // The service rows and the empty state, swapped when the service is revoked (app's
    // CallbackRouter kind 28 hides the first and shows the second before the page finishes).
    public View serviceLayout;
    public View emptyLayout;

    public TextView placeholderView;
    public TextView placeholderView2;

    public TypeSelectPopup callPopup;
    public TypeSelectPopup emailPopup;
    /**
     * Bound to the main looper, so work posted to it runs on the UI thread whatever thread posts
     * it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 取消ARC授权
     */
    public static void onRevokeArc(ArcDetailActivity activity) {
        // Logs the analytics event, then asks the presenter to unlink the site; only siteId is
        // needed for this.
        FlurryReporter.logEvent(FlurryAnalysisEnum.DISABLE_ARC_SERVICE_CENTER_FUNCTION);
        activity.mPresenter.disableArcRelevance(activity.siteId);
    }

    /**
     * 授权ARC
     */
    public static void onAuthorizeArc(ArcDetailActivity activity) {
        // Sends both the site id and the ARC id, so arcModel must be non-null when this runs.
        FlurryReporter.logEvent(FlurryAnalysisEnum.ENABLE_ARC_SERVICE_CENTER_FUNCTION);
        activity.mPresenter.enableArcRelevance(activity.siteId, activity.arcModel.getARCID());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_arc_detail;
    }

    @Override
    public final void initView() {
        // The presenter is created and attached first, so the relevance query later in this method
        // has a view to report to.
        mPresenter = new ArcRelevancePresenter();
        mPresenter.attachView(this);
        RelativeLayout titleLayout = findViewById(R.id.titleLayout);
        TextView titleTv = titleLayout.findViewById(R.id.hi_portal_title_text);
        titleTv.setText(getString(R.string.kOSCVGArcCenter));
        ImageView backIv = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        // ArcDetailActionClickListener codes here: 3 is back, 0 authorize, 1 revoke, 2 the web address.
        backIv.setOnClickListener(new ArcDetailActionClickListener(this, 3));
        logoImageView = findViewById(R.id.logoIv);
        companyNameView = findViewById(R.id.nameTv);
        webUrlView = findViewById(R.id.webUrlTv);
        contractLayout = findViewById(R.id.contractLayout);
        countryView = findViewById(R.id.countryTv);
        addressView = findViewById(R.id.addressTv);
        authorizeView = findViewById(R.id.authorizeTv);
        revokeView = findViewById(R.id.revokeTv);
        serviceLayout = findViewById(R.id.serviceLayout);
        emptyLayout = findViewById(R.id.emptyLayout);
        Intent intent = getIntent();
        if (intent != null) {
            arcModel = (ArcModel) intent.getSerializableExtra("arc_info");
            siteId = intent.getStringExtra("site_id");
            SiteDataManager.INSTANCE.get(siteId);
            // arc_relate defaults to false, so a missing extra shows Authorize and hides Revoke;
            // in either branch exactly one of the two is visible.
            boolean relate = intent.getBooleanExtra("arc_relate", false);
            if (relate) {
                revokeView.setVisibility(View.VISIBLE);
                authorizeView.setVisibility(View.GONE);
            } else {
                revokeView.setVisibility(View.GONE);
                authorizeView.setVisibility(View.VISIBLE);
            }
        }

        // 电话选择控件
        callPopup = new TypeSelectPopup(this, new ArcDetailContactActionListener(this, 0),
                getString(R.string.kOSCVGPleaseChoose),
                Arrays.asList(getString(R.string.kOSCVGCall), getString(R.string.kOSCVGCopy)));
        // 邮件选择控件
        emailPopup = new TypeSelectPopup(this, new ArcDetailContactActionListener(this, 1),
                getString(R.string.kOSCVGPleaseChoose),
                Arrays.asList(getString(R.string.kOSCVGSendEmail), getString(R.string.kOSCVGCopy)));
        // 刷新ui
        refreshArcInfo();
        // The query runs only after refreshArcInfo has drawn the Intent data, and only when there
        // is an ARC id to ask about.
        if (arcModel != null) {
            mPresenter.queryArcRelevanceBySerial(siteId, arcModel.getARCID());
        }
        // Action listeners are attached last, after the views and state they act on are in place.
        authorizeView.setOnClickListener(new ArcDetailActionClickListener(this, 0));
        revokeView.setOnClickListener(new ArcDetailActionClickListener(this, 1));
        webUrlView.setOnClickListener(new ArcDetailActionClickListener(this, 2));
    }

    /**
     * 刷新arc信息
     */
    public final void refreshArcInfo() {
        // Draws nothing unless both the site id and the model are present, which leaves the
        // layout's default content.
        if (siteId != null && arcModel != null) {
            // The logo is cached in memory only, not on disk, and ic_logo_arc is shown while
            // loading, for an empty URI and on failure.
            HccImageLoader.getInstance().loadImage(arcModel.getCompanyLogo(), logoImageView, new HccImageOptions.Builder()
                    .centerCrop().centerInside()
                    .cacheOnDisk(false).
                            cacheInMemory(true)
                    .showImageOnLoading(R.drawable.ic_logo_arc)
                            .showImageForEmptyUri(R.drawable.ic_logo_arc).showImageOnFail(R.drawable.ic_logo_arc).
                                    build());
            companyNameView.setText(arcModel.getCompanyName());
            webUrlView.setText(arcModel.getWebAddress());
            // Clearing first lets refreshArcInfo run again without duplicating contact rows.
            contractLayout.removeAllViews();
            if (arcModel != null) {
                if (arcModel.getTelephone() != null) {
                    for (String s : arcModel.getTelephone()) {
                        // Null or empty numbers get no row.
                        if (TextUtils.isEmpty(s)){
                            continue;
                        }
                        View View1 = LayoutInflater.from(this).inflate(R.layout.item_arc_info_contract, contractLayout, false);
                        TextView contractTv = View1.findViewById(R.id.contractTv);
                        // The row shows the StringUtils getMiddle and getSuffix parts of the
                        // number joined by one space, not the stored string as is.
                        contractTv.setText(StringUtils.getMiddle(s) + " " + StringUtils.getSuffix(s));
                        // Phone rows pass DEFAULT_TYPE (0) and the email row passes 1, which tells
                        // the two kinds of contact row apart.
                        contractTv.setOnClickListener(new ArcDetailPopupClickListener(this, contractTv, DEFAULT_TYPE));
                        contractLayout.addView(View1);
                    }
                }
                String email = arcModel.getEmail();
                // At most one email row, added after all phone rows and only for a non-empty
                // address.
                if (!TextUtils.isEmpty(email)) {
                    View View2 = LayoutInflater.from(this).inflate(R.layout.item_arc_info_contract, contractLayout, false);
                    TextView contractTv = View2.findViewById(R.id.contractTv);
                    contractTv.setText(email);
                    contractTv.setOnClickListener(new ArcDetailPopupClickListener(this, contractTv, 1));
                    contractLayout.addView(View2);
                }
            }
            countryView.setText(arcModel.getCountry());
            addressView.setText(arcModel.getAddress());
        }
    }

    //-------------Presenter回调方法开始------------------------------------------------------------


    @Override
    public final void onError(ErrorInfo info) {
        // Failures are shown through the base activity's showError; the page state is left as it
        // was.
        showError(info);
    }

    //-------------Presenter回调方法结束------------------------------------------------------------
}
