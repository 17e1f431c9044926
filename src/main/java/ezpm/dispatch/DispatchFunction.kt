package ezpm.dispatch

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

/**
 * Hands [target] to an RxJava 2 operator in the form the call site uses: as a [BiFunction]
 * (zip) it returns what the two-argument [target] returns for the pair, as a [Consumer]
 * (doOnSubscribe, doOnNext) it passes the item to the target Consumer, and invoked as a function
 * it returns what the one-argument [target] returns. [kind] only tells the call sites apart.
 */
class DispatchFunction(@JvmField val target: Any?, @JvmField val kind: Int) :
    BiFunction<Any, Any, Any>, Consumer<Any?>, (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): Any = (target as Function2<Any?, Any?, Any?>).invoke(t1, t2) as Any

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (target as Consumer<Any?>).accept(t)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = (target as Function1<Any?, Any?>).invoke(p1)
}
