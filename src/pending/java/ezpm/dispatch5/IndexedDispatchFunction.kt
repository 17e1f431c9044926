package ezpm.dispatch5

import android.os.Looper
import android.view.View

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.ui.layout.Placeable
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import androidx.navigation.compose.NavBackStackEntryProviderKt
import androidx.navigation.compose.NavHostKt

import com.fluttercandies.photo_manager.core.PhotoManagerDeleteManager

import app.device.server.DeviceServer
import app.location.LocationRequester
import app.log.Logger2
import ezpm.util3.MiscUtils
import io.reactivex.Single as ReactiveSource
import ezpm.dispatch21.XmlScope

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.AccountListBean
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.param.TransferAddPackageParam
import hik.common.os.axalarmmodule.cache.database.entity.QuickOperateEntity
import hik.common.os.axalarmmodule.main.scene.SmartScenePresenter

import nl.adaptivity.xmlutil.XmlDeclMode

/**
 * Single-argument callback without captured values whose behaviour is selected by [index].
 */
class IndexedDispatchFunction(
  val index: Int,
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Any? {
    // Cases 0 to 28 are matched exactly; every other index, including negatives, reaches the last
    // branch.
    return when (index) {
      0 -> Navigation.a(value as View)
      1 -> Navigation.b(value as View)
      2 -> Navigator.a(value as NavOptionsBuilder)
      // Each call returns a new empty bean, so no caller shares an instance.
      3 -> BaseObjectBean<Any>()
      4 -> BaseObjectBean<Any>()
      5 -> {
        val siteDeviceModel = value as SiteDeviceModel
        // Only devices not yet in sync trigger syncDeviceTime; the model is emitted either way.
        if (!siteDeviceModel.isTimeSync) {
          (DeviceServer.getInstance() as DeviceServer).syncDeviceTime(siteDeviceModel)
        }
        ReactiveSource.just(siteDeviceModel)
      }
      6 -> {
        (value as Throwable).printStackTrace()
        Unit
      }
      7 -> BaseObjectBean<Any>()
      8 -> {
        Logger2.d("TransferResultPresenter", "time zone syn start")
        Unit
      }
      9 -> {
        MiscUtils.logConcat("time zone syn failed\uff1a", (value as Throwable).message ?: "", "TransferResultPresenter")
        Unit
      }
      10 -> Unit
      11 -> Unit
      12 -> false
      13 -> AccountListBean()
      14 -> {
        val param = value as TransferAddPackageParam
        CloudRetrofitClient.getInstance().api.transferDeviceAddToPackage(param)
      }
      15 -> {
        val bean = value as BaseObjectBean<*>
        // Only the error code "0" yields true; any other code, including null, yields false.
        if (bean.errorCode == "0") ReactiveSource.just(true) else ReactiveSource.just(false)
      }
      16 -> PhotoManagerDeleteManager.a(value as String)
      17 -> SmartScenePresenter.fromEntity(value as QuickOperateEntity)
      18 -> {
        val client = LocationRequester.fusedClient
        // Without a client nothing is requested; with a client, a null locationRequest throws at
        // the !! operator.
        if (client != null) {
          client.requestLocationUpdates(LocationRequester.locationRequest!!, LocationRequester.locationCallback, Looper.myLooper())
        }
        Unit
      }
      19 -> {
        // The "vehicle" argument must not be null; any other value is rejected
        if (value == null) {
          throw NullPointerException("vehicle")
        }
        throw ClassCastException()
      }
      20 -> {
        // The "vehicle" argument must not be null; any other value is rejected
        if (value == null) {
          throw NullPointerException("vehicle")
        }
        throw ClassCastException()
      }
      21 -> {
        // The "it" argument must not be null; any other value is rejected
        if (value == null) {
          throw NullPointerException("it")
        }
        throw ClassCastException()
      }
      22 -> {
        // The scope is changed in place: no XML declaration, an empty indent string and automatic
        // polymorphism turned off.
        val scope = value as XmlScope
        scope.enabled = true
        scope.xmlDeclMode = XmlDeclMode.None
        scope.indentString = ""
        scope.setAutoPolymorphic(false)
        Unit
      }
      23 -> LazyStaggeredGridMeasureKt.c(value as Placeable.PlacementScope)
      24 -> LazyStaggeredGridState.b(value as List<Any?>)
      25 -> OSCVGCameraPlayResource.fromList(value as List<Any?>)
      26 -> NavBackStackEntryProviderKt.a(value as CreationExtras)
      27 -> NavHostKt.t(value as AnimatedContentTransitionScope<NavBackStackEntry>)
      28 -> NavHostKt.s(value as AnimatedContentTransitionScope<NavBackStackEntry>)
      else -> NavHostKt.q(value as AnimatedContentTransitionScope<NavBackStackEntry>)
    }
  }
}
