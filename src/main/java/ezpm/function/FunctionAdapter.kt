package ezpm.function

import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Hands a Kotlin function to an RxJava 2 operator: as a [Function] (map, flatMap, onErrorReturn)
 * it returns what [block] returns for the item, as a [BiFunction] (zip) what a two-argument
 * [block] returns for the pair (RxJava takes no null there), as a [Consumer] (doOnNext,
 * subscribe) it calls [block] with the item. [kind] only tells the call sites apart.
 */
class FunctionAdapter(private val block: kotlin.Function<*>, val kind: Int) :
    Function<Any?, Any?>, BiFunction<Any?, Any?, Any?>, Consumer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? = (block as Function1<Any?, Any?>).invoke(t)

    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: Any, t2: Any): Any = (block as Function2<Any?, Any?, Any?>).invoke(t1, t2) as Any

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        (block as Function1<Any?, Any?>).invoke(t)
    }
}
