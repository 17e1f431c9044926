/*
 * Lets the user turn on the cloud service for one site, starting from the site id and current
 * state passed in the Intent. Turning the switch on asks CloudServicePresenter to enable the
 * service, and onEnableResult either records the new state or puts the switch back. A successful
 * change is reported to the caller as RESULT_OK.
 */
package hik.business.os.convergence.device.cloud.service;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.device.cloud.service.contract.CloudServiceContract;
import hik.business.os.convergence.device.cloud.service.presenter.CloudServicePresenter;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.utils.DensityUtils;

public class CloudServiceManageActivity extends BaseMvpActivity<CloudServicePresenter> implements CloudServiceContract.CloudServiceView {

    private HUISwitch enableSwitch;
    private ImageView promptImage;

    /**
     * Last state confirmed by the Intent or by a successful result, used to restore the switch
     * after a failure.
     */
    private boolean cloudEnabled = false;
    private String siteId = "";

    /**
     * Set once a request succeeds, so onDestroy also sets RESULT_OK.
     */
    private boolean changed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_service_manage;
    }

    @Override
    public void init() {
        presenter = new CloudServicePresenter();
        presenter.attachView(this);

        initTitleBar();
        enableSwitch = (HUISwitch) findViewById(R.id.enableSwitch);
        promptImage = (ImageView) findViewById(R.id.cloudServicePromptIv);
        // Order matters: adjustTitlePadding sets the starting checked state with no listener
        // attached, and only then does createLoadingDialog attach switchListener, so the starting
        // value does not send a request.
        adjustTitlePadding();
        createLoadingDialog();
    }

    private void adjustTitlePadding() {
        Intent intent = getIntent();
        if (intent != null) {
            // Becomes null if the caller did not pass the extra.
            siteId = intent.getStringExtra("site_id");
            cloudEnabled = intent.getBooleanExtra("cloud_enabled", false);
            enableSwitch.setOnCheckedChangeListener(null);
            enableSwitch.setChecked(cloudEnabled);
        }
    }

    private HUISwitch.OnCheckedChangeListener switchListener = (compoundButton, b) -> onEnableChanged(compoundButton, b);

    private void createLoadingDialog() {
        enableSwitch.setOnCheckedChangeListener(switchListener);
    }

    private void onEnableChanged(HUISwitch compoundButton, boolean b) {
        // Only turning the switch on sends a request; turning it off sends nothing and leaves
        // cloudEnabled as it was.
        if (b) {
            presenter.setCloudServiceEnabled(siteId, b);
        }
    }

    private void initTitleBar() {
        ((TextView) findViewById(R.id.hi_portal_title_text)).setText(getString(R.string.kOSCVGHikConnectService));

        ((ImageView) findViewById(R.id.hi_portal_title_left_image)).setOnClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (changed) {
            setResult(RESULT_OK);
        }
        super.onDestroy();
    }

    @Override
    public void showError7(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Override
    public void onEnableResult(boolean result) {
        if (result) {
            changed = true;
            setResult(RESULT_OK);
            cloudEnabled = enableSwitch.isChecked();
        } else {
            // Puts the switch back to the last confirmed state after a failed request.
            DensityUtils.setCheckedSilently(enableSwitch, cloudEnabled);
        }
    }
}
