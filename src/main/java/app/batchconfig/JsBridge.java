/*
 * Bridges JavaScript calls from the batch configuration page into the app. Most entry points do no
 * work of their own: they pass their own name and the raw JSON string to
 * DeviceBatchConfigActivity.postToUiThread, because WebView calls these methods on a background
 * thread. A few answer directly. getCustomCache and setCustomCache read and write string entries
 * in the shared preferences held by ResultHandler2, getStatusBarHeight returns a value at once,
 * openURL launches a view intent, and onJsBackPressed queues work on the UI thread.
 */
package app.batchconfig;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import app.callback6.ResultHandler2;

import ezpm.ui.DispatchRunnable;
import ezpm.util6.GsonUtils;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.device.batchconfig.DeviceBatchConfigActivity;
import hik.business.os.convergence.feature.device.batchconfig.model.CustomCache;
import hik.business.os.convergence.feature.device.batchconfig.model.CustomCacheKey;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {

    public JsBridge(DeviceBatchConfigActivity deviceBatchConfigActivity) {
        this.activity = deviceBatchConfigActivity;
    }

    @JavascriptInterface
    public void activeDevice(String jsonString) {
        // The string literal, not the Java method name, is what reaches the activity; each
        // forwarding method below passes its own name the same way.
        DeviceBatchConfigActivity.postToUiThread(this.activity, "activeDevice", jsonString);
    }

    @JavascriptInterface
    public void beginEvent(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "beginEvent", jsonString);
    }

    @JavascriptInterface
    public void checkLogin(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "checkLogin", jsonString);
    }

    @JavascriptInterface
    public void configComplete(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "configComplete", jsonString);
    }

    @JavascriptInterface
    public void endEvent(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "endEvent", jsonString);
    }

    @JavascriptInterface
    public void fetchEZCode(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "fetchEZCode", jsonString);
    }

    @JavascriptInterface
    public void getAppInfo(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "getAppInfo", jsonString);
    }

    @JavascriptInterface
    public String getCustomCache(String jsonString) {
        CustomCacheKey customCacheKey;
        // Gson yields null for a null or empty payload, and that case falls back to an empty key
        // list, so the page gets an empty cache instead of an exception.
        CustomCacheKey customCacheKey2 = GsonUtils.GSON.fromJson(jsonString, CustomCacheKey.class);
        if (customCacheKey2 == null) {
            customCacheKey = new CustomCacheKey(Collections.EMPTY_LIST);
        } else {
            customCacheKey = customCacheKey2;
        }
        // The returned instance is discarded; the call only has to happen before the static prefs
        // field is read.
        ResultHandler2.getInstance(App.sInstance);
        List<String> data = customCacheKey.getData();
        HashMap<String, String> hashMap = new HashMap<>();
        Iterator<String> it = data.iterator();
        while (it.hasNext()) {
            String next = it.next();
            // Keys absent from preferences map to null, e.g. keys [a, b] with only a stored give
            // {a: value, b: null}.
            hashMap.put(next, ResultHandler2.prefs.getString(next, null));
        }
        // The map is turned into a CustomCache and serialized, and that JSON string is returned to
        // the calling script synchronously.
        return GsonUtils.GSON.toJson(CustomCache.Utils.fromMap(hashMap));
    }

    @JavascriptInterface
    public void getErrorMsg(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "getErrorMsg", jsonString);
    }

    @JavascriptInterface
    public int getStatusBarHeight() {
        return SystemUtils.getStatusBarHeightDp();
    }

    @JavascriptInterface
    public void getUnusedIPList(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "getUnusedIPList", jsonString);
    }

    @JavascriptInterface
    public void go2Config(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "go2Config", jsonString);
    }

    @JavascriptInterface
    public void go2Site(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "go2Site", jsonString);
    }

    @JavascriptInterface
    public void logEvent(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "logEvent", jsonString);
    }

    @JavascriptInterface
    public void modifyNetConfig(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "modifyNetConfig", jsonString);
    }

    @JavascriptInterface
    public void onJsBackPressed() {
        Activity activity1 = this.activity;
        // Back handling is posted to the UI thread through a DispatchRunnable wrapping the
        // activity.
        activity1.runOnUiThread(new DispatchRunnable(activity1, 28));
    }

    @JavascriptInterface
    public void openURL(String jsonString) {
        try {
            JSONObject jSONObject = new JSONObject(jsonString);
            // The payload must look like {"data":{"url":"..."}}. A missing or non-object data
            // field throws JSONException, which is only printed. A missing url yields an empty
            // string and opens nothing.
            String jsonString1 = jSONObject.getJSONObject("data").optString("url");
            if (!jsonString1.isEmpty()) {
                Activity activity1 = this.activity;
                Uri parse = Uri.parse(jsonString1);
                activity1.startActivity(new Intent("android.intent.action.VIEW", parse));
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }

    @JavascriptInterface
    public void screenLock(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "screenLock", jsonString);
    }

    @JavascriptInterface
    public void setCustomCache(String jsonString) {
        // A null parse result, as for a null or empty payload, leaves preferences untouched.
        CustomCache customCache = GsonUtils.GSON.fromJson(jsonString, CustomCache.class);
        if (customCache == null) {
            return;
        }
        ResultHandler2.getInstance(App.sInstance);
        SharedPreferences.Editor edit = ResultHandler2.prefs.edit();
        Iterator<Map.Entry<String, String>> it = customCache.getDataMap().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> next = it.next();
            // Per SharedPreferences, a null value removes that key, so {a: null} deletes a.
            edit.putString(next.getKey(), next.getValue());
        }
        // All entries go through one editor; apply() updates the in-memory preferences at once and
        // writes to disk asynchronously.
        edit.apply();
    }

    @JavascriptInterface
    public void setEZConfig(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "setEZConfig", jsonString);
    }

    @JavascriptInterface
    public void startSadp(String jsonString) {
        DeviceBatchConfigActivity.postToUiThread(this.activity, "startSadp", jsonString);
    }

    public final DeviceBatchConfigActivity activity;
}
