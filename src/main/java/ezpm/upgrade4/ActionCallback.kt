/*
 * Maps an integer kind to one fixed callback body, so one function object can serve as the map,
 * onErrorReturn, doOnNext, flatMap or subscriber step of several RxJava chains. Most kinds only
 * cast their argument and return Unit. Kinds 2 and 10 unwrap a BaseObjectBean through
 * BaseObjectBeanUtil. Kinds 7, 8, 9 and 13 turn one into an Observable that emits the data on
 * error code "0" and fails with APIException otherwise. Kinds 3 and 12 store or post prophesy
 * lists, and kinds 4 and 11 turn a Throwable into a fallback value.
 */
package ezpm.upgrade4


import org.greenrobot.eventbus.EventBus
import io.reactivex.Observable

import hik.business.os.convergence.app.retrofit.login.RegionalDataManager
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.CoBrandingHomeShowBean
import hik.business.os.convergence.model.bean.ProxyDevice
import hik.business.os.convergence.model.bean.eventbus.ProphesyEvent
import hik.business.os.convergence.model.bean.param.ProphesyBean
import hik.pm.business.hppfoundation.error.APIException

/**
 * Behaviour is picked by `type`. Each branch casts its argument to the shape it expects, so a
 * wrong argument throws ClassCastException. Any type not listed, including negative values,
 * throws IllegalStateException.
 */
class ActionCallback(
    val type: Int
) : (Any?) -> Any? {
    /**
     * The result is typed Any?, so each caller casts it to what its chain expects, such as the
     * CoBrandingHomeShowBean that fetchCoBrandingHome receives from kinds 10 and 11.
     */
    override fun invoke(f: Any?): Any? {
        return when(type){
            0 -> {
                // Only the cast has an effect: a non-BaseObjectBean argument throws before Unit is
                // returned, and the bean itself is discarded.
                f as BaseObjectBean<*>
                Unit
            }
            1 -> {
                f as Throwable
                Unit
            }
            2 -> {
                // The unwrapped payload must be a list. Any other payload throws
                // ClassCastException, which inside fetchProphesyInfo2's map step becomes an error
                // of that stream.
                BaseObjectBeanUtil.unwrap(f as BaseObjectBean<*>) as MutableList<*>
            }
            3 -> {
                // saveProphesy runs only for a list with at least one entry; null and empty lists
                // are skipped.
                val list = f as List<ProphesyBean>?
                if (!list.isNullOrEmpty()) RegionalDataManager.saveProphesy(list)
                Unit
            }
            4 -> {
                f as Throwable
                // Returns false instead of Unit, so in requestAppInfo's onErrorReturn step a
                // failure reaches the success consumer as false.
                false
            }
            5 -> {
                f as Throwable
                Unit
            }
            6 -> {
                f as Throwable
                Unit
            }
            7 -> {
                f.let {
                    it as BaseObjectBean<*>
                    // Code "0" means success and emits the data as a one-item Observable for a
                    // flatMap step. Any other code, null included, gives an Observable that fails
                    // with APIException carrying the code and message.
                    when (it.getErrorCode()) {
                        "0" -> {
                            Observable.just(it.getData())
                        }
                        else -> {
                            Observable.error<String>(APIException(it.getErrorCode(), it.getMessage()))
                        }
                    }
                }
            }
            8 -> {
                f.let {
                    it as BaseObjectBean<*>
                    // Same success test as kind 7, reading errorCode, data and message as
                    // properties.
                    when (it.errorCode) {
                        "0" -> {
                            Observable.just(it.data)
                        }
                        else -> {
                            Observable.error<String?>(
                                APIException(
                                    it.errorCode,
                                    it.message
                                )
                            )
                        }
                    }
                }
            }
            9 -> {
                f.let {
                    it as BaseObjectBean<*>
                    when (it.errorCode) {
                        "0" -> {
                            Observable.just(it.data)
                        }
                        else -> {
                            Observable.error<String?>(
                                APIException(
                                    it.errorCode,
                                    it.message
                                )
                            )
                        }
                    }
                }
            }
            10 -> {
                f.let {
                    it as BaseObjectBean<*>
                    // unwrap must yield a CoBrandingHomeShowBean; any other payload throws here,
                    // and in fetchCoBrandingHome that error is then replaced by kind 11's bean.
                    val coBrandingBean: CoBrandingHomeShowBean =
                        BaseObjectBeanUtil.unwrap(it) as CoBrandingHomeShowBean

                    coBrandingBean
                }
            }
            11 -> {
                f.let {
                    it as Throwable
                    // Every Throwable is replaced by the same bean built from false and -1, so the
                    // stream ends with a value instead of an error.
                    CoBrandingHomeShowBean(false, -1)
                }
            }
            12 -> {
                f.let { list ->
                    list as MutableList<ProphesyBean>
                    // Unlike kind 3, the list is posted even when empty, wrapped unchanged in a
                    // ProphesyEvent on the default EventBus.
                    EventBus.getDefault().post(ProphesyEvent(list))
                }
                Unit
            }
            13 -> {
                f.let {
                    it as BaseObjectBean<*>
                    when (it.errorCode) {
                        "0" -> {
                            Observable.just(it.data)
                        }
                        else -> {
                            Observable.error<String>(
                                APIException(
                                    it.errorCode,
                                    it.message
                                )
                            )
                        }
                    }
                }
            }
            14 -> {
                // The nullable cast accepts null as well as any list; the value is then ignored.
                f as List<*>?
                Unit
            }
            // kinds 15 to 26: Compose's own WindowInsets lambdas, merged here by R8; nothing in the program builds them
            27 -> {
                f as ProxyDevice
                Unit
            }
            // kind 28 and the kinds past it: androidx.savedstate's own lambdas, merged here by R8; nothing in the program builds them
            else -> throw IllegalStateException("ActionCallback type $type is not built by the program")
        }
    }
}
