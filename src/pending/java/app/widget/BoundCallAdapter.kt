package app.widget

import androidx.sqlite.SQLiteConnection

import app.voiceinput.PictureItem

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewModelImpl
import hik.common.os.alarm.viewmodel.subdeviceupgrade.SubDeviceUpgradeViewState
import hik.common.os.axalarmmodule.http.api.kmp.hc.HcApiService
import hik.common.os.axalarmmodule.http.api.kmp.hc.HcTeamApiService
import hik.common.os.axalarmmodule.http.api.kmp.hpp.HppApiService
import hik.common.os.axalarmmodule.http.resp.hpp.HppSubDeviceListResp
import hik.common.os.axalarmmodule.main.SystemDevicePresenter
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import hik.common.os.deviceconfigwebview.utils.SensitiveLogUtils
import hik.common.os.videoplayer.view.palybackpanel.cover.CoverImageDao_Impl

/**
 * Each instance binds one prefix to one call, chosen by kind, and passes it along with the invoked
 * value. Any kind outside 0..28, negative ones included, takes the last branch. A value of the
 * wrong type throws ClassCastException at its cast.
 */
class BoundCallAdapter(
    val prefix: String,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // Only the List type is checked at runtime. Non-String elements pass this cast and fail
        // later, wherever an element is read as a String.
        0 -> HcApiService.queryLowPowerBatchObservable(prefix, value as List<String>)
        1 -> HcTeamApiService.buildSubDeviceListResp(prefix, value as HppSubDeviceListResp)
        2 -> HcTeamApiService.createLowPowerObservable(prefix, value as List<String>)
        3 -> AlarmCacheHelper.findSubDeviceTypeBySerial(prefix, value as ExtDeviceInfo)
        4 -> AlarmCacheHelper.findSubVersionBySerial(prefix, value as ExtDeviceInfo)
        5 -> SubDeviceUpgradeViewModelImpl.clearUpgradeOverrideState(prefix, value as SubDeviceUpgradeViewState)
        6 -> HppApiService.createLowPowerObservable(prefix, value as List<String>)
        7 -> HppApiService.toSubDeviceListResp(prefix, value as HppSubDeviceListResp)
        8 -> SensitiveLogUtils.xmlFieldReplacement(prefix, value as MatchResult)
        9 -> SensitiveLogUtils.urlQueryReplacement(prefix, value as MatchResult)
        10 -> SensitiveLogUtils.jsonFieldReplacement(prefix, value as MatchResult)
        11 -> CoverImageDao_Impl.runGetImageUrlByKey(prefix, value as SQLiteConnection)
        12 -> {
            // This branch returns a Boolean: true only when the item's key equals prefix. For
            // example, with prefix "a1", an item with key "a1" gives true.
            val picture = value as PictureItem
            picture.key == prefix
        }
        // Kinds 13-15, 17-28 and other: Compose semantics and WorkManager's Room DAO lambdas, merged here by R8; nothing in the program builds them (other kinds now throw).
        16 -> SystemDevicePresenter.updateExtDevStatus3(prefix, value as AlarmDevice)
        else -> throw IllegalStateException("BoundCallAdapter: unknown kind $kind")
    }
}
