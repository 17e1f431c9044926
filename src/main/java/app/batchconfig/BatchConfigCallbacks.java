/*
 * Feeds the batch configuration web page its startup data and closes the activity on request. When
 * the page finishes loading and the activity's web view exists, the installer's company id goes to
 * the page's setCompanyId function through a javascript: URL and is logged. The permission script
 * follows, and then the web view's page listener is set to null. onAction closes and finishes the
 * activity.
 */
package app.batchconfig;

import ezpm.webresource.ActionListener;
import ezpm.webresource.PageFinishedListener;

import app.strings.MiscUtilsKt;
import app.webjs.WebJsHelper;

import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.device.batchconfig.DeviceBatchConfigActivity;

public final class BatchConfigCallbacks implements PageFinishedListener, ActionListener {

    public BatchConfigCallbacks(DeviceBatchConfigActivity deviceBatchConfigActivity) {
        this.activity = deviceBatchConfigActivity;
    }

    @Override
    public void onPageFinished() {
        DeviceBatchConfigActivity deviceBatchConfigActivity = this.activity;
        // A missing web view makes this a no-op, and the page listener then stays in place.
        if (deviceBatchConfigActivity.webView != null) {
            String companyId = LoginServer.getInstance().getInstallerEntity().getCompanyId();
            deviceBatchConfigActivity.webView.loadUrl("javascript:setCompanyId('" + companyId + "')");
            MiscUtilsKt.appendAndLog(new StringBuilder(" sadp DeviceBatchConfigActivity onPageFinished companyId= "),
                    companyId, "DeviceBatchConfigActivity");
            deviceBatchConfigActivity.webView.loadUrl(WebJsHelper.buildPermissionScript());
            deviceBatchConfigActivity.webView.setPageListener(null);
        }
    }

    @Override
    public void onAction() {
        int defaultFlag = DeviceBatchConfigActivity.defaultFlag;
        activity.closeAndFinish();
    }

    public final DeviceBatchConfigActivity activity;
}
