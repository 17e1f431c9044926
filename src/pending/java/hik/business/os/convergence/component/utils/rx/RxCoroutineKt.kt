package hik.business.os.convergence.component.utils.rx

import ezpm.rx0.a0
import app.rx.schedule.f
import hik.pm.business.hppfoundation.rx.await
import java.util.Optional

/**
 * The map is an identity step, and the awaited value is returned unchanged, without null mapping.
 */
suspend fun <T: Any> a0<T>.awaitFirstData(): T {
    return subscribeOn(f.c)
        .map { it }
        .singleOrError().await()
}

suspend fun <T: Any> a0<T>.awaitFirstDataOrNull(): T? {
    // an empty Optional from the stream is returned as null
    return subscribeOn(f.c)
        .map { Optional.ofNullable(it) }
        .singleOrError().await().orElse(null)
}
