package ezpm.dispatch

import androidx.camera.camera2.adapter.CameraControlAdapter
import androidx.camera.camera2.pipe.Result3A
import androidx.compose.foundation.lazy.LazyListMeasureKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.BadgeKt
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.BottomSheetScaffoldKt
import androidx.compose.material3.ButtonGroupKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.SheetValue
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.RulerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import hik.business.os.convergence.feature.account.login.model.SSODomain
import hik.business.os.convergence.feature.alarmhost.service.AlamServiceDelegate
import hik.business.os.convergence.feature.alarmhost.service.AlarmModuleServiceImpl
import hik.business.os.convergence.feature.alarmhost.service.Axiom2HttpServiceImpl
import hik.business.os.convergence.feature.alarmhost.service.Axiom2RetrofitClient2
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ServiceImpl
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.DeviceUpgradeProgress
import hik.business.os.convergence.model.bean.ezvizapi.OblatixMetaData

/** Single-argument callback that forwards to the target selected by [kind]; any unlisted kind uses the last target. */
class SwitchFunction1(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Every branch casts p1 to its target's parameter type, so a value of another type, or null
     * where that type is non-null, throws instead of being passed on. Any kind outside 0 to 28
     * falls through to the last branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> CameraControlAdapter.a(p1 as Result3A)
        // The unwrapped value is cast again, so a wrapped object that is not an SSODomain throws
        // here. Kinds 1 and 2 make the same call.
        1 -> BaseObjectBeanUtil.unwrap(p1 as BaseObjectBean<*>) as SSODomain
        2 -> BaseObjectBeanUtil.unwrap(p1 as BaseObjectBean<*>) as SSODomain
        3 -> LazyListMeasureKt.c(p1 as Placeable.PlacementScope)
        // A null or a boxed non-Int argument throws before LazyListScope.a runs.
        4 -> LazyListScope.a(p1 as Int)
        // List casts check only the list type. Element types are erased and not checked here, so a
        // wrong element only shows up later inside the target.
        5 -> LazyListState.a(p1 as List<*>)
        6 -> AlamServiceDelegate.parseBeanResult(p1 as BaseObjectBean<*>)
        7 -> AlarmModuleServiceImpl.emptyChannelListOnError(p1 as Throwable)
        8 -> AlarmModuleServiceImpl.unwrapDeviceUpgradeBean(p1 as BaseObjectBean<*>)
        9 -> AlarmModuleServiceImpl.isDeviceUpgrading(p1 as DeviceUpgradeProgress.DeviceListBean)
        10 -> AlarmModuleServiceImpl.flattenHCCameraList(p1 as List<*>)
        11 -> AlarmModuleServiceImpl.isMandateLogEnabled(p1 as OblatixMetaData<*>)
        12 -> Axiom2HttpServiceImpl.emptyUserPair(p1 as Throwable)
        13 -> Axiom2HttpServiceImpl.unwrapJuridicalInfo(p1 as BaseObjectBean<*>)
        14 -> Axiom2RetrofitClient2.unwrapJuridicalInfo(p1 as BaseObjectBean<*>)
        15 -> Axiom2RetrofitClient2.ignoreUserInfoError(p1 as Throwable)
        16 -> Axiom2ServiceImpl.mergeChannelLists(p1 as List<*>)
        17 -> Axiom2ServiceImpl.extractMandateLogData(p1 as OblatixMetaData<*>)
        18 -> Axiom2ServiceImpl.ignoreDeleteResult(p1 as Boolean)
        19 -> Axiom2ServiceImpl.emptyChannelListOnError(p1 as Throwable)
        20 -> Axiom2ServiceImpl.emptyCameraListOnError(p1 as Throwable)
        21 -> Axiom2ServiceImpl.createCameraListObservable(p1 as SiteDeviceModel)
        22 -> AppBarKt.k(p1 as SemanticsPropertyReceiver)
        23 -> AppBarKt.C(p1 as SemanticsPropertyReceiver)
        24 -> BadgeKt.f(p1 as RulerScope)
        25 -> BottomAppBarState.b(p1 as List<*>)
        26 -> BottomSheetScaffoldKt.e(p1 as SheetValue)
        27 -> ButtonGroupKt.i(p1 as Long)
        28 -> ButtonGroupKt.c(p1 as Long)
        else -> ButtonKt.p(p1 as SemanticsPropertyReceiver)
    }
}
