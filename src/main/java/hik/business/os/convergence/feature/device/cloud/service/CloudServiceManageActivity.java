/*
 * Shows and changes whether the cloud service is enabled for one site. initView reads the site id
 * and current state from the router's JSON params and sets the switch. The switch listener is
 * attached only after that, so the initial value fires no request. toggleCloudService enables the
 * service at once, but it asks for confirmation before disabling. handleSwitchResult then either
 * accepts the switch state and returns RESULT_OK, or puts the switch back to the last confirmed
 * value.
 */
package hik.business.os.convergence.feature.device.cloud.service;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalsabex.hui.huiwitch.HUISwitch;

import ezpm.cloudcontract.CloudServiceContract;
import ezpm.cloudpresenter.CloudServicePresenter;
import app.cloudservice.CloudServiceClickListener;
import app.cloudservice.CloudServiceDialogListener;
import app.device.server.DeviceActionHandler;
import ezpm.dialog10.DialogBuilder;
import app.log.StringFormatter;
import ezpm.packages.CommonUtils2;
import ezpm.util6.GsonUtils;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.feature.device.cloud.service.model.CloudServiceIntentParam;
import hik.common.os.universalrouter.UniversalRouter;
import hik.pm.business.hppfoundation.error.ErrorInfo;

@Route(path = "/device/hcService")
public class CloudServiceManageActivity extends BaseMvpActivity<CloudServicePresenter> implements CloudServiceContract {
    public static final int defaultCode = 0;
    public HUISwitch cloudSwitch;
    public ImageView promptImage;
    /**
     * Holds the last confirmed state, taken from the intent or accepted in handleSwitchResult; a
     * failed request restores the switch to it.
     */
    public boolean cloudEnabled = false;
    /**
     * Stays empty when the intent has no params or they parse to null.
     */
    public String siteId = "";
    public final CloudServiceDialogListener switchListener = new CloudServiceDialogListener(this);

    @Override
    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_service_manage;
    }

    @Override
    public void initView() {
        this.mPresenter = new CloudServicePresenter();
        this.mPresenter.attachView(this);
        this.cloudSwitch = (HUISwitch) findViewById(R.id.enableSwitch);
        this.promptImage = (ImageView) findViewById(R.id.cloudServicePromptIv);
        Intent intent = getIntent();
        if (intent != null) {
            String params = UniversalRouter.INSTANCE.getParams(intent);
            if (!TextUtils.isEmpty(params)) {
                // The params string is JSON; a null parse result leaves siteId and cloudEnabled at
                // their defaults.
                CloudServiceIntentParam cloudServiceIntentParam = GsonUtils.GSON.fromJson(params, CloudServiceIntentParam.class);
                if (cloudServiceIntentParam != null) {
                    this.siteId = cloudServiceIntentParam.getSiteId();
                    this.cloudEnabled = cloudServiceIntentParam.getCloudEnabled();
                }
            }
        }
        // Set while no listener is attached, since switchListener is added only at the end of
        // initView, so this initial value triggers no service call.
        this.cloudSwitch.setChecked(this.cloudEnabled);
        this.cloudSwitch.setOnCheckedChangeListener(null);
        // The site type name derived from siteId fills the service-name string, which is shown in
        // both the title and the name label.
        Object[] args = {CommonUtils2.resolveSiteTypeName(this.siteId)};
        String serviceName = StringFormatter.format(this, R.string.hpp_hcservice_name, args);
        ((TextView) findViewById(R.id.hi_portal_title_text)).setText(serviceName);
        ((TextView) findViewById(R.id.hc_service_name)).setText(serviceName);
        ((ImageView) findViewById(R.id.hi_portal_title_left_image)).setOnClickListener(new CloudServiceClickListener(this, 1));
        this.cloudSwitch.setOnCheckedChangeListener(this.switchListener);
        this.promptImage.setOnClickListener(new CloudServiceClickListener(this, 0));
    }

    /**
     * When checked is true, the presenter is called directly and the enable event is logged; when
     * it is false, only the dialog is shown here.
     */
    public static void toggleCloudService(CloudServiceManageActivity activity, boolean checked) {
        if (checked) {
            activity.mPresenter.setCloudServiceEnabled(activity.siteId, checked);
            FlurryReporter.logEventKey(FlurryAnalysisEnum.ENABLE_HC_CLOUD_SERVICE_INITIAL_SETUP_FUNCTION);
            return;
        }
        // Disabling asks for confirmation first
        DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.mode = 0;
        dialogBuilder.title = activity.getString(R.string.kOSCVGDisableCloudServiceTip);
        dialogBuilder.button = activity.getString(R.string.kOSCVGOK);
        // The dialog's OK action receives checked, which is false on this path, along with tag 1.
        dialogBuilder.positiveListener = new DeviceActionHandler(activity, checked, 1);
        dialogBuilder.cancelable = true;
        dialogBuilder.negativeListener = new CloudServiceDialogListener(activity);
        dialogBuilder.buildPrompt().show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Sends checked to the presenter without any confirmation and logs the disable event, whatever
     * value checked has.
     */
    public static void disableCloudService(CloudServiceManageActivity activity, boolean checked) {
        activity.mPresenter.setCloudServiceEnabled(activity.siteId, checked);
        FlurryReporter.logEventKey(FlurryAnalysisEnum.DISABLE_HC_CLOUD_SERVICE_ONCLICK_FUNCTION);
    }

    /**
     * On success cloudEnabled takes the switch's current state and the caller gets RESULT_OK (-1).
     * On failure setSwitchCheckedSilently puts the switch back to cloudEnabled, so a failed
     * disable leaves it checked.
     */
    public void handleSwitchResult(boolean success) {
        if (success) {
            this.cloudEnabled = this.cloudSwitch.isChecked();
            setResult(-1);
        } else {
            SystemUtils.setSwitchCheckedSilently(this.cloudSwitch, this.cloudEnabled);
        }
    }
}
