package ezpm.setting

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingPresenter
import app.anim.wrap.ConverterFunction
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import kotlin.jvm.functions.Function1

/**
 * Kind 0 turns a capability into a stream. Every other kind adds the given Disposable to the
 * presenter's disposables and returns Unit.
 */
class AlarmHostInvoker(private val presenter: Axiom2SettingPresenter, private val kind: Int) :
    Function1<Any?, Any> {
    override fun invoke(target: Any?): Any {
        return when (this.kind) {
            0 -> {
                val cap = target as AlarmHostCap
                // Without a protocol optimisation version the Oblatix device capability is queried instead
                if (cap.securityCPCap?.protocolOptimizationVersion == null && this.presenter.isNotTablet) {
                    val oblatixDeviceCap = Axiom2HttpUtil.getOblatixDeviceCap(this.presenter.deviceId)
                    // A null source or a failed request becomes an empty stream, so no error
                    // reaches subscribers.
                    val stream = (oblatixDeviceCap ?: Observable.empty()).onErrorResumeNext(Observable.empty())
                    // Each result is mapped through ActionWrapper kind 0, so the stream emits a
                    // Pair rather than an AlarmHostCap.
                    stream.map(ActionWrapper(ConverterFunction(26), 0))
                } else {
                    Observable.just(cap)
                }
            }
            1, 2 -> {
                val disposable = target as Disposable
                this.presenter.addDisposable(disposable)
                Unit
            }
            else -> {
                val disposable = target as Disposable
                this.presenter.addDisposable(disposable)
                Unit
            }
        }
    }
}
