/*
 * Shows push-notification diagnostics as read-only text. The values come from the cloud client's
 * cached address, the account user id, and four preference keys: pushToken, pushResult, pushTime
 * and pushType. An empty value shows the placeholder 无 instead of a blank line. Nothing here
 * writes back.
 */
package hik.business.os.convergence.component.dokit

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import hik.business.os.convergence.R
import hik.business.os.convergence.app.ActivityCallback
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.utils.StatusBarUtils
import hik.business.os.convergence.databinding.ActivityPushMessageBinding
import app.callback6.AccountPrefs as AppPreferences
import app.callback6.ResultHandler2 as PreferenceStore

/**
 * 推送消息详情
 */
class PushMessageActivity : AppCompatActivity(), ActivityCallback {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPushMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this, R.color.color_status_bar, true)
        // Displayed as is, with no empty placeholder, unlike the other fields.
        binding.cacheUrlText.text = CloudRetrofitClient.getInstance().getCacheUrl()
        binding.userIdText.text = AppPreferences.getInstance().getUserId().let {
            if (it == "") "无" else it
        }
        // getInstance(App.instance) is called before each prefs read, and this file keeps that
        // order.
        PreferenceStore.getInstance(App.instance)
        // A missing key reads as the default "", which then shows the placeholder.
        binding.pushTokenText.text = PreferenceStore.prefs.getString("pushToken", "").let {
            if (it == "") "无" else it
        }
        PreferenceStore.getInstance(App.instance)
        binding.pushResultText.text = PreferenceStore.prefs.getString("pushResult", "").let {
            if (it == "") "无" else it
        }
        PreferenceStore.getInstance(App.instance)
        binding.pushTimeText.text = PreferenceStore.prefs.getString("pushTime", "").let {
            if (it == "") "无" else it
        }
        PreferenceStore.getInstance(App.instance)
        binding.pushTypeText.text = PreferenceStore.prefs.getString("pushType", "").let {
            if (it == "") "无" else it
        }.let {
            if (it.equals("0")) "FCM"
            else if (it.equals("1")) "华为推送"
            else "无"
        }
    }
}
