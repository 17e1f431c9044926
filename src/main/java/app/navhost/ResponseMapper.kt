/*
 * Maps one upstream value to another, with the branch picked by the kind fixed at construction, so
 * one Function1 class can serve many call sites. Most kinds take a response bean and check its
 * result code. They return an RxJava Observable that either emits the payload or fails with an
 * APIException carrying the code. Kinds 12 to 15 and 19 hand the bean to BaseObjectBeanUtil.unwrap
 * instead. Kinds 24 to 27 pass Ktor client and JSON builders to the configure helpers, kind 28
 * files a Disposable under the current alarm-host view, and any kind without a branch throws
 * IllegalStateException.
 */
package app.navhost



import ezpm.config.DefaultStrings
import ezpm.armprocess.AlarmHostStatusManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import hik.business.os.convergence.model.bean.AreaDomainBean
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.DeviceCategoryListBean
import hik.business.os.convergence.model.bean.DeviceListBean
import hik.business.os.convergence.model.bean.HcDeviceListBean
import hik.business.os.convergence.model.bean.HiDDNSSInfos
import hik.business.os.convergence.model.bean.MyShareInfos
import hik.business.os.convergence.model.bean.ShareInfo
import hik.business.os.convergence.model.bean.AccountListBean
import hik.business.os.convergence.model.bean.param.ApplyTransferBean
import hik.business.os.convergence.model.bean.param.Faile
import hik.common.os.platformclient.kmp.config.configureContentNegotiation
import hik.common.os.platformclient.kmp.config.configureHttpTimeout
import hik.common.os.platformclient.kmp.config.configureJson
import hik.common.os.platformclient.kmp.config.configureRetry
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType


/**
 * kind is read on every call but never changes, so one instance always applies the same mapping.
 */
class ResponseMapper(val kind: Int) : Function1<Any?, Any?> {

    /**
     * The input is cast to the type the chosen branch expects, so the wrong input type fails with
     * ClassCastException before any code check. The branch's value replaces the input and is
     * returned.
     */
    override fun invoke(obj: Any?): Any? {
        var it = obj
        when (kind) {
            // Kinds 0-9: navigation-compose NavHost's own transition lambdas, merged here by R8; nothing in the program builds them.
            // Only errorCode "0" counts as success here. Any other code, including "LAP008033",
            // becomes an APIException.
            10 -> it = run {
                // Emits true on success, and the payload in data is never read.
                val baseObjectBean = it as BaseObjectBean<*>
                if (baseObjectBean.errorCode == "0") {
                    Observable.just(true)
                } else {
                    Observable.error(APIException(baseObjectBean.errorCode, baseObjectBean.message))
                }
            }
            // Codes "0" and "LAP008033" both pass, and any other code fails. A null payload is
            // swapped for an empty ApplyTransferBean, so the stream still emits one item.
            11 -> it = run {
                val baseObjectBean = it as BaseObjectBean<*>
                if (baseObjectBean.errorCode != "0" && baseObjectBean.errorCode != "LAP008033") {
                    Observable.error(APIException(baseObjectBean.errorCode, baseObjectBean.message))
                } else {
                    var result = baseObjectBean.data as ApplyTransferBean?
                    if (result == null)
                        result = ApplyTransferBean(arrayListOf(), arrayListOf(), "", 0)
                    // Only failures with a non-empty failReason are kept. For example, three
                    // entries where one has a null failReason leave two. A null failes list ends
                    // up as an empty list, not null.
                    val temp = ArrayList<Faile>()
                    result!!.failes?.let { failes ->
                        if (failes.isNotEmpty()) {
                            failes.forEach { faile -> if (!faile.failReason.isNullOrEmpty()) temp.add(faile) }
                        }
                    }
                    // The filtered list is written back onto the payload object itself, so the
                    // emitted bean is the one taken from data, now modified.
                    result!!.failes = temp

                    Observable.just(result!!)
                }
            }
            // Kinds 12 to 15 and 19 leave the code check to BaseObjectBeanUtil.unwrap and differ
            // only in the payload type they declare.
            12 -> it = (it as BaseObjectBean<DeviceListBean>).let { BaseObjectBeanUtil.unwrap<DeviceListBean>(it) }
            13 -> it = (it as BaseObjectBean<List<Object>>).let { BaseObjectBeanUtil.unwrap<List<Object>>(it) }
            14 -> it = (it as BaseObjectBean<AccountListBean>).let { BaseObjectBeanUtil.unwrap<AccountListBean>(it) }
            15 -> it = (it as BaseObjectBean<DeviceListBean>).let { BaseObjectBeanUtil.unwrap<DeviceListBean>(it) }
            // MyShareInfos reports through resultCode and resultDes instead of errorCode and
            // message. A success with null shareInfos emits an empty list rather than failing.
            16 -> it = (it as MyShareInfos).let {
                if (it.resultCode == "0") {
                    Observable.just<List<ShareInfo>>(it.shareInfos ?: ArrayList())
                } else {
                    Observable.error<List<ShareInfo>>(APIException(it.resultCode, it.resultDes))
                }
            }
            17 -> it = (it as BaseObjectBean<*>).let {
                if (it.errorCode == "0") {
                    // On success the domain is written into the shared DefaultStrings.empty field,
                    // so every later reader of that field sees it, and the same value is then
                    // emitted.
                    DefaultStrings.empty = (it.data as AreaDomainBean).areaDomain
                    // The value is normalised to end with a slash and lose a leading one. For
                    // example, "/api" becomes "/api/" and then "api/".
                    if (!DefaultStrings.empty.endsWith('/')) {
                        DefaultStrings.empty = DefaultStrings.empty.toString() + "/"
                    }
                    // Only one leading slash is dropped, so "//x" ends as "/x/".
                    if (DefaultStrings.empty.startsWith('/')) {
                        DefaultStrings.empty = DefaultStrings.empty.substring(1)
                    }

                    Observable.just(DefaultStrings.empty)

                } else {
                    Observable.error<Any>(APIException(it.errorCode, it.message))
                }
            }
            // Same accepted codes, empty-payload fallback and failes filtering as kind 11.
            18 -> it = run {
                val baseObjectBean = it as BaseObjectBean<*>
                if (baseObjectBean.errorCode != "0" && baseObjectBean.errorCode != "LAP008033") {
                    Observable.error(APIException(baseObjectBean.errorCode, baseObjectBean.message))
                } else {
                    var result = baseObjectBean.data as ApplyTransferBean?
                    if (result == null)
                        result = ApplyTransferBean(arrayListOf(), arrayListOf(), "", 0)
                    val temp = ArrayList<Faile>()
                    result!!.failes?.let { failes ->
                        if (failes.isNotEmpty()) {
                            failes.forEach { faile -> if (!faile.failReason.isNullOrEmpty()) temp.add(faile) }
                        }
                    }
                    result!!.failes = temp

                    Observable.just(result!!)
                }
            }
            19 -> it = (it as BaseObjectBean<DeviceCategoryListBean>).let { BaseObjectBeanUtil.unwrap<DeviceCategoryListBean>(it) }
            // These responses mark success with meta.code 200 instead of a string code. The error
            // carries only the numeric code, tagged ErrorType.SaaS.
            20 -> it = run {
                val infos = it as HcDeviceListBean
                if (infos.meta.code == 200) {
                    Observable.just(infos)
                } else {
                    Observable.error(APIException(infos.meta.code, ErrorType.SaaS))
                }
            }
            // The bean is destructured into its map and meta, and only the map is emitted on
            // success.
            21 -> it = (it as HiDDNSSInfos).let { (map, meta) ->
                if (meta.code == 200) {
                    Observable.just(map)
                } else {
                    Observable.error(APIException(meta.code, ErrorType.SaaS))
                }
            }
            // Kinds 22, 23: the photo_manager plugin's own filter lambdas, merged here by R8; nothing in the program builds them.
            24 -> it = configureHttpTimeout(it as io.ktor.client.plugins.HttpTimeoutConfig)
            // Kinds 24 to 27 return whatever the configure helper returns for the given builder.
            25 -> it = configureContentNegotiation(it as io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig)
            26 -> it = configureRetry(it as io.ktor.client.plugins.HttpRequestRetryConfig)
            27 -> it = configureJson(it as kotlinx.serialization.json.JsonBuilder)
            28 -> it = run {
                // If no container is stored for currentView, the disposable is not recorded
                // anywhere.
                val disposable = it as Disposable
                // The container is looked up by the view that is current at call time, so the
                // disposable joins whichever view is current when this runs.
                val container = AlarmHostStatusManager.disposableMap[AlarmHostStatusManager.currentView] as CompositeDisposable?
                container?.add(disposable)
                // Unit, not the disposable, becomes the mapper's result.
                Unit
            }
            // The former else (preset-list error) stands inline in OSVPEditPresetActivity (::ignorePresetListError).
            else -> throw IllegalStateException("ResponseMapper kind " + kind)
        }
        return it
    }
}
