package app.detector.mapping

import android.view.View
import android.widget.TextView

import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageFragment

import hik.pm.business.sadp.sdk.model.DiscoveryOnlyDeviceInfo
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult
import hik.pm.business.sadp.sdk.model.SadpDeviceCapabilityV50


import app.audio.manage.AudioManageAction
import app.functions.SiteShareDispatchListener
import app.util4.CommonUtils3

/**
 * Two-argument callback that dispatches to one of several handlers, chosen by [index].
 */
class ExternalDeviceCallback(
    @JvmField val target: Any?,
    @JvmField val index: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch casts target, p1 and p2 to its own types. A mismatch between index and
        // arguments throws ClassCastException.
        return when (index) {
            // Kind 0: the pull-to-refresh status query of ExternalDeviceActivity, of the other-version ExternalDevice family (README); nothing builds it.
            // Kind 1: its body stands inline in PlayWindowLayoutManager's setUpdatePipPositionListener lambda; nothing builds it.
            // Kind 2: Ktor's OkHttp engine header-merge lambda (skips Content-Length / Expect), merged here by R8; nothing in the program builds it.
            // Kind 3: its body stands inline in PaceTestResultActivity's setOnRefreshListener lambda (refreshPaceTestResult); nothing builds it.
            // Kind 4: the split-mode change callback of another version of HPPPreviewConfigPanelFragment (the current one tells Flutter the window count from splitModeLiveData in requestWindowModeChange); nothing builds it.
            5 -> {
                val fragment = target as CustomAudioManageFragment
                val intValue = p1 as Int
                val view = p2 as View
                val value = fragment.customPopup.value
                // Both click listeners are set again on every invocation, so the popup's delete
                // and rename act on the item position passed in p1 for the latest click.
                val deleteAction = AudioManageAction(fragment, intValue, 0)
                (value.contentView.findViewById<View>(R.id.tv_custom_audio_pop_window_delete) as TextView)
                    .setOnClickListener(SiteShareDispatchListener(deleteAction, 17))
                val customPopup = fragment.customPopup
                val value1 = customPopup.value
                val renameAction = AudioManageAction(fragment, intValue, 1)
                (value1.contentView.findViewById<View>(R.id.tv_custom_audio_pop_window_rename) as TextView)
                    .setOnClickListener(SiteShareDispatchListener(renameAction, 18))
                customPopup.value
                    .showAsDropDown(view, view.width / 2 - CommonUtils3.dpToPx(fragment.context, 80.0f), 0)
                Unit
            }
            // Kinds 6, 7: their bodies stand inline in CloudStorageDownloader's and CloudStoragePlaybackPlayer's save-cloud-password lambdas; nothing builds them.
            // Kinds 8-10: Compose foundation's own WrapContentElement alignment lambdas, merged here by R8; nothing in the program builds them.
            // Kind 11: its body stands inline in EzDevicePreviewPlayer's assistant-player error callback; nothing builds it.
            // Kind 12: its body stands inline in LogManagerActivity.onUploadClick's fileSizeTooBigAction lambda (showSizeWarning); nothing builds it.
            13 -> {
                val capability = target as SadpDeviceCapabilityV50
                // p1 is only type-checked, and its value is not used.
                p1 as String
                val info = p2 as DiscoveryOnlyDeviceInfo?
                (info ?: DiscoveryOnlyDeviceInfo()).copy(capability = capability)
            }
            14 -> {
                val loginResult = target as DiscoveryOnlyLoginResult
                // p1 is only type-checked. A null p2 starts from a default DiscoveryOnlyDeviceInfo
                // before the login result is attached.
                p1 as String
                val info = p2 as DiscoveryOnlyDeviceInfo?
                (info ?: DiscoveryOnlyDeviceInfo()).copy(loginResult = loginResult)
            }
            // Former else: Ktor's own HttpRequestRetry Retry-After delay lambda, merged here by R8; nothing in the program builds it.
            else -> throw IllegalStateException("ExternalDeviceCallback kind $index")
        }
    }
}
