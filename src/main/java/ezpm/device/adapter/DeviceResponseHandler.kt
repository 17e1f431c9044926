/*
 * Maps device-server responses to Rx results and stands in for several media3 and view callbacks,
 * with the constructor's kind choosing which branch runs. The one-argument apply either returns an
 * Observable or Single that flatMap can subscribe to, or returns a plain unwrapped value for map.
 * The two-argument apply merges two zipped responses into one Boolean. kind is the only state, and
 * it is fixed at construction. The static helpers expose window, inset and content values to Java
 * callers.
 */
package ezpm.device.adapter

import android.graphics.Insets
import android.view.ContentInfo
import android.view.SurfaceView
import android.view.WindowInsets
import android.view.WindowInsetsAnimation
import android.view.WindowManager

import androidx.media3.common.DebugViewProvider
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet

import ezpm.util6.GsonUtils
import app.log.Logger2
import io.reactivex.Observable
import io.reactivex.Single
import ezpm.sitedetail.SiteDeviceListener
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.AddDeviceTokenInfo
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.BoxDeviceCloudStorageChannelList
import hik.business.os.convergence.model.bean.DeviceUpgradeStatusBean
import hik.business.os.convergence.model.bean.HikddnsConfigBean
import hik.business.os.convergence.model.bean.IPDomainDeviceAccountBean
import hik.business.os.convergence.model.bean.ProxyDeviceList
import hik.business.os.convergence.model.bean.ProxyInfo
import hik.business.os.convergence.model.bean.StorageBoxTrailCapability
import hik.business.os.convergence.model.bean.device.RemoteLogInfo
import hik.business.os.convergence.model.bean.ezvizapi.OblatixMetaData
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse
import hik.business.os.convergence.model.bean.otap.OtapResponse
import hik.business.os.convergence.model.bean.otap.OtapResponseUtils
import hik.business.os.convergence.model.bean.param.RequestDeviceVersionResponse
import hik.pm.business.hppfoundation.error.APIException

/**
 * Shared handler for device responses and player/view callbacks; [kind] selects which
 * handler this instance runs.
 */
class DeviceResponseHandler(
    val kind: Int,
) : SiteDeviceListener, DebugViewProvider, ListenerSet.Event<Any?>, Function<Any?, Any?>, Consumer<Any?>, BiFunction<Any?, Any?, Any?> {

    /**
     * Kind 16 drops the value. Any other kind expects a Throwable or null and logs its Gson JSON
     * form under the "DeviceServer" tag.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            16 -> Unit
            else -> Logger2.error("DeviceServer", GsonUtils.GSON.toJson(p0 as Throwable?))
        }
    }

    /**
     * Each branch casts p0 to the type it expects, so an input of another type throws
     * ClassCastException. Any kind without its own branch falls through to unwrapping a
     * BoxDeviceCloudStorageChannelList.
     */
    override fun apply(p0: Any): Any? {
        when (kind) {
            9 -> {
                val otapResponse = p0 as OtapResponse<*>
                // A success emits the data as a single item. A failure becomes an APIException
                // that carries the meta code as a string, together with the meta message.
                return if (OtapResponseUtils.isSuccess(otapResponse)) {
                    Observable.just(otapResponse.data)
                } else {
                    Observable.error(
                        APIException(
                            otapResponse.meta.code.toString(),
                            otapResponse.meta.message
                        )
                    )
                }
            }
            10 -> {
                val otapResponse = p0 as OtapResponse<*>
                if (OtapResponseUtils.isSuccess(otapResponse)) {
                    try {
                        // The data goes to JSON and back as Any, so Gson rebuilds it as maps,
                        // lists, strings and doubles. For example, {"a":1} comes back as a map
                        // with a mapped to 1.0. Null data completes the stream without emitting.
                        return if (otapResponse.data != null) {
                            Observable.just(
                                GsonUtils.GSON.fromJson(
                                    GsonUtils.GSON.toJson(otapResponse.data),
                                    Any::class.java
                                )
                            )
                        } else {
                            Observable.empty<Any?>()
                        }
                    } catch (exc: Exception) {
                        // A Gson failure is printed, then delivered as the stream's error rather
                        // than thrown.
                        exc.printStackTrace()
                        return Observable.error<Any?>(exc)
                    }
                }
                return Observable.error<Any?>(
                    APIException(
                        otapResponse.meta.code.toString(),
                        otapResponse.meta.message
                    )
                )
            }
            // Class.cast fails right here if the unwrapped value has another type. A null value
            // passes through.
            11 -> return HikddnsConfigBean::class.java.cast(
                BaseObjectBeanUtil.unwrap(p0 as BaseObjectBean<*>)
            )
            12 -> return BaseObjectBeanUtil.successOrError(p0 as BaseObjectBean<*>)
            13 -> {
                val baseObjectBean = p0 as BaseObjectBean<*>
                // The !! throws NullPointerException when errorCode is null. Only "0" counts as
                // success and emits true.
                return if (baseObjectBean.errorCode!! == "0") {
                    Observable.just(true)
                } else {
                    Observable.error(APIException(baseObjectBean.errorCode, baseObjectBean.message))
                }
            }
            // The nullable casts let a null unwrap result through. A non-null value of another
            // type throws ClassCastException.
            14 -> return BaseObjectBeanUtil.unwrap(p0 as BaseObjectBean<*>) as RequestDeviceVersionResponse?
            15 -> return BaseObjectBeanUtil.unwrap(p0 as BaseObjectBean<*>) as StorageBoxTrailCapability?
            17 -> return BaseObjectBeanUtil.unwrap(p0 as BaseObjectBean<*>) as IPDomainDeviceAccountBean?
            20 -> return BaseObjectBeanUtil.unwrap(p0 as BaseObjectBean<*>) as DeviceUpgradeStatusBean?
            23 -> return BaseObjectBeanUtil.unwrap(p0 as BaseObjectBean<*>) as ProxyInfo?
            24 -> {
                val oblatixMetaData = p0 as OblatixMetaData<*>
                // Only meta code 200 counts. The result is true only when mandateEnable is exactly
                // 1, so a value of 0 or null data gives false.
                if (oblatixMetaData.meta.code == 200) {
                    val remoteLogInfo = oblatixMetaData.data as RemoteLogInfo?
                    return remoteLogInfo?.mandateEnable == 1
                }
                // A response other than 200 yields false instead of a stream error.
                return false
            }
            25 -> return BaseObjectBeanUtil.unwrap(p0 as BaseObjectBean<*>) as AddDeviceTokenInfo?
            26 -> {
                val baseObjectBean = p0 as BaseObjectBean<*>
                // The constant comes first, so a null errorCode simply fails the comparison. On
                // success, a list is always emitted, empty when data or channelRelation is null.
                return if ("0" == baseObjectBean.errorCode) {
                    val arrayList = ArrayList<ProxyInfo.ChannelRelation>()
                    val proxyInfo = baseObjectBean.data as ProxyInfo?
                    if (proxyInfo == null) {
                        Single.just(arrayList)
                    } else if (proxyInfo.channelRelation != null) {
                        arrayList.addAll(proxyInfo.channelRelation)
                        Single.just(arrayList)
                    } else {
                        Single.just(arrayList)
                    }
                } else {
                    // Any other code becomes an APIException built from the bean's code and
                    // message.
                    Single.error(APIException(baseObjectBean.errorCode, baseObjectBean.message))
                }
            }
            // Only the first device entry is returned. An empty list throws
            // IndexOutOfBoundsException.
            27 -> return (p0 as DeviceUpgradeStatusBean).deviceInfo[0] as DeviceUpgradeStatusBean.DeviceInfoBean?
            28 -> return BaseObjectBeanUtil.unwrap(p0 as BaseObjectBean<*>) as ProxyDeviceList?
            else -> return BaseObjectBeanUtil.unwrap(p0 as BaseObjectBean<*>) as BoxDeviceCloudStorageChannelList?
        }
    }

    /**
     * Behaves exactly like DebugViewProvider.NONE.
     */
    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? {
        return DebugViewProvider.NONE.getDebugPreviewSurfaceView(width, height)
    }

    override fun onDeviceSelected(model: SiteDeviceModel) {
        // Selection needs no handling here.
    }

    /**
     * Ignores kind. Each listener must be a Player.Listener, and each is told that the first frame
     * was rendered.
     */
    override fun invoke(p0: Any) {
        (p0 as Player.Listener).onRenderedFirstFrame()
    }

    /**
     * Zip combiner. Kind 18 is true only when both statusCode values are 1, so 1 and 0 give false.
     * Kind 19 returns true once both inputs cast to BaseObjectBean. Other kinds require both
     * OtapResponses to pass isSuccess.
     */
    override fun apply(p0: Any, p1: Any): Any {
        when (kind) {
            18 -> {
                val ptzResponse1 = p0 as PTZResponse
                val ptzResponse2 = p1 as PTZResponse
                var firstSucceeded = ptzResponse1.statusCode == 1
                var secondSucceeded = ptzResponse2.statusCode == 1
                return firstSucceeded && secondSucceeded
            }
            19 -> {
                val firstBean = p0 as BaseObjectBean<*>
                val secondBean = p1 as BaseObjectBean<*>
                return true
            }
            else -> {
                val firstResponse = p0 as OtapResponse<*>
                val secondResponse = p1 as OtapResponse<*>
                return OtapResponseUtils.isSuccess(firstResponse) && OtapResponseUtils.isSuccess(secondResponse)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getCutoutMode(p0: WindowManager.LayoutParams): Int {
            return p0.layoutInDisplayCutoutMode
        }

        @JvmStatic
        fun emptyInsets(): Insets {
            return Insets.NONE
        }

        /**
         * An unchecked cast: null or any other type throws.
         */
        @JvmStatic
        fun toContentInfo(p0: Any?): ContentInfo {
            return p0 as ContentInfo
        }

        @JvmStatic
        fun consumedInsets(): WindowInsets {
            // Returns the platform's shared instance of fully consumed insets.
            return WindowInsets.CONSUMED
        }

        @JvmStatic
        fun toWindowInsetsAnimation(p0: Any?): WindowInsetsAnimation {
            // An unchecked cast: null or any other type throws.
            return p0 as WindowInsetsAnimation
        }
    }
}
