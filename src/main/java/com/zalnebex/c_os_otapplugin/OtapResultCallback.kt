/*
 * Adapts a (Boolean, OTAPException?) callback to an RxJava emitter: true emits true, false with an
 * exception emits that error, and onComplete is always called afterwards.
 */
package com.zalnebex.c_os_otapplugin

import hik.common.os.otapclient.error.OTAPException

import io.reactivex.ObservableEmitter

internal class OtapResultCallback (private val emitter: ObservableEmitter<Boolean>) :
    (Boolean, OTAPException?) -> Unit {
    override fun invoke(result: Boolean, e: OTAPException?) {
        if (result) {
            emitter.onNext(true)
        } else {
            e?.apply {
                emitter.onError(this)
            }
        }
        emitter.onComplete()
    }
}
