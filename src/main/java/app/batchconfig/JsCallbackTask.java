/*
 * Runnable that carries one call between the web page and the batch configuration activity, with
 * action choosing the direction. Action 0 calls a page function by loading
 * javascript:function(arguments) into the activity's web view and logging it. Any other action
 * passes function as the operation and arguments as the JSON string to
 * DeviceBatchConfigActivity.forwardSadpData.
 */
package app.batchconfig;

import ezpm.strings.StringUtils;
import app.log.Logger2;

import hik.business.os.convergence.feature.device.batchconfig.DeviceBatchConfigActivity;

public final class JsCallbackTask implements Runnable {

    public JsCallbackTask(DeviceBatchConfigActivity deviceBatchConfigActivity, String function, String arguments, int action) {
        this.action = action;
        this.activity = deviceBatchConfigActivity;
        this.function = function;
        this.arguments = arguments;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                DeviceBatchConfigActivity deviceBatchConfigActivity = this.activity;
                if (deviceBatchConfigActivity.webView != null) {
                    // Arguments go in verbatim, so they must already be a valid script expression:
                    // function cb with {"a":1} loads javascript:cb({"a":1}).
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
