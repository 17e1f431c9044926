/*
 * Delivers the sorted list of HCB time zones, each as a map, to result, serving them from
 * HCBTimeZoneManager when they are cached. On a cache miss it fetches the zones, caches them, and
 * then requests the translated dictionary for the server language. It answers with the translated
 * items, or with the sorted zones if the translation reply is null. An error from either request
 * is passed to result.error.
 */
package hik.business.os.convergence

import app.log.Logger2
import app.parcel.sha256Hex
import kotlinx.coroutines.CoroutineScope
import ezpm.scheduler.applyIoMainSingle
import ezpm.util6.SystemUtils
import ezpm.util.toMap
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.bean.hcb.DicSetParam
import hik.business.os.convergence.model.bean.hcb.GetTranslateParam
import hik.business.os.convergence.model.repository.HCBTimeZoneManager
import hik.pm.business.hppfoundation.rx.awaitFirst

private suspend fun CoroutineScope.fetchHCBTimeZone(result: ezpm.i00.a) {
    if(HCBTimeZoneManager.timeZone != null){
        Logger2.debug("tzdebug","从缓存中拿数据 fetchHCBTimeZone555555")
        val values = ArrayList<Any?>()
        val timeZoneValues = HCBTimeZoneManager.timeZone!!
        // Zones are sorted by text, then by timeZoneKey: (B,1), (A,2), (A,1) becomes (A,1), (A,2),
        // (B,1).
        timeZoneValues.timezones.sortedWith(compareBy({it.text},{it.timeZoneKey})).also {
            it.forEach { item ->
                values.add(item.toMap())
            }
        }
        Logger2.debug("tzdebug","从缓存中拿数据 ${values.toString()}")
        result.success(values)
        return
    }
    runCatching {
        CloudRetrofitClient.getInstance().api.fetchHCBTimeZone()
            .map { it.data }
            .applyIoMainSingle().awaitFirst()
    }.onSuccess {
        // The untranslated zones are cached before the translation runs, so later calls take the
        // cache path and return zones without translated text.
        HCBTimeZoneManager.timeZone = it
        val startTime = System.currentTimeMillis()
        Logger2.debug("tzdebug","fetchHCBTimeZone111" )
        // The request is signed with the hash of a fixed prefix joined with startTime, and the
        // same startTime is sent in GetTranslateParam.
        val md5 = sha256Hex("YOUR_ACCESS_TOKEN_SALT" + "$startTime")
        val paramSet = arrayOf(DicSetParam("CCF.multilan.timezonev2." + SystemUtils.getServerLanguage(), 0))
        Logger2.debug("tzdebug","fetchHCBTimeZone222" )
        val resultValues = arrayListOf(*paramSet)
        val values = ArrayList<Any?>()
        val realTimezones = it.timezones.sortedWith(compareBy({it.text},{it.timeZoneKey}))
        Logger2.debug("tzdebug","fetchHCBTimeZone3333" )
        val param = GetTranslateParam(md5, startTime, resultValues)
        // This subscription is not awaited, so the function returns before result receives the
        // translated list or the error.
        CloudRetrofitClient.getInstance().api.getContentBySet(param)
            .map { t -> t.data }
            .applyIoMainSingle().subscribe({timeZoneResponse ->
                if (timeZoneResponse != null) {
                    timeZoneResponse.cfgList[0].item?.forEach { response ->
                        response.text = timeZoneResponse.paramCfg?.list?.get(0)?.item?.get(response.countryCode)
                        values.add(response.toMap())
                    }
                    result.success(values)
                }else{
                    realTimezones.forEach { response ->
                        values.add(response.toMap())
                    }
                    result.success(values)
                }
            }, {
                result.error(it.cause?.message.toString(), it.message.toString(), it.message.toString())
            })
    }.onFailure {
        Logger2.debug("tzdebug","fetchHCBTimeZone555555")
        result.error(it.cause?.message.toString(), it.message.toString(), it.message.toString())
    }
}
