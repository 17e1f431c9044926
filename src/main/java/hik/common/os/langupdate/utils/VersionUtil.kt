/*
 * Reads language-pack versions from JSON version files and compares them with the version built
 * into the app. compare orders two version/build-number pairs, and readVersion parses one stream.
 * The two sandbox readers turn a missing or unreadable file into empty strings.
 */
package hik.common.os.langupdate.utils

import hik.common.os.langupdate.internal.LangManager
import java.io.FileInputStream
import java.io.InputStream
import org.json.JSONObject

object VersionUtil {

    private const val TAG = "VersionUtil"

    fun compare(
        buildVersion1: String, buildNumber1: String,
        buildVersion2: String, buildNumber2: String
    ): Int {
        // The version strings decide first, and build numbers only break ties. For example,
        // ("1.2","5") against ("1.2","12") gives 5 - 12 = -7.
        var compareValue = buildVersion1.compareVersion(buildVersion2)
        if (compareValue != 0) {
            return compareValue
        }
        if (buildNumber1 == buildNumber2) {
            return 0
        } else {
            // A build number that is not an integer makes its side the smaller one. If the first
            // one fails, the result is -1 whatever the second holds.
            val buildNumber1Int = try {
                buildNumber1.toInt()
            } catch (e: NumberFormatException) {
                return -1
            }

            val buildNumber2Int = try {
                buildNumber2.toInt()
            } catch (e: NumberFormatException) {
                return 1
            }

            return buildNumber1Int - buildNumber2Int
        }
    }

    fun readVersion(inputStream: InputStream): Pair<String, String> {
        var pairVersion = Pair("", "")
        val langJsonContent = inputStream.use {
            it.reader().readText()
        }
        val jsonObject = JSONObject(langJsonContent)
        val version = jsonObject.getString("version")
        val buildNumber = jsonObject.getString("buildNumber")
        L.d(TAG, "readVersion：version=$version, buildNumber=$buildNumber")
        // The ("", "") pair is returned unless both fields are non-empty. getString throws if
        // either key is missing.
        if (version.isNotEmpty() && buildNumber.isNotEmpty()) {
            pairVersion = Pair(version, buildNumber)
        }
        return pairVersion
    }

    fun readVersionForUpdateCheck(lang: String): Pair<String?, String?> {
        var pairVersion: Pair<String?, String?> = Pair("", "")
        try {
            pairVersion = readVersion(FileInputStream(FileUtils.getLangVersionFile(lang)))
        } catch (e: Exception) {
        }

        // If the sandbox file is missing, empty or older than the built-in pack, built-in
        // languages report the built-in version and other languages report (null, null).
        val isVersionEmpty = pairVersion.first?.isEmpty() ?: true
                || pairVersion.second?.isEmpty() ?: true

        // 内置语言包版本比沙盒中的新
        val isNewInApk = isVersionEmpty || compare(
            GlobalUtil.langBuildVersion, GlobalUtil.langBuildNumber,
            pairVersion.first ?: "", pairVersion.second ?: ""
        ) > 0
        if (isNewInApk) {
            if (LangManager.isBuildInLangType(lang)) {
                pairVersion = Pair(GlobalUtil.langBuildVersion, GlobalUtil.langBuildNumber)
            } else {
                pairVersion = Pair(null, null)
            }
        }

        return pairVersion
    }

    fun readVersionFromSandBox(lang: String): Pair<String, String> {
        var pairVersion = Pair("", "")
        try {
            pairVersion = readVersion(FileInputStream(FileUtils.getLangVersionFile(lang)))
        } catch (e: Exception) {
        }

        return pairVersion
    }

}
