@file:JvmName("Axiom2HttpServiceImplKt")
@file:JvmMultifileClass

package hik.business.os.convergence.feature.alarmhost.service

import com.hikvision.hikconnect.axiom2.http.bean.IsapiData

import io.reactivex.Observable

import app.model.DeviceCapStore

/**
 * Stores every emitted item through [DeviceCapStore], keyed by its reified class.
 */
inline fun <reified T : IsapiData> Observable<T>.saveCap(): Observable<T> {
    // Runs before each item reaches downstream, and an exception thrown by saveCap becomes
    // onError.
    return doOnNext {
        DeviceCapStore.database
        // Keyed by the static type T, not the item's runtime class.
        DeviceCapStore.saveCap(T::class.java, it)
    }
}
