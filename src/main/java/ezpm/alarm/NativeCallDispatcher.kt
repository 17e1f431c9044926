/*
 * Runs one short action on the string value, picked by the variant: collect stored device account
 * ids, remove an entry from a cache or listener registry, set the GrowingIO login id, or log
 * Flurry events from JSON. Both fields are set once in a constructor and read only by run. One
 * constructor takes the variant; the other always makes variant 9. Variants 6 and 9 parse value as
 * JSON. They share one attribute-copying pattern and the rule that an empty eventId logs nothing.
 */
package ezpm.alarm

import app.device.account.DeviceAccountManager
import ezpm.devicedetail2.ListenerRegistry
import app.log.Logger2
import com.growingio.android.sdk.track.providers.UserInfoProvider
import app.format.CodeUtils
import ezpm.util6.CameraListLoader
import app.webjs.TeachingCenterBridge
import hik.business.os.convergence.component.flurry.FlurryReporter
import org.json.JSONException
import org.json.JSONObject
import java.util.regex.Pattern

/**
 * Runs one short action on a string, chosen by variant. Any variant not listed falls through to
 * kind 10's listener removal.
 */
class NativeCallDispatcher : Runnable {
    /**
     * Picks the branch in run; any value other than 3 to 9 takes the else branch, kind 10.
     */
    val variant: Int
    /**
     * The only input of every branch: a pattern suffix, a cache or registry key, a user id, or
     * JSON text.
     */
    val value: String

    constructor(value: String, variant: Int) {
        this.variant = variant
        this.value = value
    }

    /**
     * Always sets variant 9, whose branch reads value as a teaching-center JSON command.
     */
    constructor(bridge: TeachingCenterBridge, value: String) {
        this.variant = 9
        this.value = value
    }

    override fun run() {
        // Used by variants 6 and 9; it stays null unless the JSON holds an attributes object.
        var attributes: HashMap<String, String>? = null
        val value = this.value
        when (this.variant) {
            // kinds 0-2: their bodies stand inline in AlarmModuleServiceImpl's two error-toast posts (handler.post { ToastEx.showError(..) }) and OSVPDownloadStatusListener.callbackOnStartDownload (the mHandler.post lambda); nothing builds them.
            3 -> {
                // A null storage gives an empty key list, so no account id is collected.
                val keys: Array<String?> = DeviceAccountManager.storage?.allKeys() ?: arrayOf()
                // Group 1 captures the text after device_account_ as the account id; find()
                // matches anywhere in the key, not only at its start.
                val pattern = Pattern.compile(CodeUtils.concatTwo("device_account_(.*)", value))
                val accountIds = ArrayList<String>()
                for (key in keys) {
                    val matcher = pattern.matcher(key)
                    if (matcher.find()) {
                        val accountId = matcher.group(1)
                        if (accountId != null) {
                            accountIds.add(accountId)
                        }
                    }
                }
                // Each collected id is mapped to its credential; an id found twice keeps one
                // entry.
                val accounts = accountIds.associateWith<String, Any?> { DeviceAccountManager.getCredential(it) }
                accounts.toMutableMap()["global"] = DeviceAccountManager.getGlobalCredential()
            }
            4 -> {
                Logger2.debug("getDeviceInfo", "cacheTempChannelList remove")
                CameraListLoader.tempChannelCache.remove(value)
            }
            // GrowingIO's login user id, set on the track thread (EventStatisticsAgent.setGrowingIoLoginUserId).
            5 -> UserInfoProvider.get().setLoginUserId(value)
            6 -> {
                // Malformed JSON is ignored, as in variant 9.
                val json = try { JSONObject(value) } catch (e: JSONException) { return }
                // optString falls back to "" when eventId is missing, and the length check below
                // treats that as no event.
                val eventId: String? = json.optString("eventId", "")
                if (json.has("attributes")) {
                    // optJSONObject gives null when attributes is not an object, such as a string
                    // or array, so attributes stays null.
                    val attributesJson = json.optJSONObject("attributes")
                    if (attributesJson != null) {
                        attributes = HashMap()
                        val keys = attributesJson.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            // Every value is read as a string, so {"n":3} stores "3".
                            attributes[key] = attributesJson.optString(key, "")
                        }
                    }
                }

                // Example: {"eventId":"open","attributes":{}} gives an empty map and goes to
                // logEventSafely; {"eventId":"open","attributes":{"a":"b"}} goes to
                // logEventChecked.
                if (eventId != null && eventId.length != 0) {
                    if (attributes != null && !attributes.isEmpty()) {
                        FlurryReporter.logEventChecked(eventId, attributes)
                    } else {
                        FlurryReporter.logEventSafely(eventId)
                    }
                }
            }
            7 -> FlurryReporter.logJsonEvent(value)
            // Variants 7 and 8 make the same call on the raw text.
            8 -> FlurryReporter.logJsonEvent(value)
            9 -> {
                Logger2.debug("teaching_center", " callNative url = $value")
                // A JSONException from this first parse leaves cmd null, so the call is ignored.
                val cmd: String? = try { JSONObject(value).optString("cmd", "") } catch (e: JSONException) { null }
                // This first check is case-sensitive, so only these three exact commands go on;
                // any other cmd, or a missing one read as "", does nothing.
                if (cmd == "beginEvent" || cmd == "endEvent" || cmd == "logEvent") {
                    try {
                        // The text is parsed a second time here; a missing or non-object data
                        // field skips logging.
                        val data = JSONObject(value).optJSONObject("data")
                        if (data != null) {
                            val eventId: String? = data.optString("eventId", "")
                            if (data.has("attributes")) {
                                val attributesJson = data.optJSONObject("attributes")
                                if (attributesJson != null) {
                                    attributes = HashMap()
                                    val keys = attributesJson.keys()
                                    while (keys.hasNext()) {
                                        val key = keys.next()
                                        attributes[key] = attributesJson.optString(key, "")
                                    }
                                }
                            }

                            if (eventId != null && eventId.length != 0) {
                                // beginEvent passes attributes, possibly null, to logEvent;
                                // endEvent passes them to submitEventWith; logEvent uses the same
                                // checked or safe split as variant 6.
                                if ("beginEvent".equals(cmd, ignoreCase = true)) {
                                    FlurryReporter.logEvent(eventId, attributes)
                                } else if ("endEvent".equals(cmd, ignoreCase = true)) {
                                    FlurryReporter.submitEventWith(eventId, attributes)
                                } else if (attributes != null && !attributes.isEmpty()) {
                                    FlurryReporter.logEventChecked(eventId, attributes)
                                } else {
                                    FlurryReporter.logEventSafely(eventId)
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        // A JSONException here is printed and not rethrown, so run still returns
                        // normally.
                        e.printStackTrace()
                    }
                }
            }
            // Kind 10, also the default branch.
            else -> ListenerRegistry.entries.remove(value)
            // the old default: its body stands inline in HPPPtzControl.showError (the runOnUiThread lambda); nothing builds it.
        }
    }
}
