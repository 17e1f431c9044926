/*
 * One-argument function that forwards to SmartAddCameraUseCase: type 0 passes a Boolean to
 * emitOtapVerifyCodeTimeOut, any other type passes a String to emitOtapVerifyCodeReady, and the
 * handler's result is returned.
 */
package ezpm.netconnect;

import hik.common.os.deviceaccess.netconnect.SmartAddCameraUseCase;

import kotlin.jvm.functions.Function1;

public final class SmartAddCameraUseCaseInvoker implements Function1 {
    public final int type;
    public final SmartAddCameraUseCase useCase;

    public SmartAddCameraUseCaseInvoker(SmartAddCameraUseCase smartAddCameraUseCase, int i) {
        this.type = i;
        this.useCase = smartAddCameraUseCase;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to match the branch, so an argument of the wrong class throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                return SmartAddCameraUseCase.emitOtapVerifyCodeTimeOut(this.useCase, (Boolean) obj);
            default:
                return SmartAddCameraUseCase.emitOtapVerifyCodeReady(this.useCase, (String) obj);
        }
    }
}
