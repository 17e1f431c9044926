/*
 * Bridges a callback that gets a success flag and an exception into an RxJava emitter: success
 * emits TRUE and then completes, while a failure with an exception signals an error.
 */
package app.device.server;

import hik.common.os.otapclient.error.OTAPException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeviceResultCallback implements Function2 {
    public final int mode;
    public final io.reactivex.ObservableEmitter emitter;

    public DeviceResultCallback(int mode, io.reactivex.ObservableEmitter emitter) {
        this.mode = mode;
        this.emitter = emitter;
    }

    @Override
    public final Object invoke(Object isSuccess, Object exception) {
        int id = this.mode;
        boolean success = (Boolean) isSuccess;
        OTAPException ex = (OTAPException) exception;
        switch (id) {
            // mode 0 (DeviceServer2.emitOtapResult, a member of another version of DeviceServer2; nothing builds this class) went
            default:
                io.reactivex.ObservableEmitter emitter = this.emitter;
                // A failure with a null exception emits nothing and only completes, so the
                // observer sees an empty stream. onComplete runs on every path; after onError the
                // emitter has already terminated.
                if (success) {
                    emitter.onNext(Boolean.TRUE);
                } else if (ex != null) {
                    emitter.onError(ex);
                }

                emitter.onComplete();
                return Unit.INSTANCE;
        }
    }
}
