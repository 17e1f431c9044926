/*
 * Helpers for prompting app updates: they open an app's Play Store listing, read the published
 * version name and release notes from that listing's HTML, and store one reminder counter per
 * version code in shared preferences. The counter methods depend on init having run first. Until
 * then, reads return the caller's default and writes are dropped without error. The version lookup
 * blocks on network I/O and returns null fields when anything fails.
 */
package hik.common.os.appupdate

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

import androidx.core.content.edit

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONArray
import org.json.JSONObject

object AppUpdateUtils {

    /**
     * Stays null until init runs, which is why both counter methods check for null instead of
     * failing.
     */
    private var sharedPreferences: SharedPreferences? = null
    private const val PREFERENCE_NAME = "c-os-appupdate_sharePreferences"
    private const val PREFERENCE_COUNTS_KEY = "c-os-appupdate_remind_counts"

    /**
     * Builds one key per version code, so version 42 maps to "c-os-appupdate_remind_counts_42".
     */
    private fun formatCountsKey(versionCode: Int) = "${PREFERENCE_COUNTS_KEY}_$versionCode"

    /**
     * Tries the Play Store app package first, then falls back to a plain view intent so any
     * handler, such as a browser, can open the same URI.
     */
    fun gotoPlayStore(activity: Activity, applicationId: String) {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = uri
            intent.setPackage("com.android.vending")
            activity.startActivity(intent)
        } catch (exception: ActivityNotFoundException) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
        }
    }

    /**
     * Returns the version as first and the release notes as second; either may be null. Android
     * rejects network I/O on the main thread.
     */
    fun getPlayStoreAppVersion(applicationId: String): Pair<String?, String?> {
        var conn: HttpURLConnection? = null
        var bufferedReader: BufferedReader? = null
        var sVersion: String? = null
        var sReleaseNotes: String? = null
        try {
            val url = URL("https://play.google.com/store/apps/details?id=$applicationId&hl=en")
            // Wraps the connection for Firebase Performance monitoring. The nullable cast lets a
            // null result return two nulls.
            conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection?
            if (conn == null) return Pair(null, null)
            conn.setRequestProperty(
                "User-Agent", "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6"
            )
            bufferedReader = BufferedReader(InputStreamReader(conn.inputStream))
            val sb = StringBuilder()
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                sb.append(line)
            }
            val htmlSource = sb.toString()
            // Each match captures the argument of an AF_initDataCallback call in an inline script;
            // the lazy group ends at the first ");".
            val matches = "<script nonce=\"\\S+\">AF_initDataCallback\\((.*?)\\);".toRegex().findAll(htmlSource)
            for (match in matches) {
                // A block whose JSON lacks the expected nested shape throws, and the loop moves on
                // to the next. A block that fails after its version is read still leaves that
                // version set.
                try {
                    val jsonData = match.groupValues[1]
                    val json = JSONObject(jsonData)
                    val dataArray = json.get("data") as JSONArray
                    val jsonData2 = dataArray[1] as JSONArray
                    val jsonData3 = jsonData2[2] as JSONArray
                    val metadata = jsonData3[140] as JSONArray
                    val releaseNotes = metadata[0] as JSONArray
                    val version = releaseNotes[0] as JSONArray
                    sVersion = version[0] as String
                    val releaseNotesNodes = jsonData3[144] as JSONArray
                    val releaseNote = releaseNotesNodes[1] as JSONArray
                    sReleaseNotes = releaseNote[1] as String
                    break
                } catch (e: java.lang.Exception) {
                    continue
                }
            }
            return Pair(sVersion, sReleaseNotes)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            try {
                bufferedReader?.close()
                conn?.disconnect()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Reached only after an exception, and still returns whatever was extracted before the
        // failure.
        return Pair(sVersion, sReleaseNotes)
    }

    fun init(context: Application) {
        sharedPreferences = context.applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Gives the stored count for this version, or defRemindCounts when nothing is stored or init
     * has not run.
     */
    fun getRemindCounts(versionCode: Int, defRemindCounts: Int): Int {
        return sharedPreferences?.getInt(formatCountsKey(versionCode), defRemindCounts) ?: defRemindCounts
    }

    fun updateRemindCounts(versionCode: Int, remindCounts: Int) {
        if (null == sharedPreferences) return
        // The androidx edit block applies the change asynchronously by default.
        sharedPreferences!!.edit {
            putInt(formatCountsKey(versionCode), remindCounts)
        }
    }

}
