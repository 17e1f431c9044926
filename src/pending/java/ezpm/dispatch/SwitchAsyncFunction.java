/*
 * CameraX AsyncFunction that chains one step of a future by passing the incoming value, along with
 * the stored Function1, to one of two static helpers chosen by kind.
 */
package ezpm.dispatch;

import androidx.camera.camera2.adapter.CameraControlAdapter;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.lifecycle.LifecycleCameraProviderImpl;

import com.google.common.util.concurrent.ListenableFuture;

import app.lambdas.DispatchingLambda;

import kotlin.jvm.functions.Function1;

public final class SwitchAsyncFunction implements AsyncFunction {
    public final int kind;
    public final Function1 function;

    public SwitchAsyncFunction(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override // androidx.camera.core.impl.utils.futures.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        // Kind 0 casts the function to Action2, and any other kind casts it to DispatchingLambda.
        // A mismatched function is therefore only caught here, as a ClassCastException when apply
        // runs, not in the constructor.
        switch (this.kind) {
            case 0:
                return CameraControlAdapter.b((Action2) this.function, obj);
            default:
                return LifecycleCameraProviderImpl.a((DispatchingLambda) this.function, obj);
        }
    }
}
