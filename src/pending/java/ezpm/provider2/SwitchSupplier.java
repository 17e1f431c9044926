/*
 * Kotlin Function0 that takes no input and, on each invoke, returns the result of one no-argument
 * static library call picked by the selector fixed at construction. Selectors 0 to 11 return that
 * call's result directly. Selectors 12 and above, and any negative selector, call a method
 * returning boolean, which is stored and then boxed on return. A caller therefore gets a Boolean
 * for those selectors and the call's own result for the rest, and must cast accordingly.
 */
package ezpm.provider2;

import androidx.lifecycle.viewmodel.ViewModelStoreProvider;
import androidx.navigationevent.compose.LocalNavigationEventDispatcherOwner;
import androidx.navigationevent.compose.NavigationEventHandlerKt;
import androidx.window.embedding.SafeActivityEmbeddingComponentProvider;

import kotlin.jvm.functions.Function0;

public final class SwitchSupplier implements Function0 {
  /**
   * Chooses the branch; it is final, so one instance always makes the same call.
   */
  public final int selector;

    public SwitchSupplier(int selector) {
        this.selector = selector;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Used only by the boolean branches; the other branches return straight from the switch.
        boolean result;
        switch (selector) {
            case 0:
                // Selector 0 uses ViewModelStoreProvider and selector 1 uses
                // LocalNavigationEventDispatcherOwner; selectors 2 to 11 each use a different
                // NavigationEventHandlerKt method.
                return ViewModelStoreProvider.c();
            case 1:
                return LocalNavigationEventDispatcherOwner.a();
            case 2:
                return NavigationEventHandlerKt.f();
            case 3:
                return NavigationEventHandlerKt.c();
            case 4:
                return NavigationEventHandlerKt.o();
            case 5:
                return NavigationEventHandlerKt.a();
            case 6:
                return NavigationEventHandlerKt.l();
            case 7:
                return NavigationEventHandlerKt.m();
            case 8:
                return NavigationEventHandlerKt.e();
            case 9:
                return NavigationEventHandlerKt.n();
            case 10:
                return NavigationEventHandlerKt.h();
            case 11:
                return NavigationEventHandlerKt.i();
            case 12:
                // Selectors 12 to 28 each call a distinct SafeActivityEmbeddingComponentProvider
                // method; breaking out lets the single return below box all of them.
                result = SafeActivityEmbeddingComponentProvider.I();
                break;
            case 13:
                result = SafeActivityEmbeddingComponentProvider.i();
                break;
            case 14:
                result = SafeActivityEmbeddingComponentProvider.j();
                break;
            case 15:
                result = SafeActivityEmbeddingComponentProvider.O();
                break;
            case 16:
                result = SafeActivityEmbeddingComponentProvider.k();
                break;
            case 17:
                result = SafeActivityEmbeddingComponentProvider.h();
                break;
            case 18:
                result = SafeActivityEmbeddingComponentProvider.N();
                break;
            case 19:
                result = SafeActivityEmbeddingComponentProvider.S();
                break;
            case 20:
                result = SafeActivityEmbeddingComponentProvider.f0();
                break;
            case 21:
                result = SafeActivityEmbeddingComponentProvider.V();
                break;
            case 22:
                result = SafeActivityEmbeddingComponentProvider.H();
                break;
            case 23:
                result = SafeActivityEmbeddingComponentProvider.g();
                break;
            case 24:
                result = SafeActivityEmbeddingComponentProvider.x();
                break;
            case 25:
                result = SafeActivityEmbeddingComponentProvider.e0();
                break;
            case 26:
                result = SafeActivityEmbeddingComponentProvider.t();
                break;
            case 27:
                result = SafeActivityEmbeddingComponentProvider.R();
                break;
            case 28:
                result = SafeActivityEmbeddingComponentProvider.d0();
                break;
            // Any selector not listed, such as 29 or -1, lands here.
            default:
                result = SafeActivityEmbeddingComponentProvider.b0();
                break;
        }

        // The boolean is autoboxed to Boolean to satisfy invoke's Object return type.
        return result;
    }
}
