/*
 * Passes each Disposable it is invoked with to the fragment's addDisposable. The tag does not
 * change the result, since every branch makes the same call.
 */
package app.mailing.model

import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushFragment
import io.reactivex.disposables.Disposable

class EmailPushDisposer(
    private val fragment: EmailPushFragment,
    private val tag: Int
) : Function1<Disposable?, Unit> {
    /**
     * A null disposable throws NullPointerException at !! before the fragment is reached.
     */
    override fun invoke(disposable: Disposable?) {
        when (tag) {
            0 -> {
                fragment.addDisposable(disposable!!)
            }
            1 -> {
                fragment.addDisposable(disposable!!)
            }
            else -> fragment.addDisposable(disposable!!)
        }
    }
}
