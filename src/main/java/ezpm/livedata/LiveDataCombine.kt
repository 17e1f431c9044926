package ezpm.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Emits whenever any source emits, combined with the others' current values; a source that
 * never had a value contributes null, and nothing waits for all three.
 */
fun <A, B, C, R> combineLatest3(
    source1: LiveData<A>,
    source2: LiveData<B>,
    source3: LiveData<C>,
    combiner: (a: A?, b: B?, c: C?) -> R,
): MediatorLiveData<R> {
    return MediatorLiveData<R>().apply {
        addSource(source1) { a ->
            val b = source2.value
            val c = source3.value
            value = combiner(a, b, c)
        }
        addSource(source2) { b ->
            val a = source1.value
            val c = source3.value
            value = combiner(a, b, c)
        }
        addSource(source3) { c ->
            val a = source1.value
            val b = source2.value
            value = combiner(a, b, c)
        }
    }
}

/**
 * Same as combineLatest3 for two sources; an unset source contributes null.
 */
fun <A, B, R> combineLatest2(
    source1: LiveData<A>,
    source2: LiveData<B>,
    combiner: (a: A?, b: B?) -> R,
): MediatorLiveData<R> {
    return MediatorLiveData<R>().apply {
        addSource(source1) { a ->
            val b = source2.value
            value = combiner(a, b)
        }
        addSource(source2) { b ->
            val a = source1.value
            value = combiner(a, b)
        }
    }
}

/** The receiver form of [combineLatest2]: this LiveData is the first source. */
@JvmName("combineLatest2With")
fun <A, B, R> LiveData<A>.combineLatest2(
    other: LiveData<B>,
    combiner: (a: A?, b: B?) -> R,
): MediatorLiveData<R> = combineLatest2(this, other, combiner)
