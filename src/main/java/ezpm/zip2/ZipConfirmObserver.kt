/*
 * In the zip role, two instances share one values array, counter and composite, each filling its
 * own slot. The second success emits whether both values are equal. The first error disposes both
 * subscriptions and fails downstream. In the dialog role, confirm checks the entered name. It
 * reopens the input dialog on a blank name, or stores the name in the item and runs the completion
 * function.
 */
package ezpm.zip2

import ezpm.dialog9.ConfirmCallback
import app.text.SettingItem
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import io.reactivex.SingleObserver
import java.io.Serializable
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Serves either as the observer of one of two zipped singles or as the callback of the zone name
 * dialog; the meaning of the fields depends on the constructor used.
 */
@Suppress("UNCHECKED_CAST")
class ZipConfirmObserver : SingleObserver<Any?>, ConfirmCallback {
    /**
     * Slot in the shared values array in the zip role; the position handed back to the dialog in
     * the dialog role.
     */
    @JvmField val index: Int
    @JvmField val owner: Any
    @JvmField val payload: Any
    @JvmField val argument: Any?
    @JvmField val handle: Serializable

    constructor(index: Int, composite: io.reactivex.disposables.CompositeDisposable, values: Array<Any?>, downstream: SingleObserver<Any?>, counter: AtomicInteger) {
        this.index = index
        owner = composite
        payload = values
        argument = downstream
        handle = counter
    }

    constructor(presenter: DefendZoneSettingListPresenter, item: SettingItem, type: Int?, index: Int, function: Function0<*>) {
        owner = presenter
        payload = item
        argument = type
        this.index = index
        // The cast throws ClassCastException unless function is a Kotlin function reference object
        // rather than a plain lambda.
        handle = function as FunctionReferenceImpl
    }

    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        (owner as io.reactivex.disposables.CompositeDisposable).add(d)
    }

    override fun onSuccess(o: Any) {
        val values = payload as Array<Any?>
        values[index] = o
        // Reaching 2 means both slots are filled: the first success makes 1, the second makes 2
        // and emits.
        if ((handle as AtomicInteger).incrementAndGet() == 2) {
            (argument as SingleObserver<Any?>).onSuccess(io.reactivex.internal.functions.ObjectHelper.equals(values[0], values[1]))
        }
    }

    override fun onError(e: Throwable) {
        val counter = handle as AtomicInteger
        while (true) {
            val state = counter.get()
            // A count of 2 or more means a result or error already went out, so this error goes to
            // RxJavaPlugins.onError instead of downstream.
            if (state >= 2) {
                io.reactivex.plugins.RxJavaPlugins.onError(e)
                return
            }
            // Setting 2 stops any later emit: after one success the count is 1, an error jumps it
            // to 2, and the late success only reaches 3.
            if (counter.compareAndSet(state, 2)) {
                break
            }
        }
        (owner as io.reactivex.disposables.CompositeDisposable).dispose()
        (argument as SingleObserver<Any?>).onError(e)
    }

    override fun confirm(name: String?) {
        val presenter = owner as DefendZoneSettingListPresenter
        val function = handle as FunctionReferenceImpl
        val item = payload as SettingItem
        // A null or blank name shows an error toast and reopens the dialog with the unchanged
        // item, type, index and function, so the user can retry.
        if (name == null || name.isBlank()) {
            (presenter.view as BaseActivity).showToast(R.string.kErrorDeviceNameNull)
            presenter.showInputDialog(item, argument as Int?, index, function as Function0<Unit>)
            return
        }
        // The title is set before the function runs, so the function sees the new name.
        item.title = name
        (function as Function0<*>).invoke()
    }
}
