/*
 * Asks the cloud API once per subscription for the arm status of every alarm subsystem, and
 * reduces the reply to one Boolean for RxJava subscribers. The request runs in a coroutine on the
 * IO dispatcher. The coroutine either emits the value and completes, or passes the error result's
 * exception to onError. The job is wrapped in SubscriptionCanceller and registered with the
 * emitter for disposal.
 */
package hik.business.os.convergence.feature.device.detail.presenter

import ezpm.devicedetail.SearchSubSystemArmReqDto
import ezpm.devicedetail.SubscriptionCanceller
import ezpm.devicedetail.SubSystemArmStatusRespDto
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import hik.common.os.alarm.usecase.dto.otap.SubSystemArmStatusItemDto
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.api.OTAPCloudApi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ArmingStatusSource(val api: OTAPCloudApi)
    : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        // launch returns at once, so subscribe does not block the subscribing thread.
        val job = CoroutineScope(Dispatchers.IO).launch {
            val response = api.client.operate(
                "AlarmSubSystemMgr",
                "SearchSubSystemArmStatus",
                SearchSubSystemArmReqDto(),
                "global",
                0,
                "global",
                emptyMap<String, String>(),
                SubSystemArmStatusRespDto.serializer()
            )
            if(response is CommonResult.Error) {
                emitter.onError(response.exception)
            } else {
                val data = (response as CommonResult.Success<SubSystemArmStatusRespDto>).data
                // Null data or null items become an empty list, which yields false.
                val subSystemArmStatusItemDtoList = data?.items ?: emptyList<SubSystemArmStatusItemDto>()
                // Exact, case-sensitive match: statuses "disarmed" and "armed" give true, and all
                // "disarmed" give false.
                val storedAnswer = subSystemArmStatusItemDtoList.any {x -> x.armStatus == "armed"}
                emitter.onNext(storedAnswer)
                emitter.onComplete()
            }
        }
        emitter.setCancellable(SubscriptionCanceller(job))
    }
}
