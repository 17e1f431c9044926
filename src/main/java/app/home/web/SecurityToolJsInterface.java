/*
 * Bridge object exposed to a WebView's JavaScript for SecurityToolWebActivity. Methods marked
 * @JavascriptInterface are called on a WebView background thread, so each one wraps its request in
 * a Runnable and posts it with runOnUiThread. The three jump methods use SecurityToolTask kinds 0,
 * 1 and 2, while jumpToScan and logEvent use DispatchRunnable and NativeCallDispatcher with kind
 * 7.
 */
package app.home.web;

import android.webkit.JavascriptInterface;

import ezpm.alarm.NativeCallDispatcher;
import ezpm.runner.DispatchRunnable;

import hik.business.os.convergence.feature.home.view.SecurityToolWebActivity;

public final class SecurityToolJsInterface {

    public final SecurityToolWebActivity activity;

    public SecurityToolJsInterface(SecurityToolWebActivity securityToolWebActivity) {
        this.activity = securityToolWebActivity;
    }

    @JavascriptInterface
    public void jumpFirmwareQuery() {
        SecurityToolTask runnable = new SecurityToolTask(this, 0);
        this.activity.runOnUiThread(runnable);
    }

    @JavascriptInterface
    public void jumpOnSiteBatchConfig() {
        SecurityToolTask runnable = new SecurityToolTask(this, 1);
        this.activity.runOnUiThread(runnable);
    }

    @JavascriptInterface
    public void jumpOnSiteBatchUpgrade() {
        SecurityToolTask runnable = new SecurityToolTask(this, 2);
        this.activity.runOnUiThread(runnable);
    }

    /**
     * The params string from JavaScript is not passed on; only this interface object goes into the
     * runnable.
     */
    @JavascriptInterface
    public void jumpToScan(String params) {
        DispatchRunnable runnable = new DispatchRunnable(this, 7);
        this.activity.runOnUiThread(runnable);
    }

    /**
     * Unlike jumpToScan, this method hands the JavaScript params string to the runnable together
     * with kind 7.
     */
    @JavascriptInterface
    public void logEvent(String params) {
        NativeCallDispatcher runnable = new NativeCallDispatcher(params, 7);
        this.activity.runOnUiThread(runnable);
    }
}
