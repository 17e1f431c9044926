/*
 * JavaScript bridge for ToolWebActivity that mirrors SecurityToolJsInterface. Each call from the
 * WebView thread is wrapped in a Runnable and posted with runOnUiThread. The jump methods use
 * ToolWebTask kinds 0, 1 and 2, while jumpToScan and logEvent use DispatchRunnable and
 * NativeCallDispatcher with kind 8.
 */
package app.home.web;

import android.webkit.JavascriptInterface;

import ezpm.alarm.NativeCallDispatcher;
import ezpm.runner.DispatchRunnable;

import hik.business.os.convergence.feature.home.view.ToolWebActivity;

public final class ToolWebJsInterface {

    public final ToolWebActivity activity;

    public ToolWebJsInterface(ToolWebActivity toolWebActivity) {
        this.activity = toolWebActivity;
    }

    @JavascriptInterface
    public void jumpFirmwareQuery() {
        ToolWebTask runnable = new ToolWebTask(this, 0);
        this.activity.runOnUiThread(runnable);
    }

    @JavascriptInterface
    public void jumpOnSiteBatchConfig() {
        ToolWebTask runnable = new ToolWebTask(this, 1);
        this.activity.runOnUiThread(runnable);
    }

    @JavascriptInterface
    public void jumpOnSiteBatchUpgrade() {
        ToolWebTask runnable = new ToolWebTask(this, 2);
        this.activity.runOnUiThread(runnable);
    }

    /**
     * The params argument is dropped; the runnable receives only this interface and kind 8.
     */
    @JavascriptInterface
    public void jumpToScan(String params) {
        DispatchRunnable runnable = new DispatchRunnable(this, 8);
        this.activity.runOnUiThread(runnable);
    }

    @JavascriptInterface
    public void logEvent(String params) {
        // The raw params string from JavaScript is forwarded unchanged.
        NativeCallDispatcher runnable = new NativeCallDispatcher(params, 8);
        this.activity.runOnUiThread(runnable);
    }
}
