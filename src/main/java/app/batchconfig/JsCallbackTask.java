package app.batchconfig;

import ezpm.strings.StringUtils;
import app.log.Logger2;

import hik.business.os.convergence.feature.device.batchconfig.DeviceBatchConfigActivity;

public final class JsCallbackTask implements Runnable {

    public JsCallbackTask(DeviceBatchConfigActivity deviceBatchConfigActivity, String str, String str2, int i) {
        this.action = i;
        this.activity = deviceBatchConfigActivity;
        this.function = str;
        this.arguments = str2;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                DeviceBatchConfigActivity deviceBatchConfigActivity = this.activity;
                if (deviceBatchConfigActivity.webView != null) {
                    String s = StringUtils.concat("javascript:", this.function, "(", this.arguments, ")");
                    deviceBatchConfigActivity.webView.loadUrl(s);
                    Logger2.debug("DeviceBatchConfigActivity", " sadp gotoJsCallback = " + s);
                }
                break;
            default:
                String operation = this.function;
                String jsonString = this.arguments;
                DeviceBatchConfigActivity.forwardSadpData(activity, operation, jsonString);
                break;
        }
    }

    public final int action;
    public final DeviceBatchConfigActivity activity;
    public final String arguments;
    public final String function;
}
