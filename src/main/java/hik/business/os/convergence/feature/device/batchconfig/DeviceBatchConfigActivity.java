/*
 * Hosts the batch-configuration web page and connects it to native code. initView builds the page
 * path from the server language and intent extras. It then creates and attaches the presenter,
 * registers one JsBridge under five JavaScript names, wires the load and page callbacks, and
 * finally loads the page. The presenter is created first because bridge calls reach it through
 * forwardSadpData. startBatchConfig opens remote configuration for a device with request code 100,
 * and onActivityResult passes the returned data back to the page as a template. The WebView and
 * presenter are released on back-out or destroy, and each release nulls its field so it runs only
 * once.
 */
package hik.business.os.convergence.feature.device.batchconfig;

import android.content.Intent;

import app.batchconfig.BatchConfigCallbacks;
import app.batchconfig.JsBridge;
import app.batchconfig.JsCallbackTask;
import ezpm.batchconfig.BatchConfigJsPresenter;
import app.reset.clicks.PermissionCallbacks;
import ezpm.contract2.ViewContract;
import app.log.Logger2;
import hik.business.os.convergence.component.permission.PermissionUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import app.device.dispatch.RemoteConfigUtil;
import ezpm.util6.CommonUtils2;
import ezpm.util6.SystemUtils;
import ezpm.util6.WakeLockHelper;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.feature.device.batchconfig.model.UserIdManager;
import hik.business.os.convergence.feature.device.remoteconfig.model.RemoteConfigModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.remoteconfig.RemoteConfigWebView;
import hik.business.os.remoteconfig.RemoteConfigWebViewClient;
import hik.business.os.remoteconfig.model.ViewType;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceBatchConfigActivity extends BaseMvpActivity<BatchConfigJsPresenter> implements ViewContract {
    public static final int defaultFlag = 0;
    /**
     * Null after release; onBackPressed, onActivityResult, closeAndFinish and onDestroy all check
     * for null before using it.
     */
    public RemoteConfigWebView webView;
    /**
     * Starts empty, so initView builds only the config path plus its query, for example
     * "/home/config?lan=en".
     */
    public String url = "";

    @Override
    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_remote_config_ipc;
    }

    @Override
    public void edgeToEdge() {
    }

    @Override
    public void initView() {
        List permissions = PermissionUtils.manifestPermissions;
        // Requests the location permission group with the no-position title and content strings;
        // the outcome goes to PermissionCallbacks with tag 1.
        checkAndRequestPermissions(getString(R.string.kOSCVGNoPositionPermissionTitle), PermissionConstants.getPermissions("android.permission-group.LOCATION"), getString(R.string.kOSCVGNoPositionPermissionTitle), getString(R.string.kOSCVGNoPositionPermissionContent), new PermissionCallbacks(this, 1));
        CommonUtils2.setTranslucentStatusBar(this);
        String language = SystemUtils.getServerLanguage();
        // A zh server language is sent to the page as en.
        if ("zh".equals(language)) {
            language = "en";
        }
        // The language parameter is appended to the previous url value behind the config path
        String query = this.url;
        // With the empty starting url the else branch runs, giving "?lan=de" for language de; the
        // & form applies only when url already carries a query.
        if (query.contains("?") && query.contains("=")) {
            query = query + "&lan=" + language;
        } else {
            query = query + "?lan=" + language;
        }
        this.url = "/home/config" + query;
        // By now the query always holds lan, so step and batchAddKind are joined with &. Example:
        // step 2 and kind 3 give "/home/config?lan=de&step=2&batchAddKind=3"; kind 1, which is
        // also the default, adds nothing.
        if (getIntent() != null && getIntent().hasExtra("batchConfigStep")) {
            int step = getIntent().getIntExtra("batchConfigStep", 1);
            int batchAddKind = getIntent().getIntExtra("batchAddKind", 1);
            this.url = this.url + "&step=" + step;
            if (batchAddKind > 1) {
                this.url += "&batchAddKind=" + batchAddKind;
            }
        }
        // Created before the page loads, because page calls are forwarded to it through
        // forwardSadpData.
        this.mPresenter = new BatchConfigJsPresenter();
        this.mPresenter.attachView(this);
        setBehind();
        this.webView = (RemoteConfigWebView) findViewById(R.id.web_view);
        // A single bridge instance serves all five names, so scripts using any of them reach the
        // same object.
        JsBridge jsBridge = new JsBridge(this);
        this.webView.addJavascriptInterface(jsBridge, "sadp");
        this.webView.addJavascriptInterface(jsBridge, "app");
        this.webView.addJavascriptInterface(jsBridge, "hcnetsdk");
        this.webView.addJavascriptInterface(jsBridge, "batchconfig");
        this.webView.addJavascriptInterface(jsBridge, "statistics");
        BatchConfigCallbacks loadListener = new BatchConfigCallbacks(this);
        // The client may be null; in that case no load listener is set, and only the page listener
        // below is attached.
        RemoteConfigWebViewClient client = this.webView.webViewClient;
        if (client != null) {
            client.loadListener = loadListener;
        }
        this.webView.setBatchConfig(true);
        this.webView.setPageListener(new BatchConfigCallbacks(this));
        this.webView.loadPage(ViewType.BatchConfig, this.url);
    }

    /**
     * Nulling the field keeps onDestroy from releasing the WebView a second time.
     */
    public void closeAndFinish() {
        if (this.webView != null) {
            this.webView.release();
            this.webView = null;
        }
        finish();
    }

    /**
     * Logs the device category for analytics: NVR as DVR_OR_NVR, StorageBox as CLOUD_STORAGE, and
     * any other type as IPC. It then opens remote configuration with request code 100, which
     * onActivityResult matches.
     */
    public void startBatchConfig(SiteDeviceModel siteDeviceModel, String configData) {
        if (siteDeviceModel.getSiteDeviceType() == SiteDeviceCategory.NVR || siteDeviceModel.getSiteDeviceType() == SiteDeviceCategory.StorageBox) {
            FlurryAnalysisEnum deviceType = siteDeviceModel.getSiteDeviceType() == SiteDeviceCategory.NVR ? FlurryAnalysisEnum.DVR_OR_NVR : FlurryAnalysisEnum.CLOUD_STORAGE;
            boolean enabled = FlurryReporter.enabled;
            Map map = Collections.singletonMap(FlurryAnalysisEnum.INFO, deviceType);
            FlurryReporter.logEnumEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE, map);
        } else {
            HashMap map = new HashMap();
            map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.IPC);
            FlurryReporter.logEnumEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_DEVICE_TYPE, map);
        }
        RemoteConfigUtil.startWithRequestCode(this, RemoteConfigModel.batchConfig(siteDeviceModel, configData), 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only request 100 with RESULT_OK (-1) and a non-null intent.
        if (requestCode == 100 && -1 == resultCode && intent != null) {
            String data = intent.getStringExtra("data");
            if (this.webView != null) {
                // Escape the value so it stays inside the quoted JavaScript string
                String escaped = data == null ? null : data.replace("\\", "\\\\").replace("'", "\\'");
                // The escaping doubles backslashes before it escapes quotes; the other order would
                // double the backslash just added to each quote. A null extra is concatenated as
                // the text null inside the quotes.
                this.webView.loadUrl("javascript:createTemplateFromDevice('" + escaped + "')");
            }
        }
    }

    /**
     * Runs a JsCallbackTask with tag 1 on the UI thread, so callers may be on any thread.
     */
    public static void postToUiThread(DeviceBatchConfigActivity activity, String key, String value) {
        activity.runOnUiThread(new JsCallbackTask(activity, key, value, 1));
    }

    /**
     * Logs the pair and hands it to the presenter; once onDestroy has cleared the presenter, the
     * call is dropped.
     */
    public static void forwardSadpData(DeviceBatchConfigActivity activity, String key, String value) {
        Logger2.debug("DeviceBatchConfigActivity", " sadp " + key + " = " + value);
        if (activity.mPresenter != null) {
            activity.mPresenter.handleJsCall(key, value, true);
        }
    }

    @Override
    public void onBackPressed() {
        // After the WebView is released, back presses are ignored and super is never called.
        if (this.webView == null) {
            return;
        }
        // The page navigates back while it has history. Otherwise the WebView is
        // released and the activity finishes.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            closeAndFinish();
        }
    }

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            this.webView.release();
            this.webView = null;
        }
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
            this.mPresenter = null;
        }
        // Clears the user ids held by the UserIdManager singleton and releases the wake lock
        // before the base class teardown.
        UserIdManager.INSTANCE.clearUserIds();
        WakeLockHelper.releaseWakeLock(this);
        super.onDestroy();
    }
}
