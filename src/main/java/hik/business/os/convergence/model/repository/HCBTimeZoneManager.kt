/*
 * Loads the time-zone list from the cloud once, caches it in timeZone, then fetches a translation
 * set for the server language and writes localized display names into each entry. getTimeZone is
 * the entry point; it chains cacheAndLoadTranslations and then applyTranslations, and every path
 * ends in one callback call, with either the response or null. getDisplayName turns a minute bias
 * into the "(UTC±hh:mm) " prefix used for each name.
 */
package hik.business.os.convergence.model.repository

import app.log.Logger2
import app.parcel.sha256Hex
import ezpm.rxutil.RxSchedulers as RxUtil
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.bean.hcb.DicSetParam
import hik.business.os.convergence.model.bean.hcb.GetTranslateParam
import hik.business.os.convergence.model.bean.hcb.HCBTimeZoneResponse
import hik.business.os.convergence.model.bean.hcb.TranslateSetResponse

object HCBTimeZoneManager {

    /**
     * Holds the response once the first fetch succeeds; later calls to getTimeZone return it
     * without any network request.
     */
    var timeZone: HCBTimeZoneResponse? = null

    fun getTimeZone(callback: (HCBTimeZoneResponse?) -> Unit) {
        try {
            // Only a null cache triggers the two chained requests; errors from either request
            // reach the callback as null instead of being thrown.
            if (timeZone == null) {
                RxUtil.ioToMain(
                    CloudRetrofitClient.getInstance().api.fetchHCBTimeZone()
                        .map { it -> it.data }
                ).subscribe({ response ->
                    cacheAndLoadTranslations(callback, response)
                }) {
                    notifyNullOnError(callback, it)
                }
            } else {
                callback(timeZone)
            }
        } catch (e: Exception) {
            Logger2.debug("jdoe", "HCBSystemServer 捕获到语法异常 $e")
            callback(null)
        }
    }

    private fun cacheAndLoadTranslations(
        function: (HCBTimeZoneResponse?) -> Unit,
        response: HCBTimeZoneResponse
    ) {
        // Cached before translations arrive, so a failed translation request still leaves the
        // untranslated list cached for later calls.
        timeZone = response
        val t = System.currentTimeMillis()
        // The request is signed with the SHA-256 hex of a fixed key string joined to the timestamp
        // t, which is sent along with the signature.
        val sign = sha256Hex("YOUR_SIGN_KEY" + t)
        val dics: MutableList<DicSetParam> = arrayListOf()
        dics.add(
            DicSetParam(
                "CCF.multilan.timezonev2.${SystemUtils.getServerLanguage()}", 0
            )
        )
        Logger2.debug("jdoe", "getTimeZone")
        val translateSetParam = GetTranslateParam(sign!!, t, dics)
        RxUtil.ioToMain(
            CloudRetrofitClient.getInstance().api.getContentBySet(translateSetParam)
                .map { it -> it.data }
        ).subscribe({ translateResponse ->
            applyTranslations(response, function, translateResponse)
        }) {
            logAndNotifyError(function, it)
        }
    }

    private fun logAndNotifyError(
        function: (HCBTimeZoneResponse?) -> Unit,
        throwable: Throwable
    ) {
        Logger2.debug("jdoe", "HCBSystemServer.getContentBySet 异常了")
        function(null)
    }

    private fun notifyNullOnError(
        function: (HCBTimeZoneResponse?) -> Unit,
        throwable: Throwable
    ) {
        function(null)
    }

    internal fun applyTranslations(
        response: HCBTimeZoneResponse,
        function: (HCBTimeZoneResponse?) -> Unit,
        it: TranslateSetResponse
    ) {
        // Checks every dictionary entry against every time zone, so the work grows with entries
        // times zones; zones with no matching key keep their old displayName.
        if (it.translateContentList.isNotEmpty()) {
            val translateContentList = it.translateContentList
            for (translate in translateContentList) {
                if (translate.dataInfos.isNotEmpty()) {
                    for (entry in translate.dataInfos.entries) {
                        for (timeZoneVo in response.timezones) {
                            val key1 = "ccfdic.timezonev2.${timeZoneVo.id}.name"
                            // Keys take the form "ccfdic.timezonev2.<id>.name"; a match sets
                            // displayName to the offset prefix followed by the translated text.
                            if (key1 == entry.key) {
                                timeZoneVo.displayName =
                                    getDisplayName(timeZoneVo.bias) + entry.value
                            }
                        }
                    }
                }
            }
        }

        // Called even when nothing matched, so the caller always gets the full response.
        function(response)
    }

    fun getDisplayName(bias: Int): String {
        if (bias == 0) {
            return "(UTC+00:00) "
        }

        // Works on the absolute bias and pads hours and minutes to two digits; for example 330
        // gives 5 h 30 min and returns "(UTC-05:30) ", while -480 gives "(UTC+08:00) ".
        val biasPositive = if (bias < 0) -bias else bias
        val biasHours = biasPositive / 60
        val biasMinutes = biasPositive % 60

        val preHour = if (biasHours < 10) {
            if (biasMinutes < 10) {
                "0$biasHours:0$biasMinutes"
            } else {
                "0$biasHours:$biasMinutes"
            }
        } else {
            if (biasMinutes < 10) {
                "$biasHours:0$biasMinutes"
            } else {
                "$biasHours:$biasMinutes"
            }
        }

        // bias 与 UTC 偏移符号相反：非负 bias 显示为 UTC-
        return if (bias >= 0) {
            "(UTC-$preHour) "
        } else {
            "(UTC+$preHour) "
        }
    }
}
