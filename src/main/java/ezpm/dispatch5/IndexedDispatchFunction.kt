package ezpm.dispatch5

import android.os.Looper


import com.fluttercandies.photo_manager.core.PhotoManagerDeleteManager

import app.device.server.DeviceServer
import app.location.LocationRequester
import app.log.Logger2
import ezpm.util3.MiscUtils
import io.reactivex.Single
import nl.adaptivity.xmlutil.serialization.XmlConfig.Builder

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.AccountListBean
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.param.TransferAddPackageParam

import nl.adaptivity.xmlutil.XmlDeclMode

/**
 * Single-argument callback without captured values whose behaviour is selected by [index].
 */
class IndexedDispatchFunction(
  val index: Int,
) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(value: Any?): Any? {
    // An index without a case, negatives included, throws.
    return when (index) {
      // Cases 0-2: androidx.navigation's own lambdas (Navigation's view-tree walk, Navigator's navOptions), merged here by R8; nothing in the program builds them.
      // Each call returns a new empty bean, so no caller shares an instance.
      3 -> BaseObjectBean<Any>()
      4 -> BaseObjectBean<Any>()
      5 -> {
        val siteDeviceModel = value as SiteDeviceModel
        // Only devices not yet in sync trigger syncDeviceTime; the model is emitted either way,
        // as the ObservableSource that DeviceOperationHandler's per-device concatMap expects.
        if (!siteDeviceModel.isTimeSync) {
          DeviceServer.getInstance().syncDeviceTime(siteDeviceModel)
        }
        io.reactivex.Observable.just(siteDeviceModel)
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
        if (bean.errorCode == "0") Single.just(true) else Single.just(false)
      }
      16 -> PhotoManagerDeleteManager.a(value as String)
      // Case 17: a QuickOperateEntity mapping lambda of SmartScenePresenter (fromEntity), written against another version of it (the current presenter holds no such step); nothing builds it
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
        // The scope (xmlutil's XmlConfig.Builder) is changed in place: namespace repair on, no XML
        // declaration, an empty indent string and automatic polymorphism turned off.
        val scope = value as Builder
        scope.repairNamespaces = true
        scope.xmlDeclMode = XmlDeclMode.None
        scope.indentString = ""
        scope.autoPolymorphic = false
        Unit
      }
      // Cases 23, 24: Compose foundation's lazy staggered grid lambdas; 26-28 and the former last branch: Navigation Compose's (NavBackStackEntryProvider, NavHost transitions); merged here by R8; nothing in the program builds them.
      // Case 25: a list lambda of OSCVGCameraPlayResource (fromList), written against another version of it (the current class holds no such step); nothing builds it
      else -> throw IllegalArgumentException("IndexedDispatchFunction: unknown index $index")
    }
  }
}
