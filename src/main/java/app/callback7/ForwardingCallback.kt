package app.callback7

import app.functional.PairFunction
import app.functional.Consumer1
import app.functional.Mapper
import io.reactivex.ObservableSource

// Forwards each callback to [target]; [kind] selects how.
@Suppress("UNCHECKED_CAST")
class ForwardingCallback(val target: Any?, val kind: Int) : PairFunction<Any?, Any?, Any?>, Consumer1<Any?>, Mapper<Any?, Any?> {

    /**
     * Every kind calls target as a one-argument function.
     */
    override fun accept(value: Any?) {
        when (this.kind) {
            // Kinds 1-3: their bodies stand inline in the subscribe observers of AddNotificationSettingFragment and AddUserActivity; nothing builds them.
            // Kind 6 (WizardLinkageSubSysPresenter's result forwarding): the presenter holds that lambda inline; nothing builds this kind, and the else branch forwards the same way.
            // Kinds 19-21: nothing builds them, and the else branch forwards the same way (their read of SplashActivity.splashCallback, a name in no file, had no effect).
            else -> (target as Function1<Any?, Any?>).invoke(value)
        }
    }

    /**
     * Kind 16 requires target to return a Long; other kinds require an ObservableSource. A mismatch
     * throws ClassCastException.
     */
    override fun apply(value: Any?): Any? = when (this.kind) {
        11 -> (target as Function1<Any?, Any?>).invoke(value) as ObservableSource<*>
        16 -> (target as Function1<Any?, Any?>).invoke(value) as Long
        else -> (target as Function1<Any?, Any?>).invoke(value) as ObservableSource<*>
    }

    /**
     * Target must return a Pair.
     */
    override fun apply(first: Any?, second: Any?): Any = when (this.kind) {
        // Kind 0: its body stands inline in AddNotificationSettingFragment (the zip lambda of the two capability lookups); nothing builds it.
        else -> (target as Function2<Any?, Any?, Any?>).invoke(first, second) as Pair<*, *>
    }

    // then(task) (kind 4 and the rest): Firebase Crashlytics' own report-enqueued and latch continuations, merged here by R8, with its Continuation2 supertype; nothing in the program builds them.
    // onPreRecord: its body stands inline in AbsPlayCtrlWrapper.mRecordCallback (with the PlayerPreRecordCB supertype); nothing hands this class to the player.
}
